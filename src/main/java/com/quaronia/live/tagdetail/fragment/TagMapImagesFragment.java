/*
 * Shows the shows of one PointInfo as a three-column grid of image views; tapping one opens a show
 * list at its position. The adapter is created in onCreate. setupRecyclerView runs once the
 * recycler view is bound: it configures the grid and spacing, attaches the adapter and fills it
 * from pointInfo.shows.
 */
package com.quaronia.live.tagdetail.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.fragments.ShowDetailFragmentType;
import com.quaronia.live.tagdetail.bean.PointInfo;
import com.quaronia.live.tagdetail.view.TagMapImageView;
import com.quaronia.live.tagdetail.view.TagMapImageView_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.PlaybackSourceType;
import unnamed.Router;
import com.quaronia.live.views.ViewWrapper;
import unnamed.ContextCallback;
import unnamed.DensityUtils;

@EFragment
public class TagMapImagesFragment
  extends BaseFragment
{
  public static final String TAG = "TagMapImagesFragment";
  /**
   * Filled from the pointInfo argument. It must be present, since setupRecyclerView reads its
   * shows.
   */
  @FragmentArg
  protected PointInfo pointInfo;
  private TagMapImagesAdapter adapter;
  @ViewById
  protected RecyclerView recyclerView;
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    adapter = new TagMapImagesAdapter();
  }
  
  public class TagMapImagesAdapter
  extends RecyclerViewAdapterBase
  {
    public TagMapImagesAdapter() {}
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
      // Every holder this adapter creates must be an ViewWrapper, or this cast fails.
      onBindViewHolder((ViewWrapper)holder, position);
    }
    
    @Override
    public void onBindViewHolder(final ViewWrapper binder, int position)
    {
      super.onBindViewHolder(binder, position);
      ((TagMapImageView)binder.view).setOnClickListener(new View.OnClickListener()
      {
        @Override
        public final void onClick(View v)
        {
          // The position is read at click time with getAdapterPosition, not captured at bind time,
          // so it follows later moves of the item. It is passed with the adapter's items to build
          // the show list uri.
          Router.routeUri(Router.buildShowListUri(getItems(), binder.getAdapterPosition(), PlaybackSourceType.NONE, ShowDetailFragmentType.NORMAL, null, null), new ContextCallback((Context)activityRef.get()));
        }
      });
    }
    
    @Override
    public final View onCreateItemView(ViewGroup parent, int viewType)
    {
      return TagMapImageView_.build((Context)activityRef.get());
    }
  }
  
  @AfterViews
  protected final void setupRecyclerView()
  {
    // 1.5 dp in pixels; the grid gets twice this as top padding.
    final int padding = DensityUtils.dp2px(1.5F);
    recyclerView.setLayoutManager(new GridLayoutManager((Context)activityRef.get(), 3));
    recyclerView.setPadding(0, padding * 2, 0, 0);
    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration()
    {
      @Override
      public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
      {
        // Items at positions 0, 3, 6 and 2, 5, 8 get only bottom spacing. Middle-column items (1,
        // 4, 7) get it on all four sides, which opens gaps between the columns. A view not yet
        // placed reports -1, and -1 % 3 is -1 in Java, so it reaches the return with no offsets.
        int column = parent.getChildLayoutPosition(view) % 3;
        if (column != 0)
        {
          if (column != 1)
          {
            if (column != 2) {
              return;
            }
            outRect.set(0, 0, 0, padding);
            return;
          }
          
          int space = padding;
          outRect.set(space, space, space, space);
          return;
        }
        outRect.set(0, 0, 0, padding);
      }
    });
    recyclerView.setAdapter(adapter);
    adapter.update(pointInfo.shows);
  }
}
