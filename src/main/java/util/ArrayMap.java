/*
 * Implements Map on one ArrayList of Node entries. Every lookup, put and remove runs a linear
 * equals scan through indexOf, so costs grow with the entry count. put appends new keys, so
 * iteration follows insertion order, and removing a key shifts the later entries down by one.
 * entrySet and KeySet are live views over the same list rather than copies.
 */
package util;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A map holding its entries in a list: keys keep insertion order, lookups scan the list.
 */
public class ArrayMap<K, V> extends AbstractMap<K, V> {

    /**
     * Each key appears at most once as long as writes go through put, which appends only after
     * indexOf finds no equal key.
     */
    protected final ArrayList<Node<K, V>> entries;

    public ArrayMap() {
        entries = new ArrayList<>();
    }

    public ArrayMap(int capacity) {
        entries = new ArrayList<>(capacity);
    }

    /**
     * Copies through put, so order follows the source's iteration. Each put scans the list, so
     * copying n entries costs O(n²) comparisons.
     */
    public ArrayMap(Map<? extends K, ? extends V> src) {
        entries = new ArrayList<>(src.size());
        for (Map.Entry<? extends K, ? extends V> e : src.entrySet()) put(e.getKey(), e.getValue());
    }

    /**
     * Objects.equals lets a null key be found like any other; returns the first match or -1, e.g.
     * keys [a, b] and key b give 1.
     */
    private int indexOf(Object key) {
        for (int i = 0, size = entries.size(); i < size; i++) {
            if (Objects.equals(entries.get(i).key, key)) return i;
        }
        return -1;
    }

    @Override
    public int size() {
        return entries.size();
    }

    @Override
    public boolean containsKey(Object key) {
        return indexOf(key) >= 0;
    }

    @Override
    public V get(Object key) {
        int i = indexOf(key);
        // A missing key and a key mapped to null both return null; containsKey tells them apart.
        return i < 0 ? null : entries.get(i).value;
    }

    /**
     * A new key goes at the end; an existing key keeps its place and gets the new value.
     */
    @Override
    public V put(K key, V value) {
        int i = indexOf(key);
        if (i < 0) {
            entries.add(new Node<>(key, value));
            return null;
        }
        // setValue hands back the replaced value, which is what Map.put must return.
        return entries.get(i).setValue(value);
    }

    @Override
    public V remove(Object key) {
        int i = indexOf(key);
        // ArrayList.remove shifts the later entries left, so removal costs O(n) on top of the
        // scan.
        return i < 0 ? null : entries.remove(i).value;
    }

    @Override
    public void clear() {
        entries.clear();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Set<Map.Entry<K, V>> entrySet() {
        return new AbstractSet<Map.Entry<K, V>>() {
            @Override
            public Iterator<Map.Entry<K, V>> iterator() {
                // The raw cast holds because Node implements Map.Entry. The list's own iterator is
                // returned, so iterator.remove deletes from the map and setValue on an entry
                // writes through.
                return (Iterator) entries.iterator();
            }

            @Override
            public int size() {
                return entries.size();
            }
        };
    }

    /**
     * The keys in insertion order.
     */
    public class KeySet extends AbstractSet<K> {
        @Override
        public Iterator<K> iterator() {
            // Wraps the entry iterator, so removing through a key iterator deletes the whole
            // entry.
            Iterator<Node<K, V>> it = entries.iterator();
            return new Iterator<K>() {
                @Override
                public boolean hasNext() {
                    return it.hasNext();
                }

                @Override
                public K next() {
                    return it.next().key;
                }

                @Override
                public void remove() {
                    it.remove();
                }
            };
        }

        @Override
        public int size() {
            return entries.size();
        }
    }

    public static class Node<K, V> implements Map.Entry<K, V> {
        public final K key;
        public V value;

        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public V setValue(V value) {
            V old = this.value;
            this.value = value;
            return old;
        }

        @Override
        public boolean equals(Object obj) {
            // Follows the Map.Entry contract: a Node equals any entry with equal key and value,
            // and the XOR hash matches other Map.Entry implementations.
            return obj instanceof Map.Entry && Objects.equals(key, ((Map.Entry<?, ?>) obj).getKey())
                    && Objects.equals(value, ((Map.Entry<?, ?>) obj).getValue());
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(key) ^ Objects.hashCode(value);
        }
    }
}
