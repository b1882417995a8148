// Stand-in for Minecraft's ItemTags.
package net.minecraft.tags;

import net.minecraft.world.item.Item;

public final class ItemTags {
    /**
     * Holds no registry, unlike Minecraft's TagKey.
     */
    public static final TagKey<Item> f_13182_ = TagKey.create("minecraft:logs");

    private ItemTags() {
    }
}
