/*
 * Handles right-clicks on entities on the server, trying branches in order: shears on another
 * player (gated by config and server checks), food on a castrated adult male, shears on an enabled
 * animal, then a breeding tag. Every branch that acts cancels the event, and the shears branches
 * return even when they do nothing. Castration sets a flag (persistent data for players,
 * GenderData for animals), drops two ANIMAL_TESTICLE items, plays a sound and takes one durability
 * from the shears. The tag starts mate seeking for an adult, uncastrated male.
 */
package com.solredex.ecobreeder.handler;

import com.solredex.ecobreeder.EcoBreederMod;
import com.solredex.ecobreeder.EcoConfig;
import com.solredex.ecobreeder.capability.GenderData;
import com.solredex.ecobreeder.item.ModItems;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShearsItem;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class InteractEvents {
    private static final String TAG_CASTRATED = "EcoCastrated";

    @SubscribeEvent
    public void onInteract(PlayerInteractEvent.EntityInteract evt) {
        // Client-side calls stop here, so every state change happens on the server.
        if (evt.getEntity().m_9236_().m_5776_()) return;

        Player plr = evt.getEntity();
        ItemStack hand = plr.m_21120_(evt.getHand());

        // Shears on a player always return from this branch, so they never reach the animal rules
        // below.
        if (hand.m_41720_() instanceof ShearsItem && evt.getTarget() instanceof ServerPlayer victim) {
            if (!canUsePlayerEgg(plr, victim)) return;
            // A player who is already flagged is left alone and the event is not cancelled.
            if (!victim.getPersistentData().m_128471_(TAG_CASTRATED)) {
                evt.setCanceled(true);
                victim.getPersistentData().m_128379_(TAG_CASTRATED, true);
                victim.m_19998_(ModItems.ANIMAL_TESTICLE.get());
                victim.m_19998_(ModItems.ANIMAL_TESTICLE.get());
                victim.m_9236_().m_5594_(null, victim.m_20183_(), SoundEvents.f_12344_, SoundSource.PLAYERS, 1.0F, 1.0F);
                hand.m_41622_(1, plr, p -> p.m_21190_(evt.getHand()));
            }
            return;
        }

        if (!(evt.getTarget() instanceof Animal animal) || !CapEvents.isTarget(animal)) return;
        GenderData data = GenderData.get(animal);
        if (data == null) return;

        // For a castrated adult male, food is taken over: the event is cancelled, the animal heals
        // 2, and one item is used up unless the player's f_35937_ ability flag is set.
        if (animal.m_6898_(hand) && !animal.m_6162_() && data.isMale() && data.isCastrated()) {
            evt.setCanceled(true);
            animal.m_5634_(2);
            if (!plr.m_150110_().f_35937_) hand.m_41774_(1);
            return;
        }

        if (hand.m_41720_() instanceof ShearsItem) {
            // Shearable sheep, all chickens, babies, females and males already castrated fall
            // through without cancelling, so normal shearing or interaction still happens.
            if (animal instanceof Sheep s && s.isShearable(hand, s.m_9236_(), s.m_20183_())) return;
            if (animal instanceof Chicken) return;
            if (!animal.m_6162_() && data.isMale() && !data.isCastrated()) {
                evt.setCanceled(true);
                data.setCastrated(true);
                animal.m_19998_(ModItems.ANIMAL_TESTICLE.get());
                animal.m_19998_(ModItems.ANIMAL_TESTICLE.get());
                animal.m_9236_().m_5594_(null, animal.m_20183_(), SoundEvents.f_12344_, SoundSource.PLAYERS, 1.0F, 1.0F);
                hand.m_41622_(1, plr, p -> p.m_21190_(evt.getHand()));
            }
            return;
        }

        if (hand.m_41720_() == ModItems.BREEDING_TAG.get()) {
            // Only adult, uncastrated males accept the tag; otherwise the event is left alone and
            // the tag is not used up.
            if (animal.m_6162_() || !data.isMale() || data.isCastrated()) return;
            evt.setCanceled(true);
            if (!plr.m_150110_().f_35937_) hand.m_41774_(1);

            // The first use turns on seeking and marks the male as tagged; using it again only
            // clears the stored target so findTarget scans again.
            if (!data.isSeekingMate()) {
                data.setSeekingMate(true);
                data.setTaggedAnimal(true);
                data.setTargetId(-1);
            } else {
                data.setTargetId(-1);
            }

            animal.m_9236_().m_5594_(null, animal.m_20183_(), SoundEvents.f_11871_, SoundSource.PLAYERS, 1.0F, data.isSeekingMate() ? 1.0F : 0.8F);
            if (plr instanceof ServerPlayer sp) EcoBreederMod.USE_TAG_TRIGGER.trigger(sp);
        }
    }

    private boolean canUsePlayerEgg(Player plr, ServerPlayer victim) {
        // Refused when the config flag is off, the player targets themselves, either player is a
        // spectator, or the victim is in creative. Otherwise the server must pass m_129799_ and
        // the acting player's profile must pass m_11303_ on the player list.
        if (!EcoConfig.PLAYER_EASTER_EGG.get() || plr == victim || plr.m_5833_() || victim.m_5833_() || victim.m_7500_()) return false;
        MinecraftServer srv = victim.m_20194_();
        return srv != null && srv.m_129799_() && srv.m_6846_().m_11303_(plr.m_36316_());
    }
}
