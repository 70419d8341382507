/*
 * Generated AndroidAnnotations subclass that launches the preview activity. onCreate reads
 * previewData from the intent extras before the base onCreate runs. setContentView then inflates
 * the layout and fires the notifier, whose onViewChanged binds the view fields and calls
 * initViews. IntentBuilder creates the launching intent and carries the preview data under the
 * "previewData" key.
 */
package com.quaronia.live.drafts.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.quaronia.live.R;
import com.quaronia.live.drafts.data.ImagePreviewData;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DraftImagePreviewActivity_ extends DraftImagePreviewActivity
    implements HasViews,
        OnViewChangedListener {

  public static final String PREVIEW_DATA_EXTRA = "previewData";

  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This activity's notifier is installed only while the base onCreate runs, and the previous
    // one is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    // Loaded first so that previewData is already set when initViews runs from setContentView.
    loadPreviewData();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_draft_image_preview);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every call to setContentView rebinds the views and runs initViews again.
    viewChangedNotifier.notifyViewChanged((HasViews) this);
  }

  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    previewRoot = hasViews.internalFindViewById(R.id.preview_root);
    previewBg = hasViews.internalFindViewById(R.id.preview_bg);
    publishPreviewContainer = hasViews.internalFindViewById(R.id.publish_preview_container);
    viewPager = hasViews.internalFindViewById(R.id.view_pager);
    indicator = hasViews.internalFindViewById(R.id.tv_indicator);
    coverView = hasViews.internalFindViewById(R.id.rdv_drafts_cover);
    // Runs only after all fields above are assigned, since initViews uses them.
    initViews();
  }

  private void loadPreviewData() {
    Bundle args_ = getIntent().getExtras();
    // Without the extra, previewData keeps its previous value; initViews finishes the activity if
    // it is null.
    if (args_ != null && args_.containsKey(PREVIEW_DATA_EXTRA)) {
      previewData = (ImagePreviewData) args_.getParcelable(PREVIEW_DATA_EXTRA);
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A new intent replaces previewData, but the views are not rebound here.
    loadPreviewData();
  }

  public static final class IntentBuilder
      extends ActivityIntentBuilder<DraftImagePreviewActivity_.IntentBuilder> {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, DraftImagePreviewActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A fragment launcher is used first; a context that is not an Activity can only start
      // without a result, so requestCode is dropped there.
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    /**
     * Both setters write the same extra key, so either one can be used.
     */
    public IntentBuilder withPreviewData(ImagePreviewData data) {
      return super.extra("previewData", (Parcelable) data);
    }

    public DraftImagePreviewActivity_.IntentBuilder previewData(ImagePreviewData previewData) {
      return super.extra(PREVIEW_DATA_EXTRA, (Parcelable) previewData);
    }
  }
}
