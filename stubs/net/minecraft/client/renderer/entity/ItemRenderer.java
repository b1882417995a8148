// Stand-in for Minecraft's ItemRenderer: picks the custom renderer or the item's model; model draws are recorded.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemRenderer {
    public record Draw(String model, Matrix4f pose) {}

    public final List<Draw> draws = new ArrayList<>();
    private final Map<Item, IClientItemExtensions> extensions = new HashMap<>();
    private final ModelManager modelManager;

    public ItemRenderer(ModelManager modelManager) {
        this.modelManager = modelManager;
    }

    public void m_269128_(ItemStack stack, ItemDisplayContext displayContext, int packedLight, int packedOverlay,
            PoseStack poseStack, MultiBufferSource buffer, Level level, int seed) {
        if (stack.m_41619_()) return;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        BakedModel model = modelManager.getModel(new ResourceLocation(id.getNamespace(), "item/" + id.getPath()));
        BakedModel resolved = model.m_7343_().m_173464_(model, stack, level instanceof ClientLevel c ? c : null, null, seed);
        if (resolved != null) model = resolved;
        poseStack.m_85836_();
        model.m_7442_().m_269404_(displayContext).m_111763_(false, poseStack);
        poseStack.m_252880_(-0.5F, -0.5F, -0.5F);
        BlockEntityWithoutLevelRenderer custom = extensions.computeIfAbsent(stack.m_41720_(), item -> {
            IClientItemExtensions[] found = {IClientItemExtensions.DEFAULT};
            item.initializeClient(e -> found[0] = e);
            return found[0];
        }).getCustomRenderer();
        // Used whenever the item's extension supplies one; Minecraft uses it only for a model
        // marked as a custom renderer.
        if (custom != null) {
            custom.m_108829_(stack, displayContext, poseStack, buffer, packedLight, packedOverlay);
        } else {
            RenderType renderType = ItemBlockRenderTypes.m_109279_(stack, true);
            m_115189_(model, stack, packedLight, packedOverlay, poseStack, m_115222_(buffer, renderType, true, stack.m_41790_()));
        }
        poseStack.m_85849_();
    }

    public void m_115189_(BakedModel model, ItemStack stack, int packedLight, int packedOverlay, PoseStack poseStack,
            VertexConsumer buffer) {
        // Records the model and pose; Minecraft emits the model's quads here.
        draws.add(new Draw(model.toString(), new Matrix4f(poseStack.m_85850_().m_252922_())));
    }

    public static VertexConsumer m_115222_(MultiBufferSource buffer, RenderType renderType, boolean noEntity, boolean withGlint) {
        // withGlint is ignored; Minecraft adds a foil layer when it is set.
        return buffer.m_6299_(renderType);
    }
}
