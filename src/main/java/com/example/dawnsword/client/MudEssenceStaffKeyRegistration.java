/*
 * Declares the chain-mining toggle key under the mod's key category and registers it on the MOD
 * bus during key mapping registration; nothing in this class reads the key.
 */
package com.example.dawnsword.client;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 法杖连锁挖掘开关键（默认 G）。
 */
@Mod.EventBusSubscriber(modid = "dawnsword", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class MudEssenceStaffKeyRegistration {

    public static final KeyMapping KEY_TOGGLE_CHAIN =
            new KeyMapping("key.dawnsword.toggle_chain_mining", 71, "key.categories.dawnsword");

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(KEY_TOGGLE_CHAIN);
    }
}
