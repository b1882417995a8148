// Stand-in for Minecraft's KeyMapping: a named key with a pending-click counter (press() is the host's key press).
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private final int keyCode;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public void press() { clickCount++; }
    public String getName() { return name; }
    public int getKeyCode() { return keyCode; }
}
