/*
 * A single task chip that shows a text line and an icon in one of two modes, star level or full
 * fire. The last call to showStarLevel or showFullFire picks the mode. A click posts the dialog
 * event for the current mode on the default EventBus, carrying the uid from setUid.
 * StarFireFlipperView uses isStarLevel to tell its two chips apart.
 */
package com.quaronia.live.live.view.task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.live.R;
import com.quaronia.live.databinding.ViewStarLevelFullFireTaskBinding;
import com.quaronia.live.live.event.ShowFullFireDialogEvent;
import com.quaronia.live.live.event.ShowStarLevelDialogEvent;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.ViewExtensionsKt;

public final class StarLevelFullFireTaskView extends LinearLayout {
    /**
     * True after showStarLevel and false after showFullFire. It starts false, so a chip not yet
     * shown posts the full-fire event when clicked.
     */
    public boolean starLevel;
    public long uid;
    public ViewStarLevelFullFireTaskBinding binding;

    public final boolean isStarLevel() {
        return starLevel;
    }

    public final void setStarLevelView(boolean isStarLevelView) {
        this.starLevel = isStarLevelView;
    }

    public StarLevelFullFireTaskView(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        initView(context);
    }

    public StarLevelFullFireTaskView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        initView(context);
    }

    public StarLevelFullFireTaskView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        initView(context);
    }

    public final void initView(Context context) {
        // Attaches the inflated layout to this view. Every constructor runs this, so binding is
        // set before either show method is called.
        binding = ViewStarLevelFullFireTaskBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

        // the mask 1 leaves the second argument at its default value
        ViewExtensionsKt.setOnSingleClick$default(this, 0, new Function1() {
            // The mode and uid are read when the click happens, not when the handler is set, so
            // later setUid or show calls change what is posted.
            public void handleClick(@NotNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                if (isStarLevel()) {
                    EventBus.getDefault().post(new ShowStarLevelDialogEvent(uid));
                }
                else {
                    EventBus.getDefault().post(new ShowFullFireDialogEvent(uid));
                }
            }

            @Override
            public Object invoke(Object p0) {
                // Adapts the Function1 call to handleClick and returns Unit, as a Kotlin lambda
                // that returns nothing must.
                handleClick((View)p0);
                return Unit.INSTANCE;
            }
        }, 1, null);
    }

    public final void setUid(long uid) {
        this.uid = uid;
    }

    public final void showStarLevel(@Nullable String title, @Nullable String numerator, @Nullable String denominator) {
        setStarLevelView(true);
        // Writes the title, a space, then numerator and denominator with nothing between them:
        // ("Tasks", "3", "/5") gives "Tasks 3/5". A null argument is formatted as the text "null".
        binding.text.setText(String.format("%s %s%s", title, numerator, denominator));
        binding.image.setImageResource(R.drawable.icon_star_level_mini);
    }

    public final void showFullFire(@Nullable String title, @Nullable String numerator, @Nullable String denominator) {
        setStarLevelView(false);
        binding.text.setText(String.format("%s %s%s", title, numerator, denominator));
        binding.image.setImageResource(R.drawable.icon_star_full_fire_mini);
    }
}
