/*
 * Drives a Session tick by tick to check that a full mud essence set refills dirt on every 100th
 * tick and raises what m_21233_ returns from 20 to 30. It also checks that only changed values are
 * copied into MudData's static client fields, which login and dimension change events fill as
 * well.
 */
package com.example.dawnsword.mud;

import static com.example.dawnsword.TestKit.wear;
import static com.example.dawnsword.items.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.dawnsword.capability.MudData;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;
import stubhost.Session;

/** Job 4: the 100-tick supplement, the health bonus and the client sync. */
class MudSupplementTest {
    @Test
    void fullSetRefillsEveryHundredTicksWithHealthBonusAndSyncsChanges() {
        Session s = new Session();
        wear(s.player, MUD_ESSENCE_HELMET, MUD_ESSENCE_CHESTPLATE, MUD_ESSENCE_LEGGINGS, MUD_ESSENCE_BOOTS);
        MudData d = MudData.get(s.player);
        d.setDirtCount(990);
        // The 99 ticks cross no boundary, so 990 stays; the hundredth tick alone brings it to
        // 1000.
        s.tick(99);
        assertEquals(990, d.getDirtCount());
        s.tick(1);
        assertEquals(1000, d.getDirtCount());
        assertEquals(30, s.player.m_21233_());
        assertEquals(1000, MudData.CLIENT_DIRT_COUNT);
        // The client fields are static, so -1 is planted to show that a batch in which the count
        // stays at 1000 sends nothing.
        MudData.CLIENT_DIRT_COUNT = -1;
        s.tick(100);
        assertEquals(1000, d.getDirtCount());
        assertEquals(-1, MudData.CLIENT_DIRT_COUNT);
        // Creation leggings break the set: the next boundary gives 100 creation dirt instead, and
        // the bonus drops back to 20.
        wear(s.player, CREATION_MUD_LEGGINGS);
        s.tick(100);
        assertEquals(100, d.getCreationDirtCount());
        assertEquals(100, MudData.CLIENT_CREATION_DIRT_COUNT);
        assertEquals(20, s.player.m_21233_());
        wear(s.player, MUD_ESSENCE_LEGGINGS);
        s.tick(100);
        assertEquals(30, s.player.m_21233_());
        s.player.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        s.tick(100);
        assertEquals(20, s.player.m_21233_());
        assertEquals(1000, d.getDirtCount());
    }

    @Test
    void clientGetsTheValuesAtLoginAndOnDimensionChange() {
        Session s = new Session();
        MudData d = MudData.get(s.player);
        d.setDirtCount(123);
        d.setCreationDirtCount(456);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(s.player));
        assertEquals(123, MudData.CLIENT_DIRT_COUNT);
        assertEquals(456, MudData.CLIENT_CREATION_DIRT_COUNT);
        // With 500 self-consumed and an emergency at 7, the next sync must carry 1050, 3007 and
        // 3607; the two times are 3000 and 3600 past 7.
        d.addSelfConsumed(500);
        d.triggerCreationEmergency(7);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(s.player));
        assertEquals(1050, MudData.CLIENT_MAX_CAPACITY);
        assertEquals(3007, MudData.CLIENT_CREATION_EMERGENCY_UNTIL);
        assertEquals(3607, MudData.CLIENT_CREATION_EMERGENCY_COOLDOWN_UNTIL);
    }
}
