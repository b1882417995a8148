// Stand-in for Minecraft's DamageSources: factory of the damage sources used here.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSources {
    public DamageSource m_269374_(Entity source) { return new DamageSource(DamageTypes.THORNS, source); }
    public DamageSource m_287172_() { return new DamageSource(DamageTypes.GENERIC_KILL, null); }
    /**
     * These build a fresh source on each call, whereas vanilla returns one cached instance for
     * each of these types.
     */
    public DamageSource generic() { return new DamageSource(DamageTypes.GENERIC, null); }
    public DamageSource fall() { return new DamageSource(DamageTypes.FALL, null); }
    public DamageSource fellOutOfWorld() { return new DamageSource(DamageTypes.f_268724_, null); }
    public DamageSource playerAttack(Entity player) { return new DamageSource(DamageTypes.PLAYER_ATTACK, player); }
    public DamageSource mobAttack(Entity mob) { return new DamageSource(DamageTypes.MOB_ATTACK, mob); }
}
