// Stand-in for Forge's IGuiOverlay: the drawing code of a HUD overlay (vanilla's own are not drawn here).
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.gui.GuiGraphics;

@FunctionalInterface
public interface IGuiOverlay {
    void render(GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight);
}
