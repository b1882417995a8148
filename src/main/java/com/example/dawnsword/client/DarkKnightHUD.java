/*
 * Draws a client-side overlay for a player wearing the full dark knight set: a level label, an XP
 * bar, a corruption bar, active-skill cooldowns, revive status and a dark hour timer. It runs
 * after each vanilla overlay render but proceeds only for the experience bar, so it draws once per
 * frame. Positions are computed from the current screen size. All values come from
 * DarkKnightPlayerData for the local player, and rows in the cooldown column stack downward 12
 * pixels apart through a shared line counter.
 */
package com.example.dawnsword.client;

import com.example.dawnsword.darkknight.DarkKnightPlayerData;
import com.example.dawnsword.items.armor.DarkKnightArmorItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dawnsword", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DarkKnightHUD {

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        // The Post event fires for every overlay, and filtering to one keeps the HUD from drawing
        // several times per frame.
        if (event.getOverlay() != VanillaGuiOverlay.EXPERIENCE_BAR.type()) return;

        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        // There is no local player outside a world, for example on the title screen.
        if (player == null) return;

        if (!DarkKnightArmorItem.isWearingFullSet(player)) return;

        DarkKnightPlayerData data = DarkKnightPlayerData.get(player);
        GuiGraphics gui = event.getGuiGraphics();

        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();

        // Centres the 200-pixel XP bar horizontally, 52 pixels above the bottom edge.
        int x = screenWidth / 2 - 100;
        int y = screenHeight - 52;

        // ── 等级 ──
        String levelText = String.format("§5黑暗骑士 Lv.%d", data.getLevel());
        gui.m_280056_(mc.f_91062_, levelText, x, y - 12, 0xAA00FF, true);

        // ── XP条 ──
        if (data.getLevel() < 100) {
            // An xpToNext of zero shows an empty bar instead of dividing by zero, and Math.min
            // caps the fill at full when xp exceeds xpToNext.
            float xpProgress = data.getXpToNext() > 0 ? (float) data.getXp() / data.getXpToNext() : 0f;
            gui.m_280509_(x, y, x + 200, y + 5, 0xFF333333);
            gui.m_280509_(x, y, x + (int)(200 * Math.min(1f, xpProgress)), y + 5, 0xFF8800AA);
            String xpText = String.format("%d/%d", data.getXp(), data.getXpToNext());
            gui.m_280056_(mc.f_91062_, xpText, x + 100 - mc.f_91062_.m_92895_(xpText) / 2, y - 2, 0xFFFFFFFF, true);
        } else {
            gui.m_280056_(mc.f_91062_, "§5§lMAX", x + 80, y - 2, 0xFFAA00FF, true);
        }

        // ── 腐败度条 ──
        int corrX = screenWidth - 130;
        int corrY = screenHeight - 75;
        String corrLabel = String.format("§5腐败度: %d/%d", data.getCorruption(), data.getMaxCorruption());
        gui.m_280056_(mc.f_91062_, corrLabel, corrX, corrY, 0xFFAA00FF, true);

        int corrBarWidth = 120;
        // Same zero guard as the XP bar: corruption 30 of 120 fills 30 of the 120 pixels.
        float corrProgress = data.getMaxCorruption() > 0 ? (float) data.getCorruption() / data.getMaxCorruption() : 0f;
        gui.m_280509_(corrX, corrY + 12, corrX + corrBarWidth, corrY + 17, 0xFF333333);
        int corrFill = (int)(corrBarWidth * Math.min(1f, corrProgress));
        gui.m_280509_(corrX, corrY + 12, corrX + corrFill, corrY + 17, 0xFF660099);

        // ── 技能冷却 ──
        int cdX = screenWidth - 130;
        int cdY = corrY + 24;
        int line = 0;
        // Three parallel arrays indexed together; they must keep the same length and order, with
        // each skill shown once its level is reached.
        String[] activeSkills = {"dark_scout", "corrosive_gas", "necro_summon", "dark_descent", "dark_hour"};
        String[] skillNames = {"侦查[Z]", "腐蚀[X]", "死灵[C]", "降临[V]", "黑暗[B]"};
        int[] requiredLevels = {20, 40, 60, 80, 100};

        for (int i = 0; i < activeSkills.length; i++) {
            if (data.getLevel() >= requiredLevels[i]) {
                // Integer division by 1000 truncates, so 1999 shows 1s, and anything under 1000
                // gives 0 and hides the row.
                long cdRemaining = data.getSkillCooldownRemaining(activeSkills[i]) / 1000;
                if (cdRemaining > 0) {
                    String text = String.format("§c%s §f%ds", skillNames[i], cdRemaining);
                    gui.m_280056_(mc.f_91062_, text, cdX, cdY + line * 12, 0xFFFF5555, true);
                    line++;
                }
            }
        }

        // Revive status appears from level 50 on, either as a countdown or as ready.
        if (data.getLevel() >= 50) {
            long reviveCd = data.getReviveCooldownSeconds();
            if (reviveCd > 0) {
                String text = String.format("§c复活冷却: %ds", reviveCd);
                gui.m_280056_(mc.f_91062_, text, cdX, cdY + line * 12, 0xFFFF5555, true);
                line++;
            } else {
                gui.m_280056_(mc.f_91062_, "§a复活就绪(需100腐败度)", cdX, cdY + line * 12, 0xFF55FF55, true);
                line++;
            }
        }

        // ── 黑暗时刻状态 ──
        if (data.isDarkHourActive()) {
            long remaining = data.getDarkHourRemainingSeconds();
            gui.m_280509_(5, screenHeight - 38, 170, screenHeight - 22, 0x88000000);
            String darkText = String.format("§5§l✦ 黑暗时刻  §d%d §5秒", remaining);
            gui.m_280056_(mc.f_91062_, darkText, 10, screenHeight - 35, 0xFFAA00FF, true);

            int barTotal = 150;
            // The bar is full at 120 seconds or more; 60 seconds left fills 75 of the 150 pixels.
            int barFill = (int)(barTotal * Math.min(1.0, remaining / 120.0));
            gui.m_280509_(10, screenHeight - 25, 10 + barTotal, screenHeight - 22, 0xFF550055);
            gui.m_280509_(10, screenHeight - 25, 10 + barFill, screenHeight - 22, 0xFFAA00FF);
        }
    }
}
