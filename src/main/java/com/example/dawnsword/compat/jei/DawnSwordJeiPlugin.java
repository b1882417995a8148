/*
 * Registers the mod's two workbench recipe views with JEI. It adds EarthEssenceWorkbenchCategory
 * and GenesisWorkbenchCategory, fills each category's TYPE with the list from
 * EarthEssenceRecipe.createRecipes or GenesisRecipe.createRecipes, and links each TYPE to its
 * workbench block item as the catalyst. JEI finds the class through @JeiPlugin and calls these
 * methods itself.
 */
package com.example.dawnsword.compat.jei;

import com.example.dawnsword.blocks.ModBlocks;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

@JeiPlugin
public class DawnSwordJeiPlugin implements IModPlugin {

    /**
     * Namespaced as dawnsword:jei_plugin and returned unchanged by getPluginUid.
     */
    private static final ResourceLocation UID = new ResourceLocation("dawnsword", "jei_plugin");

    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // Both categories are built from the single IGuiHelper taken from the registration's
        // helpers.
        IJeiHelpers jeiHelpers = registration.getJeiHelpers();
        IGuiHelper guiHelper = jeiHelpers.getGuiHelper();

        // 注册大地精华工作台的配方类别
        registration.addRecipeCategories(new EarthEssenceWorkbenchCategory(guiHelper));
        // 注册创世之台的配方类别
        registration.addRecipeCategories(new GenesisWorkbenchCategory(guiHelper));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // 注册大地精华工作台的配方
        registration.addRecipes(
                EarthEssenceWorkbenchCategory.TYPE,
                EarthEssenceRecipe.createRecipes());
        // 注册创世之台的配方
        registration.addRecipes(
                GenesisWorkbenchCategory.TYPE,
                GenesisRecipe.createRecipes());
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // 添加大地精华工作台作为配方催化剂
        registration.addRecipeCatalyst(
                new ItemStack(ModBlocks.EARTH_ESSENCE_WORKBENCH_ITEM.get()),
                EarthEssenceWorkbenchCategory.TYPE);
        // 添加创世之台作为配方催化剂
        registration.addRecipeCatalyst(
                new ItemStack(ModBlocks.GENESIS_WORKBENCH_ITEM.get()),
                GenesisWorkbenchCategory.TYPE);
    }
}
