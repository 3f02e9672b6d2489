// Stand-in for Minecraft's net.minecraft.world.level.levelgen.DensityFunctions, not the real one.
// The combinators evaluate for real; noises are 0 (no Perlin noise), caches and interpolation pass through.
package net.minecraft.world.level.levelgen;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.KeyDispatchDataCodec;
import net.minecraft.world.level.levelgen.DensityFunction.NoiseHolder;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public final class DensityFunctions {
    /** Reads the holder-or-inline form of an argument at use time (the codecs refer to each other). */
    private static final Codec<DensityFunction> FN = Codec.of(f -> DensityFunction.HOLDER_HELPER_CODEC.write(f), j -> DensityFunction.HOLDER_HELPER_CODEC.read(j));
    private static final Codec<MapCodec<? extends DensityFunction>> TYPE = Identifier.CODEC.xmap(BuiltInRegistries.DENSITY_FUNCTION_TYPE::getValue, BuiltInRegistries.DENSITY_FUNCTION_TYPE::getKey);
    private static final Codec<DensityFunction> DISPATCH = TYPE.dispatch("type", f -> f.codec().codec(), Function.identity());
    /** A bare number is a constant, anything else is dispatched on its {@code type}. */
    public static final Codec<DensityFunction> DIRECT_CODEC = Codec.of(
            f -> f instanceof Constant c ? DataResult.success(new JsonPrimitive(c.value())) : DISPATCH.write(f),
            j -> j.isJsonPrimitive() ? DataResult.success(constant(j.getAsDouble())) : DISPATCH.read(j));

    static {
        // Types are registered here when this class first loads, not through a bootstrap call on
        // the registry as in Minecraft. Fewer types are registered than in Minecraft, so names
        // such as shift, shift_b, spline, cube or half_negative have no codec in this stub.
        register("constant", Constant.CODEC);
        for (Ap2.Type t : Ap2.Type.values()) register(t.name, t.codec);
        for (Mapped.Type t : Mapped.Type.values()) register(t.name, t.codec);
        for (Marker.Type t : Marker.Type.values()) register(t.name, t.codec);
        register("clamp", Clamp.CODEC);
        register("range_choice", RangeChoice.CODEC);
        register("y_clamped_gradient", YClampedGradient.CODEC);
        register("noise", Noise.CODEC);
        register("shifted_noise", ShiftedNoise.CODEC);
        register("shift_a", ShiftA.CODEC);
    }

    private DensityFunctions() {
    }

    private static void register(String name, KeyDispatchDataCodec<? extends DensityFunction> codec) {
        Registry.register(BuiltInRegistries.DENSITY_FUNCTION_TYPE, Identifier.withDefaultNamespace(name), codec.codec());
    }

    private static <A extends DensityFunction> KeyDispatchDataCodec<A> unary(Function<DensityFunction, A> make, Function<A, DensityFunction> get) {
        return KeyDispatchDataCodec.of(FN.fieldOf("argument").xmap(make, get));
    }

    private static <A extends DensityFunction> KeyDispatchDataCodec<A> binary(BiFunction<DensityFunction, DensityFunction, A> make, Function<A, DensityFunction> a, Function<A, DensityFunction> b) {
        return KeyDispatchDataCodec.of(RecordCodecBuilder.<A>mapCodec(i -> i.group(FN.fieldOf("argument1").forGetter(a), FN.fieldOf("argument2").forGetter(b)).apply(i, make)));
    }

    public static DensityFunction constant(double value) {
        return new Constant(value);
    }

    public static DensityFunction zero() {
        return constant(0.0);
    }

    public static DensityFunction add(DensityFunction a, DensityFunction b) {
        return new Ap2(Ap2.Type.ADD, a, b);
    }

    public static DensityFunction mul(DensityFunction a, DensityFunction b) {
        return new Ap2(Ap2.Type.MUL, a, b);
    }

    public static DensityFunction min(DensityFunction a, DensityFunction b) {
        return new Ap2(Ap2.Type.MIN, a, b);
    }

    public static DensityFunction max(DensityFunction a, DensityFunction b) {
        return new Ap2(Ap2.Type.MAX, a, b);
    }

    public static DensityFunction interpolated(DensityFunction f) {
        return new Marker(Marker.Type.INTERPOLATED, f);
    }

    public static DensityFunction flatCache(DensityFunction f) {
        return new Marker(Marker.Type.FLAT_CACHE, f);
    }

    public static DensityFunction cache2d(DensityFunction f) {
        return new Marker(Marker.Type.CACHE_2D, f);
    }

    public static DensityFunction cacheOnce(DensityFunction f) {
        return new Marker(Marker.Type.CACHE_ONCE, f);
    }

    static DensityFunction map(DensityFunction f, Mapped.Type type) {
        return new Mapped(type, f);
    }

    public static DensityFunction rangeChoice(DensityFunction input, double minInclusive, double maxExclusive, DensityFunction whenInRange, DensityFunction whenOutOfRange) {
        return new RangeChoice(input, minInclusive, maxExclusive, whenInRange, whenOutOfRange);
    }

    public static DensityFunction yClampedGradient(int fromY, int toY, double fromValue, double toValue) {
        return new YClampedGradient(fromY, toY, fromValue, toValue);
    }

    public static DensityFunction noise(Holder<NormalNoise.NoiseParameters> noise) {
        return noise(noise, 1.0, 1.0);
    }

    public static DensityFunction noise(Holder<NormalNoise.NoiseParameters> noise, double yScale) {
        return noise(noise, 1.0, yScale);
    }

    public static DensityFunction noise(Holder<NormalNoise.NoiseParameters> noise, double xzScale, double yScale) {
        return new Noise(new NoiseHolder(noise), xzScale, yScale);
    }

    public static DensityFunction shiftedNoise2d(DensityFunction shiftX, DensityFunction shiftZ, double xzScale, Holder<NormalNoise.NoiseParameters> noise) {
        return new ShiftedNoise(shiftX, zero(), shiftZ, xzScale, 0.0, new NoiseHolder(noise));
    }

    public static DensityFunction shiftA(Holder<NormalNoise.NoiseParameters> noise) {
        return new ShiftA(new NoiseHolder(noise));
    }

    /** {@code a} where {@code t} is 0, {@code b} where it is 1. */
    public static DensityFunction lerp(DensityFunction t, double a, DensityFunction b) {
        return add(mul(t, add(b, constant(-a))), constant(a));
    }

    public record Constant(double value) implements DensityFunction.SimpleFunction {
        /**
         * Minecraft reads this argument, and a constant written as a bare number, through a codec
         * limited to -1000000 to 1000000; this stub accepts any double.
         */
        static final KeyDispatchDataCodec<Constant> CODEC = KeyDispatchDataCodec.of(Codec.DOUBLE.fieldOf("argument").xmap(Constant::new, Constant::value));

        public double compute(FunctionContext context) {
            return value;
        }

        public double minValue() {
            return value;
        }

        public double maxValue() {
            return value;
        }

        public KeyDispatchDataCodec<? extends DensityFunction> codec() {
            return CODEC;
        }
    }

    /** Two-argument arithmetic: add, mul, min and max. */
    public record Ap2(Type type, DensityFunction argument1, DensityFunction argument2) implements DensityFunction {
        public enum Type {
            ADD("add"), MUL("mul"), MIN("min"), MAX("max");

            final String name;
            final KeyDispatchDataCodec<Ap2> codec;

            Type(String name) {
                this.name = name;
                this.codec = binary((a, b) -> new Ap2(this, a, b), Ap2::argument1, Ap2::argument2);
            }
        }

        public double compute(FunctionContext context) {
            double a = argument1.compute(context);
            return switch (type) {
                case ADD -> a + argument2.compute(context);
                case MUL -> a == 0.0 ? 0.0 : a * argument2.compute(context);
                case MIN -> Math.min(a, argument2.compute(context));
                case MAX -> Math.max(a, argument2.compute(context));
            };
        }

        public void fillArray(double[] array, ContextProvider provider) {
            provider.fillAllDirectly(array, this);
        }

        public DensityFunction mapAll(Visitor visitor) {
            return visitor.apply(new Ap2(type, argument1.mapAll(visitor), argument2.mapAll(visitor)));
        }

        public double minValue() {
            double a = argument1.minValue(), b = argument2.minValue(), c = argument1.maxValue(), d = argument2.maxValue();
            return switch (type) {
                case ADD -> a + b;
                case MUL -> Math.min(Math.min(a * b, a * d), Math.min(c * b, c * d));
                case MIN, MAX -> type == Type.MIN ? Math.min(a, b) : Math.max(a, b);
            };
        }

        public double maxValue() {
            double a = argument1.minValue(), b = argument2.minValue(), c = argument1.maxValue(), d = argument2.maxValue();
            return switch (type) {
                case ADD -> c + d;
                case MUL -> Math.max(Math.max(a * b, a * d), Math.max(c * b, c * d));
                case MIN, MAX -> type == Type.MIN ? Math.min(c, d) : Math.max(c, d);
            };
        }

        public KeyDispatchDataCodec<? extends DensityFunction> codec() {
            return type.codec;
        }
    }

    public record Mapped(Type type, DensityFunction input) implements DensityFunction {
        public enum Type {
            ABS("abs"), SQUARE("square"), QUARTER_NEGATIVE("quarter_negative"), SQUEEZE("squeeze");

            final String name;
            final KeyDispatchDataCodec<Mapped> codec;

            Type(String name) {
                this.name = name;
                this.codec = unary(f -> new Mapped(this, f), Mapped::input);
            }
        }

        double transform(double d) {
            return switch (type) {
                case ABS -> Math.abs(d);
                case SQUARE -> d * d;
                case QUARTER_NEGATIVE -> d > 0.0 ? d : d * 0.25;
                case SQUEEZE -> {
                    double e = Math.max(-1.0, Math.min(1.0, d));
                    yield e / 2.0 - e * e * e / 24.0;
                }
            };
        }

        public double compute(FunctionContext context) {
            return transform(input.compute(context));
        }

        public void fillArray(double[] array, ContextProvider provider) {
            provider.fillAllDirectly(array, this);
        }

        public DensityFunction mapAll(Visitor visitor) {
            return visitor.apply(new Mapped(type, input.mapAll(visitor)));
        }

        public double minValue() {
            double a = transform(input.minValue()), b = transform(input.maxValue());
            return type == Type.ABS || type == Type.SQUARE ? (input.minValue() <= 0 && input.maxValue() >= 0 ? 0.0 : Math.min(a, b)) : a;
        }

        public double maxValue() {
            return Math.max(transform(input.minValue()), transform(input.maxValue()));
        }

        public KeyDispatchDataCodec<? extends DensityFunction> codec() {
            return type.codec;
        }
    }

    /** Cache and interpolation markers: the stand-in evaluates the wrapped function directly. */
    public record Marker(Type type, DensityFunction wrapped) implements DensityFunction {
        public enum Type {
            INTERPOLATED("interpolated"), FLAT_CACHE("flat_cache"), CACHE_2D("cache_2d"), CACHE_ONCE("cache_once");

            final String name;
            final KeyDispatchDataCodec<Marker> codec;

            Type(String name) {
                this.name = name;
                this.codec = unary(f -> new Marker(this, f), Marker::wrapped);
            }
        }

        public double compute(FunctionContext context) {
            return wrapped.compute(context);
        }

        public void fillArray(double[] array, ContextProvider provider) {
            wrapped.fillArray(array, provider);
        }

        public DensityFunction mapAll(Visitor visitor) {
            return visitor.apply(new Marker(type, wrapped.mapAll(visitor)));
        }

        public double minValue() {
            return wrapped.minValue();
        }

        public double maxValue() {
            return wrapped.maxValue();
        }

        public KeyDispatchDataCodec<? extends DensityFunction> codec() {
            return type.codec;
        }
    }

    public record Clamp(DensityFunction input, double minValue, double maxValue) implements DensityFunction {
        /**
         * Minecraft limits min and max to -1000000 to 1000000 when decoding; this stub accepts any
         * double.
         */
        static final KeyDispatchDataCodec<Clamp> CODEC = KeyDispatchDataCodec.of(RecordCodecBuilder.<Clamp>mapCodec(i -> i.group(
                FN.fieldOf("input").forGetter(Clamp::input),
                Codec.DOUBLE.fieldOf("min").forGetter(Clamp::minValue),
                Codec.DOUBLE.fieldOf("max").forGetter(Clamp::maxValue)).apply(i, Clamp::new)));

        public double compute(FunctionContext context) {
            return Math.max(minValue, Math.min(maxValue, input.compute(context)));
        }

        public void fillArray(double[] array, ContextProvider provider) {
            provider.fillAllDirectly(array, this);
        }

        public DensityFunction mapAll(Visitor visitor) {
            return visitor.apply(new Clamp(input.mapAll(visitor), minValue, maxValue));
        }

        public KeyDispatchDataCodec<? extends DensityFunction> codec() {
            return CODEC;
        }
    }

    public record RangeChoice(DensityFunction input, double minInclusive, double maxExclusive, DensityFunction whenInRange, DensityFunction whenOutOfRange) implements DensityFunction {
        /**
         * Unlike Minecraft, which limits min_inclusive and max_exclusive to -1000000 to 1000000,
         * this stub reads them with no range check.
         */
        static final KeyDispatchDataCodec<RangeChoice> CODEC = KeyDispatchDataCodec.of(RecordCodecBuilder.<RangeChoice>mapCodec(i -> i.group(
                FN.fieldOf("input").forGetter(RangeChoice::input),
                Codec.DOUBLE.fieldOf("min_inclusive").forGetter(RangeChoice::minInclusive),
                Codec.DOUBLE.fieldOf("max_exclusive").forGetter(RangeChoice::maxExclusive),
                FN.fieldOf("when_in_range").forGetter(RangeChoice::whenInRange),
                FN.fieldOf("when_out_of_range").forGetter(RangeChoice::whenOutOfRange)).apply(i, RangeChoice::new)));

        public double compute(FunctionContext context) {
            double d = input.compute(context);
            return d >= minInclusive && d < maxExclusive ? whenInRange.compute(context) : whenOutOfRange.compute(context);
        }

        public void fillArray(double[] array, ContextProvider provider) {
            provider.fillAllDirectly(array, this);
        }

        public DensityFunction mapAll(Visitor visitor) {
            return visitor.apply(new RangeChoice(input.mapAll(visitor), minInclusive, maxExclusive, whenInRange.mapAll(visitor), whenOutOfRange.mapAll(visitor)));
        }

        public double minValue() {
            return Math.min(whenInRange.minValue(), whenOutOfRange.minValue());
        }

        public double maxValue() {
            return Math.max(whenInRange.maxValue(), whenOutOfRange.maxValue());
        }

        public KeyDispatchDataCodec<? extends DensityFunction> codec() {
            return CODEC;
        }
    }

    public record YClampedGradient(int fromY, int toY, double fromValue, double toValue) implements DensityFunction.SimpleFunction {
        /**
         * Minecraft limits from_y and to_y to twice DimensionType's Y limits and from_value and
         * to_value to -1000000 to 1000000; this stub reads all four unchecked.
         */
        static final KeyDispatchDataCodec<YClampedGradient> CODEC = KeyDispatchDataCodec.of(RecordCodecBuilder.<YClampedGradient>mapCodec(i -> i.group(
                Codec.INT.fieldOf("from_y").forGetter(YClampedGradient::fromY),
                Codec.INT.fieldOf("to_y").forGetter(YClampedGradient::toY),
                Codec.DOUBLE.fieldOf("from_value").forGetter(YClampedGradient::fromValue),
                Codec.DOUBLE.fieldOf("to_value").forGetter(YClampedGradient::toValue)).apply(i, YClampedGradient::new)));

        public double compute(FunctionContext context) {
            double t = Math.max(0.0, Math.min(1.0, (context.blockY() - fromY) / (double) (toY - fromY)));
            return fromValue + t * (toValue - fromValue);
        }

        public double minValue() {
            return Math.min(fromValue, toValue);
        }

        public double maxValue() {
            return Math.max(fromValue, toValue);
        }

        public KeyDispatchDataCodec<? extends DensityFunction> codec() {
            return CODEC;
        }
    }

    public record Noise(NoiseHolder noise, double xzScale, double yScale) implements DensityFunction {
        static final KeyDispatchDataCodec<Noise> CODEC = KeyDispatchDataCodec.of(RecordCodecBuilder.<Noise>mapCodec(i -> i.group(
                NoiseHolder.CODEC.fieldOf("noise").forGetter(Noise::noise),
                Codec.DOUBLE.fieldOf("xz_scale").forGetter(Noise::xzScale),
                Codec.DOUBLE.fieldOf("y_scale").forGetter(Noise::yScale)).apply(i, Noise::new)));

        public double compute(FunctionContext context) {
            return noise.getValue(context.blockX() * xzScale, context.blockY() * yScale, context.blockZ() * xzScale);
        }

        public void fillArray(double[] array, ContextProvider provider) {
            provider.fillAllDirectly(array, this);
        }

        public DensityFunction mapAll(Visitor visitor) {
            return visitor.apply(new Noise(visitor.visitNoise(noise), xzScale, yScale));
        }

        public double minValue() {
            return -maxValue();
        }

        public double maxValue() {
            return noise.maxValue();
        }

        public KeyDispatchDataCodec<? extends DensityFunction> codec() {
            return CODEC;
        }
    }

    public record ShiftedNoise(DensityFunction shiftX, DensityFunction shiftY, DensityFunction shiftZ, double xzScale, double yScale, NoiseHolder noise) implements DensityFunction {
        static final KeyDispatchDataCodec<ShiftedNoise> CODEC = KeyDispatchDataCodec.of(RecordCodecBuilder.<ShiftedNoise>mapCodec(i -> i.group(
                FN.fieldOf("shift_x").forGetter(ShiftedNoise::shiftX),
                FN.fieldOf("shift_y").forGetter(ShiftedNoise::shiftY),
                FN.fieldOf("shift_z").forGetter(ShiftedNoise::shiftZ),
                Codec.DOUBLE.fieldOf("xz_scale").forGetter(ShiftedNoise::xzScale),
                Codec.DOUBLE.fieldOf("y_scale").forGetter(ShiftedNoise::yScale),
                NoiseHolder.CODEC.fieldOf("noise").forGetter(ShiftedNoise::noise)).apply(i, ShiftedNoise::new)));

        public double compute(FunctionContext context) {
            double x = context.blockX() * xzScale + shiftX.compute(context);
            double y = context.blockY() * yScale + shiftY.compute(context);
            double z = context.blockZ() * xzScale + shiftZ.compute(context);
            return noise.getValue(x, y, z);
        }

        public void fillArray(double[] array, ContextProvider provider) {
            provider.fillAllDirectly(array, this);
        }

        public DensityFunction mapAll(Visitor visitor) {
            return visitor.apply(new ShiftedNoise(shiftX.mapAll(visitor), shiftY.mapAll(visitor), shiftZ.mapAll(visitor), xzScale, yScale, visitor.visitNoise(noise)));
        }

        public double minValue() {
            return -maxValue();
        }

        public double maxValue() {
            return noise.maxValue();
        }

        public KeyDispatchDataCodec<? extends DensityFunction> codec() {
            return CODEC;
        }
    }

    /** The coordinate shift of the climate noises: the offset noise at (x/4, 0, z/4), times 4. */
    public record ShiftA(NoiseHolder offsetNoise) implements DensityFunction {
        static final KeyDispatchDataCodec<ShiftA> CODEC = KeyDispatchDataCodec.of(NoiseHolder.CODEC.fieldOf("argument").xmap(ShiftA::new, ShiftA::offsetNoise));

        public double compute(FunctionContext context) {
            return offsetNoise.getValue(context.blockX() * 0.25, 0.0, context.blockZ() * 0.25) * 4.0;
        }

        public void fillArray(double[] array, ContextProvider provider) {
            provider.fillAllDirectly(array, this);
        }

        public DensityFunction mapAll(Visitor visitor) {
            return visitor.apply(new ShiftA(visitor.visitNoise(offsetNoise)));
        }

        public double minValue() {
            return -maxValue();
        }

        public double maxValue() {
            return offsetNoise.maxValue() * 4.0;
        }

        public KeyDispatchDataCodec<? extends DensityFunction> codec() {
            return CODEC;
        }
    }

    /** A registered density function, evaluated through its holder. */
    public record HolderHolder(Holder<DensityFunction> function) implements DensityFunction {
        public double compute(FunctionContext context) {
            return function.value().compute(context);
        }

        public void fillArray(double[] array, ContextProvider provider) {
            function.value().fillArray(array, provider);
        }

        public DensityFunction mapAll(Visitor visitor) {
            return visitor.apply(new HolderHolder(Holder.direct(function.value().mapAll(visitor))));
        }

        public double minValue() {
            return function.isBound() ? function.value().minValue() : Double.NEGATIVE_INFINITY;
        }

        public double maxValue() {
            return function.isBound() ? function.value().maxValue() : Double.POSITIVE_INFINITY;
        }

        public KeyDispatchDataCodec<? extends DensityFunction> codec() {
            throw new UnsupportedOperationException("A density function held through a registry entry has no codec of its own");
        }
    }
}
