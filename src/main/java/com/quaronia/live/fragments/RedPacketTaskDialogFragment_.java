/*
 * Gives callers RedPacketTaskDialogFragment through builder(). It inflates dialog_red_packet_task
 * when the parent supplies no view, binds the title and four status views by id, and points every
 * clickable view at the inherited onViewClicked. onCreate installs this instance's notifier while
 * super.onCreate runs, onViewCreated fires it, and onViewChanged does the lookups and then calls
 * initViews, so setRedPacketData must be called before the view is created.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.views.RedPacketStatusView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class RedPacketTaskDialogFragment_ extends RedPacketTaskDialogFragment implements HasViews, OnViewChangedListener {

    /**
     * Holds this fragment as the listener registered in onCreate and notifies it once the view
     * exists.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is replaced only for the duration of super.onCreate and then
        // restored.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView assigns rootView, so every result is null-checked before
        // use.
        if (this.rootView == null) {
            return null;
        }
        return (T) this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's onCreateView configures the dialog window before it returns; the layout is
        // inflated only when it returns null.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_red_packet_task, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    public static RedPacketTaskDialogFragment_.FragmentBuilder_ builder() {
        return new RedPacketTaskDialogFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout's tv_money serves as the title view.
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_money);
        redPacketOne = (RedPacketStatusView) hasViews.internalFindViewById(R.id.red_packet_one);
        redPacketTwo = (RedPacketStatusView) hasViews.internalFindViewById(R.id.red_packet_two);
        redPacketThree = (RedPacketStatusView) hasViews.internalFindViewById(R.id.red_packet_three);
        redPacketFour = (RedPacketStatusView) hasViews.internalFindViewById(R.id.red_packet_four);
        View delete = hasViews.internalFindViewById(R.id.img_delete);
        View tvSave = hasViews.internalFindViewById(R.id.tv_save);
        View tvRule = hasViews.internalFindViewById(R.id.tv_rule);
        View tvShare = hasViews.internalFindViewById(R.id.tv_share);
        // Every listener forwards to onViewClicked, which dispatches on the view id; a view
        // missing from the layout gets no listener.
        if (delete != null) {
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }
            });
        }
        if (tvSave != null) {
            tvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }
            });
        }
        if (tvRule != null) {
            tvRule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }
            });
        }
        if (tvShare != null) {
            tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }
            });
        }
        if (redPacketOne != null) {
            redPacketOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }
            });
        }
        if (redPacketTwo != null) {
            redPacketTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }
            });
        }
        if (redPacketThree != null) {
            redPacketThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }
            });
        }
        if (redPacketFour != null) {
            redPacketFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }
            });
        }
        // Runs last, so initViews sees every bound view and the data set before the view was
        // created.
        initViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<RedPacketTaskDialogFragment_.FragmentBuilder_, RedPacketTaskDialogFragment> {

        @Override
        public RedPacketTaskDialogFragment build() {
            // Builds this subclass and attaches the arguments the builder has collected.
            RedPacketTaskDialogFragment_ fragment_ = new RedPacketTaskDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
