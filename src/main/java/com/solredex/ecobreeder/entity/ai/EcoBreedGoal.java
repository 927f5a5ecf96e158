/*
 * Replaces the stock breed goal with a gender-aware one that picks a partner itself. The start
 * check m_8036_ runs its scan only on every tenth call; it gathers nearby enabled animals and
 * stores the closest one that passes canBreedWith in f_25115_. Animals without GenderData fall
 * back to the parent check, and castrated males never start. m_8045_ applies canBreedWith again to
 * the chosen partner, and a wrapped baseGoal can veto breeding when it is a subclass of BreedGoal.
 */
package com.solredex.ecobreeder.entity.ai;

import com.solredex.ecobreeder.capability.GenderData;
import com.solredex.ecobreeder.handler.CapEvents;
import com.solredex.ecobreeder.integration.BreedingCompat;

import java.util.Comparator;
import java.util.List;

import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.animal.Animal;

/**
 * Breeding goal that only pairs animals of opposite gender and skips castrated males,
 * unless the pairing is driven by an automated breeding source.
 */
public class EcoBreedGoal extends BreedGoal {
    private final Animal animal;
    private final BreedGoal baseGoal;
    private int checkCd;

    public EcoBreedGoal(Animal animal, double speed, BreedGoal baseGoal) {
        super(animal, speed);
        this.animal = animal;
        this.baseGoal = baseGoal;
    }

    @Override
    public boolean m_8036_() {
        // Throttle: calls 1 to 9 return false and the tenth resets the counter to 0 and goes on,
        // so the entity query runs at most once per ten calls.
        if (++checkCd < 10) return false;
        checkCd = 0;
        GenderData my = GenderData.get(animal);

        if (my == null) return super.m_8036_();
        if (my.isMale() && my.isCastrated()) return false;
        if (!animal.m_27593_()) return false;

        // A replaced breed goal may have its own conditions (love time, cooldowns, age, etc.).
        if (!baseAllowsBreeding()) return false;

        List<Animal> nearby = animal.m_9236_().m_6443_(Animal.class,
                animal.m_20191_().m_82400_(8),
                o -> o != animal && o.m_6084_() && !o.m_6162_() && o.m_27591_() > 0 && CapEvents.isTarget(o));

        // Keeps the candidate with the smallest m_20280_ value; if none passes, f_25115_ becomes
        // null and the method returns false.
        f_25115_ = nearby.stream()
                .filter(o -> canBreedWith(my, o))
                .min(Comparator.comparingDouble(o -> animal.m_20280_(o)))
                .orElse(null);

        return f_25115_ != null;
    }

    private boolean canBreedWith(GenderData my, Animal o) {
        if (!animal.m_7848_(o)) return false;

        GenderData od = GenderData.get(o);
        // A partner without gender data is accepted once m_7848_ passes, so gendered animals can
        // still pair with ungendered ones.
        if (od == null) return true;
        if (od.isMale() && od.isCastrated()) return false;

        // Automated pairs skip the opposite-gender rule, but a castrated male partner has already
        // been refused above.
        if (BreedingCompat.isAutomated(animal, o)) return true;
        if (my.isMale() && od.isFemale()) return true;
        if (my.isFemale() && od.isMale()) return true;

        return false;
    }

    @Override
    public boolean m_8045_() {
        if (!super.m_8045_()) return false;

        GenderData my = GenderData.get(animal);
        if (my == null) return true;
        if (my.isMale() && my.isCastrated()) return false;

        return canBreedWith(my, f_25115_);
    }

    private boolean baseAllowsBreeding() {
        // An instance of exactly BreedGoal adds no conditions beyond this goal's own, so only
        // subclasses are asked through m_8036_.
        return baseGoal == null || baseGoal.getClass() == BreedGoal.class || baseGoal.m_8036_();
    }
}
