// Stand-in for Forge's IEventBus: listeners by event type, posting, and annotated subscribers.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> consumer);

    /** Registers the static @SubscribeEvent methods of a Class, or the instance ones of an object. */
    void register(Object target);

    /** Returns true when the event was cancelled. */
    boolean post(Event event);
}
