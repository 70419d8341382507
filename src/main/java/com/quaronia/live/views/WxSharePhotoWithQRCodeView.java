/*
 * A share card that shows a photo, an optional current-user ID, a title, a description and a QR
 * code built from a share request. setData fills every part from the ShareRequest in one pass.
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
import com.quaronia.live.data.enumerable.Me;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.QrCodeGenerator;

/**
 * Fields marked ViewById are injected by the generated subclass and stay null until then, so
 * setData has to run after binding.
 */
@EViewGroup
public class WxSharePhotoWithQRCodeView extends RelativeLayout {

  private static final String TAG = WxSharePhotoWithQRCodeView.class
      .getSimpleName();

  @ViewById
  protected ImageView photoView;

  @ViewById
  protected TextView idText;

  @ViewById
  protected ImageView qrCodeView;

  @ViewById
  protected TextView titleText;

  @ViewById
  protected TextView descriptionText;
  
  @ViewById
  protected ImageView idIcon;

  private Bitmap qrBitmap;

  public WxSharePhotoWithQRCodeView(Context context) {
    super(context);
  }

  public WxSharePhotoWithQRCodeView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  
  public void setData(ShareRequest request) {
    // image is parsed with no null check, so the request must carry one.
    photoView.setImageURI(Uri.parse(request.image));
    // Hiding the ID hides both the text and its icon; otherwise the current user's uid is shown,
    // e.g. uid 42 becomes "ID: 42".
    if (!request.showUserId) {
      idText.setVisibility(View.GONE);
      idIcon.setVisibility(View.GONE);
    } else {
      long id = Me.getCurrentUser().uid;
      idText.setText("ID: " + id);
    }
    titleText.setText(request.text != null ? request.text : "");
    descriptionText.setText(request.description != null ? request.description : "");
    
    // A null URL falls back to a fixed address, so a QR code is always generated.
    String qrString = request.url != null ? request.url
        : "http://app.example";
    // The bitmap is kept in a field as well as shown, and each call replaces it.
    qrBitmap = QrCodeGenerator.getInstance().generateQrCode(qrString);
    qrCodeView.setImageBitmap(qrBitmap);
  }

}
