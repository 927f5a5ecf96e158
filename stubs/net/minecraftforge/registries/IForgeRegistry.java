// Stand-in for Forge's IForgeRegistry: entries by id, in registration order.
package net.minecraftforge.registries;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<T> implements Registry<T>, Iterable<T> {
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    /**
     * Forge's register returns void; this one hands back the value for DeferredRegister to store.
     */
    public <V extends T> V register(ResourceLocation id, V value) {
        entries.put(id, value);
        return value;
    }

    public ResourceLocation getKey(T value) {
        for (Map.Entry<ResourceLocation, T> e : entries.entrySet()) { if (e.getValue() == value) return e.getKey(); }
        return null;
    }

    public T getValue(ResourceLocation id) { return entries.get(id); }
    public boolean containsKey(ResourceLocation id) { return entries.containsKey(id); }

    @Override
    public Iterator<T> iterator() { return entries.values().iterator(); }
}
