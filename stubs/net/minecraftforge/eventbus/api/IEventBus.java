// Stand-in for Forge's event bus: handlers by event type, called in the order they were added.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public class IEventBus {
    private record Listener(Class<?> type, Consumer<Event> handler) {}

    private final List<Listener> listeners = new ArrayList<>();

    // A Class registers its static @SubscribeEvent methods, any other object its instance ones.
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        for (Method m : cls.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) continue;
            m.setAccessible(true);
            listeners.add(new Listener(m.getParameterTypes()[0], evt -> {
                try {
                    m.invoke(statics ? null : target, evt);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                }
            }));
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> handler) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, handler.getClass());
        listeners.add(new Listener(type, (Consumer<Event>) handler));
    }

    // Returns whether the event was canceled.
    public boolean post(Event event) {
        // Handlers still run after cancellation; Forge skips those not receiving canceled events.
        for (Listener l : List.copyOf(listeners)) { if (l.type().isInstance(event)) l.handler().accept(event); }
        return event.isCanceled();
    }
}
