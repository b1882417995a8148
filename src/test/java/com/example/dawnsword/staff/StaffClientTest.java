/*
 * Checks the staff's client side: tooltip lines, the dawnsword:form item property, and how the
 * renderer's pose depends on display context, form and time. draw fixes Util.timeSource before
 * each render, which makes bob and spin deterministic. restoreClock puts the saved supplier back
 * after every test.
 */
package com.example.dawnsword.staff;

import static com.example.dawnsword.items.staff.StaffForm.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.dawnsword.TestKit;
import com.example.dawnsword.items.ModItems;
import com.example.dawnsword.items.staff.StaffNbt;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import java.util.function.LongSupplier;
import net.minecraft.Util;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix4f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import stubhost.Session;

/** Tooltip, form property and renderer of the staff. */
class StaffClientTest {
    /**
     * Saved once at class load, before any draw replaces the static supplier.
     */
    static final LongSupplier CLOCK = Util.timeSource;

    /**
     * Util.timeSource is global, so a fixed clock left behind would freeze time for later tests.
     */
    @AfterEach
    void restoreClock() {
        Util.timeSource = CLOCK;
    }

    static ItemStack staff() {
        return TestKit.stack(ModItems.MUD_ESSENCE_STAFF, 1);
    }

    /** One render at a fixed clock: one model draw, pose stack depth unchanged; returns the drawn pose. */
    static Matrix4f draw(Session s, ItemStack st, ItemDisplayContext c, long ms) {
        // The supplier is read in nanoseconds, so ms = 150 yields 150_000_000.
        Util.timeSource = () -> ms * 1_000_000L;
        ItemRenderer r = s.mc.m_91291_();
        int n = r.draws.size();
        PoseStack ps = new PoseStack();
        r.m_269128_(st, c, 15, 0, ps, t -> null, null, 0);
        assertEquals(1, ps.depth());
        assertEquals(n + 1, r.draws.size());
        assertEquals("dawnsword:item/mud_essence_staff", r.draws.get(n).model());
        return r.draws.get(n).pose();
    }

    @Test
    void tooltipFormPropertyAndRender() {
        Session s = new Session();
        ItemStack st = staff();
        List<String> t = TestKit.tip(s, st);
        // By default the mode is Hoe and chain mining is off; the list holds five lines in all.
        assertEquals(List.of("§7Right-click: Hoe mode", "§7Status: Chain mining off"), t.subList(2, 4));
        assertEquals(5, t.size());
        StaffNbt.toggleRightClickMode(st);
        StaffNbt.setChainMiningEnabled(st, true);
        StaffNbt.addChainMinedBlocks(st, 3);
        assertEquals(List.of("§bChanges form to fit the block it mines", "§7Mining speed 27 on pickaxe, axe, shovel and hoe blocks",
                "§7Right-click: Shovel mode", "§7Status: Chain mining on", "§7Blocks chain mined: 3",
                "§8Sneak + right-click: switch mode; G: toggle chain mining"), TestKit.tip(s, st));
        var form = ItemProperties.get(st.m_41720_(), new ResourceLocation("dawnsword", "form"));
        assertEquals(0F, form.call(st, s.client, s.localPlayer, 0));
        StaffNbt.setForm(st, HOE, 0);
        assertEquals(4F, form.call(st, s.client, s.localPlayer, 0));
        draw(s, st, ItemDisplayContext.GUI, 0);
    }

    @Test
    void bobOnlyInHandAndSpinOnlyInNormalForm() {
        Session s = new Session();
        ItemStack st = staff();
        // Tick -9 lies before the level time, so the post-switch scaling is over and only the bob
        // can vary the pose.
        StaffNbt.setForm(st, PICKAXE, -9);
        for (ItemDisplayContext c : ItemDisplayContext.values()) {
            // Between clock 0 and 150 ms the pose must change exactly for the contexts whose name
            // contains HAND.
            assertEquals(c.name().contains("HAND"), !draw(s, st, c, 0).equals(draw(s, st, c, 150)), c.name());
        }
        // Recentred by the host's call and the staff's hand-back only, bobbed (-0.12 at clock 0) once.
        Matrix4f hand = draw(s, st, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, 0);
        assertEquals(-1F, hand.m30(), 1e-6F);
        assertEquals(-1.12F, hand.m31(), 1e-6F);
        StaffNbt.setForm(st, NORMAL, -9);
        // In NORMAL form the spin moves the FIXED pose over 400 ms, while GUI stays still.
        assertNotEquals(draw(s, st, ItemDisplayContext.FIXED, 0), draw(s, st, ItemDisplayContext.FIXED, 400));
        assertEquals(draw(s, st, ItemDisplayContext.GUI, 0), draw(s, st, ItemDisplayContext.GUI, 400));
    }

    /** Scaled at 0 and 1 ticks after a switch, full size from 2 on; a switch tick ahead of the level is ignored. */
    @Test
    void scaleOnlyJustAfterSwitch() {
        Session s = new Session();
        ItemStack st = staff();
        // Switching at the current level time makes the first draw fall 0 ticks after the switch.
        StaffNbt.setForm(st, PICKAXE, s.client.m_46467_());
        float[] m = new float[4];
        for (int i = 0; i < 4; i++) {
            m[i] = draw(s, st, ItemDisplayContext.GUI, 0).m00();
            s.tick(1);
        }
        // Each tick adds 0.15: 0.70 + 0.15 = 0.85, and the next step reaches 1.
        assertEquals(0.70F, m[0], 1e-6F);
        assertEquals(0.85F, m[1], 1e-6F);
        assertEquals(1F, m[2], 1e-6F);
        assertEquals(1F, m[3]);
        StaffNbt.setForm(st, PICKAXE, s.client.m_46467_() + 1);
        assertEquals(1F, draw(s, st, ItemDisplayContext.GUI, 0).m00());
    }
}
