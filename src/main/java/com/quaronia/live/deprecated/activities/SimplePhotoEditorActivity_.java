/*
 * Extends the editor activity to fill its photoUri and editType fields from intent extras, to set
 * its layout, and to offer a builder for launching it. onCreate injects the extras before the
 * parent's onCreate, which depends on them, and sets the layout only after the parent returns. The
 * nested IntentBuilder writes the same keys that the injection reads, so an intent built with
 * setUri and setType arrives with both fields set.
 */
package com.quaronia.live.deprecated.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.PhotoEditType;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SimplePhotoEditorActivity_ extends SimplePhotoEditorActivity implements HasViews {
    private final OnViewChangedNotifier injectHelper = new OnViewChangedNotifier();
    public static final String URI_EXTRA = "uri";
    public static final String TYPE_EXTRA = "type";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // View-change listeners registered during the parent's onCreate go to injectHelper; the
        // previous notifier is restored afterwards so other components keep their own.
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(this.injectHelper);
        injectExtras_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousState);
        // The layout is set after the parent has committed its fragment transaction; commit runs
        // later on the main thread, so the R.id.fragment container exists when the fragment is
        // attached.
        setContentView(R.layout.activity_handle_photo);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each layout change fires the notifier, so anything registered on injectHelper can look
        // up its views through internalFindViewById.
        this.injectHelper.notifyViewChanged(this);
    }

    public static SimplePhotoEditorActivity_.IntentBuilder intent(Context context) {
        return new SimplePhotoEditorActivity_.IntentBuilder(context);
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // Missing extras or a missing key leave the field as it was; with no extras both fields
        // stay null and the parent shows its load-error toast.
        if (extras_!= null) {
            if (extras_.containsKey(URI_EXTRA)) {
                photoUri = ((Uri) extras_.getParcelable(URI_EXTRA));
            }
            if (extras_.containsKey(TYPE_EXTRA)) {
                editType = ((PhotoEditType) extras_.getSerializable(TYPE_EXTRA));
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so the fields follow the new intent; onCreate does not run again, so
        // the fragment already shown keeps its old Uri and type.
        injectExtras_();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<SimplePhotoEditorActivity_.IntentBuilder> {
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, SimplePhotoEditorActivity_.class);
        }

        public SimplePhotoEditorActivity_.IntentBuilder setUri(Uri uri) {
            return super.extra("uri", uri);
        }

        public SimplePhotoEditorActivity_.IntentBuilder setType(PhotoEditType type) {
            return super.extra("type", type);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // Starting from a fragment routes the result to it. Otherwise an Activity context gets
            // a result-bearing start with lastOptions, and any other context starts plainly, so
            // requestCode is dropped and no result comes back.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }
}
