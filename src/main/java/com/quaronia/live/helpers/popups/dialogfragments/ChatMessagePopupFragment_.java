/*
 * Subclass of ChatMessagePopupFragment that finds its share button once the view exists and then
 * runs setupViews. onCreate registers this fragment as the listener on its own notifier.
 * onCreateView keeps the returned root, and onViewCreated fires the notifier. That calls
 * onViewChanged, which looks the button up under the stored root. The nested Builder makes an
 * instance and hands it the builder's argument bundle.
 */
package com.quaronia.live.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quaronia.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMessagePopupFragment_ extends ChatMessagePopupFragment implements HasViews, OnViewChangedListener {
  private View rootView;
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  public final void onCreate(Bundle savedInstanceState) {
    // Make this fragment's notifier current while the superclass is created, then put the old one back
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    // replaceNotifier has just made viewNotifier current, so this registration lands on it;
    // putting the previous notifier back afterwards keeps other fragments' listeners off it.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public final <T extends View>T internalFindViewById(int id) {
    // Returns null until onCreateView has stored a root view, so any lookup made earlier finds
    // nothing.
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
    // Runs after super so the root is already stored; firing the notifier here is what triggers
    // onViewChanged.
    viewNotifier.notifyViewChanged(this);
  }

  public static ChatMessagePopupFragment_.Builder builder() {
    return new ChatMessagePopupFragment_.Builder();
  }

  public final void onViewChanged(HasViews hasViews) {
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
      Bundle args = this.args;
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
