// Stand-in for Minecraft's CompoundTag: named values; a missing key reads as empty or false.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128359_(String key, String value) { values.put(key, value); }
    public void m_128379_(String key, boolean value) { values.put(key, value); }
    public void put(String key, Tag value) { values.put(key, value); }
    public boolean m_128441_(String key) { return values.containsKey(key); }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }

    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag t ? t : new CompoundTag();
    }

    /**
     * Shallow here: nested compounds are replaced, not merged or copied as the game's merge does.
     */
    public void merge(CompoundTag other) { values.putAll(other.values); }
    public void m_128473_(String key) { values.remove(key); }
}
