/*
 * Subclass that binds the annotated views of TagLocationDescFragmentV3 and starts its loadData.
 * onCreate registers the fragment with its own view-change notifier, and onCreateView keeps the
 * inflated root. onViewCreated then fires the notifier, so onViewChanged looks up the three views
 * by id and calls loadData. Builder creates instances with arguments attached.
 */
package com.quaronia.live.tagdetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.R;
import com.quaronia.live.tagdetail.view.TagLocationDescView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagLocationDescFragmentV3_
extends TagLocationDescFragmentV3
implements HasViews, OnViewChangedListener
{
  private View view;
  private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // Swaps in this fragment's notifier so that this registration, and any made during
    // super.onCreate, land on it. The previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Kept for internalFindViewById, which returns null until this is set.
    this.view = super.onCreateView(inflater, container, savedInstanceState);
    return this.view;
  }
  
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier.notifyViewChanged((HasViews)this);
  }
  
  public static Builder builder()
  {
    return new Builder();
  }
  
  @Override
  public final <T extends View> T internalFindViewById(int id)
  {
    View localView = view;
    return localView == null ? null : (T)localView.findViewById(id);
  }
  
  @Override
  public final void onViewChanged(HasViews hasViews)
  {
    pointInfoView = ((TagLocationDescView)hasViews.internalFindViewById(R.id.point_info));
    introductionView = ((TagLocationDescView)hasViews.internalFindViewById(R.id.introduction_info));
    divider = hasViews.internalFindViewById(R.id.divider);
    // loadData runs only after all three views are assigned, because it sets their visibility
    // first.
    loadData();
  }
  
  public static final class Builder
  extends FragmentBuilder
  {
    @Override
    public final Object build()
    {
      return create();
    }
    
    public final TagLocationDescFragmentV3 create()
    {
      TagLocationDescFragmentV3_ fragment = new TagLocationDescFragmentV3_();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
