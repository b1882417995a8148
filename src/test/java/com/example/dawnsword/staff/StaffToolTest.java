/*
 * Exercises the staff on the server through a Session. It covers mining speed and correct-tool
 * checks per block, damage from an attack, the repair material, the form chosen on left click and
 * its timeout, and right-click tilling or flattening with the sneak toggle. StaffChainTest imports
 * the static helpers P, held, keys and set as well.
 */
package com.example.dawnsword.staff;

import static com.example.dawnsword.items.staff.StaffForm.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.dawnsword.TestKit;
import com.example.dawnsword.items.ModItems;
import com.example.dawnsword.items.staff.StaffNbt;
import com.example.dawnsword.items.staff.StaffRightClickMode;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import stubhost.Session;

/** The staff on the server: tool, forms, right-click. */
class StaffToolTest {
    /**
     * Fixed origin for every placed and mined block; the chain tests offset from it too.
     */
    static final BlockPos P = new BlockPos(0, 64, 0);

    static ItemStack held(Player p) {
        ItemStack st = TestKit.stack(ModItems.MUD_ESSENCE_STAFF, 1);
        TestKit.hold(p, st);
        return st;
    }

    static List<String> keys(Player p) {
        // Each message must be a MutableComponent, else the cast throws; the result lists the keys
        // in the order the messages arrived.
        return p.messages.stream().map(m -> ((MutableComponent) m).getKey()).toList();
    }

    static void set(Session s, BlockPos pos, Block b) {
        s.server.m_46597_(pos, b.m_49966_());
    }

    static void use(Player p, BlockPos pos) {
        p.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
    }

    @Test
    void toolSpeedCorrectToolHitCostAndRepair() {
        Session s = new Session();
        ItemStack st = held(s.player);
        Item staff = st.m_41720_();
        for (Block b : new Block[]{Blocks.STONE, Blocks.DIRT, Blocks.OAK_LOG, Blocks.HAY_BLOCK, Blocks.BEDROCK, Blocks.AIR}) {
            // Stone, dirt, oak log and hay each stand for one tool and get speed 27 and
            // correct-tool; bedrock and air get 1 and false.
            boolean tagged = b != Blocks.BEDROCK && b != Blocks.AIR;
            assertEquals(tagged ? 27F : 1F, st.m_41691_(b.m_49966_()));
            assertEquals(tagged, staff.isCorrectToolForDrops(st, b.m_49966_()));
        }
        Zombie z = EntityType.ZOMBIE.m_20615_(s.server);
        z.m_6034_(1, 64, 0);
        s.server.m_7967_(z);
        s.player.attack(z);
        // One attack costs one point of damage.
        assertEquals(1, st.m_41773_());
        // Earth essence repairs the staff; the other item does not.
        assertTrue(staff.m_6832_(st, TestKit.stack(ModItems.EARTH_ESSENCE, 1)));
        assertFalse(staff.m_6832_(st, new ItemStack(Items.f_42329_)));
    }

    @Test
    void leftClickSwitchesFormByTagAndBreakingResetsIt() {
        Session s = new Session();
        ItemStack st = held(s.player);
        Object[][] cases = {{Blocks.STONE, PICKAXE}, {Blocks.OAK_LOG, AXE}, {Blocks.DIRT, SHOVEL}, {Blocks.HAY_BLOCK, HOE}};
        // Each start of breaking picks the form from the block, so the loop ends in HOE.
        for (Object[] c : cases) {
            set(s, P, (Block) c[0]);
            s.player.startDestroyBlock(P, Direction.UP);
            assertEquals(c[1], StaffNbt.getForm(st));
        }
        set(s, P.m_7918_(1, 0, 0), Blocks.HAY_BLOCK);
        assertTrue(s.player.destroyBlock(P));
        assertEquals(NORMAL, StaffNbt.getForm(st));
        assertTrue(s.server.m_8055_(P.m_7918_(1, 0, 0)).m_60713_(Blocks.HAY_BLOCK));
    }

    /** Timeout counts from the first switch (same-form clicks keep it) and is checked every 20 ticks. */
    @Test
    void formTimesOutAfter200TicksOnTheThrottledPlayerTick() {
        Session s = new Session();
        ItemStack st = held(s.player);
        set(s, P, Blocks.STONE);
        s.player.startDestroyBlock(P, Direction.UP);
        s.tick(100);
        s.player.startDestroyBlock(P, Direction.UP);
        // 100 + 119 = 219 ticks keep PICKAXE though 200 have passed; the flip comes at 220, the
        // next 20-tick check.
        s.tick(119);
        assertEquals(PICKAXE, StaffNbt.getForm(st));
        s.tick(1);
        assertEquals(NORMAL, StaffNbt.getForm(st));
    }

    @Test
    void rightClickTillsOrFlattensByModeAndShiftTogglesMode() {
        Session s = new Session();
        ItemStack st = held(s.player);
        set(s, P, Blocks.DIRT);
        use(s.player, P);
        assertTrue(s.server.m_8055_(P).m_60713_(Blocks.FARMLAND));
        assertEquals(1, st.m_41773_());
        // Sneak-use on a block toggles the mode and costs no durability: damage goes from 1 to 2
        // only with the path.
        s.player.m_20260_(true);
        use(s.player, P);
        assertEquals(StaffRightClickMode.SHOVEL, StaffNbt.getRightClickMode(st));
        s.player.m_20260_(false);
        set(s, P, Blocks.GRASS_BLOCK);
        use(s.player, P);
        assertTrue(s.server.m_8055_(P).m_60713_(Blocks.DIRT_PATH));
        assertEquals(2, st.m_41773_());
        s.player.m_20260_(true);
        // Sneak-use in the air toggles back to HOE; each toggle left one message.
        s.player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(StaffRightClickMode.HOE, StaffNbt.getRightClickMode(st));
        assertEquals(List.of("message.dawnsword.staff.mode_shovel", "message.dawnsword.staff.mode_hoe"), keys(s.player));
    }

    /** A use that fails costs nothing and leaves the form NORMAL; the client side never toggles. */
    @Test
    void failedUseIsFreeAndClientShiftClickDoesNotToggle() {
        Session s = new Session();
        ItemStack st = held(s.player);
        set(s, P, Blocks.STONE);
        // Stone can be neither tilled nor flattened, so damage stays 0 and the form stays NORMAL.
        use(s.player, P);
        assertEquals(0, st.m_41773_());
        assertEquals(NORMAL, StaffNbt.getForm(st));
        ItemStack cl = held(s.localPlayer);
        s.localPlayer.m_20260_(true);
        use(s.localPlayer, P);
        s.localPlayer.useItem(InteractionHand.MAIN_HAND);
        // HOE is the default mode, so the client's sneak clicks changed nothing and sent no
        // messages.
        assertEquals(StaffRightClickMode.HOE, StaffNbt.getRightClickMode(cl));
        assertTrue(s.localPlayer.messages.isEmpty());
    }
}
