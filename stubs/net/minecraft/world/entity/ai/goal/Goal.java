// Stand-in for Minecraft's Goal.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    public enum Flag { MOVE, LOOK }

    public abstract boolean m_8036_();

    public boolean m_8045_() { return m_8036_(); }
    public void m_8037_() {}
    public void m_8041_() {}
    // The stand-in's GoalSelector runs goals without flag locks.
    public void m_7021_(EnumSet<Flag> flags) {}
}
