/*
 * Extends TagDetailActivity to fill its tag fields from intent extras and bind its title bar views
 * before initViews builds the fragment. The IntentBuilder from intent(...) writes extras under the
 * *_EXTRA keys. loadExtras reads them back, using getLong for tagId, imgId and sid and getString
 * for the rest. onCreate registers this object with its own notifier and loads extras before
 * super.onCreate, then sets activity_tag_detail. Each setContentView overload notifies, and
 * onViewChanged binds the four title bar views, wires the back button and calls initViews.
 */
package com.quaronia.live.tagdetail.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagDetailActivity_ extends TagDetailActivity implements HasViews, OnViewChangedListener {
    public static final String EXT_INFO_EXTRA = "extInfo";
    public static final String IMG_ID_EXTRA = "imgId";
    public static final String PRE_MODULE_ID_EXTRA = "preModuleId";
    public static final String SID_EXTRA = "sid";
    public static final String SHORT_TITLE_EXTRA = "shortTitle";
    public static final String TAG_ID_EXTRA = "tagId";
    public static final String TAG_NAME_EXTRA = "tagName";
    public static final String TAG_SENSE_EXTRA = "tagSense";
    public static final String TAG_TYPE_EXTRA = "tagType";
    /**
     * Receives the listener registered during onCreate and is fired by every setContentView
     * overload below.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        public Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, TagDetailActivity_.class);
        }

        /**
         * Takes the fragment's host activity as the context and keeps the fragment so that
         * startForResult delivers the result to it.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), TagDetailActivity_.class);
            this.fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int i) {
            // Tries the fragment first, then a calling activity, which also receives the options
            // set last. From any other context the activity starts plainly and the request code is
            // not used.
            if (this.fragment_ != null) {
                this.fragment_.startActivityForResult(this.intent, i);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, i, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(this.context);
        }

        /**
         * Stored as a long, to match the getLong call in loadExtras. A value put under this key as
         * another type reads back as 0.
         */
        public IntentBuilder tagId(long tagId) {
            return super.extra(TagDetailActivity_.TAG_ID_EXTRA, tagId);
        }

        public IntentBuilder tagName(String tagName) {
            return super.extra(TagDetailActivity_.TAG_NAME_EXTRA, tagName);
        }

        public IntentBuilder tagType(String tagType) {
            return super.extra(TagDetailActivity_.TAG_TYPE_EXTRA, tagType);
        }

        public IntentBuilder imgId(long imgId) {
            return super.extra(TagDetailActivity_.IMG_ID_EXTRA, imgId);
        }

        public IntentBuilder sid(long sid) {
            return super.extra(TagDetailActivity_.SID_EXTRA, sid);
        }

        public IntentBuilder tagSense(String tagSense) {
            return super.extra(TagDetailActivity_.TAG_SENSE_EXTRA, tagSense);
        }

        public IntentBuilder extInfo(String extInfo) {
            return super.extra(TagDetailActivity_.EXT_INFO_EXTRA, extInfo);
        }

        public IntentBuilder preModuleId(String preModuleId) {
            return super.extra(TagDetailActivity_.PRE_MODULE_ID_EXTRA, preModuleId);
        }

        public IntentBuilder shortTitle(String shortTitle) {
            return super.extra(TagDetailActivity_.SHORT_TITLE_EXTRA, shortTitle);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier lets registration target it. Restoring the previous one after
        // super.onCreate leaves any outer registration undisturbed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        registerListenerAndLoadExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so base-class setup runs before the views exist.
        // This call leads to onViewChanged and then initViews.
        setContentView(R.layout.activity_tag_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // A later setContentView rebinds the fields and runs initViews again, which builds a new
        // TagDetailFragment and hands it to replaceFragment.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Only the extras are reloaded. The fragment keeps the values it was built with until
        // initViews runs again.
        super.setIntent(newIntent);
        loadExtras();
    }

    public final void loadExtras() {
        // Example: an intent with tagId 42 and no preModuleId key sets tagId to 42 and leaves
        // preModuleId as the superclass's empty string. With no extras at all, every field keeps
        // its default, so tagId, imgId and sid stay 0.
        Bundle bundle2 = getIntent().getExtras();
        if (bundle2 != null) {
            if (bundle2.containsKey(TAG_ID_EXTRA)) {
                this.tagId = bundle2.getLong(TAG_ID_EXTRA);
            }
            if (bundle2.containsKey(TAG_NAME_EXTRA)) {
                this.tagName = bundle2.getString(TAG_NAME_EXTRA);
            }
            if (bundle2.containsKey(TAG_TYPE_EXTRA)) {
                this.tagType = bundle2.getString(TAG_TYPE_EXTRA);
            }
            if (bundle2.containsKey(IMG_ID_EXTRA)) {
                this.imgId = bundle2.getLong(IMG_ID_EXTRA);
            }
            if (bundle2.containsKey(SID_EXTRA)) {
                this.sid = bundle2.getLong(SID_EXTRA);
            }
            if (bundle2.containsKey(TAG_SENSE_EXTRA)) {
                this.tagSense = bundle2.getString(TAG_SENSE_EXTRA);
            }
            if (bundle2.containsKey(EXT_INFO_EXTRA)) {
                this.extInfo = bundle2.getString(EXT_INFO_EXTRA);
            }
            if (bundle2.containsKey(PRE_MODULE_ID_EXTRA)) {
                this.preModuleId = bundle2.getString(PRE_MODULE_ID_EXTRA);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup gives null if its id is not in the current layout. Only backButton is
        // null-checked before a listener is attached to it.
        this.shareButton = (ImageButton) hasViews.internalFindViewById(R.id.ib_titleBar_rightClick);
        this.titleText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.title_bar_textview);
        this.backButton = (ImageButton) hasViews.internalFindViewById(R.id.title_left_back);
        this.titleBar = (RelativeLayout) hasViews.internalFindViewById(R.id.title_bar_layout);
        if (this.backButton != null) {
            this.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TagDetailActivity_.this.titleBarReturnClicked();
                }
            });
        }
        // Called after the binding because initViews uses titleBar, titleText, backButton and
        // shareButton directly.
        initViews();
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public final void registerListenerAndLoadExtras(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the fields already hold the extras when the base class
        // and later initViews read them.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Delegates to findViewById on the current content view, as HasViews requires for
        // onViewChanged.
        return findViewById(id);
    }
}
