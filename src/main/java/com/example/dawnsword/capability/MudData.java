/*
 * Holds per-player counters for two parallel resources, ordinary dirt and creation dirt. Each has
 * a current count, a capacity that grows from running consumption totals, and a timed emergency
 * state. Setters and the add methods clamp values into fixed ranges and raise change flags.
 * Callers read and reset those flags through the checkAndClear methods, so each change is reported
 * once. Game-time arguments are compared against stored deadline ticks, and serialize and
 * deserialize carry every non-flag field through a CompoundTag under fixed key names.
 */
package com.example.dawnsword.capability;

import com.example.dawnsword.mud.MudFormulas;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;

/**
 * Registered as a capability type through the annotation; instances are attached to players and
 * reached through get.
 */
@AutoRegisterCapability
public class MudData {

    // === Dirt ===
    public static final int BASE_CAPACITY = 1000;
    /**
     * Upper bound for both dirtCount and maxCapacity; recalculateCapacity stops growth here.
     */
    public static final int HARD_CAP = 25000;

    // === Creation Dirt ===
    public static final int CREATION_BASE_CAPACITY = 10000;
    public static final int CREATION_HARD_CAP = 250000;

    // === Client-side values ===
    public static int CLIENT_MAX_CAPACITY = BASE_CAPACITY;
    public static int CLIENT_DIRT_COUNT = 0;
    public static long CLIENT_EMERGENCY_UNTIL = 0L;
    public static long CLIENT_EMERGENCY_COOLDOWN_UNTIL = 0L;

    public static int CLIENT_CREATION_MAX_CAPACITY = CREATION_BASE_CAPACITY;
    public static int CLIENT_CREATION_DIRT_COUNT = 0;
    public static long CLIENT_CREATION_EMERGENCY_UNTIL = 0L;
    public static long CLIENT_CREATION_EMERGENCY_COOLDOWN_UNTIL = 0L;

    // === Dirt fields ===
    private int dirtCount = 0;
    private int maxCapacity = BASE_CAPACITY;
    /**
     * Lifetime totals that drive capacity; they only grow, through addSelfConsumed and
     * addCraftConsumed.
     */
    private int totalSelfConsumed = 0;
    private int totalCraftConsumed = 0;
    private long lastPassiveTick = 0L;
    /**
     * Absolute game-time deadlines: the emergency is active before emergencyUntil and can be
     * triggered again from emergencyCooldownUntil.
     */
    private long emergencyUntil = 0L;
    private long emergencyCooldownUntil = 0L;

    // === Creation Dirt fields ===
    private int creationDirtCount = 0;
    private int creationMaxCapacity = CREATION_BASE_CAPACITY;
    private int creationTotalSelfConsumed = 0;
    private int creationTotalCraftConsumed = 0;
    private long emergencyUntilCreation = 0L;
    /**
     * Tick of the last creation emergency; zero or less means none yet, which
     * canTriggerCreationEmergency treats as ready.
     */
    private long lastEmergencyTriggerCreationTick = 0L;
    private long invulnerableUntilCreation = 0L;
    private long lastCreationPassiveTick = 0L;

    /**
     * Transient and not written by serialize, so a freshly loaded instance reports no pending
     * change.
     */
    private transient boolean capacityChanged = false;
    private transient boolean dirtCountChanged = false;
    private transient boolean creationCapacityChanged = false;
    private transient boolean creationDirtCountChanged = false;

    public static MudData get(Player player) {
        // When the player has no capability, a fresh default instance is returned that is not
        // attached to the player, so changes made to it are not kept.
        return player.getCapability(MudCapabilityHandler.MUD_DATA)
                .orElseGet(MudData::new);
    }

    // ========== Dirt Getters/Setters ==========

    public int getDirtCount() { return dirtCount; }

    public void setDirtCount(int dirtCount) {
        // Clamps to 0..HARD_CAP, so 30000 becomes 25000 and -5 becomes 0; the flag is raised only
        // when the stored value actually changes.
        int clamped = Math.max(0, Math.min(dirtCount, HARD_CAP));
        if (clamped != this.dirtCount) {
            this.dirtCount = clamped;
            this.dirtCountChanged = true;
        }
    }

    public int getMaxCapacity() { return maxCapacity; }

    public void setMaxCapacity(int capacity) {
        // Floored at BASE_CAPACITY rather than zero. A value set here is replaced the next time
        // recalculateCapacity runs, since that method derives capacity only from the totals.
        int clamped = Math.max(BASE_CAPACITY, Math.min(capacity, HARD_CAP));
        if (clamped != this.maxCapacity) {
            this.maxCapacity = clamped;
            this.capacityChanged = true;
        }
    }

    public void recalculateCapacityPublic() { recalculateCapacity(); }
    public int getTotalSelfConsumed() { return totalSelfConsumed; }
    public int getTotalCraftConsumed() { return totalCraftConsumed; }
    public long getLastPassiveTick() { return lastPassiveTick; }
    public void setLastPassiveTick(long lastPassiveTick) { this.lastPassiveTick = lastPassiveTick; }
    public long getEmergencyUntil() { return emergencyUntil; }
    public long getEmergencyCooldownUntil() { return emergencyCooldownUntil; }

    public void addSelfConsumed(int amount) {
        // Zero or negative amounts are ignored, so the totals never decrease.
        if (amount <= 0) return;
        this.totalSelfConsumed += amount;
        recalculateCapacity();
    }

    public void addCraftConsumed(int amount) {
        if (amount <= 0) return;
        this.totalCraftConsumed += amount;
        recalculateCapacity();
    }

    private void recalculateCapacity() {
        int old = this.maxCapacity;
        // Every 10 self-consumed adds 1 and every 100 craft-consumed adds 1, with integer division
        // per total: self 2500 and craft 3050 give 250 + 30, so capacity is 1280.
        int increase = (this.totalSelfConsumed / 10) + (this.totalCraftConsumed / 100);
        // Growth stops at HARD_CAP once the increase reaches 24000.
        this.maxCapacity = Math.min(HARD_CAP, BASE_CAPACITY + increase);
        if (this.maxCapacity != old) this.capacityChanged = true;
    }

    /**
     * Read-and-reset: a second call returns false until another change happens.
     */
    public boolean checkAndClearCapacityChanged() {
        boolean changed = this.capacityChanged;
        this.capacityChanged = false;
        return changed;
    }

    public boolean checkAndClearDirtCountChanged() {
        boolean changed = this.dirtCountChanged;
        this.dirtCountChanged = false;
        return changed;
    }

    public boolean isEmergencyActive(long gameTime) { return gameTime < this.emergencyUntil; }
    /**
     * Requires both that the cooldown deadline has passed and that at least 100 dirt is held; no
     * dirt is deducted here.
     */
    public boolean canTriggerEmergency(long gameTime) { return gameTime >= this.emergencyCooldownUntil && this.dirtCount >= 100; }

    public void triggerEmergency(long gameTime) {
        // The cooldown runs from the trigger, not from the end: triggered at tick 1000, the
        // emergency lasts until 1300 and the next trigger is allowed from 1600, 300 ticks after it
        // ends.
        this.emergencyUntil = gameTime + 300L;
        this.emergencyCooldownUntil = gameTime + 600L;
    }

    // ========== Creation Dirt Getters/Setters ==========

    public int getCreationDirtCount() { return creationDirtCount; }

    public void setCreationDirtCount(int creationDirtCount) {
        // Same clamp as setDirtCount, but against CREATION_HARD_CAP.
        int clamped = Math.max(0, Math.min(creationDirtCount, CREATION_HARD_CAP));
        if (clamped != this.creationDirtCount) {
            this.creationDirtCount = clamped;
            this.creationDirtCountChanged = true;
        }
    }

    public int getCreationMaxCapacity() { return creationMaxCapacity; }

    public void setCreationMaxCapacity(int creationMaxCapacity) {
        int clamped = Math.max(CREATION_BASE_CAPACITY, Math.min(creationMaxCapacity, CREATION_HARD_CAP));
        if (clamped != this.creationMaxCapacity) {
            this.creationMaxCapacity = clamped;
            this.creationCapacityChanged = true;
        }
    }

    public int getCreationTotalSelfConsumed() { return creationTotalSelfConsumed; }
    public int getCreationTotalCraftConsumed() { return creationTotalCraftConsumed; }

    public void addCreationSelfConsumed(int amount) {
        if (amount <= 0) return;
        this.creationTotalSelfConsumed += amount;
        recalculateCreationCapacity();
    }

    public void addCreationCraftConsumed(int amount) {
        if (amount <= 0) return;
        this.creationTotalCraftConsumed += amount;
        recalculateCreationCapacity();
    }

    private void recalculateCreationCapacity() {
        int old = this.creationMaxCapacity;
        // Self-consumption adds one for one, while crafting adds one per 1000: self 500 and craft
        // 20999 give 500 + 20, so capacity is 10520.
        int increase = this.creationTotalSelfConsumed + (this.creationTotalCraftConsumed / 1000);
        this.creationMaxCapacity = Math.min(CREATION_HARD_CAP, CREATION_BASE_CAPACITY + increase);
        if (this.creationMaxCapacity != old) this.creationCapacityChanged = true;
    }

    public boolean checkAndClearCreationCapacityChanged() {
        boolean changed = this.creationCapacityChanged;
        this.creationCapacityChanged = false;
        return changed;
    }

    public boolean checkAndClearCreationDirtCountChanged() {
        boolean changed = this.creationDirtCountChanged;
        this.creationDirtCountChanged = false;
        return changed;
    }

    public long getEmergencyUntilCreation() { return emergencyUntilCreation; }
    public long getLastEmergencyTriggerCreationTick() { return lastEmergencyTriggerCreationTick; }
    public long getInvulnerableUntilCreation() { return invulnerableUntilCreation; }
    public long getLastCreationPassiveTick() { return lastCreationPassiveTick; }
    public void setLastCreationPassiveTick(long lastCreationPassiveTick) { this.lastCreationPassiveTick = lastCreationPassiveTick; }

    public boolean isCreationEmergencyActive(long gameTime) {
        // Both deadlines must lie ahead; triggerCreationEmergency sets them to the same tick, so
        // they expire together.
        return gameTime < this.emergencyUntilCreation && gameTime < this.invulnerableUntilCreation;
    }

    public boolean canTriggerCreationEmergency(long gameTime) {
        // The cooldown is measured from the last trigger tick using the length from MudFormulas; a
        // non-positive stored tick counts as never triggered.
        boolean cooldownReady = this.lastEmergencyTriggerCreationTick <= 0L
                || (gameTime - this.lastEmergencyTriggerCreationTick) >= MudFormulas.getCreationEmergencyCooldown();
        return cooldownReady && this.creationDirtCount >= 100;
    }

    public void triggerCreationEmergency(long gameTime) {
        long duration = MudFormulas.getCreationEmergencyDuration();
        // The cooldown check in canTriggerCreationEmergency measures from the tick stored here.
        this.lastEmergencyTriggerCreationTick = gameTime;
        this.emergencyUntilCreation = gameTime + duration;
        this.invulnerableUntilCreation = gameTime + duration;
    }

    // ========== NBT Serialization ==========

    public CompoundTag serialize() {
        // Every persistent field is written under its own key, and the change flags are left out.
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("DirtCount", dirtCount);
        tag.m_128405_("MaxCapacity", maxCapacity);
        tag.m_128405_("TotalSelfConsumed", totalSelfConsumed);
        tag.m_128405_("TotalCraftConsumed", totalCraftConsumed);
        tag.m_128356_("LastPassiveTick", lastPassiveTick);
        tag.m_128356_("EmergencyUntil", emergencyUntil);
        tag.m_128356_("EmergencyCooldownUntil", emergencyCooldownUntil);

        tag.m_128405_("CreationDirtCount", creationDirtCount);
        tag.m_128405_("CreationMaxCapacity", creationMaxCapacity);
        tag.m_128405_("CreationTotalSelfConsumed", creationTotalSelfConsumed);
        tag.m_128405_("CreationTotalCraftConsumed", creationTotalCraftConsumed);
        tag.m_128356_("EmergencyUntilCreation", emergencyUntilCreation);
        tag.m_128356_("LastEmergencyTriggerCreationTick", lastEmergencyTriggerCreationTick);
        tag.m_128356_("InvulnerableUntilCreation", invulnerableUntilCreation);
        tag.m_128356_("LastCreationPassiveTick", lastCreationPassiveTick);
        return tag;
    }

    public void deserialize(CompoundTag tag) {
        // Stored values are re-clamped to the setter ranges, and no change flags are raised, so
        // loading reports nothing to the checkAndClear methods.
        this.dirtCount = Math.max(0, Math.min(tag.m_128451_("DirtCount"), HARD_CAP));
        // Capacity is restored as stored rather than recomputed from the totals; the next add call
        // recomputes it.
        this.maxCapacity = Math.min(HARD_CAP, Math.max(BASE_CAPACITY, tag.m_128451_("MaxCapacity")));
        this.totalSelfConsumed = Math.max(0, tag.m_128451_("TotalSelfConsumed"));
        this.totalCraftConsumed = Math.max(0, tag.m_128451_("TotalCraftConsumed"));
        this.lastPassiveTick = tag.m_128454_("LastPassiveTick");
        this.emergencyUntil = tag.m_128454_("EmergencyUntil");
        this.emergencyCooldownUntil = tag.m_128454_("EmergencyCooldownUntil");

        // On this read the value is only floored at zero, with no CREATION_HARD_CAP bound.
        this.creationDirtCount = Math.max(0, tag.m_128451_("CreationDirtCount"));
        this.creationMaxCapacity = Math.min(CREATION_HARD_CAP, Math.max(CREATION_BASE_CAPACITY, tag.m_128451_("CreationMaxCapacity")));
        this.creationTotalSelfConsumed = Math.max(0, tag.m_128451_("CreationTotalSelfConsumed"));
        this.creationTotalCraftConsumed = Math.max(0, tag.m_128451_("CreationTotalCraftConsumed"));
        this.emergencyUntilCreation = tag.m_128454_("EmergencyUntilCreation");
        this.lastEmergencyTriggerCreationTick = tag.m_128454_("LastEmergencyTriggerCreationTick");
        this.invulnerableUntilCreation = tag.m_128454_("InvulnerableUntilCreation");
        // Floored at zero, unlike lastPassiveTick.
        this.lastCreationPassiveTick = Math.max(0L, tag.m_128454_("LastCreationPassiveTick"));
    }
}
