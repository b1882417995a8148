// Stand-in for Minecraft's Items: the vanilla items the mod names, registered under minecraft:.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    public static final Item AIR = register("air", new BlockItem(Blocks.AIR, new Item.Properties()));
    public static final Item f_42329_ = block("dirt", Blocks.DIRT);
    public static final Item f_41905_ = block("stone", Blocks.STONE);
    public static final Item f_41837_ = block("oak_log", Blocks.OAK_LOG);
    public static final Item GRASS_BLOCK = block("grass_block", Blocks.GRASS_BLOCK);
    public static final Item HAY_BLOCK = block("hay_block", Blocks.HAY_BLOCK);
    /**
     * These are plain items with no block behind them in this stub, while in Minecraft each is a
     * BlockItem that places its block.
     */
    public static final Item f_41959_ = plain("diamond_block");
    public static final Item f_41960_ = plain("crafting_table");
    public static final Item f_41999_ = plain("obsidian");
    public static final Item f_42048_ = plain("netherrack");
    public static final Item f_42102_ = plain("end_stone");
    public static final Item f_42157_ = plain("quartz_block");
    public static final Item DIAMOND = plain("diamond");
    public static final Item f_42389_ = register("diamond_shovel", new ShovelItem(Tiers.DIAMOND, new Item.Properties()));
    public static final Item f_42397_ = register("netherite_hoe", new HoeItem(Tiers.NETHERITE, new Item.Properties()));

    static {
        f_41837_.tags.add(ItemTags.f_13182_);
    }

    private Items() {
    }

    private static Item plain(String name) {
        return register(name, new Item(new Item.Properties()));
    }

    private static Item block(String name, Block block) {
        return register(name, new BlockItem(block, new Item.Properties()));
    }

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
