// Stand-in for Minecraft's LevelAccessor.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelAccessor extends LevelReader, LevelWriter, EntityGetter {
    void levelEvent(int type, BlockPos pos, int data);

    default void m_46796_(int type, BlockPos pos, int data) {
        levelEvent(type, pos, data);
    }
}
