/*
 * Lays out one video view per user in a RecyclerView, switching between a single full-width column
 * and a two-column grid by user count. addView wraps the caller's video view in a black
 * RelativeLayout, stores it in viewMap under its user, appends the user to users and displayUsers,
 * recomputes sizes and inserts the item. The adapter never builds video views itself; at bind time
 * it moves the user's stored container out of any previous parent into the holder's container.
 * View type equals position, and the item id mixes the user with the identity of its container.
 */
package com.quaronia.live.live.manager;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DensityUtils;
import unnamed.ViewItemAnimator;

public class LiveViewManager<User> {
    private static final String TAG = "LiveViewManager";

    public LiveViewManager(RecyclerView recyclerView, int videoViewHeight) {
        fixedHeight = videoViewHeight;
        this.recyclerView = recyclerView;
        // Must follow the two assignments above: the adapter constructor calls updateLayout, which
        // reads fixedHeight and sets a layout manager on recyclerView.
        adapter = new MainVideoViewAdapter();
        adapter.setHasStableIds(true);
        this.recyclerView.setItemAnimator(new ViewItemAnimator());
        this.recyclerView.setAdapter(adapter);
        inflater = (LayoutInflater) NiceApplication.getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * users gives the adapter's item order, and addView checks displayUsers to skip duplicates.
     */
    public ArrayList<User> users = new ArrayList<>();
    public ArrayList<User> displayUsers = new ArrayList<>();
    /**
     * Values are the black containers built in addView, not the raw video views; those containers
     * are what get moved into list items.
     */
    public HashMap<User, View> viewMap = new HashMap<>(4);
    private LayoutInflater inflater;
    private RecyclerView recyclerView;
    public MainVideoViewAdapter adapter;

    private int fixedHeight;

    /**
     * user records which user the holder last showed so a change can clear the old content;
     * itemView hides ViewHolder's own itemView field and holds the user's container from viewMap.
     */
    final class VideoViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        User user;
        View itemView;

        public VideoViewHolder(View v) {
            super(v);
            container = (RelativeLayout)v;
        }
    }

    public class MainVideoViewAdapter extends RecyclerView.Adapter<VideoViewHolder> {
        public MainVideoViewAdapter() {
            updateLayout();
            setHasStableIds(true);
        }

        protected int itemWidth;
        protected int itemHeight;
        protected int screenWidth;

        {
            // The instance initializer runs before the constructor body, so screenWidth is ready
            // when the constructor calls updateLayout.
            screenWidth = DensityUtils.getScreenWidth();
        }

        /**
         * Sizes the items by user count: two columns for several users, one full-width item otherwise.
         */
        public final void updateLayout() {
            int userNum = users.size();

            int rowItemNum;
            if (userNum >= 2) {
                rowItemNum = 2;
            } else {
                rowItemNum = 1;
            }

            // Example: a screen width of 1080 with three users gives itemWidth 540 and itemHeight
            // 540 / 2 * 3 = 810; with zero or one user the width is 1080 and the height is
            // fixedHeight.
            itemWidth = screenWidth / rowItemNum;

            if (userNum >= 2) {
                itemHeight = (int) (itemWidth/2f*3f);
                String.valueOf(itemHeight);
            } else {
                itemHeight = fixedHeight;
            }

            // A fresh layout manager is installed on every call, and addView calls this method
            // each time.
            if (userNum <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(NiceApplication.getApplication()));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(NiceApplication.getApplication(), 2));
            }
        }

        @NonNull
        @Override
        public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            final String desc = String.format("onCreateViewHolder viewType: %s", viewType);
            RelativeLayout container = (RelativeLayout) inflater.inflate(R.layout.video_view_recycle_item, viewGroup, false);
            VideoViewHolder holder = new VideoViewHolder(container);

            // The size is set from the current itemWidth and itemHeight when the holder is
            // created; onBindViewHolder later replaces the width with MATCH_PARENT.
            holder.container.getLayoutParams().width = itemWidth;
            holder.container.getLayoutParams().height = itemHeight;

            // viewType equals the position, so this picks the user at that position, and holders
            // are pooled per position.
            holder.user = users.get(viewType);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull VideoViewHolder holder, final int position) {
            final String desc = String.format("onBindViewHolder position: %s", position);

            final User user = users.get(position);
            // This is a reference comparison; a holder that last showed another user drops that
            // user's content before taking the new one.
            if (holder.user != user) {
                holder.user = user;
                holder.container.removeAllViews();
            }

            // Relies on viewMap having an entry for every user in users, which addView keeps by
            // adding to both together.
            holder.itemView = viewMap.get(user);

            View videoView = holder.itemView.findViewById(R.id.view_ws_surface_view);
            // Only an empty container receives the view, so binding the same user again does not
            // add it twice.
            if (holder.container.getChildCount() == 0) {
                // A View can have only one parent, so the container is first detached from the
                // list item that held it; the cast assumes that parent is a RelativeLayout.
                ViewParent parent = holder.itemView.getParent();
                if (parent != null) {
                    RelativeLayout itemLayout = (RelativeLayout) holder.itemView.getParent();
                    itemLayout.removeView(holder.itemView);
                }
                // Clears the media-overlay z-order flag so this surface is not placed above
                // another surface view in the window.
                if (videoView instanceof SurfaceView) {
                    ((SurfaceView) videoView).setZOrderMediaOverlay(false);
                }
                // addView gives the video view this id and puts it in a RelativeLayout, which is
                // what makes the lookup above and this cast work.
                RelativeLayout.LayoutParams vp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                vp.width = itemWidth;
                vp.height = itemHeight;
                videoView.setLayoutParams(vp);

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.container.addView(holder.itemView, lp);
            }


            // A new listener replaces the previous one on each bind.
            holder.container.setOnClickListener((view) -> onItemClick(position, view));

            // The width is reset to MATCH_PARENT so the item fills its grid column or the whole
            // row, while the height follows the current itemHeight.
            ViewGroup.LayoutParams lp = holder.container.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = itemHeight;
            holder.container.setLayoutParams(lp);
        }

        private void onItemClick(int position, View view) {
            User userId = users.get(position);
            String desc = String.format("switch view userId = %s", userId);
        }

        @Override
        public int getItemCount() {
            return users.size();
        }


        public User getItem(int position) {
            return users.get(position);
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }


        @Override
        public long getItemId(int position) {
            // The id is the hashCode of user.toString() followed by the container's identity hash,
            // for example "u1" and 12345 giving the string "u112345", so a user whose container is
            // replaced gets a new id.
            User user = users.get(position);
            View view = viewMap.get(user);
            String tag = user.toString() + System.identityHashCode(view);
            return tag.hashCode();
        }
    }

    public final void addView(final User userId, final View videoView) {
        // A user who is already shown is ignored, so adding the same user twice keeps the first
        // video view.
        if (displayUsers.contains(userId)) {
            return;
        }
        // The new item's position is the size before the append.
        int latestPosition = users.size();
        users.add(userId);
        displayUsers.add(userId);

        RelativeLayout container = new RelativeLayout(videoView.getContext());
        // The opaque black background fills the space around the video view, which is wrapped and
        // centered.
        container.setBackgroundColor(0xFF000000);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // This id lets onBindViewHolder find the video view inside the container and resize it.
        videoView.setId(R.id.view_ws_surface_view);

        container.addView(videoView, lp);

        viewMap.put(userId, container);

        // updateLayout runs before notifyItemInserted so the new holder is created with sizes for
        // the new count; adding the second user switches the list to the two-column grid.
        adapter.updateLayout();
        adapter.notifyItemInserted(latestPosition);
    }
}
