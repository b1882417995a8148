// Stand-in for Minecraft's ModelManager: one baked model per location, made on first request.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ModelManager {
    private final Map<ResourceLocation, BakedModel> models = new HashMap<>();

    public BakedModel getModel(ResourceLocation location) {
        return models.computeIfAbsent(location, SimpleBakedModel::new);
    }
}
