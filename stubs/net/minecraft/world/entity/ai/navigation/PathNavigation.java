// Stand-in for Minecraft's PathNavigation: remembers what to walk to; Mob.tick does the walking.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;

public class PathNavigation {
    public Entity target;
    public double speed;

    /**
     * Always true here. Minecraft gives false when no path is found.
     */
    public boolean m_5624_(Entity target, double speed) {
        this.target = target;
        this.speed = speed;
        return true;
    }

    public void m_26573_() { target = null; }
}
