/*
 * Extends PersonalTagDetailActivity so that AndroidAnnotations fills its fields from intent extras
 * and binds its views and click handlers once a layout is set. The static intent(...) methods
 * return an IntentBuilder that writes extras under the *_EXTRA keys. loadExtras reads those keys
 * back into uid, tagId, tagName, tagType, sense and normalizeId. onCreate registers this object
 * with its own OnViewChangedNotifier, loads extras, runs the superclass onCreate and then sets
 * activity_tag_detail. Each setContentView overload fires the notifier, and onViewChanged then
 * looks up the views, attaches the click handlers it finds views for and calls initView.
 */
package com.quaronia.live.tagdetail.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public final class PersonalTagDetailActivity_ extends PersonalTagDetailActivity implements HasViews, OnViewChangedListener {
    /**
     * These are the exact strings the IntentBuilder writes and loadExtras reads. A sender that
     * builds its own Intent must use the same strings, or the fields keep the values they already
     * had.
     */
    public static final String NORMALIZE_ID_EXTRA = "normalizeId";
    public static final String SENSE_EXTRA = "sense";
    public static final String TAG_ID_EXTRA = "tagId";
    public static final String TAG_NAME_EXTRA = "tagName";
    public static final String TAG_TYPE_EXTRA = "tagType";
    public static final String UID_EXTRA = "uid";
    /**
     * Holds the listener registered during onCreate and is the notifier fired by the
     * setContentView overloads below.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        public Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, PersonalTagDetailActivity_.class);
        }

        /**
         * Uses the fragment's host activity as the context and keeps the fragment so that
         * startForResult can send the result to it.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), PersonalTagDetailActivity_.class);
            this.fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int i) {
            // Chooses where the result goes: to the fragment when the builder was made from one,
            // otherwise to the calling activity along with the options set last. From any other
            // context the activity starts plainly and the request code is dropped.
            if (this.fragment_ != null) {
                this.fragment_.startActivityForResult(this.intent, i);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, i, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(this.context);
        }

        public IntentBuilder uid(String uid) {
            return super.extra(PersonalTagDetailActivity_.UID_EXTRA, uid);
        }

        public IntentBuilder tagId(String tagId) {
            return super.extra(PersonalTagDetailActivity_.TAG_ID_EXTRA, tagId);
        }

        public IntentBuilder tagName(String tagName) {
            return super.extra(PersonalTagDetailActivity_.TAG_NAME_EXTRA, tagName);
        }

        public IntentBuilder tagType(String tagType) {
            return super.extra(PersonalTagDetailActivity_.TAG_TYPE_EXTRA, tagType);
        }

        public IntentBuilder sense(String sense) {
            return super.extra(PersonalTagDetailActivity_.SENSE_EXTRA, sense);
        }

        public IntentBuilder normalizeId(String normalizeId) {
            return super.extra(PersonalTagDetailActivity_.NORMALIZE_ID_EXTRA, normalizeId);
        }
    }

    /**
     * Copies an extra only when its key is present, so an absent key leaves the field unchanged. A
     * present key holding null or a non-String value sets the field to null. With no extras at
     * all, nothing changes.
     */
    public final void loadExtras() {
        Bundle bundle2 = getIntent().getExtras();
        if (bundle2 != null) {
            if (bundle2.containsKey(UID_EXTRA)) {
                this.uid = bundle2.getString(UID_EXTRA);
            }
            if (bundle2.containsKey(TAG_ID_EXTRA)) {
                this.tagId = bundle2.getString(TAG_ID_EXTRA);
            }
            if (bundle2.containsKey(TAG_NAME_EXTRA)) {
                this.tagName = bundle2.getString(TAG_NAME_EXTRA);
            }
            if (bundle2.containsKey(TAG_TYPE_EXTRA)) {
                this.tagType = bundle2.getString(TAG_TYPE_EXTRA);
            }
            if (bundle2.containsKey(SENSE_EXTRA)) {
                this.sense = bundle2.getString(SENSE_EXTRA);
            }
            if (bundle2.containsKey(NORMALIZE_ID_EXTRA)) {
                this.normalizeId = bundle2.getString(NORMALIZE_ID_EXTRA);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so that registerListenerAndLoadExtras adds the
        // listener to it. The previous notifier is restored after super.onCreate, so registrations
        // from other classes are not mixed in.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        registerListenerAndLoadExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so the superclass's onCreate runs before any view is bound.
        // This call is what fires onViewChanged.
        setContentView(R.layout.activity_tag_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after every layout change rebinds the view fields, reattaches the click
        // handlers and runs initView again. A second setContentView therefore repeats all of this
        // on the new views.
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
        // Extras from a later intent reach the fields only through this override. The views are
        // not rebound and initView is not rerun by it.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the id is missing from the current layout, so each listener
        // below is attached only to a view that was found.
        this.titleText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.title_bar_textview);
        this.helpButton = (ImageButton) hasViews.internalFindViewById(R.id.ibtn_tag_detail_personal_cancel);
        this.hintImage = (ImageView) hasViews.internalFindViewById(R.id.img_tag_detail_personal_hint);
        this.headerLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.title_bar_layout);
        View view_back = hasViews.internalFindViewById(R.id.title_left_back);
        View view_share = hasViews.internalFindViewById(R.id.ib_titleBar_rightClick);
        if (view_back != null) {
            view_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalTagDetailActivity_.this.titleBarReturnClicked();
                }
            });
        }
        if (view_share != null) {
            view_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalTagDetailActivity_.this.shareBtnClickListener();
                }
            });
        }
        if (this.helpButton != null) {
            this.helpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalTagDetailActivity_.this.iBtnClickListener();
                }
            });
        }
        if (this.hintImage != null) {
            this.hintImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalTagDetailActivity_.this.iImgClickListener();
                }
            });
        }
        // Runs last so that initView sees the bound fields and the attached handlers.
        initView();
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public final void registerListenerAndLoadExtras(Bundle savedInstanceState) {
        // Registers with the notifier made current in onCreate. Loading extras here, before
        // super.onCreate, makes them available to the superclass's onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Meets the HasViews contract for onViewChanged by delegating to findViewById on the
        // current content view.
        return findViewById(id);
    }
}
