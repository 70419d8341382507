/*
 * Subclass of NiceCoinVerifyFragment that finds its views and wires the verify button once the
 * fragment's view exists. onCreate registers this instance as a listener on its own notifier.
 * onCreateView keeps the superclass view or inflates the verify layout. onViewCreated then fires
 * the notifier, which runs onViewChanged to assign the two step texts, attach the button handler
 * and call init(). The registration in onCreate must come before onViewCreated, or nothing is
 * notified.
 */
package com.quaronia.live.login.fragments;

import android.os.Bundle;
import unnamed.HttpClient;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.live.R;

import unnamed.ApiRequest;
import org.androidannotations.api.builder.FragmentBuilder;
import unnamed.TransferCoinRequest;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NiceCoinVerifyFragment_ extends NiceCoinVerifyFragment
  implements HasViews, OnViewChangedListener
{
  private View rootView;
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  /**
   * Entry point for creating the fragment; the builder's build() makes this subclass, not the
   * plain superclass.
   */
  public static NiceCoinVerifyFragmentBuilder_ builder()
  {
    return new NiceCoinVerifyFragmentBuilder_();
  }

  /**
   * Returns null until onCreateView has stored rootView, so lookups before that find nothing.
   */
  public <T extends View> T internalFindViewById(int paramInt)
  {
    if (this.rootView == null)
      return null;
    return this.rootView.findViewById(paramInt);
  }

  public void onCreate(Bundle paramBundle)
  {
    // replaceNotifier returns the previously current notifier, so the registration on the next
    // line goes to this fragment's own notifier.
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.notifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(paramBundle);
    // Restores the earlier notifier so registrations made by other code after this point do not
    // land on this fragment.
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
  }

  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.rootView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    // Fallback when the superclass supplies no view: inflate the verify layout without attaching
    // it, since the fragment manager adds it.
    if (this.rootView == null)
      this.rootView = paramLayoutInflater.inflate(R.layout.multi_account_verify_fragment, paramViewGroup, false);
    return this.rootView;
  }

  public void onViewChanged(HasViews paramViewFinder)
  {
    this.stepOneText = ((TextView)paramViewFinder.internalFindViewById(R.id.tv_content_one));
    this.stepTwoText = ((TextView)paramViewFinder.internalFindViewById(R.id.tv_content_two));
    // The button is optional in the layout; without it no click handler is set, but the texts and
    // init() are still set up.
    View localView = paramViewFinder.internalFindViewById(R.id.btn_phone_verify);
    if (localView != null)
      localView.setOnClickListener(new View.OnClickListener()
      {
        public final void onClick(View paramView)
        {
          NiceCoinVerifyFragment fragment = NiceCoinVerifyFragment_.this;
          // Each click shows the progress dialog, sends a TransferCoinRequest to
          // "account/transferCoinSend" and hands the result to a VerifyCodeConsumer bound to this
          // fragment.
          fragment.showProgressDialog();
          TransferCoinRequest request = new TransferCoinRequest();
          HttpClient.request("account/transferCoinSend", request).load();
          request.subscribe(new NiceCoinVerifyFragment.VerifyCodeConsumer(fragment));
        }
      });
    // Runs after both text fields are assigned, so init() can use them.
    init();
  }

  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    // rootView is already set here, so internalFindViewById in onViewChanged resolves against the
    // inflated layout.
    this.notifier.notifyViewChanged(this);
  }

  public static final class NiceCoinVerifyFragmentBuilder_ extends FragmentBuilder
  {
    public NiceCoinVerifyFragment build()
    {
      NiceCoinVerifyFragment_ localNiceCoinVerifyFragment_ = new NiceCoinVerifyFragment_();
      // Carries the arguments gathered by the builder into the new fragment.
      localNiceCoinVerifyFragment_.setArguments(this.args);
      return localNiceCoinVerifyFragment_;
    }
  }
}
