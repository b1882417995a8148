// Stand-in for Minecraft's LocalPlayer: the client's own player, linked to its server player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private ServerPlayer server;

    public LocalPlayer(ClientLevel level, String name) {
        super(level, name);
    }

    /** The integrated server's player for this client (host). */
    public ServerPlayer serverPlayer() { return server; }

    public void connectServer(ServerPlayer server) { this.server = server; }
}
