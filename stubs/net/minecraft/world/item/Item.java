// Stand-in for Minecraft's Item: its food and durability.
package net.minecraft.world.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    private final Properties properties;

    public Item(Properties properties) { this.properties = properties; }

    @Override
    public Item asItem() { return this; }
    public ItemStack m_7968_() { return new ItemStack(this); }
    public FoodProperties getFoodProperties() { return properties.food; }
    public int getMaxDamage() { return properties.durability; }

    public static class Properties {
        private FoodProperties food;
        private int durability;

        public Properties m_41489_(FoodProperties food) {
            this.food = food;
            return this;
        }

        /**
         * Stack size is ignored; Minecraft's stacksTo sets the maximum stack size.
         */
        public Properties m_41487_(int size) { return this; }

        public Properties durability(int durability) {
            this.durability = durability;
            return this;
        }
    }
}
