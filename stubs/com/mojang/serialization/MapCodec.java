// Stand-in for DataFixerUpper's MapCodec, not the real library: fields of a gson JSON object.
// See README.
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonObject;

import com.mojang.serialization.codecs.RecordCodecBuilder;

public abstract class MapCodec<A> {
    public abstract void encode(A value, JsonObject into);

    public abstract A decode(JsonObject from);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    public Codec<A> codec() {
        return Codec.of(value -> {
            JsonObject json = new JsonObject();
            encode(value, json);
            return json;
        }, json -> decode(json.getAsJsonObject()));
    }
}
