// Stand-in for Minecraft's SimpleBakedModel: a model known by its location, with no overrides and no transforms.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.resources.ResourceLocation;

public class SimpleBakedModel implements BakedModel {
    private final ResourceLocation location;

    public SimpleBakedModel(ResourceLocation location) {
        this.location = location;
    }

    @Override public ItemOverrides m_7343_() { return ItemOverrides.EMPTY; }
    @Override public ItemTransforms m_7442_() { return ItemTransforms.NO_TRANSFORMS; }
    @Override public String toString() { return location.toString(); }
}
