// Stand-in for DataFixerUpper's RecordCodecBuilder: only the shape that the mod's trigger declares.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;

import java.util.function.Function;

public class RecordCodecBuilder<O, F> {
    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        // Never calls the builder and returns a codec that cannot encode or decode, unlike
        // DataFixerUpper.
        return new Codec<>() {};
    }

    public static class Instance<O> {
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> field) { return new P1<>(); }
    }

    public static class P1<O, F1> {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<F1, O> constructor) {
            return new RecordCodecBuilder<>();
        }
    }
}
