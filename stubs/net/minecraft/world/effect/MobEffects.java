// Stand-in for Minecraft's MobEffects: the effects the mod applies and removes.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect f_19591_ = new MobEffect("minecraft:slow_falling");
    public static final MobEffect f_19605_ = new MobEffect("minecraft:regeneration");
    public static final MobEffect f_19606_ = new MobEffect("minecraft:resistance");
    public static final MobEffect f_19613_ = new MobEffect("minecraft:weakness");
    public static final MobEffect f_19617_ = new MobEffect("minecraft:absorption");

    private MobEffects() {
    }
}
