/*
 * Per-entity breeding state attached as a Forge capability. It holds a randomly rolled gender,
 * castration, a mate-seeking flag with a target entity id and a tick counter, and two tag flags.
 * Only gender, castration, seeking and the tagged-animal flag are written to NBT; the target id,
 * seek timer and tagBreeding are reset on every load. The setters keep the seeking fields
 * consistent: turning seeking off or castrating clears the target and the timer.
 */
package com.solredex.ecobreeder.capability;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

public class GenderData {

    public enum Gender { MALE, FEMALE }

    public static final Capability<GenderData> CAP =
            CapabilityManager.get(new CapabilityToken<GenderData>() {});

    private static final String N_GENDER    = "EcoGender";
    private static final String N_CASTRATED = "EcoCastrated";
    private static final String N_SEEKING   = "EcoSeeking";
    private static final String N_TAGGED    = "EcoTagged";

    /**
     * Each new instance rolls a gender with 50% odds. deserializeNBT overwrites it whenever saved
     * data has a gender key.
     */
    private Gender gender = randomGender();
    private boolean castrated;
    private boolean seeking;
    private boolean taggedAnimal;
    private boolean tagBreeding;
    /**
     * -1 means no target. setTargetId also restarts the timer, so each new target gets the full
     * timeout.
     */
    private int targetId = -1;
    private int seekTimer;

    public Gender getGender()         { return gender; }
    public void   setGender(Gender g) { gender = g; }
    public boolean isMale()           { return gender == Gender.MALE; }
    public boolean isFemale()         { return gender == Gender.FEMALE; }

    public boolean isCastrated()        { return castrated; }
    /**
     * Castrating also stops seeking. Un-castrating leaves seeking off rather than restoring it.
     */
    public void    setCastrated(boolean v) { castrated = v; if (v) stopSeeking(); }

    public boolean isSeekingMate()        { return seeking; }
    public void    setSeekingMate(boolean v) {
        // Turning seeking on keeps any existing target and timer; only turning it off clears them.
        seeking = v; if (!v) { targetId = -1; seekTimer = 0; }
    }

    public boolean isTaggedAnimal()         { return taggedAnimal; }
    public void    setTaggedAnimal(boolean v) { taggedAnimal = v; }
    public boolean isTagBreeding()          { return tagBreeding; }
    public void    setTagBreeding(boolean v) { tagBreeding = v; }

    public int  getTargetId()              { return targetId; }
    public void setTargetId(int id)        { this.targetId = id; this.seekTimer = 0; }
    public int  getSeekTimer()             { return seekTimer; }
    public void tickSeekTimer()            { seekTimer++; }
    /**
     * True once tickSeekTimer has been called 200 times since the last setTargetId or stop. The
     * counter keeps growing past 200 until something resets it.
     */
    public boolean isStuckTimeout()        { return seekTimer >= 200; }

    public void stopSeeking() {
        seeking = false; targetId = -1; seekTimer = 0;
    }

    public CompoundTag serializeNBT() {
        CompoundTag t = new CompoundTag();
        t.m_128359_(N_GENDER, gender.name());
        t.m_128379_(N_CASTRATED, castrated);
        t.m_128379_(N_SEEKING, seeking);
        t.m_128379_(N_TAGGED, taggedAnimal);
        return t;
    }

    /**
     * If the gender key is missing, the current rolled gender stays. If the stored name matches no
     * enum value, a new gender is rolled instead of failing the load.
     */
    public void deserializeNBT(CompoundTag t) {
        if (t.m_128441_(N_GENDER)) {
            try { gender = Gender.valueOf(t.m_128461_(N_GENDER)); }
            catch (IllegalArgumentException ignored) { gender = randomGender(); }
        }
        castrated = t.m_128471_(N_CASTRATED);
        seeking = t.m_128471_(N_SEEKING);
        taggedAnimal = t.m_128471_(N_TAGGED);
        // Fields that are not saved are reset, so a reloaded entity never resumes a stale target,
        // timer or tag-breeding state.
        targetId = -1; seekTimer = 0; tagBreeding = false;
    }

    /**
     * Returns null for a null entity or for one without the capability, so callers must
     * null-check.
     */
    public static GenderData get(LivingEntity e) {
        return e == null ? null : e.getCapability(CAP).orElse(null);
    }

    private static Gender randomGender() {
        return Math.random() < 0.5 ? Gender.MALE : Gender.FEMALE;
    }
}
