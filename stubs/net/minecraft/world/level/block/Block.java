// Stand-in for Minecraft's Block: a block type with one default state, its tags and its item.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private static final List<BlockState> STATE_IDS = new ArrayList<>();
    /** Block tags this block is in (host). */
    public final Set<TagKey<Block>> tags = new HashSet<>();
    private final BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        this.defaultState = new BlockState(this);
        STATE_IDS.add(defaultState);
    }

    public final BlockState m_49966_() { return defaultState; }

    public static int m_49956_(BlockState state) { return state == null ? 0 : Math.max(0, STATE_IDS.indexOf(state)); }

    @Override
    public Item m_5456_() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }

    public String m_7705_() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return id == null ? "block.unregistered" : "block." + id.getNamespace() + "." + id.getPath();
    }

    /**
     * Gives the bare registry id, such as minecraft:stone, unlike Minecraft, whose Block prints
     * Block{minecraft:stone}; an unregistered block falls back to Object's toString.
     */
    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return id == null ? super.toString() : id.toString();
    }
}
