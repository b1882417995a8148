// Stand-in for Minecraft's Blocks: the vanilla blocks the mod's jobs touch, with their mineable tags.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
    public static final Block AIR = register("air", 0.0F, false, null);
    public static final Block STONE = register("stone", 1.5F, true, BlockTags.f_144282_);
    public static final Block DIRT = register("dirt", 0.5F, false, BlockTags.f_144283_);
    public static final Block GRASS_BLOCK = register("grass_block", 0.6F, false, BlockTags.f_144283_);
    public static final Block FARMLAND = register("farmland", 0.6F, false, BlockTags.f_144283_);
    public static final Block DIRT_PATH = register("dirt_path", 0.65F, false, BlockTags.f_144283_);
    public static final Block OAK_LOG = register("oak_log", 2.0F, false, BlockTags.f_144280_);
    public static final Block HAY_BLOCK = register("hay_block", 0.5F, false, BlockTags.f_144281_);
    public static final Block BEDROCK = register("bedrock", -1.0F, false, null);

    private Blocks() {
    }

    private static Block register(String name, float hardness, boolean needsTool, TagKey<Block> tag) {
        Properties p = Properties.m_284310_().m_60978_(hardness);
        Block block = new Block(needsTool ? p.m_60999_() : p);
        // Each block gets at most one tag here, fixed in code, while Minecraft fills block tags
        // from data packs and puts dirt and grass in several.
        if (tag != null) block.tags.add(tag);
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
