/*
 * Shows a full-screen, non-cancelable dialog built from one SpecialLive, with a remote image and a
 * pay label, and reports taps to an optional TicketPayListener. The close button notifies the
 * listener and then dismisses the dialog. The pay label only notifies the listener and leaves the
 * dialog open.
 */
package com.quaronia.live.live.dialog;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.live.data.SpecialLive;

public class LiveTicketPayDialog extends AppCompatDialog implements View.OnClickListener {
    public SpecialLive specialLive;
    public TicketPayListener listener;

    /**
     * specialLive is read in onCreate with no null check, so it must be non-null.
     */
    public LiveTicketPayDialog(Context context, @NonNull SpecialLive specialLive) {
        super(context);
        this.specialLive = specialLive;
    }

    @Override
    public void onClick(View v) {
        // The listener is optional: with none set, close still dismisses and pay does nothing.
        int id = v.getId();
        if (id == R.id.btn_close) {
            if (listener != null) {
                listener.onClose();
            }
            dismiss();
        } else if (id == R.id.ctv_pay) {
            if (listener != null && specialLive != null) {
                listener.onPay(specialLive);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, and turning off cancel leaves
        // the close button as this class's only way to dismiss.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(2131558628);

        RemoteDraweeView image = findViewById(R.id.image);
        AppCompatTextView ctvPay = findViewById(R.id.ctv_pay);
        AppCompatImageView btnClose = findViewById(R.id.btn_close);

        ctvPay.setText(specialLive.getContent());
        btnClose.setOnClickListener(this);
        ctvPay.setOnClickListener(this);

        image.setUri(Uri.parse(specialLive.getImage()));

        // A transparent background, match-parent size and zero dim make the layout fill the screen
        // with no frame and leave what is behind it undarkened.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setDimAmount(0.0f);
            window.setAttributes(attributes);
        }
    }

    /**
     * Can be set at any time, because onClick reads the field again on each tap.
     */
    public void setListener(TicketPayListener listener) {
        this.listener = listener;
    }

    public interface TicketPayListener {
        void onClose();

        void onPay(SpecialLive specialLive);
    }
}
