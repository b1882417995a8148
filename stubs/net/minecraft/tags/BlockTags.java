// Stand-in for Minecraft's BlockTags: the four mineable tags.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

/**
 * These keys hold no registry, unlike Minecraft's TagKeys.
 */
public final class BlockTags {
    public static final TagKey<Block> f_144280_ = TagKey.create("minecraft:mineable/axe");
    public static final TagKey<Block> f_144281_ = TagKey.create("minecraft:mineable/hoe");
    public static final TagKey<Block> f_144282_ = TagKey.create("minecraft:mineable/pickaxe");
    public static final TagKey<Block> f_144283_ = TagKey.create("minecraft:mineable/shovel");

    private BlockTags() {
    }
}
