// Stand-in for Minecraft's Util: the monotonic clock (timeSource gives nanoseconds; tests may replace it).
package net.minecraft;

import java.util.function.LongSupplier;

public class Util {
    public static LongSupplier timeSource = System::nanoTime;

    public static long m_137550_() {
        return timeSource.getAsLong() / 1_000_000L;
    }
}
