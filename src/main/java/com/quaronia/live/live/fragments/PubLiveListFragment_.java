package com.quaronia.live.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.data.enumerable.User;

import unnamed.FragmentBuilder;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Subclass that reads the "user" argument into the fragment and injects views once the view
 * exists.
 */
public final class PubLiveListFragment_
  extends PubLiveListFragment
  implements ViewFinder
{
  private final ViewInjector helper = new ViewInjector();
  private View rootView3;

  public static PubLiveListFragmentBuilder builder()
  {
    return new PubLiveListFragmentBuilder();
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    // The previous injector is kept and put back after super.onCreate, so this helper is current
    // only during creation.
    ViewInjector localViewInjector = ViewInjector.swap(this.helper);
    Bundle localBundle = getArguments();
    // Read before super.onCreate so user is already set while the parent's onCreate runs; a
    // missing key leaves it unchanged.
    if ((localBundle != null) && (localBundle.containsKey("user")))
      this.user = ((User)localBundle.getParcelable("user"));
    super.onCreate(paramBundle);
    ViewInjector.swap(localViewInjector);
  }

  @Override
  public final <T extends View> T internalFindViewById(int paramInt)
  {
    // Null until onCreateView has run.
    if (this.rootView3 == null)
      return null;
    return this.rootView3.findViewById(paramInt);
  }

  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.rootView3 = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    return this.rootView3;
  }

  @Override
  public final void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    this.helper.inject(this);
  }

  public static final class PubLiveListFragmentBuilder extends FragmentBuilder
  {
    @Override
    public final Object build()
    {
      return create();
    }

    public final PubLiveListFragment create()
    {
      PubLiveListFragment_ localPubLiveListFragment_ = new PubLiveListFragment_();
      localPubLiveListFragment_.setArguments(this.arguments);
      return localPubLiveListFragment_;
    }

    public final PubLiveListFragmentBuilder setUser(User paramUser)
    {
      this.arguments.putParcelable("user", paramUser);
      return this;
    }
  }
}
