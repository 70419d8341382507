/*
 * Adds argument injection and layout inflation on top of VideosFragment. Builder stores the limits
 * under "minTimes", "maxTimes" and "size", and onCreate copies whichever keys are present into
 * minTimes, maxTimes and maxSize before the parent onCreate runs. onCreateView inflates
 * fragment_gallery_videos_layout when the parent returns no view, and internalFindViewById
 * searches that root. onViewCreated runs the parent setup first and then notifies viewHelper.
 */
package com.quaronia.live.editor.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.R;
import com.quaronia.ui.activity.RequirePermissions;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

@RequirePermissions({Manifest.permission.READ_EXTERNAL_STORAGE})
public final class VideosFragment_
  extends VideosFragment
  implements HasViews
{
  private View rootView;
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  
  public VideosFragment_() {}
  
  public static Builder builder()
  {
    return new Builder();
  }
  
  public final <T extends View> T internalFindViewById(int paramInt)
  {
    if (rootView == null) {
      return null;
    }
    return rootView.findViewById(paramInt);
  }
  
  public final void onCreate(Bundle paramBundle)
  {
    // The notifier is swapped in for the duration of onCreate and restored afterwards; missing
    // keys leave the fields at their defaults, zero for a fresh instance.
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(viewHelper);
    Object localObject = getArguments();
    if (localObject != null)
    {
      if (((Bundle)localObject).containsKey("minTimes")) {
        minTimes = ((Bundle)localObject).getLong("minTimes");
      }
      if (((Bundle)localObject).containsKey("maxTimes")) {
        maxTimes = ((Bundle)localObject).getLong("maxTimes");
      }
      // The size limit travels under the key "size", not "maxSize", matching setMaxSize below.
      if (((Bundle)localObject).containsKey("size")) {
        maxSize = ((Bundle)localObject).getLong("size");
      }
    }
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
  }
  
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    rootView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    if (rootView == null) {
      rootView = paramLayoutInflater.inflate(R.layout.fragment_gallery_videos_layout, paramViewGroup, false);
    }
    return rootView;
  }
  
  public final void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    viewHelper.notifyViewChanged(this);
  }
  
  public static final class Builder
    extends FragmentBuilder
  {
    public final Object build()
    {
      return createFragment();
    }
    
    public final VideosFragment createFragment()
    {
      // The builder's shared args bundle is attached to the new instance, so the limits must be
      // set before this call.
      VideosFragment_ localVideosFragment_ = new VideosFragment_();
      localVideosFragment_.setArguments(args);
      return localVideosFragment_;
    }
    
    public final Builder setMaxSize(long paramLong)
    {
      args.putLong("size", paramLong);
      return this;
    }
    
    public final Builder setMaxTimes(long paramLong)
    {
      args.putLong("maxTimes", paramLong);
      return this;
    }
    
    public final Builder setMinTimes(long paramLong)
    {
      args.putLong("minTimes", paramLong);
      return this;
    }

    /**
     * Writes the same keys as setMaxTimes and setMinTimes, so either form can be used and the
     * later call wins.
     */
    public VideosFragment_.Builder maxTimes(long maxTimes)
    {
        args.putLong("maxTimes", maxTimes);
        return this;
    }

    public VideosFragment_.Builder minTimes(long minTimes)
    {
        args.putLong("minTimes", minTimes);
        return this;
    }
  }
}
