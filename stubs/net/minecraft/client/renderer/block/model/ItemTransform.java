// Stand-in for Minecraft's ItemTransform: a display rotation (degrees), translation and scale.
package net.minecraft.client.renderer.block.model;

import org.joml.Quaternionf;
import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;

public record ItemTransform(Vector3f rotation, Vector3f translation, Vector3f scale) {
    public static final ItemTransform NO_TRANSFORM = new ItemTransform(new Vector3f(), new Vector3f(), new Vector3f(1, 1, 1));

    public void m_111763_(boolean leftHand, PoseStack poseStack) {
        if (this == NO_TRANSFORM) return;
        // The left hand mirrors x translation and the y/z rotations.
        float d = (float) Math.PI / 180F, s = leftHand ? -1 : 1;
        poseStack.m_252880_(s * translation.x(), translation.y(), translation.z());
        poseStack.m_252781_(new Quaternionf().rotationXYZ(rotation.x() * d, s * rotation.y() * d, s * rotation.z() * d));
        poseStack.m_85841_(scale.x(), scale.y(), scale.z());
    }
}
