/*
 * Supplies the lifecycle wiring behind the annotations of TagWallAlbumDetailFragment. The builder
 * writes arguments into a Bundle under fixed keys, and onCreate reads them back into the fields
 * before the parent's onCreate runs. Once the view has been created, the notifier calls initViews.
 * The keys must match between the builder and loadArguments; tagAlbum is stored under
 * "tagAlbumV2".
 */
package com.quaronia.live.tagwall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.tagwall.bean.TagAlbumV2;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagWallAlbumDetailFragment_ extends TagWallAlbumDetailFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current, so the listener registered in init_ goes to it.
        // The previous notifier is restored after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
        // Arguments are loaded before the parent's onCreate runs, so the fields are already set by
        // the time loadMore can read them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the parent has finished creating the view, so initViews
        // can add its decoration to the list.
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        View view = this.rootView;
        // Before onCreateView stores the root, no view can be found.
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(i);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    public final void init_(Bundle bundle) {
        loadArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * A missing key leaves its field unchanged, so a fragment built without "tagAlbumV2" keeps
     * tagAlbum null.
     */
    public final void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("user")) {
                this.user = (User) args.getParcelable("user");
            }
            if (args.containsKey("tagAlbumV2")) {
                this.tagAlbum = (TagAlbumV2) args.getParcelable("tagAlbumV2");
            }
            if (args.containsKey("preType")) {
                this.preType = args.getString("preType");
            }
            if (args.containsKey("tagParentName")) {
                this.tagParentName = args.getString("tagParentName");
            }
            if (args.containsKey("tagParentSense")) {
                this.tagParentSense = args.getString("tagParentSense");
            }
            if (args.containsKey("tagName")) {
                this.tagName = args.getString("tagName");
            }
            if (args.containsKey("tagSense")) {
                this.tagSense = args.getString("tagSense");
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, TagWallAlbumDetailFragment> {
        public FragmentBuilder_ tagAlbumV2(TagAlbumV2 tagAlbumV2) {
            this.args.putParcelable("tagAlbumV2", tagAlbumV2);
            return this;
        }

        public FragmentBuilder_ tagName(String str) {
            this.args.putString("tagName", str);
            return this;
        }

        public FragmentBuilder_ tagParentName(String str) {
            this.args.putString("tagParentName", str);
            return this;
        }

        public FragmentBuilder_ tagParentSense(String str) {
            this.args.putString("tagParentSense", str);
            return this;
        }

        public FragmentBuilder_ tagSense(String str) {
            this.args.putString("tagSense", str);
            return this;
        }

        public FragmentBuilder_ preType(String str) {
            this.args.putString("preType", str);
            return this;
        }

        public FragmentBuilder_ user(User user) {
            this.args.putParcelable("user", user);
            return this;
        }

        @Override
        public TagWallAlbumDetailFragment build() {
            // build returns this subclass, so the argument loading and view wiring above actually
            // run.
            TagWallAlbumDetailFragment_ fragment = new TagWallAlbumDetailFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
