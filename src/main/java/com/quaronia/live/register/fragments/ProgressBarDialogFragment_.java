/*
 * Extends ProgressBarDialogFragment with argument reading, view lookup and a builder, and moves
 * the bar on its own. onCreate copies the isCanceledOnTouchOutside argument into
 * canceledOnTouchOutside before the parent runs, so onCreateDialog already sees it. Once the view
 * exists, onViewChanged binds the bar and starts a thread that raises progress by one per pass
 * until it passes 100. The thread then sends message 1 to the parent's handler, which closes the
 * dialog.
 */
package com.quaronia.live.register.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.R;
import com.quaronia.live.views.NiceProgressBarWithNumber;

import java.util.Random;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProgressBarDialogFragment_ extends ProgressBarDialogFragment implements HasViews   , OnViewChangedListener {
    private View rootView;

    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier ();

    @Override 
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier (viewBinder);
        // Registered on this fragment's own notifier, so onViewChanged runs when onViewCreated
        // fires it.
        OnViewChangedNotifier.registerOnViewChangedListener (this);
        Bundle args = getArguments();
        if (args != null) {
            // Without the key the field keeps its default of false.
            if (args.containsKey("isCanceledOnTouchOutside")) {
                canceledOnTouchOutside = args.getBoolean("isCanceledOnTouchOutside");
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(injector);
    }

    @Override 
    public final <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override 
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override 
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewBinder.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override 
    public final void onViewChanged(HasViews finder) {
        // Looks up the same view id that initViews3 uses.
        progressBar = (NiceProgressBarWithNumber) finder.internalFindViewById(R.id.roundProgressBar);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starting from 0, the loop makes 101 passes and ends with progress at 101, which
                // is also the last value given to the bar.
                while (progress <= 100) {
                    progress += 1;
                    progressBar.setProgress(progress);
                    try {
                        Random rand = new Random();
                        if (progress < 75) {
                            // Below 75: nextInt(40) gives 0 to 39 and % 11 gives 0 to 10, so each
                            // pause is 30 to 40 ms. The 74 short steps take about 2.6 s in all.
                            Thread.sleep(rand.nextInt(40) % (11) + 30);
                        } else {
                            // From 75 on: nextInt(350) gives 0 to 349 and % 101 gives 0 to 100, so
                            // each pause is 250 to 350 ms. The last 27 steps take about 8 s in
                            // all.
                            Thread.sleep(rand.nextInt(350) % (101) + 250);
                        }
                    } catch (InterruptedException e) {
                        // An interrupt only cuts that pause short; counting goes on.
                        e.printStackTrace();
                    }
                }
                // 消息传递
                if (progress >= 100) {
                    // The loop always ends above 100, so this always runs and the dialog is closed
                    // on the handler's looper.
                    handler.sendEmptyMessage(1);
                }
            }
        }).start();
    }

    public static final class Builder extends FragmentBuilder {

        @Override
        public final Object build() {
            return create();
        }

        public final Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            // Stored under the same key that onCreate reads back.
            args.putBoolean("isCanceledOnTouchOutside", canceledOnTouchOutside);
            return this;
        }

        public final ProgressBarDialogFragment create() {
            ProgressBarDialogFragment_ fragment_ = new ProgressBarDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
