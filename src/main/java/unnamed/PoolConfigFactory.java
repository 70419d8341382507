/*
 * Builds memory pool parameters for the image pipeline from the process heap limit: a fixed bucket
 * table plus two byte budgets chosen by getHeapTierBudget and getUsableHeapBudget.
 */
package unnamed;

import android.util.SparseIntArray;

import com.facebook.imagepipeline.memory.PoolParams;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class PoolConfigFactory {

    private static final int HEAP_TIER_1_BUDGET_SMALL_HEAP = 3 * 1024 * 1024;

    private static final int HEAP_TIER_1_BUDGET_STANDARD_HEAP = 6 * 1024 * 1024;

    private static final int HEAP_TIER_1_BUDGET_LARGE_HEAP = 12 * 1024 * 1024;

    @JvmStatic
    public static @NotNull PoolParams createPoolParams() {
        // bucket size in bytes -> count
        SparseIntArray buckets = new SparseIntArray();
        // Bucket sizes from 1 KB through 128 KB map to a count of 5; 256 KB through 1 MB map to 2.
        buckets.put(1024, 5);
        buckets.put(2 * 1024, 5);
        buckets.put(4 * 1024, 5);
        buckets.put(8 * 1024, 5);
        buckets.put(16 * 1024, 5);
        buckets.put(32 * 1024, 5);
        buckets.put(64 * 1024, 5);
        buckets.put(128 * 1024, 5);
        buckets.put(256 * 1024, 2);
        buckets.put(512 * 1024, 2);
        buckets.put(1024 * 1024, 2);
        return new PoolParams(
                INSTANCE.getHeapTierBudget(),
                INSTANCE.getUsableHeapBudget(),
                buckets
        );
    }

    @NotNull
    public static final PoolConfigFactory INSTANCE = new PoolConfigFactory();

    public final int getUsableHeapBudget() {
        // maxMemory can exceed the int range, so it is clamped first. Dividing before multiplying
        // avoids overflow: a 256 MB heap gives 64 MB * 3 = 192 MB, while an 8 MB heap gives 4 MB.
        int maxBytes = (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
        // extremely small device RAM, set budget to half of the heap
        return maxBytes < (16 * 1024 * 1024)
                // otherwise set budget to 3/4
                ? maxBytes / 2 : (maxBytes / 4) * 3;
    }

    public final int getHeapTierBudget() {
        int maxBytes = (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
        // Tiers: below 16 MB gives 3 MB, below 32 MB gives 6 MB, and anything larger gives 12 MB.
        if (maxBytes < (16 * 1024 * 1024)) {
            return HEAP_TIER_1_BUDGET_SMALL_HEAP;
        }
        if (maxBytes < (32 * 1024 * 1024)) {
            return HEAP_TIER_1_BUDGET_STANDARD_HEAP;
        }
        return HEAP_TIER_1_BUDGET_LARGE_HEAP;
    }

}
