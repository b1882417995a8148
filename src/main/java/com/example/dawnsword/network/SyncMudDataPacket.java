/*
 * Carries the mud values of both storages from server to client in a fixed 48-byte layout: four
 * ints and four longs. encode writes them in field order, decode reads them in the same order, and
 * handle copies them into the static client fields of MudData.
 */
package com.example.dawnsword.network;

import com.example.dawnsword.capability.MudData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * 服务端 → 客户端：两套泥土存储的容量、数量与紧急无敌时间。
 */
public class SyncMudDataPacket {
    private final int maxCapacity;
    private final int dirtCount;
    /**
     * The until values are compared against a time elsewhere; this class only carries them.
     */
    private final long emergencyUntil;
    private final long emergencyCooldownUntil;
    private final int creationMaxCapacity;
    private final int creationDirtCount;
    private final long creationEmergencyUntil;
    private final long creationEmergencyCooldownUntil;

    public SyncMudDataPacket(int maxCapacity, int dirtCount, long emergencyUntil, long emergencyCooldownUntil,
                             int creationMaxCapacity, int creationDirtCount,
                             long creationEmergencyUntil, long creationEmergencyCooldownUntil) {
        this.maxCapacity = maxCapacity;
        this.dirtCount = dirtCount;
        this.emergencyUntil = emergencyUntil;
        this.emergencyCooldownUntil = emergencyCooldownUntil;
        this.creationMaxCapacity = creationMaxCapacity;
        this.creationDirtCount = creationDirtCount;
        this.creationEmergencyUntil = creationEmergencyUntil;
        this.creationEmergencyCooldownUntil = creationEmergencyCooldownUntil;
    }

    /**
     * Order is int, int, long, long for the normal storage, then the same for the creation
     * storage: 4+4+8+8 = 24 bytes each, 48 in all.
     */
    public static void encode(SyncMudDataPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.maxCapacity);
        buf.writeInt(msg.dirtCount);
        buf.writeLong(msg.emergencyUntil);
        buf.writeLong(msg.emergencyCooldownUntil);
        buf.writeInt(msg.creationMaxCapacity);
        buf.writeInt(msg.creationDirtCount);
        buf.writeLong(msg.creationEmergencyUntil);
        buf.writeLong(msg.creationEmergencyCooldownUntil);
    }

    public static SyncMudDataPacket decode(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so each read fills the constructor parameter in
        // the same position that encode wrote it.
        return new SyncMudDataPacket(buf.readInt(), buf.readInt(), buf.readLong(), buf.readLong(),
                buf.readInt(), buf.readInt(), buf.readLong(), buf.readLong());
    }

    /**
     * The client fields are static, so each packet replaces the previous values wholesale rather
     * than merging with them.
     */
    public static void handle(SyncMudDataPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // 客户端：写入 MudScreen 与护腿 tooltip 读取的静态值
        ctx.get().enqueueWork(() -> {
            MudData.CLIENT_MAX_CAPACITY = msg.maxCapacity;
            MudData.CLIENT_DIRT_COUNT = msg.dirtCount;
            MudData.CLIENT_EMERGENCY_UNTIL = msg.emergencyUntil;
            MudData.CLIENT_EMERGENCY_COOLDOWN_UNTIL = msg.emergencyCooldownUntil;
            MudData.CLIENT_CREATION_MAX_CAPACITY = msg.creationMaxCapacity;
            MudData.CLIENT_CREATION_DIRT_COUNT = msg.creationDirtCount;
            MudData.CLIENT_CREATION_EMERGENCY_UNTIL = msg.creationEmergencyUntil;
            MudData.CLIENT_CREATION_EMERGENCY_COOLDOWN_UNTIL = msg.creationEmergencyCooldownUntil;
        });
        ctx.get().setPacketHandled(true);
    }
}
