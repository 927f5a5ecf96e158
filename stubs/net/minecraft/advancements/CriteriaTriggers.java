// Stand-in for Minecraft's CriteriaTriggers: the triggers by name.
package net.minecraft.advancements;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.critereon.SimpleCriterionTrigger;

public class CriteriaTriggers {
    private static final Map<String, SimpleCriterionTrigger<?>> TRIGGERS = new HashMap<>();

    public static <T extends SimpleCriterionTrigger<?>> T m_10595_(String name, T trigger) {
        // A repeated name overwrites here; the game rejects duplicates.
        TRIGGERS.put(name, trigger);
        return trigger;
    }

    public static SimpleCriterionTrigger<?> get(String name) { return TRIGGERS.get(name); }
}
