package com.quaronia.live.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * The blank page a notice list shows when it has nothing: a message, with the guide icon above it
 * when isShowGuide is set. Create it through NoticeNoResultFragment_.builder().
 */
@EFragment
public class NoticeNoResultFragment extends BaseFragment {

    @FragmentArg("isShowGuide")
    public boolean showIcon;

    @FragmentArg("text")
    public String message;

    /** The notice page this blank page stands for. */
    @FragmentArg("pageType")
    public int type;

    @ViewById(R.id.notice_text)
    public TextView titleView;

    @ViewById(R.id.notice_icon)
    public ImageView iconView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(R.layout.fragment_notice_no_result, inflater, container, savedInstanceState);
    }

    /**
     * Shows the message (the view is hidden when there is none) and the icon only when asked to.
     */
    @AfterViews
    public void initViews() {
        if (titleView != null) {
            if (TextUtils.isEmpty(message)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(message);
            }
        }
        if (iconView != null) {
            iconView.setVisibility(showIcon ? View.VISIBLE : View.GONE);
        }
    }
}
