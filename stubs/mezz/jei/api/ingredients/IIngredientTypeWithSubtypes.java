// Stand-in for JEI's IIngredientTypeWithSubtypes: an ingredient type I whose subtypes share a base B (ItemStack over Item).
package mezz.jei.api.ingredients;

public interface IIngredientTypeWithSubtypes<B, I> extends IIngredientType<I> {
}
