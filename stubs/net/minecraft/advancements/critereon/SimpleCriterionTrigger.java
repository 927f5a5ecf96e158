// Stand-in for Minecraft's SimpleCriterionTrigger: awards the advancements whose listening instances pass the test.
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerPlayer;

public abstract class SimpleCriterionTrigger<T extends SimpleCriterionTrigger.SimpleInstance> {
    private final Map<ServerPlayer, Map<String, T>> listeners = new HashMap<>();

    public abstract Codec<T> m_5868_();

    // What the player's advancements do for each criterion of an advancement not yet done.
    public void addPlayerListener(ServerPlayer player, String advancement, T instance) {
        listeners.computeIfAbsent(player, p -> new HashMap<>()).put(advancement, instance);
    }

    protected void m_66234_(ServerPlayer player, Predicate<T> test) {
        Map<String, T> mine = listeners.get(player);
        if (mine == null) return;
        mine.forEach((advancement, instance) -> {
            // Passing awards the whole advancement here; the game grants only that criterion.
            if (test.test(instance)) player.advancements.add(advancement);
        });
        player.advancements.forEach(mine::remove);
    }

    public interface SimpleInstance {
        Optional<ContextAwarePredicate> m_295156_();
    }
}
