/*
 * Provides the control layer for an FM streaming session. Its child views are bound by
 * AndroidAnnotations and wired in initAfterViews. The more button opens a menu whose item clicks
 * go through onMenuAction; an item can slide in the audio panel, toggle the microphone, load the
 * manager list, open a feedback page, switch camera or flash, or start notice input. Comment and
 * notice inputs are shown or hidden based on noticeMode. A touch-down anywhere closes the menu and
 * the audio panel. While attached to a window, the view listens on EventBus for feedback results.
 * Actions leave the view through an optional ControlListener, and the context is held only weakly.
 */
package com.quaronia.live.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.live.R;
import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.chat.view.ChatInputView;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveManagerInfo;
import com.quaronia.live.live.event.LiveFeedbackEvent;
import com.quaronia.live.live.view.adapter.LiveMoreControlAdapter;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Analytics;
import unnamed.AnimatorBuilder;
import unnamed.AnimationType;
import unnamed.AppVersionUtils;
import unnamed.AudioOption;
import unnamed.ControlItem;
import unnamed.DeviceIdUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.LiveApi2;
import unnamed.PreferenceUtils;
import unnamed.ReplyUser;
import unnamed.ToastUtils2;
import java.net.URLEncoder;

@EViewGroup
public class NiceFMStreamingControlView extends RelativeLayout
{

  @ViewById
  protected ChatInputView chatInput;

  @ViewById
  protected LiveCommentInputView commentInput;

  @ViewById
  protected FmMoreControlView moreControl;

  @ViewById
  protected ImageButton moreButton;

  @ViewById
  protected TextView hintText;

  @ViewById
  protected RelativeLayout inputContainer;

  @ViewById
  protected LiveNoticeInputView noticeInput;

  @ViewById
  protected RelativeLayout processingLayout;

  @ViewById
  protected ViewStub viewStub;

  @ViewById
  protected FMAdjustAudioView adjustAudioView;

  @ViewById
  protected TextView tipText;
  private ControlListener listener;
  /**
   * Mirrors the visibility of processingLayout; setProcessing is the only writer.
   */
  private boolean processing;
  /**
   * Set to true by the NOTICE menu item and reset by clearReply and hideInputs; updateInputMode
   * reads it to decide which input to show.
   */
  private boolean noticeMode = false;
  private Live live;
  /**
   * Text used to prefill the notice input; it is used only when not empty.
   */
  private String noticeStr = null;
  /**
   * Analytics, toasts, dialogs and the feedback page all read this reference, and it returns null
   * once the context has been collected.
   */
  private WeakReference<Context> contextRef;

  public NiceFMStreamingControlView(Context context)
  {
    super(context);
    contextRef = new WeakReference<>(context);
  }

  public NiceFMStreamingControlView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    contextRef = new WeakReference<>(context);
  }

  public NiceFMStreamingControlView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    contextRef = new WeakReference<>(context);
  }

  /**
   * Forwards headset and audio-type changes from the audio panel to the listener, when one is set.
   */
  private FMAdjustAudioView.OnAdjustAudioItemListener audioListener =
      new FMAdjustAudioView.OnAdjustAudioItemListener()
      {
          @Override
          public final void onHeadsetChanged(boolean isOpen)
          {
              if (listener != null)
                listener.onAudioSwitch(isOpen);
          }

          @Override
          public final void onAudioTypeChanged(AudioOption.AudioOptionType type)
          {
              if (listener != null)
                  listener.onAudioOptionChanged(type);
          }
      };
  /**
   * Ready from construction; initAfterViews attaches it to the menu.
   */
  private LiveMoreControlAdapter.ControlClickListener moreListener = NiceFMStreamingControlView.this::onMenuAction;

  /**
   * Handles one menu item. closeMenu starts true, so toggleMore closes the menu after every item
   * except MICROPHONE. The whole body is in a try block, so an exception is printed and also skips
   * closing the menu.
   */
  private void onMenuAction(ControlItem event)
  {
    try
    {
      boolean closeMenu = true;
      switch (event.type)
      {
        case TUNER:
          Analytics.onEvent(contextRef.get(), "tuner");
          // The panel slides in only when it is GONE. Its show animation is built once and
          // reused.
          if (adjustAudioView.getVisibility() == View.GONE)
          {
            final FMAdjustAudioView audioView = this.adjustAudioView;
            if (audioView.showAnimation == null)
            {
              // Slides the panel from 530 pixels below its place up to 0 over 250 ms.
              audioView.showAnimation = new TranslateAnimation(0.0F, 0.0F, 530.0F, 0.0F);
              audioView.showAnimation.setDuration(250L);
              // the panel becomes visible as it starts sliding in
              audioView.showAnimation.setAnimationListener(new Animation.AnimationListener()
              {
                @Override
                public void onAnimationStart(Animation animation)
                {
                  audioView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {
                }
              });
            }
            if (audioView.showAnimation != null)
              audioView.startAnimation(audioView.showAnimation);
          }
          break;
        case MICROPHONE:
          Analytics.onEvent(contextRef.get(), "microphone");
          // Sends the opposite of the menu's current microphone state, so each tap asks for a
          // toggle.
          if (listener != null)
              listener.onMicrophoneToggle(!moreControl.getMicphoneOpend());
          // the menu stays open after toggling the microphone
          closeMenu = false;
          break;
        case MANAGER:
          showManagerInfo();
          break;
        case FEEDBACK:
          // Reads the device id, OS release, device model and app version from the weakly held
          // context. It formats them into a feedback address, URL-encodes the whole address as a
          // redirect parameter, and opens it in WebViewActivityV2 through the "url" extra.
          Context context = contextRef.get();
          String deviceId = DeviceIdUtil.getDeviceId(context);
          String osVersion = Build.VERSION.RELEASE;
          String model = Build.MODEL;
          String appVersion = AppVersionUtils.getVersionName(context);
          Intent intent = new Intent(context, WebViewActivityV2.class);
          intent.putExtra("url", "https://m.app.example/go/redirect?redirect_uri=" +
                  URLEncoder.encode(String.format("https://m.app.example/user/livefeedback?did=%s&OSVersion=%s&dt=%s&appv=%s", deviceId, osVersion, model, appVersion)));
          context.startActivity(intent);
          break;
        case SWITCH_CAMERA:
          if (listener != null)
            listener.onCameraAction();
          break;
        case NOTICE:
          // Sets notice mode before the keyboard opens, so a later updateInputMode(true) shows the
          // notice input.
          noticeMode = true;
          if (!TextUtils.isEmpty(noticeStr))
            noticeInput.setText(noticeStr);
          if (noticeInput != null)
            noticeInput.showKeyboard();
          break;
        case LIGHT:
          if (listener != null)
            listener.onFlashAction();
          break;
        default:
          break;
      }
      if (closeMenu)
        toggleMore();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  @AfterViews
  protected final void initAfterViews()
  {
    this.chatInput.setInputView(this.inputContainer);
    this.commentInput.updateBulletSwitch();
    this.moreControl.setOnItemClickListener(this.moreListener);
    this.adjustAudioView.setOnAdjustAudioItemListener(this.audioListener);
  }

  @Click
  public final void toggleMore()
  {
    try
    {
      int visibility = this.moreControl.getVisibility();
      boolean enabled = true;
      if (visibility != 0)
      {
        this.moreButton.setSelected(true);
        if (live == null || !live.moreOptionsEnabled) {
          enabled = false;
        }
        this.moreControl.show(enabled);
        return;
      }
      final FmMoreControlView moreControl = this.moreControl;
      if (moreControl.getVisibility() == View.VISIBLE)
      {
        if (moreControl.getAlpha() != 1.0F)
          moreControl.setAlpha(1.0F);
        AnimatorBuilder.Builder composer = AnimatorBuilder.newBuilder(AnimationType.FADEOUT);
        composer.duration = 200L;
        // hide the menu once it has faded out
        composer.withListener(new AnimatorListenerAdapter()
        {
          @Override
          public void onAnimationEnd(Animator animation)
          {
            moreControl.setVisibility(View.GONE);
          }
        }).target(moreControl);
      }
      this.moreButton.setSelected(false);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Does nothing until setData has supplied a live. It clears the manager-tip preference and hides
   * the tip of each MANAGER item. It then loads the manager list and shows it in a dialog.
   */
  private void showManagerInfo()
  {
    if (live == null) {
      return;
    }
    PreferenceUtils.putBoolean("key_live_show_manager_tip", false);
    // Looping up to the smaller of the two list sizes keeps the index valid for both controlItems
    // and itemViews.
    int size = Math.min(this.moreControl.controlItems.size(), this.moreControl.itemViews.size());
    for (int i = 0; i < size; i++)
    {
      if (this.moreControl.controlItems.get(i).type == ControlItem.Type.MANAGER) {
        this.moreControl.tipViews.get(i).setVisibility(View.GONE);
      }
    }
    LiveApi2.getManagerList(live.liveId).subscribe(object -> {
      LiveManagerInfo info = object;
      // A null result and a failed request both show the same error toast.
      if (info == null) {
        ToastUtils2.makeText(contextRef.get(), getContext().getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
      } else {
        (new LiveManagerInfoDialog(contextRef.get(), live, info)).show();
      }
    }, throwable -> {
      ToastUtils2.makeText(contextRef.get(), getContext().getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
    });
  }

  /**
   * Bound by method name. It leaves notice mode, drops any reply target and opens the comment
   * keyboard.
   */
  @Click
  protected final void clearReply()
  {
    noticeMode = false;
    if (this.commentInput != null)
    {
      this.commentInput.setReplyUser(null);
      showCommentInput();
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    boolean handled;
    // A press anywhere here closes the menu and slides the audio panel
    // out, and the event still goes to super.
    if (event.getAction() == MotionEvent.ACTION_DOWN)
    {
      if (this.moreControl.getVisibility() == View.VISIBLE)
        toggleMore();
      if (this.adjustAudioView.getVisibility() == View.VISIBLE)
      {
        final FMAdjustAudioView audioView = this.adjustAudioView;
        if (audioView.hideAnimation == null)
        {
          // Slides the panel down from 0 to 530 pixels over 250 ms; the animation is built once
          // and then reused.
          audioView.hideAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, 530.0F);
          audioView.hideAnimation.setDuration(250L);
          // the panel is hidden once it has slid out
          audioView.hideAnimation.setAnimationListener(new Animation.AnimationListener()
          {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
              audioView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }
          });
        }
        if (audioView.hideAnimation != null)
          audioView.startAnimation(audioView.hideAnimation);
      }
    }
    // The result comes from super, so this handler never claims the touch itself.
    handled = super.onTouchEvent(event);
    return handled;
  }

  /**
   * Reports true when the audio panel is not bound.
   */
  public boolean getIsOpenHeadset()
  {
    FMAdjustAudioView audioView = this.adjustAudioView;
    if (audioView != null)
      return audioView.getIsOpenHeadset();
    return true;
  }

  /**
   * Only shows these three views; nothing in this class hides them again.
   */
  public final void showInputButtons()
  {
    this.tipText.setVisibility(View.VISIBLE);
    this.moreButton.setVisibility(View.VISIBLE);
    this.hintText.setVisibility(View.VISIBLE);
  }

  /**
   * Returns false and changes nothing when neither input is visible; otherwise it hides both and
   * reports true.
   */
  public final boolean hideInputsIfShown()
  {
    if ((this.commentInput.getVisibility() != View.VISIBLE) && (this.noticeInput.getVisibility() != View.VISIBLE))
      return false;
    hideInputs();
    return true;
  }

  /**
   * Each keyboard is closed before its view is set to GONE, and notice mode is reset.
   */
  public final void hideInputs()
  {
    if (this.commentInput != null)
    {
      this.commentInput.hideKeyboard();
      this.commentInput.setVisibility(View.GONE);
    }
    if (this.noticeInput != null)
    {
      this.noticeInput.hideKeyboard();
      this.noticeInput.setVisibility(View.GONE);
    }
    this.noticeMode = false;
  }

  public void setProcessing(boolean processing)
  {
    this.processing = processing;
    this.processingLayout.setVisibility(this.processing ? View.VISIBLE : View.GONE);
  }

  /**
   * Opens the comment keyboard for the given reply target without changing noticeMode.
   */
  public final void setReplyUser(ReplyUser data)
  {
    if (this.commentInput != null)
    {
      this.commentInput.setReplyUser(data);
      showCommentInput();
    }
  }

  private void showCommentInput()
  {
    if (this.commentInput != null)
      this.commentInput.showKeyboard();
  }

  /**
   * With true, the input chosen by noticeMode is shown and the other hidden. For example, after
   * the NOTICE item the notice input appears. With false, both inputs are hidden and noticeMode is
   * cleared.
   */
  public final void updateInputMode(boolean noticeInputMode)
  {
    if (noticeInputMode)
    {
      if (this.noticeMode)
      {
        this.noticeInput.setVisibility(View.VISIBLE);
        this.commentInput.setVisibility(View.GONE);
        return;
      }
      this.commentInput.setVisibility(View.VISIBLE);
      this.noticeInput.setVisibility(View.GONE);
      return;
    }
    hideInputs();
  }

  @Override
  public void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    // Checks registration first, so attaching again does not register twice.
    if (!EventBus.getDefault().isRegistered(this))
      EventBus.getDefault().register(this);
  }

  @Override
  public void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    if (EventBus.getDefault().isRegistered(this))
      EventBus.getDefault().unregister(this);
  }

  /**
   * Sticky delivery means a result posted before registration still arrives when the view
   * attaches. Removing the event first stops it from being delivered again on the next attach.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onEvent(LiveFeedbackEvent event)
  {
    EventBus.getDefault().removeStickyEvent(event);
    // Only the feedback value "yes" counts as success; any other value, including null, shows the failure
    // text.
    int i = "yes".equals(event.feedback) ? R.string.live_feedback_success : R.string.live_feedback_fail;
    ToastUtils2.makeText(this.contextRef.get(), i, Toast.LENGTH_SHORT).show();
  }

  public void setNoticeStr(String noticeStr)
  {
    this.noticeStr = noticeStr;
  }

  public void setOnBtnClickListener(ControlListener listener)
  {
    this.listener = listener;
  }

  /**
   * Requires bound views, because both input fields are used without a null check.
   */
  public final void setInputListeners(LiveCommentInputView.CommentListener commentListener, LiveNoticeInputView.NoticeListener noticeListener)
  {
    this.commentInput.setCommentListener(commentListener);
    this.noticeInput.setNoticeListener(noticeListener);
  }

  /**
   * Stores live for toggleMore and showManagerInfo, and passes it on to the menu.
   */
  public void setData(Live live)
  {
    this.live = live;
    this.moreControl.setData(live);
  }

  /**
   * Receives the audio, microphone, camera and flash actions from the audio panel and the more
   * menu.
   */
  public static abstract interface ControlListener
  {
    public abstract void onAudioOptionChanged(AudioOption.AudioOptionType type);
    public abstract void onAudioSwitch(boolean headset);
    public abstract void onMicrophoneToggle(boolean microphoneOpend);
    public abstract void onCameraAction();
    public abstract void onFlashAction();
  }
}
