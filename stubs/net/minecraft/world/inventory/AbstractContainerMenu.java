// Stand-in for Minecraft's AbstractContainerMenu: slots, the carried stack and the vanilla click handling.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    public final int f_38840_;
    @Nullable
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> m_6772_() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    public void m_142503_(ItemStack stack) { carried = stack; }

    public ItemStack m_142621_() { return carried; }

    /**
     * Empty here; Minecraft's base version broadcasts the changes to listening clients.
     */
    public void m_6199_(Container container) {}

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);

    /**
     * Only PICKUP, QUICK_MOVE, SWAP and THROW are handled here, and CLONE, QUICK_CRAFT and
     * PICKUP_ALL do nothing; Minecraft handles all of them and also lets item click overrides, as
     * bundles use, take over a pickup click.
     */
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        Inventory inv = player.m_150109_();
        if ((clickType == ClickType.PICKUP || clickType == ClickType.QUICK_MOVE) && (button == 0 || button == 1)) {
            if (slotId == -999) {
                if (!m_142621_().m_41619_()) {
                    if (button == 0) {
                        player.m_36176_(m_142621_(), true);
                        m_142503_(ItemStack.f_41583_);
                    } else {
                        player.m_36176_(m_142621_().m_41620_(1), true);
                    }
                }
            } else if (clickType == ClickType.QUICK_MOVE) {
                if (slotId < 0) return;
                Slot slot = f_38839_.get(slotId);
                if (!slot.m_8010_(player)) return;
                ItemStack moved = m_7648_(player, slotId);
                while (!moved.m_41619_() && ItemStack.m_41656_(slot.m_7993_(), moved)) moved = m_7648_(player, slotId);
            } else {
                if (slotId < 0) return;
                Slot slot = f_38839_.get(slotId);
                ItemStack inSlot = slot.m_7993_();
                ItemStack held = m_142621_();
                if (inSlot.m_41619_()) {
                    if (!held.m_41619_()) m_142503_(slot.m_150659_(held, button == 0 ? held.m_41613_() : 1));
                } else if (slot.m_8010_(player)) {
                    if (held.m_41619_()) {
                        int n = button == 0 ? inSlot.m_41613_() : (inSlot.m_41613_() + 1) / 2;
                        slot.m_150647_(n, Integer.MAX_VALUE, player).ifPresent(s -> {
                            m_142503_(s);
                            slot.m_142406_(player, s);
                        });
                    } else if (slot.m_5857_(held)) {
                        if (ItemStack.m_150942_(inSlot, held)) {
                            m_142503_(slot.m_150659_(held, button == 0 ? held.m_41613_() : 1));
                        } else if (held.m_41613_() <= slot.m_5866_(held)) {
                            m_142503_(inSlot);
                            slot.m_5852_(held);
                        }
                    } else if (ItemStack.m_150942_(inSlot, held)) {
                        slot.m_150647_(inSlot.m_41613_(), held.m_41741_() - held.m_41613_(), player).ifPresent(s -> {
                            held.m_41769_(s.m_41613_());
                            slot.m_142406_(player, s);
                        });
                    }
                }
                slot.m_6654_();
            }
        } else if (clickType == ClickType.SWAP && (button >= 0 && button < 9 || button == 40)) {
            Slot slot = f_38839_.get(slotId);
            ItemStack other = inv.m_8020_(button);
            ItemStack inSlot = slot.m_7993_();
            if (other.m_41619_() && inSlot.m_41619_()) return;
            if (other.m_41619_()) {
                if (slot.m_8010_(player)) {
                    inv.m_6836_(button, inSlot);
                    slot.m_5852_(ItemStack.f_41583_);
                    slot.m_142406_(player, inSlot);
                }
            } else if (inSlot.m_41619_()) {
                if (slot.m_5857_(other)) {
                    int max = slot.m_5866_(other);
                    if (other.m_41613_() > max) {
                        slot.m_5852_(other.m_41620_(max));
                    } else {
                        inv.m_6836_(button, ItemStack.f_41583_);
                        slot.m_5852_(other);
                    }
                }
            } else if (slot.m_8010_(player) && slot.m_5857_(other)) {
                int max = slot.m_5866_(other);
                if (other.m_41613_() > max) {
                    slot.m_5852_(other.m_41620_(max));
                    slot.m_142406_(player, inSlot);
                    if (!inv.m_36054_(inSlot)) player.m_36176_(inSlot, true);
                } else {
                    inv.m_6836_(button, inSlot);
                    slot.m_5852_(other);
                    slot.m_142406_(player, inSlot);
                }
            }
        } else if (clickType == ClickType.THROW && m_142621_().m_41619_() && slotId >= 0) {
            Slot slot = f_38839_.get(slotId);
            int n = button == 0 ? 1 : slot.m_7993_().m_41613_();
            slot.m_150647_(n, Integer.MAX_VALUE, player).ifPresent(s -> {
                slot.m_142406_(player, s);
                player.m_36176_(s, true);
            });
        }
    }

    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41741_() > 1) {
            for (int i = reverse ? end - 1 : start; !stack.m_41619_() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                ItemStack there = slot.m_7993_();
                if (!there.m_41619_() && ItemStack.m_150942_(stack, there)) {
                    int total = there.m_41613_() + stack.m_41613_();
                    int max = Math.min(slot.m_6641_(), stack.m_41741_());
                    if (total <= max) {
                        stack.m_41764_(0);
                        there.m_41764_(total);
                        slot.m_6654_();
                        moved = true;
                    } else if (there.m_41613_() < max) {
                        stack.m_41774_(max - there.m_41613_());
                        there.m_41764_(max);
                        slot.m_6654_();
                        moved = true;
                    }
                }
            }
        }
        if (!stack.m_41619_()) {
            for (int i = reverse ? end - 1 : start; reverse ? i >= start : i < end; i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                    slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), slot.m_6641_())));
                    slot.m_6654_();
                    return true;
                }
            }
        }
        return moved;
    }

    public void m_6877_(Player player) {
        // For a ServerPlayer the carried stack always goes back to the inventory here; Minecraft
        // drops it instead when the player is dead or disconnected.
        if (player instanceof ServerPlayer && !m_142621_().m_41619_()) {
            player.m_150109_().m_150079_(m_142621_());
            m_142503_(ItemStack.f_41583_);
        }
    }

    protected void m_150411_(Player player, Container container) {
        // As in m_6877_, each stack is placed back in the inventory with no drop path for a dead
        // or disconnected player, which Minecraft has.
        if (!(player instanceof ServerPlayer)) return;
        for (int i = 0; i < container.m_6643_(); i++) player.m_150109_().m_150079_(container.m_8016_(i));
    }
}
