/*
 * Generated subclass that inflates the second guide page. create() builds it and calls
 * onFinishInflate, which inflates the layout once and fires the notifier. onViewChanged then
 * assigns the three image views and hides the sticker, so startAnim has its views ready.
 */
package com.quaronia.live.login.views.guides;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.live.R;
import com.quaronia.live.login.fragments.LoginWithVisitorFragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginGuideView2_ extends LoginGuideView2
  implements HasViews, OnViewChangedListener
{
  /**
   * Keeps the layout from being inflated twice when onFinishInflate runs from both create() and
   * the framework.
   */
  private boolean alreadyInflated = false;
  private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

  private LoginGuideView2_(Context paramContext, AttributeSet paramAttributeSet, LoginWithVisitorFragment.Callback paramCallback)
  {
    super(paramContext, paramAttributeSet, paramCallback);
    // Registers this view on its own notifier, then restores whichever notifier was current
    // before.
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
  }

  public static LoginGuideView2 create(Context paramContext, AttributeSet paramAttributeSet, LoginWithVisitorFragment.Callback paramCallback)
  {
    // The supplied attribute set is not forwarded; the view gets null attributes.
    LoginGuideView2_ localLoginGuideView2_ = new LoginGuideView2_(paramContext, null, paramCallback);
    localLoginGuideView2_.onFinishInflate();
    return localLoginGuideView2_;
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
      inflate(getContext(), R.layout.fragment_login_2, this);
      // Triggers onViewChanged, which binds the image views.
      this.onViewChangedNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  public void onViewChanged(HasViews paramViewFinder)
  {
    this.stickerView = ((ImageView)paramViewFinder.internalFindViewById(R.id.img_sticker));
    this.layer1View = ((ImageView)paramViewFinder.internalFindViewById(R.id.img_layer_1));
    this.layer2View = ((ImageView)paramViewFinder.internalFindViewById(R.id.img_layer_2));
    // Called only after all three fields are assigned, since it touches stickerView.
    hideStickerView();
  }
}
