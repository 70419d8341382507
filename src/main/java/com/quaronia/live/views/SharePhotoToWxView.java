/*
 * A photo share card that fills in text, an optional image-count label and a QR code, then loads
 * two images one after the other before reporting to OnLoadDataListener. setData starts the poster
 * load. onPosterLoaded shows the poster and starts the icon load. onQrCodeLoaded shows the icon
 * and reports success. A null bitmap at either step reports failure and ends the chain, so each
 * chain reports at most one outcome. The QR bitmap encoded from the share link goes into
 * avatarImage, while qrCodeImage receives the icon loaded from iconUrl.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.BitmapLoader;
import unnamed.DensityUtils;
import unnamed.QrCodeEncoder;

@EViewGroup
public class SharePhotoToWxView extends RelativeLayout {

    public static final String TAG = SharePhotoToWxView.class.getSimpleName();

    @ViewById
    ImageView userAvatar;

    @ViewById
    ImageView posterImage;

    @ViewById
    ImageView qrCodeImage;

    @ViewById
    TextView titleText;

    @ViewById
    TextView nameText;

    @ViewById
    TextView subtitleText;

    @ViewById
    TextView countText;

    @ViewById
    ImageView avatarImage;

    private Bitmap qrBitmap;

    public SharePhotoToWxView(Context context) {
        super(context);
    }

    public SharePhotoToWxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Read inside each load callback, so only a listener set before the callback fires is
     * notified.
     */
    OnLoadDataListener loadListener;

    public void setOnLoadDataListener(OnLoadDataListener listener) {
        loadListener = listener;
    }

    public interface OnLoadDataListener {
        public void onSuccess();
        public void onFailure(Exception ex);
    }

    public void setData(final ShareRequest request) {
        titleText.setText(request.title == null ? "" : request.title);
        nameText.setText(request.name == null ? "" : request.name);
        subtitleText.setText(request.subtitle == null ? "" : request.subtitle);

        qrBitmap = QrCodeEncoder.getInstance().encode(request.shareUrl == null ? "http://share-link.example" : request.shareUrl);
        // The encoded link is shown in avatarImage; qrCodeImage is filled later from
        // request.iconUrl.
        avatarImage.setImageBitmap(qrBitmap);

        // The label only shows for two or more images, and INVISIBLE keeps its space in the
        // layout. For example, imageCount 3 shows "3" followed by the image_count_unit string.
        if (request.imageCount > 1) {
            countText.setVisibility(View.VISIBLE);
            countText.setText(request.imageCount + getResources().getString(R.string.image_count_unit));
        } else {
            countText.setVisibility(View.INVISIBLE);
        }

        // Both loads target 35dp squares. imageUrl here, and iconUrl later, go straight into
        // Uri.parse.
        BitmapLoader.loadBitmap(getContext(), Uri.parse(request.imageUrl), DensityUtils.dp2px(35.0f),
                DensityUtils.dp2px(35.0f), bitmap -> onPosterLoaded(request, bitmap));
    }

    private void onPosterLoaded(ShareRequest request, Bitmap bitmap) {
        // A missing poster stops the chain before the icon is requested, so onSuccess cannot
        // follow that failure.
        if (bitmap == null) {
            if (loadListener != null) {
                loadListener.onFailure(new Exception("bitmap is null"));
            }
            return;
        }
        posterImage.setImageBitmap(bitmap);
        // The icon is requested only after the poster is set, so onSuccess means both images are
        // in place.
        BitmapLoader.loadBitmap(getContext(), Uri.parse(request.iconUrl), DensityUtils.dp2px(35.0f),
                DensityUtils.dp2px(35.0f), iconBitmap -> onQrCodeLoaded(iconBitmap));
    }

    private void onQrCodeLoaded(Bitmap bitmap) {
        if (bitmap == null) {
            if (loadListener != null) {
                loadListener.onFailure(new Exception("bitmap is null"));
            }
            return;
        }
        qrCodeImage.setImageBitmap(bitmap);
        if (loadListener != null) {
            loadListener.onSuccess();
        }
    }
}
