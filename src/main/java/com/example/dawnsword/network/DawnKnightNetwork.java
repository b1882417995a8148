/*
 * Copies a player's two knight compound tags from server-side persistent data into the client
 * player's persistent data. send reads the sub-tags stored under DarkKnightPlayerData.TAG_NAME and
 * DawnKnightPlayerData.TAG_NAME and sends them to that one player. onPlayerLoggedIn calls send at
 * login. On the client, handle writes both tags back under the same keys. register must run before
 * any send so that id 0 is known on the channel.
 */
package com.example.dawnsword.network;

import com.example.dawnsword.darkknight.DarkKnightPlayerData;
import com.example.dawnsword.dawnknight.DawnKnightPlayerData;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * 骑士数据同步：把玩家的两个骑士复合标签送到客户端，供 HUD 绘制。
 * 玩家登录时与 DarkKnightPlayerData.save 时发送。
 */
@Mod.EventBusSubscriber(modid = "dawnsword")
public class DawnKnightNetwork {
    /**
     * Both predicates below test the peer's version against this string, so a peer reporting
     * anything other than "1" is rejected.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("dawnsword", "knight"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    /**
     * Id 0 is the only message here; the client and server must register it with the same id.
     */
    public static void register() {
        CHANNEL.registerMessage(0, SyncKnightDataPacket.class,
                SyncKnightDataPacket::encode, SyncKnightDataPacket::decode, SyncKnightDataPacket::handle);
    }

    public static void send(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        // The PLAYER distributor sends the packet only to this player, not to everyone online.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncKnightDataPacket(
                data.m_128469_(DarkKnightPlayerData.TAG_NAME), data.m_128469_(DawnKnightPlayerData.TAG_NAME)));
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only the ServerPlayer instance has authoritative data to send; any other entity type is
        // skipped.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            send(serverPlayer);
        }
    }

    /** 服务端 → 客户端：黑暗骑士与黎明骑士两个复合标签。 */
    public static class SyncKnightDataPacket {
        private final CompoundTag darkKnight;
        private final CompoundTag dawnKnight;

        public SyncKnightDataPacket(CompoundTag darkKnight, CompoundTag dawnKnight) {
            this.darkKnight = darkKnight;
            this.dawnKnight = dawnKnight;
        }

        public static void encode(SyncKnightDataPacket msg, FriendlyByteBuf buf) {
            // Dark is written first and dawn second; decode reads them back in that order, so
            // changing one side alone would swap the two tags.
            buf.m_130079_(msg.darkKnight);
            buf.m_130079_(msg.dawnKnight);
        }

        public static SyncKnightDataPacket decode(FriendlyByteBuf buf) {
            return new SyncKnightDataPacket(buf.m_130260_(), buf.m_130260_());
        }

        public static void handle(SyncKnightDataPacket msg, Supplier<NetworkEvent.Context> ctx) {
            // The store is queued onto the game thread because handle itself is called from the
            // network thread.
            ctx.get().enqueueWork(() -> {
                LocalPlayer player = Minecraft.m_91087_().f_91074_;
                // When there is no client player, the packet's data is dropped and not kept for
                // later.
                if (player == null) return;
                player.getPersistentData().m_128365_(DarkKnightPlayerData.TAG_NAME, msg.darkKnight);
                player.getPersistentData().m_128365_(DawnKnightPlayerData.TAG_NAME, msg.dawnKnight);
            });
            // Handled is set at once, before the queued work runs.
            ctx.get().setPacketHandled(true);
        }
    }
}
