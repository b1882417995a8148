// Stand-in for Minecraft's EntityType: factory and hitbox of an entity kind.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /** The player's type (host). */
    public static final EntityType<net.minecraft.world.entity.player.Player> PLAYER =
            new EntityType<>(null, 0.6F, 1.8F);
    /** Item entities (host). */
    public static final EntityType<net.minecraft.world.entity.item.ItemEntity> ITEM =
            new EntityType<>(null, 0.25F, 0.25F);
    /** Vanilla zombies (host). */
    public static final EntityType<net.minecraft.world.entity.monster.Zombie> ZOMBIE =
            new EntityType<>(net.minecraft.world.entity.monster.Zombie::new, 0.6F, 1.95F);
    /** The vanilla ender dragon (host). */
    public static final EntityType<net.minecraft.world.entity.boss.enderdragon.EnderDragon> ENDER_DRAGON =
            new EntityType<>(net.minecraft.world.entity.boss.enderdragon.EnderDragon::new, 16.0F, 8.0F);

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;

    private EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    public T m_20615_(Level level) { return factory.create(this, level); }
    public float width() { return width; }
    public float height() { return height; }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Tracking range and update interval are ignored; vanilla keeps both on the built type.
         */
        public Builder<T> m_20702_(int chunks) { return this; }
        public Builder<T> m_20717_(int ticks) { return this; }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, width, height);
        }
    }
}
