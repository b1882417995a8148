/*
 * Each client tick, this reads a key binding and sends a ChainMiningTogglePacket over
 * StaffNetwork.CHANNEL, but only when the local player holds the mud essence staff in one of their
 * two hands. onClientTick drives the loop, and findStaffStack does the held-item check for it.
 */
package com.example.dawnsword.client;

import com.example.dawnsword.items.ModItems;
import com.example.dawnsword.network.ChainMiningTogglePacket;
import com.example.dawnsword.network.StaffNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dawnsword", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MudEssenceStaffKeyInput {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so each client tick is processed once and not twice.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        // mc.f_91074_ is passed to findStaffStack as the LocalPlayer, so a null value must stop
        // the tick before that call.
        if (mc.f_91074_ == null || mc.f_91080_ != null) {
            return;
        }

        // Loops until m_90859_ returns false, so several true results in one tick each send their
        // own packet. A result that comes while no staff is held hits continue and is used up
        // without sending.
        while (MudEssenceStaffKeyRegistration.KEY_TOGGLE_CHAIN.m_90859_()) {
            ItemStack staff = findStaffStack(mc.f_91074_);
            if (staff == null) continue;
            StaffNetwork.CHANNEL.sendToServer(new ChainMiningTogglePacket());
        }
    }

    private static ItemStack findStaffStack(LocalPlayer player) {
        // The main hand is checked before the off hand, so with a staff in both the main-hand
        // stack is returned; null means neither hand holds it.
        ItemStack main = player.m_21205_();
        if (main.m_150930_(ModItems.MUD_ESSENCE_STAFF.get())) return main;
        ItemStack off = player.m_21206_();
        if (off.m_150930_(ModItems.MUD_ESSENCE_STAFF.get())) return off;
        return null;
    }
}
