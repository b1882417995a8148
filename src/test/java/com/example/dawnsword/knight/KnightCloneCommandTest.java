/*
 * Builds a fresh stub Session per test to check two things. The registered clone entity type
 * creates a Zombie subclass with fixed attribute values, and the server accepts it and lists it.
 * The "dawnsword mud" command replies with the caller's own MudData counts, refuses a source
 * without a player, and still gives exactly one reply after register is called a second time on
 * the same dispatcher.
 */
package com.example.dawnsword.knight;

import static org.junit.jupiter.api.Assertions.*;

import com.example.dawnsword.DawnSwordMod;
import com.example.dawnsword.capability.MudData;
import com.example.dawnsword.commands.DawnSwordCommand;
import com.example.dawnsword.darkknight.DarkKnightCloneEntity;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;
import stubhost.Session;

/** Jobs 4 and 6: the dark knight clone entity and /dawnsword mud. */
class KnightCloneCommandTest {
    @Test
    void cloneHasZombieAttributesAndJoinsALevel() {
        Session s = new Session();
        DarkKnightCloneEntity e = DawnSwordMod.DARK_KNIGHT_CLONE.get().m_20615_(s.server);
        assertInstanceOf(Zombie.class, e);
        assertEquals(3.0, e.m_21133_(Attributes.f_22281_));
        assertEquals(2.0, e.m_21133_(Attributes.f_22284_));
        assertEquals(35.0, e.m_21133_(Attributes.FOLLOW_RANGE));
        // The position is set before the entity is handed to the server, and the server's entity
        // list must then hold this same instance.
        e.m_6034_(1, 64, 1);
        assertTrue(s.server.m_7967_(e));
        assertTrue(s.server.getEntities().contains(e));
    }

    @Test
    void mudCommandTellsTheCallersNumbers() throws CommandSyntaxException {
        Session s = new Session();
        MudData d = MudData.get(s.player);
        d.setDirtCount(120);
        d.setMaxCapacity(2000);
        d.setCreationDirtCount(50);
        // The reply puts the dirt count over the max capacity set just above, then the creation
        // count over 10000; that bound is never set here, so it comes from MudData's own default.
        assertEquals("泥土: 120 / 2000，创世泥土: 50 / 10000", s.command("dawnsword mud", true).feedback.get(0).getString());
    }

    /** The console is refused; registering twice leaves one working command. */
    @Test
    void mudCommandNeedsAPlayerAndSurvivesASecondRegistration() throws CommandSyntaxException {
        Session s = new Session();
        // With the boolean false the command runs from a source without a player, and the thrown
        // exception's message is compared word for word.
        assertEquals("A player is required to run this command here",
                assertThrows(CommandSyntaxException.class, () -> s.command("dawnsword mud", false)).getMessage());
        // A second register on the same dispatcher must not double the handler: one feedback line
        // proves only one reply is sent.
        DawnSwordCommand.register(s.loader.commands);
        assertEquals(1, s.command("dawnsword mud", true).feedback.size());
    }
}
