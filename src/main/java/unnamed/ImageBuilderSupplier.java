/*
 * Holds the dependencies that DraweeController objects need and builds controllers from them. init
 * must run first, because build passes the fields exactly as they are. build hands construction to
 * create and then applies the enabled flag from the optional supplier. create is public and not
 * final, so a subclass can return a different controller while build keeps the same steps.
 */
package unnamed;

import android.content.res.Resources;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public class ImageBuilderSupplier {
    public Resources resources;
    public DeferredReleaser deferredReleaser;
    public DrawableFactory drawableFactory;
    public Executor executor;
    @Nullable
    public MemoryCache<CacheKey2, CloseableImage> memoryCache;
    @Nullable
    public ImmutableList<DrawableFactory> drawableFactories;
    @Nullable
    public Supplier<Boolean> enabledSupplier;

    public void init(Resources resources, DeferredReleaser deferredReleaser, DrawableFactory drawableFactory,
                     Executor executor, MemoryCache<CacheKey2, CloseableImage> memoryCache,
                     @Nullable ImmutableList<DrawableFactory> drawableFactories,
                     @Nullable Supplier<Boolean> enabledSupplier) {
        this.resources = resources;
        this.deferredReleaser = deferredReleaser;
        this.drawableFactory = drawableFactory;
        this.executor = executor;
        this.memoryCache = memoryCache;
        this.drawableFactories = drawableFactories;
        this.enabledSupplier = enabledSupplier;
    }

    public DraweeController build() {
        DraweeController create = create(this.resources, this.deferredReleaser, this.drawableFactory, this.executor,
                this.memoryCache, this.drawableFactories);
        // Read once into a local, so the null check and the call use the same supplier.
        Supplier<Boolean> enabledSupplier = this.enabledSupplier;
        if (enabledSupplier != null) {
            // The supplier is asked again on every build, so each controller gets its current
            // value. A null result would fail when unboxed. With no supplier, the controller keeps
            // whatever enabled state its constructor gave it.
            create.setEnabled(enabledSupplier.get().booleanValue());
        }
        return create;
    }

    public DraweeController create(Resources resources, DeferredReleaser deferredReleaser,
                                   DrawableFactory drawableFactory, Executor executor,
                                   @Nullable MemoryCache<CacheKey2, CloseableImage> memoryCache,
                                   @Nullable ImmutableList<DrawableFactory> drawableFactories) {
        return new DraweeController(resources, deferredReleaser, drawableFactory, executor, memoryCache,
                drawableFactories);
    }
}
