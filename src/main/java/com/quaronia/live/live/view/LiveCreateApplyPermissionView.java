/*
 * Full-screen white panel that shows the state of a permission application through an action text
 * and a message text. Tapping the close button posts CloseLiveCreateEvent on the default EventBus.
 * setPermissionStatus maps a status string onto one of the display states, and it relies on the
 * injected views, so it has to be called after they are bound.
 */
package com.quaronia.live.live.view;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.live.event.CloseLiveCreateEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.OnViewClickListener;
import org.greenrobot.eventbus.EventBus;

@EViewGroup
public class LiveCreateApplyPermissionView extends RelativeLayout {

    @ViewById
    protected TextView actionText;

    @ViewById
    protected TextView messageText;

    @ViewById
    protected ImageView closeButton;

    OnPermissionClickListener permissionListener;

    public void setPermissonClickListener(OnPermissionClickListener listener) {
        permissionListener = listener;
    }

    public LiveCreateApplyPermissionView(Context context) {
        super(context);
    }

    public LiveCreateApplyPermissionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveCreateApplyPermissionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnPermissionClickListener {
        void onClick();
    }

    @SuppressLint("CheckResult")
    @AfterViews
    protected final void setupViews() {
        // Replaces any layout params taken from XML with match-parent ones for a RelativeLayout
        // parent.
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        setBackgroundColor(getResources().getColor(R.color.white));

        closeButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                EventBus.getDefault().post(new CloseLiveCreateEvent());
            }
        });
    }

    /**
     * status must not be null, since switching on a null String throws NullPointerException.
     * "success" and unknown values leave the views as they are.
     */
    public final void setPermissionStatus(final String status, @Nullable final String message) {
        switch (status) {
            case "no":
                resetPermissionState();
                break;
            case "success":
                break;
            case "failure":
                setPermissionRefuse(message);
                break;
            case "wait":
                setPermissionAudit(message);
                break;
            default:
                break;
        }

    }

    private void setPermissionRefuse(final String message) {
        // INVISIBLE rather than GONE keeps the action's space in the layout while it is hidden and
        // disabled; its text and background stay from the previous state.
        actionText.setVisibility(View.INVISIBLE);
        actionText.setEnabled(false);

        messageText.setVisibility(View.VISIBLE);
        messageText.setText(message);
    }

    /**
     * Left visible but disabled so the grey audit label stays on screen; unlike the refused state,
     * it replaces both the text and the background.
     */
    private void setPermissionAudit(final String message) {
        actionText.setEnabled(false);
        actionText.setVisibility(View.VISIBLE);
        actionText.setText(getResources().getString(R.string.live_apply_permission_audit));
        actionText.setBackgroundResource(R.drawable.background_round_grey_corner_4dp);

        messageText.setVisibility(View.VISIBLE);
        messageText.setText(message);
    }

    /**
     * Only this state enables the action, and it hides the message with GONE so the message's
     * space collapses.
     */
    private void resetPermissionState() {
        actionText.setEnabled(true);
        actionText.setVisibility(View.VISIBLE);
        actionText.setText(getResources().getString(R.string.live_apply_permission));
        actionText.setBackgroundResource(R.drawable.background_round_orange_normal);

        messageText.setVisibility(View.GONE);
    }

}
