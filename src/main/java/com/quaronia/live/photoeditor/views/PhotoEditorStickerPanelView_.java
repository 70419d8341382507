/*
 * Turns a PhotoEditorStickerPanelView into a working sticker panel by inflating the panel layout
 * into itself once, then binding its child views and click handlers. The constructor registers
 * this view with its own OnViewChangedNotifier. onFinishInflate later inflates the layout and
 * fires that notifier, which calls onViewChanged. onViewChanged looks up each child by id,
 * attaches listeners and ends with onViewsReady. Any id missing from the layout leaves its field
 * null.
 */
package com.quaronia.live.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class PhotoEditorStickerPanelView_ extends PhotoEditorStickerPanelView
    implements HasViews, OnViewChangedListener {

  /**
   * Set on the first onFinishInflate so the layout is inflated and bound only once, even if
   * onFinishInflate runs again.
   */
  public boolean injected = false;
  public final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

  public PhotoEditorStickerPanelView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initInjection();
  }

  public final void initInjection() {
    // replaceNotifier makes injectionHelper the current notifier, so the registration below lands
    // on this view's own helper. The previous notifier is restored right after, so other views'
    // registrations are unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onFinishInflate() {
    // Without this guard, a second call would inflate a second copy of the layout into this view
    // and rebind every field to the first match.
    if (!injected) {
      injected = true;
      View.inflate(getContext(), com.quaronia.live.R.layout.photo_editor_sticker_panel, this);
      injectionHelper.notifyViewChanged(this);
    }
    // The parent's onFinishInflate runs only after the children exist and are bound.
    super.onFinishInflate();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // All fields are assigned before any listener is attached, because the listener code below
    // reads signatureIcon and titleView.
    contentPager = hasViews.internalFindViewById(com.quaronia.live.R.id.sticker_content_pager_view);
    titleView = hasViews.internalFindViewById(com.quaronia.live.R.id.title);
    descriptionView = hasViews.internalFindViewById(com.quaronia.live.R.id.description);
    adIcon = hasViews.internalFindViewById(com.quaronia.live.R.id.icon_new);
    signatureIcon = hasViews.internalFindViewById(com.quaronia.live.R.id.signature_btn);
    lockViewStub = hasViews.internalFindViewById(com.quaronia.live.R.id.signature_lock_vs);
    contentLayout = hasViews.internalFindViewById(com.quaronia.live.R.id.content_view);
    subtitleView = hasViews.internalFindViewById(com.quaronia.live.R.id.subtitle);
    backgroundImage = hasViews.internalFindViewById(com.quaronia.live.R.id.background_image);
    blurView = hasViews.internalFindViewById(com.quaronia.live.R.id.blurView);
    View view_close = hasViews.internalFindViewById(com.quaronia.live.R.id.close_panel_btn);
    // The close button has no field of its own and may be absent from the layout, so its listener
    // is attached only when it is found.
    if (view_close != null) {
      view_close.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PhotoEditorStickerPanelView_.this.onCloseClick();
        }
      });
    }
    View view_signatureIcon = signatureIcon;
    if (view_signatureIcon != null) {
      view_signatureIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PhotoEditorStickerPanelView_.this.onSignatureClick();
        }
      });
    }
    View view_titleView = titleView;
    if (view_titleView != null) {
      // Tapping the title does the same thing as tapping the signature icon, since both call
      // onSignatureClick.
      view_titleView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PhotoEditorStickerPanelView_.this.onSignatureClick();
        }
      });
    }
    // Runs last, so it can rely on every field above being set and every listener being attached.
    onViewsReady();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }
}
