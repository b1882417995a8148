// Stand-in for Minecraft's EntityGetter.
package net.minecraft.world.level;

import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
    List<Entity> getEntities();

    /**
     * Spectators are included here, while Minecraft's version leaves them out.
     */
    default <T extends Entity> List<T> m_45976_(Class<T> entityClass, AABB area) {
        return getEntities().stream().filter(e -> entityClass.isInstance(e) && e.m_20191_().m_82381_(area))
                .map(entityClass::cast).toList();
    }
}
