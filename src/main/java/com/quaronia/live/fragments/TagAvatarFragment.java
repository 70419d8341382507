/*
 * Lets the user place, flip, drag and delete brand tags on a square area over an avatar image,
 * then publish them. A tap on empty space stores the tap point in centerPoint and opens a brand
 * search panel; an AddTagEvent then adds a tag view at that point, and the view joins tagViews
 * once its TagAddedCallback.onEdit runs. tagViews is the shared state read by taps, long presses,
 * the drag listener, the event handlers and submitTags. Panels open in fragmentContainer as child
 * fragments and close through hideTagPanel. The title button turns each tag into a position
 * relative to CROP_SIZE and posts a TagAvatarEvent.
 */
package com.quaronia.live.fragments;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.ClassicTag;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.helpers.events.AddTagEvent;
import com.quaronia.live.helpers.events.TagAvatarEvent;
import com.quaronia.live.helpers.events.TagConnectBrandEvent;
import com.quaronia.live.helpers.events.TagContactEvent;
import com.quaronia.live.views.DragRelativeLayout;
import com.quaronia.live.views.RotateScaleLayout;
import com.quaronia.live.views.TagClassicEditView;
import com.quaronia.live.views.TagClassicLeftEditViewV2;
import com.quaronia.live.views.TagClassicRightEditViewV2;
import com.quaronia.live.views.TagEditView;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommonDialog;
import unnamed.DensityUtils;
import unnamed.WorkerPool;

@EFragment
public class TagAvatarFragment extends TitledFragment {

    public final String logTag = TagAvatarFragment.class.getSimpleName();
    public WeakReference<Context> contextRef;

    /**
     * Image shown in avatarImage, loaded again whenever the fragment is unhidden, and sent with
     * the tags in TagAvatarEvent.
     */
    @FragmentArg
    public Uri imageUri;
    public RelativeLayout rootLayout;
    public RelativeLayout cropContainer;
    public RemoteDraweeView avatarImage;
    public DragRelativeLayout dragLayout;
    public ImageView previewImage;
    public TextView tipText;
    public RelativeLayout emptyHintLayout;
    /**
     * Panel currently in fragmentContainer; null until the first showFragment, after which
     * hideTagPanel swaps in an empty Fragment, so it stays non-null from then on.
     */
    public Fragment childFragment;
    public FrameLayout fragmentContainer;
    public ProgressBar progressBar;
    /**
     * 屏幕尺寸与裁剪尺寸
     **/
    public static int SCREEN_WIDTH = 1080;
    /**
     * These statics start as defaults and are overwritten from the device in initAvatarView,
     * shared by every instance; CROP_SIZE becomes the screen width, which is also the crop
     * container's height, so the tag area is a CROP_SIZE square.
     */
    public static int SCREEN_HEIGHT = 1920;
    public static int CROP_SIZE = 750;
    /**
     * The cap is checked only when a tap asks for a new tag; initTags adds initial tags without
     * checking it.
     */
    public static int MAX_TAG_NUM = 5;
    /** 存放标签 **/
    public ArrayList<TagEditView> tagViews = new ArrayList<>();
    /** 新标签添加的位置，默认为画布中心 **/
    public Point centerPoint = new Point();
    /**
     * 点击位置的纵向偏移
     **/
    public int toolbarOffset = 0;
    public int animDelay = 450;


    /**
     * Tags drawn when the view is created; setTags must run before onCreateView, because initTags
     * reads this list there.
     */
    public List<Tag> initialTags = new ArrayList<>();
    /**
     * Reused buffer for dragLayout's screen position during drag correction.
     */
    public int[] dragLocation = new int[2];

    public void setTags(List<Tag> tags) {
        // A null or empty list leaves the previous tags in place rather than clearing them.
        if (null != tags && 0 != tags.size()) {
            initialTags = tags;
        }
    }

    public final boolean isFragmentShowing() {
        // False before the views exist; onBackPressed uses this to decide whether back closes the
        // panel.
        return fragmentContainer != null && fragmentContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * 延迟显示图片，没有标签时显示添加标签的提示
     */
    public final void showContentDelayed(boolean autoTrigger) {
        // After a delay of 400, hides the spinner and reveals the image; the getActivity check
        // stops view access once the fragment is detached.
        WorkerPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                progressBar.setVisibility(View.INVISIBLE);
                avatarImage.setVisibility(View.VISIBLE);
                // With autoTrigger set, the add-tag hint appears only if tagViews is still empty
                // when the delayed task runs.
                if (autoTrigger && (tagViews == null || tagViews.size() < 1)) {
                    // 添加标签的提示
                    emptyHintLayout.setVisibility(View.VISIBLE);
                }

            }
        }, 400);
    }

    /**
     * 图片初始化控件
     */
    public void initAvatarView() {
        // Kept invisible until showContentDelayed reveals it.
        avatarImage.setVisibility(View.INVISIBLE);
        avatarImage.setUri(imageUri);
        SCREEN_WIDTH = DensityUtils.getScreenWidth();
        SCREEN_HEIGHT = DensityUtils.getScreenHeight();
        CROP_SIZE = DensityUtils.getScreenWidth();
        // The default spot for a new tag is the square's centre, e.g. a 1080-pixel-wide screen
        // gives (540, 540); each single tap replaces it.
        centerPoint = new Point(CROP_SIZE >> 1, CROP_SIZE >> 1);
        // Single taps subtract this from y before storing the point, e.g. at a density of 3 it is
        // 150, so a tap at y = 600 stores 450.
        toolbarOffset = DensityUtils.dp2px(50.0F);
        dragLayout.setDragRelativeController(new DragRelativeLayout.DragRelativeController() {

            @Override
            public boolean onLongPressCheck(float x, float y) {
                // Only classic tag views count; the first one under the touch opens the delete
                // dialog and the method returns false, otherwise it returns true.
                for (TagEditView tagView : tagViews) {
                    if (RotateScaleLayout.isTouchInView(x, y, tagView) && tagView instanceof TagClassicEditView) {
                        // 选中的是 tag
                        showDeleteDialog(tagView);
                        return false;
                    }
                }
                return true;
            }

            @Override
            public void onSingleTap(float x, float y) {
                // Stores where the next tag from the search panel will be placed, e.g. a tap at
                // (300, 600) with an offset of 150 stores (300, 450).
                getCenterPoint().set((int) x, (int) (y - getToolbarOffset()));
                if (emptyHintLayout.getVisibility() == View.VISIBLE) {
                    emptyHintLayout.setVisibility(View.GONE);
                }
                boolean touchedOfTagAvailable = false;
                // The loop does not stop at the first hit, so every classic tag under the touch is
                // flipped.
                for (TagEditView tagView : tagViews) {
                    if (RotateScaleLayout.isTouchInView(x, y, tagView)) {
                        touchedOfTagAvailable = true;
                        if (tagView instanceof TagClassicEditView) {
                            flipTag((TagClassicEditView) tagView);
                        }
                    }
                }
                // Only a tap on empty space opens brand search, which refuses once MAX_TAG_NUM
                // tags exist.
                if (!touchedOfTagAvailable) {
                    onAddTagClicked();
                }
            }

            @Override
            public void onViewSelected(@Nullable View view, boolean selected) {

            }

            @Override
            public void onTouchUp() {
            }

            @Override
            public void onSwipe(int direction) {
            }

            @Override
            public void onDragStateChanged(View dragView, boolean isDragging) {
            }
        });

        // 防止加入的 tag 在其他 tag 的不可用区域
        dragLayout.setDragChildViewPositionChanged(dragListener);
        // Initial tags go through the same path as new ones, so each one's direction is chosen
        // again from its width and position.
        initTags(initialTags);
        showContentDelayed(true);
        // 强制回收
        System.gc();
    }



    /**
     * 用于拖动碰撞检测
     **/
    public DragRelativeLayout.DragChildPositionListener dragListener = new DragRelativeLayout.DragChildPositionListener() {

        // Shared across drags: set when the overlap dialog is shown and cleared only once the
        // dragged tag overlaps no other tag, so the dialog is not repeated on every move.
        private boolean overLayHinted = false;

        @Override
        public void onChildPositionChanged(View dragView, int left, int top) {
            try {
                if (dragView instanceof TagClassicEditView) {
                    if (!isOverLayAfterMove(getTagViews(), dragView)) {
                        overLayHinted = false;
                    }
                    // The position is read once here; the shift conditions and the snapping below
                    // use these values, not the position after any translation applied inside the
                    // loop.
                    int[] dragViewLocation = new int[2];
                    dragView.getLocationOnScreen(dragViewLocation);
                    int dragViewX = dragViewLocation[0];
                    int dragViewY = dragViewLocation[1];
                    int dragViewWidth = dragView.getWidth();
                    int dragViewHeight = dragView.getHeight();
                    boolean movedLeft = false;
                    boolean movedRight = false;
                    boolean movedUp = false;

                    // For each other tag that covers at least half of either view, the hint is
                    // shown once until the tag is clear again. The dragged tag is then shifted by its own size: left,
                    // right, up, then down. The first shift that clears every overlap ends the
                    // whole callback, which also skips snapping.
                    for (View v : getTagViews()) {
                        if (v == dragView) {
                            continue;
                        }
                        // 视图间的自动吸附
                        int[] viewLeft = new int[2];
                        // The other tag's screen position and size set how much room each shift
                        // has.
                        v.getLocationOnScreen(viewLeft);
                        int leftX = viewLeft[0];
                        int leftY = viewLeft[1];
                        int leftWidth = v.getWidth();
                        int leftHeight = v.getHeight();

                        if (isOverlapping(dragView, v)) {
                            // hint
                            if (!overLayHinted) {
                                showTagLimitDialog();
                                overLayHinted = true;
                            }

                            // drag auto positon correct
                            // 向左移动
                            if (dragViewWidth < leftX) {
                                // Left shift is tried only when the dragged width is smaller than
                                // the other tag's x, e.g. a 200-wide tag with the other at x = 300
                                // moves 200 left; if it then overlaps nothing, the callback ends.
                                dragView.setTranslationX(dragView.getTranslationX() - dragViewWidth);
                                if (!isOverLayAfterMove(getTagViews(), dragView)) {
                                    return;
                                }
                                movedLeft = true;
                            }
                            // 向右移动
                            if (dragViewWidth < SCREEN_WIDTH - leftX - leftWidth) {
                                // Right shift needs the dragged width to fit between the other
                                // tag's right edge and SCREEN_WIDTH; adding the width twice after
                                // a left shift undoes that shift first, so the net move is one
                                // width right of the drag position.
                                if (movedLeft) {
                                    dragView.setTranslationX(dragView.getTranslationX() + dragViewWidth);
                                }
                                dragView.setTranslationX(dragView.getTranslationX() + dragViewWidth);
                                if (!isOverLayAfterMove(getTagViews(), dragView)) {
                                    return;
                                }
                                movedRight = true;
                            }
                            // Fills dragLocation with the drag layout's screen position, the
                            // vertical bounds for the up and down shifts.
                            dragLayout.getLocationOnScreen(getDragLocation());
                            // 向上移动
                            if (dragViewHeight < leftY && dragViewY - dragViewHeight > getDragLocation()[1]) {
                                // Upward shift needs room above the other tag, and the dragged
                                // tag's shifted top must stay below the layout's top; any right
                                // shift is undone first, so only the vertical move remains.
                                if (movedRight) {
                                    dragView.setTranslationX(dragView.getTranslationX() - dragViewWidth);
                                }
                                dragView.setTranslationY(dragView.getTranslationY() - dragViewHeight);
                                if (!isOverLayAfterMove(getTagViews(), dragView)) {
                                    return;
                                }
                                movedUp = true;
                            }

                            // Downward shift needs the shifted tag's bottom, y plus twice the
                            // height, to stay inside the layout; an earlier up shift is undone
                            // first. If this still overlaps, the translations applied so far are
                            // kept and the loop goes on to the next tag.
                            if (dragViewHeight < SCREEN_HEIGHT - leftY - leftHeight &&
                                    dragViewY + dragViewHeight * 2 < getDragLocation()[1] +  dragLayout.getHeight()) {
                                if (movedUp) {
                                    dragView.setTranslationY(dragView.getTranslationY() + dragViewHeight);
                                }
                                // 向下移动
                                dragView.setTranslationY(dragView.getTranslationY() + dragViewHeight);
                                if (!isOverLayAfterMove(getTagViews(), dragView)) {
                                    return;
                                }
                            }
                        }

                        // Snapping: within 4 dp of another tag's x or y, the tag is moved onto it,
                        // e.g. x 402 against 400 shifts it by -2.
                        if (Math.abs(dragViewX - leftX) < DensityUtils.dp2px(4.0F)) {
                            dragView.setTranslationX(dragView.getTranslationX() + (leftX - dragViewX));
                        }
                        if (Math.abs(dragViewY - leftY) < DensityUtils.dp2px(4.0F)) {
                            dragView.setTranslationY(dragView.getTranslationY() + (leftY - dragViewY));
                        }
                    }
                }
            } catch (Exception e) {
                // Failures are only printed; translations made before the exception stay.
                e.printStackTrace();
            }
        }
    };

    /**
     * 判断两个 View 的重叠面积是否达到其中一个 View 面积的一半
     */
    public static boolean isOverlapping(View view1, View view2) {
        float overlapRation = 0.5f; // 判断超过这个比例时，自动移动

        int[] view1Location = new int[2];
        view1.getLocationOnScreen(view1Location);
        int view1X = view1Location[0];
        int view1Y = view1Location[1];
        int view1Width = view1.getWidth();
        int view1Height = view1.getHeight();

        int[] view2Location = new int[2];
        view2.getLocationOnScreen(view2Location);
        int view2X = view2Location[0];
        int view2Y = view2Location[1];
        int view2Width = view2.getWidth();
        int view2Height = view2.getHeight();

        // Intersection width is the sum of the widths minus the span covering both, e.g. x 0–100
        // and 60–160 give 100 + 100 − 160 = 40; zero or less means no overlap.
        int twoWidth = view1Width + view2Width - (Math.max(view2X + view2Width, view1X + view1Width) - Math.min(view2X, view1X));
        int twoHeigh = view1Height + view2Height - (Math.max(view2Y + view2Height, view1Y + view1Height) - Math.min(view2Y, view1Y));
        if (twoWidth <= 0 || twoHeigh <= 0) {
            return false;
        } else {
            float overlapArea = twoWidth * twoHeigh;
            // Either view being half covered counts, e.g. areas 100 and 1000 with an overlap of 60
            // give 0.6 for the small one, so the result is true.
            return overlapArea / (view1Width * view1Height) >= overlapRation
                    || overlapArea / (view2Width * view2Height) >= overlapRation;
        }
    }

    /**
     * Checks the dragged view against every other tag; an empty list, or one holding only
     * dragView, gives false.
     */
    public static boolean isOverLayAfterMove(ArrayList<TagEditView> allViews, View dragView) {
        for (TagEditView view : allViews) {
            if (view != dragView) {
                if (isOverlapping(dragView, view)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void onAddTagClicked() {
        // A null list skips the cap and goes straight to the search panel.
        if (null != tagViews && tagViews.size() >= MAX_TAG_NUM) {
            Toaster.show(R.string.tag_enough);
            return;
        }
        openBrandSearch(Brand.PoiType.BRAND);
    }

    public final RelativeLayout.LayoutParams buildTagLayoutParams(Point point, int widthOffsetWidth, Tag.Direction finalDirection) {
        int topMargin = point.y;
        // Clamps the top so the tag stays inside the square, using the empty tag width as its
        // extent, e.g. CROP_SIZE 1080, extent 200 and y 1000 give a top of 880.
        if (topMargin + TagClassicEditView.getEmptyTagWidth(getActivity()) > CROP_SIZE) {
            topMargin = CROP_SIZE - TagClassicEditView.getEmptyTagWidth(getActivity());
        }
        int leftMargin = point.x;
        // Right-facing tags are shifted left by their width so they end at the point, e.g. x 900
        // and width 250 give a left margin of 650.
        if (finalDirection == Tag.Direction.RIGHT) {
            leftMargin = leftMargin - widthOffsetWidth;
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(leftMargin, topMargin, 0, 0);
        return layoutParams;
    }

    public void addAutoTurnClassicTagView(ClassicTag tag, Point startPoint) {
        // 判断是否在右半区，如果大于 CROP_SIZE，说明在右半区
        int tagWidth = TagClassicEditView.getTagWidth(getActivity(), tag.brand.title);
        // The width depends on the brand title, so direction is chosen per tag: if x plus width
        // passes CROP_SIZE, the tag faces right, e.g. 900 + 250 > 1080.
        int startPointX = startPoint.x + tagWidth;
        TagClassicEditView newView;
        if (startPointX > CROP_SIZE) {
            // Direction is overwritten here, so a direction copied in by initTags is always
            // replaced.
            tag.direction = Tag.Direction.RIGHT;
            newView = new TagClassicRightEditViewV2(getActivity());
        } else {
            tag.direction = Tag.Direction.LEFT;
            newView = new TagClassicLeftEditViewV2(getActivity());
        }
        RelativeLayout.LayoutParams layoutParams = buildTagLayoutParams(startPoint, tagWidth, tag.direction);
        dragLayout.addDragView(newView, layoutParams);
        // The view joins tagViews only through this callback's onEdit.
        newView.bindTag(tag, new TagAvatarFragment$TagAddedCallback(this, newView, tag));
    }

    /**
     * Copies each Tag's fields into a fresh ClassicTag, leaving the given Tag unchanged, and
     * passes its x and y through toScreenPoint with the square's size.
     */
    public void initTags(List<Tag> tags) {
        for (Tag tag : tags) {
            ClassicTag classicTag = new ClassicTag();
            classicTag.brand = tag.brand;
            classicTag.direction = tag.direction;
            classicTag.x = tag.x;
            classicTag.y = tag.y;
            addAutoTurnClassicTagView(classicTag, classicTag.toScreenPoint(CROP_SIZE, CROP_SIZE));
        }
    }

    /**
     * Flipping swaps the view for one of the opposite class at the same place; the old view stays
     * until the new view's onEdit runs, which removes it from the layout and the list and only
     * then records the new direction on the shared tag.
     */
    public final void flipTag(TagClassicEditView rotateView) {
        // 重新绑定翻转事件
        ClassicTag classicTag = (ClassicTag) rotateView.getCurrentOperateTag();
        Tag.Direction finalDir;
        if (classicTag.direction == Tag.Direction.LEFT) {
            finalDir = Tag.Direction.RIGHT;
        } else {
            finalDir = Tag.Direction.LEFT;
        }

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // getX and getY include translation, so drag corrections carry over to the new view's
        // margins.
        layoutParams1.setMargins((int) rotateView.getX(), (int) rotateView.getY(), 0, 0);
        TagClassicEditView newView;
        if (finalDir == Tag.Direction.LEFT) {
            newView = new TagClassicLeftEditViewV2(getActivity());
        } else {
            newView = new TagClassicRightEditViewV2(getActivity());
        }
        dragLayout.addDragView(newView, layoutParams1);
        newView.bindTag(classicTag, new TagEditView.TagEditCallback() {
            @Override
            public void onEdit() {
                newView.setRotateScaleLayoutController(new RotateScaleLayout.RotateScaleController() {
                    @Override
                    public void onTurn(View v) {

                    }

                    @Override
                    public void onDelete(View v) {

                    }

                    @Override
                    public void onShowStateChanged(boolean whetherShow) {

                    }
                });
                dragLayout.removeDragView(rotateView);
                getTagViews().remove(rotateView);
                // Appending puts the flipped tag at the end of tagViews, where the connect event
                // handlers look for the tag being edited.
                getTagViews().add(newView);
                classicTag.direction = finalDir;
            }
        });
    }

    public final void showFragment(Fragment gotoFragment) {
        // The container is shown before the transaction; commitAllowingStateLoss lets the swap
        // happen even after state has been saved, and any failure is only printed.
        fragmentContainer.setVisibility(View.VISIBLE);
        childFragment = gotoFragment;
        try {
            FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_bottom, R.anim.nothing);
            ft.replace(R.id.fragment_container, childFragment);
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void openUserConnect(Tag currentTag) {
        // Both panel builders go through showFragment, so each opening adds a back-stack entry.
        TagConnectUserFragment userFragment = TagConnectUserFragment_.builder()
                .tag(currentTag)
                .build();
        showFragment(userFragment);
    }

    public final void openBrandSearch(Brand.PoiType brandOpenType) {
        SearchTagFragment searchTagFragment = SearchTagFragment_.builder()
                .type(brandOpenType)
                .build();
        showFragment(searchTagFragment);
    }

    public final void hideTagPanel() {
        // Closes the keyboard first; if no panel was ever opened, nothing else happens.
        KeyboardUtils.hideSoftInput(avatarImage);
        if (null != childFragment) {
            // The panel is replaced by an empty Fragment so the slide-out animation plays, and the
            // container is hidden after a delay of 450.
            childFragment = new Fragment();
            FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_out_bottom, R.anim.nothing);
            ft.replace(R.id.fragment_container, childFragment);
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
            WorkerPool.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragmentContainer.setVisibility(View.GONE);
                }
            }, 450);
        }
    }

    public final void submitTags() {
        // Only left and right V2 views produce tags, as positions in the CROP_SIZE square; other
        // TagEditView types are left out of the event.
        ArrayList<Tag> req = new ArrayList<>();
        for (TagEditView tagView : tagViews) {
            if (tagView instanceof TagClassicLeftEditViewV2) {
                req.add(((TagClassicLeftEditViewV2) tagView).positionTag(CROP_SIZE, CROP_SIZE));
            } else if (tagView instanceof TagClassicRightEditViewV2) {
                req.add(((TagClassicRightEditViewV2) tagView).positionTag(CROP_SIZE, CROP_SIZE));
            }
            if (tagView instanceof TagClassicEditView) {
                ((TagClassicEditView) tagView).startAnimationIfIdle();
            }
        }
        TagAvatarEvent event = new TagAvatarEvent(imageUri, req);
        // Tags go out on the default EventBus together with imageUri; this fragment has no
        // subscriber for TagAvatarEvent.
        EventBus.getDefault().post(event);
    }

    public void logUserProfileEditTapped(String str, int tagSise) {
        Map<String, String> hashMap = new HashMap<>();
        try {
            hashMap.put("Function_Tapped", str);
            hashMap.put("Tag_Count", String.valueOf(tagSise));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getActivity(), "User_Profile_Edit_Tapped", hashMap);
    }

    public ArrayList<TagEditView> getTagViews() {
        return tagViews;
    }

    public Point getCenterPoint() {
        return centerPoint;
    }

    public int getToolbarOffset() {
        return toolbarOffset;
    }

    public int[] getDragLocation() {
        return dragLocation;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The weak reference does not keep the context from being collected.
        contextRef = new WeakReference<>(context);
    }

    public boolean onBackPressed() {
        // Back closes an open panel and is consumed; otherwise false lets the caller handle it.
        if (isFragmentShowing()) {
            hideTagPanel();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up by hand here; initAvatarView uses them, so it must come after.
        View rootView = inflateView(R.layout.fragment_tag_avatar_layout, inflater, container, savedInstanceState);
        rootLayout = rootView.findViewById(R.id.container);
        cropContainer = rootView.findViewById(R.id.crop_pic_view);
        avatarImage = rootView.findViewById(R.id.avatar);
        dragLayout = rootView.findViewById(R.id.dragLayout);
        previewImage = rootView.findViewById(R.id.imgPreview);
        tipText = rootView.findViewById(R.id.tipText);
        emptyHintLayout = rootView.findViewById(R.id.empty_text_layout);
        fragmentContainer = rootView.findViewById(R.id.fragment_container);
        progressBar = rootView.findViewById(R.id.loadingProgress);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropContainer.getLayoutParams();
        // Setting the height to the screen width makes the crop area square, matching CROP_SIZE.
        layoutParams.height = DensityUtils.getScreenWidth();
        cropContainer.setLayoutParams(layoutParams);
        initAvatarView();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registration in onViewCreated, so events stop once the view is gone; the
        // check skips unregistering when not registered.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @AfterViews
    public void initViews() {
        // Runs after view injection; the title texts need the views found by findViews.
        super.findViews();
        setBtnActionText(getString(R.string.confirm));
        setSubtitleText(getString(R.string.tag_edit));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddTagEvent event) {
        // The panel closes before the tag is added, whether or not a brand came back.
        hideTagPanel();
        preOnAddTag(event);
    }

    private void preOnAddTag(AddTagEvent event) {
        // A null brand adds nothing.
        if (event.brand == null) {
            return;
        }
        ClassicTag classicTag = new ClassicTag();
        classicTag.brand = event.brand;
        // Placed at the last tapped point; addAutoTurnClassicTagView sets the direction.
        addAutoTurnClassicTagView(classicTag, centerPoint);
    }

    /**
     * Small view shown in a Crouton after a tag is linked to a brand: the brand picture and title
     * plus the tag's own title.
     */
    public static class BrandTagView extends RelativeLayout {

        public SquareDraweeView avatar;
        public NiceEmojiTextView tagName;
        public NiceEmojiTextView brandName;

        public BrandTagView(Context context, AttributeSet attrs) {
            super(context, attrs);
            LayoutInflater.from(context).inflate(R.layout.crouton_brand_layout, this);
            avatar = findViewById(R.id.avatar);
            tagName = findViewById(R.id.has_tag_name);
            brandName = findViewById(R.id.brand_name);
        }

        public void bind(Tag tag, Brand brand) {
            // With a null brand, only the tag name is filled.
            if (brand != null) {
                avatar.setUri(Uri.parse(brand.getPic()));
                brandName.setText(brand.title);
            }
            tagName.setText(tag.brand.title);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagConnectBrandEvent event) {
        hideTagPanel();
        // The JSON round trip gives a separate copy, so setting the brand id does not change the
        // tag inside the event.
        Tag tag = ClassicTag.fromJson(event.tag.toJson());
        Brand brand = event.brand;
        if (brand != null) {
            tag.brand.id = brand.id;
            // Targets the last entry of tagViews, where new and flipped tags are appended; the
            // list must hold at least one tag here.
            getTagViews().get(getTagViews().size() - 1).setCurrentOperateTag(tag);
            BrandTagView brandTagView = new BrandTagView(getActivity(), null);
            brandTagView.bind(tag, brand);
            // activityRef comes from the parent class; when it is null, the brand is still set but
            // no Crouton shows.
            if (activityRef != null) {
                Crouton.make(activityRef.get(), brandTagView, rootLayout)
                        .show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagContactEvent event) {
        hideTagPanel();
        try {
            Tag tag = event.tag;
            // A null tag leaves the views alone; an empty tagViews throws inside the try, and the
            // exception is only printed.
            if (tag != null) {
                getTagViews().get(getTagViews().size() - 1).setCurrentOperateTag(tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * hideen = false 证明进行了切换编辑模式
     *
     * @param hidden 是否隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the screen returns to its loading state and reloads the image, then
        // showContentDelayed reveals it and the hint.
        if (!hidden) {
            progressBar.setVisibility(View.VISIBLE);
            avatarImage.setVisibility(View.INVISIBLE);
            emptyHintLayout.setVisibility(View.INVISIBLE);
            avatarImage.setUri(imageUri);
            showContentDelayed(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here pairs with unregistering in onDestroyView; the check skips it when
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onTitleBarBtnClick() {
        super.onTitleBarBtnClick();
        // The logged count includes every view in tagViews, even ones submitTags leaves out.
        if (getTagViews() != null) {
            logUserProfileEditTapped("Edit_Avatar_Tag_Step", getTagViews().size());
        }
        submitTags();
    }

    /**
     * 显示标签不能相互覆盖的 Dialog
     */

    public final void showTagLimitDialog() {
        // No dialog is shown when there is no activity or it is finishing.
        if (null != getActivity() && !getActivity().isFinishing()) {
            new CommonDialog.ConfirmDialogBuilder(getChildFragmentManager())
                    .setMessage(getString(R.string.tag_cannot_cover_tag_hit))
                    .setCancelable(true)
                    .setPositiveText(getString(R.string.i_know))
                    .setOnPositiveClickListener(new CommonDialog.DialogCallback())
                    .show();
        }
    }


    /**
     * 显示删除标签的 Dialog
     */

    public final void showDeleteDialog(final View targetDragView) {
        new CommonDialog.ConfirmDialogBuilder(this.getChildFragmentManager())
                .setMessage(getString(R.string.sure_to_delete_tag))
                .setCancelable(true)
                .setOnPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing from both the layout and tagViews means the tag no longer
                        // counts toward MAX_TAG_NUM and is not submitted.
                        dragLayout.removeDragView(targetDragView);
                        getTagViews().remove(targetDragView);
                    }
                })
                .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                .show();
    }

}
