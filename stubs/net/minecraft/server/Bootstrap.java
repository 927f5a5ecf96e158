// Stand-in for Minecraft's Bootstrap: registers the vanilla items and the animals of the stand-in world.
package net.minecraft.server;

import java.util.function.BiFunction;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Bootstrap {
    private static boolean done;

    public static void bootStrap() {
        if (done) return;
        done = true;
        // Cows and pigs are plain Animals here, told apart only by their food, and only six entity
        // types are registered.
        register("cow", (EntityType<Animal> t, Level l) -> new Animal(t, l, Items.WHEAT));
        register("pig", (EntityType<Animal> t, Level l) -> new Animal(t, l, Items.CARROT));
        register("sheep", Sheep::new);
        register("chicken", Chicken::new);
        register("wolf", Wolf::new);
        register("zombie", Mob::new);
    }

    private static <T extends Entity> void register(String name, BiFunction<EntityType<T>, Level, T> factory) {
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(name), new EntityType<>(factory));
    }
}
