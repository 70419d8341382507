/*
 * Hosts the photo editor's canvas: a GPU image view under a drag layout holding classic tag views
 * and sticker views. Loading an ImageOperationState decodes its bitmap off the UI thread, sizes
 * the container to its aspect ratio and rebuilds its stickers and tags; drag-layout callbacks
 * route taps, long presses, swipes and tag overlap checks here and on to an EditListener. Normal
 * filters go straight to the GPU view; other types load through ArtistFilterLoader behind a
 * loading and retry overlay. Saving writes tags and stickers into the state, then the filtered
 * bitmap to two JPEGs, without and with tags.
 */
package com.quaronia.live.editor.view.editview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.Toast;
import androidx.fragment.app.FragmentManager;
import androidx.core.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.ClassicTag;
import com.quaronia.common.data.enumerable.StickerPositionInfo;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.imageprocessor.NiceGPUImageFilter;
import com.quaronia.imageprocessor.NiceGPUImageView;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.editor.manager.EditManager;
import com.quaronia.live.editor.view.StickerCacheView;
import com.quaronia.live.helpers.events.SetBgBitmapEvent;
import com.quaronia.live.photoeditor.artist.ArtistFilterResult;
import com.quaronia.live.photoeditor.artist.ArtistMaskView;
import com.quaronia.live.photoeditor.artist.OverLoadException;
import com.quaronia.live.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.live.ui.DragRelativeLayout;
import com.quaronia.live.views.StickerCustomEditView;
import com.quaronia.live.views.TagClassicEditView;
import com.quaronia.live.views.TagClassicLeftEditViewV2;
import com.quaronia.live.views.TagClassicRightEditViewV2;
import com.quaronia.live.views.TagEditView;
import com.quaronia.live.views.TagView;
import com.quaronia.live.views.RotateScaleLayout;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ArtistFilterLoader;
import unnamed.ArtistImageFilter;
import unnamed.CommonDialog;
import unnamed.DensityUtils;
import unnamed.DiskCache;
import unnamed.FeatureToggles;
import unnamed.FileUtils;
import unnamed.FilterManager;
import unnamed.ImageFilter;
import unnamed.ImageProcessor;
import unnamed.ImageUtils2;
import unnamed.ObjectPool4;
import unnamed.PoolLifecycle;
import unnamed.WorkerPool;
import unnamed.ToastUtils2;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * The size fields below are static, so every instance and the save path share whatever the latest
 * init computed. Lists and listeners are set to null in onDetachedFromWindow and only the
 * constructors create them, so methods that iterate tagViews or stickerViews expect a view that
 * has not been detached.
 */
public class EditPhotoView extends RelativeLayout {

    /**
     * Defaults used until initScreenSize overwrites them with the device's screen size;
     * writeEditedImages can later reset screenScale, and that change is seen by every instance.
     */
    public static int screenWidth = 1080;
    public static int screenHeight = 1920;
    public static int squareSize = 750; // 正方形尺寸
    /**
     * Portrait 3:4 height from the square side: with the default 750 this is 750 * 1.3333334 =
     * 1000 px; initScreenSize recomputes it from the real square size.
     */
    public static int portraitHeight = (int) (750 * 1.3333334F); // 图片高度4:3
    /**
     * Landscape 4:3 height: 750 * 0.75 = 562.5, truncated to 562 px by the int cast.
     */
    public static int landscapeHeight = (int) (EditPhotoView.squareSize * 0.75F);
    /**
     * Ratio of a 1080 px reference width to the screen width, e.g. 1080 / 720 = 1.5; renderTags
     * scales tag views by it when drawing into the saved bitmap.
     */
    public static double screenScale = 1.0;

    TextView artistNoticeText;
    private TextView addTagTip;
    private ViewStub artistLoadingStub;
    private NiceGPUImageFilter defaultFilter; //默认滤镜
    /**
     * Set by loadBackground once decoding finishes; recycled and cleared by reloadOperation and on
     * detach. setNormalFilter applies nothing while it is null, and needs it alive for
     * bitmap-based filters.
     */
    Bitmap sourceBitmap; //编辑操作的原图
    /**
     * Subscription of the artist filter load in progress; setFilter disposes it before starting
     * another so an older load stops delivering results.
     */
    private Disposable filterDisposable;

    /* View */
    public RelativeLayout container; //包裹图片View及tag标签
    public NiceGPUImageView gpuImageView; //GPU图片过滤View
    public DragRelativeLayout dragLayout;
    public TextView adjustSeekbarNum; //调色数值
    public TextView filterNameText; //滤镜名称
    public TextView stickerIntroTip;

    /**
     * Holds a tag view only after its bindTag callback reported onEdit, so a view can already sit
     * in dragLayout before it is counted here. Overlap checks, tap and long-press hit tests and
     * saving all read this list.
     */
    ArrayList<TagEditView> tagViews; //标签
    public ArrayList<StickerCustomEditView> stickerViews; //贴纸
    public ImageFilter currentFilter;
    public ImageOperationState currentOperation;
    public EditListener editListener;
    public WeakReference<Context> contextRef;
    FragmentManager fragmentManager;
    /**
     * Positioned tags captured by addSticker when tags must stay above a new sticker; restoreTags
     * rebuilds tag views from it after the sticker view is added.
     */
    ArrayList<Tag> savedTags;
    ArtistMaskView artistMaskView;
    LinearLayout artistLayout;
    ContentLoadingProgressBar mArtistLoading;
    ImageView mRetryView; //重试view
    /**
     * Directory for the fallback output files writeEditedImages creates when the state has no
     * usable edited URIs.
     */
    File tempDir = DiskCache.getPhotoDir(NiceApplication.getApplication());
    private CompositeDisposable disposables = new CompositeDisposable();
    private boolean swipeEnabled = true;
    private ImageProcessor imageProcessor = new ImageProcessor();
    /**
     * Reused buffer that receives dragLayout's screen position while a dropped tag is being nudged
     * up or down.
     */
    private int[] tagContainerLocation = new int[2];

    /**
     * Runs after a child of dragLayout moves. For a classic tag it compares the tag with every
     * other tag: a heavy overlap shows the overlap dialog once per drop and tries shifting the tag
     * by its own width left, then right, then by its height up, then down, returning at the first
     * spot that overlaps no tag. If no try frees it, the last shift stays. Afterwards, it snaps
     * edges lying within 4 dp of another tag's.
     */
    private DragRelativeLayout.ChildPositionListener childPositionListener = new DragRelativeLayout.ChildPositionListener() {
        @Override
        public final void onChildPositionChanged(View view) {
            try {
                // Only classic tag views are checked; stickers moving through the layout skip this
                // whole block.
                if (view instanceof TagClassicEditView) {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    // Position and size are read once before any shift, so every condition below
                    // compares the drop position, not the shifted one.
                    int x = location[0];
                    int y = location[1];
                    int width = view.getWidth();
                    int height = view.getHeight();
                    boolean dialogShown = false;
                    boolean movedLeft = false;
                    boolean movedRight = false;
                    boolean movedUp = false;
                    for (TagEditView other : EditPhotoView.this.tagViews) {
                        // The dragged view is itself in tagViews, so it is skipped by identity.
                        if (other != view) {
                            int[] otherLocation = new int[2];
                            other.getLocationOnScreen(otherLocation);
                            int otherX = otherLocation[0];
                            int otherY = otherLocation[1];
                            int otherWidth = other.getWidth();
                            int otherHeight = other.getHeight();
                            // Only a pair that isOverlapping judges heavy triggers the dialog and
                            // the shifts; the 4 dp snap further down runs for every other tag.
                            if (isOverlapping(view, other)) {
                                if (!dialogShown) {
                                    EditPhotoView.this.showOverlapTagDialog();
                                    dialogShown = true;
                                }
                                // A left shift is tried only when the tag's width is less than the
                                // other tag's screen x, e.g. width 200 with the other tag at x
                                // 300.
                                if (width < otherX) {
                                    view.setTranslationX(view.getTranslationX() - width);
                                    if (!EditPhotoView.this.overlapsAnyTag(EditPhotoView.this.tagViews, view)) {
                                        return;
                                    }
                                    movedLeft = true;
                                }
                                // A right shift is tried only when the gap from the other tag's
                                // right edge to the screen edge exceeds the tag's width; e.g.
                                // screen 1080, other tag at 600 and 200 wide leaves 280.
                                if (width < EditPhotoView.screenWidth - otherX - otherWidth) {
                                    if (movedLeft) {
                                        // Undoes the earlier left shift so this try moves one
                                        // width right of the drop position, not back onto it.
                                        view.setTranslationX(view.getTranslationX() + width);
                                    }
                                    view.setTranslationX(view.getTranslationX() + width);
                                    if (!EditPhotoView.this.overlapsAnyTag(EditPhotoView.this.tagViews, view)) {
                                        return;
                                    }
                                    movedRight = true;
                                }
                                // Refreshed before the vertical tries so they can be kept inside
                                // the container's screen bounds.
                                EditPhotoView.this.dragLayout.getLocationOnScreen(EditPhotoView.this.tagContainerLocation);
                                // Up is allowed when there is room above the other tag and the
                                // shifted top stays below the container's top, e.g. y 500, height
                                // 80, container top 300: 420 > 300.
                                if (height < otherY && y - height > EditPhotoView.this.tagContainerLocation[1]) {
                                    if (movedRight) {
                                        // Undoes the right shift; a left shift is undone only if a
                                        // right try followed it, so an up try can start from the
                                        // left-shifted spot.
                                        view.setTranslationX(view.getTranslationX() - width);
                                    }
                                    view.setTranslationY(view.getTranslationY() - height);
                                    if (!EditPhotoView.this.overlapsAnyTag(EditPhotoView.this.tagViews, view)) {
                                        return;
                                    }
                                    movedUp = true;
                                }
                                // Down is allowed when the gap below the other tag exceeds the
                                // tag's height and y plus height still lies above the container's
                                // bottom edge.
                                if (height < EditPhotoView.screenHeight - otherY - otherHeight
                                        && y + height < EditPhotoView.this.tagContainerLocation[1] + EditPhotoView.this.dragLayout.getHeight()) {
                                    if (movedUp) {
                                        view.setTranslationY(view.getTranslationY() + height);
                                    }
                                    view.setTranslationY(view.getTranslationY() + height);
                                    if (!EditPhotoView.this.overlapsAnyTag(EditPhotoView.this.tagViews, view)) {
                                        return;
                                    }
                                }
                            }
                            // Alignment snap: if the tag's left or top edge is within 4 dp of
                            // another tag's, the translation moves it by the difference so the
                            // edges line up exactly.
                            if (Math.abs(x - otherX) < DensityUtils.dp2px(4.0F)) {
                                view.setTranslationX(view.getTranslationX() + (otherX - x));
                            }
                            if (Math.abs(y - otherY) < DensityUtils.dp2px(4.0F)) {
                                view.setTranslationY(view.getTranslationY() + (otherY - y));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception while measuring or moving is printed and swallowed, leaving the
                // tag wherever the last shift put it.
                e.printStackTrace();
            }
        }
    };

    /**
     * Gesture handler installed on dragLayout by bindDragListeners; it decides which tag or
     * sticker a gesture hits and forwards the rest to editListener.
     */
    private DragRelativeLayout.DragController dragController = new DragRelativeLayout.DragController() {
        // Any drag start or end hides tips and every sticker's controls, then re-shows the
        // controls of a visible sticker being dragged. Swipes are disabled while z is true and
        // enabled again when it turns false.
        @Override
        public final void onDragStateChanged(View view, boolean z) {
            EditPhotoView.this.unfocusStickers();
            EditPhotoView.this.hideTips();
            if (StickerCustomEditView.class.isAssignableFrom(view.getClass()) && view.getVisibility() == View.VISIBLE) {
                ((StickerCustomEditView) view).showViews();
            }
            EditPhotoView.this.swipeEnabled = !z;
        }

        // Hit priority for a tap: a classic tag first, flipping its direction; then the topmost
        // visible sticker, focusing it; otherwise a tap that hides any focused sticker's controls
        // is consumed, and only a tap that changed nothing reaches onPointTapped.
        @Override
        public final void onTapAt(float f, float f2) {
            EditPhotoView.this.hideTips();
            for (TagEditView tagEditView : EditPhotoView.this.tagViews) {
                if (RotateScaleLayout.isTouchInView(f, f2, tagEditView) && tagEditView instanceof TagClassicEditView) {
                    EditPhotoView.this.unfocusStickers();
                    EditPhotoView.this.flipTagDirection((TagClassicEditView) tagEditView);
                    return;
                }
            }
            int size = EditPhotoView.this.stickerViews.size();
            boolean notHandled = true;
            // Walked from the end so the most recently added sticker wins when stickers overlap,
            // matching the order they were added to the layout.
            for (int i = size - 1; i >= 0; i--) {
                StickerCustomEditView stickerCustomEditView = EditPhotoView.this.stickerViews.get(i);
                if (stickerCustomEditView.getVisibility() == View.VISIBLE && RotateScaleLayout.isTouchInView(f, f2, stickerCustomEditView)) {
                    EditPhotoView.this.unfocusStickers();
                    stickerCustomEditView.showViews();
                    return;
                }
            }
            // The tap missed every sticker: each visible sticker whose controls are showing gets
            // them hidden, and that marks the tap as handled.
            for (StickerCustomEditView stickerCustomEditView : EditPhotoView.this.stickerViews) {
                if (stickerCustomEditView.getVisibility() == View.VISIBLE && stickerCustomEditView.isVisible()) {
                    stickerCustomEditView.hideViews();
                    notHandled = false;
                }
            }
            if (notHandled && EditPhotoView.this.editListener != null) {
                EditPhotoView.this.editListener.onPointTapped(new Point((int) f, (int) f2));
            }
        }

        // editListener hears every long press before the hit test. Returns false after opening the
        // delete dialog for a deletable classic tag under the touch, and true when no such tag was
        // hit.
        @Override
        public final boolean onLongPressAt(float f, float f2) {
            if (EditPhotoView.this.editListener != null) {
                EditPhotoView.this.editListener.onLongPress();
            }
            for (TagEditView tagEditView : EditPhotoView.this.tagViews) {
                if (RotateScaleLayout.isTouchInView(f, f2, tagEditView) && tagEditView instanceof TagClassicEditView
                        && !tagEditView.getCurrentOperateTag().unDeletable) {
                    EditPhotoView.this.showDeleteTagDialog(tagEditView);
                    return false;
                }
            }
            return true;
        }

        // Swipe code 256 is reported as onDragAction(-1) and 257 as onDragAction(1); other codes
        // are ignored, as is every swipe while a drag has swipes disabled or no listener is set.
        @Override
        public final void onSwipe(int i) {
            if (EditPhotoView.this.editListener != null && EditPhotoView.this.swipeEnabled) {
                if (i != 256) {
                    if (i == 257) {
                        EditPhotoView.this.editListener.onDragAction(1);
                    }
                } else {
                    EditPhotoView.this.editListener.onDragAction(-1);
                }
            }
        }

        // A click on empty layout space is forwarded as onTouchDown.
        @Override
        public final void onBlankClick() {
            if (EditPhotoView.this.editListener != null) {
                EditPhotoView.this.editListener.onTouchDown();
            }
        }
    };

    /**
     * Key of the latest artist filter request, also stored on the state; onNext drops results
     * whose key differs.
     */
    String mArtistFilterKey = "";
    private ArtistFilterLoader mArtistFilterLoader = new ArtistFilterLoader();
    public boolean isLoading = false;
    private TagViewPools tagViewPools = new TagViewPools();
    /**
     * filterState text of the state when an artist result was last applied; setArtistFilter
     * compares against it to skip a reload when nothing changed.
     */
    String mLastFilterKey = "";
    /**
     * One shared instance so showFilterName can cancel a pending hide before posting a new one.
     */
    private final Runnable hideFilterNameRunnable = new HideFilterNameRunnable(this);

    /**
     * Retry button handler: re-runs setFilter with the current filter, which restarts the artist
     * load from the start.
     */
    private View.OnClickListener mRetryClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            if (EditPhotoView.this.currentFilter != null) {
                EditPhotoView.this.setFilter(EditPhotoView.this.currentFilter);
            }
        }
    };

    /**
     * Every constructor finishes by calling init, which inflates the layout and wires the drag
     * callbacks.
     */
    public EditPhotoView(Context context) {
        super(context);
        init(context);
    }

    public EditPhotoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public EditPhotoView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }

    @TargetApi(21)
    public EditPhotoView(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        init(context);
    }

    // 重叠面积达到任一视图面积的一半即视为重叠
    private static boolean isOverlapping(View view, View view2) {
        // Screen coordinates are used for both views, so views inside different parents still
        // compare correctly.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int width = view.getWidth();
        int height = view.getHeight();
        int[] location2 = new int[2];
        view2.getLocationOnScreen(location2);
        int x2 = location2[0];
        int y2 = location2[1];
        int width2 = view2.getWidth();
        int height2 = view2.getHeight();
        // Overlap along one axis is the sum of both sizes minus the combined span: x 0 width 100
        // and x2 60 width 100 give 200 - (160 - 0) = 40 px; zero or less means no overlap on that
        // axis.
        int overlapWidth = width + width2 - (Math.max(x2 + width2, x + width) - Math.min(x2, x));
        int overlapHeight = height + height2 - (Math.max(y2 + height2, y + height) - Math.min(y2, y));
        if (overlapWidth > 0 && overlapHeight > 0) {
            float area = overlapWidth * overlapHeight;
            // The overlap is compared with each view's own area, so a small tag mostly covered by
            // a large one counts: 40 x 50 = 2000 over a 100 x 40 tag gives exactly 0.5. area is a
            // float, so the division keeps fractions.
            return area / (width * height) >= 0.5 || area / (width2 * height2) >= 0.5;
        }
        return false;
    }

    /**
     * True when view heavily overlaps any entry in arrayList other than itself; an empty list
     * gives false. The overlap listener uses it to decide whether a shift freed the tag.
     */
    public final boolean overlapsAnyTag(ArrayList<TagEditView> arrayList, View view) {
        for (TagEditView next : arrayList) {
            if (next != view && isOverlapping(view, next)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Order matters: findViews must assign dragLayout before bindDragListeners uses it, and the
     * static sizes are set before any state resizes the container.
     */
    private void init(Context context) {
        this.contextRef = new WeakReference<>(context);
        findViews();
        initScreenSize();
        initLists();
        bindDragListeners();
    }

    /**
     * 初始化所有View
     */
    private void findViews() {
        WeakReference<Context> contextRef = this.contextRef;
        if (contextRef != null && contextRef.get() != null) {
            // Inflates the layout into this view; every findViewById below depends on it having
            // run.
            inflate(this.contextRef.get(), R.layout.view_edit_edit_photo, this);
        }
        this.container = (RelativeLayout) findViewById(R.id.layout_container);
        this.dragLayout = (DragRelativeLayout) findViewById(R.id.cv_edit_tag_container);
        this.gpuImageView = (NiceGPUImageView) findViewById(R.id.cv_edit_gpu_image);
        this.adjustSeekbarNum = (TextView) findViewById(R.id.adjust_seekbar_tv_num);
        this.filterNameText = (TextView) findViewById(R.id.changed_filter_name);
        this.stickerIntroTip = (TextView) findViewById(R.id.single_sticker_intro_tip);
        this.addTagTip = (TextView) findViewById(R.id.add_tag_tip);
        // Gives the add-tag tip a text shadow offset 2 dp to the right.
        this.addTagTip.setShadowLayer(1.0F, DensityUtils.dp2px(2.0F), 0.0F, Color.parseColor("#19000000"));
        this.artistMaskView = (ArtistMaskView) findViewById(R.id.cv_artist_mask);
        // The artist loading overlay stays a ViewStub until inflateArtistLayout first needs it.
        this.artistLoadingStub = (ViewStub) findViewById(R.id.viewstub_artist_filter_loading);
    }

    /**
     * 初始化屏幕尺寸数据
     */
    private void initScreenSize() {
        WeakReference<Context> contextRef = this.contextRef;
        if (contextRef != null && contextRef.get() != null) {
            // Static values, so the most recently initialized instance sets them for all.
            screenWidth = DensityUtils.getScreenWidth();
            // Maps this screen to a 1080 px reference, e.g. 1080 / 720 = 1.5 and 1080 / 1440 =
            // 0.75.
            screenScale = 1080.0 / screenWidth;
            screenHeight = DensityUtils.getScreenHeight();
        }
        // The square side is the full screen width; with 1080 this gives portrait 1440 and
        // landscape 810.
        squareSize = screenWidth;
        portraitHeight = (int) (squareSize * 1.3333334F);
        landscapeHeight = (int) (squareSize * 0.75F);
    }

    /**
     * 初始化列表数据
     */
    private void initLists() {
        this.tagViews = new ArrayList<>();
        this.stickerViews = new ArrayList<>();
        // Starts from the manager's default filter so a retry or getCurrentFilter has a value
        // before any setFilter call.
        this.currentFilter = FilterManager.getInstance().getDefaultFilter();
        this.swipeEnabled = true;
    }

    /**
     * 绑定所有事件
     */
    private void bindDragListeners() {
        // Routes gestures to dragController and moved-child reports to childPositionListener.
        this.dragLayout.setDragRelativeController(this.dragController);
        this.dragLayout.setDragChildViewPositionChanged(this.childPositionListener);
    }

    public void setListener(EditListener editListener) {
        this.editListener = editListener;
    }

    /**
     * Detach cancels every filter subscription in disposables and drops lists, state and
     * listeners; later calls that iterate tagViews or stickerViews would meet null lists, and
     * getEditTagListSize guards for that by returning 0.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.dragLayout.setDragRelativeController(null);
        this.disposables.dispose();
        this.tagViews = null;
        this.stickerViews = null;
        this.currentFilter = null;
        // Destroys the view's filter and its renderer.
        this.gpuImageView.destroy();
        this.defaultFilter = null;
        this.currentOperation = null;
        this.savedTags = null;
        this.mRetryClickListener = null;
        this.childPositionListener = null;
        // The source bitmap is recycled only after the GPU view has been destroyed above.
        Bitmap bitmap = this.sourceBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            this.sourceBitmap = null;
        }
    }

    public ImageOperationState getCurrentOperation() {
        return this.currentOperation;
    }

    /**
     * Counts only bound tags, and returns 0 once detach has set the list to null.
     */
    public int getEditTagListSize() {
        ArrayList<TagEditView> tagViews = this.tagViews;
        if (tagViews == null) {
            return 0;
        }
        return tagViews.size();
    }

    /**
     * INVISIBLE rather than GONE keeps each sticker's layout; taps, drags and save-time focusing
     * skip stickers that are not VISIBLE.
     */
    public final void hideStickers() {
        unfocusStickers();
        for (StickerCustomEditView stickerCustomEditView : this.stickerViews) {
            stickerCustomEditView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Both tips are hidden on any tap, drag or new tag.
     */
    public final void hideTips() {
        this.addTagTip.setVisibility(View.GONE);
        this.stickerIntroTip.setVisibility(View.GONE);
    }

    /**
     * Switches the editor to a new state: the outgoing state is saved and its images written
     * first, then the container is resized to the new aspect ratio and the reload is queued on the
     * UI thread. A null state is ignored, and nothing is saved.
     */
    public void setImageOperation(ImageOperationState imageOperationState) {
        if (imageOperationState == null) {
            return;
        }
        // Must run before currentOperation is replaced so the outgoing tags and stickers are saved
        // into the old state; with no previous state reapplyState returns at once.
        reapplyOperation();
        this.currentOperation = imageOperationState;
        // Stays hidden until loadBackground sets the newly decoded bitmap and shows it again.
        this.gpuImageView.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.container.getLayoutParams();
        // With a 1080 px square: SQUARE gives 1080 x 1080, LANDSCAPE43 1080 x 810 and PORTRAIT34
        // 1080 x 1440; any other ratio keeps the current size.
        switch (imageOperationState.aspectRatio) {
            case SQUARE:
                layoutParams.width = layoutParams.height = squareSize;
                break;
            case LANDSCAPE43:
                layoutParams.height = landscapeHeight;
                layoutParams.width = squareSize;
                break;
            case PORTRAIT34:
                layoutParams.height = portraitHeight;
                layoutParams.width = squareSize;
                break;
            default:
                break;
        }
        this.container.requestLayout();
        WorkerPool.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                EditPhotoView.this.reloadOperation(EditPhotoView.this.currentOperation);
            }
        });
    }

    /**
     * The sticker view is created at once but placed on the UI thread. It falls back to
     * EditManager's current state and does nothing without one. When keepTagsAbove is true the
     * tags are snapshotted, removed and rebuilt after the sticker view is added. The sticker
     * enters stickerViews only once it loads; a failed load removes its view.
     */
    public final void addSticker(final Sticker sticker, final boolean keepTagsAbove) {
        unfocusStickers();
        final StickerCustomEditView stickerCustomEditView = new StickerCustomEditView(this.contextRef.get());
        WorkerPool.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (EditPhotoView.this.currentOperation == null) {
                    EditPhotoView.this.currentOperation = EditManager.getInstance().currentState;
                }
                if (EditPhotoView.this.currentOperation == null) {
                    return;
                }
                if (keepTagsAbove) {
                    ArrayList<Tag> list = new ArrayList<>();
                    for (TagEditView next : EditPhotoView.this.tagViews) {
                        if (next instanceof TagClassicLeftEditViewV2) {
                            // Each tag's position is recorded against a squareSize-by-squareSize
                            // area, the same measure saveTagState and the restore paths use.
                            int i = squareSize;
                            list.add(((TagClassicLeftEditViewV2) next).positionTag(i, i));
                        } else if (next instanceof TagClassicRightEditViewV2) {
                            int i2 = squareSize;
                            list.add(((TagClassicRightEditViewV2) next).positionTag(i2, i2));
                        }
                        if (next instanceof TagClassicEditView) {
                            ((TagClassicEditView) next).clearAnimations();
                        }
                    }
                    EditPhotoView.this.savedTags = list;
                    // clearTags empties tagViews; tags rejoin the list one by one as restoreTags
                    // rebinds them.
                    EditPhotoView.this.clearTags();
                    EditPhotoView.this.dragLayout.addCenteredView(stickerCustomEditView);
                    // The load callback runs later; onLoaded registers the delete handler and only
                    // then counts the sticker.
                    stickerCustomEditView.loadSticker(1.0F, sticker, keepTagsAbove, new StickerCustomEditView.LoadCallback() {
                        @Override
                        public final void onLoaded() {
                            stickerCustomEditView.setRotateScaleLayoutController(new RotateScaleLayout.RotateScaleController() {
                                @Override
                                public final void onTurn(View v) {
                                }

                                @Override
                                public final void onShowStateChanged(boolean show) {
                                }

                                @Override
                                public final void onDelete(View v) {
                                    EditPhotoView.this.hideTips();
                                    EditPhotoView.this.dragLayout.removeDragView(stickerCustomEditView);
                                    EditPhotoView.this.stickerViews.remove(stickerCustomEditView);
                                }
                            });
                            int height = stickerCustomEditView.getLayoutParams().height;
                            if (height > EditPhotoView.this.container.getLayoutParams().height) {
                                // A sticker taller than the container is centred with equal
                                // negative margins, e.g. height 1200 in a 1080 container gives
                                // -(120) / 2 = -60 above and below.
                                int i = -(height - EditPhotoView.this.container.getLayoutParams().height) / 2;
                                ((RelativeLayout.LayoutParams) stickerCustomEditView.getLayoutParams()).setMargins(0, i, 0, i);
                            }
                            // Only successfully loaded stickers are saved, since saveStickerState
                            // and buildStickerCaches read stickerViews.
                            EditPhotoView.this.stickerViews.add(stickerCustomEditView);
                        }

                        @Override
                        public final void onFailed() {
                            // The error toast needs a live context; the view is removed either
                            // way.
                            if (EditPhotoView.this.contextRef != null && EditPhotoView.this.contextRef.get() != null) {
                                ToastUtils2.makeText(EditPhotoView.this.contextRef.get(),
                                        EditPhotoView.this.getStringById(R.string.error_msg_load_sticker_fail), Toast.LENGTH_SHORT).show();
                            }
                            EditPhotoView.this.dragLayout.removeDragView(stickerCustomEditView);
                        }
                    });
                    // Runs right after the sticker load starts, not after it finishes, so the
                    // rebuilt tags are added to dragLayout after the sticker view.
                    EditPhotoView.this.restoreTags();
                    return;
                }
                // Without keepTagsAbove the existing tag views stay where they are and the sticker
                // is simply added centred.
                EditPhotoView.this.dragLayout.addCenteredView(stickerCustomEditView);
                stickerCustomEditView.loadSticker(1.0F, sticker, keepTagsAbove, new StickerCustomEditView.LoadCallback() {
                    @Override
                    public final void onLoaded() {
                        stickerCustomEditView.setRotateScaleLayoutController(new RotateScaleLayout.RotateScaleController() {
                            @Override
                            public final void onTurn(View v) {
                            }

                            @Override
                            public final void onShowStateChanged(boolean show) {
                            }

                            @Override
                            public final void onDelete(View v) {
                                // Unlike the keepTagsAbove branch, deleting here leaves the tips
                                // as they are.
                                EditPhotoView.this.dragLayout.removeDragView(stickerCustomEditView);
                                EditPhotoView.this.stickerViews.remove(stickerCustomEditView);
                            }
                        });
                        int height = stickerCustomEditView.getLayoutParams().height;
                        if (height > EditPhotoView.this.container.getLayoutParams().height) {
                            int i = -(height - EditPhotoView.this.container.getLayoutParams().height) / 2;
                            ((RelativeLayout.LayoutParams) stickerCustomEditView.getLayoutParams()).setMargins(0, i, 0, i);
                        }
                        EditPhotoView.this.stickerViews.add(stickerCustomEditView);
                    }

                    @Override
                    public final void onFailed() {
                        if (EditPhotoView.this.contextRef != null && EditPhotoView.this.contextRef.get() != null) {
                            ToastUtils2.makeText(EditPhotoView.this.contextRef.get(),
                                    EditPhotoView.this.getStringById(R.string.error_msg_load_sticker_fail), Toast.LENGTH_SHORT).show();
                        }
                        EditPhotoView.this.dragLayout.removeDragView(stickerCustomEditView);
                    }
                });
            }
        });
    }

    /**
     * Adds a classic tag at point (window coordinates). It points left, or right when it would run
     * past the screen's right edge, and joins tagViews once bound (AddTagViewListener). A tag
     * without a title is ignored.
     */
    public void addTag(ClassicTag tag, Point point) {
        if (tag == null || point == null || tag.brand == null || TextUtils.isEmpty(tag.brand.title)) {
            return;
        }
        hideTips();
        // The width measured from the title decides the direction and, for right tags, the left
        // margin.
        int tagWidth = TagClassicEditView.getTagWidth(this.contextRef.get(), tag.brand.title);
        TagClassicEditView tagView;
        // Example: a tap at x 900 with a 250 px tag on a 1080 px screen gives 1150 > 1080, so a
        // right-pointing tag whose left margin becomes 900 - 250 = 650.
        if (point.x + tagWidth > screenWidth) {
            tag.direction = Tag.Direction.RIGHT;
            tagView = new TagClassicRightEditViewV2(this.contextRef.get());
        } else {
            tag.direction = Tag.Direction.LEFT;
            tagView = new TagClassicLeftEditViewV2(this.contextRef.get());
        }
        this.dragLayout.addDragView(tagView, createTagLayoutParams(point, tagWidth, tag.direction));
        // The tag joins tagViews only when binding reports onEdit through AddTagViewListener.
        tagView.bindTag(tag, new AddTagViewListener(this, tagView));
    }

    /**
     * Shows the filter's name over the photo; HideFilterNameRunnable hides it a second later, and
     * a newer name restarts that second.
     */
    public void showFilterName(String name) {
        this.filterNameText.setText(name);
        this.filterNameText.setVisibility(View.VISIBLE);
        // Cancelling first means a quick run of filter changes keeps the label visible until one
        // second after the last.
        removeCallbacks(this.hideFilterNameRunnable);
        postDelayed(this.hideFilterNameRunnable, 1000);
    }

    /**
     * Passed straight to dragLayout, which owns the locking.
     */
    public void setDragLocked(boolean z) {
        this.dragLayout.setDragLocked(z);
    }

    /**
     * currentFilter is updated before anything else so retry and getCurrentFilter use it even if
     * applying it fails. Any artist load in progress is cancelled and its overlay hidden; NORMAL
     * filters are applied at once, every other type goes through setArtistFilter.
     */
    public void setFilter(ImageFilter imageFilter) {
        if (imageFilter == null) {
            return;
        }
        this.currentFilter = imageFilter;
        Disposable disposable = this.filterDisposable;
        if (disposable != null) {
            disposable.dispose();
            this.filterDisposable = null;
            this.isLoading = false;
        }
        this.artistMaskView.setVisibility(View.GONE);
        LinearLayout artistLayout = this.artistLayout;
        if (artistLayout != null) {
            artistLayout.setVisibility(View.GONE);
        }
        if (ImageFilter.FilterType.NORMAL == imageFilter.type) {
            setNormalFilter(imageFilter);
            return;
        }
        setArtistFilter(imageFilter);
    }

    /**
     * Fallback filter that showFilterLoadFailed puts back on the GPU view after a failed artist
     * load.
     */
    public void setDefaultImageFilter(NiceGPUImageFilter niceGPUImageFilter) {
        this.defaultFilter = niceGPUImageFilter;
    }

    /**
     * Applies a filter only once a source bitmap has been loaded; filters that need the bitmap
     * also require it not to be recycled. Otherwise the call does nothing and the GPU view keeps
     * its old filter.
     */
    private void setNormalFilter(ImageFilter imageFilter) {
        if (this.gpuImageView != null && imageFilter != null) {
            if (imageFilter.needsBitmap) {
                Bitmap bitmap = this.sourceBitmap;
                if (bitmap != null && !bitmap.isRecycled()) {
                    // The filter is given the source bitmap together, so it renders and redraws
                    // with this instance.
                    this.gpuImageView.setFilter(imageFilter.gpuFilter, this.sourceBitmap);
                }
            } else if (this.sourceBitmap != null) {
                this.gpuImageView.setFilter(imageFilter.gpuFilter);
            }
        }
    }

    /**
     * Starts, or skips, an artist filter load for the current state. A fresh key is stored on the
     * state so late results can be recognised. If filterState matches the last applied result the
     * existing gpuFilter is reused; otherwise the picture shows the normal filter while the loader
     * fetches a result, and the observer drives the loading, failure and retry overlay.
     */
    private void setArtistFilter(final ImageFilter imageFilter) {
        ImageOperationState operation = this.currentOperation;
        if (operation == null) {
            return;
        }
        this.mArtistFilterKey = operation.createArtistKey();
        this.currentOperation.artistKey = this.mArtistFilterKey;
        boolean changed = true;
        // If filterState cannot produce its text, changed stays true and the filter is reloaded.
        try {
            String filterParams = this.currentOperation.filterState.toString();
            changed = !this.mLastFilterKey.equalsIgnoreCase(filterParams);
        } catch (Exception unused) {
        }
        // Unchanged parameters reuse the gpuFilter built from the last result, which onNext stored
        // on the ImageFilter.
        if (!changed && imageFilter != null && imageFilter.gpuFilter != null) {
            this.gpuImageView.setFilter(imageFilter.gpuFilter);
            return;
        }
        if (this.contextRef != null && this.contextRef.get() != null) {
            // Shows the unfiltered picture during the load; skipped when the context is gone.
            setNormalFilter(FilterManager.getInstance().getFilter("filter_normal_normal"));
        }
        ArtistFilterLoader artistFilterLoader = this.mArtistFilterLoader;
        Context context = this.contextRef.get();
        // The crop result is preferred over the original source, as in loadBackground.
        Uri uri = this.currentOperation.cropImageUri != null ? this.currentOperation.cropImageUri
                : this.currentOperation.sourceUri;
        String key = imageFilter.key;
        int index;
        // An empty key uses index 0; otherwise the key's text from position 14 on must parse as an
        // integer.
        if (TextUtils.isEmpty(key)) {
            index = 0;
        } else {
            index = Integer.valueOf(key.substring(14));
        }
        String artistKey = this.mArtistFilterKey;
        Observable observable;
        if (uri == null) {
            observable = null;
        } else {
            // Three sources in order: a cached result path is emitted directly; a cached source
            // path is loaded on the io scheduler and mapped to a result; otherwise the source
            // bitmap is decoded, a filter is requested and the result mapped, all on io.
            String cacheKey = ArtistFilterLoader.buildCacheKey(uri.toString(), index);
            String cachedPath = artistFilterLoader.resultCache.get(cacheKey);
            if (artistFilterLoader.resultCache.containsKey(cacheKey) && !TextUtils.isEmpty(cachedPath)) {
                observable = Observable.create(new ArtistFilterLoader.CachedResultEmitter(artistFilterLoader, index, cachedPath, artistKey));
            } else {
                String sourcePath = artistFilterLoader.sourceCache.get(uri.toString());
                observable = artistFilterLoader.sourceCache.containsKey(uri.toString()) && !TextUtils.isEmpty(sourcePath)
                        ? ArtistFilterLoader.loadFromPath(sourcePath, index, artistKey).subscribeOn(Schedulers.io())
                        .flatMap(new ArtistFilterLoader.CachedSourceMapper(artistFilterLoader, uri), false)
                        : Observable.create(new ArtistFilterLoader.SourceBitmapEmitter(artistFilterLoader, context, uri)).subscribeOn(Schedulers.io())
                        .flatMap(new ArtistFilterLoader.FilterRequestMapper(artistFilterLoader, uri, index, artistKey), false).subscribeOn(Schedulers.io())
                        .flatMap(new ArtistFilterLoader.ResultMapper(artistFilterLoader, uri), false);
            }
        }
        // Results arrive on the main thread; onNext then hands each one to WorkerPool.execute.
        this.filterDisposable = (Disposable) observable.observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver() {
            // Applies a result only if it belongs to the latest request: it builds an
            // ArtistImageFilter from the returned path, keeps the previous strength, installs it
            // and hides the overlay 100 ms later. A mismatched key in the second check, or an
            // empty path, shows the failure state instead.
            @Override
            public final void onNext(Object o) {
                final ArtistFilterResult result = (ArtistFilterResult) o;
                WorkerPool.execute(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            // A result whose key no longer matches the state's key belongs to a
                            // superseded request and is dropped silently; with no current state
                            // this check is skipped.
                            if (EditPhotoView.this.currentOperation != null
                                    && !result.source.artistKey.equals(EditPhotoView.this.currentOperation.artistKey)) {
                                return;
                            }
                            if (result.source != null && EditPhotoView.this.mArtistFilterKey.equals(result.source.artistKey)
                                    && !TextUtils.isEmpty(result.filterPath)) {
                                NiceGPUImageFilter artistFilter = new ArtistImageFilter(result.filterPath);
                                if (imageFilter.gpuFilter != null) {
                                    // Carries the strength of the filter being replaced over to
                                    // the new one.
                                    artistFilter.setStrength(imageFilter.gpuFilter.getStrength());
                                }
                                // Stored on the ImageFilter so a later setArtistFilter with
                                // unchanged parameters can reuse it without loading.
                                imageFilter.gpuFilter = artistFilter;
                                EditPhotoView.this.gpuImageView.setFilter(artistFilter);
                                // Recorded only for results that applied a loaded filter.
                                EditPhotoView.this.mLastFilterKey = EditPhotoView.this.currentOperation.filterState.toString();
                                WorkerPool.postDelayed(new Runnable() {
                                    @Override
                                    public final void run() {
                                        EditPhotoView.this.artistMaskView.setVisibility(View.GONE);
                                        if (EditPhotoView.this.artistLayout != null) {
                                            EditPhotoView.this.artistLayout.setVisibility(View.GONE);
                                        }
                                    }
                                }, 100);
                            } else {
                                EditPhotoView.this.showFilterLoadFailed();
                            }
                        } catch (Exception e) {
                            EditPhotoView.this.showFilterLoadFailed();
                        }
                    }
                });
            }

            // On subscribe, the overlay is inflated if needed and shown with its spinner, the
            // retry icon hidden and the notice text set to loading; isLoading stays true until
            // completion or error.
            @Override
            public final void onStart() {
                super.onStart();
                EditPhotoView.this.inflateArtistLayout();
                WorkerPool.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        if (EditPhotoView.this.mRetryView != null) {
                            EditPhotoView.this.mRetryView.setVisibility(View.GONE);
                        }
                        if (EditPhotoView.this.mArtistLoading != null) {
                            EditPhotoView.this.mArtistLoading.setVisibility(View.VISIBLE);
                        }
                        if (EditPhotoView.this.artistNoticeText != null) {
                            EditPhotoView.this.artistNoticeText.setText(EditPhotoView.this.getResources().getText(R.string.loading));
                        }
                    }
                });
                EditPhotoView.this.isLoading = true;
                EditPhotoView.this.artistMaskView.setVisibility(View.VISIBLE);
                if (EditPhotoView.this.artistLayout != null) {
                    EditPhotoView.this.artistLayout.setVisibility(View.VISIBLE);
                }
            }

            // Completion only clears the flag; the overlay is hidden by onNext's delayed task or
            // replaced by the failure state.
            @Override
            public final void onComplete() {
                EditPhotoView.this.isLoading = false;
            }

            // An OverLoadException shows an overload dialog, when a FragmentManager was supplied,
            // and hides the overlay without offering retry; any other error shows the failure
            // state with the retry icon.
            @Override
            public final void onError(Throwable th) {
                EditPhotoView.this.isLoading = false;
                th.printStackTrace();
                EditPhotoView.this.inflateArtistLayout();
                if (th instanceof OverLoadException) {
                    if (EditPhotoView.this.fragmentManager != null) {
                        WorkerPool.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(EditPhotoView.this.fragmentManager);
                                builder.title = EditPhotoView.this.getResources().getString(R.string.filter_overload_title);
                                builder.message = EditPhotoView.this.getResources().getString(R.string.filter_overload_desc);
                                builder.show();
                            }
                        });
                    }
                    EditPhotoView.this.artistMaskView.setVisibility(View.GONE);
                    if (EditPhotoView.this.artistLayout != null) {
                        EditPhotoView.this.artistLayout.setVisibility(View.GONE);
                    }
                    return;
                }
                EditPhotoView.this.showFilterLoadFailed();
            }
        });
        // Added to disposables so detaching the view cancels a load still in progress.
        Disposable disposable = this.filterDisposable;
        if (disposable != null) {
            this.disposables.add(disposable);
        }
    }

    /**
     * Writes the editor's live tags and stickers into operation, after hiding sticker controls,
     * and then reports it through onOperationApplied. A null operation is ignored.
     */
    public void saveOperationState(ImageOperationState operation) {
        if (operation == null) {
            return;
        }
        unfocusStickers();
        saveTagState(operation);
        saveStickerState(operation);
        notifyOperationApplied(operation);
    }

    /**
     * Saves the state, then writes its images with no listener, so the result of that write is not
     * reported.
     */
    private void reapplyState(ImageOperationState operation) {
        if (operation == null) {
            return;
        }
        saveOperationState(operation);
        saveEditedImages(operation, (EditListener) null);
    }

    /**
     * Used by setImageOperation to save the outgoing state before switching.
     */
    public final void reapplyOperation() {
        reapplyState(this.currentOperation);
    }

    /**
     * Replaces operation.tags with a new list built from the left and right V2 tag views in
     * tagViews order; other TagEditView types are left out. Animations are cleared on every
     * classic tag.
     */
    private void saveTagState(ImageOperationState operation) {
        ArrayList<Tag> list = new ArrayList<>();
        for (TagEditView next : this.tagViews) {
            if (next instanceof TagClassicLeftEditViewV2) {
                int i = squareSize;
                list.add(((TagClassicLeftEditViewV2) next).positionTag(i, i));
            } else if (next instanceof TagClassicRightEditViewV2) {
                int i2 = squareSize;
                list.add(((TagClassicRightEditViewV2) next).positionTag(i2, i2));
            }
            if (next instanceof TagClassicEditView) {
                ((TagClassicEditView) next).clearAnimations();
            }
        }
        operation.tags = list;
    }

    /**
     * 保存贴纸操作状态
     *
     * @param operation
     */
    private void saveStickerState(ImageOperationState operation) {
        // stickerIds and stickers are parallel lists in stickerViews order. hasTypeTwoSticker and
        // hasMarkedSticker are only ever set to true here, so a state keeps them from earlier
        // saves.
        List<Long> stickerIds = new ArrayList<>();
        List<Sticker> stickers = new ArrayList<>();
        for (StickerCustomEditView next : this.stickerViews) {
            stickerIds.add(Long.valueOf(next.getCurrentSticker().id));
            stickers.add(next.getPositionedSticker());
            if (next.getPositionedSticker() != null && next.getPositionedSticker().type == 2) {
                operation.hasTypeTwoSticker = true;
                if (next.getPositionedSticker().marked) {
                    operation.hasMarkedSticker = true;
                }
            }
        }
        operation.stickers = stickers;
        operation.stickerIds = stickerIds;
        // Built after operation.stickers is assigned, because buildStickerCaches pairs each
        // sticker view with operation.stickers by index.
        operation.stickerCaches = buildStickerCaches(operation);
    }

    /**
     * Makes one StickerCacheView per sticker view, pairing the view's drawable and layout params
     * with the positioned sticker at the same index. Caches are cropped when the screen is wider
     * than 1080 px or the state forces cropping, e.g. a 1440 px screen. An exception ends the
     * loop, returning the caches built so far.
     */
    private List<StickerCacheView> buildStickerCaches(ImageOperationState operation) {
        List<StickerCacheView> arrayList = new ArrayList<>();
        try {
            Iterator<StickerCustomEditView> it = this.stickerViews.iterator();
            int i = 0;
            while (it.hasNext()) {
                StickerCustomEditView next = it.next();
                StickerCacheView stickerCacheView = new StickerCacheView(NiceApplication.getApplication());
                if (screenWidth <= 1080 && !operation.forceCrop) {
                    stickerCacheView.setIsCropped(false);
                } else {
                    stickerCacheView.setIsCropped(true);
                }
                stickerCacheView.bind(next.getDrawable(), operation.stickers.get(i));
                stickerCacheView.setLayoutParams(next.getLayoutParams());
                arrayList.add(stickerCacheView);
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Called at the end of every saveOperationState.
     */
    public void notifyOperationApplied(ImageOperationState operation) {
        EditListener editListener = this.editListener;
        if (editListener != null) {
            editListener.onOperationApplied(operation);
        }
    }

    /**
     * Places the state's tags into a layout used off-screen for saving. Views come from the left
     * or right pool and are bound without a callback, so they never join tagViews; the caller must
     * remove them and return them to the pools. At a scale of about 1 the live editor's placement
     * is used; otherwise positions are multiplied by screenScale.
     */
    public final List<TagClassicEditView> renderTags(ImageOperationState operation, RelativeLayout relativeLayout) {
        List<TagClassicEditView> arrayList = new ArrayList<>();
        if (operation != null && operation.tags != null && operation.tags.size() > 0) {
            for (Tag next : operation.tags) {
                ClassicTag classicTag = ClassicTag.restore(next.toJson());
                classicTag.unDeletable = next.unDeletable;
                TagViewPools pools = this.tagViewPools;
                TagClassicEditView tagClassicEditView;
                if (classicTag.direction == Tag.Direction.LEFT) {
                    tagClassicEditView = pools.leftPool.acquire();
                } else {
                    tagClassicEditView = pools.rightPool.acquire();
                }
                arrayList.add(tagClassicEditView);
                tagClassicEditView.bindTag(classicTag, null);
                tagClassicEditView.setScaleX((float) screenScale);
                tagClassicEditView.setScaleY((float) screenScale);
                // A scale within 0.001 of 1 counts as unscaled and uses createTagParams, matching
                // the live editor's placement.
                if (Math.abs(screenScale - 1.0) < 0.001) {
                    relativeLayout.addView(tagClassicEditView, createTagParams(classicTag));
                    continue;
                }
                int offset = DensityUtils.dp2px(15.0F);
                int i = squareSize;
                double y = classicTag.toScreenPoint(i, i).y;
                // Example: tag y 400, screenScale 1.5 and a 15 dp offset of 45 px give top 400 *
                // 1.5 - 45 = 555.
                int top = (int) (y * screenScale - offset);
                double left;
                if (classicTag.direction == Tag.Direction.LEFT) {
                    int i2 = squareSize;
                    double x = classicTag.toScreenPoint(i2, i2).x;
                    left = x * screenScale;
                } else {
                    int i2 = squareSize;
                    double x = classicTag.toScreenPoint(i2, i2).x;
                    double tagWidth = TagView.measureTagWidth(this.contextRef.get(), classicTag.brand.title);
                    // A right-pointing tag ends at its point, so its left margin is the scaled x
                    // minus the measured tag width.
                    left = x * screenScale - tagWidth;
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins((int) left, top, 0, 0);
                relativeLayout.addView(tagClassicEditView, layoutParams);
            }
        }
        return arrayList;
    }

    public ImageFilter getCurrentFilter() {
        return this.currentFilter;
    }

    /**
     * Runs on the computation scheduler: chooses two output files, draws stickers onto the
     * filtered bitmap and saves it, then adds tags to the same canvas and saves again. It then
     * returns pooled tag views, drops the sticker caches and recycles the bitmap. The outcome
     * reaches editListener on the main thread; a null listener hears nothing.
     */
    private void writeEditedImages(final ImageOperationState imageOperationState, final EditListener editListener, final Bitmap bitmap) {
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public final void subscribe(CompletableEmitter emitter) {
                try {
                    File editedFile;
                    // An edited URI equal to the source URI is never reused, so the source image
                    // is not overwritten; such a URI, or one that fails to convert to a File,
                    // falls back to a temp file.
                    if (imageOperationState.editedImageUri != null && !imageOperationState.editedImageUri.equals(imageOperationState.sourceUri)) {
                        try {
                            editedFile = new File(new URI(imageOperationState.editedImageUri.toString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            editedFile = null;
                        }
                    } else {
                        editedFile = null;
                    }
                    File editedWithTagFile;
                    if (imageOperationState.editedImageUriWithTag != null && !imageOperationState.editedImageUriWithTag.equals(imageOperationState.sourceUri)) {
                        try {
                            editedWithTagFile = new File(new URI(imageOperationState.editedImageUriWithTag.toString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            editedWithTagFile = null;
                        }
                    } else {
                        editedWithTagFile = null;
                    }
                    if (editedFile == null) {
                        editedFile = new File(EditPhotoView.this.tempDir, FileUtils.timestampedName("-temp-edit.jpg"));
                    }
                    if (editedWithTagFile == null) {
                        editedWithTagFile = new File(EditPhotoView.this.tempDir, FileUtils.timestampedName("-temp-edit-with-tag.jpg"));
                    }
                    // Quality is 95 unless the image_quality_enhance toggle is on, in which case
                    // the state's own quality is used.
                    int quality = 95;
                    if (FeatureToggles.isEnabled("image_quality_enhance")) {
                        quality = imageOperationState.quality;
                    }
                    // The canvas draws straight into the filtered bitmap, so the second save holds
                    // everything from the first plus the tags.
                    Canvas canvas = new Canvas(bitmap);
                    RelativeLayout rlContainer = new RelativeLayout(NiceApplication.getApplication());
                    rlContainer.setLayoutParams(new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
                    List<StickerCacheView> stickerCaches = imageOperationState.stickerCaches;
                    if (stickerCaches != null && stickerCaches.size() > 0) {
                        for (StickerCacheView view : stickerCaches) {
                            rlContainer.addView(view);
                        }
                    }
                    // The container is never attached to a window, so it is measured and laid out
                    // by hand to the bitmap's size before drawing.
                    rlContainer.measure(bitmap.getWidth(), bitmap.getHeight());
                    rlContainer.layout(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    rlContainer.draw(canvas);
                    ImageUtils2.saveBitmap(bitmap, editedFile, quality, Bitmap.CompressFormat.JPEG);
                    imageOperationState.setEditedImageUri(Uri.fromFile(editedFile));
                    // When the bitmap is no wider than the screen, tags are drawn unscaled; e.g. a
                    // 1080 px bitmap on a 1080 px screen sets screenScale to 1. The field is
                    // static, so this value persists for later renders.
                    if (EditPhotoView.screenWidth >= bitmap.getWidth()) {
                        EditPhotoView.screenScale = 1.0;
                    }
                    // Tags are added to the container that already holds the stickers, so the
                    // second draw paints the stickers again beneath the tags.
                    List<TagClassicEditView> renderedTags = EditPhotoView.this.renderTags(imageOperationState, rlContainer);
                    rlContainer.measure(bitmap.getWidth(), bitmap.getHeight());
                    rlContainer.layout(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    rlContainer.draw(canvas);
                    ImageUtils2.saveBitmap(bitmap, editedWithTagFile, quality, Bitmap.CompressFormat.JPEG);
                    imageOperationState.setEditedImageUriWithTag(Uri.fromFile(editedWithTagFile));
                    // The watermark URI points at the same tagged file.
                    imageOperationState.setEditedImageUriWithTagWithWatermark(Uri.fromFile(editedWithTagFile));
                    if (stickerCaches != null) {
                        for (StickerCacheView stickerCacheView : stickerCaches) {
                            Drawable drawable = stickerCacheView.getDrawable();
                            if (drawable != null) {
                                // Clearing each drawable's callback unhooks it from the throwaway
                                // cache view.
                                drawable.setCallback(null);
                            }
                        }
                    }
                    // Each tag view is removed from the temporary container before going back to
                    // its pool, since a view that still has a parent cannot be added to another
                    // one.
                    for (TagClassicEditView tagClassicEditView : renderedTags) {
                        TagViewPools pools = EditPhotoView.this.tagViewPools;
                        if (tagClassicEditView != null) {
                            try {
                                if (tagClassicEditView.getParent() != null) {
                                    ((ViewGroup) tagClassicEditView.getParent()).removeView(tagClassicEditView);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (tagClassicEditView instanceof TagClassicLeftEditViewV2) {
                                pools.leftPool.release(tagClassicEditView);
                                continue;
                            }
                            if (tagClassicEditView instanceof TagClassicRightEditViewV2) {
                                pools.rightPool.release(tagClassicEditView);
                            }
                        }
                    }
                    // The caches are used up; the bitmap is recycled here, so the GPU view's
                    // output must not be used after this method.
                    imageOperationState.stickerCaches = null;
                    bitmap.recycle();
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableCompletableObserver() {
            @Override
            public final void onComplete() {
                if (editListener != null) {
                    editListener.onSaveFinished();
                }
            }

            @Override
            public final void onError(Throwable th) {
                if (editListener != null) {
                    editListener.onSaveError(th);
                }
            }
        });
    }

    /**
     * Asks the GPU view for a bitmap with the current filter applied and writes it asynchronously;
     * a null state is ignored.
     */
    public final void saveEditedImages(final ImageOperationState state, final EditListener editListener) {
        if (state == null) {
            return;
        }
        this.gpuImageView.getBitmapWithFilter(bitmap -> writeEditedImages(state, editListener, bitmap));
    }

    /**
     * Rebuilds editable tag views from the state after clearing the current ones. A RIGHT tag gets
     * a right view and any other direction a left view. centered places every tag at the layout's
     * centre instead of its stored position. Each view joins tagViews when binding reports onEdit,
     * and the null check skips that after detach.
     */
    private void restoreTagViews(ImageOperationState operation, boolean centered) {
        clearTags();
        if (operation.tags != null && operation.tags.size() > 0) {
            for (Tag next : operation.tags) {
                ClassicTag classicTag = ClassicTag.restore(next.toJson());
                classicTag.unDeletable = next.unDeletable;
                TagClassicEditView tagClassicEditView;
                if (classicTag.direction == Tag.Direction.RIGHT) {
                    tagClassicEditView = new TagClassicRightEditViewV2(this.contextRef.get());
                } else {
                    tagClassicEditView = new TagClassicLeftEditViewV2(this.contextRef.get());
                }
                if (centered) {
                    this.dragLayout.addDragView(tagClassicEditView, createCenteredTagParams(classicTag));
                } else {
                    this.dragLayout.addDragView(tagClassicEditView, createTagParams(classicTag));
                }
                final TagClassicEditView tagView = tagClassicEditView;
                tagClassicEditView.bindTag(classicTag, new TagEditView.TagEditCallback() {
                    @Override
                    public final void onEdit() {
                        tagView.setRotateScaleLayoutController(new RotateScaleLayout.RotateScaleController() {
                            @Override
                            public final void onTurn(View v) {
                            }

                            @Override
                            public final void onShowStateChanged(boolean show) {
                            }

                            @Override
                            public final void onDelete(View v) {
                            }
                        });
                        if (EditPhotoView.this.tagViews != null) {
                            EditPhotoView.this.tagViews.add(tagView);
                        }
                    }
                });
            }
        }
    }

    /**
     * Removes every sticker view from the layout before emptying the list, so no sticker stays on
     * screen untracked.
     */
    final void clearStickers() {
        for (StickerCustomEditView stickerCustomEditView : this.stickerViews) {
            this.dragLayout.removeDragView(stickerCustomEditView);
        }
        this.stickerViews.clear();
    }

    /**
     * Sets a GPU filter directly, bypassing currentFilter and the artist path.
     */
    public void setGPUFilter(NiceGPUImageFilter niceGPUImageFilter) {
        this.gpuImageView.setFilter(niceGPUImageFilter);
    }

    /**
     * Called once the loaded state is shown; restoreOperation also calls it straight away.
     */
    final void notifyListenerState(ImageOperationState operation) {
        EditListener editListener = this.editListener;
        if (editListener != null) {
            editListener.onOperationLoaded(operation);
        }
    }

    /**
     * Decodes the picture to edit (the crop result, else the source) in the background. It is
     * then applied on the UI thread and the listener is told the operation loaded.
     */
    final void loadBackground(final ImageOperationState imageOperationState) {
        if (imageOperationState == null) {
            return;
        }
        WorkerPool.execute(new Runnable() {
            @Override
            public final void run() {
                // Decoding runs on a WorkerPool thread; the result is handed to the UI-side post
                // below.
                final Bitmap bitmap = ImageUtils2.decode(imageOperationState.cropImageUri != null
                        ? imageOperationState.cropImageUri : imageOperationState.sourceUri);
                WorkerPool.post(new Runnable() {
                    @Override
                    public final void run() {
                        EditPhotoView.this.sourceBitmap = bitmap;
                        // Posted sticky on EventBus, so subscribers that register later still
                        // receive the latest bitmap.
                        EventBus.getDefault().postSticky(new SetBgBitmapEvent(bitmap));
                        EditPhotoView.this.gpuImageView.setImage(bitmap);
                        EditPhotoView.this.gpuImageView.setVisibility(View.VISIBLE);
                        // The listener hears about the state only after the new bitmap is set and
                        // the GPU view shown again.
                        EditPhotoView.this.notifyListenerState(imageOperationState);
                    }
                });
            }
        });
    }

    /**
     * Hides each sticker's controls; the stickers themselves stay visible.
     */
    public final void unfocusStickers() {
        for (StickerCustomEditView stickerCustomEditView : this.stickerViews) {
            stickerCustomEditView.hideViews();
        }
    }

    /**
     * Removes every tracked tag view from the layout, then empties tagViews.
     */
    private void clearTags() {
        for (TagEditView tagEditView : this.tagViews) {
            this.dragLayout.removeDragView(tagEditView);
        }
        this.tagViews.clear();
    }

    /**
     * Reads through the weak context reference; some callers check that it is still alive first.
     */
    private String getStringById(int i) {
        return this.contextRef.get().getString(i);
    }

    /**
     * point is in window coordinates; its y is made relative to dragLayout by subtracting the
     * layout's window top. When point.y plus the tag height exceeds the layout height, top is
     * clamped, e.g. layout top 0, height 1080, tag height 60, point.y 1050 gives top 1020. A right
     * tag's left margin is point.x minus its width.
     */
    public RelativeLayout.LayoutParams createTagLayoutParams(Point point, int tagWidth, Tag.Direction direction) {
        int[] location = new int[2];
        this.dragLayout.getLocationInWindow(location);
        int top = point.y - location[1];
        int height = this.dragLayout.getHeight();
        int y = point.y;
        if (y + TagView.getTagHeight() > height) {
            top = height - TagView.getTagHeight();
        }
        int x = point.x;
        // The horizontal margin uses point.x directly, without subtracting the layout's window x.
        int left = direction == Tag.Direction.RIGHT ? point.x - tagWidth : x;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, 0, 0);
        return layoutParams;
    }

    private RelativeLayout.LayoutParams createCenteredTagParams(ClassicTag tag) {
        int[] location = new int[2];
        this.dragLayout.getLocationInWindow(location);
        // The centre's y has the layout's window top added so createTagLayoutParams can subtract
        // it back out, giving the layout's middle.
        Point point = new Point(this.dragLayout.getWidth() / 2, this.dragLayout.getHeight() / 2 + location[1]);
        return createTagLayoutParams(point, TagClassicEditView.getTagWidth(this.contextRef.get(), tag.brand.title), tag.direction);
    }

    /**
     * Places a tag at its stored position on a squareSize square, shifted up by 15 dp. A left tag
     * starts 15 dp left of its point; a right tag ends 15 dp right of it, e.g. x 500, offset 45
     * and width 300 give right 545 and left 245.
     */
    private RelativeLayout.LayoutParams createTagParams(ClassicTag tag) {
        int offset = DensityUtils.dp2px(15.0F);
        int i = squareSize;
        int top = tag.toScreenPoint(i, i).y - offset;
        int left;
        if (tag.direction == Tag.Direction.LEFT) {
            int i2 = squareSize;
            left = tag.toScreenPoint(i2, i2).x - offset;
        } else {
            int i2 = squareSize;
            int right = tag.toScreenPoint(i2, i2).x + offset;
            left = right - TagView.measureTagWidth(this.contextRef.get(), tag.brand.title);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, 0, 0);
        return layoutParams;
    }

    /**
     * Rebuilds tag views from savedTags at their stored positions; each joins tagViews on onEdit.
     * savedTags is left as it is after the replay.
     */
    public final void restoreTags() {
        ArrayList<Tag> savedTags = this.savedTags;
        if (savedTags != null && savedTags.size() > 0) {
            for (Tag next : this.savedTags) {
                ClassicTag classicTag = ClassicTag.restore(next.toJson());
                classicTag.unDeletable = next.unDeletable;
                TagClassicEditView tagClassicEditView;
                if (classicTag.direction == Tag.Direction.RIGHT) {
                    tagClassicEditView = new TagClassicRightEditViewV2(this.contextRef.get());
                } else {
                    tagClassicEditView = new TagClassicLeftEditViewV2(this.contextRef.get());
                }
                this.dragLayout.addDragView(tagClassicEditView, createTagParams(classicTag));
                final TagClassicEditView tagView = tagClassicEditView;
                tagClassicEditView.bindTag(classicTag, new TagEditView.TagEditCallback() {
                    @Override
                    public final void onEdit() {
                        tagView.setRotateScaleLayoutController(new RotateScaleLayout.RotateScaleController() {
                            @Override
                            public final void onTurn(View v) {
                            }

                            @Override
                            public final void onShowStateChanged(boolean show) {
                            }

                            @Override
                            public final void onDelete(View v) {
                            }
                        });
                        EditPhotoView.this.tagViews.add(tagView);
                    }
                });
            }
        }
    }

    /**
     * 显示滤镜渲染失败
     */
    public final void showFilterLoadFailed() {
        // Queued to the UI thread because callers include a WorkerPool task. It restores the
        // default filter if one was set, swaps the spinner for the retry icon and sets the failure
        // notice; the retry click calls setFilter again.
        WorkerPool.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (EditPhotoView.this.gpuImageView != null && EditPhotoView.this.defaultFilter != null) {
                    EditPhotoView.this.gpuImageView.setFilter(EditPhotoView.this.defaultFilter);
                }
                if (EditPhotoView.this.mArtistLoading != null) {
                    EditPhotoView.this.mArtistLoading.setVisibility(View.GONE);
                }
                if (EditPhotoView.this.mRetryView != null) {
                    EditPhotoView.this.mRetryView.setVisibility(View.VISIBLE);
                }
                if (EditPhotoView.this.mRetryView != null) {
                    EditPhotoView.this.mRetryView.setOnClickListener(EditPhotoView.this.mRetryClickListener);
                }
                if (EditPhotoView.this.artistNoticeText != null) {
                    EditPhotoView.this.artistNoticeText.setText(EditPhotoView.this.getResources()
                            .getText(R.string.filter_loading_failed));
                }
            }
        });
    }

    /**
     * Needed by every confirm dialog built here.
     */
    public void setChildFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Inflates the artist overlay stub once and caches the overlay's inner views. Later calls
     * return at once because artistLayout is set, which matters since a ViewStub can be inflated
     * only once. artistLayout ends up as the inner layout_artist view.
     */
    final void inflateArtistLayout() {
        while (this.artistLayout == null) {
            this.artistLayout = (LinearLayout) this.artistLoadingStub.inflate();
            LinearLayout layout = this.artistLayout;
            if (layout == null) {
                continue;
            }
            this.artistLayout = (LinearLayout) layout.findViewById(R.id.layout_artist);
            this.mArtistLoading = (ContentLoadingProgressBar) this.artistLayout.findViewById(R.id.artist_loading);
            this.mRetryView = (ImageView) this.artistLayout.findViewById(R.id.iv_retry);
            this.artistNoticeText = (TextView) this.artistLayout.findViewById(R.id.tv_notice);
            break;
        }
    }

    /**
     * Shown once per overlapping drop; its positive button only closes the dialog and leaves the
     * tag where the listener moved it.
     */
    private void showOverlapTagDialog() {
        WeakReference<Context> contextRef = this.contextRef;
        if (contextRef != null && contextRef.get() != null) {
            CommonDialog.ConfirmDialogBuilder confirmDialogBuilder = new CommonDialog.ConfirmDialogBuilder(this.fragmentManager);
            confirmDialogBuilder.title = getStringById(R.string.overlay_tag);
            confirmDialogBuilder.showNegativeButton = true;
            confirmDialogBuilder.positiveListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                }
            };
            confirmDialogBuilder.show();
        }
    }

    /**
     * Flips a tag by creating a view of the opposite direction at the old view's x and y, bound to
     * the same tag object. The swap happens only in onEdit: the old view is removed from the
     * layout and tagViews, the new one added, and the tag's direction updated. Until then both
     * views sit in the layout.
     */
    private void flipTagDirection(final TagClassicEditView tagClassicEditView) {
        final ClassicTag currentOperateTag = (ClassicTag) tagClassicEditView.getCurrentOperateTag();
        final Tag.Direction direction = currentOperateTag.direction == Tag.Direction.LEFT ? Tag.Direction.RIGHT : Tag.Direction.LEFT;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int) tagClassicEditView.getX(), (int) tagClassicEditView.getY(), 0, 0);
        final TagClassicEditView flippedView = direction == Tag.Direction.LEFT ? new TagClassicLeftEditViewV2(this.contextRef.get())
                : new TagClassicRightEditViewV2(this.contextRef.get());
        this.dragLayout.addDragView(flippedView, layoutParams);
        flippedView.bindTag(currentOperateTag, new TagEditView.TagEditCallback() {
            @Override
            public final void onEdit() {
                flippedView.setRotateScaleLayoutController(new RotateScaleLayout.RotateScaleController() {
                    @Override
                    public final void onTurn(View v) {
                    }

                    @Override
                    public final void onShowStateChanged(boolean show) {
                    }

                    @Override
                    public final void onDelete(View v) {
                    }
                });
                EditPhotoView.this.dragLayout.removeDragView(tagClassicEditView);
                EditPhotoView.this.tagViews.remove(tagClassicEditView);
                EditPhotoView.this.tagViews.add(flippedView);
                currentOperateTag.direction = direction;
            }
        });
    }

    /**
     * Confirming removes the tag view from both the layout and tagViews; cancelling changes
     * nothing.
     */
    private void showDeleteTagDialog(final View tagView) {
        WeakReference<Context> contextRef = this.contextRef;
        if (contextRef != null && contextRef.get() != null) {
            CommonDialog.ConfirmDialogBuilder confirmDialogBuilder = new CommonDialog.ConfirmDialogBuilder(this.fragmentManager);
            confirmDialogBuilder.title = getStringById(R.string.whether_del_tag);
            confirmDialogBuilder.showNegativeButton = true;
            confirmDialogBuilder.positiveListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EditPhotoView.this.dragLayout.removeDragView(tagView);
                    EditPhotoView.this.tagViews.remove(tagView);
                }
            };
            confirmDialogBuilder.negativeListener = new CommonDialog.DialogCallback();
            confirmDialogBuilder.show();
        }
    }

    /**
     * Rebuilds the editor from a state: the bitmap reloads in the background, stickers are
     * reloaded with a fresh StickerPositionInfo, and tags are placed at the layout's centre. The
     * listener is told at once and again by loadBackground once the bitmap is shown.
     */
    public void restoreOperation(ImageOperationState operation) {
        if (operation != null) {
            this.sourceBitmap = null;
            loadBackground(operation);
            clearStickers();
            if (operation.stickers != null && operation.stickers.size() > 0) {
                for (Sticker sticker : operation.stickers) {
                    final StickerCustomEditView stickerCustomEditView = new StickerCustomEditView(this.contextRef.get());
                    this.dragLayout.addCenteredView(stickerCustomEditView);
                    sticker.positionInfo = new StickerPositionInfo();
                    stickerCustomEditView.loadSticker(1.0F, sticker, false, new StickerCustomEditView.LoadCallback() {
                        @Override
                        public final void onLoaded() {
                            stickerCustomEditView.setRotateScaleLayoutController(new RotateScaleLayout.RotateScaleController() {
                                @Override
                                public final void onTurn(View v) {
                                }

                                @Override
                                public final void onShowStateChanged(boolean show) {
                                }

                                @Override
                                public final void onDelete(View v) {
                                    EditPhotoView.this.dragLayout.removeDragView(stickerCustomEditView);
                                    EditPhotoView.this.stickerViews.remove(stickerCustomEditView);
                                }
                            });
                            int height = stickerCustomEditView.getLayoutParams().height;
                            if (height > EditPhotoView.this.container.getLayoutParams().height) {
                                int i = -(height - EditPhotoView.this.container.getLayoutParams().height) / 2;
                                ((RelativeLayout.LayoutParams) stickerCustomEditView.getLayoutParams()).setMargins(0, i, 0, i);
                            }
                            EditPhotoView.this.stickerViews.add(stickerCustomEditView);
                        }

                        @Override
                        public final void onFailed() {
                            EditPhotoView.this.dragLayout.removeDragView(stickerCustomEditView);
                        }
                    });
                }
            }
            restoreTagViews(operation, true);
            notifyListenerState(operation);
        }
    }

    /**
     * Reload used after setImageOperation: it recycles the current bitmap, decodes the state's
     * image, and re-adds stickers through addSticker without keeping tags above. Tags are rebuilt
     * at their stored positions. Each addSticker posts its own work to the UI thread.
     */
    private void reloadOperation(ImageOperationState operation) {
        if (operation != null) {
            Bitmap bitmap = this.sourceBitmap;
            if (bitmap != null) {
                bitmap.recycle();
                this.sourceBitmap = null;
            }
            loadBackground(operation);
            clearStickers();
            if (operation.stickers != null && operation.stickers.size() > 0) {
                for (Sticker sticker : operation.stickers) {
                    addSticker(sticker, false);
                }
            }
            restoreTagViews(operation, false);
        }
    }

    /**
     * Pools of left- and right-pointing tag views that renderTags acquires from and
     * writeEditedImages releases to, plus a sticker view pool. All pooled views are created with
     * the application context.
     */
    static final class TagViewPools {
        ObjectPool4<TagClassicEditView> leftPool = null;
        ObjectPool4<TagClassicEditView> rightPool = null;
        private ObjectPool4<StickerCustomEditView> stickerPool = null;

        TagViewPools() {
            if (leftPool == null) {
                leftPool = createTagPool(6, true);
            }
            if (rightPool == null) {
                rightPool = createTagPool(6, false);
            }
            if (stickerPool == null) {
                stickerPool = new ObjectPool4<>(new PoolLifecycle() {
                    @Override
                    public final Object onAcquire(Object o) {
                        return (StickerCustomEditView) o;
                    }

                    @Override
                    public final Object onRelease(Object o) {
                        return (StickerCustomEditView) o;
                    }

                    @Override
                    public final Object create() {
                        return new StickerCustomEditView(NiceApplication.getApplication());
                    }

                    @Override
                    public final void onDestroy(Object o) {
                    }
                }, 3, 0);
            }
        }

        /**
         * Builds a pool whose create step makes left or right V2 tag views depending on left;
         * acquire and release hand views back unchanged.
         */
        private ObjectPool4<TagClassicEditView> createTagPool(int i, final boolean left) {
            return new ObjectPool4<>(new PoolLifecycle() {
                @Override
                public final Object onAcquire(Object o) {
                    return (TagClassicEditView) o;
                }

                @Override
                public final Object onRelease(Object o) {
                    return (TagClassicEditView) o;
                }

                @Override
                public final Object create() {
                    if (left) {
                        return new TagClassicLeftEditViewV2(NiceApplication.getApplication());
                    }
                    return new TagClassicRightEditViewV2(NiceApplication.getApplication());
                }

                @Override
                public final void onDestroy(Object o) {
                }
            }, 6, 0);
        }
    }

    /**
     * onDragAction receives -1 or 1 from swipes; onOperationApplied follows each state save;
     * onOperationLoaded fires after a restore and again once the bitmap is shown; onSaveFinished
     * and onSaveError arrive on the main thread after files are written.
     */
    public interface EditListener {
        void onLongPress();

        void onDragAction(int i);

        void onPointTapped(Point point);

        void onOperationApplied(ImageOperationState imageOperationState);

        void onSaveError(Throwable th);

        void onTouchDown();

        void onOperationLoaded(ImageOperationState operation);

        void onSaveFinished();
    }
}
