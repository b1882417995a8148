/*
 * Drives the dawn and corrupted armour sets through ticks, hits, falls and deaths in a Session.
 * hit and deathCancelled reset cooldowns, health and timers before each attempt. This keeps the
 * random roll inside each armour effect independent from one try to the next. Loops repeat a
 * random trigger until every outcome has appeared or a cap is reached.
 */
package com.example.dawnsword.armor;

import static com.example.dawnsword.TestKit.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.dawnsword.darkknight.DarkKnightPlayerData;
import java.util.HashSet;
import java.util.Set;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import stubhost.Session;

/** Job 4: the dawn and corrupted armour sets (ArmorEffectsHandler), through ticks, hits and falls. */
class ArmorSetsTest {
    static MobEffectInstance effect(LivingEntity e, MobEffect m) {
        return e.m_21124_(m);
    }

    static Zombie zombie(Session s, double x) {
        Zombie z = EntityType.ZOMBIE.m_20615_(s.server);
        z.m_6034_(x, 0, 0);
        s.server.m_7967_(z);
        return z;
    }

    /** Sets the set cooldowns (game ticks of the last trigger; the session starts at tick 0), fresh health, then z hits for 8. */
    static void hit(Session s, Zombie z, long invincible, long thorns) {
        // Saving after the setters is needed because the armour code reads the data back from the
        // player.
        DarkKnightPlayerData d = DarkKnightPlayerData.get(s.player);
        d.setDawnInvincibleCooldown(invincible);
        d.setDawnThornsCooldown(thorns);
        DarkKnightPlayerData.save(s.player, d);
        // The resistance left by an earlier roll is removed so each hit starts unprotected.
        s.player.m_21195_(MobEffects.f_19606_);
        s.player.m_21153_(20);
        z.m_21153_(20);
        // Both f_19802_ fields are zeroed so every call starts from the same state.
        s.player.f_19802_ = z.f_19802_ = 0;
        s.player.m_6469_(s.server.m_269111_().mobAttack(z), 8);
    }

    static int wornHead(Session s) {
        return s.player.m_6844_(EquipmentSlot.HEAD).m_41773_();
    }

    @Test
    void dawnSetRegeneratesAndGivesAbsorptionEvery1200TicksUntilTakenOff() {
        // After 1199 ticks only the effect granted every tick is present. The 1200th tick adds the
        // periodic one at amplifier 4. It is gone 1199 ticks later and back on tick 2400. Removing
        // one piece clears both on the next tick.
        Session s = new Session();
        wearDawnSet(s.player);
        s.tick(1199);
        assertEquals(2, effect(s.player, MobEffects.f_19605_).m_19564_());
        assertNull(effect(s.player, MobEffects.f_19617_));
        s.tick(1);
        assertEquals(4, effect(s.player, MobEffects.f_19617_).m_19564_());
        s.tick(1199);
        assertNull(effect(s.player, MobEffects.f_19617_));
        s.tick(1);
        assertNotNull(effect(s.player, MobEffects.f_19617_));
        s.player.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        s.tick(1);
        assertNull(effect(s.player, MobEffects.f_19605_));
        assertNull(effect(s.player, MobEffects.f_19617_));
    }

    @Test
    void dawnSetClearsAndDeniesWeaknessClearsSlowFallingAndTakesNoFallDamage() {
        // The two effects are applied before the armour, so the first tick must clear them.
        // Afterwards the first effect is refused and a 30-block fall returns false with health
        // kept at 20.
        Session s = new Session();
        s.player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 600, 0));
        s.player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 600, 0));
        wearDawnSet(s.player);
        s.tick(1);
        assertNull(effect(s.player, MobEffects.f_19613_));
        assertNull(effect(s.player, MobEffects.f_19591_));
        assertFalse(s.player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 600, 0)));
        assertNull(effect(s.player, MobEffects.f_19613_));
        assertFalse(s.player.causeFallDamage(30, 1.0F));
        assertEquals(20, s.player.m_21223_());
    }

    /** Repeated hits reach each roll outcome; every trigger wears each piece by 2. */
    @Test
    void dawnHurtRollGivesTenOrFiveSecondsResistanceOrThorns() {
        Session s = new Session();
        wearDawnSet(s.player);
        Zombie z = zombie(s, 1);
        Set<String> seen = new HashSet<>();
        // Up to 150 hits, stopping once all three outcomes are seen; every hit triggers a roll
        // because both cooldowns are 1000 ticks old.
        for (int i = 0; i < 150 && seen.size() < 3; i++) {
            hit(s, z, -1000, -1000);
            // Each trigger wears every piece by 2, so after hit i (from 0) the damage is 2i+2,
            // e.g. 6 after the third hit.
            for (ItemStack piece : s.player.m_6168_()) assertEquals(2 * i + 2, piece.m_41773_());
            MobEffectInstance res = effect(s.player, MobEffects.f_19606_);
            // Thorns takes 2 from the zombie (20 to 18) and lets the full 8 through (20 to 12).
            if (res == null) {
                assertEquals(18, z.m_21223_());
                assertEquals(12, s.player.m_21223_());
                seen.add("thorns");
            } else {
                assertEquals(4, res.m_19564_());
                assertEquals(20, s.player.m_21223_());
                // Resistance at amplifier 4 keeps the player at 20; the duration is 200 or 100
                // ticks, i.e. 10 or 5 seconds.
                seen.add("resistance " + res.m_19557_());
            }
        }
        assertEquals(Set.of("thorns", "resistance 200", "resistance 100"), seen);
    }

    /** No roll while both cooldowns run; otherwise an outcome whose cooldown runs (240 ticks for resistance, 40 for thorns) does nothing. */
    @Test
    void dawnHurtRollSkipsAnOutcomeOnCooldown() {
        Session s = new Session();
        wearDawnSet(s.player);
        Zombie z = zombie(s, 1);
        // At tick 0, resistance last fired 239 ticks ago (under 240) and thorns 39 ago (under 40),
        // so there is no roll. The head is unworn and all 8 damage lands.
        hit(s, z, -239, -39);
        assertEquals(0, wornHead(s));
        assertEquals(12, s.player.m_21223_());
        boolean thorns = false, resistance = false;
        for (int i = 0; i < 40; i++) {
            // Resistance is blocked (fired at tick 0) while thorns is 40 ticks old; resistance
            // must never appear and thorns must show at least once in 40 tries.
            hit(s, z, 0, -40);
            assertNull(effect(s.player, MobEffects.f_19606_));
            thorns |= z.m_21223_() == 18;
            // Now thorns is blocked, so the zombie stays at 20 on every hit while resistance must
            // show at least once.
            hit(s, z, -240, 0);
            assertEquals(20, z.m_21223_());
            resistance |= effect(s.player, MobEffects.f_19606_) != null;
        }
        assertTrue(thorns && resistance);
    }

    @Test
    void brokenDawnPieceLeavesADawnShard() {
        Session s = new Session();
        wearDawnSet(s.player);
        ItemStack head = s.player.m_6844_(EquipmentSlot.HEAD), chest = s.player.m_6844_(EquipmentSlot.CHEST);
        // One trigger wears 2: the head at max-2 reaches max and breaks, while the chest at max-3
        // ends at max-1.
        head.m_41721_(head.m_41776_() - 2);
        chest.m_41721_(chest.m_41776_() - 3);
        hit(s, zombie(s, 1), -1000, -1000);
        assertTrue(s.player.m_6844_(EquipmentSlot.HEAD).m_41619_());
        assertEquals(chest.m_41776_() - 1, chest.m_41773_());
        // The shard lands in the first inventory slot because the inventory starts empty.
        assertEquals("1 dawnsword:dawn_shard", s.player.m_150109_().m_8020_(0).toString());
    }

    @Test
    void corruptedSetWeakensMobsWithinFiveBlocks() {
        Session s = new Session();
        wearCorruptedSet(s.player);
        // Zombies at 5 and 6 blocks bound the range: 5 is inside, 6 is outside, and the tagged
        // ally at 2 is exempt.
        Zombie near = zombie(s, 5), far = zombie(s, 6), ally = zombie(s, 2);
        ally.m_19880_().add("corrupted_sword_ally");
        s.tick(1);
        assertEquals(2, effect(near, MobEffects.f_19613_).m_19564_());
        assertNull(effect(far, MobEffects.f_19613_));
        assertNull(effect(ally, MobEffects.f_19613_));
    }

    /** The wearer's hits sometimes add 35% of the target's max health (7 of a zombie's 20). */
    @Test
    void corruptedSetSometimesAddsExtraDamageToTheWearersHits() {
        Session s = new Session();
        wearCorruptedSet(s.player);
        Zombie z = zombie(s, 1);
        Set<Float> lost = new HashSet<>();
        // Up to 1000 hits until both losses are seen: 1 from the plain hit, or 8 when the bonus
        // adds 7 (35% of 20).
        for (int i = 0; i < 1000 && lost.size() < 2; i++) {
            z.m_21153_(20);
            z.f_19802_ = 0;
            s.player.attack(z);
            lost.add(20 - z.m_21223_());
        }
        assertEquals(Set.of(1.0F, 8.0F), lost);
    }

    /** Repeats lethal hits: a cancelled death leaves 1 health; none is cancelled within 140 ticks of the last. */
    static boolean deathCancelled(Session s, long lastImmune) {
        // Each of up to 300 tries restores the cooldown, health and timer, then deals 100 damage;
        // the first survivor returns true.
        for (int i = 0; i < 300; i++) {
            DarkKnightPlayerData d = DarkKnightPlayerData.get(s.player);
            d.setCorruptedImmuneCooldown(lastImmune);
            DarkKnightPlayerData.save(s.player, d);
            s.player.m_21153_(20);
            s.player.f_19802_ = 0;
            s.player.m_6469_(s.server.m_269111_().generic(), 100);
            if (s.player.m_21223_() > 0) return true;
        }
        return false;
    }

    @Test
    void corruptedSetSometimesCancelsDeathWithA140TickCooldown() {
        Session s = new Session();
        wearCorruptedSet(s.player);
        ItemStack head = s.player.m_6844_(EquipmentSlot.HEAD);
        head.m_41721_(head.m_41776_() - 2);
        // All 36 main slots are filled with full stacks, so the shard from the breaking head
        // cannot be added and must be dropped.
        for (int i = 0; i < 36; i++) s.player.m_150109_().f_35974_.set(i, new ItemStack(Items.f_42329_, 64));
        // -139 puts the last cancel 139 ticks back, inside the 140-tick cooldown, so 300 tries
        // never survive; -140 is the first allowed value.
        assertFalse(deathCancelled(s, -139));
        assertTrue(deathCancelled(s, -140));
        assertEquals(1, s.player.m_21223_());
        assertEquals(4, effect(s.player, MobEffects.f_19606_).m_19564_());
        assertTrue(s.player.m_6844_(EquipmentSlot.HEAD).m_41619_());
        assertEquals("[1 dawnsword:corrupted_shard]", s.player.dropped.toString());
    }
}
