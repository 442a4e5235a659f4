/*
 * Process-wide counter of how many times each string key is in use, with a cap of 15 on the total
 * that hasRoom checks. Callers get the shared instance, raise or lower the count for each key, and
 * ask hasRoom before adding more. Only getInstance is synchronized.
 */
package editor.photo.grid.layout.maker.collage.collagestar.model.layout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class UsageCounter {
    private static UsageCounter instance;
    private final HashMap<String, Integer> counts;
    private final int maxCount;

    private UsageCounter() {
        counts = new HashMap<>();
        maxCount = 15;
    }

    public static synchronized UsageCounter getInstance() {
        if (instance == null) {
            instance = new UsageCounter();
        }
        return instance;
    }

    /**
     * putAll replaces existing counts instead of adding to them: {a=2} merged with {a=5} gives
     * a=5.
     */
    public void addCounts(Map<String, Integer> counts) {
        this.counts.putAll(counts);
    }

    /**
     * An absent key is ignored, and a count that reaches zero removes its key, so a key at 1
     * disappears after one decrement.
     */
    public void decrement(String key) {
        if (counts.containsKey(key)) {
            int count = counts.get(key) - 1;
            if (count <= 0) {
                counts.remove(key);
            } else {
                counts.put(key, count);
            }
        }
    }

    public void clear() {
        this.counts.clear();
    }

    public void increment(String key) {
        if (counts.containsKey(key)) {
            int count = counts.get(key) + 1;
            counts.put(key, count);
        } else {
            counts.put(key, 1);
        }
    }

    /**
     * Returns the live map, not a copy.
     */
    public HashMap<String, Integer> getCounts() {
        return counts;
    }

    public boolean contains(String key) {
        return counts.containsKey(key);
    }

    public int getCount(String key) {
        if (contains(key)) {
            return counts.get(key);
        }
        return 0;
    }

    // True while the sum of all counts stays below the limit.
    public boolean hasRoom() {
        // Sums all counts; for example, {a=10, b=4} totals 14 and has room, while one more
        // increment reaches 15 and does not.
        int total = 0;
        Set<Entry<String, Integer>> entries = counts.entrySet();
        Iterator<Entry<String, Integer>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Entry<String, Integer> next = iterator.next();
            total += Integer.valueOf(String.valueOf(next.getValue()));
        }
        return total < maxCount;
    }

    public int getLimit() {
        return maxCount;
    }
}
