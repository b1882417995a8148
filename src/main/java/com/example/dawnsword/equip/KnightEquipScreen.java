/*
 * Client screen for KnightEquipMenu: a 176 by 166 panel with grey boxes behind the armor column
 * and the inventory grid. The title sits beside the armor column, and tooltips are drawn last.
 */
package com.example.dawnsword.equip;

import com.example.dawnsword.client.MudScreen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class KnightEquipScreen extends AbstractContainerScreen<KnightEquipMenu> {
    public KnightEquipScreen(KnightEquipMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_ = 176;
        this.f_97727_ = 166;
        // Places the inventory label at y 72, above the first inventory row at y 84.
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        // Tooltips are drawn after the parent render so that slots and items do not cover them.
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int x = this.f_97735_;
        int y = this.f_97736_;
        MudScreen.drawPanel(guiGraphics, x, y, this.f_97726_, this.f_97727_);

        // Covers the armor slots at x 8 and y 8 to 62 with their 16-pixel items: 62 + 16 = 78,
        // hence the bottom edge at 79.
        guiGraphics.m_280509_(x + 7, y + 7, x + 25, y + 79, 0xFF8B8B8B); // 盔甲槽
        guiGraphics.m_280509_(x + 7, y + 83, x + 169, y + 161, 0xFF8B8B8B); // 玩家背包
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, 30, 5, 0x404040, false);
        guiGraphics.m_280614_(this.f_96547_, this.f_169604_, 8, this.f_97731_, 0x404040, false);
    }
}
