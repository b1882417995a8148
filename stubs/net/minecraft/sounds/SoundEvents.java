// Stand-in for Minecraft's SoundEvents: the sounds the mod and host play.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11679_ = of("item.armor.equip_netherite");
    public static final SoundEvent f_11893_ = of("entity.ender_dragon.flap");
    /** Host: the sound of a hoe tilling or a shovel flattening. */
    public static final SoundEvent TOOL_USE = of("item.hoe.till");

    private SoundEvents() {
    }

    private static SoundEvent of(String id) {
        return new SoundEvent(new ResourceLocation("minecraft", id));
    }
}
