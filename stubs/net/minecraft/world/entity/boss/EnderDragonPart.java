// Stand-in for Minecraft's EnderDragonPart: a dragon hitbox that passes hits to the dragon.
package net.minecraft.world.entity.boss;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraftforge.entity.PartEntity;

public class EnderDragonPart extends PartEntity<EnderDragon> {
    public EnderDragonPart(EnderDragon parent) {
        super(parent);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return getParent().m_6469_(source, amount);
    }
}
