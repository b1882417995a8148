/*
 * Client-to-server message with no payload: encode writes nothing and decode builds a new
 * instance. The queued handler looks for the mud essence staff in the main hand, then the off
 * hand, and passes the first match to MudEssenceStaffItem.toggleChainMining. Without a staff in
 * either hand it does nothing.
 */
package com.example.dawnsword.network;

import com.example.dawnsword.items.ModItems;
import com.example.dawnsword.items.staff.MudEssenceStaffItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * 客户端 → 服务端：切换手持法杖的连锁挖掘。没有字段。
 */
public class ChainMiningTogglePacket {

    public static void encode(ChainMiningTogglePacket msg, FriendlyByteBuf buf) {
    }

    public static ChainMiningTogglePacket decode(FriendlyByteBuf buf) {
        return new ChainMiningTogglePacket();
    }

    public static void handle(ChainMiningTogglePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The sender is read on the network thread before the work is queued and is null-checked
        // inside the task, which runs on the main server thread.
        ServerPlayer player = ctx.get().getSender();
        ctx.get().enqueueWork(() -> {
            if (player == null) return;
            // 主手优先，其次副手
            ItemStack staff = player.m_21205_();
            if (!staff.m_150930_(ModItems.MUD_ESSENCE_STAFF.get())) {
                staff = player.m_21206_();
                if (!staff.m_150930_(ModItems.MUD_ESSENCE_STAFF.get())) return;
            }
            MudEssenceStaffItem.toggleChainMining(player, staff);
        });
        ctx.get().setPacketHandled(true);
    }
}
