// Stand-in for DataFixerUpper's com.mojang.serialization.MapCodec, not the real one.
// Reads its fields from, and writes them into, a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiConsumer;
import java.util.function.Function;

public abstract class MapCodec<A> {
    /**
     * readMap and writeMap work on JSON objects only; DataFixerUpper's MapCodec decodes and
     * encodes through any DynamicOps, using a MapLike and a RecordBuilder.
     */
    public abstract DataResult<A> readMap(JsonObject obj);

    public abstract void writeMap(A value, JsonObject obj);

    public static <A> MapCodec<A> of(Function<JsonObject, DataResult<A>> reader, BiConsumer<A, JsonObject> writer) {
        return new MapCodec<>() {
            @Override
            public DataResult<A> readMap(JsonObject obj) {
                try {
                    return reader.apply(obj);
                } catch (RuntimeException e) {
                    return DataResult.error(() -> "Not a valid object: " + obj + " (" + e + ")");
                }
            }

            @Override
            public void writeMap(A value, JsonObject obj) {
                writer.accept(value, obj);
            }
        };
    }

    public static <A> MapCodec<A> unit(A value) {
        return of(obj -> DataResult.success(value), (v, obj) -> {
        });
    }

    public Codec<A> codec() {
        return Codec.of(value -> {
            JsonObject obj = new JsonObject();
            writeMap(value, obj);
            return DataResult.success(obj);
        }, json -> json.isJsonObject() ? readMap(json.getAsJsonObject()) : DataResult.error(() -> "Not an object: " + json));
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(obj -> readMap(obj).map(to), (s, obj) -> writeMap(from.apply(s), obj));
    }

}
