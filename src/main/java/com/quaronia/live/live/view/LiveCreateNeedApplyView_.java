/*
 * Subclass of LiveCreateNeedApplyView that inflates the live_create_view_need_apply layout into
 * itself on the first onFinishInflate and then wires two buttons in onViewChanged. The help view
 * opens WebViewActivityV2 on a feedback page whose query carries the device id, OS version, model
 * and app version. The close view calls closeLive, which posts a close event. After wiring, the
 * view gives itself match-parent layout params and a white background. An instance created with a
 * constructor alone stays empty until onFinishInflate runs.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.live.R;
import com.quaronia.live.activities.WebViewActivityV2;

import java.net.URLEncoder;
import unnamed.AppVersionUtils;
import unnamed.DeviceIdUtil;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveCreateNeedApplyView_ extends LiveCreateNeedApplyView implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private boolean alreadyInflated_ = false;

  public LiveCreateNeedApplyView_(Context context) {
    super(context);
    init_();
  }

  public LiveCreateNeedApplyView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public LiveCreateNeedApplyView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  @Override
  public void onFinishInflate() {
    // Guards against inflating the layout twice when onFinishInflate is called more than once.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.live_create_view_need_apply, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // Swaps in this view's notifier only for the registration, then restores the previous one so
    // other views are unaffected.
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    View helpView = hasViews.internalFindViewById(R.id.tv_help);
    View closeView = hasViews.internalFindViewById(R.id.close_live_button);
    {
      View view = helpView;
      // Either view may be absent from the layout; a null lookup just leaves it without a
      // listener.
      if (view != null) {
        view.setOnClickListener(
            new View.OnClickListener() {

              @Override
              public void onClick(View view) {
                // opens the live feedback page with device and app info
                try {
                  Context context = LiveCreateNeedApplyView_.this.getContext();
                  String deviceId = DeviceIdUtil.getDeviceId(context);
                  String osVersion = Build.VERSION.RELEASE;
                  String model = Build.MODEL;
                  String appVersion = AppVersionUtils.getAppVersion(context);
                  Intent intent = new Intent(context, WebViewActivityV2.class);
                  // The inner feedback address with its four query values is URL-encoded as a
                  // whole and appended as the redirect_uri parameter, so its own & and = do not
                  // split the outer query; the result is passed to the activity under the url
                  // extra.
                  intent.putExtra("url",
                      "https://m.app.example/go/redirect?redirect_uri="
                          + URLEncoder.encode(String.format(
                              "https://m.app.example/user/livefeedback?did=%s&OSVersion=%s&dt=%s&appv=%s",
                              deviceId, osVersion, model, appVersion)));
                  context.startActivity(intent);
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            });
      }
    }
    {
      View view = closeView;
      if (view != null) {
        view.setOnClickListener(
            new View.OnClickListener() {

              @Override
              public void onClick(View view) {
                LiveCreateNeedApplyView_.closeLive();
              }
            });
      }
    }
    // Runs after both listeners are attached, making the view fill its parent in both directions
    // and paint a white background.
    setLayoutParams(new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    setBackgroundColor(getResources().getColor(R.color.white));
  }
}
