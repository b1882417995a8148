// Stand-in for Minecraft's BakedModel: a model's overrides and display transforms.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;

public interface BakedModel {
    ItemOverrides m_7343_();

    ItemTransforms m_7442_();
}
