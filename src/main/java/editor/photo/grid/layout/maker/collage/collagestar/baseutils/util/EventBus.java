/*
 * Keeps one bus per channel name in a static map. Listeners register on one bus. A post calls each
 * registered listener directly, on the posting thread, in registration order.
 */
package editor.photo.grid.layout.maker.collage.collagestar.baseutils.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Named channels of listeners; a post reaches the listeners of its own channel only.
 */
public class EventBus {

    private static final String DEFAULT = "default";
    /**
     * Only touched inside the synchronized get, which guards this plain HashMap.
     */
    private static final Map<String, EventBus> CHANNELS = new HashMap<>();

    /**
     * Copy-on-write lets listeners register or unregister during a post; the loop keeps iterating
     * the snapshot taken when it started.
     */
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Package-private, so buses normally come from get; MessageBus, in the same package, can still
     * extend it.
     */
    EventBus() {
    }

    /**
     * The first request for a name creates its bus; every later request with that name returns the
     * same instance.
     */
    public static synchronized EventBus get(String channel) {
        EventBus bus = CHANNELS.get(channel);
        if (bus == null) {
            bus = new EventBus();
            CHANNELS.put(channel, bus);
        }
        return bus;
    }

    public static EventBus getDefault() {
        return get(DEFAULT);
    }

    public void register(MessageListener listener) {
        // A listener already registered is not added again, so it never gets an event twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(MessageListener listener) {
        listeners.remove(listener);
    }

    public void post(Object event) {
        for (MessageListener listener : listeners) {
            listener.onMessageEvent(event);
        }
    }

    public interface MessageListener {
        void onMessageEvent(Object event);
    }
}
