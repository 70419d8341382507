/*
 * First guide page, showing an image and a container of tags. startAnim cancels any fade still
 * running. Then, when both tag views exist, it fades them from alpha 0 to 1 over 1000 ms and
 * starts each tag's combined and point animations. The tag views are assigned later,
 * asynchronously, by the generated subclass, so an early call only logs.
 */
package com.quaronia.live.login.views.guides;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.login.fragments.LoginWithVisitorFragment;
import com.quaronia.live.views.TagContainerLayout;
import com.quaronia.live.views.TagView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.Logger;

@EViewGroup
public class LoginGuideView1 extends LoginBaseGuideView
{

  @ViewById
  protected RemoteDraweeView imageView;
  private ObjectAnimator tagAnimator1;
  private ObjectAnimator tagAnimator2;

  @ViewById
  protected TagContainerLayout tagContainer;
  /**
   * Stay null until the generated subclass has loaded the tags and picked the first two tag views
   * on the UI thread.
   */
  TagView tagView1;
  TagView tagView2;

  /**
   * Filled from a worker thread with two entries of the tags asset, then read on the UI thread.
   */
  List<Tag> tags = new ArrayList();

  public LoginGuideView1(Context paramContext, AttributeSet paramAttributeSet, LoginWithVisitorFragment.Callback paramCallback)
  {
    super(paramContext, paramAttributeSet, paramCallback);
  }

  public final void startAnim()
  {
    // Cancelling first keeps a restart from leaving two fades fighting over the same view.
    if ((this.tagAnimator1 != null) && (this.tagAnimator1.isRunning()))
      this.tagAnimator1.cancel();
    if ((this.tagAnimator2 != null) && (this.tagAnimator2.isRunning()))
      this.tagAnimator2.cancel();
    Logger.debug("LoginGuideView1", "startAnim 11");
    // Skips all animation until both tag views exist.
    if ((this.tagView1 != null) && (this.tagView2 != null))
    {
      this.tagAnimator1 = ObjectAnimator.ofFloat(this.tagView1, "alpha", new float[] { 0.0F, 1.0F }).setDuration(1000L);
      this.tagAnimator2 = ObjectAnimator.ofFloat(this.tagView2, "alpha", new float[] { 0.0F, 1.0F }).setDuration(1000L);
      this.tagAnimator1.start();
      this.tagAnimator2.start();
      this.tagView1.startCombinedAnimation();
      this.tagView2.startCombinedAnimation();
      this.tagView1.startPointAnimation();
      this.tagView2.startPointAnimation();
    }
  }
}
