// Stand-in for DataFixerUpper's com.mojang.serialization.Codec, not the real one.
// A small working replacement: every codec reads from and writes to JSON (gson).
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.datafixers.util.Either;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

/**
 * Unlike DataFixerUpper, every codec works only on gson JSON, and encoding failures in fieldOf,
 * list, map and dispatch throw instead of returning a failed DataResult.
 */
public interface Codec<A> {
    /** Writes the value as JSON. */
    DataResult<JsonElement> write(A value);

    /** Reads the value from JSON. */
    DataResult<A> read(JsonElement json);

    static <A> Codec<A> of(Function<A, DataResult<JsonElement>> writer, Function<JsonElement, DataResult<A>> reader) {
        return new Codec<>() {
            @Override
            public DataResult<JsonElement> write(A value) {
                return writer.apply(value);
            }

            @Override
            public DataResult<A> read(JsonElement json) {
                try {
                    return reader.apply(json);
                } catch (RuntimeException e) {
                    return DataResult.error(() -> "Not a valid value: " + json + " (" + e.getMessage() + ")");
                }
            }
        };
    }

    @SuppressWarnings("unchecked")
    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
        // The ops argument is ignored; the result is always the JSON element, cast to T.
        return (DataResult<T>) write(value);
    }

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        // Non-JSON input fails with ClassCastException; the library reads any input through the
        // given ops.
        return read((JsonElement) input);
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of(
                obj -> obj.has(name) ? read(obj.get(name)) : DataResult.error(() -> "No key " + name + " in " + obj),
                (value, obj) -> obj.add(name, write(value).getOrThrow()));
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.of(
                obj -> obj.has(name) ? read(obj.get(name)).map(Optional::of) : DataResult.success(Optional.empty()),
                (value, obj) -> value.ifPresent(v -> obj.add(name, write(v).getOrThrow())));
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        // This writes the field even when it equals the default, which the library omits.
        return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue), Optional::ofNullable);
    }

    default Codec<List<A>> listOf() {
        return list(this);
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(s -> write(from.apply(s)), json -> read(json).map(to));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return of(s -> write(from.apply(s)), json -> read(json).flatMap(a -> to.apply(a).map(s -> (S) s)));
    }

    /** Reads the type under {@code typeKey}, then the rest of the object with that type's codec. */
    @SuppressWarnings("unchecked")
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        return of(e -> {
            A key = type.apply(e);
            JsonObject obj = new JsonObject();
            obj.add(typeKey, write(key).getOrThrow());
            ((MapCodec<E>) codec.apply(key)).writeMap(e, obj);
            return DataResult.success(obj);
        }, json -> {
            JsonObject obj = json.getAsJsonObject();
            return read(obj.get(typeKey)).flatMap(key -> ((MapCodec<E>) codec.apply(key)).readMap(obj));
        });
    }

    static <A> Codec<List<A>> list(Codec<A> element) {
        return of(list -> {
            JsonArray array = new JsonArray();
            for (A a : list) array.add(element.write(a).getOrThrow());
            return DataResult.success(array);
        }, json -> {
            List<A> list = new ArrayList<>();
            for (JsonElement e : json.getAsJsonArray()) {
                DataResult<A> r = element.read(e);
                if (!r.isSuccess()) return DataResult.error(() -> r.error().get());
                list.add(r.getOrThrow());
            }
            return DataResult.success(List.copyOf(list));
        });
    }

    /** Reads with the left codec, else with the right one; writes the side the value holds. */
    static <F, S> MapCodec<Either<F, S>> mapEither(MapCodec<F> left, MapCodec<S> right) {
        return MapCodec.of(obj -> {
            DataResult<F> l = left.readMap(obj);
            return l.isSuccess() ? l.map(Either::left) : right.readMap(obj).map(Either::right);
        }, (e, obj) -> {
            e.left().ifPresent(v -> left.writeMap(v, obj));
            e.right().ifPresent(v -> right.writeMap(v, obj));
        });
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return of(map -> {
            JsonObject obj = new JsonObject();
            map.forEach((k, v) -> obj.add(keyCodec.write(k).getOrThrow().getAsString(), valueCodec.write(v).getOrThrow()));
            return DataResult.success(obj);
        }, json -> {
            Map<K, V> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                DataResult<V> v = valueCodec.read(e.getValue());
                if (!v.isSuccess()) return DataResult.error(() -> v.error().get());
                map.put(keyCodec.read(new JsonPrimitive(e.getKey())).getOrThrow(), v.getOrThrow());
            }
            return DataResult.success(map);
        });
    }

    /**
     * Numbers and booleans read as their text here; the library's JSON reading rejects
     * non-strings.
     */
    Codec<String> STRING = of(s -> DataResult.success(new JsonPrimitive(s)), json -> DataResult.success(json.getAsString()));
    Codec<Boolean> BOOL = of(b -> DataResult.success(new JsonPrimitive(b)), json -> DataResult.success(json.getAsBoolean()));
    Codec<Integer> INT = of(i -> DataResult.success(new JsonPrimitive(i)), json -> DataResult.success(json.getAsInt()));
    Codec<Float> FLOAT = of(f -> DataResult.success(new JsonPrimitive(f)), json -> DataResult.success(json.getAsFloat()));
    Codec<Double> DOUBLE = of(d -> DataResult.success(new JsonPrimitive(d)), json -> DataResult.success(json.getAsDouble()));
}
