// Stand-in for Minecraft's MutableComponent: literal or translated text with a style prefix.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String literal;
    private final String key;
    private final Object[] args;
    private String style = "";

    MutableComponent(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        style += format;
        return this;
    }

    /** The translation key, or null for literal text (host). */
    public String getKey() { return key; }

    /** Plain text with the style codes in front (host; § codes kept as vanilla strings keep them). */
    @Override
    public String getString() {
        if (literal != null) return style + literal;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
        }
        String pattern = Language.get(key);
        try {
            return style + (args.length == 0 ? pattern : String.format(pattern, shown));
        } catch (java.util.IllegalFormatException e) {
            return style + pattern;
        }
    }

    @Override
    public String toString() { return getString(); }
}
