/*
 * Draws the dawn knight overlay for a local player wearing the full set: a level label coloured by
 * tier, an XP bar, active-skill cooldowns, revive status and a dawn timer bar. Like the dark
 * knight overlay, it acts only on the experience bar's Post event and lays everything out against
 * the screen size. The level colour is chosen twice, once as a formatting code prefixed to the
 * label and once as an ARGB colour argument, by two helpers that share the same thresholds.
 */
package com.example.dawnsword.client;

import com.example.dawnsword.dawnknight.DawnKnightPlayerData;
import com.example.dawnsword.items.armor.DawnKnightArmorItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dawnsword", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DawnKnightHUD {

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        // Restricting drawing to one overlay prevents it from repeating within a frame.
        if (event.getOverlay() != VanillaGuiOverlay.EXPERIENCE_BAR.type()) return;

        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        if (player == null) return;
        if (!player.m_9236_().f_46443_) return;

        if (!DawnKnightArmorItem.isWearingFullSet(player)) return;

        DawnKnightPlayerData data = DawnKnightPlayerData.get(player);
        GuiGraphics gui = event.getGuiGraphics();

        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();

        int x = screenWidth / 2 - 100;
        int y = screenHeight - 52;

        // ── 等级 (带颜色) ──
        String levelColor = getLevelColor(data.getLevel());
        String levelText = String.format("%s骑士 Lv.%d", levelColor, data.getLevel());
        int levelTextColor = getLevelTextColor(data.getLevel());
        gui.m_280056_(mc.f_91062_, levelText, x, y - 12, levelTextColor, true);

        // ── XP条 ──
        if (data.getLevel() < 100) {
            // An xpToNext of zero yields an empty bar, and overfull XP is capped at 200 pixels.
            float xpProgress = data.getXpToNext() > 0 ? (float) data.getXp() / data.getXpToNext() : 0f;
            gui.m_280509_(x, y, x + 200, y + 5, 0xFF333333);
            gui.m_280509_(x, y, x + (int)(200 * Math.min(1f, xpProgress)), y + 5, 0xFFFF9900);
            String xpText = String.format("%d/%d", data.getXp(), data.getXpToNext());
            gui.m_280056_(mc.f_91062_, xpText, x + 100 - mc.f_91062_.m_92895_(xpText) / 2, y - 2, 0xFFFFFFFF, true);
        } else {
            gui.m_280056_(mc.f_91062_, "§6§lMAX", x + 80, y - 2, 0xFFFFD700, true);
        }

        // ── 技能冷却 ──
        int cdX = screenWidth - 120;
        int cdY = screenHeight - 60;
        int line = 0;
        // Parallel arrays matched by index; a skill's row appears only once its level is reached
        // and at least one whole second of cooldown remains.
        String[] activeSkills = {"holy_light", "blessing", "silence", "love", "dawn"};
        String[] skillNames = {"圣光[Z]", "祝福[X]", "沉默[C]", "爱[V]", "黎明[B]"};
        int[] requiredLevels = {20, 40, 60, 80, 100};

        for (int i = 0; i < activeSkills.length; i++) {
            if (data.getLevel() >= requiredLevels[i]) {
                // Milliseconds become whole seconds by truncation, so 2500 shows 2s.
                long cdRemaining = data.getSkillCooldownRemaining(activeSkills[i]) / 1000;
                if (cdRemaining > 0) {
                    String text = String.format("§c%s §f%ds", skillNames[i], cdRemaining);
                    gui.m_280056_(mc.f_91062_, text, cdX, cdY + line * 12, 0xFFFF5555, true);
                    line++;
                }
            }
        }

        // Here the revive line starts at level 70, not the dark knight's 50.
        if (data.getLevel() >= 70) {
            long reviveCd = data.getReviveCooldownSeconds();
            if (reviveCd > 0) {
                String text = String.format("§c复活冷却: %ds", reviveCd);
                gui.m_280056_(mc.f_91062_, text, cdX, cdY + line * 12, 0xFFFF5555, true);
                line++;
            } else {
                gui.m_280056_(mc.f_91062_, "§a复活就绪", cdX, cdY + line * 12, 0xFF55FF55, true);
                line++;
            }
        }

        // ── 黎明状态 ──
        if (data.isDawnActive()) {
            long remaining = data.getDawnRemainingSeconds();
            gui.m_280509_(5, screenHeight - 38, 160, screenHeight - 22, 0x88000000);

            String dawnText = String.format("§6§l✦ 黎明时刻  §e%d §6秒", remaining);
            gui.m_280056_(mc.f_91062_, dawnText, 10, screenHeight - 35, 0xFFFFD700, true);

            int barTotal = 140;
            // 120 seconds or more fills all 140 pixels, and 30 seconds fills 35.
            int barFill = (int)(barTotal * Math.min(1.0, remaining / 120.0));
            gui.m_280509_(10, screenHeight - 25, 10 + barTotal, screenHeight - 22, 0xFF555500);
            gui.m_280509_(10, screenHeight - 25, 10 + barFill, screenHeight - 22, 0xFFFFCC00);
        }
    }

    /**
     * Tier thresholds match the skill unlock levels 20 to 100 and must stay in step with
     * getLevelTextColor; level 65, for example, falls in the 60 tier in both.
     */
    private static String getLevelColor(int level) {
        if (level >= 100) return "§c";
        if (level >= 80) return "§6";
        if (level >= 60) return "§d";
        if (level >= 40) return "§b";
        if (level >= 20) return "§a";
        return "§f";
    }

    /**
     * Gives a fully opaque ARGB colour per tier, checked from the highest tier down so each level
     * lands in exactly one tier.
     */
    private static int getLevelTextColor(int level) {
        if (level >= 100) return 0xFFFF5555;
        if (level >= 80) return 0xFFFFD700;
        if (level >= 60) return 0xFFFF55FF;
        if (level >= 40) return 0xFF55FFFF;
        if (level >= 20) return 0xFF55FF55;
        return 0xFFFFFFFF;
    }
}
