/*
 * Entity class that adds no behavior of its own, so everything it does comes from Zombie.
 */
package com.example.dawnsword.darkknight;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

/**
 * 黑暗骑士克隆体：属性与行为同僵尸。
 */
public class DarkKnightCloneEntity extends Zombie {

    public DarkKnightCloneEntity(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }
}
