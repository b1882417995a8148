/*
 * Wraps one compound tag from the player's persistent data and gives typed access to its keys. get
 * returns a view over that tag, and the setters write straight into it. save puts the tag back
 * under TAG_NAME and, for server players, calls DawnKnightNetwork.send. Time-based reads compare
 * stored end times with System.currentTimeMillis, so their results change between calls with no
 * write at all.
 */
package com.example.dawnsword.darkknight;

import com.example.dawnsword.network.DawnKnightNetwork;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * 黑暗骑士数据，保存在玩家 persistent data 的 "DarkKnightData" 复合标签中。
 * 套装冷却记录触发时的游戏刻；技能冷却、复活冷却与黑暗时刻记录结束时的系统毫秒。
 */
public class DarkKnightPlayerData {
    public static final String TAG_NAME = "DarkKnightData";

    /**
     * Missing keys read as 0 through the tag's getters. A player with no data therefore has level
     * 0, no corruption and every cooldown at 0.
     */
    private final CompoundTag tag;

    private DarkKnightPlayerData(CompoundTag tag) {
        this.tag = tag;
    }

    public static DarkKnightPlayerData get(Player player) {
        // If the player has no TAG_NAME compound yet, the one returned is a new tag that is not
        // attached to the player, so setter writes on it are only kept once save runs.
        return new DarkKnightPlayerData(player.getPersistentData().m_128469_(TAG_NAME));
    }

    /** 写回玩家数据；在服务端同时同步到该玩家的客户端。 */
    public static void save(Player player, DarkKnightPlayerData data) {
        player.getPersistentData().m_128365_(TAG_NAME, data.tag);
        if (player instanceof ServerPlayer serverPlayer) {
            DawnKnightNetwork.send(serverPlayer);
        }
    }

    // ========== 套装冷却（游戏刻） ==========

    public long getDawnAbsorptionCooldown() { return tag.m_128454_("DawnAbsorptionCooldown"); }
    public void setDawnAbsorptionCooldown(long tick) { tag.m_128356_("DawnAbsorptionCooldown", tick); }
    public long getDawnInvincibleCooldown() { return tag.m_128454_("DawnInvincibleCooldown"); }
    public void setDawnInvincibleCooldown(long tick) { tag.m_128356_("DawnInvincibleCooldown", tick); }
    public long getDawnThornsCooldown() { return tag.m_128454_("DawnThornsCooldown"); }
    public void setDawnThornsCooldown(long tick) { tag.m_128356_("DawnThornsCooldown", tick); }
    public long getCorruptedImmuneCooldown() { return tag.m_128454_("CorruptedImmuneCooldown"); }
    public void setCorruptedImmuneCooldown(long tick) { tag.m_128356_("CorruptedImmuneCooldown", tick); }

    // ========== 等级与腐败度 ==========

    public int getLevel() { return tag.m_128451_("Level"); }
    public int getXp() { return tag.m_128451_("Xp"); }
    public int getXpToNext() { return tag.m_128451_("XpToNext"); }
    public int getCorruption() { return tag.m_128451_("Corruption"); }
    public int getMaxCorruption() { return tag.m_128451_("MaxCorruption"); }

    // ========== 技能冷却与状态（系统毫秒） ==========

    /** 剩余毫秒：记录的结束时间减去当前时间，不低于 0。 */
    public long getSkillCooldownRemaining(String skill) {
        // Example: an end time 4500 ms ahead gives 4500. A past end time, or a skill never stored,
        // gives 0.
        return Math.max(0L, tag.m_128469_("SkillCooldowns").m_128454_(skill) - System.currentTimeMillis());
    }

    public long getReviveCooldownSeconds() {
        // Integer division floors the seconds: 1999 ms left reports 1, and 999 ms reports 0.
        return Math.max(0L, tag.m_128454_("ReviveCooldownEnd") - System.currentTimeMillis()) / 1000;
    }

    public boolean isDarkHourActive() {
        // A missing DarkHourEnd reads as 0, which is never later than the current time, so the
        // state is inactive by default.
        return tag.m_128454_("DarkHourEnd") > System.currentTimeMillis();
    }

    public long getDarkHourRemainingSeconds() {
        return Math.max(0L, tag.m_128454_("DarkHourEnd") - System.currentTimeMillis()) / 1000;
    }
}
