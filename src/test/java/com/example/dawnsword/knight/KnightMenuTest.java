/*
 * Opens the knight menus through NetworkHooks.openScreen and checks the menu type on both sides,
 * the client screen type and the titles the screens draw. It then drives the equip menu with
 * clicks by menu slot index, moving armour between the inventory and the player's worn slots. The
 * indices used follow one layout: menu slots 0 to 3 are head, chest, legs and feet; menu slot 4+k
 * is inventory slot 9+k; and menu slot 31+k is hotbar slot k.
 */
package com.example.dawnsword.knight;

import static com.example.dawnsword.items.ModItems.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static net.minecraft.world.inventory.ClickType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.dawnsword.TestKit;
import com.example.dawnsword.client.DarkCorruptChoiceScreen;
import com.example.dawnsword.equip.DarkCorruptChoiceMenu;
import com.example.dawnsword.equip.KnightEquipMenu;
import com.example.dawnsword.equip.KnightEquipScreen;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.NetworkHooks;
import org.junit.jupiter.api.Test;
import stubhost.Session;

/** Job 5: the knight equip and dark corrupt choice menus, their screens, and armour moves in the equip menu. */
class KnightMenuTest {
    static AbstractContainerMenu openEquip(Session s) {
        // The menu factory passes null as its third argument, and the helper returns the server
        // player's open menu after the hook runs, so callers get the menu just built.
        NetworkHooks.openScreen(s.player, new SimpleMenuProvider((id, inv, p) -> new KnightEquipMenu(id, inv, null), Component.m_237113_("Knight Equip")));
        return s.player.f_36096_;
    }

    @Test
    void knightMenusOpenWithTheirScreens() {
        Session s = new Session();
        assertInstanceOf(KnightEquipMenu.class, openEquip(s));
        assertInstanceOf(KnightEquipScreen.class, s.mc.f_91080_);
        // The equip screen draws its title and the inventory label, while the choice screen below
        // draws only its title.
        assertEquals(List.of("Knight Equip", "Inventory"), s.frame().texts());
        NetworkHooks.openScreen(s.player, new SimpleMenuProvider((id, inv, p) -> new DarkCorruptChoiceMenu(id, inv, null), Component.m_237113_("Choose")));
        // The check is made on the local player, showing that the opened menu reached the client
        // side as well.
        assertInstanceOf(DarkCorruptChoiceMenu.class, s.localPlayer.f_36096_);
        assertInstanceOf(DarkCorruptChoiceScreen.class, s.mc.f_91080_);
        assertEquals(List.of("Choose"), s.frame().texts());
    }

    /** Shift-click sends inventory armour to its own slot and worn armour back; a slot takes only its own armour type. */
    @Test
    void equipMenuMovesArmourToItsOwnSlot() {
        Session s = new Session();
        AbstractContainerMenu m = openEquip(s);
        Inventory inv = s.player.m_150109_();
        inv.m_6836_(9, TestKit.stack(CORRUPTED_HELMET, 1));
        inv.m_6836_(0, TestKit.stack(DAWN_BOOTS, 1));
        inv.m_6836_(10, new ItemStack(Items.f_42329_));
        inv.m_6836_(11, TestKit.stack(CORRUPTED_CHESTPLATE, 1));
        // Menu slots 4, 31 and 5 are inventory slots 9, 0 and 10, so these shift-clicks act on the
        // helmet, the boots and the dirt.
        m.m_150399_(4, 0, QUICK_MOVE, s.player);
        m.m_150399_(31, 0, QUICK_MOVE, s.player);
        m.m_150399_(5, 0, QUICK_MOVE, s.player);
        assertSame(CORRUPTED_HELMET.get(), s.player.m_6844_(HEAD).m_41720_());
        assertSame(DAWN_BOOTS.get(), s.player.m_6844_(FEET).m_41720_());
        assertTrue(inv.m_8020_(9).m_41619_() && inv.m_8020_(0).m_41619_());
        // Dirt is not armour, so its shift-click leaves it in place.
        assertSame(Items.f_42329_, inv.m_8020_(10).m_41720_());
        // Menu slot 6 is inventory slot 11, so this picks up the chestplate. Slot 2 is the legs
        // slot and refuses it, so the cursor still holds the chestplate for slot 1.
        m.m_150399_(6, 0, PICKUP, s.player);
        m.m_150399_(2, 0, PICKUP, s.player);
        assertTrue(s.player.m_6844_(LEGS).m_41619_());
        m.m_150399_(1, 0, PICKUP, s.player);
        assertSame(CORRUPTED_CHESTPLATE.get(), s.player.m_6844_(CHEST).m_41720_());
        // Shift-clicking a worn slot sends the helmet back, and it lands in inventory slot 9,
        // which the first move emptied.
        m.m_150399_(0, 0, QUICK_MOVE, s.player);
        assertTrue(s.player.m_6844_(HEAD).m_41619_());
        assertSame(CORRUPTED_HELMET.get(), inv.m_8020_(9).m_41720_());
    }
}
