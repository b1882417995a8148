/*
 * Tells JEI how to show genesis workbench recipes held as GenesisRecipe: a category key, a
 * translated title, an icon from the workbench item, and a crop of the crafting table texture as
 * the background. setRecipe lays the nine inputs out as a 3×3 grid of 18-pixel slots from the
 * top-left corner, adds no slot for empty cells and puts the output at (95, 19). Apart from its
 * keys and recipe class, the layout and the tag tooltip rule are the same as in
 * EarthEssenceWorkbenchCategory.
 */
package com.example.dawnsword.compat.jei;

import com.example.dawnsword.blocks.ModBlocks;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;

/**
 * JEI 配方分类：创世工作台。
 *
 * <p>
 * 背景复用原版工作台 GUI 纹理。
 */
public class GenesisWorkbenchCategory implements IRecipeCategory<GenesisRecipe> {

    /**
     * The key is dawnsword:genesis_workbench, and it is bound to GenesisRecipe, the type that
     * setRecipe receives.
     */
    public static final RecipeType<GenesisRecipe> TYPE = RecipeType.create(
            "dawnsword", "genesis_workbench", GenesisRecipe.class);

    private static final int GRID_X = 0;
    private static final int GRID_Y = 0;
    private static final int SLOT_SIZE = 18;
    private static final int RESULT_X = 95;
    private static final int RESULT_Y = 19;

    private final IDrawable background;
    private final IDrawable icon;
    private final Component title;

    public GenesisWorkbenchCategory(IGuiHelper guiHelper) {
        this.title = Component.m_237115_("block.dawnsword.genesis_workbench");
        // Crops a 116 by 54 region starting at texture offset (29, 16). All slot coordinates below
        // are relative to that region's top-left corner.
        this.background = guiHelper.createDrawable(
                new ResourceLocation("minecraft", "textures/gui/container/crafting_table.png"),
                29, 16, 116, 54);
        this.icon = guiHelper.createDrawableIngredient(
                VanillaTypes.ITEM_STACK, new ItemStack(ModBlocks.GENESIS_WORKBENCH_ITEM.get()));
    }

    @Override
    public RecipeType<GenesisRecipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return title;
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, GenesisRecipe recipe, IFocusGroup focuses) {
        // 输入：3×3 网格
        for (int i = 0; i < 9; i++) {
            // Index 7 maps to column 1, row 2, so x = 18 and y = 36. In the leggings recipe that
            // cell is empty, so the check below skips it.
            int x = GRID_X + (i % 3) * SLOT_SIZE;
            int y = GRID_Y + (i / 3) * SLOT_SIZE;
            ItemStack input = recipe.getInput(i);
            if (!input.m_41619_()) {
                IRecipeSlotBuilder slotBuilder = builder.addSlot(RecipeIngredientRole.INPUT, x, y)
                        .addItemStack(input);
                // Inputs in the tag get the grey any_log tooltip line, under the same rule as the
                // earth essence category.
                if (input.m_204117_(ItemTags.f_13182_)) {
                    slotBuilder.addRichTooltipCallback((slotView, tooltip) -> {
                        tooltip.add(Component.m_237115_("jei.dawnsword.any_log")
                                .m_130940_(ChatFormatting.GRAY));
                    });
                }
            }
        }

        // 输出
        builder.addSlot(RecipeIngredientRole.OUTPUT, RESULT_X, RESULT_Y)
                .addItemStack(recipe.getOutput());
    }
}
