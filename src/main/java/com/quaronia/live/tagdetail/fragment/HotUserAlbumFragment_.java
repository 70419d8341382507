/*
 * A subclass of HotUserAlbumFragment that fills its @FragmentArg fields and calls its @AfterViews
 * method, plus a Builder that packs the same arguments into a bundle. onCreate installs its own
 * OnViewChangedNotifier and reads the arguments before the parent's onCreate runs, then puts the
 * previous notifier back. onCreateView inflates the layout itself when the parent returns no view.
 * onViewCreated then notifies the listeners, which leads to initViews.
 */
package com.quaronia.live.tagdetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotUserAlbumFragment_
    extends HotUserAlbumFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the view returned by onCreateView; internalFindViewById returns null until it is set.
     */
    public View contentView_;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Registers this with whichever notifier is current, which is onViewChangedNotifier_ because
     * onCreate swaps it in first.
     */
    public final void init_(Bundle savedInstanceState) {
        readArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public final void readArguments() {
        // Only keys that are present are copied, and they match the keys the Builder setters
        // write.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("uid")) {
                uid = args_.getLong("uid");
            }
            if (args_.containsKey("tagId")) {
                tagId = args_.getLong("tagId");
            }
            if (args_.containsKey("tagName")) {
                tagName = args_.getString("tagName");
            }
            if (args_.containsKey("tagType")) {
                tagType = args_.getString("tagType");
            }
            if (args_.containsKey("tagSense")) {
                tagSense = args_.getString("tagSense");
            }
            if (args_.containsKey("preModuleId")) {
                preModuleId = args_.getString("preModuleId");
            }
            if (args_.containsKey("moduleId")) {
                moduleId = args_.getString("moduleId");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier in before init_ ensures that the registration inside init_ lands
        // on this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps this registration from reaching other
        // components created later.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The view is inflated with attachToRoot false, because the fragment manager attaches
            // the returned view.
            contentView_ = inflater.inflate(2131558802, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying only after super.onViewCreated means initViews sees views the parent has
        // already set up.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HotUserAlbumFragment_.Builder builder() {
        return new HotUserAlbumFragment_.Builder();
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        // The cast is unchecked, so the caller's T must match the view's real type or the caller
        // gets a ClassCastException.
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    public static class Builder
        extends FragmentBuilder<HotUserAlbumFragment_.Builder, HotUserAlbumFragment>
    {


        @Override
        public HotUserAlbumFragment build() {
            // The args bundle, filled by the setters below, becomes the fragment's arguments and
            // is read back in readArguments.
            HotUserAlbumFragment_ fragment_ = new HotUserAlbumFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public HotUserAlbumFragment_.Builder setModuleId(String moduleId) {
            args.putString("moduleId", moduleId);
            return this;
        }

        public HotUserAlbumFragment_.Builder setPreModuleId(String preModuleId) {
            args.putString("preModuleId", preModuleId);
            return this;
        }

        public HotUserAlbumFragment_.Builder setTagId(long tagId) {
            args.putLong("tagId", tagId);
            return this;
        }

        public HotUserAlbumFragment_.Builder setTagName(String tagName) {
            args.putString("tagName", tagName);
            return this;
        }

        public HotUserAlbumFragment_.Builder setTagSense(String tagSense) {
            args.putString("tagSense", tagSense);
            return this;
        }

        public HotUserAlbumFragment_.Builder setTagType(String tagType) {
            args.putString("tagType", tagType);
            return this;
        }

        public HotUserAlbumFragment_.Builder setUid(long uid) {
            args.putLong("uid", uid);
            return this;
        }

        /**
         * Writes the same "uid" key as setUid, so whichever of the two is called last wins.
         */
        public HotUserAlbumFragment_.Builder uid(long uid) {
            args.putLong("uid", uid);
            return this;
        }
    }

}
