/*
 * Splits its work across two event buses: the nested MOD-bus class registers KEY_OPEN_MUD, and the
 * FORGE-bus tick handler polls it. At the end phase of each client tick, if f_91074_ is set and
 * f_91080_ is null, every press queued since the last poll becomes one OpenMudContainerPacket sent
 * on MudNetwork.CHANNEL. The mapping has to be registered for the polling to see any presses.
 */
package com.example.dawnsword.client;

import com.example.dawnsword.network.MudNetwork;
import com.example.dawnsword.network.OpenMudContainerPacket;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * N 键打开泥土容器：每次按下向服务端发送一条打开消息。
 */
@Mod.EventBusSubscriber(modid = "dawnsword", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MudContainerKeyInput {

    public static final KeyMapping KEY_OPEN_MUD = new KeyMapping("key.dawnsword.open_mud", 78, "key.categories.dawnsword");

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91080_ != null) {
            return;
        }
        // Draining the queue in a loop sends one packet per press, so two presses landing within
        // the same tick send two packets.
        while (KEY_OPEN_MUD.m_90859_()) {
            MudNetwork.CHANNEL.sendToServer(new OpenMudContainerPacket());
        }
    }

    @Mod.EventBusSubscriber(modid = "dawnsword", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class KeyRegistration {
        @SubscribeEvent
        public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
            event.register(KEY_OPEN_MUD);
        }
    }
}
