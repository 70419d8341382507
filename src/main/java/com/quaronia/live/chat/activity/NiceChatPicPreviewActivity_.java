/*
 * Extends the picture preview activity with extra reading, view binding and click wiring. During
 * onCreate, registerNotifier attaches this activity to the notifier and reads picUri from the
 * launch intent, so the field is set before the layout goes in. onViewChanged then binds the
 * drawee view, hooks the back and done buttons to their handlers and calls initViews. setIntent
 * rereads the extra when a new intent replaces the old one. The nested builder stores picUri under
 * the same key that loadPicUri reads and can start the screen for a result.
 */
package com.quaronia.live.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NiceChatPicPreviewActivity_ extends NiceChatPicPreviewActivity implements HasViews, OnViewChangedListener {

    /**
     * This key is shared with the builder's picUri method, which writes the same literal, so the
     * two must stay equal.
     */
    public static final String PIC_URI_EXTRA = "picUri";

    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static NiceChatPicPreviewActivity_.PicPreviewIntentBuilder intent(Context context) {
        return new NiceChatPicPreviewActivity_.PicPreviewIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current while super.onCreate runs, then restores the previous one
        // before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_chat_pic_preview);
    }

    public final void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reading the extra here, before super.onCreate and the layout, means initViews already
        // sees the URI on the first bind.
        loadPicUri();
    }

    public final void loadPicUri() {
        // If there are no extras or the key is absent, picUri is left unchanged, so an earlier
        // value survives a setIntent that carries no URI.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(PIC_URI_EXTRA)) {
                picUri = ((Uri) extras_.getParcelable(PIC_URI_EXTRA));
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static NiceChatPicPreviewActivity_.PicPreviewIntentBuilder intent(Fragment supportFragment) {
        return new NiceChatPicPreviewActivity_.PicPreviewIntentBuilder(supportFragment);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Bound before initViews runs, because initViews loads the picture into this view.
        picView = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.v_pic));
        View view_iv_back = hasViews.internalFindViewById(R.id.iv_back);
        View view_btn_done = hasViews.internalFindViewById(R.id.btn_done);
        // Each listener is attached only when its view exists, so a layout without that button
        // simply skips it.
        if (view_iv_back != null) {
            view_iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClicked();
                }

            });
        }
        if (view_btn_done != null) {
            view_btn_done.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    confirmPicture();
                }

            });
        }
        // Runs last, after the view field and click handlers are in place.
        initViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadPicUri();
    }

    public static class PicPreviewIntentBuilder extends ActivityIntentBuilder<NiceChatPicPreviewActivity_.PicPreviewIntentBuilder> {

        public Fragment fragment_;

        public PicPreviewIntentBuilder(Context context) {
            super(context, NiceChatPicPreviewActivity_.class);
        }

        public PicPreviewIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), NiceChatPicPreviewActivity_.class);
            fragment_ = fragment;
        }

        /**
         * Puts the URI under the picUri key, which loadPicUri reads back as a Parcelable.
         */
        public NiceChatPicPreviewActivity_.PicPreviewIntentBuilder picUri(Uri picUri) {
            return super.extra("picUri", picUri);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launch delivers the confirmed URI to that fragment's result callback. A
            // non-Activity context starts without the request code, so no result comes back.
            if (fragment_!= null) {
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

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
