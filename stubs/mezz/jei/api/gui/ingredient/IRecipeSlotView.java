// Stand-in for JEI's IRecipeSlotView: a laid-out slot as a tooltip callback sees it.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotView {
}
