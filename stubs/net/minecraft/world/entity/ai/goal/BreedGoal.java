// Stand-in for Minecraft's BreedGoal: an animal in love walks to the nearest mate and breeds after 60 ticks close by.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Animal;

public class BreedGoal extends Goal {
    private final Animal animal;
    private final double speed;
    protected Animal f_25115_;
    private int loveTime;

    public BreedGoal(Animal animal, double speed) {
        this.animal = animal;
        this.speed = speed;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!animal.m_27593_()) return false;
        f_25115_ = animal.m_9236_().m_6443_(Animal.class, animal.m_20191_().m_82400_(8), o -> o != animal && animal.m_7848_(o))
                .stream().min(Comparator.comparingDouble(animal::m_20280_)).orElse(null);
        return f_25115_ != null;
    }

    @Override
    public boolean m_8045_() { return f_25115_.m_6084_() && f_25115_.m_27593_() && loveTime < 60; }

    @Override
    public void m_8041_() {
        f_25115_ = null;
        loveTime = 0;
    }

    @Override
    public void m_8037_() {
        animal.m_21563_().m_148051_(f_25115_);
        animal.m_21573_().m_5624_(f_25115_, speed);
        ++loveTime;
        if (loveTime >= 60 && animal.m_20280_(f_25115_) < 9.0) {
            animal.m_27563_((ServerLevel) animal.m_9236_(), f_25115_);
        }
    }
}
