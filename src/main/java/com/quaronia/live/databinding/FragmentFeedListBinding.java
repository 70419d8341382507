/*
 * Binds the fragment_feed_list layout, whose root must be a FrameLayout, to typed final fields.
 * inflate creates the views and calls bind. bind looks up ten views in a nested chain that reports
 * the first missing ID through i, then four more that each throw at once with their own ID. It
 * finally passes everything, root first, to the constructor.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quaronia.live.R;
import com.quaronia.live.main.home.views.FeedViewPager2ContainerView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class FragmentFeedListBinding implements ViewBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final FeedViewPager2ContainerView feedPager;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final MaterialHeader header;
    /**
     * Bound from R.id.image_view. It is third in the lookup chain, before frame_container.
     */
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Bound from R.id.relative_layout, not from an ID matching the field name.
     */
    @NonNull
    public final RelativeLayout relativeContainer;
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Typed as TextView though named like a button, so the btn_login entry only needs to be a
     * TextView or a subclass.
     */
    @NonNull
    public final TextView btnLogin;

    @NonNull
    public final FrameLayout liveLayout;

    @NonNull
    public final FrameLayout loginLayout;

    @NonNull
    public final TextView tvLiveCount;

    /**
     * Parameters follow lookup order: imageView2 comes before frameLayout2, unlike the field
     * declarations. The call at the end of bind must keep this order. Nothing is checked here.
     */
    public FragmentFeedListBinding(@NonNull FrameLayout frameLayout, @NonNull Button button2, @NonNull FeedViewPager2ContainerView feedViewPager2ContainerView, @NonNull ImageView imageView2, @NonNull FrameLayout frameLayout2, @NonNull RelativeLayout relativeLayout, @NonNull MaterialHeader materialHeader, @NonNull RecyclerView recyclerView2, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView textView2, @NonNull ViewPager2 viewPager2, @NonNull TextView btnLogin, @NonNull FrameLayout liveLayout, @NonNull FrameLayout loginLayout, @NonNull TextView tvLiveCount) {
        this.rootView = frameLayout;
        this.button = button2;
        this.feedPager = feedViewPager2ContainerView;
        this.imageView = imageView2;
        this.frameContainer = frameLayout2;
        this.relativeContainer = relativeLayout;
        this.header = materialHeader;
        this.recyclerView = recyclerView2;
        this.refreshLayout = smartRefreshLayout;
        this.textView = textView2;
        this.viewPager = viewPager2;
        this.btnLogin = btnLogin;
        this.liveLayout = liveLayout;
        this.loginLayout = loginLayout;
        this.tvLiveCount = tvLiveCount;
    }


    /**
     * Passes no parent, so the root is returned detached and without container layout params.
     */
    @NonNull
    public static FragmentFeedListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params here. When attachToParent is true, parent
        // must be non-null for the addView that follows.
        View root = inflater.inflate(R.layout.fragment_feed_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FragmentFeedListBinding bind(@NonNull View view) {
        // i starts at button and moves to each next ID before its lookup. The final throw
        // therefore names the first missing view in lookup order.
        int i = R.id.button;
        Button button = ViewBindings.findChildViewById(view, R.id.button);
        if (button != null) {
            i = R.id.feed_pager;
            FeedViewPager2ContainerView feedPager = ViewBindings.findChildViewById(view, R.id.feed_pager);
            if (feedPager != null) {
                i = R.id.image_view;
                ImageView imageView = ViewBindings.findChildViewById(view, R.id.image_view);
                if (imageView != null) {
                    i = R.id.frame_container;
                    FrameLayout frameContainer = ViewBindings.findChildViewById(view, R.id.frame_container);
                    if (frameContainer != null) {
                        i = R.id.relative_layout;
                        // The ID is relative_layout, while the local and the field are named
                        // relativeContainer.
                        RelativeLayout relativeContainer = ViewBindings.findChildViewById(view, R.id.relative_layout);
                        if (relativeContainer != null) {
                            i = R.id.header;
                            MaterialHeader header = ViewBindings.findChildViewById(view, R.id.header);
                            if (header != null) {
                                i = R.id.recycler_view;
                                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view);
                                if (recyclerView != null) {
                                    i = R.id.refresh_layout;
                                    SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, R.id.refresh_layout);
                                    if (refreshLayout != null) {
                                        i = R.id.text_view;
                                        TextView textView = ViewBindings.findChildViewById(view, R.id.text_view);
                                        if (textView != null) {
                                            i = R.id.view_pager;
                                            ViewPager2 viewPager = ViewBindings.findChildViewById(view, R.id.view_pager);
                                            if (viewPager != null) {
                                                // From btn_login on, i is no longer updated. Each of
                                                // the four remaining checks throws with its own
                                                // resource name.
                                                TextView btnLogin = ViewBindings.findChildViewById(view, R.id.btn_login);
                                                if (btnLogin == null) {
                                                    throw new NullPointerException("Missing required view with ID: "
                                                            .concat(view.getResources().getResourceName(R.id.btn_login)));
                                                }
                                                FrameLayout liveLayout = ViewBindings.findChildViewById(view, R.id.live_layout);
                                                if (liveLayout == null) {
                                                    throw new NullPointerException("Missing required view with ID: "
                                                            .concat(view.getResources().getResourceName(R.id.live_layout)));
                                                }
                                                FrameLayout loginLayout = ViewBindings.findChildViewById(view, R.id.login_layout);
                                                if (loginLayout == null) {
                                                    throw new NullPointerException("Missing required view with ID: "
                                                            .concat(view.getResources().getResourceName(R.id.login_layout)));
                                                }
                                                TextView tvLiveCount = ViewBindings.findChildViewById(view, R.id.tv_live_count);
                                                if (tvLiveCount == null) {
                                                    throw new NullPointerException("Missing required view with ID: "
                                                            .concat(view.getResources().getResourceName(R.id.tv_live_count)));
                                                }
                                                // The cast needs a FrameLayout root. The arguments
                                                // follow the constructor's parameter order.
                                                return new FragmentFeedListBinding((FrameLayout) view, button, feedPager, imageView, frameContainer, relativeContainer, header, recyclerView, refreshLayout, textView, viewPager, btnLogin, liveLayout, loginLayout, tvLiveCount);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if header is missing, i holds R.id.header and the message ends with that
        // entry's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        // The same object bind cast from its argument.
        return this.rootView;
    }
}
