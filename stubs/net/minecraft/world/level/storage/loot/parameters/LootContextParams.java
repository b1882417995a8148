// Stand-in for Minecraft's LootContextParams.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public final class LootContextParams {
    public static final LootContextParam<Vec3> f_81460_ = new LootContextParam<>(new ResourceLocation("minecraft", "origin"));
    public static final LootContextParam<ItemStack> f_81463_ = new LootContextParam<>(new ResourceLocation("minecraft", "tool"));

    private LootContextParams() {
    }
}
