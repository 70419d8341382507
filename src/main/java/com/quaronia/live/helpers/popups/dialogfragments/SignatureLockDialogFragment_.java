/*
 * Subclass of SignatureLockDialogFragment that binds a text view, a confirm button and an input
 * field once the fragment's view exists. onCreate registers this fragment on its own notifier
 * while the superclass is created. onCreateView keeps the returned root. onViewCreated then fires
 * the notifier, which calls onViewChanged, whose lookups search under that root. The nested
 * Builder creates an instance and gives it the builder's argument bundle.
 */
package com.quaronia.live.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignatureLockDialogFragment_ extends SignatureLockDialogFragment implements HasViews, OnViewChangedListener {
  private View rootView;
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  public final void onCreate(Bundle savedInstanceState) {
    // Make this fragment's notifier current while the superclass is created, then put the old one back
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    // replaceNotifier has just made viewNotifier current, so this registration lands on it;
    // restoring the previous notifier afterwards keeps later registrations off it.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public final <T extends View>T internalFindViewById(int id) {
    // Returns null before onCreateView, so any view lookup made that early finds nothing.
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
    viewNotifier.notifyViewChanged(this);
  }

  public static SignatureLockDialogFragment_.Builder builder() {
    return new SignatureLockDialogFragment_.Builder();
  }

  /**
   * Binds the same three views initViews3 looks up. inputView comes from R.id.et_input.
   */
  public final void onViewChanged(HasViews hasViews) {
    // titleView is looked up under R.id.tv_content and confirmButton under R.id.btn_positive; the
    // method only assigns fields and calls nothing afterwards.
    titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_content));
    confirmButton = ((Button) hasViews.internalFindViewById(R.id.btn_positive));
    inputView = ((EditText) hasViews.internalFindViewById(R.id.et_input));
  }

  public static final class Builder extends FragmentBuilder {
    @Override
    public Object build() {
      return createFragment();
    }

    public SignatureLockDialogFragment createFragment() {
      SignatureLockDialogFragment_ fragment_ = new SignatureLockDialogFragment_();
      Bundle args = this.args;
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
