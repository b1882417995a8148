// Stand-in for Minecraft's client singleton: window, font, level, player, open screen, renderers, key mappings.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;

    public final Font f_91062_ = new Font();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private final Window window;
    private final ModelManager modelManager = new ModelManager();
    private final ItemRenderer itemRenderer = new ItemRenderer(modelManager);

    private Minecraft(Window window) {
        this.window = window;
    }

    public static Minecraft init(Window window) {
        return instance = new Minecraft(window);
    }

    public static Minecraft m_91087_() { return instance; }
    public Window m_91268_() { return window; }
    public ItemRenderer m_91291_() { return itemRenderer; }
    public ModelManager m_91304_() { return modelManager; }

    // Closing a container screen (null) leaves the menu to the caller, as LocalPlayer.closeContainer does.
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    public void tick() {
        // Only the Forge start and end events fire; Minecraft runs the game tick between them.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    // One frame: the HUD overlays in order (Post event after each), then the open screen on top.
    public GuiGraphics renderFrame() {
        GuiGraphics graphics = new GuiGraphics();
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            // Only Post is posted, with partial tick 0; Forge also posts a cancellable Pre per
            // overlay.
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(window, graphics, 0F, overlay.type()));
        }
        if (f_91080_ != null) f_91080_.m_88315_(graphics, 0, 0, 0F);
        return graphics;
    }
}
