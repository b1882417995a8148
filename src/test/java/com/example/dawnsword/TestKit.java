/*
 * Static helpers the tests use to build stacks, dress a player in armour, hold an item and read
 * tooltips as text.
 */
package com.example.dawnsword;

import com.example.dawnsword.items.ModItems;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import stubhost.Session;

/** Small helpers shared by the tests. */
public final class TestKit {
    private TestKit() {
    }

    public static ItemStack stack(Supplier<? extends Item> item, int count) {
        return new ItemStack(item.get(), count);
    }

    /** Puts each armour piece in its own slot. */
    @SafeVarargs
    public static void wear(Player player, Supplier<? extends Item>... pieces) {
        for (Supplier<? extends Item> piece : pieces) {
            // Each supplier must give an ArmorItem; any other item makes this cast throw
            // ClassCastException.
            EquipmentSlot slot = ((ArmorItem) piece.get()).m_40402_();
            // Every piece gets a new stack of count 1 in the slot its ArmorItem names, replacing
            // whatever was there.
            player.m_8061_(slot, new ItemStack(piece.get()));
        }
    }

    public static void wearDawnSet(Player player) {
        wear(player, ModItems.DAWN_HELMET, ModItems.DAWN_CHESTPLATE, ModItems.DAWN_LEGGINGS, ModItems.DAWN_BOOTS);
    }

    public static void wearCorruptedSet(Player player) {
        wear(player, ModItems.CORRUPTED_HELMET, ModItems.CORRUPTED_CHESTPLATE, ModItems.CORRUPTED_LEGGINGS, ModItems.CORRUPTED_BOOTS);
    }

    /** The stack's tooltip lines on the client, as plain strings. */
    public static List<String> tip(Session s, ItemStack st) {
        List<Component> l = new ArrayList<>();
        // The tooltip is built with the session's client level and the NORMAL flag, so only lines
        // shown without the advanced flag are returned.
        st.m_41720_().m_7373_(st, s.client, l, TooltipFlag.NORMAL);
        // getString flattens each component, so format codes in literal text stay in the strings.
        return l.stream().map(Component::getString).toList();
    }

    public static void hold(Player player, ItemStack stack) {
        // The stack goes into the main-hand slot, replacing what was held.
        player.m_8061_(EquipmentSlot.MAINHAND, stack);
    }
}
