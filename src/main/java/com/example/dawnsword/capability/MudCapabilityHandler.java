/*
 * Attaches one MudData instance to each player entity when it is created and exposes it through
 * the MUD_DATA capability. The same instance backs both the capability lookup and the NBT hooks.
 * What is read from a save is therefore what later lookups return, and changes made through the
 * capability are what gets written back. Other entities are skipped at once.
 */
package com.example.dawnsword.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 把 MudData 作为 capability 挂到每个玩家身上，并随玩家一起存读。
 */
@Mod.EventBusSubscriber(modid = "dawnsword")
public class MudCapabilityHandler {

    public static final Capability<MudData> MUD_DATA = CapabilityManager.get(new CapabilityToken<>() {});

    /**
     * Key under which this provider's NBT is stored with the player; it has to stay the same for
     * existing saved data to load back into MudData.
     */
    private static final ResourceLocation MUD_DATA_ID = new ResourceLocation("dawnsword", "mud_data");

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (!(event.getObject() instanceof Player)) return;
        MudData data = new MudData();
        LazyOptional<MudData> lazy = LazyOptional.of(() -> data);
        event.addCapability(MUD_DATA_ID, new ICapabilitySerializable<CompoundTag>() {
            @Override
            public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
                // Returns the lazy optional only when asked for MUD_DATA and an empty one for any
                // other capability; the side argument is ignored.
                return MUD_DATA.orEmpty(cap, lazy);
            }

            @Override
            public CompoundTag serializeNBT() {
                return data.serialize();
            }

            @Override
            public void deserializeNBT(CompoundTag tag) {
                data.deserialize(tag);
            }
        });
    }
}
