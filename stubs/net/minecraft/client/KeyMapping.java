// Stand-in for Minecraft's KeyMapping: counts presses of its key until they are consumed.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    final int key;
    int clicks;

    /**
     * Name and category are ignored here; the game registers each mapping by name.
     */
    public KeyMapping(String name, InputConstants.Type type, int key, String category) { this.key = key; }

    public boolean m_90859_() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }
}
