/*
 * Centered dialog with close and go-live buttons that shows a rank picture chosen by the integer
 * passed to newInstance. onCreate stores that integer in rank and logs a show event. onViewCreated
 * maps rank 1 and rank 2 to fixed image URIs and leaves the image view alone for any other value.
 * Tapping go-live logs an event, dismisses the dialog, then calls the listener if one is set.
 */
package com.quaronia.live.live.dialog;

import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.fragments.BaseDialogFragment;

import unnamed.ViewHolder;
import unnamed.Analytics;
import unnamed.OnViewClickListener;
import unnamed.DensityUtils;

public class LiveNewStarAnchorsDialog extends BaseDialogFragment {

    public static LiveNewStarAnchorsDialog newInstance(int nowNo1Times) {
        LiveNewStarAnchorsDialog fragment = new LiveNewStarAnchorsDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("nowNo1Times", nowNo1Times);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setOutCancel returns the dialog, so the margin setters chain onto it and leave 40dp on
        // each side.
        setOutCancel(true)
                .setmMarginLeft(DensityUtils.dp2px(40f))
                .setmMarginRight(DensityUtils.dp2px(40f));

        // Without arguments rank stays 0, which matches no case below, so no picture is set.
        if (getArguments() != null) {
            rank = getArguments().getInt("nowNo1Times");
        }
        // Logged in onCreate, so it fires once for each fragment instance created, including one
        // rebuilt by the system.
        Analytics.logEvent(getContext(), "show", null);
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialogFragment dialog) {
        holder.setOnClickListener(R.id.iv_close, new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                dismiss();
            }
        });
        holder.setOnClickListener(R.id.tv_ok, new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                Analytics.logEvent(getContext(), "start_live", null);
                // The listener runs after dismiss has been requested, so it receives no reference
                // to this dialog.
                dismiss();
                if (listener != null) {
                    listener.onGotoLiveClick();
                }
            }
        });
        // Bound here and used later by onViewCreated to show the rank picture.
        picImage = (RemoteDraweeView) holder.findView(R.id.pic_img);
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_live_new_star_anchor;
    }

    private RemoteDraweeView picImage;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Uri uri = null;
        // The rank images are loaded through "res" URIs holding a drawable resource id
        switch (rank) {
            case 1:
                uri = new Uri.Builder().scheme("res").path("2131231865").build();
                break;
            case 2:
                uri = new Uri.Builder().scheme("res").path("2131231866").build();
                break;
            default:
                break;
        }
        // For any rank other than 1 or 2 the image view keeps what the layout gives it.
        if (uri != null) {
            picImage.setUri(uri);
        }
    }

    private int rank;

    public GotoLiveListener listener;

    public interface GotoLiveListener {
        void onGotoLiveClick();
    }
}
