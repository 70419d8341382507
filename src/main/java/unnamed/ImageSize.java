/*
 * Immutable image dimensions plus a maximum width and ratio. The constructors require a positive
 * width and height and throw IllegalStateException otherwise. The two-argument form fills maxWidth
 * with 2048 and ratio with 0.6666667 through the mask-taking constructor. Equality and hashing use
 * only width and height, and toString prints them as "WxH".
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.JvmField;
import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageSize {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @JvmField
    public final float maxWidth;
    @JvmField
    public final int width;
    @JvmField
    public final int height;
    @JvmField
    public final float ratio;

    @JvmOverloads
    public ImageSize(int width, int height, float maxWidth, float ratio) {

        super();
        this.width = width;
        this.height = height;
        this.maxWidth = maxWidth;
        this.ratio = ratio;
        // Fields are assigned before the checks, but a failed check throws, so no instance with a
        // zero or negative side is returned; ImageSize(0, 10) throws.
        if (!(width > 0)) {
            throw new IllegalStateException("Check failed.".toString());
        }
        if (!(height > 0)) {
            throw new IllegalStateException("Check failed.".toString());
        }
    }

    // Applies the default maxWidth and ratio for the parameters flagged in the mask
    public ImageSize(int width, int height, float maxWidth, float ratio, int mask, DefaultConstructorMarker marker) {
        // Mask bit 4 picks the default maxWidth and bit 8 the default ratio; a set bit overrides
        // the matching argument.
        this(width, height, (mask & 4) != 0 ? 2048.0F : maxWidth, (mask & 8) != 0 ? 0.6666667F : ratio);
    }

    @JvmOverloads
    public ImageSize(int width, int height) {
        // Mask 12 is 4 | 8, so both defaults apply: maxWidth 2048 and ratio 0.6666667, and the
        // 0.0F arguments are discarded.
        this(width, height, 0.0F, 0.0F, 12, (DefaultConstructorMarker) null);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o == this) {
            return true;
        } else {
            if (o instanceof ImageSize) {
                ImageSize other = (ImageSize) o;
                boolean isEqual;
                // maxWidth and ratio are not compared, so sizes with equal sides but different
                // ratios are equal, which matches hashCode.
                if (this.width == other.width && this.height == other.height) {
                    isEqual = true;
                } else {
                    isEqual = false;
                }

                if (isEqual) {
                    return isEqual;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        return HashUtils.hash(this.width, this.height);
    }

    @Override
    @NotNull
    public String toString() {
        StringCompanionObject formatHelper = StringCompanionObject.INSTANCE;
        // A null locale applies no localization; width 640 and height 480 give "640x480".
        String text = String.format((Locale) null, "%dx%d", Arrays.copyOf(new Object[]{this.width, this.height}, 2));
        Intrinsics.checkNotNullExpressionValue(text, "format(locale, format, *args)");
        return text;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
