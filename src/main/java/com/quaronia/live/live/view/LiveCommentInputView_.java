/*
 * Subclass of LiveCommentInputView that inflates live_comment_input_view into itself once and
 * binds the publish button, the comment input and the count text. It attaches the handlers: the at
 * button calls onAtClick, the publish button calls onPublishClick, and touches on the input go to
 * onInputTouch. Each constructor registers the view on its own notifier, which onFinishInflate
 * fires after inflating. initViews runs only after all bindings and listeners are in place.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveCommentInputView_ extends LiveCommentInputView
    implements HasViews, OnViewChangedListener {
  private boolean viewInflated;

  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  public LiveCommentInputView_(Context context) {
    super(context);
    initInjector();
  }

  public LiveCommentInputView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initInjector();
  }

  public LiveCommentInputView_(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initInjector();
  }

  @Override
  public void onFinishInflate() {
    // The flag makes inflation and binding happen once, even if onFinishInflate is called again.
    if (!viewInflated) {
      viewInflated = true;
      inflate(getContext(), R.layout.live_comment_input_view, this);
      viewNotifier.notifyViewChanged((HasViews) this);
    }
    super.onFinishInflate();
  }

  private void initInjector() {
    // Swaps in viewNotifier just long enough to register this view on it, then restores the prior
    // notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    publishButton = (Button) hasViews.internalFindViewById(R.id.btnPublishComment);
    commentInput = (EditText) hasViews.internalFindViewById(R.id.commentInput);
    countText = (TextView) hasViews.internalFindViewById(R.id.tv_count);
    // These two buttons are looked up only to attach their listeners and are kept in locals, not
    // fields.
    View view_emoji = hasViews.internalFindViewById(R.id.btnEmoji);
    View view_at = hasViews.internalFindViewById(R.id.btnAt);
    if (view_emoji != null) {
      view_emoji.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          // the emoji button has no action
        }
      });
    }
    if (view_at != null) {
      view_at.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          LiveCommentInputView_.this.onAtClick();
        }
      });
    }
    if (publishButton != null) {
      publishButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          LiveCommentInputView_.this.onPublishClick();
        }
      });
    }
    if (commentInput != null) {
      commentInput.setOnTouchListener(new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
          // The boolean from onInputTouch decides whether the touch is consumed; true stops the
          // EditText's own touch handling for that event.
          return LiveCommentInputView_.this.onInputTouch();
        }
      });
    }
    initViews();
  }
}
