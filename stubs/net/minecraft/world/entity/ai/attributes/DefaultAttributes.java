// Stand-in for Minecraft's DefaultAttributes: attribute sets of vanilla kinds plus those from EntityAttributeCreationEvent.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

public final class DefaultAttributes {
    /** Filled by the host loader from EntityAttributeCreationEvent. */
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> MODDED = new HashMap<>();

    private DefaultAttributes() {
    }

    public static AttributeSupplier m_22297_(EntityType<?> type) {
        if (type == EntityType.PLAYER) return Player.m_36340_().m_22265_();
        if (type == EntityType.ZOMBIE) return Zombie.m_34328_().m_22265_();
        if (type == EntityType.ENDER_DRAGON) return Mob.m_21552_().m_22268_(Attributes.f_22276_, 200.0).m_22265_();
        AttributeSupplier s = MODDED.get(type);
        if (s == null) throw new IllegalStateException("No attributes registered for " + type);
        return s;
    }
}
