/*
 * Checks the creation mud leggings on a stub server player. Attribute modifiers are refreshed from
 * the creation dirt store on a twenty-tick period and removed once the leggings are off. Attacks
 * deal extra damage and heal the wearer, and a death followed by respawn returns the leggings only
 * after a void death. Durability never drops, and the tooltip is built from the client-side
 * creation count. Each test starts a new Session and equips through TestKit.wear.
 */
package com.example.dawnsword.mud;

import static com.example.dawnsword.TestKit.*;
import static com.example.dawnsword.items.ModItems.CREATION_MUD_LEGGINGS;
import static com.example.dawnsword.items.armor.CreationMudArmorItem.DIRT_ARMOR_MODIFIER_UUID;
import static org.junit.jupiter.api.Assertions.*;

import com.example.dawnsword.capability.MudData;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;
import stubhost.Session;

/** Job 5: the creation leggings' dirt modifiers, true damage, void death, durability and tooltip. */
class CreationLeggingsTest {
    @Test
    void dirtArmourAndKnockbackEveryTwentyTicksGoneWithoutLeggings() {
        Session s = new Session();
        wear(s.player, CREATION_MUD_LEGGINGS);
        MudData.get(s.player).setCreationDirtCount(2500);
        AttributeInstance armour = s.player.m_21051_(Attributes.f_22284_), kb = s.player.m_21051_(Attributes.f_22278_);
        // After 19 ticks no dirt modifier exists yet and the attribute still reads 30. The
        // twentieth tick adds it: 2500 creation dirt gives an amount of 25 and a knockback value
        // of 0.5.
        s.tick(19);
        assertNull(armour.m_22111_(DIRT_ARMOR_MODIFIER_UUID));
        assertEquals(30, armour.m_22135_());
        s.tick(1);
        assertEquals(25, armour.m_22111_(DIRT_ARMOR_MODIFIER_UUID).m_22218_());
        assertEquals(0.5, kb.m_22135_());
        // Emptying the legs slot leaves, one tick later, no modifiers at all on the armour
        // attribute, and knockback falls back to 0.
        s.player.m_8061_(EquipmentSlot.LEGS, ItemStack.f_41583_);
        s.tick(1);
        assertEquals(List.of(), List.copyOf(armour.m_22122_()));
        assertEquals(0, kb.m_22135_());
    }

    @Test
    void trueDamageWithEqualHealAgainstEnemiesAndTheDragonThroughItsPart() {
        Session s = new Session();
        wear(s.player, CREATION_MUD_LEGGINGS);
        MudData.get(s.player).setCreationDirtCount(20000);
        s.player.m_21051_(Attributes.f_22281_).m_22100_(10);
        // Health starts at 10 so that each heal shows as a rise.
        s.player.m_21153_(10);
        Zombie z = EntityType.ZOMBIE.m_20615_(s.server);
        s.player.attack(z);
        // The zombie ends at 8 health and the wearer rises from 10 to 12, so the extra damage and
        // the heal are equal.
        assertEquals(8, z.m_21223_());
        assertEquals(12, s.player.m_21223_());
        ServerPlayer other = new ServerPlayer(s.server, "B");
        s.player.attack(other);
        // Hitting another player leaves the wearer at 12, so no heal comes from that hit.
        assertEquals(10, other.m_21223_());
        assertEquals(12, s.player.m_21223_());
        EnderDragon dragon = EntityType.ENDER_DRAGON.m_20615_(s.server);
        s.player.attack(new EnderDragonPart(dragon));
        // Attacking through a dragon part heals the wearer by another 2 and lowers the dragon's
        // own health, so the effect reaches the dragon entity behind the part.
        assertEquals(14, s.player.m_21223_());
        assertTrue(dragon.m_21223_() <= 198);
    }

    static Item dieAndRespawn(Session s, DamageSource source) {
        s.player.m_21153_(20);
        // Each pass resets invulnerability so the next hit lands. The 200-pass bound stops the
        // loop if hits keep being fully absorbed.
        for (int i = 0; i < 200 && s.player.m_21223_() > 0; i++) {
            s.player.f_19802_ = 0;
            s.player.m_6469_(source, 1000);
        }
        ServerPlayer next = new ServerPlayer(s.server, "Dev");
        // The new player takes the old UUID, and the Clone event with true marks this respawn as
        // following a death.
        next.m_20084_(s.player.m_20148_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(next, s.player, true));
        // The item in the new player's inventory slot 0 is returned, which is where a returned
        // pair of leggings is expected.
        return next.m_150109_().m_8020_(0).m_41720_();
    }

    @Test
    void leggingsComeBackOnceAfterAVoidDeathOnly() {
        Session s = new Session();
        wear(s.player, CREATION_MUD_LEGGINGS);
        assertNotSame(CREATION_MUD_LEGGINGS.get(), dieAndRespawn(s, s.server.m_269111_().generic()));
        assertSame(CREATION_MUD_LEGGINGS.get(), dieAndRespawn(s, s.server.m_269111_().fellOutOfWorld()));
        // With the leggings taken off before dying, even a void death returns nothing, so only
        // worn leggings come back.
        s.player.m_8061_(EquipmentSlot.LEGS, ItemStack.f_41583_);
        assertNotSame(CREATION_MUD_LEGGINGS.get(), dieAndRespawn(s, s.server.m_269111_().fellOutOfWorld()));
    }

    @Test
    void leggingsNeverWearBecomeUnbreakableAndShowTheirTooltip() {
        Session s = new Session();
        wear(s.player, CREATION_MUD_LEGGINGS);
        ItemStack legs = s.player.m_6844_(EquipmentSlot.LEGS);
        // The break callback fails the test if it ever runs, so 5000 points of wear must not break
        // the leggings.
        legs.m_41622_(5000, s.player, p -> fail());
        // Setting the damage value directly to 7 still reads back 0.
        legs.m_41721_(7);
        assertEquals(0, legs.m_41773_());
        // After one tick the stack's tag carries Unbreakable set to true.
        s.tick(1);
        assertTrue(legs.m_41783_().m_128471_("Unbreakable"));
        // The tooltip reads this static client copy. 2500 gives 25 armour and 0.5 knockback,
        // matching the server modifier above, and 2% true damage.
        MudData.CLIENT_CREATION_DIRT_COUNT = 2500;
        List<String> t = tip(s, legs);
        assertTrue(t.get(0).endsWith("✦ 泥土精华套装"));
        assertTrue(t.stream().anyMatch(l -> l.endsWith("按 §eN §7键打开泥土栏界面")));
        assertTrue(t.get(t.size() - 1).endsWith("当前泥土加成: 护甲 §a25 §7/ 抗击退 §a0.5 §7/ 真伤 §a2%"));
    }
}
