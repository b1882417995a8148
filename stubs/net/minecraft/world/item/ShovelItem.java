// Stand-in for Minecraft's ShovelItem: flattens grass and dirt into a dirt path.
package net.minecraft.world.item;

import java.util.Arrays;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class ShovelItem extends Item {
    public ShovelItem(Tier tier, Properties properties) {
        super(properties.m_41499_(tier.getUses()));
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        // Only grass and dirt become a path in this stub, while Minecraft's shovel also flattens
        // podzol, mycelium, coarse and rooted dirt and puts out lit campfires.
        return convert(context, Blocks.DIRT_PATH, Blocks.GRASS_BLOCK, Blocks.DIRT);
    }

    /** Vanilla's tool conversion: not from below, only with air above; the server sets the block and wears the tool. */
    static InteractionResult convert(UseOnContext context, Block result, Block... from) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        Block clicked = level.m_8055_(pos).m_60734_();
        if (context.m_43719_() == Direction.DOWN || !level.m_8055_(pos.m_7494_()).m_60713_(Blocks.AIR)
                || Arrays.stream(from).noneMatch(b -> b == clicked)) {
            return InteractionResult.PASS;
        }
        Player player = context.m_43723_();
        level.m_6263_(player, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), net.minecraft.sounds.SoundEvents.TOOL_USE,
                net.minecraft.sounds.SoundSource.BLOCKS, 1.0F, 1.0F);
        if (!level.f_46443_) {
            level.m_46597_(pos, result.m_49966_());
            if (player != null) context.m_43722_().m_41622_(1, player, p -> p.m_21190_(context.m_43724_()));
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
