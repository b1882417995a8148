package com.example.dawnsword;

import java.util.function.Supplier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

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
            EquipmentSlot slot = ((ArmorItem) piece.get()).m_40402_();
            player.m_8061_(slot, new ItemStack(piece.get()));
        }
    }

    public static void hold(Player player, ItemStack stack) {
        player.m_8061_(EquipmentSlot.MAINHAND, stack);
    }
}
