/*
 * Immutable holder of an int status whose toString gives "Status: " followed by the number.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class StatusHolder {
    public final int status;

    public StatusHolder(int status) {
        this.status = status;
    }

    public final int getStatus() {
        return this.status;
    }

    @Override
    @NotNull
    public String toString() {
        StringCompanionObject formatHelper = StringCompanionObject.INSTANCE;
        // A null Locale makes String.format apply no localization, so the digits stay plain; e.g.
        // status 42 gives "Status: 42".
        String text = String.format((Locale) null, "Status: %d", Arrays.copyOf(new Object[]{Integer.valueOf(this.status)}, 1));
        Intrinsics.checkNotNullExpressionValue(text, "format(locale, format, *args)");
        return text;
    }
}
