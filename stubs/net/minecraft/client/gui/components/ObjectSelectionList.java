// Stand-in for Minecraft's ObjectSelectionList: rows placed one under another, a click going to the row under the mouse.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> extends AbstractWidget {
    private final List<E> entries = new ArrayList<>();
    private final int itemHeight;

    public ObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, Component.m_237119_());
        this.itemHeight = itemHeight;
    }

    /**
     * Ignored here, and no background is drawn either way.
     */
    public void m_93488_(boolean renderBackground) {}
    protected void m_93516_() { entries.clear(); }

    protected int m_7085_(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    public List<E> m_6702_() { return entries; }
    public int m_5759_() { return 220; }
    protected int m_5756_() { return f_93618_ / 2 + 124; }
    private int rowLeft() { return x + f_93618_ / 2 - m_5759_() / 2 + 2; }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Rows are not scrolled here: they keep fixed places, even below the list's height, where
        // the game offsets them by its scroll amount.
        for (int i = 0; i < entries.size(); i++) {
            int top = y + 4 + i * itemHeight;
            // Hover depends on the mouse's height alone here, not on whether it is inside the
            // list's width.
            boolean hovered = mouseY >= top && mouseY < top + itemHeight;
            entries.get(i).m_6311_(g, i, top, rowLeft(), m_5759_(), itemHeight - 4, mouseX, mouseY, hovered, partialTick);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!isMouseOver(mouseX, mouseY) || mouseX < rowLeft() || mouseX >= rowLeft() + m_5759_()) return false;
        int index = (int) Math.floor((mouseY - y - 4) / itemHeight);
        return index >= 0 && index < entries.size() && entries.get(index).m_6375_(mouseX, mouseY, button);
    }

    public abstract static class Entry<E extends Entry<E>> {
        public abstract void m_6311_(GuiGraphics g, int index, int top, int left, int width, int height,
                                     int mouseX, int mouseY, boolean hovered, float partialTick);

        public boolean m_6375_(double mouseX, double mouseY, int button) { return false; }

        public abstract Component m_142172_();
    }
}
