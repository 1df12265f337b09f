// Stand-in for DataFixerUpper's Codec (com.mojang:datafixerupper), not the real library: it
// encodes to and decodes from a gson JSON tree. See README.
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public interface Codec<A> {
    Codec<String> STRING = of(JsonPrimitive::new, JsonElement::getAsString);
    Codec<Integer> INT = of(JsonPrimitive::new, JsonElement::getAsInt);

    JsonElement encode(A value);

    /**
     * Decoding gives the value itself, not the library's DataResult.
     */
    A decode(JsonElement json);

    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            @Override
            public JsonElement encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(JsonElement json) {
                return decoder.apply(json);
            }
        };
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(value -> encode(from.apply(value)), json -> to.apply(decode(json)));
    }

    /** A required field: decoding fails when the key is missing. */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public void encode(A value, JsonObject into) {
                into.add(name, codec.encode(value));
            }

            @Override
            public A decode(JsonObject from) {
                // A missing key throws here, where the library's fieldOf returns an error
                // DataResult instead of throwing.
                if (!from.has(name)) {
                    throw new IllegalArgumentException("No key " + name + " in " + from);
                }
                return codec.decode(from.get(name));
            }
        };
    }
}
