/*
 * Sets up the mud channel and gives its two messages ids in registration order: the
 * server-to-client data sync first, then the client-to-server open request.
 */
package com.example.dawnsword.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * 泥土系统的网络通道。
 */
public class MudNetwork {
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("dawnsword", "mud"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    public static void register() {
        // Post-increment gives SyncMudDataPacket id 0 and OpenMudContainerPacket id 1; reordering
        // these calls changes both ids, so both sides must run the same register.
        int id = 0;
        CHANNEL.registerMessage(id++, SyncMudDataPacket.class,
                SyncMudDataPacket::encode, SyncMudDataPacket::decode, SyncMudDataPacket::handle);
        CHANNEL.registerMessage(id++, OpenMudContainerPacket.class,
                OpenMudContainerPacket::encode, OpenMudContainerPacket::decode, OpenMudContainerPacket::handle);
    }
}
