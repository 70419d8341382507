/*
 * A share card that shows a title, a name, a subtitle, a QR code for the share link and a poster
 * image, then tells OnLoadDataListener whether the poster loaded. The @ViewById fields stay null
 * until the layout is bound, so setData and setUserPic must not run before that. The QR code is
 * encoded synchronously inside setData. The poster arrives later in a BitmapLoader callback, and
 * each callback reports exactly one of onSuccess or onFailure.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.share.enumerable.ShareRequest;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.BitmapLoader;
import unnamed.DensityUtils;
import unnamed.QrCodeEncoder;

@EViewGroup
public class ShareLiveView extends RelativeLayout {
    @ViewById
    ImageView userAvatar;

    @ViewById
    ImageView posterImage;

    @ViewById
    ImageView qrCodeImage;

    @ViewById
    TextView titleText;

    @ViewById
    TextView footerText;

    @ViewById
    TextView nameText;

    @ViewById
    TextView subtitleText;

    private Bitmap qrBitmap;

    public ShareLiveView(Context context) {
        super(context);
    }

    public ShareLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The load callback reads this field when it fires, so a listener set after that moment hears
     * nothing about that load.
     */
    OnLoadDataListener loadListener;

    public void setOnLoadDataListener(OnLoadDataListener listener) {
        loadListener = listener;
    }

    public interface OnLoadDataListener {
        public void onSuccess();
        public void onFailure(Exception ex);
    }

    public void setUserPic(Bitmap userPic) {
        userAvatar.setImageBitmap(userPic);
    }

    public void setData(final ShareRequest request) {
        // A null field is shown as an empty string, so text left from an earlier request is always
        // overwritten.
        titleText.setText(request.title == null ? "" : request.title);
        nameText.setText(request.name == null ? "" : request.name);
        subtitleText.setText(request.subtitle == null ? "" : request.subtitle);

        // When shareUrl is null the fixed placeholder link is encoded instead, so the card always
        // gets a QR code; qrBitmap holds the result.
        qrBitmap = QrCodeEncoder.getInstance().encode(request.shareUrl == null ? "http://share-link.example" : request.shareUrl);
        qrCodeImage.setImageBitmap(qrBitmap);

        // The poster is requested at 35dp by 35dp, converted to pixels. imageUrl goes straight
        // into Uri.parse, so it must be set.
        BitmapLoader.loadBitmap(getContext(), Uri.parse(request.imageUrl), DensityUtils.dp2px(35.0f),
                DensityUtils.dp2px(35.0f), bitmap -> {
            // A null bitmap leaves the previous poster on screen and is reported as a failure.
            if (bitmap != null) {
                posterImage.setImageBitmap(bitmap);
            }
            if (loadListener != null) {
                if (bitmap == null) {
                    loadListener.onFailure(new Exception("bitmap is null"));
                } else {
                    loadListener.onSuccess();
                }
            }
        });
    }
}
