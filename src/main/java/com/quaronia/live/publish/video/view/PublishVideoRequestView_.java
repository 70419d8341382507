/*
 * Wires the row view at runtime. The constructor registers this view with its own change notifier,
 * and onFinishInflate inflates the row layout once and fires that notifier. onViewChanged then
 * looks up the child views and attaches click handlers that post delete or refresh events on the
 * default EventBus. create builds an instance in code and calls onFinishInflate itself, since no
 * XML inflation would trigger it.
 */
package com.quaronia.live.publish.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.publish.event.PublishRequestOperateEvent;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.greenrobot.eventbus.EventBus;

public final class PublishVideoRequestView_ extends PublishVideoRequestView implements HasViews, OnViewChangedListener {
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public PublishVideoRequestView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The static notifier slot is swapped in only for the registration call and then restored, so
    // this view's listener lands on its own notifier rather than on whichever notifier was
    // current.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public static PublishVideoRequestView create(Context context, AttributeSet attrs) {
    // The attrs argument is not passed on; views built here always get null attributes.
    PublishVideoRequestView_ view = new PublishVideoRequestView_(context, null);
    view.onFinishInflate();
    return view;
  }

  @Override
  public void onFinishInflate() {
    // The flag stops a second inflate, which would add the layout's children again if
    // onFinishInflate were reached twice.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_publish_video_view, this);
      onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }
    super.onFinishInflate();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews view) {
    picView = (SquareDraweeView) view.internalFindViewById(R.id.img_pic);
    statusText = (TextView) view.internalFindViewById(R.id.txt_status);
    refreshButton = (ImageButton) view.internalFindViewById(R.id.btn_refresh);
    deleteButton = (ImageButton) view.internalFindViewById(R.id.btn_delete);
    progressBar = (ProgressBar) view.internalFindViewById(R.id.upload_progress);
    // The null checks let a layout without one of the buttons still bind without crashing.
    if (deleteButton != null) {
      // The handler reads the request field at click time, so it posts whatever request the latest
      // setData bound, or null before any binding.
      deleteButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          // 1 = delete
          EventBus.getDefault().post(new PublishRequestOperateEvent(request, 1));
        }
      });
    }
    if (refreshButton != null) {
      refreshButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          // 2 = refresh
          EventBus.getDefault().post(new PublishRequestOperateEvent(request, 2));
        }
      });
    }
  }
}
