/*
 * Renders one Live as a grid card with a cover, a title, a hot score, an optional tag, a type icon
 * and an optional remote thumbnail. Each constructor inflates the layout and caches the child
 * views. updateViews reads the bound item from the inherited data holder, keeps it in live and
 * fills every view. Cover clicks pass that stored Live to the listener, and imageLoadListener
 * resizes the thumbnail once its image arrives.
 */
package com.quaronia.live.main.live.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.live.data.Live;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.backends.pipeline.Fresco;
import unnamed.OnLiveClickListener;
import unnamed.OnViewClickListener;
import unnamed.DensityUtils;
import com.facebook.imagepipeline.image.ImageInfo;

public class LiveCardView extends BaseItemView {
    /**
     * Card width in pixels is the screen width minus 44 dp, halved: with a 1080 px screen and
     * dp2px(44) giving 132, it is (1080 - 132) / 2 = 474. It is computed once, when the class
     * loads, and it caps the thumbnail size.
     */
    private static final int cardSize = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(16 + 16 + 12)) / 2;

    private TextView tagView;
    private RemoteDraweeView coverView;
    private ImageView iconView;
    private TextView countView;
    private NiceEmojiTextView titleView;
    private SquareDraweeView thumbView;
    private OnLiveClickListener listener;
    /**
     * Set by updateViews and read by the cover click handler.
     */
    private Live live;
    public LiveCardView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates with this view as the parent, so the lookups below find the layout's children
        // inside the card.
        View container = View.inflate(context, R.layout.listitem_live, this);
        tagView = container.findViewById(R.id.tag);
        coverView = container.findViewById(R.id.cover);
        iconView = container.findViewById(R.id.iv_icon);
        countView = container.findViewById(R.id.tv_count);
        titleView = container.findViewById(R.id.title);
        thumbView = container.findViewById(R.id.iv_type_icon);
        int shadowSize = DensityUtils.dp2px(2);
        countView.setShadowLayer(1, shadowSize, 0, ContextCompat.getColor(getContext(), R.color.black));
        coverView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                // Both fields are read at click time, so the handler uses the Live from the latest
                // bind and does nothing until both a listener and an item exist.
                if(listener != null && live != null) {
                    listener.onLiveClick(live);
                }
            }
        });
    }

    public LiveCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public LiveCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setListener(OnLiveClickListener listener) {
        this.listener = listener;
    }

    /**
     * One listener is shared by every thumbnail load of this card. It sizes thumbView to the
     * image's own width and height, capping each at cardSize separately, so a 600 x 300 image with
     * cardSize 474 becomes 474 x 300. A null image info hides the thumbnail instead.
     */
    private final ControllerListener<ImageInfo> imageLoadListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            if (imageInfo == null) {
                if (null != thumbView) {
                    thumbView.setVisibility(View.GONE);
                }
                return;

            }

            ViewGroup.LayoutParams params = thumbView.getLayoutParams();
            params.width = Math.min(imageInfo.getWidth(), cardSize);
            params.height = Math.min(imageInfo.getHeight(), cardSize);
            thumbView.setLayoutParams(params);
        }
    };

    @Override
    public void updateViews() {
        // data comes from BaseItemView; a null or non-Live payload returns early and leaves the
        // previous content on screen.
        Object object = data.getData();
        if (object == null) {
            return;
        }
        if (!(object instanceof Live)) {
            return;
        }

        live = (Live) object;

        if (TextUtils.isEmpty(live.content)) {
            // 空文案的情况，需要展示用户名
            titleView.setText("");
            // With no user the title stays empty, so text from an earlier bind is cleared.
            if (live.user != null) {
                titleView.setText(live.user.name);
            }
        } else {
            titleView.setText(live.content);
        }

        coverView.setUri(Uri.parse(live.getPic()));

        // Scores above 100000 use w_hot_count with the score divided by 10000 as a float, so
        // 123456 is passed as 12.3456. A score of exactly 100000 still takes the plain branch.
        if (live.liveHotScore > 100000) {
            countView.setText(String.format(getContext().getString(R.string.w_hot_count), live.liveHotScore / 10000f));
        } else {
            countView.setText(String.format(getContext().getString(R.string.hot_count), live.liveHotScore));
        }
        if (TextUtils.isEmpty(live.recommendText)) {
            tagView.setVisibility(GONE);
            tagView.setText("");
        } else {
            tagView.setVisibility(VISIBLE);
            tagView.setText(live.recommendText);
        }
        int resId = getIconResId(Live.hasPlayback(live), live.liveType);
        iconView.setImageResource(resId);
        // Without an icon URL the thumbnail is hidden. Otherwise it is shown at once, and
        // imageLoadListener sets its final size later.
        if (TextUtils.isEmpty(live.liveIcon)) {
            thumbView.setVisibility(View.GONE);
        } else {
            thumbView.setVisibility(View.VISIBLE);
            DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(live.liveIcon)).setControllerListener(imageLoadListener).build();
            thumbView.setController(controller);
        }
    }


    /**
     * Playback takes precedence over liveType. The emptiness check comes before the switch because
     * switching on a null String throws NullPointerException; empty, living and unknown types all
     * get ic_live.
     */
    private int getIconResId(boolean canPlayBack, String liveType) {
        if (canPlayBack) {
            return R.drawable.ic_live_tape;
        }

        if (TextUtils.isEmpty(liveType)) {
            return R.drawable.ic_live;
        }

        switch (liveType) {
            case "living": // 正在直播
                return R.drawable.ic_live;
            case "multis":
                return R.drawable.ic_live_multi;
            case "pk":
                return R.drawable.ic_live_pk;
            case "link":
                return R.drawable.ic_live_link;
            case "shopping":
                return R.drawable.ic_live_shopping;
            case "concert":
                return R.drawable.ic_mulit_concert_entry;
            default:
                return R.drawable.ic_live;
        }
    }
}
