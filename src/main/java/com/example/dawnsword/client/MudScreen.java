/*
 * Draws the screen for MudContainerMenu: a grey bordered panel, two darker areas, the title and
 * inventory labels, and a dirt count with its capacity. The values come from the static client
 * fields in MudData. The menu's isCreation flag picks either the creation set or the normal set,
 * and that choice holds for the count, the capacity and both timers. Under the dirt line it shows
 * either an emergency countdown or its cooldown, never both.
 */
package com.example.dawnsword.client;

import com.example.dawnsword.capability.MudData;
import com.example.dawnsword.equip.MudContainerMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class MudScreen extends AbstractContainerScreen<MudContainerMenu> {
    public MudScreen(MudContainerMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // 调整界面尺寸和布局
        this.f_97726_ = 176;
        this.f_97727_ = 166;
        // Holds 166 - 94 = 72, which m_280003_ uses as the y position of the f_169604_ label.
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // m_280273_ runs before the superclass pass and m_280072_ runs after it, so each one is
        // drawn in that order over the last.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // m_280003_ below draws at fixed small offsets and does not add these two values.
        int x = this.f_97735_;
        int y = this.f_97736_;

        // 绘制界面背景
        drawPanel(guiGraphics, x, y, this.f_97726_, this.f_97727_);

        // 绘制容器背景
        guiGraphics.m_280509_(x + 7, y + 7, x + 42, y + 42, 0xFF8B8B8B); // 物品容器
        guiGraphics.m_280509_(x + 7, y + 83, x + 169, y + 161, 0xFF8B8B8B); // 玩家背包
    }

    /** 界面背景与边框，骑士装备界面和腐化选择界面也用它。 */
    public static void drawPanel(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        // The first call fills the whole width by height area. The next four draw one-pixel strips
        // along the top, bottom, left and right edges; for a 176x166 panel, the bottom strip spans
        // y+165 to y+166.
        guiGraphics.m_280509_(x, y, x + width, y + height, 0xFFC6C6C6);
        guiGraphics.m_280509_(x, y, x + width, y + 1, 0xFF373737);
        guiGraphics.m_280509_(x, y + height - 1, x + width, y + height, 0xFF373737);
        guiGraphics.m_280509_(x, y, x + 1, y + height, 0xFF373737);
        guiGraphics.m_280509_(x + width - 1, y, x + width, y + height, 0xFF373737);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // 绘制标题
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, 44, 5, 0x404040, false);
        // 绘制玩家物品栏标签
        guiGraphics.m_280614_(this.f_96547_, this.f_169604_, 8, this.f_97731_, 0x404040, false);

        // 绘制泥土数量和容量 - 显示客户端同步数据
        boolean isCreation = this.f_97732_.isCreation();
        // The creation flag selects one of two separate groups of MudData client values.
        int currentDirt = isCreation ? MudData.CLIENT_CREATION_DIRT_COUNT
                : MudData.CLIENT_DIRT_COUNT;
        // 取容器菜单容量与客户端同步容量中的较大值
        int maxCapacity = isCreation ? Math
                .max(this.f_97732_.getMaxCapacity(), MudData.CLIENT_CREATION_MAX_CAPACITY)
                : Math.max(this.f_97732_.getMaxCapacity(), MudData.CLIENT_MAX_CAPACITY);

        // For example, a current count of 30 with a menu capacity of 64 and a synced capacity of
        // 128 shows "泥土: 30 / 128".
        Component dirtText = Component.m_237113_("泥土: " + currentDirt + " / " + maxCapacity);
        guiGraphics.m_280614_(this.f_96547_, dirtText, 26, 30, 0x404040, false);
        guiGraphics.m_280056_(this.f_96547_, "泥土", 8, 26, 0x555555, false);

        // 显示紧急无敌状态
        if (this.f_96541_ != null && this.f_96541_.f_91073_ != null) {
            long currentTime = this.f_96541_.f_91073_.m_46467_();
            long emergencyUntil = isCreation ? MudData.CLIENT_CREATION_EMERGENCY_UNTIL
                    : MudData.CLIENT_EMERGENCY_UNTIL;
            long cooldownUntil = isCreation ? MudData.CLIENT_CREATION_EMERGENCY_COOLDOWN_UNTIL
                    : MudData.CLIENT_EMERGENCY_COOLDOWN_UNTIL;

            // The emergency line takes priority: if both times are ahead, only the emergency
            // countdown shows, and if neither is ahead, nothing is drawn at y 46.
            if (emergencyUntil > currentTime) {
                long remaining = emergencyUntil - currentTime;
                // Divides the remaining value by 20 and adds one, so 40 left shows 3 and 1 left
                // shows 1; the display never reads 0 while the end is still ahead.
                Component emergencyText = Component.m_237113_("§6紧急无敌中: 剩余 " + (remaining / 20 + 1) + " 秒");
                guiGraphics.m_280614_(this.f_96547_, emergencyText, 8, 46, 0xFFFFFF, false);
            } else if (cooldownUntil > currentTime) {
                long remaining = cooldownUntil - currentTime;
                Component cooldownText = Component.m_237113_("§7紧急无敌冷却: 剩余 " + (remaining / 20 + 1) + " 秒");
                guiGraphics.m_280614_(this.f_96547_, cooldownText, 8, 46, 0xFFFFFF, false);
            }
        }
    }
}
