/*
 * Subclass that wires FindFriendsFragment into its layout and views. onCreate registers the
 * instance with a private notifier, and onCreateView keeps the view the superclass returns or else
 * inflates fragment_find_friends. onViewCreated then fires the notifier, so onViewChanged runs
 * once the view tree exists. onViewChanged stores the layout's views in inherited fields, sends
 * four click targets to the shared onClick, and ends with setupViews. Instances are made through
 * the nested builder, which attaches its argument bundle, and the class carries the fine location
 * permission annotation.
 */
package com.quaronia.live.main.friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.live.R;
import com.quaronia.live.main.friends.views.FindFriendGuideView;
import com.quaronia.live.main.friends.views.FindFriendLoadingView;
import com.quaronia.live.main.friends.views.ImageClickScaleView;
import com.quaronia.live.main.friends.views.SwipeRecyclerView;
import com.quaronia.ui.activity.RequirePermissions;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@RequirePermissions(value = {"android.permission.ACCESS_FINE_LOCATION"})
public final class FindFriendsFragment_
  extends FindFriendsFragment
  implements HasViews, OnViewChangedListener
{
  // Root returned by onCreateView; it stays null before that, so lookups made earlier return null.
  private View fragmentView;
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
  
  @Override
  public final <T extends View> T internalFindViewById(int id)
  {
    if (fragmentView == null) {
      return null;
    }
    return fragmentView.findViewById(id);
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // Swapping in this fragment's notifier before super.onCreate makes the registration, and any
    // made during the superclass's onCreate, land on viewChangedNotifier; restoring the previous
    // one afterwards leaves any enclosing component's notifier as it was.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    fragmentView = super.onCreateView(inflater, container, savedInstanceState);
    // If the superclass supplies no view, the layout is inflated without attaching it, because the
    // fragment manager adds the returned view to container itself.
    if (fragmentView == null) {
      fragmentView = inflater.inflate(R.layout.fragment_find_friends, container, false);
    }
    return fragmentView;
  }
  
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Runs after super.onViewCreated and after fragmentView is set, so internalFindViewById inside
    // onViewChanged can reach the inflated views.
    viewChangedNotifier.notifyViewChanged(this);
  }
  
  public static FindFriendsFragmentBuilder builder() {
    return new FindFriendsFragmentBuilder();
  }
  
  public static final class FindFriendsFragmentBuilder
    extends FragmentBuilder
  {
    @Override
    public final Object build() {
      return createFragment();
    }
    
    public final FindFriendsFragment createFragment() {
      FindFriendsFragment_ fragment = new FindFriendsFragment_();
      // args is the builder's bundle, so any values put on the builder reach the fragment through
      // getArguments.
      fragment.setArguments(args);
      return fragment;
    }
  }
  
  @Override
  public final void onViewChanged(HasViews viewFinder)
  {
    // Each lookup returns null when the id is not in the view tree; the cast then stores null
    // instead of failing.
    a = ((RelativeLayout)viewFinder.internalFindViewById(R.id.rootView));
    b = ((SwipeRecyclerView)viewFinder.internalFindViewById(R.id.swipe_view));
    c = ((ImageClickScaleView)viewFinder.internalFindViewById(R.id.iv_unlike));
    d = ((ImageClickScaleView)viewFinder.internalFindViewById(R.id.iv_like));
    e = ((ImageView)viewFinder.internalFindViewById(R.id.iv_comment));
    f = ((RelativeLayout)viewFinder.internalFindViewById(R.id.rl_empty));
    g = ((RelativeLayout)viewFinder.internalFindViewById(R.id.rl_action_layout));
    h = ((FindFriendLoadingView)viewFinder.internalFindViewById(R.id.loading_layout));
    i = ((FindFriendGuideView)viewFinder.internalFindViewById(R.id.gudie_layout));
    j = ((ImageView)viewFinder.internalFindViewById(R.id.iv_guide));
    // These three views are not kept in fields; they only receive listeners and are skipped when
    // absent.
    View praiseButton = viewFinder.internalFindViewById(R.id.tv_praise);
    View filterButton = viewFinder.internalFindViewById(R.id.tv_filter);
    View reloadAllButton = viewFinder.internalFindViewById(R.id.tv_reload_all);
    if (praiseButton != null) {
      praiseButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          FindFriendsFragment_.this.onClick(view);
        }
      });
    }
    if (filterButton != null) {
      filterButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          FindFriendsFragment_.this.onClick(view);
        }
      });
    }
    if (e != null) {
      e.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          FindFriendsFragment_.this.onClick(view);
        }
      });
    }
    if (reloadAllButton != null) {
      reloadAllButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          FindFriendsFragment_.this.onClick(view);
        }
      });
    }
    // Runs last so setupViews sees every field assigned and every listener attached.
    setupViews();
  }
}
