// Stand-in for Minecraft's TagKey: a named tag; membership is held by the host's items and blocks.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location) {
    public static <T> TagKey<T> create(String id) {
        return new TagKey<>(new ResourceLocation(id));
    }
}
