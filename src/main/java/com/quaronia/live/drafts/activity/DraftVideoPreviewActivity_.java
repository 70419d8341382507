/*
 * Generated AndroidAnnotations subclass that wires the preview activity to its layout and launch
 * extras. onCreate installs its own view-change notifier, registers itself, and reads the
 * previewData extra before setting the layout. setContentView then notifies, and onViewChanged
 * binds the four views, makes a tap on the container act like back, and calls initViews. The
 * nested builder puts a VideoPreviewData into the launch intent under the same key that
 * injectExtras reads.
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
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.drafts.data.VideoPreviewData;
import com.quaronia.live.videoeditor.views.PreviewVideoView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DraftVideoPreviewActivity_ extends DraftVideoPreviewActivity implements HasViews, OnViewChangedListener {

  /**
   * Key shared by the builder's previewData method and injectExtras.
   */
  public static final String PREVIEW_DATA_EXTRA = "previewData";
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    return (findViewById(id));
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewChangedNotifier.notifyViewChanged(((HasViews) this));
  }

  public static DraftVideoPreviewIntentBuilder intent(Context context) {
    return new DraftVideoPreviewIntentBuilder(context);
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    // Each field is looked up by id and ends up null if the layout has no view with that id.
    previewContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.publish_preview_container));
    previewBackground = ((ImageView) hasViews.internalFindViewById(R.id.preview_bg));
    videoView = ((PreviewVideoView) hasViews.internalFindViewById(R.id.video_container));
    coverView = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.rdv_drafts_cover));
    // A tap anywhere on the container starts the same fade and exit animation as the back button.
    if (previewContainer != null) {
      previewContainer.setOnClickListener(new View.OnClickListener() {


        @Override
        public final void onClick(View view) {
          onBackPressed();
        }
      });
    }
    // Runs last, after every field is bound and after previewData was injected in onCreate.
    initViews();
  }

  private void injectExtras() {
    Bundle extras_ = getIntent().getExtras();
    // With no extras or no matching key, previewData keeps its current value.
    if (extras_!= null) {
      if (extras_.containsKey(PREVIEW_DATA_EXTRA)) {
        previewData = ((VideoPreviewData) extras_.getParcelable(PREVIEW_DATA_EXTRA));
      }
    }
  }

  @Override
  public final void setIntent(Intent intent) {
    // Re-reads the extras so previewData follows the intent that was set.
    super.setIntent(intent);
    injectExtras();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The listener registers with this activity's notifier during super.onCreate, and the previous
    // notifier is put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
    injectExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout triggers the notifier, which binds the views and runs initViews.
    setContentView(R.layout.activity_draft_video_preview);
  }

  public static final class DraftVideoPreviewIntentBuilder
      extends ActivityIntentBuilder<DraftVideoPreviewIntentBuilder> {

    private Fragment fragment;

    public DraftVideoPreviewIntentBuilder(Context context) {
      super(context, DraftVideoPreviewActivity_.class);
    }

    public final DraftVideoPreviewActivity_.DraftVideoPreviewIntentBuilder previewData(VideoPreviewData previewData) {
      return super.extra(PREVIEW_DATA_EXTRA, ((Parcelable) previewData));
    }

    @Override
    public final PostActivityStarter startForResult(int requestCode) {
      // Uses a fragment when one is set, otherwise an Activity context with the stored options;
      // from any other context it falls back to startActivity, where no result is returned.
      if (fragment!= null) {
        fragment.startActivityForResult(intent, requestCode);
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

}
