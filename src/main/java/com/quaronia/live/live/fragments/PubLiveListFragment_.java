/*
 * Extends PubLiveListFragment by reading a "user" Parcelable from the fragment arguments into the
 * parent's user field before the parent's onCreate runs. It keeps the root view returned by the
 * parent's onCreateView so that view lookups by id search inside it. Once the parent's
 * onViewCreated finishes, it tells the OnViewChangedNotifier listeners that views are available.
 * The nested builder puts the user into an argument bundle, and create() attaches that bundle to a
 * new instance.
 */
package com.quaronia.live.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.data.enumerable.User;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PubLiveListFragment_
  extends PubLiveListFragment
  implements HasViews
{
  private final OnViewChangedNotifier helper = new OnViewChangedNotifier();
  private View rootView3;

  public static PubLiveListFragmentBuilder builder()
  {
    return new PubLiveListFragmentBuilder();
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    // This fragment's notifier is installed only while the parent's onCreate runs, and the
    // previous notifier returned here is put back afterwards.
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.helper);
    Bundle localBundle = getArguments();
    // The user is set before super.onCreate so the parent already sees it; a missing key leaves
    // user unchanged.
    if ((localBundle != null) && (localBundle.containsKey("user")))
      this.user = ((User)localBundle.getParcelable("user"));
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
  }

  @Override
  public final <T extends View> T internalFindViewById(int paramInt)
  {
    // Before onCreateView, or if the parent returned no view, every lookup yields null.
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
    // Listeners are notified only after the parent's onViewCreated, so lookups through
    // internalFindViewById find the inflated views.
    this.helper.notifyViewChanged(this);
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
      localPubLiveListFragment_.setArguments(this.args);
      return localPubLiveListFragment_;
    }

    /**
     * setUser and user write the same "user" key and both return the builder for chaining.
     */
    public final PubLiveListFragmentBuilder setUser(User paramUser)
    {
      this.args.putParcelable("user", paramUser);
      return this;
    }

    public PubLiveListFragment_.PubLiveListFragmentBuilder user(User user)
    {
        args.putParcelable("user", user);
        return this;
    }
  }
}
