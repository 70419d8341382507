/*
 * Builds a StaticLayout for the text range startPaint to endPaint through StaticLayout.Builder,
 * applying each passed option in one place and setting justification only where the platform
 * supports it.
 */
package unnamed;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.text.TextDirectionHeuristicCompat;

public class StaticLayoutFactory {

    public static StaticLayout createStaticLayout(CharSequence text, int startPaint, int endPaint,
            TextPaint paint, int width, Layout.Alignment align, float spacingmult, float spacingadd,
            boolean includepad, TextUtils.TruncateAt ellipsize, int ellipsizedWidth, int maxLines,
            TextDirectionHeuristicCompat textDir, int breakStrategy, int hyphenationFrequency,
            int justificationMode, int[] leftIndents, int[] rightIndents) {
        int sdkInt = Build.VERSION.SDK_INT;
        // setLineSpacing takes the added spacing first and the multiplier second, the reverse of
        // this method's parameter order.
        StaticLayout.Builder builder = StaticLayout.Builder
                .obtain(text, startPaint, endPaint, paint, width)
                .setAlignment(align)
                .setLineSpacing(spacingadd, spacingmult)
                .setIncludePad(includepad)
                .setEllipsize(ellipsize)
                .setEllipsizedWidth(ellipsizedWidth)
                .setMaxLines(maxLines)
                .setTextDirection(TextDirectionMapper.toFrameworkHeuristic(textDir))
                .setBreakStrategy(breakStrategy)
                .setHyphenationFrequency(hyphenationFrequency)
                .setIndents(leftIndents, rightIndents);
        // setJustificationMode exists only from API 26, so on older versions justificationMode is
        // ignored.
        if (sdkInt >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(justificationMode);
        }
        return builder.build();
    }

}
