/*
 * Generated subclass that inflates the first guide page and binds its views. create() builds the
 * view and calls onFinishInflate, which inflates the layout once and fires the notifier.
 * onViewChanged then assigns tagContainer and imageView and starts a background load of the tags
 * asset. Back on the UI thread it sizes the container, sets the tags and records the first two tag
 * views for startAnim. The constructor registers this view on its own notifier, then restores the
 * previous one.
 */
package com.quaronia.live.login.views.guides;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.login.fragments.LoginWithVisitorFragment;
import com.quaronia.live.views.TagContainerLayout;
import com.quaronia.live.views.TagView;

import java.util.List;

import org.json.JSONArray;

import unnamed.DensityUtils;
import unnamed.FileUtils;
import unnamed.WorkerPool;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginGuideView1_ extends LoginGuideView1
  implements HasViews, OnViewChangedListener
{
  /**
   * Guards against inflating twice, since onFinishInflate runs from create() and may run again
   * from the framework.
   */
  private boolean alreadyInflated = false;
  private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

  private LoginGuideView1_(Context paramContext, AttributeSet paramAttributeSet, LoginWithVisitorFragment.Callback paramCallback)
  {
    super(paramContext, paramAttributeSet, paramCallback);
    // Swap in this view's notifier so the registration on the next line targets it, then put the
    // earlier one back.
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
  }

  public static LoginGuideView1 create(Context paramContext, AttributeSet paramAttributeSet, LoginWithVisitorFragment.Callback paramCallback)
  {
    // The view is built with a null attribute set; paramAttributeSet is not forwarded.
    LoginGuideView1_ localLoginGuideView1_ = new LoginGuideView1_(paramContext, null, paramCallback);
    localLoginGuideView1_.onFinishInflate();
    return localLoginGuideView1_;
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
      // Inflates into this view itself, so the layout's children become direct children here.
      inflate(getContext(), R.layout.fragment_login_1, this);
      this.onViewChangedNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  public void onViewChanged(HasViews paramViewFinder)
  {
    this.tagContainer = ((TagContainerLayout)paramViewFinder.internalFindViewById(R.id.tag_container));
    this.imageView = ((RemoteDraweeView)paramViewFinder.internalFindViewById(R.id.imageView));
    // This try only covers handing the task to the pool; exceptions thrown later inside run() are
    // not caught here.
    try
    {
      WorkerPool.execute(new Runnable()
      {
        public final void run()
        {
          // Reads the asset off the UI thread; entries 0 and 1 belong to this page.
          String str = FileUtils.readAssetText(LoginGuideView1_.this.getContext(), "login_viewpager_tags.json");
          try
          {
            JSONArray localJSONArray = new JSONArray(str);
            LoginGuideView1_.this.tags.add(Tag.fromJson(localJSONArray.optJSONObject(0)));
            LoginGuideView1_.this.tags.add(Tag.fromJson(localJSONArray.optJSONObject(1)));
          }
          catch (Exception localException)
          {
            // On a parse failure, tags keeps whatever was added before the error, and the UI step
            // below still runs with it.
            localException.printStackTrace();
          }
          WorkerPool.runOnUiThread(new Runnable()
          {
            public final void run()
            {
              // Container is 290 by 220 dp, converted to pixels for the current screen density.
              int i = DensityUtils.dp2px(290.0F);
              int j = DensityUtils.dp2px(220.0F);
              LoginGuideView1_.this.tagContainer.setContainerSize(i, j).setTags(LoginGuideView1_.this.tags);
              List localList = LoginGuideView1_.this.tagContainer.getTagViews();
              // Only when tag views exist are the first two kept; otherwise tagView1 and tagView2
              // stay null and startAnim does nothing.
              if ((localList != null) && (localList.size() > 0))
              {
                LoginGuideView1_.this.tagView1 = ((TagView)localList.get(0));
                LoginGuideView1_.this.tagView2 = ((TagView)localList.get(1));
              }
            }
          });
        }
      });
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
