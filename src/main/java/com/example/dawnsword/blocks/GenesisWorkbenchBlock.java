/*
 * Block that opens GenesisCraftingMenu when used. The use handler returns early on one side and,
 * on the other, opens the menu supplied by m_7246_ and records a stat. Mining progress stays at
 * zero unless the held item is the mud essence staff.
 */
package com.example.dawnsword.blocks;

import com.example.dawnsword.items.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class GenesisWorkbenchBlock extends Block {

    public GenesisWorkbenchBlock() {
        super(BlockBehaviour.Properties.m_284310_()
            .m_60913_(50.0F, 1200.0F)
            .m_60918_(SoundType.f_154654_)
            .m_60999_());
    }

    /** Only breakable while holding the mud essence staff. */
    @Override
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        if (player.m_21205_().m_150930_(ModItems.MUD_ESSENCE_STAFF.get())) {
            return super.m_5880_(state, player, level, pos);
        }
        return 0.0F;
    }

    @Override
    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
        // Builds a new menu each time, with access bound to this block's level and position.
        // GenesisCraftingMenu.m_6875_ uses that access to check that the block is still present
        // and within a squared distance of 64.
        return new SimpleMenuProvider(
            (id, inventory, player) -> new GenesisCraftingMenu(id, inventory, ContainerLevelAccess.m_39289_(level, pos)),
            Component.m_237115_("container.dawnsword.genesis_crafting")
        );
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                    InteractionHand hand, BlockHitResult hit) {
        // Returns SUCCESS at once when level.f_46443_ is set, so the menu is opened and the stat
        // recorded only in the other case.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        player.m_5893_(state.m_60750_(level, pos));
        player.m_36220_(Stats.f_12967_);
        return InteractionResult.CONSUME;
    }
}
