/*
 * Keeps an ordered list of entries, each pairing a model class and a data class with a loader
 * factory, and builds loaders from the entries that match a request. Matching uses
 * isAssignableFrom, so an entry for a superclass or interface also serves its subtypes. Each
 * factory gets this registry and may call buildLoader or getLoaders again while it builds.
 * entriesInUse marks the entries whose factories are running so such nested calls skip them, and
 * both methods clear it when anything throws. When buildLoader finds several matches, they are
 * merged through the MultiModelLoaderFactory and share the pool of throwable lists.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.util.Pools;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ModelLoaderRegistry {
    public final MultiModelLoaderFactory factory;
    public final List<ModelLoaderRegistry.ModelLoaderEntry<?, ?>> entries;
    /**
     * Entries whose factory is building right now; only the build methods below add and remove
     * them, around each factory call.
     */
    public final Set<ModelLoaderRegistry.ModelLoaderEntry<?, ?>> entriesInUse;
    public final Pools.Pool<List<Throwable>> pool;
    public static final ModelLoaderRegistry.MultiModelLoaderFactory DEFAULT_FACTORY = new ModelLoaderRegistry.MultiModelLoaderFactory();
    public static final ModelLoader<Object, Object> EMPTY_LOADER = new ModelLoaderRegistry.EmptyModelLoader();

    public ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> pool) {
        this(pool, DEFAULT_FACTORY);
    }

    @VisibleForTesting
    public ModelLoaderRegistry(
        @NonNull Pools.Pool<List<Throwable>> pool,
        @NonNull ModelLoaderRegistry.MultiModelLoaderFactory factory
    ) {
        this.entries = new ArrayList();
        this.entriesInUse = new HashSet();
        this.pool = pool;
        this.factory = factory;
    }

    public synchronized <Model, Data> void append(
        @NonNull Class<Model> modelClass,
        @NonNull Class<Data> dataClass,
        @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory
    ) {
        this.add(modelClass, dataClass, factory, true);
    }

    /**
     * With append false the entry goes to index 0 and so is tried before all existing entries;
     * with true it goes last.
     */
    public final <Model, Data> void add(
        @NonNull Class<Model> modelClass,
        @NonNull Class<Data> dataClass,
        @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory,
        boolean append
    ) {
        ModelLoaderRegistry.ModelLoaderEntry<Model, Data> entry = new ModelLoaderRegistry.ModelLoaderEntry(
            modelClass, dataClass, factory);
        List<ModelLoaderRegistry.ModelLoaderEntry<?, ?>> entries = this.entries;
        entries.add(append ? entries.size() : 0, entry);
    }

    @NonNull
    public synchronized <Model, Data> ModelLoader<Model, Data> buildLoader(
        @NonNull Class<Model> modelClass,
        @NonNull Class<Data> dataClass
    ) {
        // Set when the walk skips any in-use entry, matching or not; then finding no loader
        // returns the empty loader instead of throwing.
        boolean exhaustedEntries = false;

        try {
            List<ModelLoader<Model, Data>> loaders = new ArrayList();
            Iterator iterator = this.entries.iterator();

            while (true) {
                ModelLoaderRegistry.ModelLoaderEntry entry;
                do {
                    if (!iterator.hasNext()) {
                        ModelLoader<Model, Data> loader;
                        // Order of checks: two or more loaders are merged, one is returned as is,
                        // and none gives the empty loader or the exception. Example: called from
                        // inside the only matching entry's factory, that entry is skipped, the
                        // flag is set and the empty loader comes back.
                        if (loaders.size() > 1) {
                            loader = this.factory.build(loaders, this.pool);
                            return loader;
                        }

                        if (loaders.size() == 1) {
                            loader = (ModelLoader) loaders.get(0);
                            return loader;
                        }

                        if (exhaustedEntries) {
                            loader = emptyLoader();
                            return loader;
                        }

                        throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
                    }

                    entry = (ModelLoaderRegistry.ModelLoaderEntry) iterator.next();
                    // Entries already being built are skipped to avoid recursion.
                    if (this.entriesInUse.contains(entry)) {
                        exhaustedEntries = true;
                    }
                } while (this.entriesInUse.contains(entry) || !entry.handlesModelAndData(modelClass, dataClass));

                // Marking the entry before calling its factory stops a nested request for the same
                // classes from re-entering it.
                this.entriesInUse.add(entry);
                loaders.add(this.buildEntryLoader(entry));
                this.entriesInUse.remove(entry);
            }
        } catch (Throwable e) {
            // Clears every mark, including those of enclosing calls, so no entry stays skipped
            // after a factory throws.
            this.entriesInUse.clear();
            throw e;
        }
    }

    @NonNull
    public synchronized <Model> List<ModelLoader<Model, ?>> getLoaders(@NonNull Class<Model> modelClass) {
        try {
            List<ModelLoader<Model, ?>> loaders = new ArrayList();
            Iterator iterator = this.entries.iterator();

            while (true) {
                ModelLoaderRegistry.ModelLoaderEntry entry;
                do {
                    if (!iterator.hasNext()) {
                        return loaders;
                    }

                    entry = (ModelLoaderRegistry.ModelLoaderEntry) iterator.next();
                } while (this.entriesInUse.contains(entry));

                if (entry.handlesModel(modelClass)) {
                    this.entriesInUse.add(entry);
                    loaders.add(this.buildEntryLoader(entry));
                    this.entriesInUse.remove(entry);
                }
            }
        } catch (Throwable e) {
            this.entriesInUse.clear();
            throw e;
        }
    }

    @NonNull
    public synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
        List<Class<?>> result = new ArrayList();
        Iterator iterator = this.entries.iterator();

        while (true) {
            ModelLoaderRegistry.ModelLoaderEntry entry;
            do {
                if (!iterator.hasNext()) {
                    return result;
                }

                entry = (ModelLoaderRegistry.ModelLoaderEntry) iterator.next();
            } while (result.contains(entry.dataClass));

            if (entry.handlesModel(modelClass)) {
                result.add(entry.dataClass);
            }
        }
    }

    @NonNull
    public static <Model, Data> ModelLoader<Model, Data> emptyLoader() {
        return (ModelLoader) EMPTY_LOADER;
    }

    @NonNull
    public final <Model, Data> ModelLoader<Model, Data> buildEntryLoader(
        @NonNull ModelLoaderRegistry.ModelLoaderEntry<?, ?> entry) {
        // The factory receives this registry so it can request loaders for the other classes it
        // needs.
        return NullChecks2.checkNotNull(entry.loaderFactory.build(this));
    }

    /**
     * Claims no model and builds no load data, so it is a loader that never loads anything.
     */
    public static class EmptyModelLoader implements ModelLoader<Object, Object> {

        @Override
        @Nullable
        public ModelLoader.LoadData<Object> buildLoadData(@NonNull Object model, int width, int height, @NonNull FileOptions options) {
            return null;
        }

        @Override
        public boolean handles(@NonNull Object model) {
            return false;
        }
    }

    public static class ModelLoaderEntry<Model, Data> {
        public final Class<Data> dataClass;
        public final ModelLoaderFactory<? extends Model, ? extends Data> loaderFactory;
        public final Class<Model> modelClass;

        public ModelLoaderEntry(
            @NonNull Class<Model> modelClass,
            @NonNull Class<Data> dataClass,
            @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory
        ) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.loaderFactory = factory;
        }

        public boolean handlesModel(@NonNull Class<?> model) {
            return this.modelClass.isAssignableFrom(model);
        }

        public boolean handlesModelAndData(@NonNull Class<?> model, @NonNull Class<?> data) {
            return this.handlesModel(model) && this.dataClass.isAssignableFrom(data);
        }
    }

    /**
     * Kept as its own type so a test can pass a different factory through the second constructor.
     */
    public static class MultiModelLoaderFactory {

        @NonNull
        public <Model, Data> MultiModelLoader<Model, Data> build(
            @NonNull List<ModelLoader<Model, Data>> modelLoaders,
            @NonNull Pools.Pool<List<Throwable>> throwableListPool
        ) {
            return new MultiModelLoader(modelLoaders, throwableListPool);
        }
    }
}
