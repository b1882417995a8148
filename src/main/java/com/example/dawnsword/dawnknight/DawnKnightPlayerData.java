/*
 * Read-only view over the player's DawnKnightData compound, with the same level, experience and
 * millisecond end-time layout as the dark knight data. It has no setters and no save, so nothing
 * here writes to the player; missing keys read as 0.
 */
package com.example.dawnsword.dawnknight;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/**
 * 黎明骑士数据，保存在玩家 persistent data 的 "DawnKnightData" 复合标签中。
 * 技能冷却、复活冷却与黎明时刻记录结束时的系统毫秒。
 */
public class DawnKnightPlayerData {
    public static final String TAG_NAME = "DawnKnightData";

    private final CompoundTag tag;

    private DawnKnightPlayerData(CompoundTag tag) {
        this.tag = tag;
    }

    public static DawnKnightPlayerData get(Player player) {
        return new DawnKnightPlayerData(player.getPersistentData().m_128469_(TAG_NAME));
    }

    public int getLevel() { return tag.m_128451_("Level"); }
    public int getXp() { return tag.m_128451_("Xp"); }
    public int getXpToNext() { return tag.m_128451_("XpToNext"); }

    /** 剩余毫秒：记录的结束时间减去当前时间，不低于 0。 */
    public long getSkillCooldownRemaining(String skill) {
        return Math.max(0L, tag.m_128469_("SkillCooldowns").m_128454_(skill) - System.currentTimeMillis());
    }

    public long getReviveCooldownSeconds() {
        return Math.max(0L, tag.m_128454_("ReviveCooldownEnd") - System.currentTimeMillis()) / 1000;
    }

    public boolean isDawnActive() {
        // A missing DawnEnd reads as 0, so a player who never started it is inactive; remaining
        // seconds floor, so 1500 ms left gives 1.
        return tag.m_128454_("DawnEnd") > System.currentTimeMillis();
    }

    public long getDawnRemainingSeconds() {
        return Math.max(0L, tag.m_128454_("DawnEnd") - System.currentTimeMillis()) / 1000;
    }
}
