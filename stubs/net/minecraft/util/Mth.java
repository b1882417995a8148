// Stand-in for Minecraft's Mth: the table-based sine.
package net.minecraft.util;

public class Mth {
    private static final float[] SIN = new float[65536];

    static {
        for (int i = 0; i < SIN.length; i++) SIN[i] = (float) Math.sin(i * Math.PI * 2.0 / 65536.0);
    }

    public static float m_14031_(float x) {
        return SIN[(int) (x * 10430.378F) & 65535];
    }
}
