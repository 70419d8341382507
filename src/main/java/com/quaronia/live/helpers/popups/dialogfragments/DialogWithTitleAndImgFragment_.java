/*
 * Subclass of DialogWithTitleAndImgFragment that copies its argument bundle into the fields before
 * the base onCreate runs. Once the view exists, it binds the five views and calls setupViews.
 * onCreateView keeps the returned root. onViewCreated then fires the notifier registered during
 * onCreate, which calls onViewChanged, whose lookups search under that root.
 */
package com.quaronia.live.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DialogWithTitleAndImgFragment_ extends DialogWithTitleAndImgFragment implements HasViews, OnViewChangedListener {
  private View rootView;
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  public final void onCreate(Bundle savedInstanceState) {
    // Make this fragment's notifier current while the superclass is created, then put the old one back
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    
    // Keys differ from field names: strPositive fills positiveText, strNegative fills negativeText
    // and imgUriString fills imageUri. A missing key leaves the field's initial value, so
    // canceledOnTouchOutside stays false. A null bundle skips all six.
    Bundle args = getArguments();
    if (args != null) {
      if (args.containsKey("title")) {
        this.title = args.getString("title");
      }
      if (args.containsKey("content")) {
        this.content = args.getString("content");
      }
      if (args.containsKey("strPositive")) {
        this.positiveText = args.getString("strPositive");
      }
      if (args.containsKey("strNegative")) {
        this.negativeText = args.getString("strNegative");
      }
      if (args.containsKey("isCanceledOnTouchOutside")) {
        this.canceledOnTouchOutside = args.getBoolean("isCanceledOnTouchOutside");
      }
      if (args.containsKey("imgUriString")) {
        this.imageUri = args.getString("imgUriString");
      }
    }
    // Fields are set before super.onCreate so anything the base onCreate reads already holds the
    // argument values.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public final <T extends View>T internalFindViewById(int id) {
    // Null until onCreateView has stored the root.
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

  public final void onViewChanged(HasViews hasViews) {
    titleView = ((TextView) hasViews.internalFindViewById(R.id.txt_title));
    contentView = ((TextView) hasViews.internalFindViewById(R.id.txt_content));
    imageView = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.icon));
    positiveButton = ((Button) hasViews.internalFindViewById(R.id.btn_ok));
    negativeButton = ((Button) hasViews.internalFindViewById(R.id.btn_cancel));
    // Runs last so setupViews finds all five fields bound; a view missing from the layout leaves
    // its field null.
    setupViews();
  }
}
