// Stand-in for Minecraft's ItemTransforms: the display transform per context (all identity here).
package net.minecraft.client.renderer.block.model;

import net.minecraft.world.item.ItemDisplayContext;

public class ItemTransforms {
    public static final ItemTransforms NO_TRANSFORMS = new ItemTransforms();

    public ItemTransform m_269404_(ItemDisplayContext displayContext) {
        return ItemTransform.NO_TRANSFORM;
    }
}
