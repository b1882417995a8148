/*
 * Creates the staff channel and registers its one message, the chain-mining toggle, as id 0.
 */
package com.example.dawnsword.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * 法杖的网络通道。
 */
public class StaffNetwork {
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("dawnsword", "staff"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    public static void register() {
        // Id 0 must match on the client and the server.
        CHANNEL.registerMessage(0, ChainMiningTogglePacket.class,
                ChainMiningTogglePacket::encode, ChainMiningTogglePacket::decode, ChainMiningTogglePacket::handle);
    }
}
