// Stand-in for Minecraft's BlockEntityRenderDispatcher: a constructor parameter type only.
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher {
}
