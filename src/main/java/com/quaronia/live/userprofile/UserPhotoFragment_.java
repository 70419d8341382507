/*
 * Extends UserPhotoFragment with the argument and view wiring that the AndroidAnnotations runtime
 * expects. During onCreate its own OnViewChangedNotifier is made current, so inject registers this
 * fragment with it and reads the "user" argument into user before the base onCreate runs.
 * onCreateView keeps the root view, inflating a fixed layout when the superclass returns none.
 * onViewCreated then fires the notifier, which finds recyclerView and calls initViews. The nested
 * builder puts a User into the arguments and returns this subclass.
 */
package com.quaronia.live.userprofile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.data.enumerable.User;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserPhotoFragment_
  extends UserPhotoFragment
  implements HasViews, OnViewChangedListener
{
  public View rootView;
  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  
  public final void inject(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadUserArgument();
  }
  
  public final void loadUserArgument()
  {
    Bundle arguments = getArguments();
    if (arguments != null) {
      if (arguments.containsKey("user")) {
        user = ((User)arguments.getParcelable("user"));
      }
    }
  }
  
  public static PhotoFragmentBuilder builder()
  {
    return new PhotoFragmentBuilder();
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Before onCreateView has kept a root view this returns null, so view lookups made that early
    // give null.
    View view = rootView;
    if (view == null) {
      return null;
    }
    return view.findViewById(id);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The previous notifier is put back after super.onCreate, so registration here reaches only
    // this fragment's injector and leaves other fragments unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
    inject(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(2131558797, container, false);
    }
    return rootView;
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // This runs from notifyViewChanged in onViewCreated, when rootView is already set, so the
    // lookup can find the list.
    recyclerView = ((RecyclerView)hasViews.internalFindViewById(2131363128));
    initViews();
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    injector.notifyViewChanged(this);
  }
  
  public static class PhotoFragmentBuilder
    extends FragmentBuilder<PhotoFragmentBuilder, UserPhotoFragment>
  {
    @Override
    public UserPhotoFragment build()
    {
      UserPhotoFragment_ fragment = new UserPhotoFragment_();
      // args is the builder's Bundle; without setUser the key is absent and loadUserArgument
      // leaves user unset.
      fragment.setArguments(args);
      return fragment;
    }
    
    public PhotoFragmentBuilder setUser(User user)
    {
      args.putParcelable("user", user);
      return this;
    }
  }
}
