// Stand-in for DataFixerUpper's RecordCodecBuilder, not the real library: groups one or two
// fields of a JSON object into a record. See README.
package com.mojang.serialization.codecs;

import java.util.function.BiFunction;
import java.util.function.Function;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> codec;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) {
        this.codec = codec;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        return mapCodec(builder).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> built = builder.apply(new Instance<>());
        return built.codec;
    }

    @SafeVarargs
    private static <O> RecordCodecBuilder<O, O> record(Function<JsonObject, O> decoder, RecordCodecBuilder<O, ?>... fields) {
        return new RecordCodecBuilder<>(new MapCodec<>() {
            @Override
            public void encode(O value, JsonObject into) {
                for (RecordCodecBuilder<O, ?> field : fields) {
                    field.write(value, into);
                }
            }

            @Override
            public O decode(JsonObject from) {
                return decoder.apply(from);
            }
        }, Function.identity());
    }

    private void write(O value, JsonObject into) {
        codec.encode(getter.apply(value), into);
    }

    public static final class Instance<O> {
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> f1) {
            return new P1<>(f1);
        }

        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return new P2<>(f1, f2);
        }
    }

    public record P1<O, F1>(RecordCodecBuilder<O, F1> f1) {
        /**
         * The instance argument is ignored here and a failed decode throws, where in the library
         * the instance builds the codec and errors come back as a DataResult.
         */
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<F1, O> factory) {
            return record(json -> factory.apply(f1.codec.decode(json)), f1);
        }
    }

    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<F1, F2, O> factory) {
            return record(json -> factory.apply(f1.codec.decode(json), f2.codec.decode(json)), f1, f2);
        }
    }
}
