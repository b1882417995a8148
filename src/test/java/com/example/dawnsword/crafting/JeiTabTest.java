/*
 * Checks the JEI records the loader collected, and the creative tab contents. It also feeds every
 * earth essence recipe JEI shows into a fresh workbench menu and compares the menu's result with
 * the recipe's output.
 */
package com.example.dawnsword.crafting;

import static org.junit.jupiter.api.Assertions.*;

import com.example.dawnsword.blocks.EarthEssenceCraftingMenu;
import com.example.dawnsword.blocks.ModBlocks;
import com.example.dawnsword.compat.jei.EarthEssenceRecipe;
import com.example.dawnsword.items.EarthEssenceSwordItem;
import com.example.dawnsword.items.ModItems;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.library.JeiRecorder;
import mezz.jei.library.RecordedLayout;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import stubhost.Session;

/** Jobs 3 and 5: the JEI plug-in's two workbench categories, and the creative tab. */
class JeiTabTest {
    static final ResourceLocation EARTH = new ResourceLocation("dawnsword", "earth_essence_workbench");
    static final ResourceLocation GENESIS = new ResourceLocation("dawnsword", "genesis_workbench");

    @Test
    void jeiShowsBothWorkbenchesWithRecipesCatalystsAndSlots() {
        Session s = new Session();
        JeiRecorder jei = s.loader.jei;
        // The category map is checked in its iteration order, earth first.
        assertEquals(List.of(EARTH, GENESIS), List.copyOf(jei.categories.keySet()));
        // Eleven earth essence recipes and two genesis recipes are expected.
        assertEquals(11, jei.recipes.get(EARTH).size());
        assertEquals(2, jei.recipes.get(GENESIS).size());
        assertEquals("[1 dawnsword:earth_essence_workbench]", jei.catalysts.get(EARTH).toString());
        assertEquals("[1 dawnsword:genesis_workbench]", jei.catalysts.get(GENESIS).toString());
        Map<ResourceLocation, List<RecordedLayout>> layouts = jei.layoutAll();
        // The second genesis recipe is the leggings one, and its layout is checked slot by slot.
        RecordedLayout leggings = layouts.get(GENESIS).get(1);
        // Inputs sit on an 18-pixel grid with column 18 empty below the top row, leaving seven
        // inputs; the eighth entry, at 95,19, is the output.
        assertEquals("[0,0, 18,0, 36,0, 0,18, 36,18, 0,36, 36,36, 95,19]",
                leggings.slots.stream().map(sl -> sl.x + "," + sl.y).toList().toString());
        RecordedLayout.Slot out = leggings.slots.get(7);
        assertEquals(RecipeIngredientRole.OUTPUT, out.role);
        assertEquals("[1 dawnsword:creation_mud_leggings]", out.stacks.toString());
        // Index 10 is the last of the eleven earth recipes; only its third slot carries the grey
        // "Any log" hint, while the second has none.
        List<RecordedLayout.Slot> table = layouts.get(EARTH).get(10).slots;
        assertEquals(List.of("§7Any log"), table.get(2).tooltip().stream().map(t -> t.getString()).toList());
        assertTrue(table.get(1).tooltip().isEmpty());
    }

    /** Each earth essence recipe JEI shows, put in a fresh workbench grid, shows the same output. */
    @Test
    void everyEarthEssenceRecipeJeiShowsCraftsInTheWorkbench() {
        Session s = new Session();
        for (Object o : s.loader.jei.recipes.get(EARTH)) {
            EarthEssenceRecipe r = (EarthEssenceRecipe) o;
            EarthEssenceCraftingMenu m = new EarthEssenceCraftingMenu(1, s.player.m_150109_(), ContainerLevelAccess.NULL);
            // Menu slot 0 is the result and slots 1 to 9 the grid, so recipe input i goes to slot
            // i+1.
            for (int i = 0; i < 9; i++) m.f_38839_.get(i + 1).m_5852_(r.getInput(i).m_41777_());
            ItemStack shown = m.f_38839_.get(0).m_7993_();
            // The recipe's inputs are passed as the failure message so a mismatch names the grid
            // that failed.
            assertEquals(r.getOutput().toString(), shown.toString(), r.getInputs().toString());
            // The enchantment flag is compared too, because the count-and-id string does not show
            // it.
            assertEquals(EarthEssenceSwordItem.hasEnchantment(r.getOutput()), EarthEssenceSwordItem.hasEnchantment(shown));
        }
    }

    @Test
    void creativeTabListsEveryItemAndBlockItem() {
        Session s = new Session();
        CreativeModeTab tab = ForgeRegistries.CREATIVE_MODE_TABS.getValue(new ResourceLocation("dawnsword", "dawnsword"));
        List<Item> all = new ArrayList<>();
        for (RegistryObject<Item> e : ModItems.ITEMS.getEntries()) all.add(e.get());
        for (RegistryObject<Item> e : ModBlocks.ITEMS.getEntries()) all.add(e.get());
        // Both registers together hold 22 items.
        assertEquals(22, all.size());
        // The tab must list the ModItems entries, then the ModBlocks items, in register order with
        // nothing else.
        assertEquals(all, tab.displayItems().stream().map(ItemStack::m_41720_).toList());
        assertEquals("Dawn Sword", tab.m_40786_().getString());
    }
}
