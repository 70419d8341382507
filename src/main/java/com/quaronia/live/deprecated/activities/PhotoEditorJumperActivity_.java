/*
 * Subclass that fills the annotated extra fields of PhotoEditorJumperActivity from the launching
 * intent, and offers a builder for starting it. Extras are copied in onCreate before the base
 * onCreate runs, and again whenever setIntent supplies a new intent. During onCreate, its own
 * view-change notifier is installed and the previous one is restored afterwards. setContentView
 * tells this notifier that the views changed.
 */
package com.quaronia.live.deprecated.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.live.data.enumerable.Sticker;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import unnamed.MediaType;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoEditorJumperActivity_ extends PhotoEditorJumperActivity implements HasViews {
    public static final String IS_QRCODE_SCAN_EXTRA = "isQrcodeScan";

    public static final String PREPEND_STICKER_EXTRA = "prependSticker";

    public static final String PREPEND_TAG_EXTRA = "prependTag";

    /**
     * The action type travels under the key "type", not under the field name actionType.
     */
    public static final String TYPE_EXTRA = "type";

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public static PhotoEditorJumperActivity_.IntentBuilder intent(Context context) {
        return new PhotoEditorJumperActivity_.IntentBuilder(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Listeners registered during creation go to this activity's notifier. The previous
        // notifier is restored when onCreate ends.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Runs before super.onCreate, so the fields hold the intent values for the base onCreate
        // and for every later callback.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        viewInjector.notifyViewChanged(this);
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Each field changes only when its key is present, so actionType keeps ACT_PUBLISH_PHOTO
        // when no type is passed.
        if (extras_ != null) {
            if (extras_.containsKey("isQrcodeScan")) {
                isQrcodeScan = extras_.getBoolean("isQrcodeScan");
            }
            if (extras_.containsKey("type")) {
                actionType = (MediaType) extras_.getSerializable("type");
            }
            if (extras_.containsKey("prependTag")) {
                prependTag = extras_.getParcelable("prependTag");
            }
            if (extras_.containsKey("prependSticker")) {
                prependSticker = extras_.getParcelable("prependSticker");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    public static final class IntentBuilder
            extends ActivityIntentBuilder<PhotoEditorJumperActivity_.IntentBuilder> {
        private Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, PhotoEditorJumperActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment, when set, starts the activity for a result. Otherwise an activity
            // context does. Any other context starts it with plain startActivity, so no result
            // comes back.
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
