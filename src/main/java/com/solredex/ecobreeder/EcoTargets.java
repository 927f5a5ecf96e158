/*
 * Keeps the set of entity type ids the mod acts on and answers whether a given entity belongs to
 * it. The set starts from the built-in defaults and is replaced only when loadActive reads the
 * config, so until then enabled checks DEFAULT_ANIMALS. All ids pass through norm, so a bare name
 * gains the vanilla namespace.
 */
package com.solredex.ecobreeder;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.registries.ForgeRegistries;

public class EcoTargets {
    public static final List<String> DEFAULT_ANIMALS = List.of(
            "minecraft:cow", "minecraft:sheep", "minecraft:goat", "minecraft:pig", "minecraft:chicken",
            "minecraft:rabbit", "minecraft:horse", "minecraft:donkey", "minecraft:llama", "minecraft:wolf",
            "minecraft:cat", "minecraft:ocelot", "minecraft:fox", "minecraft:panda", "minecraft:camel");

    /**
     * Volatile and always replaced whole by an immutable copy, so a reader on another thread sees
     * either the old set or the new one, never a half-built one.
     */
    private static volatile Set<String> active = normalized(DEFAULT_ANIMALS);

    /**
     * Compares the registry key string of e.m_6095_() with the normalised set. A type with no
     * registry key (null) is never enabled.
     */
    public static boolean enabled(Entity e) {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_());
        return key != null && active.contains(key.toString());
    }

    public static void loadActive() {
        active = normalized(EcoConfig.ANIMALS.get());
    }

    /**
     * Reads the config afresh on each call without touching active, so the result can differ from
     * what enabled uses until loadActive runs.
     */
    public static List<String> configured() {
        return List.copyOf(normalized(EcoConfig.ANIMALS.get()));
    }

    // Ids without a namespace are read as vanilla ids.
    public static String norm(String id) {
        // Trimming first stops " cow " from becoming "minecraft: cow ". For example, " cow " gives
        // "minecraft:cow", while "examplemod:fox" is returned unchanged.
        id = id.trim();
        return id.indexOf(':') < 0 ? "minecraft:" + id : id;
    }

    /**
     * The LinkedHashSet drops duplicates that only match after normalising, such as "cow" and
     * "minecraft:cow". Set.copyOf then returns an immutable set whose iteration order is
     * unspecified.
     */
    private static Set<String> normalized(List<? extends String> list) {
        Set<String> out = new LinkedHashSet<>();
        for (String raw : list) out.add(norm(raw));
        return Set.copyOf(out);
    }
}
