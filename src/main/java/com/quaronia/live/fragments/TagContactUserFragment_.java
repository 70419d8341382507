/*
 * Subclass built by AndroidAnnotations that supplies the wiring for TagContactUserFragment. During
 * onCreate it reads the "tag" argument and registers itself with a view-change notifier; after the
 * view is created that notifier calls onViewChanged, which looks up the list, title and next
 * button by id, attaches click handlers and then calls initViews. FragmentBuilder_ stores the tag
 * in the arguments bundle so onCreate can read it back.
 */
package com.quaronia.live.fragments;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.ui.activity.RequirePermissions;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

@RequirePermissions(value = Manifest.permission.READ_CONTACTS)
public final class TagContactUserFragment_ extends TagContactUserFragment implements HasViews, OnViewChangedListener {

    public final static String TAG_ARG = "tag";

    private View rootView;
    private final OnViewChangedNotifier injectionState = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier for the span of onCreate so the listener registered
        // next is attached to it; the previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectionState);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        Bundle arguments_ = getArguments();
        if (arguments_ != null) {
            if (arguments_.containsKey(TAG_ARG)) {
                // The argument is read before super.onCreate, so tag is already set for anything
                // that runs during creation.
                tag = ((Tag) arguments_.getParcelable(TAG_ARG));
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        if (view == null) {
            // Before onCreateView has stored a root view, every lookup yields null.
            return null;
        } else {
            return ((T) view.findViewById(id));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept because internalFindViewById searches from it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the view exists, so the id lookups below can find their
        // views.
        injectionState.notifyViewChanged((HasViews) this);
    }

    public static TagContactUserFragment_.FragmentBuilder_ builder() {
        return new TagContactUserFragment_.FragmentBuilder_();
    }

    @Override
    public final void onViewChanged(HasViews view) {
        listView = ((ListView) view.internalFindViewById(R.id.list));
        titleText = ((NiceEmojiTextView) view.internalFindViewById(R.id.titlebar_title));
        nextButton = ((TextView) view.internalFindViewById(R.id.titlebar_next_btn));
        // Both the return control and the next button send clicks to the same handleClick, which
        // tells them apart by id.
        View v = view.internalFindViewById(R.id.titlebar_return);
        if (v != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    handleClick(view);
                }
            });
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    handleClick(view);
                }
            });
        }
        // Called last so initViews sees every injected view already set.
        initViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<TagContactUserFragment_.FragmentBuilder_, TagContactUserFragment> {

        @Override
        public TagContactUserFragment build() {
            TagContactUserFragment_ fragment_ = new TagContactUserFragment_();
            // The bundle filled by tag() becomes the fragment's arguments, which onCreate reads
            // under TAG_ARG.
            fragment_.setArguments(args);
            return fragment_;
        }

        public TagContactUserFragment_.FragmentBuilder_ tag(Tag tag) {
            args.putParcelable(TAG_ARG, tag);
            return this;
        }

    }

}
