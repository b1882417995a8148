// Stand-in for Minecraft's ServerPlayer: the server's player, linked to its client player; opens menus and breaks blocks.
package net.minecraft.server.level;

import java.util.OptionalInt;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.network.NetworkHooks;

public class ServerPlayer extends Player {
    private LocalPlayer client;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    /** The client player this server player talks to, or null (host). */
    public LocalPlayer client() { return client; }

    public void connect(LocalPlayer client) {
        this.client = client;
        client.m_20084_(m_20148_());
        client.connectServer(this);
    }

    @Override
    public OptionalInt m_5893_(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        NetworkHooks.openScreen(this, provider);
        return f_36096_ == null ? OptionalInt.empty() : OptionalInt.of(f_36096_.f_38840_);
    }

    /** Start of a left click on a block: Forge's LeftClickBlock (host; ServerPlayerGameMode). */
    public void startDestroyBlock(BlockPos pos, Direction face) {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(this, pos, face));
    }

    /** Breaks a block as ServerPlayerGameMode.destroyBlock: BreakEvent, then the level's destroyBlock, with loot when harvestable (host). */
    public boolean destroyBlock(BlockPos pos) {
        ServerLevel level = (ServerLevel) m_9236_();
        BlockState state = level.m_8055_(pos);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, this))) return false;
        return level.m_46953_(pos, m_36298_(state), this);
    }
}
