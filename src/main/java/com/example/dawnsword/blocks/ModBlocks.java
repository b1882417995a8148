/*
 * Holds two deferred registers under the mod id, one for blocks and one for their block items. It
 * declares three blocks, each paired with an item of the same registry name. Item suppliers call
 * the block holder's get(), so they only work once the block register has been filled. Both
 * registers have to be attached to the mod event bus before any entry exists. DawnSwordTab also
 * reads ITEMS to fill the creative tab.
 */
package com.example.dawnsword.blocks;

import com.example.dawnsword.DawnSwordMod;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * 方块与方块物品注册表
 */
public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, DawnSwordMod.MOD_ID);
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, DawnSwordMod.MOD_ID);

    // 地心精华块
    public static final RegistryObject<Block> EARTH_ESSENCE_BLOCK = BLOCKS.register("earth_essence_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_60913_(5.0F, 6.0F)));
    /**
     * The item reuses the block's path as its id. Changing either string changes the id that saved
     * worlds refer to.
     */
    public static final RegistryObject<Item> EARTH_ESSENCE_BLOCK_ITEM = ITEMS.register("earth_essence_block",
            () -> new BlockItem(EARTH_ESSENCE_BLOCK.get(), new Item.Properties()));

    // 地心精华工作台
    public static final RegistryObject<Block> EARTH_ESSENCE_WORKBENCH = BLOCKS.register("earth_essence_workbench",
            EarthEssenceWorkbenchBlock::new);
    public static final RegistryObject<Item> EARTH_ESSENCE_WORKBENCH_ITEM = ITEMS.register("earth_essence_workbench",
            () -> new BlockItem(EARTH_ESSENCE_WORKBENCH.get(), new Item.Properties()));

    // 原初工作台
    public static final RegistryObject<Block> GENESIS_WORKBENCH = BLOCKS.register("genesis_workbench",
            GenesisWorkbenchBlock::new);
    public static final RegistryObject<Item> GENESIS_WORKBENCH_ITEM = ITEMS.register("genesis_workbench",
            () -> new BlockItem(GENESIS_WORKBENCH.get(), new Item.Properties()));
}
