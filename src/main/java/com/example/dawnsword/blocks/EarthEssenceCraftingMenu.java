/*
 * Extends the vanilla crafting menu for the earth essence workbench. After the parent computes its
 * normal result, m_6199_ tallies the nine grid slots and, if the contents fit one of its own
 * recipes, writes that result into slot 0; otherwise it clears slot 0 whenever an earth essence
 * item is present. Recipes are tried in a fixed order and the first match returns, so later checks
 * never overwrite an earlier result. Shape checks use the position arrays and helper predicates
 * below, all reading grid slots 1..9 of f_38839_. The constructor swaps slot 0 for an
 * EarthEssenceResultSlot over the same containers, and m_6875_ ties validity to the workbench
 * block.
 */
package com.example.dawnsword.blocks;

import com.example.dawnsword.items.EarthEssenceSwordItem;
import com.example.dawnsword.items.ModItems;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * 地心精华合成菜单
 *
 * 基于原版工作台界面：
 * - 结果槽位置与工作台一致：slot 0
 * - 网格为 3x3：slots 1..9
 *
 * 在此基础上拦截与地心精华相关的配方逻辑。
 */
public class EarthEssenceCraftingMenu extends CraftingMenu {
    
    /**
     * Kept so m_6875_ can query the world position where this menu was opened.
     */
    private final ContainerLevelAccess myAccess;

    public EarthEssenceCraftingMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access) {
        super(containerId, playerInventory, access);
        this.myAccess = access;

        // 用我们自己的结果槽替换原版结果槽。
        ResultContainer resultSlots = (ResultContainer) this.f_38839_.get(0).f_40218_; // CraftingMenu.resultSlots
        // All nine grid slots share one container, so slot 1's container is the whole 3x3 grid. It
        // and the result container are reused so the new slot works on the same grid the parent
        // fills.
        CraftingContainer craftSlots = (CraftingContainer) this.f_38839_.get(1).f_40218_; // CraftingMenu.craftSlots
        // Uses set rather than add, so index 0 stays the result slot that m_6199_ writes to and
        // that every grid index offset below assumes.
        this.f_38839_.set(0, new EarthEssenceResultSlot(playerInventory.f_35978_, craftSlots, resultSlots, 0, 124, 35));
    }

    @Override
    public boolean m_6875_(Player player) {
        // Valid only while the block at the opened position is still an EarthEssenceWorkbenchBlock
        // and the player's m_20275_ value to the block centre is at most 64.
        return myAccess.m_39299_((level, pos) -> level.m_8055_(pos).m_60734_() instanceof EarthEssenceWorkbenchBlock &&
                player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) <= 64.0D, true);
    }

    @Override
    public void m_6199_(Container pContainer) {
        // The parent runs first and may fill slot 0 with a vanilla match. The code below then
        // replaces that result, clears it, or leaves it when no earth essence item is in the grid.
        super.m_6199_(pContainer);

        // Essence, block, stick and sword counts add one per occupied slot, whatever the stack
        // size, while dirtCount adds each stack's size. For example, a sword plus dirt stacks of 3
        // and 4 gives swordCount 1 and dirtCount 7.
        int earthEssenceCount = 0;
        int earthEssenceBlockCount = 0;
        int earthEssenceStickCount = 0;
        int dirtCount = 0;
        int swordCount = 0;
        // Grid index 0..8 of the first sword found, or -1 if there is none. The repair and upgrade
        // recipes read the sword from slot swordSlot + 1.
        int swordSlot = -1;
        int otherCount = 0; // 追踪其他物品

        // 统计合成栅格中的物品（slot 1-9 是合成表网格）
        for (int i = 0; i < 9; ++i) {
            ItemStack stackInSlot = this.f_38839_.get(i + 1).m_7993_();
            if (!stackInSlot.m_41619_()) {
                if (stackInSlot.m_150930_(ModItems.EARTH_ESSENCE.get())) {
                    ++earthEssenceCount;
                } else if (stackInSlot.m_150930_(ModBlocks.EARTH_ESSENCE_BLOCK_ITEM.get())) {
                    ++earthEssenceBlockCount;
                } else if (stackInSlot.m_150930_(ModItems.EARTH_ESSENCE_STICK.get())) {
                    ++earthEssenceStickCount;
                } else if (stackInSlot.m_150930_(ModItems.EARTH_ESSENCE_SWORD.get())) {
                    ++swordCount;
                    if (swordSlot == -1) {
                        swordSlot = i;
                    }
                } else if (stackInSlot.m_150930_(Items.f_42329_)) {
                    dirtCount += stackInSlot.m_41613_();
                } else {
                    // Any item outside the five tracked kinds is counted here, and the count-based
                    // recipes require otherCount to be 0.
                    ++otherCount; // 其他物品
                }
            }
        }

        // ========== 地心精华配方 ==========

        // 1. 地心精华 + 地心精华 = 地心精华棍
        if (earthEssenceCount == 2 && otherCount == 0 && earthEssenceBlockCount == 0
            && earthEssenceStickCount == 0 && dirtCount == 0 && swordCount == 0) {
            // Shapeless: two essences in any two cells match, as long as nothing else is in the
            // grid.
            this.f_38839_.get(0).m_5852_(new ItemStack(ModItems.EARTH_ESSENCE_STICK.get()));
            return;
        }

        // 2. 地心精华块 + 地心精华块 = 4根地心精华棍
        if (earthEssenceBlockCount == 2 && otherCount == 0 && earthEssenceCount == 0
            && earthEssenceStickCount == 0 && dirtCount == 0 && swordCount == 0) {
            // Yields a stack of 4 sticks, the only result here with more than one item.
            this.f_38839_.get(0).m_5852_(new ItemStack(ModItems.EARTH_ESSENCE_STICK.get(), 4));
            return;
        }

        // 3. 地心精华块+地心精华块+地心精华棍 = 地心精华剑
        // 要求：2个地心精华块和1个地心精华棍在特定位置，且没有其他物品
        if (earthEssenceBlockCount == 2 && earthEssenceStickCount == 1 
            && earthEssenceCount == 0 && dirtCount == 0 && swordCount == 0 && otherCount == 0) {
            // 检查是否在特定位置：中间一列自上而下为块、块、棍
            ItemStack pos1 = this.f_38839_.get(2).m_7993_();
            // Grid cells 1, 4 and 7 form the middle column and are read from slots 2, 5 and 8,
            // because slot 0 is the result.
            ItemStack pos4 = this.f_38839_.get(5).m_7993_();
            ItemStack pos7 = this.f_38839_.get(8).m_7993_();
            
            // 检查其他位置是否为空
            boolean otherSlotsEmpty = true;
            // The counts already limit the grid to three occupied cells, and this loop
            // additionally rejects anything in the six cells outside the middle column.
            for (int i = 0; i < 9; i++) {
                if (i != 1 && i != 4 && i != 7) { // 排除块和棍的位置
                    if (!this.f_38839_.get(i + 1).m_7993_().m_41619_()) {
                        otherSlotsEmpty = false;
                        break;
                    }
                }
            }
            
            if (!pos1.m_41619_() && pos1.m_150930_(ModBlocks.EARTH_ESSENCE_BLOCK_ITEM.get())
                && !pos4.m_41619_() && pos4.m_150930_(ModBlocks.EARTH_ESSENCE_BLOCK_ITEM.get())
                && !pos7.m_41619_() && pos7.m_150930_(ModItems.EARTH_ESSENCE_STICK.get())
                && otherSlotsEmpty) {
                this.f_38839_.get(0).m_5852_(new ItemStack(ModItems.EARTH_ESSENCE_SWORD.get()));
                return;
            }
        }

        // 4. 地心精华剑用泥土修复（每个泥土修复1点耐久，最多修满）
        if (swordCount == 1 && dirtCount > 0 && otherCount == 0 && earthEssenceCount == 0 
            && earthEssenceBlockCount == 0 && earthEssenceStickCount == 0) {
            // Only the copy is changed, never the sword in the grid. All dirt in the grid counts
            // toward dirtCount, even beyond what the repair needs.
            ItemStack swordStack = this.f_38839_.get(swordSlot + 1).m_7993_();
            ItemStack result = swordStack.m_41777_();
            // 每个泥土减少1点损伤值
            // Example: damage 10 with dirtCount 7 gives 3. With dirtCount 20 it clamps to 0.
            int newDamage = Math.max(0, swordStack.m_41773_() - dirtCount);
            result.m_41721_(newDamage);
            this.f_38839_.get(0).m_5852_(result);
            return;
        }

        // 5. 地心精华剑用地心精华升级
        if (swordCount == 1 && earthEssenceCount == 1 && otherCount == 0 
            && dirtCount == 0 && earthEssenceBlockCount == 0 && earthEssenceStickCount == 0) {
            ItemStack swordStack = this.f_38839_.get(swordSlot + 1).m_7993_();
            ItemStack result = swordStack.m_41777_();
            // If the sword already has the enchantment, the result is an unchanged copy, so the
            // recipe still shows an output.
            if (!EarthEssenceSwordItem.hasEnchantment(result)) {
                // Marks the copy by setting the boolean key EarthEssenceEnchanted in the tag
                // returned by m_41784_.
                result.m_41784_().m_128379_("EarthEssenceEnchanted", true);
            }
            this.f_38839_.get(0).m_5852_(result);
            return;
        }
        
        // ========== 泥之精华装备配方 ==========
        
        // 6. 泥之精华头盔配方：5个地心精华
        // 无 X 无  <- 第1行
        // X X X  <- 第2行
        // 无 X 无  <- 第3行
        // 有效位置：1,3,4,5,7
        if (earthEssenceCount == 5 && matchesMudEssenceArmorPattern(HELMET_POSITIONS)) {
            // matchesMudEssenceArmorPattern also requires every other cell to be empty, so the
            // armor recipes need no separate otherCount check.
            this.f_38839_.get(0).m_5852_(new ItemStack(ModItems.MUD_ESSENCE_HELMET.get()));
            return;
        }
        
        // 7. 泥之精华胸甲配方：8个地心精华
        // X 无 X  <- 第1行
        // X X X  <- 第2行
        // X X X  <- 第3行
        // 有效位置：0,2,3,4,5,6,7,8
        if (earthEssenceCount == 8 && matchesMudEssenceArmorPattern(CHESTPLATE_POSITIONS)) {
            this.f_38839_.get(0).m_5852_(new ItemStack(ModItems.MUD_ESSENCE_CHESTPLATE.get()));
            return;
        }
        
        // 8. 泥之精华护腿配方：6个地心精华
        // X X X  <- 第1行
        // X X X  <- 第2行
        // 无 无 无  <- 第3行
        // 有效位置：0,1,2,3,4,5
        if (earthEssenceCount == 6 && matchesMudEssenceArmorPattern(LEGGINGS_POSITIONS)) {
            this.f_38839_.get(0).m_5852_(new ItemStack(ModItems.MUD_ESSENCE_LEGGINGS.get()));
            return;
        }
        
        // 9. 泥之精华鞋子配方：5个地心精华
        // 无 无 无  <- 第1行
        // X 无 X  <- 第2行
        // X X X  <- 第3行
        // 有效位置：3,5,6,7,8
        if (earthEssenceCount == 5 && matchesMudEssenceArmorPattern(BOOTS_POSITIONS)) {
            // Boots share the count of 5 with the helmet, but their position sets differ, so a
            // grid that passed the helmet check has already returned and never reaches here.
            this.f_38839_.get(0).m_5852_(new ItemStack(ModItems.MUD_ESSENCE_BOOTS.get()));
            return;
        }

        // 10. 泥之精华法杖配方：必须满足精确形状
        // 精确形状：
        // [地心精华块] [地心精华棍] [地心精华块]  <- 第1行
        // [地心精华棍] [地心精华]   [地心精华棍]  <- 第2行
        // [地心精华块] [地心精华棍] [地心精华块]  <- 第3行
        // 物品计数：4个地心精华块、4根地心精华棍、1个地心精华
        if (earthEssenceBlockCount == 4 && earthEssenceStickCount == 4 && earthEssenceCount == 1
            && dirtCount == 0 && swordCount == 0 && otherCount == 0) {
            // 验证精确形状
            if (matchesStaffPattern()) {
                // Reached only when both the item counts and the exact cell layout match. Correct
                // counts in the wrong layout fall through to the later checks and end with the
                // output cleared.
                this.f_38839_.get(0).m_5852_(new ItemStack(ModItems.MUD_ESSENCE_STAFF.get()));
                return;
            }
        }

        // ========== 原初工作台配方 ==========
        // 要求每个槽位只能有1个物品
        if (matchesGenesisWorkbenchPattern()) {
            // Checked after all essence recipes and, unlike them, not limited to grids holding
            // earth essence items.
            this.f_38839_.get(0).m_5852_(new ItemStack(ModBlocks.GENESIS_WORKBENCH_ITEM.get()));
            return;
        }

        // 含有地心精华相关物品但没有匹配的配方时，清空输出槽
        if (earthEssenceCount > 0 || earthEssenceBlockCount > 0 || swordCount > 0 || earthEssenceStickCount > 0) {
            // Clearing happens only when an essence, block, stick or sword is present, so a grid
            // of vanilla items keeps whatever the parent produced. Dirt alone does not trigger it.
            this.f_38839_.get(0).m_5852_(ItemStack.f_41583_);
        }
    }
    
    
    // ========== 常量定义 - 槽位坐标 ==========
    private static final int[] HELMET_POSITIONS = {1, 3, 4, 5, 7};
    /**
     * Cell indices run 0..8 row by row across the grid and equal the slot index minus one.
     */
    private static final int[] CHESTPLATE_POSITIONS = {0, 2, 3, 4, 5, 6, 7, 8};
    private static final int[] LEGGINGS_POSITIONS = {0, 1, 2, 3, 4, 5};
    private static final int[] BOOTS_POSITIONS = {3, 5, 6, 7, 8};
    /**
     * Together with STAFF_ESSENCE_POSITION, the staff's block and stick arrays cover all nine
     * cells.
     */
    private static final int[] STAFF_BLOCK_POSITIONS = {0, 2, 6, 8};
    private static final int[] STAFF_STICK_POSITIONS = {1, 3, 5, 7};
    private static final int STAFF_ESSENCE_POSITION = 4;
    
    /**
     * 检查合成栅格是否匹配泥之精华法杖的精确配方。
     * 形状：
     * [地心精华块] [地心精华棍] [地心精华块]
     * [地心精华棍] [地心精华]   [地心精华棍]
     * [地心精华块] [地心精华棍] [地心精华块]
     */
    private boolean matchesStaffPattern() {
        // Checks each cell against the item its position set requires, and the first mismatch
        // returns false.
        for (int i = 0; i < 9; ++i) {
            ItemStack stack = this.f_38839_.get(i + 1).m_7993_();
            
            if (i == STAFF_ESSENCE_POSITION) {
                if (!stack.m_150930_(ModItems.EARTH_ESSENCE.get())) {
                    return false;
                }
            } else if (isInPositions(i, STAFF_BLOCK_POSITIONS)) {
                if (!stack.m_150930_(ModBlocks.EARTH_ESSENCE_BLOCK_ITEM.get())) {
                    return false;
                }
            } else if (isInPositions(i, STAFF_STICK_POSITIONS)) {
                if (!stack.m_150930_(ModItems.EARTH_ESSENCE_STICK.get())) {
                    return false;
                }
            } else {
                if (!stack.m_41619_()) {
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * 检查指定位置是否在给定的槽位数组中。
     */
    private static boolean isInPositions(int position, int[] positions) {
        // Linear scan; the arrays passed here hold at most eight entries.
        for (int pos : positions) {
            if (pos == position) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 检查合成栅格是否匹配泥之精华装备的形状约束。
     * 要求指定位置必须有地心精华，其他位置必须为空。
     * 
     * @param essencePositions 地心精华应该在的槽位数组
     * @return 如果形状匹配返回true
     */
    private boolean matchesMudEssenceArmorPattern(int[] essencePositions) {
        // For each cell, a membership scan decides whether it must hold an essence or be empty, so
        // an extra item anywhere fails the match.
        for (int i = 0; i < 9; ++i) {
            boolean shouldHaveEssence = false;
            for (int pos : essencePositions) {
                if (pos == i) {
                    shouldHaveEssence = true;
                    break;
                }
            }
            
            ItemStack stack = this.f_38839_.get(i + 1).m_7993_();
            
            if (shouldHaveEssence) {
                // Only the item type is checked, not the stack size, so a cell holding several
                // essences still matches.
                if (!stack.m_150930_(ModItems.EARTH_ESSENCE.get())) {
                    return false;
                }
            } else {
                if (!stack.m_41619_()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 检查是否匹配原初工作台配方：
     * 网格 slot 1-9 每个位置必须恰好有 1 个指定物品，位置固定；
     * slot 3 可以是任意原木。
     */
    private boolean matchesGenesisWorkbenchPattern() {
        // The && chain stops at the first slot that fails, and every slot must hold a stack whose
        // count is exactly 1. For example, two of the required item in slot 1 rejects the recipe.
        return isSingleItem(this.f_38839_.get(1).m_7993_(), Items.f_42329_)
            && isSingleItem(this.f_38839_.get(2).m_7993_(), Items.f_41905_)
            && isSingleLog(this.f_38839_.get(3).m_7993_())                        // 原木
            && isSingleItem(this.f_38839_.get(4).m_7993_(), Items.f_42048_)
            && isSingleItem(this.f_38839_.get(5).m_7993_(), Items.f_41960_)
            && isSingleItem(this.f_38839_.get(6).m_7993_(), Items.f_42102_)
            && isSingleItem(this.f_38839_.get(7).m_7993_(), Items.f_42157_)
            && isSingleItem(this.f_38839_.get(8).m_7993_(), Items.f_41959_)
            && isSingleItem(this.f_38839_.get(9).m_7993_(), Items.f_41999_);
    }

    private static boolean isSingleItem(ItemStack stack, Item item) {
        // The emptiness test comes first, and the count must equal exactly 1.
        return !stack.m_41619_() && stack.m_150930_(item) && stack.m_41613_() == 1;
    }

    private static boolean isSingleLog(ItemStack stack) {
        // Membership is tested against the tag ItemTags.f_13182_ through m_204117_, so any item in
        // that tag passes.
        return !stack.m_41619_() && stack.m_204117_(ItemTags.f_13182_) && stack.m_41613_() == 1;
    }

    /**
     * Delegates to the parent unchanged. Index 0, which the parent handles, is now the
     * EarthEssenceResultSlot set in the constructor.
     */
    @Override
    public ItemStack m_7648_(Player pPlayer, int pIndex) {
        // 直接调用父类实现，不做拦截
        return super.m_7648_(pPlayer, pIndex);
    }
}
