/*
 * Drives a tagged male toward the nearest eligible female and breeds them on contact, without
 * either needing to be in love first. m_8036_ does its work only on every fifth call; it ends
 * seeking for babies, castrated males and crowded areas, then findTarget reuses the target id
 * stored in GenderData or scans SEEK_RANGE. Each m_8037_ call paths and looks toward the target,
 * advances the stuck timer and calls breed within 3 blocks. canMateIgnoringLove briefly forces
 * love values so that m_7848_ and the base goal can be checked for animals that are not in love.
 */
package com.solredex.ecobreeder.entity.ai;

import com.solredex.ecobreeder.capability.GenderData;
import com.solredex.ecobreeder.handler.CapEvents;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.phys.AABB;

/**
 * AI goal used for males with a Breeding Tag.
 * It finds a nearby female, moves toward her, and attempts to spawn a baby.
 *
 * Males in a crowded area automatically stop seeking.
 */
public class SeekMateGoal extends Goal {
    private static final double SEEK_RANGE = 10.0;
    private static final double CAPACITY_RANGE = 16.0;
    /**
     * Crowding limit: 30 or more enabled animals within CAPACITY_RANGE ends seeking, while 29
     * still allows it.
     */
    private static final int MAX_NEARBY = 30;

    private final Animal male;
    private final BreedGoal baseGoal;
    private Animal target = null;
    private int cooldown = 0;

    public SeekMateGoal(Animal male, BreedGoal baseGoal) {
        this.male = male;
        this.baseGoal = baseGoal;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (++cooldown < 5) return false;
        cooldown = 0;

        GenderData d = GenderData.get(male);
        if (d == null || !d.isSeekingMate()) return false;
        // Seeking is cleared rather than just skipped, so the male stays out of this goal until
        // setSeekingMate is set again.
        if (male.m_6162_() || d.isCastrated()) {
            d.stopSeeking();
            return false;
        }

        // Tagged animals wait until their breeding cooldown has run out.
        if (d.isTaggedAnimal() && male.m_146764_() > 0) {
            return false;
        }

        AABB box = male.m_20191_().m_82400_(CAPACITY_RANGE);
        // Counts every enabled animal in the box, including the male himself and animals of both
        // genders.
        int count = (int) male.m_9236_().m_45976_(Animal.class, box).stream()
                .filter(CapEvents::isTarget)
                .count();

        if (count >= MAX_NEARBY) {
            d.stopSeeking();
            return false;
        }

        return findTarget(d);
    }

    @Override
    public boolean m_8045_() {
        GenderData d = GenderData.get(male);
        if (d == null || !d.isSeekingMate() || d.isCastrated() || male.m_6162_()) return false;
        // 400 is compared with a squared distance, so the goal keeps running while the target is
        // closer than 20 blocks.
        return target != null && target.m_6084_() && male.m_20280_(target) < 400;
    }

    @Override
    public void m_8037_() {
        if (target == null || !target.m_6084_()) return;
        GenderData d = GenderData.get(male);
        if (d == null) return;

        double dist = male.m_20270_(target);
        d.tickSeekTimer();

        // A timeout drops only the target and leaves seeking on, so a later start check can choose
        // another female.
        if (d.isStuckTimeout()) {
            d.setTargetId(-1);
            target = null;
            return;
        }

        if (dist > 2.0) {
            male.m_21573_().m_5624_(target, 1.2);
            male.m_21563_().m_148051_(target);
        } else {
            male.m_21573_().m_26573_();
            male.m_21563_().m_148051_(target);
        }

        // The breeding range of 3 is wider than the stop range of 2, so a male between 2 and 3
        // blocks away breeds while still moving.
        if (dist <= 3.0) breed(d);
    }

    @Override
    public void m_8041_() {
        target = null;
        male.m_21573_().m_26573_();
    }

    private boolean findTarget(GenderData d) {
        // The stored id is tried first so the same female is kept when the goal restarts; if it no
        // longer resolves to an eligible Animal, the id is cleared and a fresh scan follows.
        if (d.getTargetId() != -1) {
            Entity ent = male.m_9236_().m_6815_(d.getTargetId());
            if (ent instanceof Animal f && eligible(f)) {
                target = f;
                return true;
            }
            d.setTargetId(-1);
            target = null;
        }

        List<Animal> list = male.m_9236_().m_6443_(Animal.class,
                male.m_20191_().m_82400_(SEEK_RANGE),
                this::eligible);

        if (list.isEmpty()) return false;

        list.sort(Comparator.comparingDouble(f -> male.m_20280_(f)));
        target = list.get(0);
        d.setTargetId(target.m_19879_());
        return true;
    }

    private boolean eligible(Animal a) {
        if (!CapEvents.isTarget(a)) return false;
        GenderData fd = GenderData.get(a);
        return fd != null
                && fd.isFemale()
                && !a.m_6162_()
                && a.m_146764_() == 0
                && canMateIgnoringLove(a);
    }

    private void breed(GenderData d) {
        // Eligibility is checked again here because the target may have changed since findTarget
        // picked her.
        if (target == null || !target.m_6084_() || target.m_146764_() != 0 || target.m_6162_() || !canMateIgnoringLove(target)) {
            d.setTargetId(-1);
            target = null;
            return;
        }

        // Flags are set on both parents before the child is spawned so that
        // BreedEvents.onBabySpawn, which reads isTagBreeding, treats this birth as tag-driven.
        d.setTagBreeding(true);
        GenderData mateData = GenderData.get(target);
        if (mateData != null) mateData.setTagBreeding(true);

        if (male.m_9236_() instanceof ServerLevel sl) {
            male.m_27601_(600);
            target.m_27601_(600);
            male.m_27563_(sl, target);
            d.setTagBreeding(false);
            if (mateData != null) mateData.setTagBreeding(false);

            // Both parents get the same value: 3000 when the male is a tagged animal, 6000
            // otherwise.
            int cd = d.isTaggedAnimal() ? 3000 : 6000;
            male.m_146762_(cd);
            target.m_146762_(cd);

            d.setTargetId(-1);
            target = null;
        }
    }

    /**
     * Saves both m_27591_ values, raises each to at least 1 for the m_7848_ and base-goal checks,
     * and restores them in finally even on an early return; for example 0 becomes 1 during the
     * check and is 0 again afterwards.
     */
    private boolean canMateIgnoringLove(Animal a) {
        int ml = male.m_27591_();
        int al = a.m_27591_();
        try {
            male.m_27601_(Math.max(ml, 1));
            a.m_27601_(Math.max(al, 1));
            if (!male.m_7848_(a)) return false;
            return baseGoal == null || baseGoal.getClass() == BreedGoal.class || baseGoal.m_8036_();
        } finally {
            male.m_27601_(ml);
            a.m_27601_(al);
        }
    }
}
