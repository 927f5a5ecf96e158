/*
 * Builds the SERVER config spec once in a static initialiser. It defines a list of entity ids,
 * checked element by element with validId and defaulting to EcoTargets.DEFAULT_ANIMALS, and a
 * boolean toggle that defaults to true. SPEC is built last so it contains both values, and
 * EcoBreederMod hands it to the loader.
 */
package com.solredex.ecobreeder;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class EcoConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.BooleanValue PLAYER_EASTER_EGG;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ANIMALS;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        // defineListAllowEmpty accepts an empty list, which leaves no animal handled rather than
        // falling back to the defaults.
        ANIMALS = b.comment(
                "Animals handled by EcoBreeder. Add entity ids here to give other animals gender, breeding rules, breeding tag support, and shears castration.",
                "Animals not listed here are ignored by EcoBreeder.",
                "Chickens support gender and breeding tags, but cannot be castrated.",
                "Only animal entities that already have normal breeding behavior are good candidates.",
                "Use full ids like minecraft:cow or examplemod:animal_name.",
                "For vanilla animals, cow also works and will be read as minecraft:cow.",
                "Edit this file while the world/server is stopped, then start it again.")
          .defineListAllowEmpty(List.of("animals"), EcoTargets.DEFAULT_ANIMALS, EcoConfig::validId);
        PLAYER_EASTER_EGG = b.comment("Allow shears right-click on players to drop animal_testicle. Requires PvP and an operator.")
          .define("playerEasterEgg", true);
        SPEC = b.build();
    }

    /**
     * Accepts a string that, once trimmed, is a lowercase namespace with an optional ":path" part.
     * For example, "cow" and "minecraft:cow" pass, while "Minecraft:Cow" and "a:b:c" fail.
     * Non-strings and blank strings are rejected. Trimming applies only to the check, so a padded
     * entry passes here and is trimmed later by EcoTargets.norm.
     */
    private static boolean validId(Object obj) {
        if (!(obj instanceof String s)) return false;
        s = s.trim();
        if (s.isEmpty()) return false;
        return s.matches("[a-z0-9_.-]+(:[a-z0-9_/.-]+)?");
    }
}
