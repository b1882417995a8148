/*
 * Registers one creative tab whose icon is the earth essence sword. Its contents are every entry
 * of ModItems.ITEMS followed by every entry of ModBlocks.ITEMS. The contents lambda resolves the
 * holders when the tab's items are built, so both registers have to be filled by then. A new item
 * only needs registering in either register to appear here, with no edit to this file.
 */
package com.example.dawnsword.items;

import com.example.dawnsword.DawnSwordMod;
import com.example.dawnsword.blocks.ModBlocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * 创造模式标签：列出本模组的全部物品与方块物品。
 */
public class DawnSwordTab {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, DawnSwordMod.MOD_ID);

    public static final RegistryObject<CreativeModeTab> DAWNSWORD_TAB = CREATIVE_MODE_TABS.register("dawnsword",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.dawnsword"))
                    .m_257737_(() -> new ItemStack(ModItems.EARTH_ESSENCE_SWORD.get()))
                    .m_257501_((parameters, output) -> {
                        for (RegistryObject<Item> item : ModItems.ITEMS.getEntries()) {
                            output.m_246326_(item.get());
                        }
                        for (RegistryObject<Item> item : ModBlocks.ITEMS.getEntries()) {
                            output.m_246326_(item.get());
                        }
                    })
                    .m_257652_());
}
