/*
 * Opens the mud container by pressing the client key mapping and ticking once, then drives menu
 * slot 0 with pickup, throw, swap and shift clicks. Slot 0 stands for the dirt store rather than
 * holding an item. Each deposit or withdrawal changes the count in MudData and its static client
 * copy, and the screen's lines are read from rendered frames. The armour worn decides whether the
 * ordinary or the creation store is used, and with neither worn no menu opens.
 */
package com.example.dawnsword.mud;

import static com.example.dawnsword.TestKit.wear;
import static net.minecraft.world.inventory.ClickType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.dawnsword.capability.MudData;
import com.example.dawnsword.client.MudScreen;
import com.example.dawnsword.equip.MudContainerMenu;
import com.example.dawnsword.items.ModItems;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import stubhost.Session;

/** Job 1: the N key, the mud container menu and its screen. */
class MudContainerTest {
    static MudContainerMenu open(Session s) {
        // The mapping is found by its name, and get() throws if no such mapping is registered.
        s.mc.keyMappings.stream().filter(k -> k.getName().equals("key.dawnsword.open_mud")).findFirst().get().press();
        s.tick(1);
        // Null means no mud menu is open, which lets a test assert that the key did nothing.
        return s.player.f_36096_ instanceof MudContainerMenu m ? m : null;
    }

    static ItemStack dirt(int n) {
        return new ItemStack(Items.f_42329_, n);
    }

    static void click(Session s, MudContainerMenu m, int slot, int button, ClickType type) {
        m.m_150399_(slot, button, type, s.player);
    }

    @Test
    void keyOpensMenuAndScreenShowingStoreAndShieldLines() {
        Session s = new Session();
        wear(s.player, ModItems.MUD_ESSENCE_HELMET);
        MudData d = MudData.get(s.player);
        d.setDirtCount(300);
        // An emergency triggered at tick 0 shows 15 seconds left on the shield line (300 ticks).
        // After 300 more ticks it shows the cooldown line, again with 15 seconds left.
        d.triggerEmergency(0);
        MudContainerMenu m = open(s);
        assertNotNull(m);
        assertInstanceOf(MudContainerMenu.class, s.localPlayer.f_36096_);
        assertInstanceOf(MudScreen.class, s.mc.f_91080_);
        assertTrue(s.frame().texts().contains("泥土: 300 / 1000"));
        // The carried stack is set to 10 dirt and a left click on slot 0 deposits all of it: 300
        // becomes 310.
        m.m_142503_(dirt(10));
        click(s, m, 0, 0, PICKUP);
        assertEquals(310, d.getDirtCount());
        assertTrue(s.frame().texts().containsAll(java.util.List.of("泥土: 310 / 1000", "§6紧急无敌中: 剩余 15 秒")));
        s.tick(300);
        assertTrue(s.frame().texts().contains("§7紧急无敌冷却: 剩余 15 秒"));
    }

    @Test
    void noArmourOpensNothingAndCreationLeggingsUseTheirStore() {
        Session s = new Session();
        assertNull(open(s));
        assertNull(s.mc.f_91080_);
        wear(s.player, ModItems.CREATION_MUD_LEGGINGS);
        MudData.get(s.player).setCreationDirtCount(5000);
        MudContainerMenu m = open(s);
        assertTrue(m.isCreation() && ((MudContainerMenu) s.localPlayer.f_36096_).isCreation());
        assertTrue(s.frame().texts().contains("泥土: 5000 / 10000"));
        // A right click with an empty cursor withdraws one dirt from the creation store, and the
        // ordinary store stays at 0.
        click(s, m, 0, 1, PICKUP);
        assertEquals(4999, MudData.get(s.player).getCreationDirtCount());
        assertEquals(4999, MudData.CLIENT_CREATION_DIRT_COUNT);
        assertEquals(0, MudData.get(s.player).getDirtCount());
    }

    @Test
    void clicksDepositWithdrawThrowAndSwap() {
        Session s = new Session();
        wear(s.player, ModItems.MUD_ESSENCE_BOOTS);
        MudData d = MudData.get(s.player);
        d.setDirtCount(300);
        MudContainerMenu m = open(s);
        Inventory inv = s.player.m_150109_();
        m.m_142503_(dirt(40));
        click(s, m, 0, 0, PICKUP);
        m.m_142503_(dirt(5));
        // The left click deposited all 40; this right click deposits one of the 5 carried, leaving
        // 4, so 300 + 40 + 1 = 341.
        click(s, m, 0, 1, PICKUP);
        assertEquals(4, m.m_142621_().m_41613_());
        assertEquals(341, d.getDirtCount());
        m.m_142503_(ItemStack.f_41583_);
        // With an empty cursor, a left click withdraws a full stack of 64 and a right click
        // withdraws one.
        click(s, m, 0, 0, PICKUP);
        assertEquals(64, m.m_142621_().m_41613_());
        m.m_142503_(ItemStack.f_41583_);
        click(s, m, 0, 1, PICKUP);
        assertEquals(1, m.m_142621_().m_41613_());
        m.m_142503_(ItemStack.f_41583_);
        click(s, m, 0, 0, THROW);
        click(s, m, 0, 1, THROW);
        // The drop order shows that button 0 throws one dirt and button 1 throws a full stack.
        assertEquals("[1 minecraft:dirt, 64 minecraft:dirt]", s.player.dropped.toString());
        // Swapping with the empty hotbar slot 3 fills it with 64. Swapping with slot 4, which
        // holds 20 dirt, deposits those 20 and leaves the slot empty, which gives the sum checked
        // below.
        click(s, m, 0, 3, SWAP);
        assertEquals(64, inv.m_8020_(3).m_41613_());
        inv.m_6836_(4, dirt(20));
        click(s, m, 0, 4, SWAP);
        assertTrue(inv.m_8020_(4).m_41619_());
        assertEquals(341 - 64 - 1 - 1 - 64 - 64 + 20, d.getDirtCount());
        assertEquals(1019, d.getMaxCapacity());
        assertEquals(d.getDirtCount(), MudData.CLIENT_DIRT_COUNT);
        d.setDirtCount(10);
        // With only 10 left, a left click takes those 10 and the store falls to 0.
        click(s, m, 0, 0, PICKUP);
        assertEquals(10, m.m_142621_().m_41613_());
        assertEquals(0, d.getDirtCount());
        // The client copy is set to -1 so that the 0 seen after closing proves a fresh sync.
        // Closing also puts the carried 10 into inventory slot 0.
        MudData.CLIENT_DIRT_COUNT = -1;
        s.player.closeContainer();
        assertEquals(10, inv.m_8020_(0).m_41613_());
        assertEquals(0, MudData.CLIENT_DIRT_COUNT);
    }

    @Test
    void shiftClickBothWaysAndOverflowReturnsOrDrops() {
        Session s = new Session();
        wear(s.player, ModItems.MUD_ESSENCE_BOOTS);
        MudData d = MudData.get(s.player);
        d.setDirtCount(150);
        MudContainerMenu m = open(s);
        Inventory inv = s.player.m_150109_();
        click(s, m, 0, 0, QUICK_MOVE);
        assertEquals(0, d.getDirtCount());
        // Shift-clicking the store moves all 150 into the first inventory slots as 64, 64 and 22.
        assertEquals(150, inv.m_8020_(0).m_41613_() + inv.m_8020_(1).m_41613_() + inv.m_8020_(2).m_41613_());
        // Here menu slot 28 is inventory slot 0, so its 64 dirt go back into the store.
        click(s, m, 28, 0, QUICK_MOVE);
        assertEquals(64, d.getDirtCount());
        assertTrue(inv.m_8020_(0).m_41619_());
        d.setDirtCount(1015);
        m.m_142503_(dirt(20));
        click(s, m, 0, 0, PICKUP);
        assertEquals(1015, d.getDirtCount());
        // With the store full at 1015, the 20 carried are not taken; they go into inventory slots
        // 1 and 2, which grow from 86 to 106.
        assertEquals(106, inv.m_8020_(1).m_41613_() + inv.m_8020_(2).m_41613_());
        for (int i = 0; i < 36; i++) inv.m_6836_(i, new ItemStack(Items.f_41905_, 64));
        m.m_142503_(dirt(30));
        click(s, m, 0, 0, PICKUP);
        // With all 36 inventory slots full, the 30 that neither the store nor the inventory can
        // take are dropped.
        assertEquals("[30 minecraft:dirt]", s.player.dropped.toString());
    }
}
