// Stand-in for Minecraft's ItemBlockRenderTypes: the render type an item is drawn with.
package net.minecraft.client.renderer;

import net.minecraft.world.item.ItemStack;

public class ItemBlockRenderTypes {
    // Vanilla's item fallback: the translucent-cull block sheet, or the translucent item sheet.
    public static RenderType m_109279_(ItemStack stack, boolean cull) {
        return new RenderType(cull ? "entity_translucent_cull" : "item_entity_translucent_cull");
    }
}
