/*
 * Lists the staff's visible forms, each with a fixed predicate value from 0 to 4, and stores each
 * form in NBT as its constant name. fromNbt falls back to NORMAL for a null, empty or unknown name
 * instead of throwing.
 */
package com.example.dawnsword.items.staff;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

public enum StaffForm {

    NORMAL(0),
    PICKAXE(1),
    AXE(2),
    SHOVEL(3),
    HOE(4);

    private final int predicateValue;

    StaffForm(int predicateValue) {
        this.predicateValue = predicateValue;
    }

    public int getPredicateValue() {
        return predicateValue;
    }

    public String getNbtName() {
        return this.name();
    }

    public static StaffForm fromNbt(String nbtName) {
        if (nbtName == null || nbtName.isEmpty()) {
            return NORMAL;
        }
        try {
            return StaffForm.valueOf(nbtName);
        } catch (IllegalArgumentException e) {
            return NORMAL;
        }
    }

    /**
     * The first matching tag wins, so a state in both the first and third tags gets PICKAXE; a
     * state in none of the four gets NORMAL.
     */
    public static StaffForm fromBlock(BlockState state) {
        if (state.m_204336_(BlockTags.f_144282_)) {
            return PICKAXE;
        }
        if (state.m_204336_(BlockTags.f_144280_)) {
            return AXE;
        }
        if (state.m_204336_(BlockTags.f_144283_)) {
            return SHOVEL;
        }
        if (state.m_204336_(BlockTags.f_144281_)) {
            return HOE;
        }
        return NORMAL;
    }
}
