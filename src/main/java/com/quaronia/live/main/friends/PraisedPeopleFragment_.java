/*
 * Subclass that hooks PraisedPeopleFragment into the AndroidAnnotations view lifecycle. onCreate
 * registers the fragment with its own notifier, and onCreateView keeps whatever view the
 * superclass builds. onViewCreated fires the notifier, so onViewChanged calls setupListView once
 * the view exists. The nested builder creates instances and attaches its argument bundle.
 */
package com.quaronia.live.main.friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 赞过我的人列表
 */
public final class PraisedPeopleFragment_
  extends PraisedPeopleFragment
  implements HasViews, OnViewChangedListener
{
  private View fragmentView;
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
  
  @Override
  public final <T extends View> T internalFindViewById(int id)
  {
    // There is no root view before onCreateView has run, so lookups made earlier return null.
    if (fragmentView == null) {
      return null;
    }
    return fragmentView.findViewById(id);
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // No layout is inflated here; the view comes entirely from the superclass, and a null result
    // stays null.
    fragmentView = super.onCreateView(inflater, container, savedInstanceState);
    return fragmentView;
  }
  
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Fires after the superclass's own view setup, so setupListView runs only once the view has
    // been created.
    viewChangedNotifier.notifyViewChanged(this);
  }
  
  public static PraisedPeopleFragmentBuilder builder() {
    return new PraisedPeopleFragmentBuilder();
  }
  
  public static final class PraisedPeopleFragmentBuilder
    extends FragmentBuilder
  {
    @Override
    public final Object build() {
      return createFragment();
    }
    
    public final PraisedPeopleFragment createFragment() {
      PraisedPeopleFragment_ fragment = new PraisedPeopleFragment_();
      // Values put on the builder reach the fragment through getArguments.
      fragment.setArguments(args);
      return fragment;
    }
  }
  
  @Override
  public final void onViewChanged(HasViews viewFinder)
  {
    setupListView();
  }
}
