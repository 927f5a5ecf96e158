// Stand-in for Minecraft's Chicken: eats seeds.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Chicken extends Animal {
    /**
     * Minecraft chickens also eat other seeds, such as melon and pumpkin seeds.
     */
    public Chicken(EntityType<Chicken> type, Level level) { super(type, level, Items.WHEAT_SEEDS); }
}
