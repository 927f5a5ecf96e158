// Stand-in for Minecraft's LookControl: the stand-in does not turn heads.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    public void m_148051_(Entity target) {}
}
