/*
 * Renders the mud essence staff item with a bob in hand, a spin in NORMAL form and a short grow-in
 * scale just after a form switch, then leaves the actual drawing to the item renderer. The static
 * RENDERING flag splits each render into two calls. The outer call applies the transforms and
 * calls m_269128_, which calls back into this method. The inner call finds the flag set and draws
 * the baked STAFF_MODEL directly. The private constructor makes INSTANCE the only object.
 */
package com.example.dawnsword.client.render;

import com.example.dawnsword.items.staff.StaffForm;
import com.example.dawnsword.items.staff.StaffNbt;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class MudEssenceStaffRenderer extends BlockEntityWithoutLevelRenderer {
    private static final ResourceLocation STAFF_MODEL = new ResourceLocation("dawnsword", "item/mud_essence_staff");
    /**
     * Shared by every call and set only around the outer m_269128_ call, so the nested call takes
     * the direct-draw branch instead of recursing again.
     */
    private static boolean RENDERING = false;

    public static final MudEssenceStaffRenderer INSTANCE = new MudEssenceStaffRenderer();

    private MudEssenceStaffRenderer() {
        super(null, null);
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack,
            MultiBufferSource bufferSource, int combinedLight, int combinedOverlay) {
        // This outer push pairs with the final pop. The float and switch transforms are applied
        // once, by the outer call, before it hands the stack to the item renderer.
        poseStack.m_85836_();

        if (!RENDERING) {
            applyFloatingTransform(poseStack, displayContext, stack);
            applySwitchAnimation(poseStack, stack);
            RENDERING = true;
            try {
                Minecraft.m_91087_().m_91291_().m_269128_(
                        stack,
                        displayContext,
                        combinedLight,
                        combinedOverlay,
                        poseStack,
                        bufferSource,
                        null,
                        0);
            } finally {
                // Reset in finally so that an exception while drawing cannot leave the flag set; a
                // stuck flag would send every later call down the inner branch without transforms.
                RENDERING = false;
            }
        } else {
            // 重入时直接渲染烘焙模型，避免再次进入本渲染器
            Minecraft mc = Minecraft.m_91087_();
            ItemRenderer itemRenderer = mc.m_91291_();
            BakedModel model = mc.m_91304_().getModel(STAFF_MODEL);
            // The model's m_7343_ may choose a different model for this stack, and a null result
            // falls back to the base STAFF_MODEL.
            BakedModel bakedModel = model.m_7343_().m_173464_(model, stack, mc.f_91073_, null, 0);
            if (bakedModel == null) {
                bakedModel = model;
            }

            // The item renderer has already applied the display-context transform and the -0.5
            // recentring before calling back here.
            RenderType renderType = ItemBlockRenderTypes.m_109279_(stack, true);
            VertexConsumer vertexConsumer = ItemRenderer.m_115222_(bufferSource, renderType, true,
                    stack.m_41790_());
            itemRenderer.m_115189_(bakedModel, stack, combinedLight, combinedOverlay, poseStack,
                    vertexConsumer);
        }

        poseStack.m_85849_();
    }

    private void applyFloatingTransform(PoseStack poseStack, ItemDisplayContext displayContext, ItemStack stack) {
        // Hand contexts get both the bob and the spin, FIXED gets only the spin, and every other
        // context returns unchanged.
        boolean inHand = displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                || displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND
                || displayContext == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND
                || displayContext == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
        boolean frame = displayContext == ItemDisplayContext.FIXED;

        if (!inHand && !frame) {
            return;
        }

        // Wrapped at 14400 ms, a whole number of bob (600) and spin (40 * 360) cycles, so the
        // float keeps millisecond precision.
        float time = Util.m_137550_() % 14400L;

        if (inHand) {
            // The phase completes one 2π cycle every 600 ms (for example, time 150 gives π/2), is
            // scaled by 0.03, and is added only to the -0.12 second component.
            float bob = Mth.m_14031_((time / 600.0F) * (float) Math.PI * 2.0F) * 0.03F;
            poseStack.m_252880_(0.0F, -0.12F + bob, -0.06F);
        }

        if (StaffNbt.getForm(stack) == StaffForm.NORMAL) {
            // time is already below 14400, so time / 40 stays under 360 and makes one full turn
            // per 14400 ms; for example, time 7200 gives 180 degrees. Forms other than NORMAL skip
            // the spin.
            float rotation = (time / 40.0F) % 360.0F;
            poseStack.m_252781_(Axis.f_252436_.m_252977_(rotation));
        }
    }

    private void applySwitchAnimation(PoseStack poseStack, ItemStack stack) {
        Minecraft mc = Minecraft.m_91087_();
        // Without f_91073_ there is no current tick to compare with, so no scaling is applied.
        if (mc.f_91073_ == null) return;

        long switchTick = StaffNbt.getFormSwitchTick(stack);
        long currentTick = mc.f_91073_.m_46467_();
        long elapsed = currentTick - switchTick;

        // Only the switch tick and the two after it are animated. A negative elapsed value (switch
        // tick ahead of now) or any value past 2 leaves the scale alone.
        if (elapsed < 0 || elapsed > 2) return;

        // elapsed values 0, 1 and 2 give progress 1/3, 2/3 and 1, which give scales 0.70, 0.85 and
        // 1.00, so the staff grows back to full size over three steps.
        float progress = (elapsed + 1) / 3.0F;
        float scale = 0.55F + 0.45F * progress;
        poseStack.m_85841_(scale, scale, scale);
    }
}
