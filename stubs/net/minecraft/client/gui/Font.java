// Stand-in for Minecraft's Font: text width at 6 px per character, § formatting codes not counted.
package net.minecraft.client.gui;

public class Font {
    public int m_92895_(String text) {
        int chars = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7') {
                if (i + 1 >= text.length()) break;
                i++;
            } else if (!Character.isLowSurrogate(c)) {
                chars++;
            }
        }
        return chars * 6;
    }
}
