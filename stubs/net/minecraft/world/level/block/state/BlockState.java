// Stand-in for Minecraft's BlockState: a block's single state (no properties in this host).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class BlockState extends BlockBehaviour.BlockStateBase {
    public BlockState(Block block) {
        super(block);
    }

    @Override
    public String toString() { return "Block{" + m_60734_() + "}"; }
}
