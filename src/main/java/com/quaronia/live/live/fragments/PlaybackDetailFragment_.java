/*
 * Concrete subclass that fills in PlaybackDetailFragment's arguments and views. onCreate swaps in
 * this fragment's own OnViewChangedNotifier and registers the fragment with it. init then copies
 * the bundle arguments, and the previous notifier is restored afterwards. onViewCreated fires the
 * notifier; onViewChanged looks up the progress bar and content layout and then calls
 * setupListeners. Builder writes the same four argument keys that init reads.
 */
package com.quaronia.live.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Comment;

import unnamed.PlaybackSourceType;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlaybackDetailFragment_ extends PlaybackDetailFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        if (contentView == null) {
            return null;
        }
        return (T) contentView.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The fragment is registered while its own notifier is current, and the previous notifier
        // is put back once the parent onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifier.notifyViewChanged((HasViews) this);
    }

    /**
     * Copies only the keys that are present, so a missing argument keeps the field's declared
     * default, such as a null liveId.
     */
    private void init(Bundle savedInstanceState) {
        Bundle extras = getArguments();
        if (extras != null) {
            if (extras.containsKey("lid")) {
                liveId = (Long) extras.getSerializable("lid");
            }
            if (extras.containsKey("commentType")) {
                commentType = (CommentType) extras.getSerializable("commentType");
            }
            if (extras.containsKey("comment")) {
                comment = (Comment) extras.getParcelable("comment");
            }
            if (extras.containsKey("pageType")) {
                pageType = (PlaybackSourceType) extras.getSerializable("pageType");
            }
        }
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Views are looked up by the ids content and progressbar; setupListeners runs only after
        // both are assigned.
        contentLayout = (RelativeLayout) finder.internalFindViewById(R.id.content);
        progressBar = (ProgressBar) finder.internalFindViewById(R.id.progressbar);
        setupListeners();
    }

    /**
     * Builder keys must match those read in init, e.g. setLiveId stores "lid".
     */
    public static PlaybackDetailFragment_.Builder builder() {
        return new PlaybackDetailFragment_.Builder();
    }

    public static final class Builder extends FragmentBuilder {
        @Override
        public final Object build() {
            return create();
        }
        public final PlaybackDetailFragment create() {
            PlaybackDetailFragment_ fragment = new PlaybackDetailFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        public final PlaybackDetailFragment_.Builder setLiveId(Long value) {
            args.putSerializable("lid", value);
            return this;
        }
        public final PlaybackDetailFragment_.Builder setCommentType(CommentType value) {
            args.putSerializable("commentType", value);
            return this;
        }
        public final PlaybackDetailFragment_.Builder setComment(Comment value) {
            args.putParcelable("comment", value);
            return this;
        }
        public final PlaybackDetailFragment_.Builder setPageType(PlaybackSourceType value) {
            args.putSerializable("pageType", value);
            return this;
        }
    }
}
