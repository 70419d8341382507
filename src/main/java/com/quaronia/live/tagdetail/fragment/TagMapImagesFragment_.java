/*
 * Subclass that injects the pointInfo argument and the recycler view into TagMapImagesFragment and
 * starts setupRecyclerView. onCreate reads the argument before calling super.onCreate, and
 * onCreateView falls back to inflating fragment_recycler_base. onViewCreated then fires the
 * view-change notifier, so onViewChanged binds the list and sets up the grid. Builder creates
 * instances with the argument attached.
 */
package com.quaronia.live.tagdetail.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.R;
import com.quaronia.live.tagdetail.bean.PointInfo;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagMapImagesFragment_
extends TagMapImagesFragment
implements HasViews, OnViewChangedListener
{
  private View view;
  private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
    // pointInfo is set before super.onCreate; without the key it stays null.
    Bundle arguments = getArguments();
    if ((arguments != null) && (arguments.containsKey("pointInfo"))) {
      pointInfo = ((PointInfo)arguments.getParcelable("pointInfo"));
    }
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.view = super.onCreateView(inflater, container, savedInstanceState);
    // When the superclass supplies no view, the default recycler layout is used.
    if (this.view == null) {
      this.view = inflater.inflate(R.layout.fragment_recycler_base, container, false);
    }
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
    // Looks the recycler view up by android.R.id.list, so the layout in use must contain a view
    // with that id.
    recyclerView = ((RecyclerView)hasViews.internalFindViewById(android.R.id.list));
    // Runs after onCreate has built the adapter, which setupRecyclerView attaches.
    setupRecyclerView();
  }
  
  public static final class Builder
  extends FragmentBuilder
  {
    @Override
    public final Object build()
    {
      return create();
    }
    
    public final TagMapImagesFragment create()
    {
      TagMapImagesFragment_ fragment = new TagMapImagesFragment_();
      fragment.setArguments(args);
      return fragment;
    }
    
    /**
     * withPointInfo and pointInfo store under the same key, so whichever is called last wins.
     */
    public final Builder withPointInfo(PointInfo pointInfo)
    {
      args.putParcelable("pointInfo", pointInfo);
      return this;
    }

    public TagMapImagesFragment_.Builder pointInfo(PointInfo pointInfo)
    {
        args.putParcelable("pointInfo", pointInfo);
        return this;
    }
  }
}
