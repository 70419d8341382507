/*
 * Shows the end-of-replay panel by inflating its layout into this view once, the first time
 * onFinishInflate runs. Each constructor registers the view with its own notifier. The inflate
 * call then fires that notifier, which sends control to onViewChanged. onViewChanged looks up
 * seven child views, stores them in the superclass's fields and then calls setupViews. Because of
 * this order, those fields stay unassigned until inflation has finished.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NiceFMReplayEndView_
  extends NiceFMReplayEndView
  implements HasViews, OnViewChangedListener
{
  /**
   * Guards the inflation so that a second onFinishInflate call does not add the layout's children
   * again.
   */
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public NiceFMReplayEndView_(Context paramContext)
  {
    super(paramContext);
    init_();
  }

  public NiceFMReplayEndView_(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init_();
  }

  public NiceFMReplayEndView_(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    init_();
  }

  private void init_()
  {
    // Swaps in this instance's notifier, registers the listener, then puts the previous notifier
    // back, so the registration lands on this.injector alone.
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
  }

  @Override
  public final void onFinishInflate()
  {
    if (!this.alreadyInflated_)
    {
      this.alreadyInflated_ = true;
      inflate(getContext(), R.layout.nice_live_replay_end_dialog_layout, this);
      this.injector.notifyViewChanged(this);
    }
    // The superclass hook runs on every call, including repeat calls that skip inflation.
    super.onFinishInflate();
  }

  @Override
  public final <T extends View> T internalFindViewById(int paramInt)
  {
    return findViewById(paramInt);
  }

  @Override
  public final void onViewChanged(HasViews paramViewFinder)
  {
    // All seven fields are assigned before setupViews, so setupViews can read any of them.
    this.coverImage = ((SquareDraweeView)paramViewFinder.internalFindViewById(R.id.img_pic));
    this.avatarView = ((BaseAvatarView)paramViewFinder.internalFindViewById(R.id.avatar));
    this.nameText = ((TextView)paramViewFinder.internalFindViewById(R.id.user_tv));
    this.liveInfoText = ((TextView)paramViewFinder.internalFindViewById(R.id.live_info_tv));
    this.followIcon = ((ImageButton)paramViewFinder.internalFindViewById(R.id.btn_follow));
    this.replayButton = ((Button)paramViewFinder.internalFindViewById(R.id.replay_btn));
    this.exitButton = ((Button)paramViewFinder.internalFindViewById(R.id.exit_btn));
    setupViews();
  }
}
