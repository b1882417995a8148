// Stand-in for JEI's runtime: runs a plug-in's registrations and records its categories, recipes and catalysts.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class JeiRecorder implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration,
        IJeiHelpers, IGuiHelper {
    public final Map<ResourceLocation, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    public final Map<ResourceLocation, List<Object>> recipes = new LinkedHashMap<>();
    public final Map<ResourceLocation, List<ItemStack>> catalysts = new LinkedHashMap<>();

    public record TextureDrawable(ResourceLocation texture, int u, int v, int width, int height) implements IDrawableStatic {
        public int getWidth() { return width; }
        public int getHeight() { return height; }
    }

    public record IngredientDrawable(Object ingredient) implements IDrawable {
        public int getWidth() { return 16; }
        public int getHeight() { return 16; }
    }

    /**
     * Only these three steps run, in JEI's order; JEI also calls the plug-in's other register
     * methods, such as subtypes, ingredients and GUI handlers.
     */
    public void runPlugin(IModPlugin plugin) {
        plugin.registerCategories(this);
        plugin.registerRecipes(this);
        plugin.registerRecipeCatalysts(this);
    }

    // Lays out every recipe of every category through the category's setRecipe.
    public Map<ResourceLocation, List<RecordedLayout>> layoutAll() {
        Map<ResourceLocation, List<RecordedLayout>> out = new LinkedHashMap<>();
        categories.forEach((uid, category) -> {
            List<RecordedLayout> layouts = new ArrayList<>();
            for (Object recipe : recipes.getOrDefault(uid, List.of())) layouts.add(layout(category, recipe));
            out.put(uid, layouts);
        });
        return out;
    }

    public static <T> RecordedLayout layout(IRecipeCategory<T> category, Object recipe) {
        RecordedLayout layout = new RecordedLayout();
        category.setRecipe(layout, category.getRecipeType().getRecipeClass().cast(recipe), new IFocusGroup() {});
        return layout;
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
        for (IRecipeCategory<?> category : recipeCategories) {
            ResourceLocation uid = category.getRecipeType().getUid();
            if (categories.putIfAbsent(uid, category) != null)
                throw new IllegalArgumentException("A RecipeCategory with RecipeType \"" + uid + "\" has already been registered.");
        }
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> list) {
        recipes.computeIfAbsent(recipeType.getUid(), k -> new ArrayList<>()).addAll(list);
    }

    @Override
    public void addRecipeCatalyst(ItemStack ingredient, RecipeType<?>... recipeTypes) {
        for (RecipeType<?> type : recipeTypes) catalysts.computeIfAbsent(type.getUid(), k -> new ArrayList<>()).add(ingredient);
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    @Override
    public IDrawableStatic createDrawable(ResourceLocation resourceLocation, int u, int v, int width, int height) {
        return new TextureDrawable(resourceLocation, u, v, width, height);
    }

    @Override
    public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
        // The type is ignored; JEI uses it to find the ingredient's renderer.
        return new IngredientDrawable(ingredient);
    }
}
