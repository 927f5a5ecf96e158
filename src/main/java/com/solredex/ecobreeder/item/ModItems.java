/*
 * Declares the mod's two items on a Forge DeferredRegister under the ecobreeder namespace: an
 * edible animal_testicle built with a FoodProperties builder, and a plain breeding_tag.
 */
package com.solredex.ecobreeder.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers custom items provided by EcoBreeder.
 */
public class ModItems {

    /**
     * Each item supplier runs only when this register is attached to an event bus and the item
     * registry fires, so the items are built at that point.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "ecobreeder");

    public static final RegistryObject<Item> ANIMAL_TESTICLE = ITEMS.register("animal_testicle",
            () -> new Item(new Item.Properties()
                    .m_41489_(new FoodProperties.Builder()
                            .m_38760_(3)
                            .m_38758_(0.6666667F)
                            .m_38757_()
                            .m_38767_())
                    .m_41487_(64)));

    public static final RegistryObject<Item> BREEDING_TAG = ITEMS.register("breeding_tag",
            () -> new Item(new Item.Properties().m_41487_(64)));
}
