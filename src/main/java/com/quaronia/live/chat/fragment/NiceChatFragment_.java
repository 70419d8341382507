package com.quaronia.live.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.R;

import unnamed.cv0;
import unnamed.oy2;
import unnamed.py2;
import unnamed.u31;

/**
 * Adds the search-click wiring, rootView tracking and the builder on top of NiceChatFragment.
 */
public final class NiceChatFragment_ extends NiceChatFragment implements u31, oy2 {
    public final py2 injector = new py2();

    public final void injectExtras(Bundle savedInstanceState) {
        py2.b(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value from py2.c is restored after super.onCreate, so the injector is in place only
        // for the duration of this fragment's creation.
        py2 previousNotifier = py2.c(injector);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        py2.c(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so internalFindViewById can look up views.
        return this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = this.rootView;
        // Returns null until onCreateView has run.
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public void onViewChanged(u31 hasViews) {
        // The click is wired only if the layout contains the search icon.
        View toolbarImageSearch = hasViews.internalFindViewById(R.id.toolbar_image_search);
        if (toolbarImageSearch != null) {
            toolbarImageSearch.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceChatFragment_.this.onSearchClick();
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.injector.a(this);
    }

    public static class FragmentBuilder extends cv0<NiceChatFragment_.FragmentBuilder, NiceChatFragment> {
        @Override
        public NiceChatFragment build() {
            // Builds this subclass rather than the parent, so the wiring above applies. The
            // builder's arguments become the fragment arguments.
            NiceChatFragment_ fragment_ = new NiceChatFragment_();
            fragment_.setArguments(a);
            return fragment_;
        }
    }

    public View rootView;
    public static NiceChatFragment_.FragmentBuilder builder() {
        return new NiceChatFragment_.FragmentBuilder();
    }
}
