/*
 * Client screen for DarkCorruptChoiceMenu. It draws a 176 by 80 panel through MudScreen.drawPanel
 * at the screen's left and top position and labels it with the title alone, since the menu has no
 * slots to show.
 */
package com.example.dawnsword.client;

import com.example.dawnsword.equip.DarkCorruptChoiceMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class DarkCorruptChoiceScreen extends AbstractContainerScreen<DarkCorruptChoiceMenu> {
    public DarkCorruptChoiceScreen(DarkCorruptChoiceMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_ = 176;
        this.f_97727_ = 80;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The background is painted first so the panel and labels drawn by the parent render call
        // sit on top of it.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        MudScreen.drawPanel(guiGraphics, this.f_97735_, this.f_97736_, this.f_97726_, this.f_97727_);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // 只画标题，没有玩家背包
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, 8, 6, 0x404040, false);
    }
}
