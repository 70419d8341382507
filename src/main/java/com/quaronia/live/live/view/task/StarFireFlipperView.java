/*
 * Rotates between up to two task chips, each a StarLevelFullFireTaskView. showStarLevel and
 * showFullFire check a LiveStarPieces and pass its three strings to addStarLevelTask or
 * addFullFireTask. Each add method creates its chip once, tracked by starLevelActive or
 * fullFireActive, and on later calls updates that chip in place. Flipping starts only when both
 * flags are set, so a single chip stays still. reset and hide remove the chips and clear both
 * flags.
 */
package com.quaronia.live.live.view.task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.quaronia.live.live.data.LiveStarPieces;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class StarFireFlipperView extends ViewFlipper {
    /**
     * Copied into a chip only when an add method adds or updates it. A new value does not reach
     * existing chips until the next add call.
     */
    public long uid;
    /**
     * Set when addStarLevelTask adds its chip, and cleared only by reset.
     */
    public boolean starLevelActive;
    public boolean fullFireActive;

    public StarFireFlipperView(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public StarFireFlipperView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Returns without any change when the pieces are null or when title, numerator or denominator
     * is null or empty. A partial update therefore leaves the current chips as they are.
     */
    public final void showStarLevel(@Nullable LiveStarPieces liveStarPieces) {
        if (liveStarPieces == null) return;
        if (liveStarPieces.title == null || liveStarPieces.title.length() == 0) {
            return;
        }
        if (liveStarPieces.numerator == null || liveStarPieces.numerator.length() == 0) {
            return;
        }
        if (liveStarPieces.denominator == null || liveStarPieces.denominator.length() == 0) {
            return;
        }
        String title = liveStarPieces.title;
        Intrinsics.checkNotNullExpressionValue(title, "title");
        String numerator = liveStarPieces.numerator;
        Intrinsics.checkNotNullExpressionValue(numerator, "numerator");
        String denominator = liveStarPieces.denominator;
        Intrinsics.checkNotNullExpressionValue(denominator, "denominator");
        addStarLevelTask(title,numerator,denominator);
    }

    /**
     * Flipping stops before any child is touched and restarts at the end only if both chips exist.
     * The chip this method owns is filled through showFullFire, which marks it as not star level,
     * and that mark is how a later call finds it again among the children.
     */
    public final void addStarLevelTask(final String title, final String numerator, final String denominator) {
        setVisibility(View.VISIBLE);
        stopFlipping();
        if (starLevelActive) {
            // reuse the existing child that is not in star-level mode
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = getChildAt(i);
                if (view instanceof StarLevelFullFireTaskView) {
                    StarLevelFullFireTaskView starLevelView = (StarLevelFullFireTaskView) view;
                    if (!starLevelView.isStarLevel()) {
                        starLevelView.setUid(uid);
                        starLevelView.showFullFire(title, numerator, denominator);
                        break;
                    }
                }
            }
        }
        else {
            // On the first call, adds a wrap-content chip, sets its uid and text, then sets the
            // flag so the next call takes the reuse branch.
            final StarLevelFullFireTaskView starLevelView = new StarLevelFullFireTaskView(getContext());
            addView(starLevelView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            starLevelView.setUid(uid);
            starLevelView.showFullFire(title, numerator, denominator);
            starLevelActive = true;
        }
        // flip only once both task views are present
        if (fullFireActive && starLevelActive) startFlipping();
    }

    /**
     * Uses the same null and empty checks as showStarLevel; if any check fails, nothing is added
     * or changed.
     */
    public final void showFullFire(@Nullable LiveStarPieces liveStarPieces) {
        if (liveStarPieces == null) return;
        if (liveStarPieces.title == null || liveStarPieces.title.length() == 0) {
            return;
        }
        if (liveStarPieces.numerator == null || liveStarPieces.numerator.length() == 0) {
            return;
        }
        if (liveStarPieces.denominator == null || liveStarPieces.denominator.length() == 0) {
            return;
        }
        String title = liveStarPieces.title;
        Intrinsics.checkNotNullExpressionValue(title, "title");
        String numerator = liveStarPieces.numerator;
        Intrinsics.checkNotNullExpressionValue(numerator, "numerator");
        String denominator = liveStarPieces.denominator;
        Intrinsics.checkNotNullExpressionValue(denominator, "denominator");
        addFullFireTask(title,numerator,denominator);
    }

    /**
     * Mirrors addStarLevelTask. The chip this method owns is filled through showStarLevel, which
     * marks it as star level, and the reuse branch looks for that mark. After one call to each add
     * method, both flags are true and flipping starts.
     */
    public final void addFullFireTask(final String title, final String numerator, final String denominator) {
        setVisibility(View.VISIBLE);
        stopFlipping();
        if (fullFireActive) {
            // reuse the existing child that is in star-level mode
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = getChildAt(i);
                if (view instanceof StarLevelFullFireTaskView) {
                    StarLevelFullFireTaskView fullFireView = (StarLevelFullFireTaskView) view;
                    if (fullFireView.isStarLevel()) {
                        fullFireView.setUid(uid);
                        fullFireView.showStarLevel(title, numerator, denominator);
                        break;
                    }
                }
            }
        }
        else {
            final StarLevelFullFireTaskView fullFireView = new StarLevelFullFireTaskView(getContext());
            addView(fullFireView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            fullFireView.setUid(uid);
            fullFireView.showStarLevel(title, numerator, denominator);
            fullFireActive = true;
        }
        if (fullFireActive && starLevelActive) startFlipping();
    }

    /**
     * Clears the chips before hiding, so a later add call starts with no children and makes the
     * view visible again.
     */
    public final void hide() {
        reset();
        setVisibility(View.GONE);
    }

    /**
     * Stops the rotation before removing the children. Clearing both flags makes the next add
     * calls create new chips instead of searching for removed ones.
     */
    public final void reset() {
        stopFlipping();
        removeAllViews();
        fullFireActive = false;
        starLevelActive = false;
    }
}
