package com.quaronia.live.views;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.xtoast.XToast;

/**
 * The floating activity entrance on the main screen: an XToast whose content shows the
 * entrance's image.
 */
public class MainXToast extends XToast<MainXToast> {

    public MainXToast(Activity activity) {
        super(activity);
    }

    /** Loads the image at url into the view with this id when it is an image view. */
    public MainXToast setImage(int viewId, String url) {
        View view = findViewById(viewId);
        if (view instanceof SimpleDraweeView && !TextUtils.isEmpty(url)) {
            ((SimpleDraweeView) view).setImageURI(Uri.parse(url));
        }
        return this;
    }
}
