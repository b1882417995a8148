/*
 * Makes a block act as the entry point to the earth essence crafting menu. A right-click on the
 * server side opens a menu tied to the clicked level and position and records a player stat. On
 * the client side it only reports success. m_7246_ builds a new EarthEssenceCraftingMenu each time
 * a provider is opened.
 */
package com.example.dawnsword.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * 地心精华工作台：右键打开 EarthEssenceCraftingMenu。
 */
public class EarthEssenceWorkbenchBlock extends Block {

    public EarthEssenceWorkbenchBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60913_(2.5F, 6.0F));
    }

    @Override
    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
        // Each open gets a fresh EarthEssenceCraftingMenu built from the window id, the opener's
        // inventory and a level access bound to this exact level and position, under a translated
        // title.
        return new SimpleMenuProvider(
            (id, inventory, player) -> new EarthEssenceCraftingMenu(id, inventory, ContainerLevelAccess.m_39289_(level, pos)),
            Component.m_237115_("container.dawnsword.earth_essence_crafting")
        );
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                    InteractionHand hand, BlockHitResult hit) {
        // 仅服务端打开菜单
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        // The provider comes from the block state at this position and is handed to the player to
        // open. The stat is recorded only on this branch, so each open is counted once, not once
        // per side.
        player.m_5893_(state.m_60750_(level, pos));
        player.m_36220_(Stats.f_12967_);
        return InteractionResult.CONSUME;
    }
}
