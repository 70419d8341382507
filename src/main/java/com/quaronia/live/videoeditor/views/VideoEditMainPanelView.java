/*
 * Row of square entrance images for filter, stickers, music (with an original-sound overlay) and
 * slow/fast editing. After views are bound, initPanel reads a preference that decides whether the
 * music entrance counts. That choice sets the side padding and entrance count, which
 * layoutEntrances then uses to size the images and the gaps between them. Each image setter except
 * the music one loads only the first URL it receives. EntranceListener is stored for callers
 * through setChangeVideoEditMainPanelListener.
 */
package com.quaronia.live.videoeditor.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;
import unnamed.PreferenceUtils;

@EViewGroup
public class VideoEditMainPanelView extends RelativeLayout {

    /**
     * Upper bound on each entrance image's side, 62dp.
     */
    private static final int ENTRANCE_SIZE = DensityUtils.dpToPx(62);

    @ViewById
    protected RelativeLayout panelContainer;
    @ViewById
    protected RelativeLayout filterLayout;
    @ViewById
    protected RemoteDraweeView filterPic;
    @ViewById
    protected RelativeLayout stickerLayout;
    @ViewById
    protected RemoteDraweeView stickerPic;
    @ViewById
    protected RelativeLayout musicLayout;

    @ViewById
    protected RemoteDraweeView musicPic;

    @ViewById
    protected ImageView originalSoundMask;
    @ViewById
    protected ImageView originalSoundIcon;
    @ViewById
    protected RemoteDraweeView originalSoundPic;

    @ViewById
    protected RelativeLayout slowFastLayout;
    @ViewById
    protected RemoteDraweeView slowFastPic;

    private int horizontalPadding;

    private String filterPicUrl = null;
    private String stickerPicUrl = null;
    private String slowFastPicUrl = null;
    private String originalSoundPicUrl = null;

    private boolean musicTagEnabled;

    private int entranceCount = 4;

    public interface EntranceListener {
        void onOpenFilter();

        void onOpenStickers();

        void onOpenMusic();

        void onOpenSlowFast();
    }

    EntranceListener listener;

    public VideoEditMainPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hiding the original-sound overlay first also shows the music image. Only the string "yes",
     * in any case, enables the music entrance: that gives 4 entrances with 24dp padding, otherwise
     * 3 with 44dp.
     */
    @AfterViews
    protected final void initPanel() {
        setOriginalSoundMaskVisibility(GONE);
        musicTagEnabled = PreferenceUtils.getString("key_enable_music_tag", "no")
                .equalsIgnoreCase("yes");
        horizontalPadding = DensityUtils.dpToPx(musicTagEnabled ? 24 : 44);
        entranceCount = musicTagEnabled ? 4 : 3;
        panelContainer.setPadding(horizontalPadding, 0, horizontalPadding, 0);
    }


    /**
     * Must follow initPanel, since horizontalPadding and entranceCount come from it. entranceCount
     * is 3 or 4, so the n-1 divisors are nonzero.
     */
    public final void layoutEntrances(int panelHeight) {
        getLayoutParams().height = panelHeight;
        final int contentWidth = DensityUtils.screenWidth() - horizontalPadding * 2;
        final int spacing = DensityUtils.dpToPx(16);

        // Width per image after the 16dp gaps, capped at 62dp. At 1080 px wide with 3 px per dp
        // and 4 entrances: content is 936, and (936 - 144) / 4 = 198, capped to 186.
        final int picWidth = Math.min(
                (contentWidth - spacing * (entranceCount - 1)) / entranceCount,
                ENTRANCE_SIZE);

        // Height budget after the vertical margins and the space below the image. The image side
        // is the smaller of this and the width, which keeps it square.
        int maxPicHeight = panelHeight - DensityUtils.dpToPx(10) * 2
                - DensityUtils.dpToPxHeight(10) - DensityUtils.dpToPx(4);
        int realPicWidth = Math.min(picWidth, maxPicHeight);
        int realPicHeight = realPicWidth;

        // Spreads the leftover width evenly over the n-1 gaps; continuing the example, (1080 - 4 *
        // 186 - 144) / 3 = 64.
        int filterRight = (DensityUtils.screenWidth() - realPicWidth * entranceCount
                - horizontalPadding * 2)
                / (entranceCount - 1);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.setMargins(0, 0, filterRight, 0);
        filterLayout.setLayoutParams(param);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(realPicWidth, realPicHeight);
        filterPic.setLayoutParams(lp);

        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param2.setMargins(0, 0, filterRight, 0);
        stickerLayout.setLayoutParams(param2);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(realPicWidth, realPicHeight);
        stickerPic.setLayoutParams(lp2);

        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param3.setMargins(0, 0, filterRight, 0);
        musicLayout.setLayoutParams(param3);
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(realPicWidth, realPicHeight);
        musicPic.setLayoutParams(lp3);
        // The music image, original-sound image and original-sound icon share one params object,
        // so all three get the same size.
        originalSoundPic.setLayoutParams(lp3);
        originalSoundIcon.setLayoutParams(lp3);
        if (!musicTagEnabled) {
            musicLayout.setVisibility(GONE);
        } else {
            musicLayout.setVisibility(VISIBLE);
        }

        // slowFastLayout gets no right margin.
        LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        slowFastLayout.setLayoutParams(param4);
        RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(realPicWidth, realPicHeight);
        slowFastPic.setLayoutParams(lp4);

        requestLayout();
    }

    public void setFilterEntrancePic(String url) {
        //只有在第一次的时候进行加载，不再重新加载
        if (TextUtils.isEmpty(filterPicUrl)) {
            filterPic.setUri(Uri.parse(url));
            this.filterPicUrl = url;
        }
    }

    public void setStickerEntrancePic(String url) {
        if (TextUtils.isEmpty(stickerPicUrl)) {
            stickerPic.setUri(Uri.parse(url));
            this.stickerPicUrl = url;
        }
    }

    /**
     * Unlike the other setters, this one reloads on every call.
     */
    public void setMusicEntrancePic(String url) {
        musicPic.setUri(Uri.parse(url));
    }

    public void setOriginalSoundEntranceImg(String url) {
        if (TextUtils.isEmpty(originalSoundPicUrl)) {
            originalSoundPic.setUri(Uri.parse(url));
            this.originalSoundPicUrl = url;
        }
    }

    /**
     * VISIBLE shows the original-sound image and mask and hides the music image. Any other value
     * is applied to those two and shows the music image.
     */
    public void setOriginalSoundMaskVisibility(int visibility) {
        if (visibility == VISIBLE) {
            musicPic.setVisibility(GONE);
        } else {
            musicPic.setVisibility(VISIBLE);
        }
        originalSoundPic.setVisibility(visibility);
        originalSoundMask.setVisibility(visibility);
    }

    public void setSlowFastEntrancePic(String url) {
        if (TextUtils.isEmpty(slowFastPicUrl)) {
            slowFastPic.setUri(Uri.parse(url));
            this.slowFastPicUrl = url;
        }
    }

    public void setChangeVideoEditMainPanelListener(EntranceListener listener) {
        this.listener = listener;
    }
}
