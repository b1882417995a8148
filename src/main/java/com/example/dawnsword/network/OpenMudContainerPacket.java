/*
 * Handles the client's request to open the mud container on the server. The packet has no payload,
 * so encode writes nothing and decode only builds a new instance. handle checks that the sender
 * wears mud essence armour. It then opens the menu and writes the capacity, count and creation
 * flag to the screen's extra data.
 */
package com.example.dawnsword.network;

import com.example.dawnsword.capability.MudData;
import com.example.dawnsword.equip.MudContainerMenu;
import com.example.dawnsword.items.armor.CreationMudArmorItem;
import com.example.dawnsword.items.armor.MudEssenceArmorItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

/**
 * 客户端 → 服务端：按 N 打开泥土容器。没有字段。
 */
public class OpenMudContainerPacket {

    public static void encode(OpenMudContainerPacket msg, FriendlyByteBuf buf) {
    }

    public static OpenMudContainerPacket decode(FriendlyByteBuf buf) {
        return new OpenMudContainerPacket();
    }

    public static void handle(OpenMudContainerPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The sender is read on the network thread and captured by the queued lambda; it is null
        // when the packet did not come from a player.
        ServerPlayer player = ctx.get().getSender();
        ctx.get().enqueueWork(() -> {
            // 未穿任何泥之精华盔甲则不打开
            if (player == null || !MudEssenceArmorItem.hasAnyMudEssenceArmor(player)) return;
            // The third argument writes extra data that the client menu reads when the screen
            // opens.
            NetworkHooks.openScreen(player,
                    new SimpleMenuProvider((id, inv, p) -> MudContainerMenu.createServerMenu(id, inv, p),
                            Component.m_237115_("container.dawnsword.mud_essence")),
                    buf -> {
                        // 与 createServerMenu 选同一套存储，按 buffer 构造函数的读取顺序写入
                        MudData data = MudData.get(player);
                        // Creation leggings switch both values to the creation storage: a wearer
                        // gets creation max capacity, creation dirt count and true, in that order.
                        boolean creation = CreationMudArmorItem.isWearingCreationLeggings(player);
                        buf.writeInt(creation ? data.getCreationMaxCapacity() : data.getMaxCapacity());
                        buf.writeInt(creation ? data.getCreationDirtCount() : data.getDirtCount());
                        buf.writeBoolean(creation);
                    });
        });
        ctx.get().setPacketHandled(true);
    }
}
