/*
 * Measures the health lost to one generic hit at a time, each taken by a stub server player from
 * full health. It covers the mud essence armour and the creation leggings: reduction per piece,
 * the full set's dirt-based reduction, passive dirt spending and its cooldown, emergency shields
 * on lethal damage, and the leggings' dodge and 95% reduction. Outcomes that vary from hit to hit
 * are reached by repeating hits through until(). MudData's static client fields are read to see
 * what the client was told.
 */
package com.example.dawnsword.mud;

import static com.example.dawnsword.TestKit.wear;
import static com.example.dawnsword.items.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.dawnsword.capability.MudData;
import java.util.HashSet;
import java.util.Set;
import java.util.function.DoublePredicate;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import org.junit.jupiter.api.Test;
import stubhost.Session;

/** Jobs 2 and 3: mud essence armour and creation leggings when the player is hurt. */
class MudArmourTest {
    /** Health lost to one generic hit from 20 health, no absorption, no invulnerability. */
    static float hit(Session s, float amount) {
        s.player.m_21153_(20);
        // Resetting invulnerability lets several hits in the same tick all land.
        s.player.f_19802_ = 0;
        s.player.m_6469_(s.server.m_269111_().generic(), amount);
        return 20 - s.player.m_21223_();
    }

    /** Repeats a hit until a random outcome is seen; returns its loss. */
    static float until(Session s, float amount, DoublePredicate seen) {
        for (int i = 0; i < 200; i++) {
            float loss = hit(s, amount);
            if (seen.test(loss)) return loss;
        }
        // fail never returns normally, and its generic return type lets it stand in for the float
        // result.
        return fail("outcome never seen");
    }

    static void fullSet(Session s) {
        wear(s.player, MUD_ESSENCE_HELMET, MUD_ESSENCE_CHESTPLATE, MUD_ESSENCE_LEGGINGS, MUD_ESSENCE_BOOTS);
    }

    @Test
    void eachPieceTakesTenPercentAndTheFullSetAddsDirtReduction() {
        Session s = new Session();
        MudData.get(s.player).setDirtCount(5000);
        wear(s.player, MUD_ESSENCE_HELMET);
        // One piece takes 10 to 9, three pieces to 7, and four pieces to 6. With 5000 dirt the
        // full set then removes a further 5%, so 6 × 0.95 = 5.7.
        assertEquals(9, hit(s, 10), 1e-4);
        wear(s.player, MUD_ESSENCE_CHESTPLATE, MUD_ESSENCE_LEGGINGS);
        assertEquals(7, hit(s, 10), 1e-4);
        wear(s.player, MUD_ESSENCE_BOOTS);
        assertEquals(5.7, hit(s, 10), 1e-4);
    }

    @Test
    void passiveSpendsDirtAboveHalfCapacityWithTenTickCooldown() {
        Session s = new Session();
        fullSet(s);
        MudData d = MudData.get(s.player);
        // Against a capacity of 1000, only 5 of the 505 dirt sit above the half-way mark. A 20 hit
        // on the full set would lose 12; the passive spends those 5 dirt and removes 5 health,
        // leaving 7.
        d.setDirtCount(505);
        s.tick(10);
        assertEquals(7, until(s, 20, l -> l < 12), 1e-4);
        assertEquals(500, d.getDirtCount());
        assertEquals(5, d.getTotalSelfConsumed());
        d.setDirtCount(800);
        s.tick(9);
        // Nine ticks after the spend the cooldown still holds, so twelve hits each lose the full
        // 12.
        for (int i = 0; i < 12; i++) assertEquals(12, hit(s, 20), 1e-4);
        s.tick(1);
        // At the tenth tick the passive fires again and covers the whole 12, spending 12 of the
        // 300 above half, so 800 becomes 788.
        assertEquals(0, until(s, 20, l -> l < 12));
        assertEquals(788, d.getDirtCount());
    }

    @Test
    void emergencyShieldAtLethalDamageCostsHundredAndCoolsDown() {
        Session s = new Session();
        fullSet(s);
        MudData d = MudData.get(s.player);
        d.setDirtCount(200);
        // A lethal hit with 200 dirt costs 100 and raises capacity to 1010. Shield and cooldown
        // ends are 300 and 600 ticks from tick 0, and the two values read from the effect are
        // expected to be 200 and 2.
        assertEquals(0, hit(s, 100));
        assertEquals(100, d.getDirtCount());
        assertEquals(1010, d.getMaxCapacity());
        assertEquals(300, MudData.CLIENT_EMERGENCY_UNTIL);
        assertEquals(600, MudData.CLIENT_EMERGENCY_COOLDOWN_UNTIL);
        MobEffectInstance regen = s.player.m_21124_(MobEffects.f_19605_);
        assertEquals(200 * 10 + 2, regen.m_19557_() * 10 + regen.m_19564_());
        // While the shield lasts, a hit costs neither health nor dirt.
        assertEquals(0, hit(s, 10));
        assertEquals(100, d.getDirtCount());
        s.tick(300);
        // After 300 ticks the shield is gone and a hit of 10 loses 6. A lethal hit then takes all
        // 20, because the cooldown runs until 600.
        assertEquals(6, hit(s, 10), 1e-4);
        assertEquals(20, hit(s, 100));
        s.tick(300);
        // At tick 600 the cooldown is over and the shield fires again, ending at 600 + 300 = 900.
        assertEquals(0, hit(s, 100));
        assertEquals(900, d.getEmergencyUntil());
    }

    @Test
    void creationLeggingsDodgeHalfAndReduceTheRestBy95Percent() {
        Session s = new Session();
        wear(s.player, CREATION_MUD_LEGGINGS);
        Set<Integer> seen = new HashSet<>();
        // Losses are rounded to hundredths, so only two values can appear: 0 for a dodge and 100
        // for 5% of 20.
        for (int i = 0; i < 200 && seen.size() < 2; i++) seen.add(Math.round(hit(s, 20) * 100));
        assertEquals(Set.of(0, 100), seen);
    }

    @Test
    void creationPassiveUsesItsOwnStoreBeforeTheReduction() {
        Session s = new Session();
        wear(s.player, MUD_ESSENCE_HELMET, CREATION_MUD_LEGGINGS);
        MudData d = MudData.get(s.player);
        // The creation store is 10 above its half of 5000 and the ordinary store stays untouched.
        // 30 minus 10 spent is 20, and 5% of 20 is 1; the predicate skips dodged hits, which lose
        // 0.
        d.setCreationDirtCount(5010);
        d.setDirtCount(800);
        s.tick(10);
        assertEquals(1, until(s, 30, l -> l > 0), 1e-4);
        assertEquals(5000, d.getCreationDirtCount());
        assertEquals(800, d.getDirtCount());
        d.setCreationDirtCount(5020);
        // In the same tick the creation passive is cooling, so the whole 30 is reduced: 5% of 30
        // is 1.5.
        assertEquals(1.5, until(s, 30, l -> l > 0), 1e-4);
        s.tick(10);
        // Ten ticks later the 20 above half allows a spend of 15, leaving 15 to reduce: 0.75 lost,
        // and 5020 becomes 5005.
        assertEquals(0.75, until(s, 30, l -> l > 0), 1e-4);
        assertEquals(5005, d.getCreationDirtCount());
    }

    @Test
    void creationEmergencyLasts3000TicksAndCoolsDown3600FromTheTrigger() {
        Session s = new Session();
        wear(s.player, CREATION_MUD_LEGGINGS);
        MudData d = MudData.get(s.player);
        d.setCreationDirtCount(200);
        s.tick(1);
        // The predicate waits for the store to drop rather than for a loss, since a dodge also
        // loses 0. The trigger at tick 1 sets ends of 1 + 3000 and 1 + 3600.
        assertEquals(0, until(s, 1000, l -> d.getCreationDirtCount() < 200));
        assertEquals(100, d.getCreationDirtCount());
        assertEquals(3001, MudData.CLIENT_CREATION_EMERGENCY_UNTIL);
        assertEquals(3601, MudData.CLIENT_CREATION_EMERGENCY_COOLDOWN_UNTIL);
        MobEffectInstance res = s.player.m_21124_(MobEffects.f_19606_);
        // The two values read from the resistance effect are expected to be 3000 and 255.
        assertEquals(3000 * 1000 + 255, res.m_19557_() * 1000 + res.m_19564_());
        for (int i = 0; i < 12; i++) assertEquals(0, hit(s, 1000));
        s.tick(3000);
        // By tick 3001 the shield has ended but the cooldown still runs, so a hit that is not
        // dodged takes all 20 health.
        assertEquals(20, until(s, 1000, l -> l > 0));
        s.tick(600);
        // At tick 3601 the cooldown is over and the shield fires again, ending at 3601 + 3000 =
        // 6601.
        assertEquals(0, until(s, 1000, l -> d.getEmergencyUntilCreation() == 6601));
    }
}
