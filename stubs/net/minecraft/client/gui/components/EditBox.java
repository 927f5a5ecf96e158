// Stand-in for Minecraft's EditBox: a text field that tells its responder of each change and shows its hint while empty.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private Component hint;
    private Consumer<String> responder;
    private boolean editable = true;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_257771_(Component hint) { this.hint = hint; }
    public void m_94151_(Consumer<String> responder) { this.responder = responder; }
    public String m_94155_() { return value; }

    public void m_94144_(String value) {
        // No length limit here; the game cuts the value to its maximum, 32 by default.
        this.value = value;
        if (responder != null) responder.accept(value);
    }

    public void m_94186_(boolean editable) { this.editable = editable; }

    // A key typed while the box has focus.
    public void charTyped(char c) { if (editable) m_94144_(value + c); }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        String shown = value.isEmpty() && hint != null ? hint.getString() : value;
        g.m_280056_(font, font.m_92834_(shown, f_93618_ - 8), x + 4, y + (height - 8) / 2, 0xFFE0E0E0, true);
    }
}
