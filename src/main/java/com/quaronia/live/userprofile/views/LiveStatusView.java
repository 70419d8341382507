/*
 * Inflates a layout holding a scrolling background and a pulsing dot, keeps references to both,
 * and starts their animations together.
 */
package com.quaronia.live.userprofile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.live.R;

public class LiveStatusView extends FrameLayout {
    public final String tag = "LiveStatusView";
    public BackgroundMarqueeView backgroundMarqueeView;

    public SpearPointView spearPointView;


    public LiveStatusView(@NonNull Context context) {
        this(context,null);
    }

    public LiveStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LiveStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    public final void initViews(Context context) {
        // Passing this as the root attaches the inflated layout directly to this FrameLayout, so
        // the lookups below search within it.
        View v=LayoutInflater.from(context).inflate(R.layout.view_live_status_layout,this);
        spearPointView=v.findViewById(R.id.spear);
        backgroundMarqueeView=v.findViewById(R.id.backgroundMarqueeView);
    }

    /**
     * Starts the marquee, which waits for layout through a post, and the dot's pulse; calling it
     * again replaces the previous pulse animator.
     */
    public void startAnimations(){
        backgroundMarqueeView.start();
        spearPointView.startPulse();
    }
}
