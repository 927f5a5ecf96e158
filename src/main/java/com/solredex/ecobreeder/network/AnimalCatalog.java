/*
 * Builds the list of animal entity ids offered for selection. find scans the entity registry once,
 * keeps the result in a static cache, and merges in the ids already selected. scan creates one
 * entity per type and keeps only those that are Animals accepting some item, as checked by
 * acceptsFood.
 */
package com.solredex.ecobreeder.network;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

final class AnimalCatalog {

    /**
     * Filled by the first find call from whatever level it receives, then reused, since nothing
     * here clears it. find is synchronized so two callers do not both scan.
     */
    private static List<String> cached;

    private AnimalCatalog() {
    }

    static synchronized List<String> find(ServerLevel level, Collection<String> selected) {
        if (cached == null) {
            cached = scan(level);
        }

        // Selected ids are added even if the scan missed them, so a configured but unmatched id
        // stays visible. For example, cached [minecraft:pig] with selected [minecraft:cow,
        // minecraft:pig] returns [minecraft:cow, minecraft:pig].
        Set<String> all = new LinkedHashSet<>(cached);
        all.addAll(selected);
        return all.stream().sorted().toList();
    }

    // Lists every registered animal type that accepts at least one item as food.
    private static List<String> scan(ServerLevel level) {
        List<String> found = new ArrayList<>();

        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES) {
            Entity entity = null;

            try {
                entity = type.m_20615_(level);

                if (!(entity instanceof Animal animal)) {
                    continue;
                }

                if (!acceptsFood(animal)) {
                    continue;
                }

                ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
                if (id != null) {
                    found.add(id.toString());
                }
            } catch (Exception | LinkageError ignored) {
                // A broken modded entity must not stop the rest of the list.
            } finally {
                // Runs whether the type was kept, skipped or threw, so every created entity is
                // passed to m_146870_.
                if (entity != null) {
                    entity.m_146870_();
                }
            }
        }

        return found.stream().distinct().sorted().toList();
    }

    private static boolean acceptsFood(Animal animal) {
        for (Item item : ForgeRegistries.ITEMS) {
            // Air never yields a usable stack.
            if (item == Items.f_41852_) {
                continue;
            }

            // The first item whose stack passes the check returns true, and items whose check
            // throws count as not accepted.
            ItemStack stack = item.m_7968_();

            try {
                if (!stack.m_41619_() && animal.m_6898_(stack)) {
                    return true;
                }
            } catch (RuntimeException ignored) {
                // A modded animal or item may fail during the food check.
            }
        }

        return false;
    }
}
