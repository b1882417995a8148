// Stand-in for Minecraft's HoeItem: tills dirt, grass and paths into farmland.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Blocks;

public class HoeItem extends Item {
    public HoeItem(Tier tier, Properties properties) {
        super(properties.m_41499_(tier.getUses()));
    }

    @Override
    public net.minecraft.world.InteractionResult m_6225_(net.minecraft.world.item.context.UseOnContext context) {
        return ShovelItem.convert(context, Blocks.FARMLAND, Blocks.DIRT, Blocks.GRASS_BLOCK, Blocks.DIRT_PATH);
    }
}
