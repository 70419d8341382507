package com.quaronia.live.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quaronia.live.R;

import unnamed.FragmentBuilder;
import unnamed.ViewFinder;
import unnamed.ViewChangedListener;
import unnamed.ViewInjector;

public final class ChatMessagePopupFragment_ extends ChatMessagePopupFragment implements ViewFinder, ViewChangedListener {
  private View rootView;
  private final ViewInjector viewNotifier = new ViewInjector();

  public final void onCreate(Bundle savedInstanceState) {
    // Make this fragment's notifier current while the superclass is created, then put the old one back
    ViewInjector previousNotifier = ViewInjector.setActive(viewNotifier);
    ViewInjector.register(this);
    
    super.onCreate(savedInstanceState);
    ViewInjector.setActive(previousNotifier);
  }

  /**
   * Returns null until onCreateView has stored the root, so a lookup made before the view exists
   * leaves the bound field null.
   */
  public final <T extends View>T internalFindViewById(int id) {
    if (rootView == null) {
      return null;
    }
    return (T)rootView.findViewById(id);
  }

  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    return rootView;
  }

  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding runs after the superclass view callback, so setupViews only ever sees the inflated
    // views.
    viewNotifier.inject(this);
  }

  public static ChatMessagePopupFragment_.Builder builder() {
    return new ChatMessagePopupFragment_.Builder();
  }

  /**
   * Called through the notifier. shareButton has to be assigned before setupViews, which reads it.
   */
  public final void onViewChanged(ViewFinder hasViews) {
    shareButton = ((Button) hasViews.internalFindViewById(R.id.chat_popup_share));
    setupViews();
  }

  public static final class Builder extends FragmentBuilder {
    @Override
    public Object build() {
      return createFragment();
    }

    public ChatMessagePopupFragment createFragment() {
      ChatMessagePopupFragment_ fragment_ = new ChatMessagePopupFragment_();
      // The builder's bundle is handed over as is; only keys put into it reach the fragment.
      Bundle args = arguments;
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
