/*
 * Holds a grid recipe for JEI display: an ordered list of input stacks read by grid index, plus
 * one output stack. createRecipes builds the two genesis workbench recipes as nine-entry lists
 * filled with empty stacks, sets the used cells and returns them for the genesis category to lay
 * out row by row.
 */
package com.example.dawnsword.compat.jei;

import com.example.dawnsword.blocks.ModBlocks;
import com.example.dawnsword.items.ModItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * JEI 配方：创世工作台。
 *
 * <p>
 * 包含两个配方：
 * <ol>
 * <li>九种原版物品 = 创世工作台</li>
 * <li>地元素块x2 + 地元素之剑 + 泥渍四件套 = 创世泥土护腿</li>
 * </ol>
 */
public class GenesisRecipe {

    private final List<ItemStack> inputs;
    private final ItemStack output;

    public GenesisRecipe(List<ItemStack> inputs, ItemStack output) {
        this.inputs = inputs;
        this.output = output;
    }

    /**
     * An out-of-range index returns the empty stack instead of throwing, so a caller can ask for
     * all nine cells even from a shorter list. For example, a four-entry list gives empty for
     * indexes 4 to 8.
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
     * 创建所有创世工作台配方。
     */
    public static List<GenesisRecipe> createRecipes() {
        List<GenesisRecipe> recipes = new ArrayList<>();

        // 配方 1：九种原版物品 = 创世工作台
        List<ItemStack> genesisInputs = new ArrayList<>(Collections.nCopies(9, ItemStack.f_41583_));
        genesisInputs.set(0, new ItemStack(Items.f_42329_)); // 泥土
        genesisInputs.set(1, new ItemStack(Items.f_41905_));
        genesisInputs.set(2, new ItemStack(Items.f_41837_));
        genesisInputs.set(3, new ItemStack(Items.f_42048_));
        genesisInputs.set(4, new ItemStack(Items.f_41960_));
        genesisInputs.set(5, new ItemStack(Items.f_42102_));
        genesisInputs.set(6, new ItemStack(Items.f_42157_));
        genesisInputs.set(7, new ItemStack(Items.f_41959_));
        genesisInputs.set(8, new ItemStack(Items.f_41999_));
        recipes.add(new GenesisRecipe(genesisInputs, new ItemStack(ModBlocks.GENESIS_WORKBENCH_ITEM.get())));

        // 配方 2：地元素块x2 + 地元素之剑 + 泥渍头盔 + 泥渍上衣 + 泥渍裤子 + 泥渍鞋子 = 创世泥土护腿
        List<ItemStack> leggingsInputs = new ArrayList<>(Collections.nCopies(9, ItemStack.f_41583_));
        leggingsInputs.set(0, new ItemStack(ModBlocks.EARTH_ESSENCE_BLOCK_ITEM.get())); // 地元素块
        leggingsInputs.set(1, new ItemStack(ModItems.EARTH_ESSENCE_SWORD.get())); // 地元素之剑
        leggingsInputs.set(2, new ItemStack(ModBlocks.EARTH_ESSENCE_BLOCK_ITEM.get())); // 地元素块
        leggingsInputs.set(3, new ItemStack(ModItems.MUD_ESSENCE_HELMET.get())); // 泥渍头盔
        leggingsInputs.set(5, new ItemStack(ModItems.MUD_ESSENCE_CHESTPLATE.get())); // 泥渍上衣
        leggingsInputs.set(6, new ItemStack(ModItems.MUD_ESSENCE_LEGGINGS.get())); // 泥渍裤子
        leggingsInputs.set(8, new ItemStack(ModItems.MUD_ESSENCE_BOOTS.get())); // 泥渍鞋子
        recipes.add(new GenesisRecipe(leggingsInputs, new ItemStack(ModItems.CREATION_MUD_LEGGINGS.get())));

        return recipes;
    }
}
