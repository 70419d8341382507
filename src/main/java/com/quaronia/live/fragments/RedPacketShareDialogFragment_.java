/*
 * Connects RedPacketShareDialogFragment to its layout. onCreateView keeps the superclass's view
 * or, when that is null, inflates fragment_red_packet_sahre_dialog. onViewCreated fires the
 * notifier, so onViewChanged routes taps on the three option views to onShareOptionClick. View
 * lookups search rootView and only succeed after onCreateView; the builder creates the dialog with
 * an empty argument bundle.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RedPacketShareDialogFragment_
    extends RedPacketShareDialogFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Listeners registered while super.onCreate runs go to this fragment's notifier; the
        // previously current notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        // A null root means there is no view yet, so every lookup made before onCreateView returns
        // null.
        if (view == null) {
            return null;
        } else {
            return view.findViewById(id);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // attachToRoot is false because the fragment system adds the returned view to the
            // container.
            rootView = inflater.inflate(R.layout.fragment_red_packet_sahre_dialog, container, false);
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the superclass has handled the new view, which is when the option views can
        // be found.
        viewNotifier.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        View view_wechat_contact = finder.internalFindViewById(R.id.tv_wechat_contact);
        View view_wechat_moment = finder.internalFindViewById(R.id.tv_wechat_moment);
        View view_cancel = finder.internalFindViewById(R.id.tv_cancel);
        // All three listeners call onShareOptionClick, which tells the options apart by view id.
        // An option missing from the layout is skipped by its null check.
        if (view_wechat_contact!= null) {
            view_wechat_contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RedPacketShareDialogFragment_.this.onShareOptionClick(view);
                }
            });
        }
        if (view_wechat_moment!= null) {
            view_wechat_moment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RedPacketShareDialogFragment_.this.onShareOptionClick(view);
                }
            });
        }
        if (view_cancel!= null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RedPacketShareDialogFragment_.this.onShareOptionClick(view);
                }
            });
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, RedPacketShareDialogFragment>
    {



        @Override
        public RedPacketShareDialogFragment build() {
            // Returns this subclass, so the view binding above also runs for dialogs created
            // through the builder.
            RedPacketShareDialogFragment_ fragment_ = new RedPacketShareDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
