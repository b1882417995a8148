/*
 * Runs a storage screen where one display slot stands for a stored dirt count that can exceed any
 * stack, shown next to the player's 27 main and 9 hotbar slots. The local dirtCount changes only
 * through depositDirt, withdrawDirt and a downward sync. On the server, each change is applied as
 * a delta to the player's MudData, clamped to its capacity and synced to the client; on the
 * client, only MudData's static display fields are updated. When the menu is created it is bound
 * to either the normal pool or the creation pool, and every read and write goes to that pool.
 * Handled clicks on slot 0 bypass vanilla handling and move dirt by count.
 */
package com.example.dawnsword.equip;

import com.example.dawnsword.DawnSwordMod;
import com.example.dawnsword.capability.MudData;
import com.example.dawnsword.events.MudSupplementHandler;
import com.example.dawnsword.items.armor.CreationMudArmorItem;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * 泥土容器 Menu。
 *
 * <h3>槽模型</h3>
 * <ul>
 * <li>slot 0：可视槽，永久 1 格；有泥土时显示 1 个泥土，无论数值大小都用同一格显示</li>
 * <li>slot 1-27：玩家主背包</li>
 * <li>slot 28-36：玩家快捷栏</li>
 * </ul>
 *
 * <h3>交互语义</h3>
 * <ul>
 * <li>携带泥土右键 slot 0：存入 1 个</li>
 * <li>空手右键 slot 0：取出 1 个</li>
 * <li>数字键在 slot 0 上与快捷栏/副手交换</li>
 * <li>Shift 点击可移动泥土（slot 0 → 背包, 或背包中泥土 → 泥土容器）</li>
 * </ul>
 */
public class MudContainerMenu extends AbstractContainerMenu {
    /** 可视槽显示的最大堆叠值。 */
    private static final int VISUAL_MAX_STACK = 64;

    /** slot 0 可视槽的 Container（1 格）。 */
    private final SimpleContainer mudContainer;

    private final MudSlot mudSlot;
    private final Player player;
    /**
     * Clamped to at least 1 in the constructor. The server may allow more space than this through
     * getRemainingCapacity.
     */
    private final int maxCapacity;
    private int dirtCount;
    /** 最后一次与权威合并时的数量，用于计算差额。 */
    private int lastMergedCount;
    /** 此菜单操作的是创世泥土容量 */
    private final boolean isCreation;

    // ==================== 构造函数 ====================

    /**
     * 非创世容量的构造函数。
     */
    public MudContainerMenu(int id, Inventory inv, int maxCapacity, int initialDirtCount) {
        this(id, inv, maxCapacity, initialDirtCount, false);
    }

    /**
     * 主构造函数。
     */
    public MudContainerMenu(int id, Inventory inv, int maxCapacity, int initialDirtCount, boolean isCreation) {
        super(DawnSwordMod.MUD_MENU.get(), id);
        this.player = inv.f_35978_;
        // A capacity of 0 or less becomes 1, and the initial count is then clamped into
        // 0..maxCapacity. For example, capacity 0 with 5 dirt opens as capacity 1 holding 1.
        this.maxCapacity = Math.max(1, maxCapacity);
        this.isCreation = isCreation;
        this.mudContainer = new SimpleContainer(1);
        this.dirtCount = Math.max(0, Math.min(initialDirtCount, this.maxCapacity));
        this.lastMergedCount = this.dirtCount;

        // 客户端立即将上下文写入对应数据源，使客户端渲染从第一帧起就有正确数值
        if (player.m_9236_().f_46443_) {
            if (this.isCreation) {
                MudData.CLIENT_CREATION_MAX_CAPACITY = this.maxCapacity;
                MudData.CLIENT_CREATION_DIRT_COUNT = this.dirtCount;
            } else {
                MudData.CLIENT_MAX_CAPACITY = this.maxCapacity;
                MudData.CLIENT_DIRT_COUNT = this.dirtCount;
            }
        }

        // slot 0：可视槽，内容存放在 SimpleContainer 中
        this.mudSlot = new MudSlot(mudContainer, 0, 8, 8);
        // Slots must be added in this order: the display slot, then the main inventory, then the
        // hotbar. Click handling and m_7648_ rely on the indices 0, 1-27 and 28-36.
        this.m_38897_(mudSlot);
        refreshVisualStack();

        // 3 组共 27 个玩家主背包槽位
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Menu slots 1-27 map to inventory indices 9-35, in rows 18 pixels apart starting
                // at y = 84. For example, row 2, column 0 is inventory index 27 at (8, 120).
                this.m_38897_(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        // 1 组共 9 个快捷栏槽位
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(inv, col, 8 + col * 18, 142));
        }
    }

    /**
     * 从 FriendlyByteBuf 读取容量、泥土量与创世标记的构造函数。
     */
    public MudContainerMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        // Reads capacity, count and creation flag in that order, so whatever writes the buffer
        // must use the same order or every value shifts.
        this(id, inv, buf.readInt(), buf.readInt(), buf.readBoolean());
    }

    /**
     * 服务端工厂方法：从玩家的 MudData capability 读取当前数值。
     */
    public static MudContainerMenu createServerMenu(int id, Inventory inv, Player player) {
        MudData data = MudData.get(player);
        // The pool the menu edits is fixed here, when the menu opens; isCreation is final, so
        // changing the leggings later does not switch it.
        boolean creation = CreationMudArmorItem.isWearingCreationLeggings(player);
        return new MudContainerMenu(id, inv,
                creation ? data.getCreationMaxCapacity() : data.getMaxCapacity(),
                creation ? data.getCreationDirtCount() : data.getDirtCount(),
                creation);
    }

    public boolean isCreation() {
        return isCreation;
    }

    /** 读取对应数据源的泥土量。 */
    private int authorityDirtCount(MudData data) {
        return isCreation ? data.getCreationDirtCount() : data.getDirtCount();
    }

    /** 读取对应数据源的最大容量。 */
    private int authorityMaxCapacity(MudData data) {
        return isCreation ? data.getCreationMaxCapacity() : data.getMaxCapacity();
    }

    /** 向对应数据源写入泥土量。 */
    private void authoritySetDirt(MudData data, int value) {
        if (isCreation) {
            data.setCreationDirtCount(value);
        } else {
            data.setDirtCount(value);
        }
    }

    /** 增加对应数据源的自消耗累计。 */
    private void authorityAddSelfConsumed(MudData data, int amount) {
        if (isCreation) {
            data.addCreationSelfConsumed(amount);
        } else {
            data.addSelfConsumed(amount);
        }
    }

    // ==================== 数据读取 ====================

    /** 返回当前上下文的最大容量。 */
    public int getMaxCapacity() {
        return maxCapacity;
    }

    /**
     * 返回本地缓存的泥土数量。
     */
    public int getDirtCount() {
        return dirtCount;
    }

    public int getRemainingCapacity() {
        // 服务端重新读取权威最大容量，取其与本地容量的较大值
        int cap = maxCapacity;
        if (!player.m_9236_().f_46443_) {
            // On the server, the larger of the opening capacity and the current authoritative
            // capacity is used. For example, if the menu opened at 100, the pool is now 150 and
            // 120 is stored, 30 remains.
            cap = Math.max(cap, authorityMaxCapacity(MudData.get(player)));
        }
        return Math.max(0, cap - dirtCount);
    }

    // ==================== slot 0 可视同步 ====================

    /** 刷新 slot 0 可视格内容。 */
    private void refreshVisualStack() {
        // Any positive count shows exactly one dirt item, so 1 and 10000 look the same; the real
        // number comes from getDirtCount.
        ItemStack visual = dirtCount <= 0
                ? ItemStack.f_41583_
                : new ItemStack(Items.f_42329_, 1);
        mudContainer.m_6836_(0, visual);
    }

    // ==================== 容量操作 ====================

    /** 存入泥土。受容量限制。 */
    private void depositDirt(int amount) {
        // Requests beyond the remaining capacity are cut down. Every caller clamps with
        // getRemainingCapacity before taking items from the player, so both sides move the same
        // amount.
        int actual = Math.min(amount, getRemainingCapacity());
        if (actual <= 0)
            return;

        this.dirtCount += actual;
        applyDirtDelta(actual);
    }

    /** 取出泥土。返回实际取出数量。 */
    private int withdrawDirt(int amount) {
        int actual = Math.min(Math.max(0, amount), dirtCount);
        if (actual <= 0)
            return 0;
        // 取出前把本地缓存收敛到权威量，避免取出权威中已不存在的泥土
        syncLocalCountToAuthority();
        // Clamped again because the sync may have lowered dirtCount. For example, asking for 64
        // when the local count shows 64 but the server holds 20 returns 20.
        actual = Math.min(actual, dirtCount);
        if (actual <= 0)
            return 0;

        this.dirtCount -= actual;
        applyDirtDelta(-actual);

        return actual;
    }

    /**
     * 服务端在线时，若对应数据源的权威量小于 {@link #dirtCount}，
     * 则把 {@code dirtCount} 收敛到权威量并同步到客户端。
     */
    private void syncLocalCountToAuthority() {
        if (player.m_9236_().f_46443_)
            return;
        MudData data = MudData.get(player);
        int authoritative = authorityDirtCount(data);
        // Only lowers the local count, never raises it. It also resets the merge baseline, so the
        // lowered amount is not later written back as a withdrawal.
        if (authoritative < dirtCount) {
            dirtCount = authoritative;
            lastMergedCount = dirtCount;
            refreshVisualStack();
            if (player instanceof ServerPlayer sp) {
                MudSupplementHandler.syncToClient(sp, data);
            }
        }
    }

    /**
     * 增量更新容量数据 + 刷新 slot 0 可视格。
     * 
     * @param delta 正数=存入量，负数=取出量
     */
    private void applyDirtDelta(int delta) {
        refreshVisualStack();

        if (player.m_9236_().f_46443_) {
            // 客户端：只更新本地显示用的数值，跳过 authority 逻辑
            if (isCreation) {
                MudData.CLIENT_CREATION_DIRT_COUNT = dirtCount;
            } else {
                MudData.CLIENT_DIRT_COUNT = dirtCount;
            }
        } else {
            // 服务端：同步到 MudData
            MudData data = MudData.get(player);
            if (delta < 0) {
                authorityAddSelfConsumed(data, -delta);
            }
            // The delta is added to the authoritative count rather than overwriting it with
            // dirtCount, so changes made to the pool elsewhere while the menu is open are kept. A
            // withdrawal has already been added to the self-consumed total above.
            int target = authorityDirtCount(data) + delta;
            int cap = authorityMaxCapacity(data);
            // 超出权威上限的部分退回玩家背包，放不下则掉落
            int over = Math.max(0, target - cap);
            if (over > 0) {
                target = cap;
                if (player instanceof ServerPlayer sp) {
                    ItemStack leftover = new ItemStack(Items.f_42329_, over);
                    if (!sp.m_150109_().m_36054_(leftover)) {
                        sp.m_36176_(leftover, false);
                    }
                }
            }
            if (target < 0)
                target = 0;
            authoritySetDirt(data, target);
            lastMergedCount = dirtCount;
            if (player instanceof ServerPlayer sp) {
                MudSupplementHandler.syncToClient(sp, data);
            }
        }
    }

    // ==================== 交互 ====================

    @Override
    public void m_150399_(int slotIndex, int button, ClickType clickType, Player player) {
        // Only the click types that handleMudSlotClick accepts are taken over on slot 0. Other
        // types on slot 0, and every click on other slots, go to the base menu logic.
        if (slotIndex == 0 && handleMudSlotClick(button, clickType, player)) {
            return;
        }
        super.m_150399_(slotIndex, button, clickType, player);
    }

    /**
     * 处理 slot 0 的点击操作。返回 {@code true} 表示已处理，{@code false} 应由 vanilla 接管。
     */
    private boolean handleMudSlotClick(int button, ClickType clickType, Player player) {
        switch (clickType) {
            case PICKUP -> {
                handlePickup(button);
                return true;
            }
            case THROW -> {
                handleThrow(button, player);
                return true;
            }
            case SWAP -> {
                handleSwap(button, player);
                return true;
            }
            default -> {
                return false;
            }
        }
    }

    /** PICKUP 模式：空手时左键取出一组 / 右键取出 1 个；携带泥土时左键全部存入 / 右键存入 1 个。 */
    private void handlePickup(int button) {
        ItemStack carried = this.m_142621_();
        if (carried.m_41619_()) {
            // Button 1 takes a single item; any other button takes up to a full stack of 64. For
            // example, 150 stored and a left click gives 64.
            int wanted = button == 1 ? 1 : Math.min(dirtCount, 64);
            int actual = withdrawDirt(wanted);
            if (actual > 0) {
                this.m_142503_(new ItemStack(Items.f_42329_, actual));
            }
        } else if (carried.m_150930_(Items.f_42329_)) {
            // Depositing from the cursor is capped by the remaining space. For example, carrying
            // 40 with 25 free stores 25 and leaves 15 on the cursor.
            int amount = Math.min(button == 1 ? 1 : carried.m_41613_(), getRemainingCapacity());
            if (amount > 0) {
                depositDirt(amount);
                carried.m_41774_(amount);
                this.m_142503_(carried.m_41619_() ? ItemStack.f_41583_ : carried);
            }
        }
    }

    /** THROW 模式：Q 键丢出 1 / Ctrl+Q 丢出整堆。 */
    private void handleThrow(int button, Player player) {
        if (!this.m_142621_().m_41619_())
            return;
        // Here button 0 throws one item and any other button throws up to 64, the reverse of the
        // pickup buttons.
        int wanted = button == 0 ? 1 : Math.min(dirtCount, 64);
        int actual = withdrawDirt(wanted);
        if (actual > 0) {
            player.m_36176_(new ItemStack(Items.f_42329_, actual), true);
        }
    }

    /** SWAP 模式：数字键 ↔ 容器操作。 */
    private void handleSwap(int button, Player player) {
        // Only buttons 0-8 and 40 are accepted, which the class notes describe as the hotbar keys
        // and the offhand. The button value is used directly as the inventory index.
        if (button != 40 && (button < 0 || button > 8))
            return;
        Inventory inv = player.m_150109_();
        ItemStack swapped = inv.m_8020_(button);
        if (swapped.m_41619_()) {
            int wanted = Math.min(dirtCount, 64);
            int actual = withdrawDirt(wanted);
            if (actual > 0) {
                inv.m_6836_(button, new ItemStack(Items.f_42329_, actual));
            }
        } else if (swapped.m_150930_(Items.f_42329_)) {
            int amount = Math.min(swapped.m_41613_(), getRemainingCapacity());
            if (amount > 0) {
                // The inventory slot is shrunk and set before depositDirt runs. Since amount is
                // already clamped to the remaining space, the full amount is stored.
                swapped.m_41774_(amount);
                inv.m_6836_(button, swapped.m_41619_() ? ItemStack.f_41583_ : swapped);
                depositDirt(amount);
            }
        }
    }

    // ==================== Shift 点击 ====================

    /** Shift 点击：slot 0 → 玩家背包，背包泥土 → 容器，其它物品在主背包与快捷栏间移动。 */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Index 0 is the display slot, whose item is not real, so shift-clicking it moves stored
        // dirt into the inventory instead.
        if (index == 0) {
            return takeAllDirtToInventory(player);
        }

        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();

        // Dirt from the player's slots is stored up to the remaining space, and a copy of the
        // original stack is returned. For example, a 64 stack with 10 free leaves 54 in the slot.
        if (stack.m_150930_(Items.f_42329_)) {
            int amount = Math.min(stack.m_41613_(), getRemainingCapacity());
            if (amount <= 0)
                return ItemStack.f_41583_;

            stack.m_41774_(amount);
            if (stack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
            depositDirt(amount);
            return copy;
        }

        // Other items move between the main inventory (slots 1-27) and the hotbar (slots 28-36).
        // The range ends 37 and 28 are exclusive, so each range stops at the last slot of its
        // group.
        if (index < 28) {
            if (!this.m_38903_(stack, 28, 37, false))
                return ItemStack.f_41583_;
        } else {
            if (!this.m_38903_(stack, 1, 28, false))
                return ItemStack.f_41583_;
        }

        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        return copy;
    }

    /** slot 0 Shift 点击：尽可能把泥土放入玩家背包，并从容器中扣除实际放入的数量。 */
    private ItemStack takeAllDirtToInventory(Player player) {
        if (dirtCount <= 0)
            return ItemStack.f_41583_;
        // 先让本地缓存收敛到权威量，避免放入背包的泥土多于实际存量
        syncLocalCountToAuthority();
        if (dirtCount <= 0)
            return ItemStack.f_41583_;

        int remaining = dirtCount;

        // Offers the count to the inventory in stacks of at most 64 and stops at the first partial
        // fit. The part the inventory did not take is left in the stack's count.
        while (remaining > 0) {
            int chunk = Math.min(remaining, 64);
            ItemStack stack = new ItemStack(Items.f_42329_, chunk);
            if (!player.m_150109_().m_36054_(stack)) {
                remaining -= (chunk - stack.m_41613_());
                break;
            }
            remaining -= chunk;
        }

        // For example, with 150 stored, the first 64 fit and the second stack fits only 40, so
        // remaining is 46 and 104 are withdrawn. The returned stack is capped at 64.
        int moved = dirtCount - remaining;
        if (moved <= 0)
            return ItemStack.f_41583_;

        int withdrawn = withdrawDirt(moved);
        return withdrawn > 0 ? new ItemStack(Items.f_42329_, Math.min(withdrawn, 64)) : ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    /**
     * 容器关闭时：服务端把尚未合并的差额写回权威 MudData 并清空 slot 0 可视格，
     * 最后同步到客户端。
     */
    @Override
    public void m_6877_(Player player) {
        if (!player.m_9236_().f_46443_) {
            // 服务端：将尚未合并的差额写回权威
            int delta = dirtCount - lastMergedCount;
            if (delta != 0) {
                applyDirtDelta(delta);
            }
            // 清空可视格
            mudContainer.m_8016_(0);
        }
        // 基类处理正常的关闭逻辑
        super.m_6877_(player);
        // 服务端最终同步到客户端
        if (!player.m_9236_().f_46443_ && player instanceof ServerPlayer serverPlayer) {
            MudSupplementHandler.syncToClient(serverPlayer, MudData.get(serverPlayer));
        }
    }

    // ==================== MudSlot ====================

    /**
     * slot 0 可视 Slot。
     *
     * <p>
     * 不能放入、可以取出，拆分返回空堆叠；写入时只接受泥土并把数量限制在 1-64，
     * 其它物品归一化为空堆叠。
     */
    private static class MudSlot extends Slot {
        MudSlot(Container container, int index, int x, int y) {
            super(container, index, x, y);
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            return false; // 不能放入
        }

        @Override
        public boolean m_8010_(Player player) {
            return true; // 可以取出
        }

        @Override
        public ItemStack m_6201_(int amount) {
            return ItemStack.f_41583_;
        }

        @Override
        public int m_6641_() {
            return VISUAL_MAX_STACK;
        }

        @Override
        public int m_5866_(ItemStack stack) {
            // Both the slot limit and the limit for any offered stack are the 64-item display
            // maximum.
            return VISUAL_MAX_STACK;
        }

        @Override
        public void m_5852_(ItemStack stack) {
            // Writes are normalized: anything other than dirt becomes the empty stack, and a dirt
            // stack's own count is clamped in place to 1-64, so a stack of 100 becomes 64.
            if (!stack.m_41619_()) {
                if (!stack.m_150930_(Items.f_42329_)) {
                    stack = ItemStack.f_41583_;
                } else {
                    stack.m_41764_(Math.min(Math.max(stack.m_41613_(), 1), VISUAL_MAX_STACK));
                }
            }
            super.m_5852_(stack);
        }
    }
}
