/*
 * Subclass of ChatEmoticonGridFragment that performs the view binding and argument loading its
 * annotations ask for. In onCreate it installs its own OnViewChangedNotifier, registers itself and
 * reads the chatEmoticons argument. It then restores the previous notifier, so the registration
 * lands only on its own notifier. onCreateView supplies the layout, and onViewCreated fires the
 * notifier, which calls onViewChanged to bind recyclerView and then run initViews. The Builder
 * writes the emoticon list under the same "chatEmoticons" key that loadArguments reads.
 */
package com.quaronia.live.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.R;
import com.quaronia.live.chat.data.ChatEmoticon;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatEmoticonGridFragment_ extends ChatEmoticonGridFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatEmoticonGridFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        this.registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The base onCreateView returns null because no layout id is passed to the Fragment
        // constructor, so the layout is inflated here. Attach is false, so container only supplies
        // layout params.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chat_emoticon_grid, container, false);
        }

        return rootView;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // recyclerView must be bound before initViews runs, because initViews reads its layout
        // params and sets its adapter.
        this.recyclerView = hasViews.internalFindViewById(R.id.recycler_view);
        this.initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    public final void registerListeners(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.loadArguments();
    }

    public final void loadArguments() {
        Bundle args_ = this.getArguments();
        // Without the key, chatEmoticons keeps its prior value, which is null on a fresh instance,
        // so callers must supply it through the Builder.
        if (args_ != null && args_.containsKey("chatEmoticons")) {
            this.chatEmoticons = args_.getParcelableArrayList("chatEmoticons");
        }

    }

    public static ChatEmoticonGridFragment_.Builder builder() {
        return new ChatEmoticonGridFragment_.Builder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored rootView.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    public static class Builder extends FragmentBuilder<ChatEmoticonGridFragment_.Builder, ChatEmoticonGridFragment> {
        public Builder() {
        }

        @Override
        public ChatEmoticonGridFragment build() {
            // Always builds the subclass, so the binding above runs even though the declared
            // return type is the base class.
            ChatEmoticonGridFragment_ fragment_ = new ChatEmoticonGridFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }

        /**
         * putParcelableArrayList requires an ArrayList of Parcelable, so ChatEmoticon must be
         * Parcelable and callers must copy any subList into an ArrayList first.
         */
        public ChatEmoticonGridFragment_.Builder setEmoticons(ArrayList<ChatEmoticon> emoticons) {
            this.args.putParcelableArrayList("chatEmoticons", emoticons);
            return this;
        }
    }
}
