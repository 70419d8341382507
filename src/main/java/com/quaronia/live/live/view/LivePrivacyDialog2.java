/*
 * A full-width dialog pinned to the top of the screen, with no dimming, offers four privacy
 * options and reports the chosen LivePrivacy to a listener. setPrivacyData has to be called before
 * the dialog is created so onCreate can highlight the current choice. A click maps the view id to
 * an index from 0 to 3, selectOption recolors the four views and passes privacyList.get(index) to
 * the listener. The list order must match the four options.
 */
package com.quaronia.live.live.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaronia.live.live.data.LivePrivacy;
import com.quaronia.live.share.utils.WXShareHelper;
import com.quaronia.nicestory.R;

import java.util.List;

import unnamed.DensityUtils;

public class LivePrivacyDialog2 extends Dialog implements View.OnClickListener {

    private TextView publicView;
    private TextView fansView;
    private TextView friendsView;
    private TextView wxView;
    private List<LivePrivacy> privacyList;
    private LivePrivacy selectedPrivacy;
    private PrivacySelectListener listener;
    /**
     * Window y position; 0 means onCreate substitutes a default.
     */
    private int offsetY;

    public LivePrivacyDialog2(@NonNull Context context, int offsetY) {
        super(context);
        this.offsetY = offsetY;
    }

    /**
     * First greys all four views and then highlights the one at index. A negative index, such as
     * indexOf's -1, leaves all grey and notifies no one. For index 3 without WX installed, the
     * highlight stays but the listener is not called. The initial call from onCreate also fires
     * onSelected when a listener is already set.
     */
    private void selectOption(int index) {
        Resources res = getContext().getResources();
        int selectedTextColor = res.getColor(2131100065);
        int unselectedTextColor = res.getColor(2131100069);
        publicView.setTextColor(unselectedTextColor);
        fansView.setTextColor(unselectedTextColor);
        friendsView.setTextColor(unselectedTextColor);
        wxView.setTextColor(unselectedTextColor);
        switch (index){
            case 0:
                publicView.setTextColor(selectedTextColor);
                break;
            case 1:
                fansView.setTextColor(selectedTextColor);
                break;
            case 2:
                friendsView.setTextColor(selectedTextColor);
                break;
            case 3:
                wxView.setTextColor(selectedTextColor);
                break;
        }
        if(index >= 0 && listener != null) {
            if(index == 3 && !WXShareHelper.isWxInstalledWithToast(getContext()))
                return;
            // The index must be within privacyList, and entry i must be the privacy shown by
            // option i.
            listener.onSelected(privacyList.get(index));
        }
    }

    public void setPrivacyData(List<LivePrivacy> privacyList, LivePrivacy selected){
        this.privacyList = privacyList;
        this.selectedPrivacy = selected;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.public_privacy:
                selectOption(0);
                break;
            case R.id.fans_privacy:
                selectOption(1);
                break;
            case R.id.friends_privacy:
                selectOption(2);
                break;
            case R.id.wx_group_privacy:
                selectOption(3);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2131558637);
        // trick to remove dialog window background.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.TOP);
        // no dimming behind the dialog
        getWindow().setDimAmount(0);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DensityUtils.getScreenWidth();
        // The default is half the screen height minus 100 pixels, so a 1920-pixel-tall screen
        // gives 860.
        this.offsetY = this.offsetY == 0 ? DensityUtils.getScreenHeight()/2 - 100 : this.offsetY;
        lp.y = this.offsetY;
        getWindow().setAttributes(lp);

        publicView = (TextView) findViewById(R.id.public_privacy);
        publicView.setOnClickListener(this);
        fansView = (TextView) findViewById(R.id.fans_privacy);
        fansView.setOnClickListener(this);
        friendsView = (TextView) findViewById(R.id.friends_privacy);
        friendsView.setOnClickListener(this);
        wxView = (TextView) findViewById(R.id.wx_group_privacy);
        wxView.setOnClickListener(this);

        // Without both the list and the current choice, the dialog opens with no highlighted
        // option.
        if(selectedPrivacy != null && privacyList != null) {
            selectOption(privacyList.indexOf(selectedPrivacy));
        }
    }

    public void setListener(PrivacySelectListener listener) {
        this.listener = listener;
    }

    public static interface PrivacySelectListener {
        void onSelected(LivePrivacy option);
        void onCancel();
    }
}
