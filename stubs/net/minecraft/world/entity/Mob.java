// Stand-in for Minecraft's Mob: each tick runs its goals and steps toward where its navigation points.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation();
    private final LookControl lookControl = new LookControl();

    public Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
    public PathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return lookControl; }

    @Override
    public void tick() {
        f_21345_.tick();
        Entity target = navigation.target;
        if (target == null) return;
        double dist = m_20270_(target);
        if (dist <= 1.0) {
            navigation.m_26573_();
            return;
        }
        // A plain walk: 0.2 blocks a tick at speed 1, straight at the target.
        double step = Math.min(0.2 * navigation.speed, dist - 1.0) / dist;
        x += (target.m_20185_() - x) * step;
        z += (target.m_20189_() - z) * step;
    }
}
