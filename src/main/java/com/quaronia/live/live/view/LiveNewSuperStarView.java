/*
 * Layout that inflates live_super_new_star into itself and exposes setNum to show a string in its
 * tv_num text.
 */
package com.quaronia.live.live.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.live.R;

public class LiveNewSuperStarView extends LinearLayout {

    private TextView numView;

    public LiveNewSuperStarView(Context context) {
        super(context);
        initView(context);
    }

    public LiveNewSuperStarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveNewSuperStarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The four-argument superclass constructor exists only from API 21, hence the target
     * annotation; on older versions only the other constructors apply.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LiveNewSuperStarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Every constructor calls this, so numView is bound however the view is created. inflate with
     * this as root returns this view, so the lookup searches the freshly added children.
     */
    private void initView(Context context) {
        View rootView = inflate(context, R.layout.live_super_new_star, this);
        numView = (TextView) rootView.findViewById(R.id.tv_num);
    }

    public void setNum(String num) {
        // Requires initView to have run, which every constructor guarantees; the string is shown
        // as given.
        numView.setText(num);
    }
}
