/*
 * Hosts the drafts list fragment and handles publish requests for video and image drafts sent on
 * the default EventBus. Each handler passes the draft to PublishManager with the draft id parsed
 * as a UUID and an origin value of 1. It then calls gotoMainActivity, which routes to the main
 * page, posts BtnPublishClickEvent and finishes one second later. The activity registers in
 * onCreate and unregisters in onDestroy, so events only arrive between those two calls.
 */
package com.quaronia.live.drafts.activity;

import android.net.Uri;
import android.os.Bundle;

import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.drafts.event.PublishImagesDraftEvent;
import com.quaronia.live.drafts.event.PublishVideoDraftEvent;
import com.quaronia.live.drafts.fragment.DraftsFragment_;
import com.quaronia.live.helpers.events.BtnPublishClickEvent;
import com.quaronia.live.publish.bean.PublishRequest;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ContextCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.PublishManager;
import unnamed.WorkerPool;
import unnamed.Router;

@EActivity
public class DraftsActivity extends TitledActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The check is needed because EventBus throws if the same subscriber is registered twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @AfterViews
  protected final void initFragment() {
    addFragment(R.id.fragment,
        DraftsFragment_.builder().build());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(PublishVideoDraftEvent draftEvent) {
    // UUID.fromString throws IllegalArgumentException if the draft id is not in UUID form.
    PublishManager.getInstance().publish(
        draftEvent.draft.videoDraft.operationState,
        UUID.fromString(draftEvent.draft.id),
        1);
    gotoMainActivity();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(PublishImagesDraftEvent draftEvent) {
    PublishRequest request =
        PublishRequest.createWithId(
            draftEvent.draft.content,
            Double.valueOf(draftEvent.draft.latitude).doubleValue(),
            Double.valueOf(draftEvent.draft.longitude).doubleValue(),
            draftEvent.draft.imageDraft.operationState,
            draftEvent.draft.shareTargets,
            UUID.fromString(draftEvent.draft.id));
    // Same origin value that the video path passes as its third argument.
    request.publishFrom = 1;
    PublishManager.getInstance().publish(request);
    gotoMainActivity();
  }


  public void gotoMainActivity() {
    Router.routeUri(Uri.parse("http://www.main-page.example/"), new ContextCallback(this));
    EventBus.getDefault().post(new BtnPublishClickEvent());
    // The activity finishes one second after the route and event are posted, not at once.
    WorkerPool.postDelayed(() -> {
      finish();
    }, 1000);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }
}
