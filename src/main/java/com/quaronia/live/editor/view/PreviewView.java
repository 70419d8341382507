/*
 * Shows one media item in a crop view, with a check box that toggles whether the item is selected.
 * setData stores the item, loads its URI into cropView, keeps the crop view invisible until the
 * image listener reports success, and draws the check box state. A failed load hides the check
 * box. A click asks CheckListener first and flips the selection only if that call does not throw.
 * initViews runs after the child views are bound.
 */
package com.quaronia.live.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mobile.auth.R;
import com.quaronia.live.data.enumerable.MediaData;
import com.quaronia.live.editor.view.crop.CropImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.OnImageChangeListener;
import unnamed.Logger;
import unnamed.DensityUtils;
import com.facebook.imagepipeline.image.ImageInfo;

@EViewGroup(2131559031)
public class PreviewView extends RelativeLayout {
    @ViewById(R.id.checkbox) public ImageView checkBox;
    @ViewById(2131362242) public RelativeLayout container;
    @ViewById(2131362835) public CropImageView cropView;

    public CheckListener listener;
    public MediaData data = null;
    public boolean selected = false;
    public boolean loaded;

    /**
     * Defaults until calculateTopMargin overwrites them; they are static, so every instance shares
     * them.
     */
    public static int screenWidth = 1080;
    public static int screenHeight = 1920;

    /**
     * The margin is 16 dp plus half the height left after taking 48 dp and a 4:3 area of the
     * screen width from the screen height. With 1080x1920 and dp2px giving 48 and 16, the 4:3
     * height is 1440, the rest is 1920-48-1440=432, and the margin is 216+16=232. Any exception
     * returns 15 dp.
     */
    public static int calculateTopMargin() {
        try {
            PreviewView.screenWidth = DensityUtils.getScreenWidth();
            PreviewView.screenHeight = DensityUtils.getScreenHeight();
            double _height = (PreviewView.screenHeight - DensityUtils.dp2px(48.0f) - ((int) ((((double) PreviewView.screenWidth) * 4.0d) / 3.0d))) / 2.0d;
            return (int) (DensityUtils.dp2px(16.0f) + _height);
        } catch (Exception exception) {
            exception.printStackTrace();
            return DensityUtils.dp2px(15.0f);
        }
    }

    public final OnImageChangeListener imageChangeListener = new OnImageChangeListener() {
        @Override
        public void onProgress(int i) {
        }

        @Override
        public void onSuccess(ImageInfo image) {
            // On success the item counts as loaded and the crop view hidden by setData is shown.
            loaded = true;
            cropView.setVisibility(VISIBLE);
        }

        @Override
        public void onFailure() {
            // On a failed load the check box is hidden, so the item cannot be selected.
            checkBox.setVisibility(GONE);
            loaded = false;
            Logger.d("PreviewView", "onImageLoadError  uri = " + data);
        }
    };

    public PreviewView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public boolean isLoaded() {
        return loaded;
    }

    @AfterViews
    public void initViews() {
        // Hidden until the first image load succeeds.
        cropView.setVisibility(INVISIBLE);
        cropView.setOnImageChangeListener(imageChangeListener);
        // If the layout params cannot be cast, the exception is printed and the check box keeps
        // its margin.
        try {
            ((LayoutParams) this.checkBox.getLayoutParams()).topMargin = PreviewView.calculateTopMargin();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Click({2131362178})
    public void onCheckClick() {
        // Without both a listener and an item the click has no effect.
        if (this.listener != null && this.data != null) {
            try {
                // The listener receives the new state before anything changes. If it throws,
                // selected, the item and the icon stay as they were, and onError gets the
                // exception.
                this.listener.onCheckChanged(this.data, !this.selected);
                this.selected = !this.selected;
                this.data.setSelect(this.selected);
                setChecked(this.selected);
            } catch (Exception exception) {
                this.listener.onError(exception);
            }
        }
    }

    private void setChecked(boolean z) {
        checkBox.setImageResource(z ? 2131231328 : 2131231240);
    }

    public void setListener(CheckListener checkListener) {
        listener = checkListener;
    }

    public void setData(MediaData mediaData) {
        data = mediaData;
        // Selection comes from the item itself, so a reused view shows that item's state. loaded
        // is set to true before the load finishes, and onFailure clears it.
        selected = data.isSelect();
        checkBox.setVisibility(VISIBLE);
        loaded = true;
        cropView.setVisibility(INVISIBLE);
        cropView.setImageURI(mediaData.getUri());
        setChecked(selected);
    }

    public interface CheckListener {
        /**
         * Throwing from this method stops the toggle.
         */
        void onCheckChanged(MediaData mediaData, boolean z) throws Exception;

        void onError(Exception exception);
    }
}
