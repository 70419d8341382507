/*
 * Subclass of NiceChatActivity that fills its fields from Intent extras, binds its views and click
 * and touch handlers once a content view is set, and routes camera and storage permission requests
 * through ChatPermissionsDispatcher. During onCreate, extras are loaded and the activity registers
 * as a view-change listener on its own notifier. Every setContentView overload then makes that
 * notifier call onViewChanged, which looks up each view and finishes with initViews. The nested
 * IntentBuilder writes the same extra keys that loadIntentExtras reads, so callers can start the
 * screen from a Context or a Fragment.
 */
package com.quaronia.live.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.live.chat.data.ChatListData;
import com.quaronia.live.chat.view.ChatRecyclerView;
import com.quaronia.live.chat.view.chatmenu.ChatMenuLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelFrameLayout;

import java.util.List;

import org.json.JSONObject;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.ChatPermissionsDispatcher;
import unnamed.PageType;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.builder.PostActivityStarter;
import unnamed.ShowDetailHelper;

public final class NiceChatActivity_ extends NiceChatActivity implements HasViews, OnViewChangedListener {
    /**
     * Extra keys shared by IntentBuilder and loadIntentExtras; the methods repeat these literals,
     * so a renamed key must change in all three places.
     */
    public static final String CHAT_LIST_DATA_EXTRA = "chatListData";
    public static final String CID_EXTRA = "cid";
    public static final String GOODS_COVER_EXTRA = "goodsCover";
    public static final String GOODS_PID_EXTRA = "goodsPid";
    public static final String GOODS_PRICE_EXTRA = "goodsPrice";
    public static final String GOODS_TITLE_EXTRA = "goodsTitle";
    public static final String MID_EXTRA = "mid";
    public static final String NICE_VERIFIED_EXTRA = "niceVerified";
    public static final String UID_EXTRA = "uid";
    public static final String USER_NAME_EXTRA = "userName";
    public static final String VIP_MEDAL_EXTRA = "vipMedal";
    /**
     * One flag serves both permission methods: it is set on the first call, cleared on the second,
     * and also cleared after any permission result.
     */
    public boolean permissionPending;
    /**
     * Owned by this activity; onCreate installs it as the current notifier while listeners
     * register, and the setContentView overloads fire it.
     */
    public final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public static NiceChatActivity_.IntentBuilder intent(Context context) {
        return new NiceChatActivity_.IntentBuilder(context);
    }

    public final void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    /**
     * Keys missing from the extras leave their fields as they were. A null extras bundle changes
     * nothing, so the fields keep their class defaults.
     */
    public final void loadIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("cid")) {
                cid = extras.getLong("cid");
            }
            if (extras.containsKey("uid")) {
                uid = extras.getLong("uid");
            }
            if (extras.containsKey("mid")) {
                mid = extras.getLong("mid");
            }
            if (extras.containsKey("userName")) {
                userName = extras.getString("userName");
            }
            if (extras.containsKey("chatListData")) {
                // Read with getSerializable and cast, so a value under this key that is not a
                // ChatListData throws ClassCastException here.
                chatListData = ((ChatListData)extras.getSerializable("chatListData"));
            }
            if (extras.containsKey("goodsPid")) {
                goodsPid = extras.getLong("goodsPid");
            }
            if (extras.containsKey("goodsCover")) {
                goodsCover = extras.getString("goodsCover");
            }
            if (extras.containsKey("goodsTitle")) {
                goodsTitle = extras.getString("goodsTitle");
            }
            if (extras.containsKey("goodsPrice")) {
                goodsPrice = extras.getString("goodsPrice");
            }
            if (extras.containsKey("niceVerified")) {
                niceVerified = extras.getString("niceVerified");
            }
            if (extras.containsKey("vipMedal")) {
                vipMedal = extras.getString("vipMedal");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier means listeners registered during initInjection and
        // super.onCreate attach to injectionHelper; the previous notifier is restored afterwards
        // so outer notifiers are not left pointing here.
        OnViewChangedNotifier previousHelper =
            OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Extras are loaded before super.onCreate runs, so the superclass's onCreate already sees
        // cid, uid and the other fields.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Setting the layout triggers notifyViewChanged, which leads to onViewChanged. Views are
        // therefore bound only after super.onCreate has returned.
        setContentView(2131558443);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If the grant makes the dispatcher call requestCameraPermission or
        // requestStoragePermission again, the flag is still true and the call goes on to the
        // superclass. The reset that follows leaves the flag false whatever the result was.
        ChatPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        permissionPending = false;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // internalFindViewById returns null for ids missing from the current layout, so any of
        // these fields can be null after this point.
        rootLayout = ((ViewGroup) hasViews.internalFindViewById(2131363404));
        messageContainer = ((ViewGroup) hasViews.internalFindViewById(2131363124));
        bannerLayout = ((RelativeLayout) hasViews.internalFindViewById(2131362385));
        bannerImage = ((ImageView) hasViews.internalFindViewById(2131364246));
        bannerText = ((TextView) hasViews.internalFindViewById(2131364247));
        chatRecyclerView = ((ChatRecyclerView) hasViews.internalFindViewById(2131363121));
        inputBarLayout = ((RelativeLayout) hasViews.internalFindViewById(2131362360));
        maskView = (hasViews.internalFindViewById(2131363560));
        messageEditText = ((NiceEmojiEditText) hasViews.internalFindViewById(2131364865));
        sendButton = ((Button) hasViews.internalFindViewById(2131362036));
        emojiButton = ((ImageButton) hasViews.internalFindViewById(2131362028));
        switchPanelLayout = ((KPSwitchPanelFrameLayout) hasViews.internalFindViewById(2131364985));
        unreadCountText = ((TextView) hasViews.internalFindViewById(2131364407));
        chatMenuLayout = ((ChatMenuLayout) hasViews.internalFindViewById(2131363044));
        moreButton = ((ImageButton) hasViews.internalFindViewById(2131362092));
        swipeRefreshLayout = ((NiceSwipeRefreshLayout) hasViews.internalFindViewById(2131363822));
        // Handlers are attached only to views that exist; a layout without the send button or mask
        // simply gets no listener.
        if (sendButton != null) {
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceChatActivity_.this.onSendButtonClick();
                }
            });
        }
        if (maskView != null) {
            maskView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    NiceChatActivity_.this.onMaskViewTouched();
                    // Returning true consumes every touch on the mask, so views beneath it never
                    // receive the gesture.
                    return true;
                }
            });
        }
        // initViews runs last, after every field above is assigned and both listeners are
        // attached.
        initViews();
    }

    // The first call asks the dispatcher for the permission; the dispatcher calls back
    // here once granted, and that second call goes on to the superclass.
    @Override
    public void requestCameraPermission() {
        if (!permissionPending) {
            permissionPending = true;
            ChatPermissionsDispatcher.requestCameraPermissionWithCheck(this);
        } else {
            permissionPending = false;
            invokeSuperRequestCameraPermission(this);
        }
    }

    @Override
    public void requestStoragePermission() {
        // Works the same two-call way as the camera request. Because permissionPending is shared,
        // a pending camera request means this call goes straight to the superclass.
        if (!permissionPending) {
            permissionPending = true;
            ChatPermissionsDispatcher.requestStoragePermissionWithCheck(this);
        } else {
            permissionPending = false;
            invokeSuperRequestStoragePermission(this);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies the listener, so replacing the content view binds
        // all fields again and attaches fresh listeners.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        // Reloads extras from the new intent. Keys it contains overwrite the fields, and keys it
        // lacks keep the values from the earlier intent.
        super.setIntent(intent);
        loadIntentExtras();
    }

    public static NiceChatActivity_.IntentBuilder intent(Fragment fragment) {
        return new NiceChatActivity_.IntentBuilder(fragment);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    /**
     * Static bridges let the permission flow reach the superclass implementation through the
     * private super-calling methods at the end of the class.
     */
    public static void invokeSuperRequestCameraPermission(NiceChatActivity_ activity) {
        activity.superRequestCameraPermission();
    }

    public static void invokeSuperRequestStoragePermission(NiceChatActivity_ activity) {
        activity.superRequestStoragePermission();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewShowDetail(List imgList, int index, PageType from, JSONObject params) {
        // Delegates to ShowDetailHelper, passing this activity together with the image list, the
        // start index, the source page type and params unchanged.
        ShowDetailHelper.show(this, imgList, index, from, params);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<NiceChatActivity_.IntentBuilder> {
        /**
         * Non-null only when the builder was created from a Fragment; startForResult checks it
         * first.
         */
        public Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, NiceChatActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder(Fragment fragment) {
            // The context comes from fragment.getActivity(), so the fragment should be attached
            // when the builder is created.
            super(fragment.getActivity(), NiceChatActivity_.class);
            fragment_ = fragment;
        }

        public NiceChatActivity_.IntentBuilder setCid(long cid) {
            // Each setter stores its value under the key that loadIntentExtras reads and returns
            // the builder for chaining.
            return super.extra("cid", cid);
        }

        public NiceChatActivity_.IntentBuilder setGoodsCover(String goodsCover) {
            return super.extra("goodsCover", goodsCover);
        }

        public NiceChatActivity_.IntentBuilder setGoodsPid(long goodsPid) {
            return super.extra("goodsPid", goodsPid);
        }

        public NiceChatActivity_.IntentBuilder setGoodsPrice(String goodsPrice) {
            return super.extra("goodsPrice", goodsPrice);
        }

        public NiceChatActivity_.IntentBuilder setGoodsTitle(String goodsTitle) {
            return super.extra("goodsTitle", goodsTitle);
        }

        public NiceChatActivity_.IntentBuilder setMid(long mid) {
            return super.extra("mid", mid);
        }

        public NiceChatActivity_.IntentBuilder setNiceVerified(String niceVerified) {
            return super.extra("niceVerified", niceVerified);
        }

        public NiceChatActivity_.IntentBuilder setUid(long uid) {
            return super.extra("uid", uid);
        }

        public NiceChatActivity_.IntentBuilder setUserName(String userName) {
            return super.extra("userName", userName);
        }

        public NiceChatActivity_.IntentBuilder setVipMedal(String vipMedal) {
            return super.extra("vipMedal", vipMedal);
        }
    }

    private void superRequestCameraPermission() {
        // Private so that only the static invoke helpers reach the superclass's permission logic,
        // skipping this class's dispatcher toggle.
        super.requestCameraPermission();
    }

    private void superRequestStoragePermission() {
        super.requestStoragePermission();
    }
}
