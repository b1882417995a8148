/*
 * Tests chain mining of the staff with helpers shared with StaffToolTest: a 4 by 4 by 4 stone cube
 * at P, a stone count over a 6 by 6 by 6 box around it, and a key press that queues clicks and
 * then runs one tick. Cases cover loot going to the inventory or the ground, durability running
 * out, and the toggle packet taken from main hand or offhand.
 */
package com.example.dawnsword.staff;

import static com.example.dawnsword.staff.StaffToolTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.dawnsword.TestKit;
import com.example.dawnsword.items.ModItems;
import com.example.dawnsword.items.staff.MudEssenceStaffItem;
import com.example.dawnsword.items.staff.StaffNbt;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.network.simple.SimpleChannel;
import org.junit.jupiter.api.Test;
import stubhost.Session;

/** Chain mining and its key. */
class StaffChainTest {
    static void cube(Session s) {
        // Offsets run -1 to 2 on each axis, x changing fastest: i = 0 gives (-1,-1,-1) and i = 63
        // gives (2,2,2).
        for (int i = 0; i < 64; i++) set(s, P.m_7918_(i % 4 - 1, i / 4 % 4 - 1, i / 16 - 1), Blocks.STONE);
    }

    static long stones(Session s) {
        long n = 0;
        // Offsets -2 to 3 cover the cube plus one block on each side, so stones placed just
        // outside it are counted too.
        for (int i = 0; i < 216; i++) n += s.server.m_8055_(P.m_7918_(i % 6 - 2, i / 6 % 6 - 2, i / 36 - 2)).m_60713_(Blocks.STONE) ? 1 : 0;
        return n;
    }

    static ItemStack chainStaff(Session s) {
        ItemStack st = held(s.player);
        StaffNbt.setChainMiningEnabled(st, true);
        return st;
    }

    static long sent() {
        return SimpleChannel.LOG.stream().filter("dawnsword:staff ChainMiningTogglePacket -> server"::equals).count();
    }

    static void press(Session s, int times) {
        KeyMapping k = s.mc.keyMappings.stream().filter(m -> m.getName().equals("key.dawnsword.toggle_chain_mining")).findFirst().orElseThrow();
        for (int i = 0; i < times; i++) k.press();
        // The tick after the presses lets the queued clicks be handled before the caller asserts.
        s.tick(1);
    }

    @Test
    void chainBreaksSameBlocksInBoxIntoInventoryWithOneDurabilityEach() {
        Session s = new Session();
        ItemStack st = chainStaff(s);
        cube(s);
        set(s, P.m_7918_(2, 2, 2), Blocks.DIRT);
        set(s, P.m_7918_(3, 0, 0), Blocks.STONE);
        set(s, P.m_7918_(0, -2, 0), Blocks.STONE);
        s.player.destroyBlock(P);
        // The dirt replaces one cube stone, leaving 63 there plus 2 outside; 2 remain, so the
        // origin and 62 chained blocks broke, matching 62 items, 62 damage and a total of 62.
        assertEquals(2, stones(s));
        assertTrue(s.server.m_8055_(P.m_7918_(2, 2, 2)).m_60713_(Blocks.DIRT));
        ItemStack got = s.player.m_150109_().f_35974_.get(1);
        assertTrue(got.m_150930_(Items.f_41905_));
        assertEquals(62, got.m_41613_());
        assertEquals(62, st.m_41773_());
        assertEquals(62, StaffNbt.getChainMinedTotal(st));
        assertTrue(s.player.dropped.isEmpty());
    }

    @Test
    void fullInventoryDropsChainLoot() {
        Session s = new Session();
        chainStaff(s);
        // Slots 1 to 35 are full, so the loot of the one chained stone can only go to the ground.
        for (int i = 1; i < 36; i++) s.player.m_150109_().f_35974_.set(i, new ItemStack(Items.f_42329_, 64));
        set(s, P, Blocks.STONE);
        set(s, P.m_7918_(1, 0, 0), Blocks.STONE);
        s.player.destroyBlock(P);
        assertEquals(1, s.player.dropped.size());
        assertTrue(s.player.dropped.get(0).m_150930_(Items.f_41905_));
    }

    @Test
    void chainStopsWithMessageWhenDurabilityRunsOut() {
        Session s = new Session();
        ItemStack st = chainStaff(s);
        st.m_41721_(MudEssenceStaffItem.MAX_DURABILITY - 3);
        cube(s);
        s.player.destroyBlock(P);
        // Three points of durability are left: 64 - 60 = 4 blocks broke, the origin and three
        // chained, before the message.
        assertEquals(60, stones(s));
        assertEquals(List.of("message.dawnsword.staff.chain_no_durability"), keys(s.player));
    }

    @Test
    void keyPressTogglesServerStaffAndNoStaffSendsNothing() {
        Session s = new Session();
        ItemStack st = held(s.player);
        held(s.localPlayer);
        long n = sent();
        press(s, 1);
        assertTrue(StaffNbt.isChainMiningEnabled(st));
        assertEquals(List.of("message.dawnsword.staff.chain_on"), keys(s.player));
        assertEquals(n + 1, sent());
        TestKit.hold(s.localPlayer, ItemStack.f_41583_);
        // With the local player's hand replaced, the press finds no staff and the packet count
        // stays put.
        press(s, 1);
        assertEquals(n + 1, sent());
        assertTrue(StaffNbt.isChainMiningEnabled(st));
    }

    /** Each queued click sends one packet; the server falls back to the offhand staff, client offhand counts too. */
    @Test
    void everyClickSendsAndServerUsesOffhandStaff() {
        Session s = new Session();
        ItemStack st = TestKit.stack(ModItems.MUD_ESSENCE_STAFF, 1);
        s.player.m_8061_(EquipmentSlot.OFFHAND, st);
        s.localPlayer.m_8061_(EquipmentSlot.OFFHAND, TestKit.stack(ModItems.MUD_ESSENCE_STAFF, 1));
        // Two queued clicks give two packets, so the offhand staff ends off after being on.
        press(s, 2);
        assertFalse(StaffNbt.isChainMiningEnabled(st));
        assertEquals(List.of("message.dawnsword.staff.chain_on", "message.dawnsword.staff.chain_off"), keys(s.player));
    }
}
