// Stand-in for Minecraft's Wolf: a tamable animal that eats meat.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Wolf extends TamableAnimal {
    /**
     * Wild wolves breed here; Minecraft requires both wolves tame.
     */
    public Wolf(EntityType<Wolf> type, Level level) { super(type, level, null); }

    @Override
    public boolean m_6898_(ItemStack stack) {
        return stack.m_41720_().getFoodProperties() != null && stack.m_41720_().getFoodProperties().isMeat();
    }
}
