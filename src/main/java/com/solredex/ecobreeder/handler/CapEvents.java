/*
 * Wires the gender system into enabled animals. Before the server starts it loads the enabled
 * list. It attaches a GenderDataProvider only to entities that isTarget accepts. When such an
 * animal joins a server level, it removes every BreedGoal and adds an EcoBreedGoal at priority 3
 * and a SeekMateGoal at priority 4, both wrapping the first BreedGoal it found. When a player is
 * cloned after death, it removes EcoCastrated from the player's persistent data.
 */
package com.solredex.ecobreeder.handler;

import com.solredex.ecobreeder.EcoTargets;
import com.solredex.ecobreeder.capability.GenderData;
import com.solredex.ecobreeder.capability.GenderDataProvider;
import com.solredex.ecobreeder.entity.ai.EcoBreedGoal;
import com.solredex.ecobreeder.entity.ai.SeekMateGoal;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class CapEvents {
    @SubscribeEvent
    public void serverStarting(ServerAboutToStartEvent evt) {
        EcoTargets.loadActive();
    }

    public static boolean isTarget(Entity e) {
        // isTarget is the shared gate for goals and handlers, and its answer depends on the list
        // that EcoTargets loaded at server start.
        return e instanceof Animal && EcoTargets.enabled(e);
    }

    @SubscribeEvent
    public void attach(AttachCapabilitiesEvent<Entity> evt) {
        if (!isTarget(evt.getObject())) return;

        GenderDataProvider provider = new GenderDataProvider();
        evt.addCapability(GenderDataProvider.CAP_KEY, provider);
        // The listener invalidates the provider along with the entity's other capabilities.
        evt.addListener(provider::invalidate);
    }

    @SubscribeEvent
    public void join(EntityJoinLevelEvent evt) {
        if (evt.getLevel().m_5776_()) return;
        if (!(evt.getEntity() instanceof Animal animal) || !isTarget(animal)) return;

        boolean hasEco = animal.f_21345_.m_148105_().stream().anyMatch(g -> g.m_26015_() instanceof EcoBreedGoal);
        // An existing EcoBreedGoal means the goals were already installed, so a second join of the
        // same entity does not add duplicate goals.
        if (hasEco) return;

        animal.getCapability(GenderData.CAP).ifPresent(data -> {
            // The base goal is captured before removal so the replacement goals can still use its
            // conditions; it is null when the animal had no BreedGoal.
            BreedGoal baseGoal = animal.f_21345_.m_148105_().stream()
                    .map(g -> g.m_26015_())
                    .filter(BreedGoal.class::isInstance)
                    .map(BreedGoal.class::cast)
                    .findFirst()
                    .orElse(null);

            animal.f_21345_.m_148105_().removeIf(g -> g.m_26015_() instanceof BreedGoal);
            animal.f_21345_.m_25352_(3, new EcoBreedGoal(animal, 1.0D, baseGoal));
            animal.f_21345_.m_25352_(4, new SeekMateGoal(animal, baseGoal));
        });
    }

    @SubscribeEvent
    public void onClone(PlayerEvent.Clone evt) {
        // The flag is removed only for clones made on death, so clones made for other reasons keep
        // it.
        if (evt.isWasDeath()) evt.getEntity().getPersistentData().m_128473_("EcoCastrated");
    }
}
