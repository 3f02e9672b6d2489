// Stand-in for Minecraft's net.minecraft.world.level.biome.Climate, not the real one.
package net.minecraft.world.level.biome;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.world.level.levelgen.DensityFunction;

public class Climate {
    private static final float QUANTIZATION_FACTOR = 10000.0F;

    public static ParameterPoint parameters(float temperature, float humidity, float continentalness, float erosion, float depth, float weirdness, float offset) {
        return parameters(Parameter.point(temperature), Parameter.point(humidity), Parameter.point(continentalness), Parameter.point(erosion), Parameter.point(depth), Parameter.point(weirdness), offset);
    }

    public static ParameterPoint parameters(Parameter temperature, Parameter humidity, Parameter continentalness, Parameter erosion, Parameter depth, Parameter weirdness, float offset) {
        return new ParameterPoint(temperature, humidity, continentalness, erosion, depth, weirdness, quantizeCoord(offset));
    }

    public static TargetPoint target(float temperature, float humidity, float continentalness, float erosion, float depth, float weirdness) {
        return new TargetPoint(quantizeCoord(temperature), quantizeCoord(humidity), quantizeCoord(continentalness), quantizeCoord(erosion), quantizeCoord(depth), quantizeCoord(weirdness));
    }

    public static long quantizeCoord(float coord) {
        return (long) (coord * QUANTIZATION_FACTOR);
    }

    public static float unquantizeCoord(long coord) {
        return coord / QUANTIZATION_FACTOR;
    }

    /**
     * Unlike Minecraft's parameter codec, this one checks no value range, and a reversed [min,
     * max] makes span throw instead of yielding a DataResult error.
     */
    public record Parameter(long min, long max) {
        /** A single value, or {@code [min, max]}. */
        public static final Codec<Parameter> CODEC = Codec.of(p -> {
            if (p.min == p.max) return DataResult.success(new JsonPrimitive(unquantizeCoord(p.min)));
            JsonArray array = new JsonArray();
            array.add(unquantizeCoord(p.min));
            array.add(unquantizeCoord(p.max));
            return DataResult.success(array);
        }, json -> json.isJsonArray()
                ? DataResult.success(span(json.getAsJsonArray().get(0).getAsFloat(), json.getAsJsonArray().get(1).getAsFloat()))
                : DataResult.success(point(json.getAsFloat())));

        public static Parameter point(float value) {
            return span(value, value);
        }

        public static Parameter span(float min, float max) {
            if (min > max) throw new IllegalArgumentException("The span's lower end " + min + " is above its upper end " + max);
            return new Parameter(quantizeCoord(min), quantizeCoord(max));
        }

        public long distance(long pointValue) {
            long above = pointValue - max;
            long below = min - pointValue;
            return above > 0L ? above : Math.max(below, 0L);
        }
    }

    public record ParameterPoint(Parameter temperature, Parameter humidity, Parameter continentalness, Parameter erosion, Parameter depth, Parameter weirdness, long offset) {
        public static final Codec<ParameterPoint> CODEC = RecordCodecBuilder.create(i -> i.group(
                Parameter.CODEC.fieldOf("temperature").forGetter(ParameterPoint::temperature),
                Parameter.CODEC.fieldOf("humidity").forGetter(ParameterPoint::humidity),
                Parameter.CODEC.fieldOf("continentalness").forGetter(ParameterPoint::continentalness),
                Parameter.CODEC.fieldOf("erosion").forGetter(ParameterPoint::erosion),
                Parameter.CODEC.fieldOf("depth").forGetter(ParameterPoint::depth),
                Parameter.CODEC.fieldOf("weirdness").forGetter(ParameterPoint::weirdness),
                Codec.FLOAT.fieldOf("offset").forGetter(p -> unquantizeCoord(p.offset))).apply(i, Climate::parameters));

        List<Parameter> parameterSpace() {
            return List.of(temperature, humidity, continentalness, erosion, depth, weirdness, new Parameter(offset, offset));
        }
    }

    public record TargetPoint(long temperature, long humidity, long continentalness, long erosion, long depth, long weirdness) {
        long[] toParameterArray() {
            return new long[]{temperature, humidity, continentalness, erosion, depth, weirdness, 0L};
        }
    }

    /** Climate-tagged values; {@link #findValue} returns the value whose point lies nearest the target. */
    public static class ParameterList<T> {
        private final List<Pair<ParameterPoint, T>> values;
        private final List<RTree.Leaf<T>> index;

        public ParameterList(List<Pair<ParameterPoint, T>> values) {
            if (values.isEmpty()) throw new IllegalArgumentException("A parameter list cannot be empty");
            this.values = values;
            this.index = values.stream().map(p -> new RTree.Leaf<>(p.getFirst(), p.getSecond())).toList();
        }

        public List<Pair<ParameterPoint, T>> values() {
            return values;
        }

        /**
         * Scans every leaf in order and keeps the first one at the least squared distance, whereas
         * Minecraft searches an R-tree built from the points.
         */
        public T findValue(TargetPoint target) {
            long[] searched = target.toParameterArray();
            RTree.Leaf<T> best = index.getFirst();
            long bestDistance = Long.MAX_VALUE;
            for (RTree.Leaf<T> leaf : index) {
                long d = leaf.distance(searched);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = leaf;
                }
            }
            return best.value;
        }
    }

    /** The search tree's nodes; the stand-in keeps its leaves in a flat list. */
    static final class RTree {
        abstract static class Node<T> {
            protected final Parameter[] parameterSpace;

            protected Node(List<Parameter> parameters) {
                this.parameterSpace = parameters.toArray(new Parameter[0]);
            }

            protected long distance(long[] searchedValues) {
                long sum = 0L;
                for (int k = 0; k < 7; k++) {
                    long d = parameterSpace[k].distance(searchedValues[k]);
                    sum += d * d;
                }
                return sum;
            }
        }

        static final class Leaf<T> extends Node<T> {
            final T value;

            Leaf(ParameterPoint point, T value) {
                super(point.parameterSpace());
                this.value = value;
            }
        }
    }

    /** Samples the six climate functions at a quart position. */
    public record Sampler(DensityFunction temperature, DensityFunction humidity, DensityFunction continentalness, DensityFunction erosion,
                          DensityFunction depth, DensityFunction weirdness, List<ParameterPoint> spawnTarget) {
        public TargetPoint sample(int quartX, int quartY, int quartZ) {
            DensityFunction.SinglePointContext ctx = new DensityFunction.SinglePointContext(quartX << 2, quartY << 2, quartZ << 2);
            return target((float) temperature.compute(ctx), (float) humidity.compute(ctx), (float) continentalness.compute(ctx),
                    (float) erosion.compute(ctx), (float) depth.compute(ctx), (float) weirdness.compute(ctx));
        }
    }
}
