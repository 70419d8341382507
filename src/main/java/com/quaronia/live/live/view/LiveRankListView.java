/*
 * A clickable rank badge showing a label, an icon and a number, inflated from
 * LiveSuperNewStarBinding at construction. One of the three show methods fills the badge and
 * stores the URL that a click on the whole view opens. The click also logs an event when the
 * new-star variant is shown. jumpUrl and newStarFlag are shared between the show methods and the
 * click handler, so a click acts on whatever was shown last.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.live.R;
import com.quaronia.live.databinding.LiveSuperNewStarBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Lambda;
import unnamed.LiveLogger;
import unnamed.Router;
import kotlin.jvm.functions.Function1;
import unnamed.UserManager;
import unnamed.ViewExtensionsKt;
import kotlin.Unit;

public final class LiveRankListView extends LinearLayout {
    public LiveSuperNewStarBinding binding;
    @Nullable
    public String jumpUrl;
    public boolean newStarFlag;

    public LiveRankListView(@NotNull Context context) {
        super(context);
        initView(context);
    }

    public LiveRankListView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public LiveRankListView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }

    /**
     * Returns without routing when UserManager.checkPublishInfo() is true or the URL is null or
     * empty; exceptions thrown while routing are caught and printed.
     */
    public final void openUrl(String url) {
        try {
            if (UserManager.checkPublishInfo()) {
                return;
            }

            boolean urlIsEmpty = url == null || url.length() == 0;
            if (urlIsEmpty) {
                return;
            }

            Router.routeUrl(url, getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initView(Context context) {
        // Passing true attaches the inflated layout to this view, so no separate addView is
        // needed.
        LiveSuperNewStarBinding liveSuperNewStarBinding = LiveSuperNewStarBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = liveSuperNewStarBinding;

        // Wraps the click as a Kotlin Function1 for the single-click helper; invoke forwards the
        // view to onClick and returns Unit.
        class StarClickAction extends Lambda implements Function1 {
            public final void onClick(@NotNull View it) {
                LiveRankListView rankView = LiveRankListView.this;
                rankView.openUrl(rankView.jumpUrl);
                if (rankView.newStarFlag) {
                    LiveLogger.logSuperNewStar(context, "new_start_enter", "anchor");
                }
            }

            public StarClickAction() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }
        }

        ViewExtensionsKt.setOnSingleClick$default(this, 0, new StarClickAction(), 1, null);
    }

    public final void showSuperStarRank(int liveValue, @Nullable String text) {
        binding.secondTextView.setText(R.string.super_star_star_level);
        binding.imageView.setImageResource(R.drawable.ic_poop_live_fire_dark);
        binding.firstTextView.setText(String.valueOf(liveValue));
        this.jumpUrl = text;
        // Clearing the flag stops a later click from logging the new-star event left over from an
        // earlier showNewStarRank.
        this.newStarFlag = false;
    }

    public final void showStarRank(int liveValue, @Nullable String text) {
        binding.secondTextView.setText(R.string.star_live_info);
        binding.imageView.setImageResource(R.drawable.ic_poop_live_fire);
        binding.firstTextView.setText(String.valueOf(liveValue));
        this.jumpUrl = text;
        this.newStarFlag = false;
    }

    public final void showNewStarRank(int liveValue, @Nullable String text) {
        binding.secondTextView.setText(R.string.super_star_new_star_rank);
        binding.imageView.setImageResource(R.drawable.ic_poop_live_fire_new_star);
        binding.firstTextView.setText(String.valueOf(liveValue));
        this.jumpUrl = text;
        // Only this variant sets the flag, so only clicks on the new-star badge are logged.
        this.newStarFlag = true;
    }
}
