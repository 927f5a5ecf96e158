// Stand-in for Minecraft's GuiGraphics: records where each text is drawn, so that a screen can be read as text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public record Text(String text, int x, int y) {}

    public final List<Text> texts = new ArrayList<>();

    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        m_280137_(font, text.getString(), centerX, y, color);
    }

    public void m_280137_(Font font, String text, int centerX, int y, int color) {
        m_280056_(font, text, centerX - font.width(text) / 2, y, color, true);
    }

    public void m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public void m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        if (!text.isEmpty()) texts.add(new Text(text, x, y));
    }

    /**
     * Fills draw and record nothing here, unlike the game, which paints the rectangle.
     */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {}

    // The screen as lines: texts at the same height, left to right.
    public List<String> lines() {
        Map<Integer, List<Text>> rows = texts.stream().collect(Collectors.groupingBy(Text::y, TreeMap::new, Collectors.toList()));
        return rows.values().stream()
                .map(row -> row.stream().sorted(Comparator.comparingInt(Text::x)).map(Text::text).collect(Collectors.joining(" ")))
                .toList();
    }
}
