/*
 * Generated subclass that inflates the third guide page. create() builds it and calls
 * onFinishInflate, which inflates the layout once and fires the notifier. onViewChanged then
 * assigns the tag container, the video view and its cover view, and calls initVideo. initVideo
 * needs those fields, so the call comes last.
 */
package com.quaronia.live.login.views.guides;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;
import com.quaronia.live.login.fragments.LoginWithVisitorFragment;
import com.quaronia.live.video.views.VideoTextureView;
import com.quaronia.live.views.TagContainerLayout;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginGuideView3_ extends LoginGuideView3
  implements HasViews, OnViewChangedListener
{
  /**
   * Set on the first onFinishInflate so a second call does not inflate the layout again or restart
   * initVideo.
   */
  private boolean alreadyInflated = false;
  private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

  private LoginGuideView3_(Context paramContext, AttributeSet paramAttributeSet, LoginWithVisitorFragment.Callback paramCallback)
  {
    super(paramContext, paramAttributeSet, paramCallback);
    // Points the registration at this view's notifier, then restores the previous one.
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
  }

  public static LoginGuideView3 create(Context paramContext, AttributeSet paramAttributeSet, LoginWithVisitorFragment.Callback paramCallback)
  {
    // Builds the view with a null attribute set and inflates it at once, so the caller gets a page
    // ready for startAnim.
    LoginGuideView3_ localLoginGuideView3_ = new LoginGuideView3_(paramContext, null, paramCallback);
    localLoginGuideView3_.onFinishInflate();
    return localLoginGuideView3_;
  }

  public <T extends View> T internalFindViewById(int paramInt)
  {
    return findViewById(paramInt);
  }

  public void onFinishInflate()
  {
    if (!this.alreadyInflated)
    {
      this.alreadyInflated = true;
      inflate(getContext(), R.layout.fragment_login_3, this);
      // Triggers onViewChanged, which binds the views and starts loading the video and tags.
      this.onViewChangedNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  public void onViewChanged(HasViews paramViewFinder)
  {
    this.tagContainer = ((TagContainerLayout)paramViewFinder.internalFindViewById(R.id.tag_container));
    this.videoView = ((VideoTextureView)paramViewFinder.internalFindViewById(R.id.video_view));
    this.video1stView = paramViewFinder.internalFindViewById(R.id.video_1st);
    // Runs after videoView and video1stView are set, since initVideo uses both.
    initVideo();
  }
}
