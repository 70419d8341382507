/*
 * Extends NiceLiveActivityV3 with extra loading, view binding, a permission gate and a builder for
 * launch intents. onCreate makes this activity's notifier current, registers the activity and
 * reads the extras before the base onCreate runs, then sets the content layout; each
 * setContentView overload fires the notifier, and onViewChanged then binds the child views and
 * calls initViews. Four actions that need system permissions share one permissionPending flag: a
 * call with the flag clear asks PermissionRequester for permission, and a call with it set clears
 * it and runs the base action.
 */
package com.quaronia.live.live.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.live.chat.view.ChatInputView;
import com.quaronia.live.live.view.LiveCommentInputView;
import com.quaronia.live.live.view.LiveDanmuView;
import com.quaronia.live.live.view.LiveRedEnvelopeContainer;
import com.quaronia.live.live.view.MiniProgShareView;
import com.quaronia.live.views.ScrollableViewPager;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.PermissionRequester;

@SuppressLint("AutoDispose")
public final class NiceLiveActivityV3_ extends NiceLiveActivityV3 implements HasViews, OnViewChangedListener {

    /**
     * These keys are used by both loadExtras and IntentBuilder, and several of those places write
     * the key as a literal string, so renaming a key means changing each literal as well.
     */
    public static final String INDEX_EXTRA = "index";
    public static final String IS_REPLAY_EXTRA = "isReplay";
    public static final String IS_SINGLE_LIVE_EXTRA = "isSingleLive";
    public static final String LIVE_DATA_JO_STRING_EXTRA = "liveDataJOString";
    public static final String NEXT_KEY_EXTRA = "nextKey";
    public static final String PAGE_FROM_EXTRA = "pageFrom";
    public static final String PARAM_EXTRA = "param";
    public static final String LIVE_LIST_EXTRA = "liveList";
    public static final String DATA_KEY_EXTRA = "dataKey";
    public static final String API_EXTRA = "api";
    public static final String ENTER_ACTIVITY_EXTRA = "enterActivity";
    /**
     * Read and flipped by checkAudioPermission, doOpenCamera, prePublish and
     * requestAudienceLinkSysPermission, and cleared by onRequestPermissionsResult; while it is
     * set, a call to any of the four runs its base action instead of asking.
     */
    public boolean permissionPending;
    /**
     * After initialize runs, this activity is the notifier's listener; the setContentView
     * overloads fire it so that the view fields are bound again.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public final void initialize(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Each extra present in the intent is copied into its field; a missing key leaves the field as
     * it was, so a later intent that omits a key keeps the earlier value.
     */
    public final void loadExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(LIVE_DATA_JO_STRING_EXTRA)) {
                this.liveJson = extras.getString(LIVE_DATA_JO_STRING_EXTRA);
            }
            if (extras.containsKey("index")) {
                this.initialIndex = extras.getInt("index");
            }
            if (extras.containsKey("nextKey")) {
                this.nextCursor = extras.getString("nextKey");
            }
            if (extras.containsKey("param")) {
                this.source = extras.getString("param");
            }
            if (extras.containsKey("pageFrom")) {
                this.fromType = extras.getString("pageFrom");
            }
            if (extras.containsKey("isSingleLive")) {
                this.useLiveJson = extras.getBoolean("isSingleLive");
            }
            if (extras.containsKey("isReplay")) {
                this.isFromPush = extras.getBoolean("isReplay");
            }
            if (extras.containsKey(LIVE_LIST_EXTRA)) {
                // The list is read through the Serializable path that IntentBuilder.liveList
                // writes; a value that is not an ArrayList throws ClassCastException here, while
                // wrong element types show up only when elements are read.
                this.liveList = (java.util.ArrayList<String>) extras.getSerializable(LIVE_LIST_EXTRA);
            }
            if (extras.containsKey(DATA_KEY_EXTRA)) {
                this.dataKey = extras.getString(DATA_KEY_EXTRA);
            }
            if (extras.containsKey(API_EXTRA)) {
                this.api = extras.getString(API_EXTRA);
            }
            if (extras.containsKey(ENTER_ACTIVITY_EXTRA)) {
                this.enterActivity = extras.getBoolean(ENTER_ACTIVITY_EXTRA);
            }
        }
    }

    /**
     * Example: with the flag clear, the first call sets it and asks for audio permission without
     * running the base action; a call made while the flag is set clears it and runs the base
     * checkAudioPermission.
     */
    @Override
    public void checkAudioPermission() {
        if (!this.permissionPending) {
            this.permissionPending = true;
            PermissionRequester.requestAudioPermission(this);
        } else {
            this.permissionPending = false;
            super.checkAudioPermission();
        }
    }

    /**
     * Same two-step gate as checkAudioPermission, using the camera request.
     */
    @Override
    public void doOpenCamera() {
        if (!this.permissionPending) {
            this.permissionPending = true;
            PermissionRequester.requestCameraPermission(this);
        } else {
            this.permissionPending = false;
            super.doOpenCamera();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // With this notifier current, initialize registers the activity on it, and it stays
        // current through the base onCreate; the previous notifier is put back before
        // setContentView, whose notification then binds the views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        initialize(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(2131558476);
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // The flag is cleared only after PermissionRequester has handled the result, so any gated
        // call made during that handling still finds it set.
        super.onRequestPermissionsResult(i, strArr, iArr);
        PermissionRequester.onRequestPermissionsResult(this, i, iArr);
        this.permissionPending = false;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field gets the view with its id, or null if the layout lacks it; initViews runs
        // after every field is set, and again on each setContentView call.
        this.chatInputView = (ChatInputView) hasViews.internalFindViewById(2131363418);
        this.commentEditText = (EditText) hasViews.internalFindViewById(2131362227);
        this.liveCommentInputView = (LiveCommentInputView) hasViews.internalFindViewById(2131363139);
        this.viewPager = (ScrollableViewPager) hasViews.internalFindViewById(2131365027);
        this.firstViewStub = (ViewStub) hasViews.internalFindViewById(2131362563);
        this.secondViewStub = (ViewStub) hasViews.internalFindViewById(2131362564);
        this.contentLayout = (RelativeLayout) hasViews.internalFindViewById(com.quaronia.live.R.id.content);
        this.redEnvelopeContainer = (LiveRedEnvelopeContainer) hasViews.internalFindViewById(2131363805);
        this.danmuView = (LiveDanmuView) hasViews.internalFindViewById(2131365015);
        this.miniProgShareView = (MiniProgShareView) hasViews.internalFindViewById(2131364042);
        initViews();
    }

    /**
     * Same two-step gate, using PermissionRequester.requestPublishPermission.
     */
    @Override
    public void prePublish() {
        if (!this.permissionPending) {
            this.permissionPending = true;
            PermissionRequester.requestPublishPermission(this);
        } else {
            this.permissionPending = false;
            super.prePublish();
        }
    }

    /**
     * Same two-step gate, using PermissionRequester.requestAudienceLinkPermission.
     */
    @Override
    public void requestAudienceLinkSysPermission() {
        if (!this.permissionPending) {
            this.permissionPending = true;
            PermissionRequester.requestAudienceLinkPermission(this);
        } else {
            this.permissionPending = false;
            super.requestAudienceLinkSysPermission();
        }
    }

    @Override
    public void setContentView(int i) {
        // The layout has to be in place before the notifier fires, or onViewChanged would find no
        // views.
        super.setContentView(i);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        // The extras are read again so the fields follow the new intent; keys it lacks keep their
        // old values.
        super.setIntent(intent);
        loadExtras();
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.notifier.notifyViewChanged(this);
    }

    /**
     * Lets onViewChanged look up views through the HasViews interface.
     */
    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    /**
     * Collects extras into an intent aimed at NiceLiveActivityV3_; each setter returns the builder
     * so that calls chain, and writes a key that loadExtras reads into a field.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<NiceLiveActivityV3_.IntentBuilder> {

        /**
         * Set only by the Fragment constructor; when present, startForResult launches through it
         * so the result returns to that fragment.
         */
        public Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, NiceLiveActivityV3_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), NiceLiveActivityV3_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launcher is chosen in order: the fragment, then an Activity context with the
            // request code and the options set earlier, and last a plain startActivity, which
            // passes no request code and returns no result.
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(this.context);
        }

        public NiceLiveActivityV3_.IntentBuilder setIndex(int index) {
            // The same key is written by curPos and currentPosition, and a later call among them
            // replaces the earlier value.
            return super.extra("index", index);
        }

        public NiceLiveActivityV3_.IntentBuilder setSingleLive(boolean value) {
            return super.extra("isSingleLive", value);
        }

        public NiceLiveActivityV3_.IntentBuilder setLiveDataJoString(String liveDataJoString) {
            return super.extra("liveDataJOString", liveDataJoString);
        }

        public NiceLiveActivityV3_.IntentBuilder setNextKey(String nextKey) {
            return super.extra("nextKey", nextKey);
        }

        public NiceLiveActivityV3_.IntentBuilder setPageFrom(String pageFrom) {
            return super.extra("pageFrom", pageFrom);
        }

        public NiceLiveActivityV3_.IntentBuilder setParam(String param) {
            return super.extra("param", param);
        }

        /**
         * Short names the routes use; single/singleLive, curPos/currentPosition and
         * liveJson/live/livePojo fill the same extras as the setters above.
         */
        public NiceLiveActivityV3_.IntentBuilder single(boolean value) {
            return super.extra("isSingleLive", value);
        }

        public NiceLiveActivityV3_.IntentBuilder singleLive(boolean value) {
            return super.extra("isSingleLive", value);
        }

        public NiceLiveActivityV3_.IntentBuilder curPos(int index) {
            return super.extra("index", index);
        }

        public NiceLiveActivityV3_.IntentBuilder currentPosition(int index) {
            return super.extra("index", index);
        }

        public NiceLiveActivityV3_.IntentBuilder liveJson(String liveDataJoString) {
            return super.extra("liveDataJOString", liveDataJoString);
        }

        public NiceLiveActivityV3_.IntentBuilder live(String liveDataJoString) {
            return super.extra("liveDataJOString", liveDataJoString);
        }

        public NiceLiveActivityV3_.IntentBuilder livePojo(String liveDataJoString) {
            return super.extra("liveDataJOString", liveDataJoString);
        }

        public NiceLiveActivityV3_.IntentBuilder param(String param) {
            return super.extra("param", param);
        }

        public NiceLiveActivityV3_.IntentBuilder nextKey(String nextKey) {
            return super.extra("nextKey", nextKey);
        }

        public NiceLiveActivityV3_.IntentBuilder pageFrom(String pageFrom) {
            return super.extra("pageFrom", pageFrom);
        }

        public NiceLiveActivityV3_.IntentBuilder liveList(java.util.ArrayList<String> liveList) {
            // The cast picks the Serializable form of extra, which matches the getSerializable
            // read in loadExtras.
            return super.extra(LIVE_LIST_EXTRA, (java.io.Serializable) liveList);
        }

        public NiceLiveActivityV3_.IntentBuilder dataKey(String dataKey) {
            return super.extra(DATA_KEY_EXTRA, dataKey);
        }

        public NiceLiveActivityV3_.IntentBuilder api(String api) {
            return super.extra(API_EXTRA, api);
        }

        public NiceLiveActivityV3_.IntentBuilder enterActivity(boolean enterActivity) {
            return super.extra(ENTER_ACTIVITY_EXTRA, enterActivity);
        }
    }
}
