/*
 * Shows a tag's description with an optional avatar. onAttach reads three strings from the
 * arguments, onCreateView inflates a fixed layout, and initViews, run once the two views are
 * bound, pushes the avatar and text into them.
 */
package com.quaronia.live.tagdetail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.live.R;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.views.LinkAitTextView;
import com.quaronia.live.views.avatars.Avatar48View;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class TagDescFragmentV3 extends BaseFragment {
    public String tagName;
    public String tagDesc;
    public String avatarUri;
    @ViewById(R.id.asimg_avatar)
    public Avatar48View avatarView;
    @ViewById(R.id.tv_tag_desc)
    public LinkAitTextView descTextView;

    @AfterViews
    public void initViews(){
        // Any exception while filling the views is printed and swallowed, which leaves the views
        // as inflated.
        try{
            // A null or empty avatar URI leaves the avatar untouched; the description is set
            // either way.
            if(!TextUtils.isEmpty(avatarUri))
                avatarView.setImgAvatar(avatarUri);
            descTextView.setContentText(tagDesc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Arguments must be set before attach. Reading them here, ahead of view creation, means
        // the fields are ready when initViews runs.
        tagName = getArguments().getString("key_tag_info_name");
        tagDesc = getArguments().getString("key_tag_info_desc");
        avatarUri = getArguments().getString("key_tag_info_URI");
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateView(2131559086, inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
