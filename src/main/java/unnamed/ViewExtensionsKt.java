/*
 * Gives a View a click listener that drops clicks arriving too soon after the last accepted one.
 * Each call creates its own LongHolder, shared only with that listener, which keeps the time of
 * the last accepted click. handleSingleClick compares the gap since then with the interval i in
 * milliseconds.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public final class ViewExtensionsKt {
    public static final void setOnSingleClick(@NotNull View view, int i, @NotNull Function1<? super View, Unit> onClick) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        final LongHolder longHolder = new LongHolder();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ViewExtensionsKt.handleSingleClick(longHolder, i, onClick, view, view2);
            }
        });
    }

    /**
     * Kotlin default-argument bridge: when bit 0 of i2 is set, the caller left out the interval
     * and it becomes 1000 ms.
     */
    public static void setOnSingleClick$default(View view, int i, Function1 onClick, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            i = 1000;
        }
        setOnSingleClick(view, i, onClick);
    }

    public static final void handleSingleClick(LongHolder longHolder, int i, Function1 onClick, View view, View view2) {
        Intrinsics.checkNotNullParameter(longHolder, "$mLastClickMills");
        Intrinsics.checkNotNullParameter(onClick, "$onClick");
        Intrinsics.checkNotNullParameter(view, "$this_setOnSingleClick");
        long currentTimeMillis = System.currentTimeMillis();
        // For example, with i = 1000 and the last accepted click at 5000, a click at 5600 is
        // dropped and one at 6000 runs. Dropped clicks leave the reference time unchanged.
        if (currentTimeMillis - longHolder.value >= i) {
            longHolder.value = currentTimeMillis;
            // Passes the view the listener was set on, not the view the click reports.
            onClick.invoke(view);
        }
    }
}
