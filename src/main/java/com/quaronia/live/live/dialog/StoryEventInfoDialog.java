/*
 * Shows an info popup with optional title, text and image, passed in through arguments by
 * newInstance and read back in onCreate. initViews3 binds the views and the dismiss button, and
 * onViewCreated then shows each part only when its value is present.
 */
package com.quaronia.live.live.dialog;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;

import unnamed.ViewHolder;
import unnamed.OnViewClickListener;
import unnamed.DensityUtils;

public class StoryEventInfoDialog extends BaseDialogFragment {
    public static final String TAG = StoryEventInfoDialog.class.getSimpleName();
    public TextView titleView;
    public TextView contentView;
    public RemoteDraweeView imageView;

    public String title;
    public String content;
    public String imageUrl;

    public static StoryEventInfoDialog newInstance(String title, String content, String imgUrl) {
        Bundle args = new Bundle();
        StoryEventInfoDialog fragment = new StoryEventInfoDialog();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("imgUrl", imgUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 40dp margins on both sides, closable by an outside tap, with the background dimmed to
        // 0.6.
        setMarginLeft(DensityUtils.dp2px(40f)).setMarginRight(DensityUtils.dp2px(40f))
        .setOutCancel(true).setDimAmount(0.6f);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            content = getArguments().getString("content");
            imageUrl = getArguments().getString("imgUrl");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each part is hidden when its value is null or empty, so a missing title or text leaves
        // no blank gap.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        } else {
            contentView.setVisibility(View.GONE);
        }
        // The URL is parsed into a Uri only when present; an empty one hides the image.
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setUri(Uri.parse(imageUrl));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_story_event_info;
    }

    @Override
    public void initViews3(@NonNull ViewHolder builder, @NonNull BaseDialogFragment dialog) {
        titleView = builder.findView(R.id.tv_title);
        contentView = builder.findView(R.id.tv_content);
        imageView = builder.findView(R.id.riv_img);
        // The confirm button just dismisses the popup; it reports no result.
        builder.setOnClickListener(R.id.tv_know, new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                dismissAllowingStateLoss();
            }
        });
    }
}
