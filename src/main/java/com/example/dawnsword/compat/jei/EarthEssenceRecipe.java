/*
 * Holds one workbench recipe as nine input stacks and one output stack, and builds the fixed list
 * that DawnSwordJeiPlugin registers under EarthEssenceWorkbenchCategory.TYPE. Inputs are indexed 0
 * to 8 row by row across a 3x3 grid, as the cross and corner layouts in createRecipes show. Slots
 * that are never set keep ItemStack.f_41583_. Each call to createRecipes builds new lists and
 * stacks.
 */
package com.example.dawnsword.compat.jei;

import com.example.dawnsword.blocks.ModBlocks;
import com.example.dawnsword.items.ModItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class EarthEssenceRecipe {
    
    /**
     * Stored as passed in, without a copy, and getInputs returns this same list, so changes made
     * through either one reach the recipe.
     */
    private final List<ItemStack> inputs;
    private final ItemStack output;

    public EarthEssenceRecipe(List<ItemStack> inputs, ItemStack output) {
        this.inputs = inputs;
        this.output = output;
    }

    /**
     * An out-of-range index, whether negative or at least the list size, returns
     * ItemStack.f_41583_ instead of throwing, so callers can ask for slots 0 to 8 even on a
     * shorter list.
     */
    public ItemStack getInput(int index) {
        if (index >= 0 && index < inputs.size()) {
            return inputs.get(index);
        }
        return ItemStack.f_41583_;
    }

    public List<ItemStack> getInputs() {
        return inputs;
    }

    public ItemStack getOutput() {
        return output;
    }

    /**
     * 创建所有大地精华工作台配方
     */
    public static List<EarthEssenceRecipe> createRecipes() {
        List<EarthEssenceRecipe> recipes = new ArrayList<>();

        // 大地精华棒配方（格子0、1为大地精华）
        List<ItemStack> stickInputs = new ArrayList<>(Collections.nCopies(9, ItemStack.f_41583_));
        // Each list starts as nine f_41583_ entries from Collections.nCopies and is wrapped in an
        // ArrayList so that set works, because the nCopies list alone does not allow set.
        stickInputs.set(0, new ItemStack(ModItems.EARTH_ESSENCE.get()));
        stickInputs.set(1, new ItemStack(ModItems.EARTH_ESSENCE.get()));
        recipes.add(new EarthEssenceRecipe(stickInputs, new ItemStack(ModItems.EARTH_ESSENCE_STICK.get())));

        // 大地精华棒配方（格子0、1为大地精华块，产出4个）
        List<ItemStack> blockStickInputs = new ArrayList<>(Collections.nCopies(9, ItemStack.f_41583_));
        blockStickInputs.set(0, new ItemStack(ModBlocks.EARTH_ESSENCE_BLOCK_ITEM.get()));
        blockStickInputs.set(1, new ItemStack(ModBlocks.EARTH_ESSENCE_BLOCK_ITEM.get()));
        // The output item matches the recipe above, but the count argument 4 makes the shown
        // output a stack of four.
        recipes.add(new EarthEssenceRecipe(blockStickInputs, new ItemStack(ModItems.EARTH_ESSENCE_STICK.get(), 4)));

        // 大地精华剑配方（格子1、4为大地精华块，格子7为大地精华棒）
        List<ItemStack> swordInputs = new ArrayList<>(Collections.nCopies(9, ItemStack.f_41583_));
        swordInputs.set(1, new ItemStack(ModBlocks.EARTH_ESSENCE_BLOCK_ITEM.get()));
        swordInputs.set(4, new ItemStack(ModBlocks.EARTH_ESSENCE_BLOCK_ITEM.get()));
        // Slots 1, 4 and 7 form the middle column: a block over a block over a stick.
        swordInputs.set(7, new ItemStack(ModItems.EARTH_ESSENCE_STICK.get()));
        recipes.add(new EarthEssenceRecipe(swordInputs, new ItemStack(ModItems.EARTH_ESSENCE_SWORD.get())));

        // 剑的修复配方（格子0为剑，格子1为修复材料）
        List<ItemStack> repairInputs = new ArrayList<>(Collections.nCopies(9, ItemStack.f_41583_));
        repairInputs.set(0, new ItemStack(ModItems.EARTH_ESSENCE_SWORD.get()));
        repairInputs.set(1, new ItemStack(Items.f_42329_));
        ItemStack repairOutput = new ItemStack(ModItems.EARTH_ESSENCE_SWORD.get());
        // Takes the fresh stack's m_41773_ value, subtracts one, clamps the result at zero and
        // stores it with m_41721_, so the shown output is never negative.
        repairOutput.m_41721_(Math.max(0, repairOutput.m_41773_() - 1));
        recipes.add(new EarthEssenceRecipe(repairInputs, repairOutput));

        // 剑与大地精华合成附魔的剑（格子0为剑，格子1为大地精华）
        List<ItemStack> enchantInputs = new ArrayList<>(Collections.nCopies(9, ItemStack.f_41583_));
        enchantInputs.set(0, new ItemStack(ModItems.EARTH_ESSENCE_SWORD.get()));
        enchantInputs.set(1, new ItemStack(ModItems.EARTH_ESSENCE.get()));
        ItemStack enchantOutput = new ItemStack(ModItems.EARTH_ESSENCE_SWORD.get());
        // This output differs from a plain sword only by the boolean EarthEssenceEnchanted set to
        // true in the tag from m_41784_.
        enchantOutput.m_41784_().m_128379_("EarthEssenceEnchanted", true);
        recipes.add(new EarthEssenceRecipe(enchantInputs, enchantOutput));

        // 泥土头盔配方（十字形，格子1，3，4，5，7）
        List<ItemStack> helmetInputs = new ArrayList<>(Collections.nCopies(9, ItemStack.f_41583_));
        // Slots 1, 3, 4, 5 and 7 make a plus shape: top middle, the whole middle row, and bottom
        // middle.
        helmetInputs.set(1, new ItemStack(ModItems.EARTH_ESSENCE.get()));
        helmetInputs.set(3, new ItemStack(ModItems.EARTH_ESSENCE.get()));
        helmetInputs.set(4, new ItemStack(ModItems.EARTH_ESSENCE.get()));
        helmetInputs.set(5, new ItemStack(ModItems.EARTH_ESSENCE.get()));
        helmetInputs.set(7, new ItemStack(ModItems.EARTH_ESSENCE.get()));
        recipes.add(new EarthEssenceRecipe(helmetInputs, new ItemStack(ModItems.MUD_ESSENCE_HELMET.get())));

        // 泥土胸甲配方（除格子1外的所有格子）
        List<ItemStack> chestplateInputs = new ArrayList<>(Collections.nCopies(9, ItemStack.f_41583_));
        // Eight slots are filled, and slot 1, the top middle, is the only gap.
        chestplateInputs.set(0, new ItemStack(ModItems.EARTH_ESSENCE.get()));
        chestplateInputs.set(2, new ItemStack(ModItems.EARTH_ESSENCE.get()));
        chestplateInputs.set(3, new ItemStack(ModItems.EARTH_ESSENCE.get()));
        chestplateInputs.set(4, new ItemStack(ModItems.EARTH_ESSENCE.get()));
        chestplateInputs.set(5, new ItemStack(ModItems.EARTH_ESSENCE.get()));
        chestplateInputs.set(6, new ItemStack(ModItems.EARTH_ESSENCE.get()));
        chestplateInputs.set(7, new ItemStack(ModItems.EARTH_ESSENCE.get()));
        chestplateInputs.set(8, new ItemStack(ModItems.EARTH_ESSENCE.get()));
        recipes.add(new EarthEssenceRecipe(chestplateInputs, new ItemStack(ModItems.MUD_ESSENCE_CHESTPLATE.get())));

        // 泥土护腿配方（格子0,1,2,3,4,5）
        List<ItemStack> leggingsInputs = new ArrayList<>(Collections.nCopies(9, ItemStack.f_41583_));
        // The top two rows, slots 0 to 5, are filled, and the bottom row keeps f_41583_.
        leggingsInputs.set(0, new ItemStack(ModItems.EARTH_ESSENCE.get()));
        leggingsInputs.set(1, new ItemStack(ModItems.EARTH_ESSENCE.get()));
        leggingsInputs.set(2, new ItemStack(ModItems.EARTH_ESSENCE.get()));
        leggingsInputs.set(3, new ItemStack(ModItems.EARTH_ESSENCE.get()));
        leggingsInputs.set(4, new ItemStack(ModItems.EARTH_ESSENCE.get()));
        leggingsInputs.set(5, new ItemStack(ModItems.EARTH_ESSENCE.get()));
        recipes.add(new EarthEssenceRecipe(leggingsInputs, new ItemStack(ModItems.MUD_ESSENCE_LEGGINGS.get())));

        // 泥土靴子配方（格子3,5,6,7,8）
        List<ItemStack> bootsInputs = new ArrayList<>(Collections.nCopies(9, ItemStack.f_41583_));
        // Fills the two sides of the middle row plus the whole bottom row.
        bootsInputs.set(3, new ItemStack(ModItems.EARTH_ESSENCE.get()));
        bootsInputs.set(5, new ItemStack(ModItems.EARTH_ESSENCE.get()));
        bootsInputs.set(6, new ItemStack(ModItems.EARTH_ESSENCE.get()));
        bootsInputs.set(7, new ItemStack(ModItems.EARTH_ESSENCE.get()));
        bootsInputs.set(8, new ItemStack(ModItems.EARTH_ESSENCE.get()));
        recipes.add(new EarthEssenceRecipe(bootsInputs, new ItemStack(ModItems.MUD_ESSENCE_BOOTS.get())));

        // 泥土法杖配方（四角为大地精华块，四边为大地精华棒，中心为大地精华）
        List<ItemStack> staffInputs = new ArrayList<>(Collections.nCopies(9, ItemStack.f_41583_));
        // Of all recipes here, only this one uses all three essence forms: block, stick and plain
        // essence.
        staffInputs.set(0, new ItemStack(ModBlocks.EARTH_ESSENCE_BLOCK_ITEM.get()));
        staffInputs.set(1, new ItemStack(ModItems.EARTH_ESSENCE_STICK.get()));
        staffInputs.set(2, new ItemStack(ModBlocks.EARTH_ESSENCE_BLOCK_ITEM.get()));
        staffInputs.set(3, new ItemStack(ModItems.EARTH_ESSENCE_STICK.get()));
        staffInputs.set(4, new ItemStack(ModItems.EARTH_ESSENCE.get()));
        staffInputs.set(5, new ItemStack(ModItems.EARTH_ESSENCE_STICK.get()));
        staffInputs.set(6, new ItemStack(ModBlocks.EARTH_ESSENCE_BLOCK_ITEM.get()));
        staffInputs.set(7, new ItemStack(ModItems.EARTH_ESSENCE_STICK.get()));
        staffInputs.set(8, new ItemStack(ModBlocks.EARTH_ESSENCE_BLOCK_ITEM.get()));
        recipes.add(new EarthEssenceRecipe(staffInputs, new ItemStack(ModItems.MUD_ESSENCE_STAFF.get())));

        // 创世之台合成表
        List<ItemStack> genesisInputs = new ArrayList<>(Collections.nCopies(9, ItemStack.f_41583_));
        // Nine different vanilla items fill every slot. The output is the genesis workbench block
        // item, which the plugin also uses as the catalyst for the other category.
        genesisInputs.set(0, new ItemStack(Items.f_42329_));
        genesisInputs.set(1, new ItemStack(Items.f_41905_));
        genesisInputs.set(2, new ItemStack(Items.f_41837_));
        genesisInputs.set(3, new ItemStack(Items.f_42048_));
        genesisInputs.set(4, new ItemStack(Items.f_41960_));
        genesisInputs.set(5, new ItemStack(Items.f_42102_));
        genesisInputs.set(6, new ItemStack(Items.f_42157_));
        genesisInputs.set(7, new ItemStack(Items.f_41959_));
        genesisInputs.set(8, new ItemStack(Items.f_41999_));
        recipes.add(new EarthEssenceRecipe(genesisInputs, new ItemStack(ModBlocks.GENESIS_WORKBENCH_ITEM.get())));

        // Eleven recipes in all, returned in the order they were added.
        return recipes;
    }
}
