// Host stand-in: one play session of the loaded mod: an integrated server level and a client level with one player each side.
package stubhost;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public final class Session {
    public final Loader loader = Loader.load();
    public final ServerLevel server = new ServerLevel();
    public final ClientLevel client = new ClientLevel();
    public final Minecraft mc = Minecraft.m_91087_();
    public final ServerPlayer player = new ServerPlayer(server, "Dev");
    public final LocalPlayer localPlayer = new LocalPlayer(client, "Dev");

    /** Starts the levels, joins the player on both sides and posts PlayerLoggedInEvent. */
    public Session() {
        mc.f_91080_ = null;
        mc.f_91073_ = client;
        mc.f_91074_ = localPlayer;
        player.connect(localPlayer);
        server.m_7967_(player);
        client.m_7967_(localPlayer);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** Runs game ticks: the server tick (its level and players), then the client tick and its level. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            server.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
            mc.tick();
            client.tick();
        }
    }

    /** Draws one frame: the HUD overlays and the open screen. */
    public GuiGraphics frame() {
        return mc.renderFrame();
    }

    /** Runs a command as the player, or from the console when asPlayer is false; returns the source with its feedback. */
    public CommandSourceStack command(String input, boolean asPlayer) throws CommandSyntaxException {
        CommandSourceStack source = new CommandSourceStack(server, asPlayer ? player : null);
        loader.commands.execute(input, source);
        return source;
    }
}
