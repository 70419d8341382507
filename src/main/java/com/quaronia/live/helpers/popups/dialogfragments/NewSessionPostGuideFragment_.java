/*
 * Subclass of NewSessionPostGuideFragment that reads the isCanceledOnTouchOutside argument into
 * its field before the base onCreate. Once the view exists, it binds the camera and close views
 * and calls setupViews. onCreate registers this fragment on its own notifier, and onCreateView
 * keeps the root. onViewCreated fires the notifier, so onViewChanged looks views up under that
 * root. The Builder sets that argument and passes its bundle to a new instance.
 */
package com.quaronia.live.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.quaronia.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewSessionPostGuideFragment_ extends NewSessionPostGuideFragment implements HasViews, OnViewChangedListener {
  private View rootView;
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  public final void onCreate(Bundle savedInstanceState) {
    // Make this fragment's notifier current while the superclass is created, then put the old one back
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    
    // With no arguments or no matching key, canceledOnTouchOutside stays false, its Java default.
    Bundle args = getArguments();
    if (args != null) {
      if (args.containsKey("isCanceledOnTouchOutside")) {
        this.canceledOnTouchOutside = args.getBoolean("isCanceledOnTouchOutside");
      }
    }
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public final <T extends View>T internalFindViewById(int id) {
    // Null until onCreateView has stored the root, so earlier lookups find nothing.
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

  public static NewSessionPostGuideFragment_.Builder builder() {
    return new NewSessionPostGuideFragment_.Builder();
  }

  public final void onViewChanged(HasViews hasViews) {
    cameraButton = ((ImageButton) hasViews.internalFindViewById(R.id.imgbtn_camera));
    closeButton = ((ImageView) hasViews.internalFindViewById(R.id.guide_close));
    // Called after both fields are set, since the click listeners it installs are attached to
    // them.
    setupViews();
  }

  public static final class Builder extends FragmentBuilder {
    @Override
    public Object build() {
      return createFragment();
    }

    public NewSessionPostGuideFragment createFragment() {
      NewSessionPostGuideFragment_ fragment_ = new NewSessionPostGuideFragment_();
      Bundle args = this.args;
      // The instance gets the builder's own bundle, so its keys are what onCreate reads. For
      // example, setCanceledOnTouchOutside(true) puts true under isCanceledOnTouchOutside.
      fragment_.setArguments(args);
      return fragment_;
    }

    // Stores the value passed in
    public NewSessionPostGuideFragment_.Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
      this.args.putBoolean("isCanceledOnTouchOutside", canceledOnTouchOutside);
      return this;
    }
  }
}
