/*
 * Checks that MudData comes back unchanged after the player is saved and loaded into a new
 * ServerPlayer. It also checks the limits the data keeps: counts and capacities stop at hard caps,
 * and emergencies need 100 dirt. Last come MudFormulas values at a few chosen inputs, which show
 * results growing only with whole hundreds or thousands.
 */
package com.example.dawnsword.mud;

import static com.example.dawnsword.mud.MudFormulas.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.dawnsword.capability.MudData;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import stubhost.Session;

/** Job 6: mud data kept with the saved player; the data and formula rules the jobs use. */
class MudDataTest {
    @Test
    void mudDataSurvivesSavingAndLoadingThePlayer() {
        Session s = new Session();
        MudData d = MudData.get(s.player);
        d.setDirtCount(700);
        d.addSelfConsumed(2505);
        d.addCraftConsumed(3050);
        d.setLastPassiveTick(42);
        d.triggerEmergency(50);
        d.setCreationDirtCount(40000);
        d.addCreationSelfConsumed(500);
        d.addCreationCraftConsumed(25000);
        d.triggerCreationEmergency(9);
        d.setLastCreationPassiveTick(11);
        // The tag comes from saving the whole player, so the data must travel inside the player's
        // own save and not separately.
        CompoundTag tag = s.player.saveWithoutId(new CompoundTag());
        ServerPlayer next = new ServerPlayer(s.server, "Dev");
        next.load(tag);
        MudData e = MudData.get(next);
        assertNotSame(d, e);
        // The loaded data is a new object from the old one, but repeated get calls on the same
        // player return that same cached object.
        assertSame(e, MudData.get(next));
        assertEquals(d.serialize(), e.serialize());
        assertEquals(700, e.getDirtCount());
        assertEquals(1280, e.getMaxCapacity());
        assertEquals(10525, e.getCreationMaxCapacity());
        // The creation emergency was triggered at tick 9, so its stored end is 9 + 3000.
        assertEquals(3009, e.getEmergencyUntilCreation());
    }

    @Test
    void countsClampCapacityStopsAtHardCapAndEmergencyNeedsHundredDirt() {
        Session s = new Session();
        MudData d = MudData.get(s.player);
        d.setDirtCount(99999);
        d.setCreationDirtCount(999999);
        // Each count is clamped: the ordinary store at 25000 and the creation store at 250000.
        assertEquals(25000 + 250000, d.getDirtCount() + d.getCreationDirtCount());
        d.addCraftConsumed(9_999_999);
        d.addCreationCraftConsumed(999_999_999);
        // Huge craft totals push each capacity only up to the same hard caps.
        assertEquals(25000 + 250000, d.getMaxCapacity() + d.getCreationMaxCapacity());
        d.setDirtCount(99);
        d.setCreationDirtCount(99);
        // With 99 dirt in each store, neither emergency may trigger, since each needs at least
        // 100.
        assertFalse(d.canTriggerEmergency(1) || d.canTriggerCreationEmergency(1));
    }

    @Test
    void formulasStepByWholeHundredsAndThousandsAndCapKnockback() {
        // 999 is nine whole hundreds, so the health bonus is 9, while the reduction and
        // true-damage rates are still 0 below a whole thousand.
        assertEquals(9.0, getHealthBonus(999));
        assertEquals(0.0, getDirtReductionRate(999) + getCreationTrueDamageRate(999));
        assertEquals(4.9, getCreationKnockbackResistanceFromDirt(24999), 1e-9);
        assertEquals(25.0, getCreationKnockbackResistanceFromDirt(250000));
        assertEquals(499, getThreshold(999) + getCreationArmorBonusFromDirt(99));
    }
}
