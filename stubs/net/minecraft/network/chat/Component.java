// Stand-in for Minecraft's Component: literal or translatable text, translated by Language.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.locale.Language;

public class Component {
    private final String text;
    private final Object[] args;
    private final boolean translatable;

    private Component(String text, Object[] args, boolean translatable) {
        this.text = text;
        this.args = args;
        this.translatable = translatable;
    }

    public static Component m_237115_(String key) { return new Component(key, new Object[0], true); }
    public static Component m_237110_(String key, Object... args) { return new Component(key, args, true); }
    public static Component m_237113_(String text) { return new Component(text, new Object[0], false); }
    public static Component m_237119_() { return m_237113_(""); }

    public String getString() {
        if (!translatable) return text;
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray();
        // String.format throws on a pattern such as %d, where the game shows the raw translated
        // text.
        return String.format(Language.get(text), shown);
    }
}
