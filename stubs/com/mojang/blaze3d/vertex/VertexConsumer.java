// Stand-in for Minecraft's VertexConsumer: the buffer a model would be drawn into (nothing is drawn).
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
