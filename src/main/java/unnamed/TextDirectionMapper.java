/*
 * Converts an androidx text direction heuristic to the matching framework one by identity
 * comparison; anything unmatched, null included, becomes FIRSTSTRONG_LTR.
 */
package unnamed;

import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;

public class TextDirectionMapper {
    public static TextDirectionHeuristic toFrameworkHeuristic(TextDirectionHeuristicCompat compat) {
        // == matches only the library's shared constants, so a different heuristic object with the
        // same behavior falls through to the final branch.
        if (compat == TextDirectionHeuristicsCompat.LTR) {
            return TextDirectionHeuristics.LTR;
        } else if (compat == TextDirectionHeuristicsCompat.RTL) {
            return TextDirectionHeuristics.RTL;
        } else if (compat == TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR) {
            return TextDirectionHeuristics.FIRSTSTRONG_LTR;
        } else if (compat == TextDirectionHeuristicsCompat.FIRSTSTRONG_RTL) {
            return TextDirectionHeuristics.FIRSTSTRONG_RTL;
        } else if (compat == TextDirectionHeuristicsCompat.ANYRTL_LTR) {
            return TextDirectionHeuristics.ANYRTL_LTR;
        } else if (compat == TextDirectionHeuristicsCompat.LOCALE) {
            return TextDirectionHeuristics.LOCALE;
        } else {
            // This fallback returns the same value as the FIRSTSTRONG_LTR branch, so an unknown
            // heuristic and FIRSTSTRONG_LTR give the same result.
            return TextDirectionHeuristics.FIRSTSTRONG_LTR;
        }
    }
}
