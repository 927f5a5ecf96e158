/*
 * Advancement criterion whose only condition is the optional player predicate. trigger passes an
 * always-true test to m_66234_, so no instance is filtered out by its own fields. The codec reads
 * an optional "player" field, so an advancement definition may leave it out.
 */
package com.solredex.ecobreeder.advancement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.server.level.ServerPlayer;

public class UseBreedingTagTrigger extends SimpleCriterionTrigger<UseBreedingTagTrigger.Instance> {

    public void trigger(ServerPlayer player) {
        m_66234_(player, inst -> true);
    }

    @Override
    public Codec<Instance> m_5868_() {
        return Instance.CODEC;
    }

    public record Instance(Optional<ContextAwarePredicate> player) implements SimpleCriterionTrigger.SimpleInstance {
        @Override
        public Optional<ContextAwarePredicate> m_295156_() {
            return player;
        }

        /**
         * The getter is m_295156_, which returns the same field as the record's own player()
         * accessor.
         */
        public static final Codec<Instance> CODEC = RecordCodecBuilder.create(inst -> inst.group(
                ContextAwarePredicate.f_303282_.optionalFieldOf("player").forGetter(Instance::m_295156_)
        ).apply(inst, Instance::new));
    }
}
