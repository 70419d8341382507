package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Entry-set view over a BackingMap. Reads, removal and clear go to the map, and adding entries is
 * unsupported.
 */
public final class BackedEntrySet<K, V> extends AbstractEntrySet<Map.Entry<K, V>, K, V> {
    @NotNull
    public final BackingMap<K, V> backing;

    public BackedEntrySet(@NotNull BackingMap<K, V> backing) {
        px1.f(backing, "backing");
        this.backing = backing;
    }

    @Override
    public boolean removeAll(@NotNull Collection<? extends Object> elements) {
        px1.f(elements, "elements");
        // checkIsMutable runs before anything is removed.
        this.backing.checkIsMutable();
        return super.removeAll(elements);
    }

    @Override
    public boolean retainAll(@NotNull Collection<? extends Object> elements) {
        px1.f(elements, "elements");
        // Same order as removeAll: the mutability check comes before any entry is dropped.
        this.backing.checkIsMutable();
        return super.retainAll(elements);
    }

    @Override
    public boolean add(@NotNull Map.Entry<K, V> element) {
        px1.f(element, "element");
        // Entries can only enter through the map. This throws after the argument check, even for
        // valid input.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(@NotNull Collection<? extends Map.Entry<K, V>> elements) {
        px1.f(elements, "elements");
        throw new UnsupportedOperationException();
    }

    @Override
    public int getSize() {
        return this.backing.size();
    }

    @Override
    public void clear() {
        this.backing.clear();
    }

    @Override
    public boolean containsAll(@NotNull Collection<? extends Object> elements) {
        px1.f(elements, "elements");
        // Membership is answered by the backing map, not by iterating this view.
        return this.backing.containsAllEntries(elements);
    }

    @Override
    public boolean containsEntry(@NotNull Map.Entry<? extends K, ? extends V> element) {
        px1.f(element, "element");
        return this.backing.containsEntry(element);
    }

    @Override
    public boolean removeEntry(@NotNull Map.Entry element) {
        px1.f(element, "element");
        return this.backing.removeEntry(element);
    }

    @Override
    public boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override
    @NotNull
    public Iterator<Map.Entry<K, V>> iterator() {
        // Iteration uses the backing map's own entryIterator.
        return this.backing.entryIterator();
    }
}
