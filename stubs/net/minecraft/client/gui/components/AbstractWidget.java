// Stand-in for Minecraft's AbstractWidget: a box with a message that answers clicks inside it while active.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected int x;
    protected int y;
    public int f_93618_;
    protected int height;
    public boolean f_93623_ = true;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.f_93618_ = width;
        this.height = height;
        this.message = message;
    }

    public void m_252865_(int x) { this.x = x; }
    public void m_253211_(int y) { this.y = y; }
    public void m_93666_(Component message) { this.message = message; }

    /**
     * Only the message is drawn, centred; the game's buttons also draw a background.
     */
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280653_(Minecraft.m_91087_().font, message, x + f_93618_ / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    /**
     * Unlike the game, a click plays no sound.
     */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!f_93623_ || button != 0 || !isMouseOver(mouseX, mouseY)) return false;
        onClick(mouseX, mouseY);
        return true;
    }

    protected boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + height;
    }

    protected void onClick(double mouseX, double mouseY) {}
}
