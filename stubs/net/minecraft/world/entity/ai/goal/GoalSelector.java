// Stand-in for Minecraft's GoalSelector: stops goals that may not go on, starts those that can, ticks the running ones.
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GoalSelector {
    private final Set<WrappedGoal> goals = new LinkedHashSet<>();

    public void m_25352_(int priority, Goal goal) { goals.add(new WrappedGoal(priority, goal)); }
    public Set<WrappedGoal> m_148105_() { return goals; }

    public void tick() {
        List<WrappedGoal> now = List.copyOf(goals);
        for (WrappedGoal w : now) {
            if (w.running && !w.m_26015_().m_8045_()) {
                w.running = false;
                w.m_26015_().m_8041_();
            }
        }
        // Starts every usable goal whatever its priority, unlike Minecraft.
        for (WrappedGoal w : now) { if (!w.running && w.m_26015_().m_8036_()) w.running = true; }
        for (WrappedGoal w : now) { if (w.running) w.m_26015_().m_8037_(); }
    }
}
