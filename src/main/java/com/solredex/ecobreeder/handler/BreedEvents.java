/*
 * Filters and extends births reported by BabyEntitySpawnEvent when both parents are Animals. If
 * both parents have gender data, the birth is cancelled when either parent is a castrated male, or
 * when they share a gender and BreedingCompat does not mark the pair as automated. Births that get
 * past this step have their tag-breeding flags cleared. For tag-driven births the child inherits a
 * tame owner, and a random roll may add one or two extra babies next to parent a, each given the
 * same owner.
 */
package com.solredex.ecobreeder.handler;

import com.solredex.ecobreeder.capability.GenderData;
import com.solredex.ecobreeder.integration.BreedingCompat;

import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraftforge.event.entity.living.BabyEntitySpawnEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class BreedEvents {
    @SubscribeEvent
    public void onBabySpawn(BabyEntitySpawnEvent evt) {
        if (!(evt.getParentA() instanceof Animal a) || !(evt.getParentB() instanceof Animal b)) return;
        GenderData da = GenderData.get(a);
        GenderData db = GenderData.get(b);

        // A parent without gender data skips these rules completely.
        if (da != null && db != null) {
            boolean castrated = (da.isMale() && da.isCastrated()) || (db.isMale() && db.isCastrated());
            boolean sameGender = (da.isMale() && db.isMale()) || (da.isFemale() && db.isFemale());
            if (castrated || (sameGender && !BreedingCompat.isAutomated(a, b))) {
                evt.setCanceled(true);
                return;
            }
        }

        // The flags are read before they are cleared, so a flag set by SeekMateGoal counts for
        // this one birth only.
        boolean tagDriven = (da != null && da.isTagBreeding()) || (db != null && db.isTagBreeding());
        if (da != null) da.setTagBreeding(false);
        if (db != null) db.setTagBreeding(false);
        if (!tagDriven || evt.getChild() == null) return;

        transferTame(a, b, evt.getChild());

        ThreadLocalRandom rand = ThreadLocalRandom.current();
        double roll = rand.nextDouble();
        // A roll below 0.01 adds 2 babies (1%), a roll from 0.01 up to 0.1 adds 1 (9%), and
        // anything else adds none; for example 0.05 gives 1.
        int extra = roll < 0.01 ? 2 : roll < 0.1 ? 1 : 0;
        if (extra <= 0 || !(a.m_9236_() instanceof ServerLevel sl)) return;

        for (int i = 0; i < extra; i++) {
            AgeableMob baby = a.m_142606_(sl, b);
            if (baby == null) continue;
            baby.m_146762_(-24000);
            // Each extra baby is placed up to one block either way from parent a in x and z, at
            // the same height and rotation.
            baby.m_7678_(a.m_20185_() + (rand.nextDouble() - 0.5) * 2,
                    a.m_20186_(),
                    a.m_20189_() + (rand.nextDouble() - 0.5) * 2,
                    a.m_146908_(),
                    a.m_146909_());
            sl.m_7967_(baby);
            transferTame(a, b, baby);
            for (int j = 0; j < 6; j++) {
                sl.m_8767_(ParticleTypes.f_123750_,
                        a.m_20185_() + (rand.nextDouble() - 0.5),
                        a.m_20186_() + 1,
                        a.m_20189_() + (rand.nextDouble() - 0.5),
                        1, 0.3, 0.5, 0.3, 0);
            }
        }

        // This runs only when extra babies were attempted on a server level. Untagged parents stop
        // seeking and tagged ones keep it.
        if (da != null && !da.isTaggedAnimal()) da.stopSeeking();
        if (db != null && db.isSeekingMate() && !db.isTaggedAnimal()) db.stopSeeking();
    }

    private void transferTame(Animal a, Animal b, AgeableMob baby) {
        if (!(baby instanceof TamableAnimal tamable)) return;

        // The owner of parent a wins, and parent b is used only when a has no owner or is not
        // tamable.
        UUID owner = getOwner(a);
        if (owner == null) owner = getOwner(b);
        if (owner != null) {
            tamable.m_21816_(owner);
            tamable.m_7105_(true);
        }
    }

    private UUID getOwner(Animal a) {
        return a instanceof TamableAnimal tamable ? tamable.m_21805_() : null;
    }
}
