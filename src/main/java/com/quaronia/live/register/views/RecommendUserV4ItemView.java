/*
 * A recommended-user row with an avatar, name, private-account icon, relation text, checkbox and
 * up to four thumbnails of the user's shows, each with a video badge. setData stores the
 * RecommendFriend and calls bindFriend. bindFriend fills the text views and checkbox and then
 * bindShows. Any exception while binding is caught and printed, so one bad item does not abort the
 * list. A tap on the row toggles the checkbox, and callers observe the result through the listener
 * passed to setOnCheckedChangedListener.
 */
package com.quaronia.live.register.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.RecommendFriend;
import com.quaronia.live.views.ShowThumbnailFourView;
import com.quaronia.live.views.avatars.Avatar40View;
import com.quaronia.nicestory.R;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ItemListener;
import unnamed.OnImageChangeListener;
import unnamed.DensityUtils;
import unnamed.ShowType;
import unnamed.ScaleTypes;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * 用户推荐列表条目
 *
 */
@EViewGroup(2131559266)
public class RecommendUserV4ItemView extends RelativeLayout implements OnImageChangeListener {

    @ViewById(R.id.checkbox)
    public CheckBox checkBox;

    @ViewById(R.id.avatar)
    public Avatar40View avatar;

    @ViewById(R.id.name)
    public NiceEmojiTextView nameText;
    @ViewById(R.id.private_icon)
    public ImageView privateIcon;

    @ViewById(R.id.relation)
    public NiceEmojiTextView relationText;
    @ViewById(R.id.thumbnails)
    public ShowThumbnailFourView thumbnails;
    @ViewById(R.id.thumbnail1)
    public SquareDraweeView photoView1;
    @ViewById(R.id.thumbnail2)
    public SquareDraweeView photoView2;
    @ViewById(R.id.thumbnail3)
    public SquareDraweeView photoView3;
    @ViewById(R.id.thumbnail4)
    public SquareDraweeView photoView4;

    @ViewById(R.id.img_video_icon1)
    public ImageView badgeView1;
    @ViewById(R.id.img_video_icon2)
    public ImageView badgeView2;
    @ViewById(R.id.img_video_icon3)
    public ImageView badgeView3;
    @ViewById(R.id.img_video_icon4)
    public ImageView badgeView4;

    public WeakReference<Context> contextRef;
    public RecommendFriend data;

    /**
     * Both lists are built once, on the first bindShows, from the four bound fields and then
     * reused. Index i in photoViews and index i in badgeViews belong to the same thumbnail slot.
     */
    public List<RemoteDraweeView> photoViews;
    public List<ImageView> badgeViews;

    /** 持有监听器的弱引用。*/
    public WeakReference<ItemListener> listener;

    public RecommendUserV4ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
    }

    public final void bindFriend(RecommendFriend friend) {
        avatar.setData(friend.user);
        // Private accounts show the icon; all others hide it with GONE, so it takes no space.
        privateIcon.setVisibility(friend.user.privateAccount ? VISIBLE : GONE);
        nameText.setText(friend.user.name);
        relationText.setText(friend.getRelation());
        // If the state differs, this fires any checked-change listener already attached, so
        // callers see a change event during binding.
        setCheckBoxState(friend.isChecked);

        bindShows();
    }

    public void bindShows(){
        // No shows means the thumbnail strip is hidden and the photo views are left untouched.
        if (data.recShows == null || data.recShows.size() == 0) {
            if (thumbnails != null) {
                thumbnails.setVisibility(GONE);
            }
            return;
        }
        // thumbnails may be absent from the layout, so every use is null-checked.
        if (thumbnails != null) {
            thumbnails.setVisibility(VISIBLE);
            thumbnails.setmSpacing(DensityUtils.dipToPx(10.0f));
        }

        if (photoViews == null) {
            photoViews = Arrays.asList(photoView1, photoView2, photoView3, photoView4);
        }

        if(badgeViews==null){
            badgeViews = Arrays.asList(badgeView1, badgeView2, badgeView3, badgeView4);
        }

        // Each bind sets this view as the image listener and enables WebP on all four photo views,
        // including slots that will not be loaded.
        for (RemoteDraweeView photoView : photoViews) {
            photoView.setOnImageChangeListener(this);
            photoView.setWebPEnabled(true);
        }

        // 最多显示四张缩略图
        int showCount = Math.min(data.recShows.size(), 4);

        // showCount is capped at four. For example, 6 shows fill slots 0 to 3, while 2 shows fill
        // only slots 0 and 1.
        for (int i = 0; i < showCount; i++) {
            // Only the first image of each show is used. A show with an empty image list throws
            // here, setData catches it, and the remaining slots are not processed.
            loadImage(photoViews.get(i), data.recShows.get(i).images.get(0));

            // The badge in the same slot is shown for video shows and hidden for any other type.
            if(data.recShows.get(i).type == ShowType.VIDEO) {
                badgeViews.get(i).setVisibility(VISIBLE);
            } else {
                badgeViews.get(i).setVisibility(GONE);
            }
        }
    }

    public final void loadImage(RemoteDraweeView draweeView, final Image image) {
        // The first attempt uses border options; if it throws, the stack trace is printed and the
        // same URL is loaded without border options.
        try {
            // Options: a border only when the image has hasWhiteBorder set, border width taken
            // from imageRatio, no progressive rendering, and center-crop scaling.
            draweeView.setUriWithBorder(Uri.parse(image.pic210Url), new RemoteDraweeView.BorderOptions() {

                @Override
                public boolean hasBorder() {
                    return image.hasWhiteBorder;
                }

                @Override
                public float getBorderWidth() {
                    return image.imageRatio;
                }

                @Override
                public boolean isProgressiveRendering() {
                    return false;
                }

                @Override
                public ScaleTypes.Type getScaleType() {
                    return ScaleTypes.Type.CENTER_CROP;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            draweeView.setUri(Uri.parse(image.pic210Url));
        }
    }

    @Override
    public void onProgress(int index) {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(ImageInfo sizedImage) {

    }

    /**
     * Toggling fires the checkbox's change listener, so a row tap reaches whoever called
     * setOnCheckedChangedListener.
     */
    @Click(R.id.item)
    public void onItemClick(View view){
        checkBox.toggle();
    }

    public void setData(RecommendFriend item) {
        // A null item is ignored, and the previous data and views stay as they were.
        if (item == null) { return; }
        try {
            // data must be assigned before bindFriend because bindShows reads data.recShows rather
            // than its argument.
            data = item;
            bindFriend(item);
       }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RecommendFriend getData() {
        return data;
    }

    public void setCheckBoxState(boolean isChecked){
        checkBox.setChecked(isChecked);
    }

    /**
     * Only a weak reference is kept, so this view does not keep the listener alive.
     */
    public void setListener(ItemListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    /**
     * The checkbox holds one such listener, so this replaces any listener set earlier.
     */
    public void setOnCheckedChangedListener(CompoundButton.OnCheckedChangeListener listener){
        checkBox.setOnCheckedChangeListener(listener);
    }
}
