// Stand-in for Minecraft's GuiGraphics: records the text and rectangles drawn, at absolute coordinates.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public record Text(String text, int x, int y, int color) {}
    public record Fill(int x1, int y1, int x2, int y2, int color) {}

    private final List<Text> texts = new ArrayList<>();
    private final List<Fill> fills = new ArrayList<>();
    private int offsetX, offsetY;

    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        if (text == null) return 0;
        // As vanilla, a colour without alpha bits is drawn opaque.
        texts.add(new Text(text, x + offsetX, y + offsetY, (color & 0xFC000000) == 0 ? color | 0xFF000000 : color));
        return x + font.m_92895_(text) + (dropShadow ? 1 : 0);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return m_280056_(font, text.getString(), x, y, color, dropShadow);
    }

    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) {
        fills.add(new Fill(Math.min(minX, maxX) + offsetX, Math.min(minY, maxY) + offsetY,
                Math.max(minX, maxX) + offsetX, Math.max(minY, maxY) + offsetY, color));
    }

    // Host: moves later drawing, as vanilla's pose translation does.
    public void translate(int dx, int dy) {
        offsetX += dx;
        offsetY += dy;
    }

    public List<String> texts() { return texts.stream().map(Text::text).toList(); }
    public List<Text> textDraws() { return texts; }
    public List<Fill> fills() { return fills; }
}
