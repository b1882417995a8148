/*
 * Writes knight records into a player's persistent data and renders frames with the stub
 * GuiGraphics, then checks the text lines, their colours and y positions, and the coloured fills
 * that the dark and dawn HUDs draw. Cooldowns are stored as wall-clock millisecond end times, so
 * each frame works out the remaining seconds from the current time. Most tests change the local
 * player's record between frames and render again. The last test writes to the server player
 * instead and relies on the login event and DarkKnightPlayerData.save to carry the record to the
 * client.
 */
package com.example.dawnsword.knight;

import static com.example.dawnsword.items.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.dawnsword.TestKit;
import com.example.dawnsword.darkknight.DarkKnightPlayerData;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Fill;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;
import stubhost.Session;

/** Jobs 1-3: the dark and dawn knight HUDs, drawn from the knight data the server sends. */
class KnightHudTest {
    /**
     * These are the persistent data keys, one record per knight kind; a player can hold both at
     * once, as the login test shows.
     */
    static final String DARK = "DarkKnightData", DAWN = "DawnKnightData";

    /** Puts a knight record (Xp 40/80, corruption 30/100) in the player's persistent data. */
    static CompoundTag data(Player p, String name, int level) {
        CompoundTag t = new CompoundTag();
        t.m_128405_("Level", level);
        t.m_128405_("Xp", 40);
        t.m_128405_("XpToNext", 80);
        t.m_128405_("Corruption", 30);
        t.m_128405_("MaxCorruption", 100);
        t.m_128365_("SkillCooldowns", new CompoundTag());
        p.getPersistentData().m_128365_(name, t);
        return t;
    }

    /** Stores an end time seconds (plus half a second) from now. */
    static void end(CompoundTag t, String key, long seconds) {
        // The extra 500 ms keeps the end a little past the whole second when the frame is drawn a
        // moment later. For example, seconds 5 stores now + 5500 ms, and the frames below expect
        // it shown as 5s; seconds 0 stores only half a second ahead.
        t.m_128356_(key, System.currentTimeMillis() + seconds * 1000 + 500);
    }

    static void skills(CompoundTag t, long seconds, String... names) {
        // Cooldowns go into the nested SkillCooldowns tag, keyed by skill id, so data() must have
        // created that tag first.
        for (String n : names) end(t.m_128469_("SkillCooldowns"), n, seconds);
    }

    @Test
    void darkHudDrawsOncePerFrameFromTheLocalPlayersData() {
        Session s = new Session();
        TestKit.wearCorruptedSet(s.localPlayer);
        CompoundTag t = data(s.localPlayer, DARK, 100);
        // At level 100 all five dark skills are unlocked, and each gets one line in key order Z,
        // X, C, V, B.
        skills(t, 5, "dark_scout", "corrosive_gas", "necro_summon", "dark_descent", "dark_hour");
        end(t, "ReviveCooldownEnd", 30);
        end(t, "DarkHourEnd", 60);
        GuiGraphics g = s.frame();
        assertEquals(List.of("§5黑暗骑士 Lv.100", "§5§lMAX", "§5腐败度: 30/100", "§c侦查[Z] §f5s", "§c腐蚀[X] §f5s",
                "§c死灵[C] §f5s", "§c降临[V] §f5s", "§c黑暗[B] §f5s", "§c复活冷却: 30s", "§5§l✦ 黑暗时刻  §d60 §5秒"), g.texts());
        // At level 100 the XP text gives way to the MAX line, and the dark-hour bar is expected as
        // exactly this fill rectangle and colour.
        assertTrue(g.fills().contains(new Fill(10, 245, 85, 248, 0xFFAA00FF)));
    }

    /** XP text and bar below 100; skills only from their level, lines without gaps, under a second hidden; revive from 50; no full set, no HUD. */
    @Test
    void darkHudShowsOnlyWhatTheLevelAndTimersAllow() {
        Session s = new Session();
        TestKit.wearCorruptedSet(s.localPlayer);
        CompoundTag t = data(s.localPlayer, DARK, 49);
        skills(t, 5, "corrosive_gas", "necro_summon");
        // Zero seconds still stores an end half a second ahead, and the HUD must hide it. At level
        // 49 necro_summon is hidden despite its 5s, and the revive cooldown and the past
        // DarkHourEnd add no lines either, which leaves only the corrosive_gas line.
        skills(t, 0, "dark_scout");
        end(t, "ReviveCooldownEnd", 30);
        t.m_128356_("DarkHourEnd", System.currentTimeMillis() - 1000);
        GuiGraphics g = s.frame();
        assertEquals(List.of("§5黑暗骑士 Lv.49", "40/80", "§5腐败度: 30/100", "§c腐蚀[X] §f5s"), g.texts());
        assertEquals(219, g.textDraws().get(3).y());
        assertTrue(g.fills().containsAll(List.of(new Fill(140, 218, 240, 223, 0xFF8800AA), new Fill(350, 207, 386, 212, 0xFF660099))));
        t.m_128405_("Level", 50);
        // Raising the level to 50 makes the revive cooldown the fifth line, after the three header
        // lines and the one skill.
        assertEquals("§c复活冷却: 30s", s.frame().texts().get(4));
        t.m_128473_("ReviveCooldownEnd");
        // With the end key removed, the same line switches to the ready text, which for the dark
        // knight names its corruption cost.
        assertEquals("§a复活就绪(需100腐败度)", s.frame().texts().get(4));
        TestKit.wear(s.localPlayer, DAWN_BOOTS);
        // Replacing one piece with dawn boots breaks the corrupted set, so the frame draws nothing
        // at all.
        assertEquals(List.of(), s.frame().texts());
    }

    @Test
    void dawnHudDrawsFromTheLocalPlayersData() {
        Session s = new Session();
        TestKit.wearDawnSet(s.localPlayer);
        CompoundTag t = data(s.localPlayer, DAWN, 100);
        skills(t, 5, "holy_light", "blessing", "silence", "love", "dawn");
        end(t, "ReviveCooldownEnd", 30);
        // DawnEnd drives the dawn-time line and bar, as DarkHourEnd does for the dark HUD.
        end(t, "DawnEnd", 30);
        GuiGraphics g = s.frame();
        assertEquals(List.of("§c骑士 Lv.100", "§6§lMAX", "§c圣光[Z] §f5s", "§c祝福[X] §f5s", "§c沉默[C] §f5s", "§c爱[V] §f5s",
                "§c黎明[B] §f5s", "§c复活冷却: 30s", "§6§l✦ 黎明时刻  §e30 §6秒"), g.texts());
        assertTrue(g.fills().contains(new Fill(10, 245, 45, 248, 0xFFFFCC00)));
    }

    /** Level colours at each threshold; skills only from their level; revive from 70; no dawn bar once ended. */
    @Test
    void dawnHudColoursLevelsAndUnlocksByLevel() {
        Session s = new Session();
        TestKit.wearDawnSet(s.localPlayer);
        CompoundTag t = data(s.localPlayer, DAWN, 0);
        // The levels come in pairs around each threshold, and index i picks entry (i+1)/2 from
        // both the colour array and the "fabd6c" code string. For example, i=2 (level 39) gives
        // entry 1, 'a'; i=3 (level 40) gives entry 2, 'b'; i=9 (level 100) gives entry 5, 'c'.
        int[] levels = {19, 20, 39, 40, 59, 60, 79, 80, 99, 100};
        int[] colours = {0xFFFFFFFF, 0xFF55FF55, 0xFF55FFFF, 0xFFFF55FF, 0xFFFFD700, 0xFFFF5555};
        for (int i = 0; i < levels.length; i++) {
            t.m_128405_("Level", levels[i]);
            GuiGraphics.Text d = s.frame().textDraws().get(0);
            assertEquals("§" + "fabd6c".charAt((i + 1) / 2) + "骑士 Lv." + levels[i], d.text());
            assertEquals(colours[(i + 1) / 2], d.color());
        }
        skills(t, 5, "holy_light", "blessing");
        t.m_128405_("Level", 39);
        // An end stored 2 s (less the half second) in the past gives no dawn-time line and no dawn
        // bar.
        end(t, "DawnEnd", -2);
        assertEquals(List.of("§a骑士 Lv.39", "40/80", "§c圣光[Z] §f5s"), s.frame().texts());
        t.m_128405_("Level", 69);
        // At 69 the frame still has four lines with no revive line; at 70 the fifth line is the
        // dawn ready text, which has no corruption note.
        assertEquals(4, s.frame().texts().size());
        t.m_128405_("Level", 70);
        assertEquals("§a复活就绪", s.frame().texts().get(4));
    }

    @Test
    void knightDataReachesTheClientAtLoginAndOnSave() {
        Session s = new Session();
        TestKit.wearCorruptedSet(s.localPlayer);
        CompoundTag t = data(s.player, DARK, 30);
        data(s.player, DAWN, 40);
        // The login event sends both records to the client, so the dark HUD shows the level
        // written on the server.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(s.player));
        assertEquals("§5黑暗骑士 Lv.30", s.frame().texts().get(0));
        t.m_128405_("Level", 100);
        // A later change on the server does not reach the client by itself: the frame still shows
        // the XP text for level 30.
        assertEquals("40/80", s.frame().texts().get(1));
        // save pushes the record again, so the client now sees level 100 and draws MAX.
        DarkKnightPlayerData.save(s.player, DarkKnightPlayerData.get(s.player));
        assertEquals("§5§lMAX", s.frame().texts().get(1));
        // The dawn record arrived at login too, so switching sets shows level 40 with the 'b'
        // colour code from the table above.
        TestKit.wearDawnSet(s.localPlayer);
        assertEquals("§b骑士 Lv.40", s.frame().texts().get(0));
    }
}
