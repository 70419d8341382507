/*
 * Final subclass that reads launch extras into inherited fields, binds the camera views and routes
 * their clicks. onCreate makes its own notifier current, registers itself, reads the extras, runs
 * the parent onCreate and restores the previous notifier. It then sets the camera_activity2
 * layout, and setContentView fires the notifier, which calls onViewChanged to fill the view
 * fields, attach the clicks and call initViews. IntentBuilder builds the launch intent with the
 * uri extra and starts the activity for a result.
 */
package com.quaronia.live.p_camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.quaronia.common.camera.GridLinesView;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.ui.activity.RequirePermissions;

import unnamed.MediaType;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@RequirePermissions(value = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
public final class CameraActivity2_ extends CameraActivity2 implements HasViews, OnViewChangedListener {
    // These are the extra keys that readExtras looks for; IntentBuilder has typed setters only for
    // the uri key.
    public static final String IS_QRCODE_SCAN_EXTRA = "isQrcodeScan";
    public static final String PREPEND_STICKER_EXTRA = "prependSticker";
    public static final String PREPEND_TAG_EXTRA = "prependTag";
    public static final String TYPE_EXTRA = "type";
    public static final String URI_EXTRA = "uri";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        private Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, CameraActivity2_.class);
        }

        /**
         * Same effect as uri(Uri): both store the value under the uri key.
         */
        public final IntentBuilder setUri(Uri uri) {
            return super.extra("uri", uri);
        }

        /**
         * Prefers the fragment, then an Activity context with the stored options. Any other
         * context starts the activity without a result, so the request code is dropped.
         */
        @Override
        public final PostActivityStarter startForResult(int i) {
            if (fragment_ != null) {
                fragment_.startActivityForResult(this.intent, i);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, i, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(this.context);
        }

        public CameraActivity2_.IntentBuilder uri(Uri uri) {
            return super.extra(URI_EXTRA, uri);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Read before super.onCreate so the parent's onCreate already sees the extras.
        readExtras();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, which creates the preview, because the view binding it
        // triggers ends in initViews, which adds that preview to the layout.
        setContentView(R.layout.camera_activity2);
    }

    @Override
    public final <T extends View> T internalFindViewById(int i) {
        // Searches the activity's window, so it finds views only after setContentView.
        return findViewById(i);
    }

    @Override
    public final void setContentView(int i) {
        super.setContentView(i);
        // Notifies after the layout is set, so every id can be found.
        this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.takePicture = (Button) hasViews.internalFindViewById(R.id.take_picture);
        this.flashModeBtn = (ImageButton) hasViews.internalFindViewById(R.id.flash_mode_btn);
        this.gridLineView = (GridLinesView) hasViews.internalFindViewById(R.id.grid_line_view);
        this.cameraPreview = (FrameLayout) hasViews.internalFindViewById(R.id.camera_preview);
        View findViewById = hasViews.internalFindViewById(R.id.show_grid_line);
        View findViewById2 = hasViews.internalFindViewById(R.id.switch_camera);
        View findViewById3 = hasViews.internalFindViewById(R.id.set_flash);
        View findViewById4 = hasViews.internalFindViewById(R.id.titlebar_return);
        // Each listener is attached only if its view exists in the layout, and all of them forward
        // to onViewsClick, which switches on the view id.
        if (findViewById != null) {
            findViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CameraActivity2_.this.onViewsClick(view);
                }
            });
        }
        if (findViewById2 != null) {
            findViewById2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CameraActivity2_.this.onViewsClick(view);
                }
            });
        }
        if (findViewById3 != null) {
            findViewById3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CameraActivity2_.this.onViewsClick(view);
                }
            });
        }
        if (findViewById4 != null) {
            findViewById4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CameraActivity2_.this.onViewsClick(view);
                }
            });
        }
        if (this.takePicture != null) {
            this.takePicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CameraActivity2_.this.onViewsClick(view);
                }
            });
        }
        // Runs once every field above is assigned, since initViews uses cameraPreview.
        initViews();
    }

    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        // Each field is overwritten only when its key is present, so missing keys keep the current
        // values; with no extras at all, nothing changes.
        if (extras != null) {
            if (extras.containsKey(IS_QRCODE_SCAN_EXTRA)) {
                this.isQrcodeScan = extras.getBoolean(IS_QRCODE_SCAN_EXTRA);
            }
            if (extras.containsKey(TYPE_EXTRA)) {
                this.actionType = (MediaType) extras.getSerializable(TYPE_EXTRA);
            }
            if (extras.containsKey(PREPEND_TAG_EXTRA)) {
                this.prependTag = (Tag) extras.getParcelable(PREPEND_TAG_EXTRA);
            }
            if (extras.containsKey(PREPEND_STICKER_EXTRA)) {
                this.prependSticker = (Sticker) extras.getParcelable(PREPEND_STICKER_EXTRA);
            }
            if (extras.containsKey("uri")) {
                this.uri = (Uri) extras.getParcelable("uri");
            }
        }
    }

    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads the extras, so a new intent replaces the values for the keys it carries.
        readExtras();
    }
}
