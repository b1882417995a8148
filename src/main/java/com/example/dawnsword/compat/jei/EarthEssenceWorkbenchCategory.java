/*
 * Tells JEI how to show earth essence workbench recipes: a category key, a translated title, an
 * icon built from the workbench item, and a 116 by 54 area of the crafting table texture as the
 * background. For each recipe, setRecipe reads inputs 0 to 8, places them on a 3×3 grid and puts
 * the output beside the grid. Inputs in the ItemTags.f_13182_ tag also get an extra tooltip line.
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
 * JEI 配方分类：地元素工作台。
 *
 * <p>
 * 背景复用原版工作台 GUI 纹理。
 */
public class EarthEssenceWorkbenchCategory implements IRecipeCategory<EarthEssenceRecipe> {

    /**
     * Identifies the category by the dawnsword:earth_essence_workbench key, and the class argument
     * binds it to EarthEssenceRecipe, the type that setRecipe receives.
     */
    public static final RecipeType<EarthEssenceRecipe> TYPE = RecipeType.create(
            "dawnsword", "earth_essence_workbench", EarthEssenceRecipe.class);

    // 3×3 原材料格起始坐标（slot 左上角）
    private static final int GRID_X = 0;
    private static final int GRID_Y = 0;

    // 每个 slot 的间距（slot 尺寸 18 像素）
    private static final int SLOT_SIZE = 18;

    // 输出槽起始坐标
    private static final int RESULT_X = 95;
    private static final int RESULT_Y = 19;

    private final IDrawable background;
    private final IDrawable icon;
    private final Component title;

    public EarthEssenceWorkbenchCategory(IGuiHelper guiHelper) {
        this.title = Component.m_237115_("block.dawnsword.earth_essence_workbench");
        // 使用原版工作台背景纹理
        this.background = guiHelper.createDrawable(
                new ResourceLocation("minecraft", "textures/gui/container/crafting_table.png"),
                29, 16, 116, 54);
        this.icon = guiHelper.createDrawableIngredient(
                VanillaTypes.ITEM_STACK, new ItemStack(ModBlocks.EARTH_ESSENCE_WORKBENCH_ITEM.get()));
    }

    @Override
    public RecipeType<EarthEssenceRecipe> getRecipeType() {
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
    public void setRecipe(IRecipeLayoutBuilder builder, EarthEssenceRecipe recipe, IFocusGroup focuses) {
        // 输入：3×3 网格
        for (int i = 0; i < 9; i++) {
            // Index i is mapped row by row to column i % 3 and row i / 3, with slots 18 pixels
            // apart. For example, i = 5 gives column 2, row 1, so x = 36 and y = 18, measured from
            // the background's top-left corner.
            int x = GRID_X + (i % 3) * SLOT_SIZE;
            int y = GRID_Y + (i / 3) * SLOT_SIZE;
            ItemStack input = recipe.getInput(i);
            // Empty cells get no slot at all, so a gap in the pattern shows as a bare square of
            // the background texture.
            if (!input.m_41619_()) {
                IRecipeSlotBuilder slotBuilder = builder.addSlot(RecipeIngredientRole.INPUT, x, y)
                        .addItemStack(input);
                // 原木槽位注册 tooltip 回调，悬停时显示"任一原木"
                if (input.m_204117_(ItemTags.f_13182_)) {
                    // The tag test runs once, at layout time, on the recipe's own stack. The
                    // callback only appends a grey translated any_log line to that slot's tooltip.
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
