/*
 * Concrete version of the photo choice screen that reads four intent extras into inherited fields,
 * sets the layer_takephoto layout and wires up its views. During super.onCreate its own notifier
 * is current, so this screen is registered with it. Then setContentView fires that notifier, and
 * onViewChanged binds cameraContainer and the click handlers. IntentBuilder creates intents for
 * this screen and starts them from a fragment, an activity or a plain context.
 */
package com.quaronia.live.register.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.ui.activity.RequirePermissions;

import unnamed.MediaType;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

@RequirePermissions(value = {
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
})
public final class PhotoAdapterActivity_ extends PhotoAdapterActivity
        implements HasViews, OnViewChangedListener {

    // The extra keys below are the ones readExtras looks up; a caller must use the same strings.
    public static final String IS_QRCODE_SCAN_EXTRA = "isQrcodeScan";

    public static final String PREPEND_STICKER_EXTRA = "prependSticker";

    public static final String PREPEND_TAG_EXTRA = "prependTag";

    public static final String TYPE_EXTRA = "type";

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate so the parent's onCreate already sees the fields
        // filled in.
        readExtras();
        super.onCreate(savedInstanceState);
        // The previous notifier is restored before setContentView, but notifyViewChanged is called
        // on the injector field directly, so binding still runs.
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.layer_takephoto);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    // Each call to setContentView rebinds the views and click handlers against the new layout.
    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    public static PhotoAdapterActivity_.IntentBuilder intent(Context context) {
        return new PhotoAdapterActivity_.IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        cameraContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.cameraContainer);
        {
            View view = hasViews.internalFindViewById(R.id.btnUseCamera);
            // The button ids are looked up in the layout; if an id is missing, no listener is
            // attached and no error is raised.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        onUseCameraClick();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btnUseGallery);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        onUseGalleryClick();
                    }
                });
            }
        }
        {
            if (cameraContainer != null) {
                cameraContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Tapping the camera container itself closes the screen.
                        finish();
                    }
                });
            }
        }
    }

    public static final class IntentBuilder
            extends ActivityIntentBuilder<PhotoAdapterActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, PhotoAdapterActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(final int requestCode) {
            // A fragment, if set, receives the result. Otherwise an Activity context starts with
            // the request code and lastOptions. Any other context, such as an application Context,
            // gets a plain startActivity, and requestCode is ignored.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }

    // Each field changes only when its key is present, so absent keys leave defaults or earlier
    // values. With no extras at all, nothing changes. A value of another type under a key throws
    // ClassCastException at its cast.
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return;
        }
        if (extras_.containsKey(IS_QRCODE_SCAN_EXTRA)) {
            isQrcodeScan = extras_.getBoolean(IS_QRCODE_SCAN_EXTRA);
        }
        if (extras_.containsKey(TYPE_EXTRA)) {
            actionType = ((MediaType) extras_.getSerializable(TYPE_EXTRA));
        }
        if (extras_.containsKey(PREPEND_TAG_EXTRA)) {
            prependTag = ((Tag) extras_.getParcelable(PREPEND_TAG_EXTRA));
        }
        if (extras_.containsKey(PREPEND_STICKER_EXTRA)) {
            prependSticker = ((Sticker) extras_.getParcelable(PREPEND_STICKER_EXTRA));
        }
    }

    // Rereads extras so the fields follow a replacement intent; values whose keys the new intent
    // lacks stay as they were.
    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        readExtras();
    }
}
