package com.solredex.ecobreeder.integration;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;

/** Simple breeding detection. */
public class BreedingCompat {

    /**
     * Determines if breeding is likely automated (automation mods/farms).
     * A player object is a 'real' player only when its exact runtime type
     * is ServerPlayer.class.
     */
    public static boolean isAutomated(Animal parent1, Animal parent2) {
        // Both parents must be in love mode; if either is not, the pair is never counted as
        // automated.
        if (!parent1.m_27593_() || !parent2.m_27593_()) return false;

        // If neither parent has a 'real' player, likely automated
        return !isRealPlayer(parent1.m_27592_()) && !isRealPlayer(parent2.m_27592_());
    }

    // True only for the ServerPlayer class itself, not its subclasses.
    private static boolean isRealPlayer(Player plr) {
        // Exact class match, so player subclasses from other mods count as not real.
        return plr != null && plr.getClass() == ServerPlayer.class;
    }
}
