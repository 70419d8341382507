/*
 * Subclass of NicePhotoSelectActivity that fills its fields from the launching Intent and binds
 * its views through the AndroidAnnotations view-notifier API. onCreate loads the extras before the
 * superclass runs. setContentView then triggers onViewChanged, which looks up the views, attaches
 * the three click handlers and finally calls initViews. setIntent reloads the extras, so a new
 * Intent overrides the fields it carries. The nested IntentBuilder writes extras under the keys
 * loadExtras reads, so a caller builds the launch Intent with it and starts the screen, optionally
 * for a result.
 */
package com.quaronia.live.photoeditor.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.core.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.data.enumerable.TopicItemData;
import com.quaronia.live.photoeditor.views.PhotoSelectViewPager;
import com.quaronia.live.views.UnderlinePageIndicator;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootRelativeLayout;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import unnamed.LiveType;
import unnamed.PhotoSource;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NicePhotoSelectActivity_ extends NicePhotoSelectActivity implements HasViews, OnViewChangedListener
{
    /**
     * Extra keys read by loadExtras; the builder's setters repeat these keys as string literals,
     * so renaming one means changing both places.
     */
    public static final String LIVE_COVER_URL_EXTRA = "liveCoverUrl";
    public static final String LIVE_CONTENT_EXTRA = "liveContent";
    public static final String ALREADY_ADD_NUMBER_EXTRA = "alreadyAddNumber";
    public static final String AUTO_ADD_TAG_LIST_EXTRA = "autoAddTagList";
    public static final String AUTO_ADD_STICKER_LIST_EXTRA = "autoAddStickerList";
    public static final String IS_HAS_AUTO_SG_STICKER_EXTRA = "isHasAutoSgSticker";
    public static final String TAB_TYPE_EXTRA = "tabType";
    public static final String LIVE_TYPE_EXTRA = "liveType";
    public static final String SOURCE_EXTRA = "source";
    public static final String TOPIC_DATA_EXTRA = "topicData";
    /**
     * Notifier owned by this activity; onCreate installs it so that the onViewChanged registration
     * lands here, and setContentView fires it.
     */
    private final OnViewChangedNotifier binderHolder = new OnViewChangedNotifier();

    /**
     * Entry point for launching: returns a builder bound to the caller's context, whose setters
     * add extras to the Intent.
     */
    public static NicePhotoSelectActivity_.IntentBuilder intent(Context context) {
        return new NicePhotoSelectActivity_.IntentBuilder(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Makes binderHolder the current notifier and keeps the old one so it can be put back; the
        // registration on the next line therefore goes to binderHolder.
        OnViewChangedNotifier previousViewHolder = OnViewChangedNotifier.replaceNotifier(binderHolder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Extras are loaded before super.onCreate, so the superclass already sees liveType,
        // tabType and the other fields when it runs.
        loadExtras();
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before; binderHolder keeps this listener, so the
        // setContentView call below still binds the views.
        OnViewChangedNotifier.replaceNotifier(previousViewHolder);
        // The layout is set after super.onCreate, so view fields are still null while the
        // superclass onCreate runs; they are filled when setContentView notifies onViewChanged.
        setContentView(R.layout.activity_nice_photo_select_layout);
    }

    private void loadExtras() {
        // With no extras at all, every field keeps whatever value it already holds; each key is
        // checked with containsKey, so an absent key leaves its field untouched rather than
        // resetting it to null or zero.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(LIVE_COVER_URL_EXTRA)) {
                liveCoverUrl = (String) extras_.getString(LIVE_COVER_URL_EXTRA);
            }
            if (extras_.containsKey(LIVE_CONTENT_EXTRA)) {
                liveContent = (String) extras_.getString(LIVE_CONTENT_EXTRA);
            }
            if (extras_.containsKey(ALREADY_ADD_NUMBER_EXTRA)) {
                // getInt would return 0 for a missing key; the containsKey guard keeps an existing
                // count instead.
                alreadyAddNumber = extras_.getInt(ALREADY_ADD_NUMBER_EXTRA);
            }
            if (extras_.containsKey(AUTO_ADD_TAG_LIST_EXTRA)) {
                autoAddTagList = extras_.getParcelableArrayList(AUTO_ADD_TAG_LIST_EXTRA);
            }
            if (extras_.containsKey(AUTO_ADD_STICKER_LIST_EXTRA)) {
                autoAddStickerList = extras_.getParcelableArrayList(AUTO_ADD_STICKER_LIST_EXTRA);
            }
            if (extras_.containsKey(IS_HAS_AUTO_SG_STICKER_EXTRA)) {
                isHasAutoSgSticker = extras_.getBoolean(IS_HAS_AUTO_SG_STICKER_EXTRA);
            }
            if (extras_.containsKey(TAB_TYPE_EXTRA)) {
                // The value travels as a Serializable and is cast back; an extra of another type
                // under this key throws ClassCastException.
                tabType = (PhotoSource) extras_.getSerializable(TAB_TYPE_EXTRA);
            }
            if (extras_.containsKey(LIVE_TYPE_EXTRA)) {
                liveType = (LiveType) extras_.getSerializable(LIVE_TYPE_EXTRA);
            }
            if (extras_.containsKey(SOURCE_EXTRA)) {
                source = extras_.getString(SOURCE_EXTRA);
            }
            if (extras_.containsKey(TOPIC_DATA_EXTRA)) {
                topicData = (TopicItemData) extras_.getParcelable(TOPIC_DATA_EXTRA);
            }
        }
    }

    @Override
    public final void setContentView(int layoutResID) {
        // The superclass installs the layout first so that findViewById can see it, and then the
        // notifier calls onViewChanged. Every call to setContentView, not only the one in
        // onCreate, rebinds the views and reruns initViews.
        super.setContentView(layoutResID);
        binderHolder.notifyViewChanged(this);
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reloads extras from the replacement Intent; keys missing from it leave the values read
        // earlier in place.
        loadExtras();
    }

    @Override
    public final void onViewChanged(HasViews finder_) {
        // A lookup returns null when the layout lacks that id; the click wiring below checks for
        // null before attaching a listener.
        mainView = (KPSwitchRootRelativeLayout) finder_.internalFindViewById(R.id.main_view);
        galleryTv = (TextView) finder_.internalFindViewById(R.id.gallery_tv);
        cameraTv = (TextView) finder_.internalFindViewById(R.id.camera_tv);
        createLiveTv = (TextView) finder_.internalFindViewById(R.id.create_live_tv);
        viewPager = (PhotoSelectViewPager) finder_.internalFindViewById(R.id.view_pager);
        tabPagerIndicator = (UnderlinePageIndicator) finder_.internalFindViewById(R.id.tab_pager_indicator);
        tabWrap = (LinearLayout) finder_.internalFindViewById(R.id.tab_wrap);
        contentLoadingProgressbar = (ContentLoadingProgressBar) finder_.internalFindViewById(R.id.content_loading_progressbar);
        viewpagerIndicatorContainer = (RelativeLayout) finder_.internalFindViewById(R.id.viewpager_indicator_container);
        topicGuide = (View) finder_.internalFindViewById(R.id.topic_guide);
        {
            // Each click handler forwards to the superclass method; an absent view simply gets no
            // handler.
            View view = galleryTv;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view_) {
                        NicePhotoSelectActivity_.this.onGalleryClick();
                    }
                }
                );
            }
        }
        {
            View view = createLiveTv;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view_) {
                        NicePhotoSelectActivity_.this.onCreateLiveClick();
                    }
                }
                );
            }
        }
        {
            View view = cameraTv;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view_) {
                        NicePhotoSelectActivity_.this.onCameraClick();
                    }
                }
                );
            }
        }
        // initViews runs last, after every view field is assigned and the listeners are attached.
        initViews();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type decides T, so a wrong type fails with
        // ClassCastException at the caller's assignment, not here.
        return ((T)(findViewById(id)));
    }

    /**
     * Fluent builder for the launch Intent; each setter stores one extra and returns this builder
     * for chaining.
     */
    public final static class IntentBuilder
        extends ActivityIntentBuilder<NicePhotoSelectActivity_.IntentBuilder>
    {
        /**
         * Fragment to start from; startForResult prefers it over the context when it is non-null.
         */
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, NicePhotoSelectActivity_.class);
        }

        public final com.quaronia.live.photoeditor.activities.NicePhotoSelectActivity_.IntentBuilder setLiveCoverUrl(String vLiveCoverUrl) {
            return ((NicePhotoSelectActivity_.IntentBuilder) super.extra("liveCoverUrl", vLiveCoverUrl));
        }

        public final com.quaronia.live.photoeditor.activities.NicePhotoSelectActivity_.IntentBuilder setLiveContent(String vLiveContent) {
            return ((NicePhotoSelectActivity_.IntentBuilder) super.extra("liveContent", vLiveContent));
        }

        public final com.quaronia.live.photoeditor.activities.NicePhotoSelectActivity_.IntentBuilder setAutoAddTagList(ArrayList<Tag> vAutoAddTagList) {
            return ((NicePhotoSelectActivity_.IntentBuilder) super.extra("autoAddTagList", vAutoAddTagList));
        }

        public final com.quaronia.live.photoeditor.activities.NicePhotoSelectActivity_.IntentBuilder setAutoAddStickerList(ArrayList<Sticker> vAutoAddStickerList) {
            return ((NicePhotoSelectActivity_.IntentBuilder) super.extra("autoAddStickerList", vAutoAddStickerList));
        }

        // The flag is stored as given.
        public final com.quaronia.live.photoeditor.activities.NicePhotoSelectActivity_.IntentBuilder setHasAutoSgSticker(boolean vHasAutoSgSticker) {
            return ((NicePhotoSelectActivity_.IntentBuilder) super.extra("isHasAutoSgSticker", vHasAutoSgSticker));
        }

        public final com.quaronia.live.photoeditor.activities.NicePhotoSelectActivity_.IntentBuilder setTabType(PhotoSource vTabType) {
            return ((NicePhotoSelectActivity_.IntentBuilder) super.extra("tabType", vTabType));
        }

        public final com.quaronia.live.photoeditor.activities.NicePhotoSelectActivity_.IntentBuilder setLiveType(LiveType vLiveType) {
            return ((NicePhotoSelectActivity_.IntentBuilder) super.extra("liveType", vLiveType));
        }

        public final com.quaronia.live.photoeditor.activities.NicePhotoSelectActivity_.IntentBuilder setSource(String vSource) {
            return ((NicePhotoSelectActivity_.IntentBuilder) super.extra("source", vSource));
        }

        public final com.quaronia.live.photoeditor.activities.NicePhotoSelectActivity_.IntentBuilder setTopicData(TopicItemData vTopicData) {
            // The explicit Parcelable cast selects the Parcelable overload of extra, which matches
            // the getParcelable read in loadExtras.
            return ((NicePhotoSelectActivity_.IntentBuilder) super.extra("topicData", (Parcelable) vTopicData));
        }

        // Starts with the given request code.
        @Override
        public final org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // With a fragment, the result goes back to that fragment. Otherwise an Activity
            // context starts for a result with lastOptions. Any other context, such as an
            // application context, can only start the screen plainly, so the request code is
            // dropped and no result comes back.
            Fragment fragment = this.fragment;
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // Returns a PostActivityStarter built on the builder's context for calls chained after
            // the start.
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }
    }
}
