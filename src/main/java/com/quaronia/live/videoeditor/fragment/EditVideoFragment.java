/*
 * Drives the video editing screen: it plays the chosen clip in a loop and lets the user place
 * classic tags, stickers, a colour filter and background music over it before moving on to the
 * publish page. All edits meet in the VideoOperationState taken from the host
 * NiceVideoEditorActivity in setupViews, which runs once AndroidAnnotations has injected the
 * views. From there checkVideoSize either plays the source directly or transcodes it first, and
 * only then are the first-frame image, the intelligent-tag request and playback started. Input
 * arrives through dragLayout's gesture callbacks, the three panel listener interfaces, @Click
 * methods and EventBus events (delivered only between onResume and onStop), while editState
 * records which panel is open and steers taps and back presses. Saving copies tags, stickers,
 * filter and mute state into the recorder configuration with storeNowVideoState before
 * generateFirstFrame reads that configuration on a background thread.
 */
package com.quaronia.live.videoeditor.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.ClassicTag;
import com.quaronia.common.data.enumerable.IntelligentTag;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.editor.event.AddTagEvent;
import com.quaronia.live.editor.event.ShowArtistSeekBarNumberEvent;
import com.quaronia.live.editor.manager.EditManager;
import com.quaronia.live.editor.view.SearchTagView;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.fragments.TagContactUserFragment_;
import com.quaronia.live.helpers.events.AddStickerEvent;
import com.quaronia.live.helpers.events.ChangeStickerPackageEvent;
import com.quaronia.live.helpers.events.RefreshRecentUsedStickersEvent;
import com.quaronia.live.helpers.events.TagConnectBrandEvent;
import com.quaronia.live.helpers.events.TagContactEvent;
import com.quaronia.live.helpers.popups.dialogfragments.DialogEditTextFragment;
import com.quaronia.live.helpers.popups.dialogfragments.DialogEditTextFragment_;
import com.quaronia.live.helpers.popups.dialogfragments.SignatureLockDialogFragment;
import com.quaronia.live.helpers.popups.dialogfragments.SignatureLockDialogFragment_;
import com.quaronia.live.helpers.utils.NiceSignUtils;
import com.quaronia.live.photoeditor.data.model.MyPaster;
import com.quaronia.live.photoeditor.data.model.PasterLibrary;
import com.quaronia.live.photoeditor.data.model.PastersList;
import com.quaronia.live.photoeditor.data.model.RecommendPasterPackage;
import com.quaronia.live.photoeditor.data.model.SignaturePaster;
import com.quaronia.live.photoeditor.event.CloseFilterPanelEvent;
import com.quaronia.live.photoeditor.event.CloseStickerPanelViewEvent;
import com.quaronia.live.photoeditor.event.FilterAdjustPanelHideEvent;
import com.quaronia.live.photoeditor.event.FilterAdjustPanelShowEvent;
import com.quaronia.live.photoeditor.event.ShowSgLockDialogEvent;
import com.quaronia.live.photoeditor.event.StickerDragEvent;
import com.quaronia.live.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.live.photoeditor.views.PhotoEditorStickerPanelView;
import com.quaronia.live.photoeditor.views.TagConnectUserNoticeView;
import com.quaronia.live.ui.DragRelativeLayout;
import com.quaronia.live.video.events.KeyDownEvent;
import com.quaronia.live.videoeditor.activities.NiceVideoEditorActivity;
import com.quaronia.live.videoeditor.bean.VideoEditMusicsInfo;
import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.live.videoeditor.event.AdjustVideoFilterEvent;
import com.quaronia.live.videoeditor.event.ChangeVideoFilterEvent;
import com.quaronia.live.videoeditor.event.ClickManageVideoFilterFlag;
import com.quaronia.live.videoeditor.manager.NiceVideoCreateEngine;
import com.quaronia.live.videoeditor.views.CustomVideoFilterManagerView;
import com.quaronia.live.videoeditor.views.StickersPanelListView;
import com.quaronia.live.videoeditor.views.TopicSwitchTitleView;
import com.quaronia.live.videoeditor.views.VideoEditMainPanelView;
import com.quaronia.live.videoeditor.views.VideoEditMusicPanelView;
import com.quaronia.live.videoeditor.views.VideoEditorFilterPanelView;
import com.quaronia.live.videoeditor.views.VideoEditorFilterPanelView$1;
import com.quaronia.live.videoeditor.views.VideoProgressView;
import com.quaronia.live.videoeditor.views.adapter.VideoFilterAdapterV2;
import com.quaronia.live.views.CommonCroutonContainer;
import com.quaronia.live.views.StickerCustomEditView;
import com.quaronia.live.views.TagClassicEditView;
import com.quaronia.live.views.TagClassicLeftEditViewV2;
import com.quaronia.live.views.TagClassicRightEditViewV2;
import com.quaronia.live.views.TagEditView;
import com.quaronia.live.views.TagView;
import com.quaronia.nicestory.recorder.StoryRecorderConfiguration;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUStickerFilter;
import com.quaronia.nicevideo.gpuimage.filter.StickerFilterTexture;
import com.quaronia.nicevideo.nativecode.FFMpegTranscoder;
import com.quaronia.nicevideo.player.NiceVideoView;
import com.quaronia.nicevideo.player.Settings;
import com.quaronia.live.views.RotateScaleLayout;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.NetworkRequest;
import unnamed.ImageUtils2;
import unnamed.ImageProcessor;
import unnamed.ImageSaver;
import unnamed.StreamUtils;
import unnamed.BrandListListener;
import unnamed.IntelligentTagCallback;
import unnamed.PreferenceHelper;
import unnamed.RecommendLoader;
import unnamed.IntelligentTemplateRequest;
import unnamed.TemplateRequest;
import unnamed.PasterLibraryManager;
import unnamed.CommonDialog;
import unnamed.SaltGenerator;
import unnamed.SignatureLockListener;
import unnamed.SignaturePasterManager;
import unnamed.IntelligentTagResponse;
import unnamed.FirstFrameProcessor;
import unnamed.FirstFrameTask;
import unnamed.ClipOutputInfo;
import unnamed.VideoFilterItem;
import unnamed.TagRecommendRequest;
import unnamed.AudioPlayerController;
import unnamed.MusicUtils;
import unnamed.FilterUtils;
import unnamed.PopupDialogManager;
import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.DensityUtils;
import unnamed.KeyboardUtils2;
import unnamed.ToastUtils2;
import unnamed.WorkerPool;
import unnamed.AppSignKeyProvider;
import unnamed.FrameProvider;
import unnamed.PreferenceUtils;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

@EFragment
public class EditVideoFragment extends BaseFragment implements StickersPanelListView.StickersPanelListener, VideoEditMainPanelView.EntranceListener, VideoEditMusicPanelView.MusicsPanelListener {
    static final String TAG = EditVideoFragment.class.getSimpleName();

    /**
     * Screen metrics are read once when the class loads and are shared by every instance; the
     * video area is always as wide as the screen.
     */
    public static final int SCREEN_WIDTH = DensityUtils.getScreenWidth();
    public static final int SCREEN_HEIGHT = DensityUtils.getScreenHeight();
    /**
     * VIDEO_WIDTH and VIDEO_HEIGHT are static and mutable. VIDEO_HEIGHT starts at a 3:4 portrait
     * height, for example 1080 * 1.3333334 = 1440, and setupViews overwrites it from the chosen
     * aspect ratio, so the last instance to run setupViews sets it for all. Tag positions in this
     * class are computed against a VIDEO_WIDTH by VIDEO_WIDTH square.
     */
    public static int VIDEO_WIDTH = DensityUtils.getScreenWidth();
    public static int VIDEO_HEIGHT = (int) (VIDEO_WIDTH * 1.3333334f);
    public static final int TITLEBAR_HEIGHT = DensityUtils.dp2px(50.0f);

    /**
     * Height of the bottom panels in pixels. setupViews replaces the 120 with the height left
     * under the title bar and a full-width 3:4 video, never less than 81dp; the filter-adjust
     * events add 48dp on top of it and take it away again.
     */
    public static int PANEL_HEIGHT = 120;
    /**
     * Longest output side handed to NiceVideoCreateEngine.compressVideo; checkVideoSize picks 960,
     * 720 or the current longest side before each compression.
     */
    private int compressSize = 960;
    private PastersList pasterList;
    private SignaturePaster signaturePaster;
    /**
     * Gap between the title bar and the video container, half of the height the video leaves free,
     * clamped at 0.
     */
    private int videoTopMargin;
    private SignatureLockListener signatureListener;
    /**
     * Edit state owned by the host activity and fetched in setupViews. Methods other than
     * setupViews use it without a null check, so they rely on setupViews having run.
     */
    protected VideoOperationState operationState;
    /**
     * Created in loadPasterLibrary; the lock and rename dialogs call requestSignature on it and
     * the reply comes back through signatureListener.
     */
    private SignaturePasterManager signatureManager;
    /**
     * searchTagShowing and contactShowing mark the tag search overlay and the contact picker as
     * open; onBackPressed closes these before it looks at editState.
     */
    private boolean searchTagShowing;
    private boolean contactShowing;
    /**
     * Follows !AtEdge on every drag-state change outside filter mode; onSwipe ignores swipes while
     * it is false.
     */
    private boolean dragEnabled;
    /**
     * Filter shown on the player. It stays null until a filter event arrives or the player reports
     * the rotation info code, which fills it from the saved filterIndex; showQuitDialog counts an
     * id other than 0 as an edit.
     */
    private VideoFilterItem currentFilter;
    private SearchTagView searchTagView;
    /**
     * Guide overlay views, inflated from guideStub the first time the guide is shown. They stay
     * null when the guide preference is not "yes", which is why the mask tests in onTapAt and in
     * the AddTagEvent handler check them for null.
     */
    private RelativeLayout guideLayout;
    private View maskTop;
    private View maskBottom;
    private View maskLeft;
    private View maskRight;
    private TextView tapGuideText;
    private LinearLayout recommendTagsLayout;
    private TextView recommendInfoText;

    /**
     * Aspect ratio last applied to the video container; setupViews resizes the container only when
     * the state's ratio differs, so a repeat call with the same ratio keeps the earlier layout and
     * contentTopOffset.
     */
    private ImageOperationState.AspectRatio currentVideoSize;
    /**
     * Set by onStop when the fragment was visible and cleared by onResume after it restarts video,
     * music and filter.
     */
    private boolean resumePlayback;
    @ViewById
    protected VideoEditMainPanelView editMainPanel;
    @ViewById
    protected NiceVideoView videoView;
    /**
     * Non-null only while a compression runs; releaseVideo cancels it, and the compression's error
     * and completion callbacks set it back to null.
     */
    private NiceVideoCreateEngine createEngine;
    AudioPlayerController audioController;
    /**
     * Crop window copied from operationState when the source is loaded; used to build the player's
     * crop filter when the rotation info arrives.
     */
    private Rect cropRect;
    @ViewById
    protected VideoEditorFilterPanelView filterPanel;
    @ViewById
    protected StickersPanelListView stickersPanel;
    @ViewById
    protected VideoEditMusicPanelView musicPanel;
    @ViewById
    protected PhotoEditorStickerPanelView stickerPanel;
    @ViewById
    protected DragRelativeLayout dragLayout;
    @ViewById
    protected CommonCroutonContainer croutonContainer;
    @ViewById
    protected RelativeLayout videoContainer;
    @ViewById
    protected FrameLayout contactContainer;
    /**
     * Its background icon shows the mute state: the close icon when muted, the open icon
     * otherwise.
     */
    @ViewById
    protected ImageView soundButton;
    @ViewById
    protected CustomVideoFilterManagerView filterManagerView;
    /**
     * Hidden when the sticker picker's fade-in starts.
     */
    @ViewById
    protected RelativeLayout progressIndicatorLayout;
    @ViewById
    protected FrameLayout searchTagContainer;
    /**
     * Still image of the first frame laid over the player. It is shown whenever playback is
     * released or the fragment reappears, and hidden by firstFrameListener once the player has
     * rendered a frame.
     */
    @ViewById
    protected RemoteDraweeView firstFrameView;
    @ViewById
    protected TextView stickerIntroText;
    @ViewById
    protected TextView tipText;
    @ViewById
    protected TextView seekbarNumText;
    @ViewById
    protected TextView filterNameText;
    /**
     * Shows compression progress. While it is visible onSaveClick refuses to save, and
     * onCompressClick retries when its state is 1.
     */
    @ViewById
    protected VideoProgressView progressView;
    @ViewById
    protected ViewStub guideStub;
    /**
     * Shown only when the state carries a topic; its title view is also rendered into the first
     * frame while saving.
     */
    @ViewById
    protected FrameLayout topicContainer;
    @ViewById
    protected TopicSwitchTitleView topicTitleView;
    /**
     * Mirrors the sound button. It is written to operationState on every toggle and on save, and
     * reset from the recorder configuration each time the player is prepared.
     */
    private boolean muted;
    /**
     * Distance in pixels from the top of the screen to the top of the video; onTapAt subtracts it
     * from the tap's y so centerPoint is in video coordinates. It stays 0 unless setupViews
     * resizes the container.
     */
    private int contentTopOffset = 0;
    /**
     * Set only when a signature paster reply has code 0; loadPasterLibrary returns early while it
     * is true.
     */
    private boolean pasterLoaded = false;
    /**
     * History lists keyed by sticker id, written when a sticker added with shouldSave finishes
     * loading.
     */
    private LongSparseArray<List<Sticker>> stickerCache = new LongSparseArray<>();
    /**
     * Sticker views in the order they finished loading. onTapAt walks it from the end so the
     * newest sticker under a touch wins, and storeNowVideoState turns it into the saved sticker
     * list in this same order.
     */
    ArrayList<StickerCustomEditView> stickerViews = new ArrayList<>();
    /**
     * Tags suggested for the first frame, taken from the activity when it already has some, or
     * from the template response; handed to the search view and given back to the activity when
     * tags are stored.
     */
    private List<IntelligentTag> intelligentTags = new ArrayList<>();
    /**
     * 普通标签
     */
    ArrayList<TagEditView> tagViews = new ArrayList<>();
    /**
     * Contact picker shown in the child container; removal looks it up by the tag
     * "tag_tag_contact_user", not through this field.
     */
    protected Fragment contactFragment;

    /**
     * Last tap position in video coordinates, where new tags and the music tag are anchored;
     * setupViews starts it at the middle of a VIDEO_WIDTH square.
     */
    private Point centerPoint = new Point();
    /**
     * One of the EditState constants, naming the panel that is open. onTapAt ignores taps in
     * STICKER_PANEL and TAG, onDragStateChanged stops early in FILTER, and onBackPressed steps
     * back from it.
     */
    private int editState = EditState.NONE;
    /**
     * Set first in onDestroy; asynchronous callbacks check it and return once it is true, since
     * their views may already be gone.
     */
    boolean destroyed = false;
    /**
     * Becomes true at the end of initSearchTagView; setupViews clears it so the search view is set
     * up again with current data.
     */
    private boolean searchTagReady = false;
    /**
     * Singleton whose location, when ready, goes to the search view and to the brand
     * recommendation request.
     */
    private EditManager editManager = EditManager.getInstance();
    private PasterLibraryManager pasterLibraryManager = PasterLibraryManager.getInstance();

    /**
     * Snapshot of tag positions taken before the tag views are cleared for a new sticker, used to
     * rebuild them right after.
     */
    private ArrayList<Tag> savedTags = new ArrayList<>();
    /**
     * Brands suggested to the search view. Intelligent tags converted to custom brands are added
     * first, then brands from recommendLoader are appended by brandListListener.
     */
    private ArrayList<Brand> recommendBrands = new ArrayList<>();
    private RecommendLoader recommendLoader = new RecommendLoader();
    /**
     * Reused buffer for the drag layout's on-screen position in dragChildListener.
     */
    private int[] location = new int[2];
    String keyword = "";
    /**
     * Set when checkVideoSize plays the source without transcoding; a later compression then keeps
     * the source's current longest side as its size.
     */
    private boolean useCompressedVideo = false;
    /**
     * Filled when a compression completes, from operationState.frameTimes and playbackSpeeds
     * respectively, just before those are set to null; a non-empty musicIds counts as an edit in
     * showQuitDialog.
     */
    private List<Long> musicIds = new ArrayList<>();
    private List<Float> musicVolumes = new ArrayList<>();

    /**
     * Routes the sticker picker's signature controls: the lock control opens the signature request
     * dialog, the unlock control the rename dialog.
     */
    private PhotoEditorStickerPanelView.SignatureNameListener stickerPanelListener = new PhotoEditorStickerPanelView
            .SignatureNameListener() {
        @Override
        public void onLockClick() {
            EditVideoFragment.this.showLockDialog();
        }

        @Override
        public void onUnlockClick() {
            EditVideoFragment.this.showChangeDialog();
        }
    };
    /**
     * Receives brands from recommendLoader. Brands are appended only when the list is non-empty
     * and a city name came with it, and the whole accumulated list then goes to the search view;
     * any exception is dropped, leaving the list as far as it got.
     */
    private BrandListListener brandListListener = new BrandListListener() {
        @Override
        public void onBrands(List<Brand> brands, String seadckeyword, String city) {
            try {
                if (recommendBrands == null) {
                    recommendBrands = new ArrayList<>();
                }
                if (brands.size() > 0 && !TextUtils.isEmpty(city)) {
                    recommendBrands.addAll(brands);
                }
                if (searchTagView != null) {
                    searchTagView.setRecommendData(recommendBrands);
                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * Runs after a child of the drag layout moves. For a classic tag it checks every other tag: if
     * the two cover half of either, it warns once and tries shifting the moved tag by its own
     * width left, then right, then by its height up, then down, returning at the first spot that
     * clears all tags; if none clears, the offsets of the last tries stay. It then snaps the tag
     * to any tag whose x or y lies within 4dp.
     */
    private DragRelativeLayout.ChildPositionListener dragChildListener =
            new DragRelativeLayout.ChildPositionListener() {
                @Override
                public void onChildPositionChanged(View child) {
                    try {
                        if (child instanceof TagClassicEditView) {
                            int[] loc = new int[2];
                            child.getLocationOnScreen(loc);
                            int usedX = loc[0];
                            int usedY = loc[1];
                            int usedW = child.getWidth();
                            int usedH = child.getHeight();
                            // isLeft, isRight and isTop record that a shift in that direction was
                            // tried and still overlapped, so the next try first undoes it before
                            // moving the other way.
                            boolean isReturn = false;
                            boolean isLeft = false;
                            boolean isRight = false;
                            boolean isTop = false;
                            for (View anotherChild : tagViews) {
                                if (anotherChild == child) {
                                    continue;
                                }
                                //如果child和anotherChild位置重叠
                                int[] takenLoc = new int[2];
                                anotherChild.getLocationOnScreen(takenLoc);
                                int takenX = takenLoc[0];
                                int takenY = takenLoc[1];
                                int takenW = anotherChild.getWidth();
                                int takenH = anotherChild.getHeight();
                                // Uses the half-area rule of isOverlapping, so tags that merely
                                // touch along an edge do not start the shifting.
                                if (isOverlapping(child, anotherChild)) {
                                    if (!isReturn) {
                                        showTooManyTagsDialog();
                                        isReturn = true;
                                    }
                                    // The left move is tried only when the dragged tag's width is
                                    // less than the other tag's x: a 200 px tag against one at x
                                    // 480 moves 200 px left, and if nothing overlaps there the
                                    // listener returns at once.
                                    if (usedW < takenX) {
                                        child.setTranslationX(child.getTranslationX() - usedW);
                                        if (isOverLayAfterMove(tagViews, child)) {
                                            isLeft = true;
                                        } else {
                                            return;
                                        }
                                    }
                                    // The right move needs the tag's width to fit between the
                                    // other tag's right edge and the screen edge: on a 1080 px
                                    // screen, a tag at x 480 and 300 wide leaves 300 px, so a 200
                                    // px tag may try. A failed left shift is undone first, so the
                                    // tag lands at its original x plus its width.
                                    if (usedW < SCREEN_WIDTH - takenX - takenW) {
                                        if (isLeft) {
                                            child.setTranslationX(child.getTranslationX() + usedW);
                                        }
                                        child.setTranslationX(child.getTranslationX() + usedW);
                                        if (isOverLayAfterMove(tagViews, child)) {
                                            isRight = true;
                                        } else {
                                            return;
                                        }
                                    } else if (isLeft) {
                                        child.setTranslationX(child.getTranslationX() + usedW);
                                    }
                                    // The vertical tries also keep the tag inside the drag layout:
                                    // moving up needs the tag's old top minus its height to stay
                                    // below the layout's top, moving down needs the tag's old
                                    // bottom to lie above the layout's bottom.
                                    dragLayout.getLocationOnScreen(location);
                                    if (usedH < takenY && usedY - usedH > location[1]) {
                                        if (isRight) {
                                            child.setTranslationX(child.getTranslationX() - usedW);
                                        }
                                        child.setTranslationY(child.getTranslationY() - usedH);
                                        if (isOverLayAfterMove(tagViews, child)) {
                                            isTop = true;
                                        } else {
                                            return;
                                        }
                                    }
                                    // Last try: a failed upward shift is undone and the tag moved
                                    // down by its height; if it still overlaps, it is left there.
                                    if (usedH < SCREEN_HEIGHT - takenY - takenH && usedY + usedH < location[1] + dragLayout.getHeight()) {
                                        if (isTop) {
                                            child.setTranslationY(child.getTranslationY() + usedH);
                                        }
                                        child.setTranslationY(child.getTranslationY() + usedH);
                                        if (!isOverLayAfterMove(tagViews, child)) {
                                            return;
                                        }
                                    }
                                }
                                //对齐检测
                                if (Math.abs(usedX - takenX) < DensityUtils.dp2px(4.0f)) {
                                    child.setTranslationX(child.getTranslationX() + (takenX - usedX));
                                }
                                if (Math.abs(usedY - takenY) < DensityUtils.dp2px(4.0f)) {
                                    child.setTranslationY(child.getTranslationY() + (takenY - usedY));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

    /**
     * Whether the overlapping area of two views covers at least half of either of them.
     *
     * @param v1 View One
     * @param v2 View Two
     * @return true if the two views overlap that much
     */
    private static boolean isOverlapping(View v1, View v2) {
        int[] loc1 = new int[2];
        v1.getLocationOnScreen(loc1);
        int x1 = loc1[0];
        int y1 = loc1[1];
        int w1 = v1.getWidth();
        int h1 = v1.getHeight();
        int[] loc2 = new int[2];
        v2.getLocationOnScreen(loc2);
        int x2 = loc2[0];
        int y2 = loc2[1];
        int w2 = v2.getWidth();
        int h2 = v2.getHeight();
        // Overlap along one axis is the sum of both widths minus the span from the leftmost edge
        // to the rightmost edge: views at x 0 and x 60, both 100 wide, span 160, so the overlap is
        // 200 - 160 = 40; views apart give zero or less and return false.
        int overlapX = w1 + w2 - (Math.max(x2 + w2, x1 + w1) - Math.min(x2, x1));
        int overlapY = h1 + h2 - (Math.max(y2 + h2, y1 + h1) - Math.min(y2, y1));
        if (overlapX <= 0 || overlapY <= 0) {
            return false;
        }
        float area = overlapX * overlapY;
        // area is a float, so the ratios keep their fraction: a 40 x 50 overlap of two 100 x 50
        // views gives 2000 / 5000 = 0.4 for each, below 0.5, so they do not count as overlapping.
        // Half of either view is enough.
        if (area / (w1 * h1) < 0.5 && area / (w2 * h2) < 0.5) {
            return false;
        }
        return true;
    }


    /**
     * 如果View1 Move后有其他view重叠了 就返回true
     *
     * @param tagViews    已经放上去的TagView
     * @param currentView 要move到的View
     * @return 如果有重叠，就返回true，反之false,可以拖入
     */
    public static boolean isOverLayAfterMove(ArrayList<TagEditView> tagViews, View currentView) {
        for (TagEditView view : tagViews) {
            // The identity test skips the moving view, so it may or may not already be in the
            // list.
            if (view != currentView) {
                if (isOverlapping(currentView, view)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Inflates the layout and makes sure the ijkplayer native libraries are loaded through this
     * class's loader before any player is set up in setupViews.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflateView(R.layout.fragment_edit_video, inflater, container);
        IjkMediaPlayer.loadLibrariesOnce(libName -> loadNativeLibraries(libName));
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        return view;
    }

    /**
     * Loads ijkffmpeg, ijksdl and ijkplayer in that order whatever name the loader asks for;
     * System.loadLibrary ignores repeat calls for a library already loaded.
     */
    private static void loadNativeLibraries(String libName) throws UnsatisfiedLinkError, SecurityException {
        System.loadLibrary("ijkffmpeg");
        System.loadLibrary("ijksdl");
        System.loadLibrary("ijkplayer");
    }

    /**
     * Returns true when this fragment used the back press. The order is: an open popup dialog, tag
     * search, the contact picker, then the open panel by editState; NONE and TAG fall through to
     * false so the caller handles it.
     */
    public boolean onBackPressed() {
        if (PopupDialogManager.isShowing()) {
            PopupDialogManager.dismiss();
            return true;
        }
        if (searchTagShowing) {
            hideSearchTagView(false);
            return true;
        }
        if (contactShowing) {
            KeyboardUtils2.hideSoftInput(getActivity(), videoContainer);
            // Pending transactions run before the lookup so a just-committed add is found, and
            // again after the commit so the picker is gone before contactShowing is cleared.
            if (contactShowing && contactFragment != null) {
                getChildFragmentManager().executePendingTransactions();
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                Fragment fragment = getChildFragmentManager().findFragmentByTag("tag_tag_contact_user");
                if (fragment != null) {
                    ft.remove(fragment);
                }
                ft.commitAllowingStateLoss();
                getChildFragmentManager().executePendingTransactions();
                contactShowing = false;
                contactContainer.setVisibility(View.GONE);
            }
            return true;
        }
        switch (editState) {
            // From the sticker picker the user returns to the stickers strip: the picker closes,
            // the strip's highlighted package is unselected and editState drops to STICKERS.
            case EditState.STICKER_PANEL:
                stickerPanel.onCloseClick();
                stickerPanel.onCloseClick();
                StickersPanelListView panel2 = stickersPanel;
                panel2.adapter.updateUnselectedPosition(panel2.selectedPosition);
                editState = EditState.STICKERS;
                return true;
            case EditState.STICKERS:
                resetPanels();
                return true;
            case EditState.MUSIC:
                resetPanels();
                return true;
            // In filter mode the innermost layer closes first: the filter manager, then the filter
            // panel's own sub-panel when panelVisible, and the whole filter panel only when
            // neither was open.
            case EditState.FILTER:
                if (filterManagerView.getVisibility() == View.VISIBLE) {
                    showFilterManager(true, null);
                } else {
                    boolean isBottomTapandTitle = false;
                    if (filterPanel.panelVisible) {
                        filterPanel.hidePanel();
                        isBottomTapandTitle = true;
                    }
                    if (isBottomTapandTitle == false) {
                        hideFilterPanel();
                    }
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * 有没有操作过 有就返回true
     */
    public boolean showQuitDialog() {
        // Builds positioned tags only to learn whether any left or right classic tag exists, and
        // as a side effect hides the controls of every classic tag. After that, stickers, a music
        // id other than -1 or a music url, a non-empty musicIds, and a filter with an id other
        // than 0 each count as an edit.
        ArrayList<Tag> list = new ArrayList<>();

        for (TagEditView view : tagViews) {
            if (view instanceof TagClassicLeftEditViewV2) {
                list.add(((TagClassicLeftEditViewV2) view).positionTag(VIDEO_WIDTH, VIDEO_WIDTH));
            } else if (view instanceof TagClassicRightEditViewV2) {
                list.add(((TagClassicRightEditViewV2) view).positionTag(VIDEO_WIDTH, VIDEO_WIDTH));
            }
            if (view instanceof TagClassicEditView) {
                ((TagClassicEditView) view).hideViews();
            }
        }
        if (!list.isEmpty()) {
            return true;
        }

        if (stickerViews != null && stickerViews.size() > 0) {
            return true;
        }
        if (operationState.getMusicId() != -1L || !TextUtils.isEmpty(operationState.getMusicUrl())) {
            return true;
        }
        if (musicIds != null && !musicIds.isEmpty()) {
            return true;
        }
        return currentFilter != null && currentFilter.getId() != 0;
    }


    /**
     * Leaves filter mode: dragging is unlocked, and if the filter panel is showing its thumbnails
     * scroll back to the start, it hides and the main panel shows; resetPanels runs in any case
     * and sets editState to NONE. The CloseFilterPanelEvent handler does the same.
     */
    public void hideFilterPanel() {
        dragLayout.setDragLocked(false);
        if (filterPanel.getVisibility() == View.VISIBLE) {
            filterPanel.hidePanel();
            filterPanel.scrollToStart();
            filterPanel.setVisibility(View.GONE);
            editMainPanel.setVisibility(View.VISIBLE);
        }
        resetPanels();
    }


    /**
     * Closes the panels first, then runs the activity's back handling.
     */
    @Click
    protected final void onOpenFilterEntrance() {
        resetPanels();
        getActivity().onBackPressed();
    }

    /**
     * Saving is refused with a toast while the progress view is visible; compressVideo shows it
     * and only its completion hides it. Otherwise playback and any compression stop, the state is
     * written into the recorder configuration and the first frame is rendered on an io thread.
     * Completion and error both continue to onSaveDone on the main thread, so a failed first frame
     * is only logged and reported.
     */
    @Click
    protected final void onSaveClick() {
        if (progressView.getVisibility() == View.VISIBLE) {
            ToastUtils2.makeText(getContext(), "视频处理中,请稍后！", Toast.LENGTH_SHORT).show();
            return;
        }
        deselectAllStickers();
        resetPanels();
        releaseVideo();
        // Must come before the Completable: generateFirstFrame reads the sticker filter and crop
        // that storeNowVideoState writes into the configuration.
        storeNowVideoState();
        StoryRecorderConfiguration conf = operationState.recorderConfig;
        addSubscription(Completable.create(e -> generateFirstFrame(conf, e))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (destroyed) {
                            return;
                        }
                        onSaveDone();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        e.printStackTrace();
                        CrashReporter.logException(e);
                        if (destroyed) {
                            return;
                        }
                        onSaveDone();
                    }
                }));
    }

    /**
     * Moves to the publish page; nothing happens when the host activity is gone, finishing or of
     * another class.
     */
    private void onSaveDone() {
        if (getVideoEditorActivity() != null) {
            getVideoEditorActivity().gotoFragment(NiceVideoEditorActivity.PageType.PUBLISH);
        }
    }

    /**
     * Toggles the player's sound; the icon and toast show the new state, and operationState keeps
     * it for saving.
     */
    @Click
    protected final void onSoundClick() {
        hideTip();
        if (muted) {
            soundButton.setBackgroundResource(R.drawable.edit_video_sound_open_icon);
            videoView.unMute();
            muted = false;
            ToastUtils2.makeText(getContext(), R.string.video_is_unmute, Toast.LENGTH_SHORT).show();
        } else {
            soundButton.setBackgroundResource(R.drawable.edit_video_sound_close_icon);
            videoView.mute();
            muted = true;
            ToastUtils2.makeText(getContext(), R.string.video_is_mute, Toast.LENGTH_SHORT).show();
        }
        operationState.setMuted(muted);
    }

    /**
     * Runs once the injected views exist. It sizes the panels, lays out the video container for
     * the chosen aspect ratio, loads stickers and music, wires the gesture, filter and player
     * callbacks, starts the search view setup and calls checkVideoSize, which decides whether
     * playback waits for a compression; the guide and the music player are set up after that.
     */
    @AfterViews
    protected final void setupViews() {
        operationState = ((NiceVideoEditorActivity) getActivity()).getVideoOperationState();
        // Panel height is what is left below the title bar and a full-width 3:4 video, but at
        // least 81dp: on a 1080 x 2340 screen at density 3 that is 2340 - 150 - 1440 = 750 px.
        PANEL_HEIGHT = (int) Math.max((SCREEN_HEIGHT - TITLEBAR_HEIGHT) - (SCREEN_WIDTH / 0.75), DensityUtils.dp2px(81.0f));
        filterPanel.setPanelSize(SCREEN_WIDTH, PANEL_HEIGHT);
        editMainPanel.layoutEntrances(PANEL_HEIGHT);
        // Sticker tiles use the panel height less 32dp and the 11sp label, clamped between 44dp
        // and 62dp: at density 3 a 750 px panel gives 621, cut to 186 px, while a 243 px panel
        // gives 114, raised to 132.
        int stickerItemHeight = Math.max(Math.min(PANEL_HEIGHT - DensityUtils.dp2px(32.0f) - DensityUtils.sp2px(11.0f),
                DensityUtils.dp2px(62.0f)), DensityUtils.dp2px(44.0f));
        stickersPanel.adapter.setItemHeight(stickerItemHeight);
        stickersPanel.getLayoutParams().height = PANEL_HEIGHT;
        stickersPanel.requestLayout();
        stickersPanel.setStickersPanelListener(this);
        // Music tiles follow the same rule with a 10sp label.
        int musicItemHeight = Math.max(Math.min(PANEL_HEIGHT - DensityUtils.dp2px(32.0f) - DensityUtils.sp2px(10.0f),
                DensityUtils.dp2px(62.0f)), DensityUtils.dp2px(44.0f));
        musicPanel.adapter.setItemHeight(musicItemHeight);
        musicPanel.getLayoutParams().height = PANEL_HEIGHT;
        musicPanel.requestLayout();
        musicPanel.setMusicsPanelListener(this);
        centerPoint = new Point(VIDEO_WIDTH / 2, VIDEO_WIDTH / 2);
        // The container is resized only when the aspect ratio changed. VIDEO_HEIGHT is VIDEO_WIDTH
        // divided by the ratio and the video is centered between title bar and panel: a ratio of 1
        // on the 1080 x 2340 screen gives 1080 px height, a margin of (2340 - 750 - 150 - 1080) /
        // 2 = 180 and a content offset of 330.
        if (operationState != null && operationState.getAspectType() != null) {
            if (operationState.getAspectType() != currentVideoSize) {
                currentVideoSize = operationState.getAspectType();
                VIDEO_HEIGHT = (int) (VIDEO_WIDTH / currentVideoSize.ratio);
                videoTopMargin = Math.max(0, (SCREEN_HEIGHT - PANEL_HEIGHT - TITLEBAR_HEIGHT - VIDEO_HEIGHT) / 2);
                contentTopOffset = videoTopMargin + TITLEBAR_HEIGHT;
                RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
                containerParams.setMargins(0, videoTopMargin, 0, 0);
                containerParams.height = VIDEO_HEIGHT;
                containerParams.width = SCREEN_WIDTH;
                videoContainer.setLayoutParams(containerParams);
            }
        }
        if (operationState != null && operationState.topic != null) {
            topicContainer.setVisibility(View.VISIBLE);
            topicTitleView.setTopicTitle(operationState.topic.name);
        }

        stickerPanel.setEditType(false);
        stickerPanel.setClickSgNameListener(stickerPanelListener);
        dragEnabled = true;

        // The still first frame covers the player until firstFrameListener reports a rendered
        // frame.
        firstFrameView.setVisibility(View.VISIBLE);
        // When a first-frame image already exists it doubles as the thumbnail of the filter,
        // speed, original sound and sticker entrances.
        if (operationState != null && operationState.outputUri != null) {
            editMainPanel.setFilterEntrancePic(operationState.outputUri.toString());
            editMainPanel.setSlowFastEntrancePic(operationState.outputUri.toString());
            musicPanel.setOriginalSoundItemPic(operationState.outputUri.toString());
            stickerPanel.setPicUri(operationState.outputUri.toString());
            firstFrameView.setUri(operationState.outputUri);
        }
        editMainPanel.setChangeVideoEditMainPanelListener(this);
        loadPasterLibrary();
        loadRecommendedTags();
        // 手势
        dragLayout.setDragRelativeController(new DragRelativeLayout.DragController() {
            // Any drag hides sticker handles and the sticker intro. In filter mode the method
            // stops there; otherwise a dragged sticker shows its handles and dragEnabled follows
            // whether the drag is away from the edge.
            @Override
            public void onDragStateChanged(View draggedView, boolean AtEdge) {
                deselectAllStickers();
                hideSingleStickerIntro();
                if (editState == EditState.FILTER) { //当前处于滤镜模式 不可旋转
                    return;
                }
                if (StickerCustomEditView.class.isAssignableFrom(draggedView.getClass())) {
                    ((StickerCustomEditView) draggedView).showViews();
                }
                dragEnabled = !AtEdge;
            }

            // Tap handling, in order: ignored while the sticker picker or tag state is active;
            // closes the filter sub-panel; records the tap as centerPoint; a tap on a classic tag
            // flips its side; a tap on a sticker selects the topmost one; a tap on empty space
            // only deselects when a sticker was selected, and otherwise opens tag search.
            @Override
            public void onTapAt(float x, float y) {
                hideTip();
                if (editState == EditState.STICKER_PANEL || editState == EditState.TAG) {
                    return;
                }
                if (filterPanel != null) {
                    filterPanel.hidePanel();
                }
                // Stored in video coordinates, since tags are positioned inside the drag layout;
                // the AddTagEvent handler reads it when search returns a tag.
                centerPoint.set((int) x, (int) (y - contentTopOffset));
                for (TagEditView view : tagViews) {
                    if (RotateScaleLayout.isTouchInView(x, y, view)) {
                        if (view instanceof TagClassicEditView) {
                            deselectAllStickers();
                            addAutoTurnClassicTagViewFromTap((TagClassicEditView) view);
                            return;
                        }
                    }
                }
                boolean shouldAddTag = true;
                // Walks from the end so that, among overlapping stickers, the one added last takes
                // the tap.
                for (int i = stickerViews.size() - 1; i >= 0; i--) {
                    StickerCustomEditView view = stickerViews.get(i);
                    if (RotateScaleLayout.isTouchInView(x, y, view)) {
                        deselectAllStickers();
                        view.showViews();
                        return;
                    }
                }
                for (StickerCustomEditView view : stickerViews) {
                    if (view.isVisible()) {
                        view.hideViews();
                        shouldAddTag = false;
                    }
                }
                if (shouldAddTag) {
                    if (!destroyed) {
                        // More than four tags means five are already placed, matching the
                        // max_add_tag_five message.
                        if (tagViews.size() > 4) {
                            CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(getChildFragmentManager());
                            builder.message = getString(R.string.max_add_tag_five);
                            builder.cancelable = true;
                            builder.show();
                        } else {
                            // The search view is set up here when setupViews' background setup has
                            // not finished yet.
                            if (!searchTagReady || searchTagView == null) {
                                initSearchTagView();
                            }
                            searchTagContainer.setVisibility(View.VISIBLE);
                            searchTagView.showSearch();
                            searchTagShowing = true;
                            contactContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // While the first-use guide masks are up, the tap hint is swapped for the
                // recommended-tags hint.
                if ((maskTop != null && maskTop.getVisibility() == View.VISIBLE)
                        || (maskBottom != null && maskBottom.getVisibility() == View.VISIBLE)
                        || (maskLeft != null && maskLeft.getVisibility() == View.VISIBLE)
                        || (maskRight != null && maskRight.getVisibility() == View.VISIBLE)) {
                    tapGuideText.setVisibility(View.GONE);
                    recommendTagsLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean onLongPressAt(float x, float y) {
                for (TagEditView view : tagViews) {
                    if (RotateScaleLayout.isTouchInView(x, y, view)) {
                        if (view instanceof TagClassicEditView) {
                            Tag tag = view.getCurrentOperateTag();
                            if (!tag.unDeletable) {
                                showDeleteTagDialog(view);
                                Logger.debug("QX", "onLongPress");
                                return false;
                            }
                        }
                    }
                }
                return true;
            }

            @Override
            public void onSwipe(int type) {
                deselectAllStickers();
                hideTip();
                if (!dragEnabled) {
                    return;
                }
                Crouton.cancelAllCroutons();
                switch (type) {
                    case 256:
                        if (filterPanel != null) {
                            switch (editState) {
                                case EditState.FILTER:

                                    break;
                                default:
                                    break;
                            }
                            filterPanel.stepFilter(-1);
                        }
                        break;
                    case 257:
                        if (filterPanel != null) {
                            switch (editState) {
                                case EditState.FILTER:

                                    break;
                                default:
                                    break;
                            }
                            filterPanel.stepFilter(1);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onBlankClick() {

            }
        });
        dragLayout.setDragChildViewPositionChanged(dragChildListener);


        // Once the filter list is available, the saved filter is selected in the panel and
        // announced to the player through ChangeVideoFilterEvent.
        VideoEditorFilterPanelView.FilterLoadCallback callback = new VideoEditorFilterPanelView.FilterLoadCallback() {
            @Override
            public void onLoaded() {
                applyCurrentFilterToPanel();
            }
        };
        VideoEditorFilterPanelView panel = filterPanel;
        // Filters load on an io thread and go to the panel's own subscriber, which calls back when
        // done. When the panel already reports loaded, the callback is not run from here; if
        // starting the load throws, the callback runs at once.
        try {
            if (!panel.loaded) {
                FilterUtils.loadFilters(NiceApplication.getApplication()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new VideoEditorFilterPanelView$1(panel, callback));
            }
        } catch (Throwable e) {
            callback.onLoaded();
        }
        if (searchTagView == null) {
            searchTagView = new SearchTagView(getContext());
        }

        // Posted to the UI thread: the container is emptied and searchTagReady cleared before
        // initSearchTagView runs on a worker thread, so the view is set up with the data known at
        // that moment.
        WorkerPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                searchTagContainer.removeAllViews();
                searchTagReady = false;
                WorkerPool.execute(() -> initSearchTagView());
            }
        });
        // 视频预览相关
        videoView.setOnPreparedListener(preparedListener);
        videoView.setOnInfoListener(infoListener);
        videoView.setOnErrorListener(errorListener);
        videoView.setOnGetFirstFrameListener(firstFrameListener);
        // Starts direct playback or a compression, and with either one the first-frame extraction.
        checkVideoSize();
        tipText.setShadowLayer(1f, DensityUtils.dp2px(2.0f), 0, Color.parseColor("#19000000"));

        // The guide shows when the stored preference reads "yes" in any letter case; adding a tag
        // while the masks are up writes "no", so the guide keeps appearing until the user adds a
        // tag.
        if (PreferenceUtils.getString("key_edit_photo_guide", "no").equalsIgnoreCase("yes")) {
            CommonDialog.DialogCallback callbacks = new CommonDialog.DialogCallback();
            // A ViewStub can be inflated only once, so the guide views are kept in fields and
            // reused later.
            if (guideLayout == null) {
                guideLayout = (RelativeLayout) guideStub.inflate();
                maskTop = guideLayout.findViewById(R.id.mask_top_of_edit_guide);
                maskBottom = guideLayout.findViewById(R.id.mask_bottom_of_edit_guide);
                maskLeft = guideLayout.findViewById(R.id.mask_left_of_edit_guide);
                maskRight = guideLayout.findViewById(R.id.mask_right_of_edit_guide);
                tapGuideText = guideLayout.findViewById(R.id.tap_guide);
                tapGuideText.setText(R.string.add_tag_for_video);
                recommendTagsLayout = guideLayout.findViewById(R.id.recommend_tags);
                recommendInfoText = guideLayout.findViewById(R.id.txt2);
                recommendInfoText.setText(R.string.recommend_tags_info_video);
            }
            maskTop.setVisibility(View.VISIBLE);
            maskBottom.setVisibility(View.VISIBLE);
            maskLeft.setVisibility(View.VISIBLE);
            maskRight.setVisibility(View.VISIBLE);
            tapGuideText.setVisibility(View.VISIBLE);
            maskTop.setOnClickListener(callbacks);
            maskBottom.setOnClickListener(callbacks);
            maskLeft.setOnClickListener(callbacks);
            maskRight.setOnClickListener(callbacks);
            tipText.setVisibility(View.GONE);
        }
        // Plays background music apart from the video. A prepared track starts at once unless the
        // fragment is destroyed; completion and errors are only logged, and returning false from
        // onError lets MediaPlayer go on to call onCompletion.
        audioController = new AudioPlayerController(getContext());
        audioController.onPreparedListener = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (destroyed) {
                    return;
                }
                mp.start();
            }
        };
        audioController.onCompletionListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Logger.info(TAG, "[audio] onCompletion");
            }
        };
        audioController.onErrorListener = new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Logger.info(TAG, "[audio onError] what = " + what + ";\textra = " + extra);
                return false;
            }
        };
    }

    /**
     * Hiding tears down the render view and releases playback. Showing again restores the
     * placeholder, selects render 1, keeps the keyboard from resizing the window or appearing, and
     * reruns checkVideoSize, which reloads or recompresses the source.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            videoView.removeRenderView();
            releaseVideo();
        } else {
            firstFrameView.setVisibility(View.VISIBLE);
            videoView.setRender(1);
            if (activityRef != null && activityRef.get() != null)
                activityRef.get().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            checkVideoSize();
        }
    }

    /**
     * Posts to the UI thread: reads the crop window, sets the player's start time and duration
     * from the trimmed range, opens the current source file (the transcoded file after a
     * compression), and restarts the chosen music from a downloaded copy when there is one, else
     * from its url.
     */
    private void loadVideoSource() {
        WorkerPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cropRect = operationState.getCropRect();
                Settings mediaSettings = videoView.getMediaSettings();
                mediaSettings.setAccurateSeek(operationState.muted);
                mediaSettings.setStartTime(operationState.startTime);
                mediaSettings.setDuration(operationState.sourceDuration);
                videoView.setVideoPath(operationState.sourceUri.getPath());
                if (operationState.getMusicId() != -1L) {
                    boolean isMusic = MusicUtils.isDownloaded(operationState.getMusicId());
                    if (isMusic) {
                        audioController.play(MusicUtils.getLocalPath(operationState.getMusicId()), true);
                    } else {
                        audioController.play(operationState.getMusicUrl(), true);
                    }
                }
            }
        });
    }

    /**
     * Reuses the raw first frame when its file exists and goes straight to the intelligent tag
     * request; otherwise extracts one at the trim start on an io thread and continues on the main
     * thread in onFirstFrameCreated, which also makes that request.
     */
    private void createFirstFrameIfNeeded() {
        StoryRecorderConfiguration conf = operationState.recorderConfig;
        File imgFile = conf.getOutputFirstFrameRawData();
        if (imgFile == null || !imgFile.exists()) {
            addSubscription(createFirstFrame(operationState.getCropRect(),
                    operationState.startTime)
                    .subscribe(file -> onFirstFrameCreated(conf, file)));
        } else {
            loadIntelligentTags();
        }
    }

    /**
     * Records the extracted frame as the raw first frame and the preview uri, then refreshes every
     * thumbnail that shows it; the sticker picker keeps a picture it already has.
     */
    private void onFirstFrameCreated(StoryRecorderConfiguration conf, File file) throws Exception {
        if (destroyed) {
            return;
        }
        conf.setOutputFirstFrameRawData(file);
        operationState.outputUri = Uri.fromFile(file);
        Logger.info(TAG, "createVideoFirstFrame   onSuccess");
        loadIntelligentTags();
        firstFrameView.setUri(operationState.outputUri);
        editMainPanel.setFilterEntrancePic(operationState.outputUri.toString());
        editMainPanel.setSlowFastEntrancePic(operationState.outputUri.toString());
        musicPanel.setOriginalSoundItemPic(operationState.outputUri.toString());
        if (stickerPanel.getPicUri() == null) {
            stickerPanel.setPicUri(operationState.outputUri.toString());
        }
    }

    /**
     * Chooses how to play: when the longest side is at most 960 and no speed differs from 1, the
     * source plays directly; otherwise it is transcoded first. isMusic is true when any playback
     * speed minus 1 is non-zero, for example speeds [1.0, 2.0]; a null or empty list leaves it
     * false.
     */
    private void checkVideoSize() {
        boolean isMusic = false;
        if (operationState.playbackSpeeds != null) {
            for (int i = 0; i < operationState.playbackSpeeds.size(); i++) {
                if (operationState.playbackSpeeds.get(i) - 1 != 0) {
                    isMusic = true;
                    break;
                }
            }
        }
        if (operationState.getMaxVideoSide() <= 960 && !isMusic) {
            Logger.info(TAG, "checkVideoSize : createVideoFirstFrame");
            createFirstFrameIfNeeded();
            loadVideoSource();
            useCompressedVideo = true;
            // The sound icon follows the recorder configuration's mute flag.
            this.soundButton.setBackgroundResource(operationState.recorderConfig.isMute() ?
                    R.drawable.edit_video_sound_close_icon : R.drawable.edit_video_sound_open_icon);
        } else {
            // Target size: the current longest side if the source was played directly before,
            // otherwise 960 for clips under 15 and 720 for longer ones. The duration is divided by
            // 1000 and rounded up, so 14200 gives 15 and picks 720, while 9000 gives 9 and picks
            // 960.
            if (useCompressedVideo) {
                compressSize = operationState.getMaxVideoSide();
            } else if (((int) Math.ceil(operationState.videoDuration / 1000f)) < 15) {
                compressSize = 960;
            } else {
                compressSize = 720;
            }
            Logger.info(TAG, "checkVideoSize : compressVideo");
            compressVideo();
        }
    }

    /**
     * Hides the still placeholder once the player has rendered, so the still only shows while the
     * player has no picture.
     */
    private NiceVideoView.OnGetFirstFrameListener firstFrameListener = new NiceVideoView.OnGetFirstFrameListener() {
        @Override
        public void onGetFirstFrame() {
            firstFrameView.setVisibility(View.GONE);
        }
    };

    /**
     * Transcodes the current trim and speeds into a new file in the process directory while
     * showing progress. On success that file becomes the source for every later step, and first
     * frame, stickers and playback are rebuilt; on failure the progress view shows the failure and
     * onCompressClick can retry. If setting up the request throws, the error is logged and
     * reported and the progress view stays as it is.
     */
    private void compressVideo() {
        try {
            StoryRecorderConfiguration conf = operationState.recorderConfig;
            progressView.showProgress();
            File fileDir = operationState.recorderConfig.getOutputProcessFileDir();
            // The name carries the current time in milliseconds, so each attempt writes a new
            // file.
            File tmp = new File(fileDir, "clips-video-" + System.currentTimeMillis() + ".mp4");
            // durationOverride falls back to the whole source duration when the trimmed duration
            // is 0; otherwise it is the trimmed duration times 1000.
            operationState.durationOverride = (operationState.getTrimmedDuration(false) == 0L) ? operationState.sourceDuration :
                    operationState.getTrimmedDuration(false) * 1000L;
            ClipOutputInfo clipOutputInfo = new ClipOutputInfo();
            clipOutputInfo.outputFile = tmp;
            createEngine = new NiceVideoCreateEngine();
            createEngine.setOperationState(operationState);
            createEngine.compressVideo(clipOutputInfo, compressSize)
                    .subscribe(new Observer() {
                        @Override
                        public void onNext(Object o) {
                            Integer i = (Integer) o;
                            // Progress arrives as integer values; anything above 99 is not drawn,
                            // leaving the end to onComplete.
                            if (destroyed || i > 99) {
                                return;
                            }
                            progressView.setProgress(i);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (destroyed) {
                                return;
                            }
                            e.printStackTrace();
                            createEngine = null;
                            progressView.showFailed();
                        }

                        @Override
                        public void onComplete() {
                            if (destroyed) {
                                return;
                            }
                            // State 2 is set directly and the view hidden, which also lets
                            // onSaveClick go ahead.
                            progressView.state = 2;
                            progressView.setVisibility(View.GONE);
                            createEngine = null;
                            //更新路径
                            operationState.sourceUri = Uri.fromFile(tmp);
                            // The new file is described afresh: size from clipOutputInfo, rotation
                            // 0, not muted, and after the next lines start 0 and no clip length.
                            operationState.width = clipOutputInfo.width;
                            operationState.height = clipOutputInfo.height;
                            operationState.rotation = 0;
                            operationState.muted = false;
                            //更新时长
                            operationState.videoDuration = operationState.sourceDuration / 1000L;
                            // videoDuration was taken from sourceDuration just above, before it is
                            // zeroed here, so these two lines must stay in this order; a
                            // sourceDuration of 12,000,000 becomes 12000.
                            operationState.sourceDuration = 0;
                            operationState.startTime = 0;

                            FrameProvider.ProviderHolder.getInstance().init();

                            operationState.useSoftDecode = false;
                            // Frame times and speeds move into this fragment's lists and are
                            // cleared on the state, so the next checkVideoSize sees no speed
                            // changes.
                            musicIds.clear();
                            musicIds.addAll(operationState.frameTimes);
                            musicVolumes.clear();
                            musicVolumes.addAll(operationState.playbackSpeeds);
                            operationState.frameTimes = null;
                            operationState.playbackSpeeds = null;
                            operationState.cutDuration = 0;

                            // The recorder configuration now points at the new file; the old first
                            // frame and preview uri are dropped so createFirstFrameIfNeeded
                            // extracts a new one.
                            conf.setVideoSize(clipOutputInfo.width, clipOutputInfo.height);
                            conf.setRotateAngle(0);
                            conf.setOutputRTProcessAVFile(tmp);
                            operationState.outputUri = null;
                            conf.setOutputFirstFrameRawData(null);
                            conf.setAccurateSeek(false);
                            // The user's mute choice is carried over to the player and into the
                            // configuration, from which the button icon is then drawn.
                            if (muted) {
                                videoView.mute();
                            } else {
                                videoView.unMute();
                            }
                            operationState.setMuted(muted);
                            soundButton.setBackgroundResource(operationState.recorderConfig.isMute() ?
                                    R.drawable.edit_video_sound_close_icon : R.drawable.edit_video_sound_open_icon);
                            Logger.info(TAG, "refreshVideoMuteStatus");

                            // Rebuild order: first frame, then stickers against the new crop, then
                            // playback.
                            createFirstFrameIfNeeded();
                            Logger.info(TAG, "createVideoFirstFrame");
                            refreshAllStickersInline();
                            Logger.info(TAG, "refreshAllStickers");
                            loadVideoSource();
                            Logger.info(TAG, "startPlay");
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.logException(e);
        }
    }

    /**
     * Recreates every sticker view against the current crop rect after the source changed, keeping
     * each sticker's positioned data; this runs only when width is not greater than height. A new
     * view joins stickerViews once its sticker loads, while a failed load shows a toast and
     * removes the view, dropping that sticker.
     */
    private void refreshAllStickersInline() {
        if (operationState.width <= operationState.height) {
            List<StickerCustomEditView> collectedViews = new ArrayList<StickerCustomEditView>();
            collectedViews.addAll(stickerViews);
            stickerViews.clear();
            for (StickerCustomEditView v : collectedViews
            ) {
                dragLayout.removeDragView(v);
                StickerCustomEditView page = new StickerCustomEditView(getActivity(), null, operationState.getCropRect());
                dragLayout.addCenteredView(page);
                page.loadSticker(operationState.stickerScale, v.getPositionedSticker(),
                        false,
                        new StickerCustomEditView.LoadCallback() {
                            @Override
                            public void onLoaded() {
                                page.setRotateScaleLayoutController(new RotateScaleLayout.RotateScaleController() {
                                    @Override
                                    public void onTurn(View turnedView) {
                                    }

                                    @Override
                                    public void onShowStateChanged(boolean shown) {
                                    }

                                    @Override
                                    public void onDelete(View deletedView) {
                                        // Deleting a rebuilt sticker removes it from the layout
                                        // and from stickerViews.
                                        dragLayout.removeDragView(page);
                                        stickerViews.remove(page);
                                    }
                                });
                                stickerViews.add(page);
                            }

                            @Override
                            public void onFailed() {
                                ToastUtils2.makeText(getActivity(), getString(R.string.error_msg_load_sticker_fail), Toast.LENGTH_SHORT).show();
                                dragLayout.removeDragView(page);
                            }
                        });
            }
        }
    }


    /**
     * Player errors are only logged; false is handed back to the player.
     */
    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
            Logger.info(TAG, "[onError] i = " + i + ";\t" + "i1 = " + i1);
            return false;
        }
    };

    /**
     * Most info codes pass through untouched. For the code marked below, the crop rect is applied
     * as an ffmpeg crop filter, the engine is destroyed when the second value is non-zero, and the
     * filter is built from the saved index if none is current. Code 804 restarts the background
     * music the same way loadVideoSource does.
     */
    private IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
            switch (i) {
                case 3:
                case 702:
                    break;
                // video rotation changed
                case 10001:
                    // A crop rect with left 0, top 140, right 1080, bottom 1220 gives
                    // "crop=1080:1080:0:140"; without a crop rect null is passed.
                    videoView.setVideoFilter(cropRect != null ? "crop=" + (cropRect.width()) + ":" +
                            (cropRect.height()) + ":" + (cropRect.left) + ":" + (cropRect.top) : null);
                    if (i1 != 0) {
                        videoView.destroyEngine();
                    }
                    // The saved filter is initialised before its strength is set, then kept as
                    // currentFilter so later rotation reports skip this step.
                    if (currentFilter == null) {
                        int filterIndex = operationState.filterIndex;
                        float volume = operationState.volume;
                        currentFilter = FilterUtils.filters.get(FilterUtils.getFilterPosition(filterIndex));
                        currentFilter.filter.init();
                        currentFilter.filter.setStrength(volume);
                    }
                    videoView.setFilter(currentFilter.filter);
                    Logger.info(TAG, "[rotation] MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + i1);
                    break;
                case 804:
                    if (operationState.getMusicId() != -1L) {
                        boolean isMusic = MusicUtils.isDownloaded(operationState.getMusicId());
                        if (isMusic) {
                            audioController.play(MusicUtils.getLocalPath(operationState.getMusicId()), true);
                        } else {
                            audioController.play(operationState.getMusicUrl(), true);
                        }
                    }
                    break;
            }
            return false;
        }
    };

    /**
     * On the first preparation of a source whose duration is still 0, the player's duration fills
     * the state and configuration and the hard-decode/soft-encode flag is set. Every preparation
     * then loops the clip, restores mute and starts playback.
     */
    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            if (mp == null) {
                return;
            }
            if (operationState.videoDuration == 0L) {
                operationState.videoDuration = mp.getDuration();
                operationState.durationOverride = operationState.getTrimmedDuration(true) * 1000L;
                operationState.hardDecSoftEnc = true;
                if (operationState.recorderConfig != null) {
                    operationState.recorderConfig.setUseHardDecSoftEnc(true);
                }
                StoryRecorderConfiguration conf = operationState.recorderConfig;
                conf.setVideoSize(operationState.width, operationState.height);
                conf.setVideoDuration(mp.getDuration());
                operationState.recorderConfig = conf;
            }
            mp.setLooping(true);
            restoreVideoMuteState();
            videoView.start();
        }

    };


    /**
     * The recorder configuration decides the mute state each time playback is prepared.
     */
    public void restoreVideoMuteState() {
        muted = operationState.recorderConfig.isMute();
        if (muted) {
            videoView.mute();
        } else {
            videoView.unMute();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Subscribes to events while in front; the check avoids a second registration, which EventBus
     * rejects with an exception. Video, music and filter resume only if onStop paused them while
     * visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!isHidden()) {
            if (resumePlayback) {
                videoView.start();
                audioController.resume();
                if (currentFilter != null) {
                    videoView.setFilter(currentFilter.filter);
                }
                resumePlayback = false;
            }
        }
    }

    /**
     * Stops event delivery and, if visible, pauses video and music and marks them for onResume.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (!isHidden()) {
            videoView.pause();
            audioController.pause();
            resumePlayback = true;
        }
    }

    /**
     * Marks the fragment destroyed before releasing anything, so asynchronous callbacks arriving
     * later return early.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        editMainPanel.setChangeVideoEditMainPanelListener(null);
        preparedListener = null;
        infoListener = null;
        errorListener = null;
        audioController.release();
        releaseVideo();
    }

    /**
     * Shows the placeholder, cancels any running compression, stops and releases the player and
     * releases the music player; onSaveClick, onHiddenChanged and onDestroy call it.
     */
    private void releaseVideo() {
        if (firstFrameView != null) {
            firstFrameView.setVisibility(View.VISIBLE);
        }

        if (createEngine != null) {
            createEngine.cancelTranscode();
            createEngine = null;
        }
        videoView.stopPlayback();
        videoView.release(true);
        audioController.release();
    }

    /**
     * Detaches the gesture controller so dragLayout no longer calls into this fragment; exceptions
     * are ignored.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            if (dragLayout != null) {
                dragLayout.setDragRelativeController(null);
            }
        } catch (Exception ignore) {
        }
    }

    private void showFilterPanel() {
        deselectAllStickers();
        filterPanel.setVisibility(View.VISIBLE);
    }


    /**
     * Opens filter mode: logs the tap, hides the main panel, shows the filter panel and scrolls
     * its thumbnails so the selected one is in view. Since the main panel is hidden at the start,
     * the GONE check below holds.
     */
    @Override
    public void onOpenFilter() {
        editMainPanel.setVisibility(View.GONE);
        hideTip();
        deselectAllStickers();
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("Function_Tapped", "Edit_Button_Filter");
            NiceLogAgent.onActionDelayEventByWorker(getContext().getApplicationContext(), "video_post_tapped", map);
            editState = EditState.FILTER;
            dragLayout.setDragLocked(false);
            if (editMainPanel.getVisibility() == View.GONE) {
                filterPanel.setVisibility(View.VISIBLE);
                showFilterPanel();
                VideoEditorFilterPanelView panel = filterPanel;
                try {
                    if (panel.currentIndex >= 0 && panel.filterAdapter != null) {
                        // visibleCount is how many 56dp thumbnails fit across: 1080 / 168 = 6 at
                        // density 3. When the selection is at least that far in and the list
                        // reaches half a screen past it, the target is half a screen beyond the
                        // selection, so index 10 in 20 filters scrolls to 13; otherwise it scrolls
                        // to the selection itself.
                        int visibleCount = DensityUtils.getScreenWidth() / DensityUtils.dp2px(56.0f);
                        List<VideoFilterItem> filters = panel.getCurentFilters();
                        if (filters != null && filters.size() > 0) {
                            int size = filters.size();
                            int selected = panel.currentIndex;
                            int target = panel.currentIndex >= visibleCount && size >= visibleCount / 2 + selected
                                    ? panel.currentIndex + visibleCount / 2 : selected;
                            panel.filterThumbList.smoothScrollToPosition(target);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the stickers strip and records in preferences that the sticker picker is not showing.
     */
    @Override
    public void onOpenStickers() {
        editState = EditState.STICKERS;
        editMainPanel.setVisibility(View.GONE);
        hideTip();
        deselectAllStickers();
        PreferenceUtils.putBoolean("isStickerPanelShow", false);
        stickersPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the music panel in place of the main panel.
     */
    @Override
    public void onOpenMusic() {
        editState = EditState.MUSIC;
        hideTip();
        deselectAllStickers();
        editMainPanel.setVisibility(View.GONE);
        musicPanel.setVisibility(View.VISIBLE);
    }


    /**
     * Hands over to the speed page; editState is not changed here.
     */
    @Override
    public void onOpenSlowFast() {
        if (getVideoEditorActivity() != null) {
            hideTip();
            deselectAllStickers();
            getVideoEditorActivity().gotoFragment(NiceVideoEditorActivity.PageType.SPEED);
        }
    }

    /**
     * With needPopup false it logs the tap and fades the sticker picker in over 200 ms; the picker
     * becomes visible and jumps to the package at position when the animation starts, and hides
     * again if the animation is cancelled. With needPopup true the strip entry is unselected and
     * the main panel comes back.
     */
    @Override
    public void onOpenStickerPanel(boolean needPopup, int position) {
        try {
            if (!needPopup) {
                Context app = getContext().getApplicationContext();
                Map<String, String> map = new HashMap<String, String>();
                map.put("function_tapped", "edit_sticker_tab");
                NiceLogAgent.onActionDelayEventByWorker(app, "video_post_tapped", map);
                deselectAllStickers();
                ObjectAnimator anim = ObjectAnimator.ofFloat(stickerPanel, "alpha", 0f, 1f);
                anim.setInterpolator(new AccelerateInterpolator());
                anim.setDuration(200L);
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        stickerPanel.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        stickerPanel.setVisibility(View.VISIBLE);
                        stickerPanel.selectPackage(position);
                        showProgressIndicator(false);
                    }

                });
                anim.start();
                editState = EditState.STICKER_PANEL;
                return;
            }
            stickersPanel.unselectPosition(position);
            resetPanels();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the music list through loadRecommendedTags, which delivers VideoEditMusicsInfo to
     * the music panel, and hides the original-sound mask.
     */
    @Override
    public void onMusicsRefresh() {
        loadRecommendedTags();
        editMainPanel.setOriginalSoundMaskVisibility(View.GONE);
    }

    /**
     * Picking a new track replaces any music tag with one for this track at centerPoint and stores
     * the id. A downloaded track plays from its local file; otherwise a download starts and the
     * url streams meanwhile, and that url is what the state keeps. Picking the already selected
     * item does nothing.
     */
    @Override
    public void onMusicItemSelected(VideoEditMusicsInfo.MusicItemInfo musicItemInfo) {
        if (musicItemInfo.selected) {
            return;
        }
        editMainPanel.setMusicEntrancePic(musicItemInfo.cover);
        editMainPanel.setOriginalSoundMaskVisibility(View.GONE);
        // The iterator's remove drops tags while walking the list without breaking the loop.
        Iterator<TagEditView> iterator = tagViews.iterator();
        while (iterator.hasNext()) {
            TagEditView view = iterator.next();
            Tag tag = view.getCurrentOperateTag();
            if (tag.brand.type == Brand.PoiType.MUSIC) {
                dragLayout.removeDragView(view);
                iterator.remove();
            }
        }
        ClassicTag tag = new ClassicTag();
        Brand brand = new Brand();
        brand.id = musicItemInfo.id;
        brand.title = musicItemInfo.name;
        brand.type = Brand.PoiType.MUSIC;
        tag.brand = brand;
        addAutoTurnClassicTagView(tag, centerPoint);
        operationState.setMusicId(musicItemInfo.id);

        if (MusicUtils.isDownloaded(musicItemInfo.id)) {
            operationState.setMusicUrl(MusicUtils.getLocalPath(musicItemInfo.id));
            audioController.play(MusicUtils.getLocalPath(musicItemInfo.id), true);
        } else {
            MusicUtils.download(musicItemInfo.id, musicItemInfo.url);
            operationState.setMusicUrl(musicItemInfo.url);
            audioController.play(musicItemInfo.url, true);
        }
    }

    /**
     * Goes back to the clip's own sound: music tags are removed, the entrance shows the first
     * frame, music stops, id -1 and a null url mark no music, and a muted video is unmuted with a
     * toast.
     */
    @Override
    public void onOriginalSoundClick() {
        Iterator<TagEditView> iterator = tagViews.iterator();
        while (iterator.hasNext()) {
            TagEditView view = iterator.next();
            Tag tag = view.getCurrentOperateTag();
            if (tag.brand.type == Brand.PoiType.MUSIC) {
                dragLayout.removeDragView(view);
                iterator.remove();
            }
        }
        if (operationState.outputUri != null && !TextUtils.isEmpty(operationState.outputUri.toString())) {
            editMainPanel.setOriginalSoundEntranceImg(operationState.outputUri.toString());
        }
        editMainPanel.setOriginalSoundMaskVisibility(View.VISIBLE);

        audioController.stop();
        operationState.setMusicId(-1L);
        operationState.setMusicUrl(null);
        if (muted) {
            soundButton.setBackgroundResource(R.drawable.edit_video_sound_open_icon);
            videoView.unMute();
            muted = false;
            ToastUtils2.makeText(getContext(), R.string.video_is_unmute, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dragging a sticker hides its intro text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StickerDragEvent event) {
        hideSingleStickerIntro();
    }

    /**
     * Another component asks for the signature lock dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowSgLockDialogEvent event) {
        showLockDialog();
    }

    /**
     * Keeps the strip and the picker on the same package; the picker is updated only when the
     * event did not come from it. Landing on the signature package may show the lock prompt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeStickerPackageEvent event) {
        try {
            stickersPanel.selectPosition(event.packageIndex);
            if (!event.fromStickerPanel) {
                stickerPanel.selectPackage(event.packageIndex);
            }
            if (stickerPanel.isSignaturePage(event.packageIndex)) {
                showSignatureLockIfNeeded();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows or hides the slider value text as the event says.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowArtistSeekBarNumberEvent event) {
        if (event.visible) {
            showSeekbarNumTv(event.numberText);
        } else {
            hideSeekbarNumTv();
        }
    }

    /**
     * The picker closed itself: editState returns to STICKERS and the strip entry is unselected
     * unless position is -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseStickerPanelViewEvent event) {
        stickerPanel.setVisibility(View.GONE);
        editState = EditState.STICKERS;
        PreferenceUtils.putBoolean("isStickerPanelShow", false);
        if (event.position != -1) {
            stickersPanel.unselectPosition(event.position);
        }
    }

    /**
     * Key presses from the activity go to the player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyDownEvent event) {
        final NiceVideoView player = videoView;
        if (player != null) {
            player.onKeyDown(event.keyCode, event.event);
        }
    }

    /**
     * Makes event.filter current, and applyToAll decides whether its name flashes on screen. The
     * player change runs through WorkerPool.execute and is skipped once the view or activity is
     * gone; exceptions while scheduling go to the crash log.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeVideoFilterEvent event) {
        VideoFilterItem filter = event.filter;
        boolean isShowName = event.applyToAll;
        if (filter != null) {
            try {
                currentFilter = filter;
                if (isShowName && activityRef != null) {
                    showFilterNameTv(filter.name);
                }
                WorkerPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (videoView == null) return;
                        if (activityRef != null && activityRef.get() != null)
                            videoView.setFilter(filter.filter);
                    }
                });

            } catch (Exception e) {
                CrashReporter.log(6, TAG, "setVideoFilter error" + e.getMessage());
                CrashReporter.logException(new Exception("EditVideoFragment-exception", e));
            }
        }
    }

    /**
     * Strength changes apply only when a filter is already current; the event's filter then
     * replaces it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdjustVideoFilterEvent event) {
        if (currentFilter != null) {
            currentFilter = event.filter;
            videoView.adjustFilterStreangth(currentFilter.filter);
        }
    }

    /**
     * The filter panel grows by 48dp for the adjust controls and stays pinned to the bottom;
     * FilterAdjustPanelHideEvent shrinks it back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FilterAdjustPanelShowEvent event) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(SCREEN_WIDTH, DensityUtils.dp2px(48.0f)
                + PANEL_HEIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        filterPanel.setLayoutParams(params);
    }

    /**
     * Same steps as hideFilterPanel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseFilterPanelEvent event) {
        dragLayout.setDragLocked(false);
        if (filterPanel.getVisibility() == View.VISIBLE) {
            filterPanel.hidePanel();
            filterPanel.scrollToStart();
            filterPanel.setVisibility(View.GONE);
            editMainPanel.setVisibility(View.VISIBLE);
        }
        resetPanels();
    }

    /**
     * Hides the adjust controls, tells the panel, and returns the panel to PANEL_HEIGHT.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FilterAdjustPanelHideEvent event) {
        VideoEditorFilterPanelView panel = filterPanel;
        panel.adjustPanel.setVisibility(View.GONE);
        panel.onAdjustPanelHidden();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(SCREEN_WIDTH, PANEL_HEIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        filterPanel.setLayoutParams(params);
    }

    /**
     * A tag chosen in search is placed at centerPoint; for a user tag with a name a crouton
     * announces the link. Placing a tag while the guide masks show hides them and writes "no",
     * ending the guide.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddTagEvent event) {
        hideSearchTagView(true);
        addAutoTurnClassicTagView(event.tag, centerPoint);

        try {
            if (event.tag.brand.type == Brand.PoiType.USER && !TextUtils.isEmpty(event.tagName)) {
                TagConnectUserNoticeView userNoticeView = new TagConnectUserNoticeView(getActivity(), null);
                userNoticeView.setNoticeText(event.tag.brand.title, event.tagName);
                if (activityRef != null) {
                    Crouton.make(activityRef.get(), userNoticeView, croutonContainer).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ((maskTop != null && maskTop.getVisibility() == View.VISIBLE)
                || (maskBottom != null && maskBottom.getVisibility() == View.VISIBLE)
                || (maskLeft != null && maskLeft.getVisibility() == View.VISIBLE)
                || (maskRight != null && maskRight.getVisibility() == View.VISIBLE)) {
            maskTop.setVisibility(View.GONE);
            maskBottom.setVisibility(View.GONE);
            maskLeft.setVisibility(View.GONE);
            maskRight.setVisibility(View.GONE);
            PreferenceUtils.putString("key_edit_photo_guide", "no");
        }
    }

    /**
     * The contact picker returned a tag; it replaces the tag of the newest tag view, the last in
     * tagViews. An empty list throws, and the exception is caught.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagContactEvent event) {
        hideContactFragment();
        try {
            Tag tag = event.tag;
            if (tag != null) {
                tagViews.get(tagViews.size() - 1).setCurrentOperateTag(tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens or closes the filter manager as the event says.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickManageVideoFilterFlag event) {
        showFilterManager(event.enabled, event.filters);
    }

    /**
     * selected false opens the manager and reloads its filters; true closes it and, when a list is
     * given, makes it the panel's filter list.
     */
    private void showFilterManager(boolean selected, List<VideoFilterItem> list) {
        if (!selected) {
            filterManagerView.setVisibility(View.VISIBLE);
            filterManagerView.reloadFilters();
        } else {
            filterManagerView.setVisibility(View.GONE);
            if (list != null) {
                filterPanel.setFilterList(list);
            }
        }
    }


    /**
     * Back to the main panel with every sub-panel hidden and editState NONE.
     */
    private void resetPanels() {
        editState = EditState.NONE;
        editMainPanel.setVisibility(View.VISIBLE);
        stickersPanel.setVisibility(View.GONE);
        musicPanel.setVisibility(View.GONE);
        stickerPanel.setVisibility(View.GONE);
        filterPanel.setVisibility(View.GONE);
    }

    /**
     * The tag is copied through JSON, leaving the event's tag unchanged. With a brand, its id goes
     * into the copy, which replaces the newest tag view's tag, and a crouton shows the brand and
     * tag titles. Without one, the contact picker opens in the child container under the tag that
     * onBackPressed and hideContactFragment look up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagConnectBrandEvent event) {
        hideContactFragment();
        ClassicTag tag = ClassicTag.fromJson(event.tag.toJson());
        Brand brand = event.brand;
        if (brand != null) {
            tag.brand.id = brand.id;
            tagViews.get(tagViews.size() - 1).setCurrentOperateTag(tag);
            TagConnectUserNoticeView userNoticeView = new TagConnectUserNoticeView(getActivity(), null);
            if (brand != null) {
                userNoticeView.messageView.setText(brand.title);
            }
            userNoticeView.titleView.setText(tag.brand.title);
            if (activityRef != null) {
                Crouton.make(activityRef.get(), userNoticeView, croutonContainer).show();
            }
        } else {
            contactFragment = TagContactUserFragment_.builder().tag(tag).build();
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.pull_up, R.anim.pull_down);
            ft.replace(R.id.fragment_container, contactFragment, "tag_tag_contact_user");
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
            contactShowing = true;
            contactContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Removes the contact picker by its tag, running pending transactions before and after so the
     * removal is done on return; both overlay flags are cleared and the panels reset.
     */
    private void hideContactFragment() {
        KeyboardUtils2.hideSoftInput(getActivity(), videoContainer);
        getChildFragmentManager().executePendingTransactions();
        FragmentTransaction ft1 = getChildFragmentManager().beginTransaction();
        ft1.setCustomAnimations(R.anim.pull_up, R.anim.pull_down);
        Fragment contactFragment = getChildFragmentManager().findFragmentByTag("tag_tag_contact_user");
        if (contactFragment != null) {
            ft1.remove(contactFragment);
        }
        ft1.commitAllowingStateLoss();
        getChildFragmentManager().executePendingTransactions();
        contactShowing = false;
        searchTagShowing = false;
        resetPanels();
    }

    /**
     * Places a new classic tag at point; tags without a brand title are skipped. It faces right
     * when it would cross the video's right edge: with VIDEO_WIDTH 1080, x 900 and width 250, 1150
     * > 1080, so it becomes a right tag ending at x 900 (margin 650). A tag 90 high at y 1050 in a
     * 1080-high layout is pulled up to 990.
     */
    public void addAutoTurnClassicTagView(ClassicTag tag, Point point) {
        if (tag == null || tag.brand == null || TextUtils.isEmpty(tag.brand.title)) {
            return;
        }
        TagClassicEditView view;
        int width = TagClassicEditView.getTagWidth(contextRef.get(), tag.brand.title);
        if (point.x + width > VIDEO_WIDTH) {
            tag.direction = Tag.Direction.RIGHT;
            view = new TagClassicRightEditViewV2(getActivity());
        } else {
            tag.direction = Tag.Direction.LEFT;
            view = new TagClassicLeftEditViewV2(getActivity());
        }
        TagClassicEditView tagView = view;
        DragRelativeLayout layout = dragLayout;
        Tag.Direction direction = tag.direction;
        int posY = point.y;
        // Uses the measured height, so the drag layout must have been measured.
        int dragHeight = dragLayout.getMeasuredHeight();
        if (posY + TagView.getTagHeight() > dragHeight) {
            posY = dragHeight - TagView.getTagHeight();
        }
        int posX = point.x;
        if (direction == Tag.Direction.RIGHT) {
            posX = point.x - width;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        params.setMargins(posX, posY, 0, 0);
        layout.addDragView(tagView, params);
        // The view is in the layout before binding but joins tagViews only when bindTag calls
        // onEdit; its delete callback does nothing.
        tagView.bindTag(tag, new TagEditView.TagEditCallback() {
            @Override
            public void onEdit() {
                tagView.setRotateScaleLayoutController(new RotateScaleLayout.RotateScaleController() {
                    @Override
                    public void onTurn(View turnedView) {
                    }

                    @Override
                    public void onShowStateChanged(boolean shown) {
                    }

                    @Override
                    public void onDelete(View deletedView) {

                    }
                });
                tagViews.add(tagView);
            }
        });
    }

    public void showSeekbarNumTv(String s) {
        seekbarNumText.setText(s);
        seekbarNumText.setVisibility(View.VISIBLE);
    }

    public void hideSeekbarNumTv() {
        seekbarNumText.setVisibility(View.GONE);
    }


    /**
     * Flashes the filter name for 300 ms.
     */
    public void showFilterNameTv(String name) {
        filterNameText.setText(name);
        filterNameText.setVisibility(View.VISIBLE);
        WorkerPool.postDelayed(this::hideFilterNameTv, 300);
    }

    public void hideFilterNameTv() {
        filterNameText.setVisibility(View.GONE);
    }

    /**
     * synchronized because setupViews runs it on a worker thread while a tap may run it on the UI
     * thread. It returns early when ready; otherwise it gives the search view the location,
     * intelligent tags, recommended brands and the state's file name as id, then posts adding the
     * view to the UI thread. searchTagReady turns true before that post has run.
     */
    private synchronized void initSearchTagView() {
        if (searchTagReady && searchTagView != null) {
            return;
        } else {
            searchTagReady = false;
        }
        String videoId = operationState.buildFileName();
        String lat = "";
        String lng = "";
        // Without a location fix the search gets empty strings.
        if (editManager.locationReady) {
            lat = String.valueOf(editManager.latitude);
            lng = String.valueOf(editManager.longitude);
        }
        searchTagView.setData(lat, lng, intelligentTags, recommendBrands, videoId);
        searchTagView.init();
        WorkerPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                searchTagContainer.removeAllViews();
                searchTagContainer.addView(searchTagView);
            }
        });
        searchTagReady = true;
    }

    /**
     * Closes tag search; the keyboard is hidden in every case. A back press (cancel false) leaves
     * search open while its own panel is visible, while a selection (cancel true) closes it.
     * Closing makes the container invisible and hides the contact container.
     */
    private void hideSearchTagView(boolean cancel) {
        KeyboardUtils2.hideSoftInput(getActivity(), videoContainer);
        if (!searchTagShowing) {
            return;
        }
        if (searchTagView == null) {
            return;
        }
        if (!cancel && searchTagView != null && searchTagView.isPanelVisible()) {
            return;
        }
        if (searchTagView != null) {
            searchTagView.hideSearch();
        }
        searchTagContainer.setVisibility(View.INVISIBLE);
        searchTagShowing = false;
        contactContainer.setVisibility(View.GONE);
    }

    /**
     * Removes every tag view from the layout and empties the list; savedTags is untouched.
     */
    private void clearTagViews() {
        for (TagEditView view : tagViews) {
            dragLayout.removeDragView(view);
        }
        tagViews.clear();
    }

    /**
     * Writes everything edited into operationState and its recorder configuration: tags, filter id
     * and strength, mute, crop, rotation, trim, size, decoding mode and duration, then the
     * stickers. Each sticker gives one texture, in stickerViews order, combined into one sticker
     * filter sized to the crop rect, and its positioned copy goes to operationState.stickers.
     */
    public void storeNowVideoState() {
        storeVideoOperationStateTagList();
        VideoFilterItem filter = currentFilter;
        if (filter != null) {
            operationState.filterIndex = filter.getId();

            if (currentFilter.filter != null) {
                operationState.volume = currentFilter.filter.getStrength();
            }
        }
        operationState.setMuted(muted);
        StoryRecorderConfiguration conf = operationState.recorderConfig;
        if (currentFilter != null) {
            conf.setNiceVideoGPUImageFilter(currentFilter.filter);
        }
        conf.setCropRect(operationState.getCropRect());
        conf.setRotateAngle(operationState.rotation);
        conf.setAccurateSeek(operationState.muted);
        conf.setStartTimeUs(operationState.startTime);
        conf.setClipsDurationUs(operationState.sourceDuration);
        conf.setVideoSize(operationState.width, operationState.height);
        conf.setUseSoftDecode(operationState.useSoftDecode);
        conf.setVideoDuration(operationState.videoDuration);
        List<StickerFilterTexture> stickerFilterTextures = new ArrayList<>();
        List<Sticker> stickerList = new ArrayList<>();
        if (stickerViews != null && stickerViews.size() > 0) {
            for (StickerCustomEditView stickerView : stickerViews) {
                stickerFilterTextures.add(stickerView.getStickerFilterTexture());
                stickerList.add(stickerView.getPositionedSticker());
            }
        }
        operationState.stickers = stickerList;
        conf.setNiceVideoGPUStickerFilter(new NiceVideoGPUStickerFilter(operationState.getCropRect().width(),
                operationState.getCropRect().height(), stickerFilterTextures));
    }


    /**
     * Converts left and right classic tags to positioned tags measured against a VIDEO_WIDTH
     * square, hides their controls, stores the list on the state and gives the intelligent tags
     * back to the activity.
     */
    public void storeVideoOperationStateTagList() {
        ArrayList<Tag> list = new ArrayList<>();

        for (TagEditView view : tagViews) {
            if (view instanceof TagClassicLeftEditViewV2) {
                list.add(((TagClassicLeftEditViewV2) view).positionTag(VIDEO_WIDTH, VIDEO_WIDTH));
            } else if (view instanceof TagClassicRightEditViewV2) {
                list.add(((TagClassicRightEditViewV2) view).positionTag(VIDEO_WIDTH, VIDEO_WIDTH));
            }
            if (view instanceof TagClassicEditView) {
                ((TagClassicEditView) view).hideViews();
            }
        }
        operationState.tags = list;
        if (getVideoEditorActivity() != null) {
            getVideoEditorActivity().setIntelligentTags(intelligentTags);
        }
    }

    /**
     * Asks for a signature. Offline, a tip shows and the dialog closes; otherwise the picker shows
     * loading and request type 0 goes out with the input. The reply arrives in signatureListener,
     * which ends the loading.
     */
    public void showLockDialog() {
        SignatureLockDialogFragment dialog = SignatureLockDialogFragment_.builder().createFragment();
        dialog.type = "video";
        dialog.listener = new SignatureLockDialogFragment.SignatureConfirmListener() {
            @Override
            public void onConfirm(int type, String input) {
                if (!NetworkUtils.isNetworkConnected(NiceApplication.getApplication())) {
                    croutonContainer.showTip(R.string.no_network_click_tip_msg);
                    dialog.dismiss();
                    return;
                }
                stickerPanel.showLoading(true);
                signatureManager.requestSignature(0, input);
                dialog.dismiss();
            }
        };
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            dialog.show(manager, "");
        }
    }

    /**
     * Rename dialog for the signature, one line of up to 12 characters.
     */
    public void showChangeDialog() {
        DialogEditTextFragment dialog = DialogEditTextFragment_.builder().build();
        dialog.setTitle(getString(R.string.set_signature));
        dialog.hint = getString(R.string.set_signature_hint);
        dialog.maxLength = 12;
        dialog.setShowSoftInput(true);
        dialog.maxLines = 1;
        dialog.show(getFragmentManager(), "");
        dialog.positiveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkConnected(NiceApplication.getApplication())) {
                    croutonContainer.showTip(R.string.no_network_click_tip_msg);
                    dialog.dismiss();
                    return;
                }
                String text = dialog.getText();
                // Input is sent as request type 1 only when it is non-blank and made of 1 to 12
                // letters or dots: "Ab.c" passes, "a b" shows the error toast and leaves the
                // dialog open.
                if (text.trim().length() > 0
                        && Pattern.compile("^[A-Za-z\\.]{1,12}$").matcher(text).find()) {
                    signatureManager.requestSignature(1, text);
                    dialog.dismiss();
                    stickerPanel.showLoading(true);
                } else {
                    ToastUtils2.makeText(getContext(), R.string.open_sg_input_error, Toast.LENGTH_SHORT).show();
                }
            }
        };
        dialog.negativeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
    }

    /**
     * Requests suggested tags for the first frame unless the activity already holds some. On a
     * worker thread the frame is decoded, resized to 256 x 256, saved as JPEG quality 80 and
     * uploaded with a salted signature; tagCallback turns each suggested tag into a custom brand
     * and asks recommendLoader for more brands near the capture location.
     */
    private void loadIntelligentTags() {
        Logger.info(TAG, "loadIntelligentTags");
        NiceVideoEditorActivity activity = getVideoEditorActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        intelligentTags = activity.getIntelligentTags();
        // A non-empty list from the activity is reused and no request is made.
        if (intelligentTags != null && !intelligentTags.isEmpty()) {
            return;
        }

        IntelligentTemplateRequest request = new IntelligentTemplateRequest();
        request.tagCallback = new IntelligentTagCallback() {
            @Override
            public void onIntelligentTag(IntelligentTagResponse response) {
                intelligentTags = response.tags;
                // recommendBrands is replaced, dropping brands from before, and the new ones are
                // added on a worker thread.
                recommendBrands = new ArrayList<>();
                if (response.tags != null && !response.tags.isEmpty()) {
                    WorkerPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<Brand> list = new ArrayList<>();
                            for (IntelligentTag intelligentTag : response.tags) {
                                Brand brand = new Brand();
                                brand.custom = true;
                                brand.sense = intelligentTag.sense;
                                brand.title = intelligentTag.name;
                                brand.type = Brand.PoiType.CUSTOM;
                                // tagId is parsed as a long, so a non-numeric id throws inside
                                // this worker task.
                                brand.id = Long.parseLong(intelligentTag.tagId);
                                brand.extraTag = intelligentTag.tagType;
                                brand.desc = intelligentTag.desc;
                                brand.extraText = intelligentTag.extra;
                                list.add(brand);
                            }
                            recommendBrands.addAll(list);
                            recommendLoader.brandListener = brandListListener;
                            String lat = "";
                            String lng = "";
                            // Coordinates on the state win when both are non-zero; otherwise the
                            // editor's location if ready; otherwise empty strings.
                            if (operationState.latitude != 0 && operationState.longitude != 0) {
                                lat = String.valueOf(operationState.latitude);
                                lng = String.valueOf(operationState.longitude);
                            } else if (editManager.locationReady) {
                                lat = editManager.latitude + "";
                                lng = editManager.longitude + "";
                            }
                            recommendLoader.load(response.requestId, lat, lng, response.tags);
                        }
                    });
                }
            }
        };
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Without a first frame no request is made; onFirstFrameCreated calls this
                    // method again once one exists.
                    if (operationState.outputUri == null) {
                        return;
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    // inSampleSize 2 halves each side while decoding, a quarter of the pixels,
                    // before the 256 x 256 resize.
                    options.inSampleSize = 2;
                    Bitmap bmp = BitmapFactory.decodeFile(operationState.outputUri.getPath(), options);

                    ImageProcessor processor = new ImageProcessor();
                    processor.setBitmap(bmp);
                    processor.resize(256, 256);
                    bmp.recycle();
                    final String videoId = operationState.buildFileName();
                    File tempDir = operationState.recorderConfig.getTempProcessFileDir();
                    // The upload image goes to the temp directory under the state's file name plus
                    // "-temp-for-template.jpg".
                    File outputFile = new File(tempDir, videoId + "-temp-for-template.jpg");
                    ImageSaver.Callback callback = new ImageSaver.Callback() {
                        @Override
                        public void onSuccess(File file) {
                            FileInputStream inputStream = null;
                            try {
                                inputStream = new FileInputStream(file);
                                byte[] imgBytes = StreamUtils.readBytes(inputStream);
                                FragmentActivity context = getActivity();
                                if (imgBytes != null) {
                                    // signCode gets the JSON text {"id": videoId}, the app key and
                                    // a fresh salt; its result is sent as "sign" beside the plain
                                    // id and salt, with the image as the "pic" part.
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("id", videoId);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    Map<String, String> paramsMap = new ArrayMap<>();
                                    String random = SaltGenerator.generate();
                                    paramsMap.put("id", videoId);
                                    paramsMap.put("salt", random);
                                    String key = AppSignKeyProvider.getKey(NiceApplication.getApplication());
                                    String sign = NiceSignUtils.signCode(jsonObject.toString(), key, random);
                                    paramsMap.put("sign", sign);
                                    IntelligentTemplateRequest.ResultCallback recommendCallback =
                                            new IntelligentTemplateRequest.ResultCallback(request);
                                    NetworkRequest templateRequest = new TemplateRequest(context,
                                            "template/templaterecommend", paramsMap, "pic", imgBytes);
                                    templateRequest.callback = recommendCallback;
                                    templateRequest.execute();
                                } else {
                                    // An unreadable file fails the request at once.
                                    request.onFailure(new Exception());
                                }
                            } catch (Exception e) {
                                CrashReporter.log(6, TAG,
                                        "requestIntelligentTemplate Error" + e.getMessage());
                            } finally {
                                // The processor is released whether or not the upload was started.
                                processor.release();
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            CrashReporter.log(6, TAG, "requestIntelligentTemplate Error" + e.getMessage());
                            processor.release();
                        }
                    };
                    ImageSaver.Holder.getInstance().save(
                            processor,
                            outputFile,
                            80,
                            callback
                    );
                } catch (Exception e) {
                    CrashReporter.log(6, TAG, "requestIntelligentTemplate error: " + e.getMessage());
                }
            }
        });
    }

    /**
     * A sticker chosen in the picker closes it and returns to the strip. A copy is placed, so the
     * picker's own object is not the one on screen; non-local stickers are also recorded as
     * recently used, refreshing the picker and the activity's favourites. Non-empty intro text is
     * shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddStickerEvent event) {
        deselectAllStickers();
        stickerPanel.setVisibility(View.GONE);
        editState = EditState.STICKERS;
        hideTip();
        if (event.sticker.isLocal) {
            addSticker(event.sticker.copy(), true);
        } else {
            addSticker(event.sticker.copy(), true);
            Sticker sticker = event.sticker;
            addSubscription(SignaturePasterManager.addRecentSticker(sticker)
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            MyPaster myPaster = (MyPaster) o;
                            if (destroyed) {
                                return;
                            }
                            stickerPanel.setData(myPaster);
                            if (getVideoEditorActivity() != null) {
                                getVideoEditorActivity().setFavoritePaster(myPaster);
                            }
                        }
                    }));
        }
        if (!TextUtils.isEmpty(event.text)) {
            showSingleStickerIntro(event.text);
        }
    }

    /**
     * Reloads the user's own stickers and pushes them to the picker and the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshRecentUsedStickersEvent event) {
        Consumer o = new Consumer<MyPaster>() {
            @Override
            public void accept(MyPaster myPaster) throws Exception {
                if (destroyed) {
                    return;
                }
                stickerPanel.setData(myPaster);
                if (getVideoEditorActivity() != null) {
                    getVideoEditorActivity().setFavoritePaster(myPaster);
                }
            }
        };
        addSubscription(SignaturePasterManager.loadMyPaster(false).subscribe(o));
    }

    /**
     * Delegates with shouldSave true and an empty history list.
     */
    private void addSticker(Sticker sticker, boolean fromStickersPanel) {
        addStickerWithHistory(sticker, true, new ArrayList<Sticker>());
    }

    /**
     * Adds a sticker centered in the drag layout. With shouldSave, tag positions are snapshotted,
     * tag views cleared, the sticker view added and its load started, and the tags rebuilt from
     * the snapshot at once, without waiting for the load. The sticker joins stickerViews and its
     * history goes into stickerCache when it loads; a failed load shows a toast and removes the
     * view.
     */
    private void addStickerWithHistory(Sticker s, boolean shouldSave, final List<Sticker> history) {
        final StickerCustomEditView view = new StickerCustomEditView(getActivity(), null, operationState.getCropRect());
        if (shouldSave) {
            storeCurrentTagListState();
            clearTagViews();
            dragLayout.addCenteredView(view);
            view.loadSticker(operationState.stickerScale, s, shouldSave, new StickerCustomEditView.LoadCallback() {
                @Override
                public void onLoaded() {
                    if (shouldSave) {
                        stickerCache.put(s.id, history);
                    }
                    view.setRotateScaleLayoutController(new RotateScaleLayout.RotateScaleController() {
                        @Override
                        public void onTurn(View turnedView) {
                        }

                        @Override
                        public void onShowStateChanged(boolean shown) {
                        }

                        @Override
                        public void onDelete(View deletedView) {
                            // Deleting the sticker also hides the intro text shown for it.
                            hideSingleStickerIntro();
                            dragLayout.removeDragView(view);
                            stickerViews.remove(view);
                        }
                    });
                    stickerViews.add(view);
                }

                @Override
                public void onFailed() {
                    ToastUtils2.makeText(getActivity(), getString(R.string.error_msg_load_sticker_fail), Toast.LENGTH_SHORT).show();
                    dragLayout.removeDragView(view);
                }
            });

            restoreCurrentTagListState();
        } else {
            // Without shouldSave the tags are left alone and no history is cached.
            dragLayout.addCenteredView(view);
            view.loadSticker(operationState.stickerScale, s, shouldSave, new StickerCustomEditView.LoadCallback() {
                @Override
                public void onLoaded() {
                    if (shouldSave) {
                        stickerCache.put(s.id, history);
                    }
                    view.setRotateScaleLayoutController(new RotateScaleLayout.RotateScaleController() {
                        @Override
                        public void onTurn(View turnedView) {
                        }

                        @Override
                        public void onShowStateChanged(boolean shown) {
                        }

                        @Override
                        public void onDelete(View deletedView) {
                            dragLayout.removeDragView(view);
                            stickerViews.remove(view);
                        }
                    });
                    stickerViews.add(view);
                }

                @Override
                public void onFailed() {
                    ToastUtils2.makeText(getActivity(), getString(R.string.error_msg_load_sticker_fail), Toast.LENGTH_SHORT).show();
                    dragLayout.removeDragView(view);
                }
            });
        }
    }

    /**
     * Same conversion as storeVideoOperationStateTagList, kept in savedTags for
     * restoreCurrentTagListState.
     */
    public void storeCurrentTagListState() {
        ArrayList<Tag> list = new ArrayList<>();
        for (TagEditView view : tagViews) {
            if (view instanceof TagClassicLeftEditViewV2) {
                list.add(((TagClassicLeftEditViewV2) view).positionTag(VIDEO_WIDTH, VIDEO_WIDTH));
            } else if (view instanceof TagClassicRightEditViewV2) {
                list.add(((TagClassicRightEditViewV2) view).positionTag(VIDEO_WIDTH, VIDEO_WIDTH));
            }
            if (view instanceof TagClassicEditView) {
                ((TagClassicEditView) view).hideViews();
            }
        }
        savedTags = list;
    }

    /**
     * Rebuilds tag views from savedTags. Each tag's point is mapped into a VIDEO_WIDTH square and
     * moved up by 15dp; a left tag moves 15dp left, a right tag 15dp right and then left by its
     * measured width. At density 3 a right tag at x 900 measuring 250 gets 900 + 45 - 250 = 695, a
     * left tag at x 300 gets 255. unDeletable is copied from the saved tag.
     */
    public void restoreCurrentTagListState() {
        if (savedTags == null || savedTags.size() <= 0) {
            return;
        }
        for (Tag tagRaw : savedTags) {
            final ClassicTag tag = ClassicTag.restore(tagRaw.toJson());
            tag.unDeletable = tagRaw.unDeletable;
            TagClassicEditView view;
            if (tag.direction == Tag.Direction.RIGHT) {
                view = new TagClassicRightEditViewV2(contextRef.get());
            } else {
                view = new TagClassicLeftEditViewV2(contextRef.get());
            }
            TagClassicEditView tagView = view;
            DragRelativeLayout layout = dragLayout;
            int nullTag = DensityUtils.dp2px(15.0f);
            int TagHeight = VIDEO_WIDTH;
            int posY = tag.toScreenPoint(TagHeight, TagHeight).y - nullTag;
            int posX = 0;
            if (tag.direction == Tag.Direction.LEFT) {
                posX = tag.toScreenPoint(TagHeight, TagHeight).x;
            } else {
                posX = tag.toScreenPoint(TagHeight, TagHeight).x + nullTag;
                nullTag = TagView.measureTagWidth(contextRef.get(), tag.brand.title);
            }
            posX = posX - nullTag;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(posX, posY, 0, 0);
            layout.addDragView(tagView, params);
            tagView.bindTag(tag, new TagEditView.TagEditCallback() {
                @Override
                public void onEdit() {
                    tagView.setRotateScaleLayoutController(new RotateScaleLayout.RotateScaleController() {
                        @Override
                        public void onTurn(View turnedView) {
                        }

                        @Override
                        public void onShowStateChanged(boolean shown) {
                        }

                        @Override
                        public void onDelete(View deletedView) {

                        }
                    });
                    tagViews.add(tagView);
                }
            });

        }
    }

    /**
     * Shows the lock dialog for a locked signature package, matched in any letter case; once the
     * preference "show_sg_lock_dialog" holds "yes" it is not shown again, and the first showing
     * writes it.
     */
    final void showSignatureLockIfNeeded() {
        if (signaturePaster == null || TextUtils.isEmpty(signaturePaster.status)) {
            return;
        }
        if (signaturePaster.status.equalsIgnoreCase("lock")) {
            PreferenceHelper.init();
            PreferenceHelper.get("show_sg_lock_dialog", new PreferenceHelper.Callback() {
                @Override
                public void onResult(String value) {
                    if (!TextUtils.isEmpty(value) && value.equalsIgnoreCase("yes")) {
                        return;
                    }
                    showLockDialog();
                    PreferenceHelper.put("show_sg_lock_dialog", "yes");
                }
            });
        }
    }

    /**
     * Hides the handles of every sticker.
     */
    private void deselectAllStickers() {
        for (StickerCustomEditView view : stickerViews) {
            view.hideViews();
        }
    }

    /**
     * Fetches VideoEditMusicsInfo through TagRecommendRequest.load with the keyword, observed on
     * an io thread; the music panel is then updated on the UI thread unless the fragment is
     * destroyed.
     */
    private void loadRecommendedTags() {
        Consumer o = new Consumer() {
            @Override
            public void accept(Object result) throws Exception {
                VideoEditMusicsInfo info = (VideoEditMusicsInfo) result;
                if (destroyed) {
                    return;
                }
                WorkerPool.runOnUiThread(() -> musicPanel.updateMusics(info));
            }
        };
        addSubscription(TagRecommendRequest.load(true, keyword).observeOn(
                Schedulers.io()).subscribe(
                o));
    }

    /**
     * Fills both sticker panels from the PasterLibraryManager cache and sets the sticker entrance
     * to the first package with an icon, then creates the signature manager and listener and loads
     * the user's stickers. It does nothing when destroyed or once a signature paster has loaded.
     */
    private void loadPasterLibrary() {
        if (destroyed) {
            return;
        }
        if (pasterLoaded) {
            return;
        }
        stickerPanel.setData(pasterLibraryManager.pasterLibrary);
        if (getVideoEditorActivity() != null) {
            getVideoEditorActivity().setPasterLibrary(pasterLibraryManager.pasterLibrary);
        }
        pasterList = pasterLibraryManager.pastersList;
        signaturePaster = pasterLibraryManager.signaturePaster;
        stickerPanel.setPasters(pasterList, signaturePaster, null, false);
        stickerPanel.refresh();
        stickersPanel.updatePasters(pasterList, signaturePaster, null);
        if (pasterList != null && pasterList.packages != null) {
            for (RecommendPasterPackage recommendPasterPackage : pasterList.packages) {
                if (recommendPasterPackage == null
                        || recommendPasterPackage.pasterPackage == null
                        || TextUtils.isEmpty(recommendPasterPackage.pasterPackage.icon)) {
                    continue;
                }
                editMainPanel.setStickerEntrancePic(recommendPasterPackage.pasterPackage.icon);
                break;
            }
        }
        if (signaturePaster != null) {
            signaturePaster.showNewAnim = false;  //设置始终不使用new动画
        }
        pasterLibraryManager.signaturePaster = signaturePaster;

        signatureManager = new SignaturePasterManager();
        final Consumer<MyPaster> favoriteConsumer = new Consumer<MyPaster>() {
            @Override
            public void accept(MyPaster myPaster) throws Exception {
                if (destroyed) {
                    return;
                }
                stickerPanel.setData(myPaster);
                if (getVideoEditorActivity() != null) {
                    getVideoEditorActivity().setFavoritePaster(myPaster);
                }
            }
        };

        // Handles a signature paster reply. Code 0 marks the library loaded, stores the paster in
        // the manager and here, and refreshes both panels and the entrance picture. Codes 200504
        // and 200505 show their error toasts, other codes nothing, and a null result shows the
        // download error. In every case loading ends 200 ms later.
        signatureListener = new SignatureLockListener() {
            @Override
            public void onSignaturePasterLoaded(SignaturePaster result) {
                if (destroyed) {
                    return;
                }
                if (result != null) {
                    if (result.code == 0) {
                        pasterLoaded = true;
                        pasterLibraryManager.signaturePaster = result;
                        signaturePaster = result;
                        stickerPanel.setPasters(pasterList, result, null, false);
                        stickerPanel.refresh();
                        stickersPanel.updatePasters(pasterList, result, null);
                        if (pasterList != null && pasterList.packages != null) {
                            for (RecommendPasterPackage recommendPasterPackage : pasterList.packages) {
                                if (recommendPasterPackage == null || recommendPasterPackage.pasterPackage == null || TextUtils.isEmpty(recommendPasterPackage.pasterPackage.icon)) {
                                    continue;
                                }
                                editMainPanel.setStickerEntrancePic(recommendPasterPackage.pasterPackage.icon);
                                break;
                            }
                        }
                    } else {
                        if (result.code == 200504L) {
                            ToastUtils2.makeText(getContext(), R.string.open_sg_input_error, Toast.LENGTH_SHORT).show();
                        } else if (result.code == 200505L) {
                            ToastUtils2.makeText(getContext(), R.string.sg_sensitive_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    ToastUtils2.makeText(getContext(), R.string.download_emoticon_error, Toast.LENGTH_SHORT).show();
                }
                WorkerPool.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stickerPanel.showLoading(false);
                    }
                }, 200);
            }
        };
        signatureManager.listener = signatureListener;
        // Loads the user's stickers for both flag values; each result passes through
        // favoriteConsumer.
        addSubscription(SignaturePasterManager.loadMyPaster(true).subscribe(favoriteConsumer));
        addSubscription(SignaturePasterManager.loadMyPaster(false).subscribe(favoriteConsumer));

        // A library the activity already holds goes straight to the listener; otherwise it is
        // requested.
        if (getVideoEditorActivity() != null) {
            PasterLibrary library = getVideoEditorActivity().getPasterLibrary();
            if (library != null && library.packages != null && library.packages.size() > 0) {
                signatureListener.onPasterLibraryLoaded(library);
            } else {
                signatureManager.requestPasterLibrary();
            }
        }
        if (getVideoEditorActivity() != null) {
            MyPaster updatedMyPaser = getVideoEditorActivity().getFavoritePaster();
            // An empty cached favourite set starts another load; a cached one is applied at once.
            if (MyPaster.isEmpty(updatedMyPaser)) {
                SignaturePasterManager.loadMyPaster(true).subscribe(favoriteConsumer);
                SignaturePasterManager.loadMyPaster(false).subscribe(favoriteConsumer);
            } else {
                try {
                    favoriteConsumer.accept(updatedMyPaser);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Hides the tip and sticker intro and unlocks dragging.
     */
    public void hideTip() {
        tipText.setVisibility(View.GONE);
        stickerIntroText.setVisibility(View.GONE);
        dragLayout.setDragLocked(false);
    }

    /**
     * The host as NiceVideoEditorActivity, or null when detached, finishing or of another class;
     * callers check for null.
     */
    public NiceVideoEditorActivity getVideoEditorActivity() {
        if (getActivity() == null || getActivity().isFinishing() || !(getActivity() instanceof NiceVideoEditorActivity)) {
            return null;
        }
        return (NiceVideoEditorActivity) getActivity();
    }

    /**
     * Produces the final first-frame image while saving. It makes sure a raw frame exists, decodes
     * it, picks a timestamped JPG that becomes the preview uri, adds a topic title texture when
     * there is a topic, and runs FirstFrameTask on the bitmap. The emitter also completes when no
     * frame can be made or decoded, and errors on any exception.
     */
    @SuppressWarnings("SuspiciousNameCombination")
    private void generateFirstFrame(StoryRecorderConfiguration conf, CompletableEmitter o) throws Exception {

        try {
            File frame = conf.getOutputFirstFrameRawData();
            // When no raw frame exists, one is grabbed synchronously. If that fails, the method
            // signals o through onComplete(), the same call the success path uses, so saving still goes on.
            if (frame == null || !frame.exists()) {
                frame = createFrameFileSync(operationState.getCropRect(),
                        operationState.startTime);
                if (frame == null) {
                    o.onComplete();
                    return;
                }
                conf.setOutputFirstFrameRawData(frame);
            }

            Bitmap frameBmp = BitmapFactory.decodeFile(frame.getPath());
            // An undecodable file also completes without an image.
            if (frameBmp == null) {
                o.onComplete();
                return;
            }
            File fileDir = operationState.recorderConfig.getOutputProcessFileDir();
            File outputFrame = new File(fileDir, "first-frame-" + System.currentTimeMillis() + ".jpg");

            conf.setOutputFirstFrameJPGFile(outputFrame);
            operationState.outputUri = Uri.fromFile(outputFrame);
            if (operationState.topic != null) {
                // The title is scaled by frame width over screen width: a 720 px frame on a 1080
                // px screen gives 0.667. With a 300 x 90 title and 39dp = 117 px, l = 240 - 100 =
                // 140, t = 640 - 60 - 78 = 502, r = 200, b = 60.
                float videoWidth = frameBmp.getWidth();
                float density = videoWidth / DensityUtils.getScreenWidth();
                Bitmap bmp = ImageUtils2.createViewBitmap(topicTitleView);
                Bitmap bmp2 = bmp.copy(Bitmap.Config.ARGB_8888, true);
                File bmpFile = new File(fileDir, "topic_" + operationState.topic.id + "_" + System.currentTimeMillis() + ".jpg");
                ImageUtils2.saveBitmap(bmp, bmpFile, 100, Bitmap.CompressFormat.PNG);
                Uri bmpUri = Uri.fromFile(bmpFile);
                float l = 240 - bmp2.getWidth() * density / 2f;
                float t = 640 - bmp2.getHeight() * density - DensityUtils.dp2px(39.0f) * density;
                float r = bmp2.getWidth() * density;
                float b = bmp2.getHeight() * density;
                // Inserted at index 0 of the sticker filter list built by storeNowVideoState,
                // ahead of the stickers.
                StickerFilterTexture texture = new StickerFilterTexture(0f, 1f, l, t, r, b, bmpUri);
                operationState.recorderConfig.getNiceVideoGPUStickerFilter()
                        .getStickerFilterTextureList().add(0, texture);
            }
            FirstFrameTask task = new FirstFrameTask();
            task.init(operationState);
            // Both outcomes unregister the task from EventBus before signalling the emitter.
            FirstFrameProcessor.FirstFrameCallback callback = new FirstFrameProcessor.FirstFrameCallback() {
                @Override
                public void onSuccess() {
                    EventBus.getDefault().unregister(task);
                    o.onComplete();
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventBus.getDefault().unregister(task);
                    o.onError(throwable);
                }
            };
            if (task.processor != null) {
                task.processor.createFirstFrame(frameBmp, callback);
            }
        } catch (Exception e) {
            o.onError(e);
        }
    }


    /**
     * Shows or hides the loading indicator layout.
     */
    public void showProgressIndicator(boolean show) {
        if (show) {
            progressIndicatorLayout.setVisibility(View.VISIBLE);
        } else {
            progressIndicatorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Empty intro text leaves the view as it is.
     */
    public void showSingleStickerIntro(String intro) {
        if (!TextUtils.isEmpty(intro)) {
            stickerIntroText.setText(intro);
            stickerIntroText.setVisibility(View.VISIBLE);
        }
    }

    public void hideSingleStickerIntro() {
        stickerIntroText.setVisibility(View.GONE);
    }

    /**
     * Extracts the frame at ts on an io thread and delivers the file on the main thread; failures
     * come as onError.
     */
    public Single<File> createFirstFrame(Rect r, long ts) {
        return Single.<File>create(emitter -> emitFirstFrame(ts, emitter))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A null or missing file becomes an error, so subscribers get either an existing file or a
     * failure.
     */
    private void emitFirstFrame(long time, SingleEmitter emitter) throws Exception {
        try {
            File file = createFrameFileSync(time);
            if (file == null || !file.exists()) {
                emitter.onError(new Exception("file is error"));
            } else {
                emitter.onSuccess(file);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            emitter.onError(ex);
        }
    }


    /**
     * Grabs the frame through FFmpeg, rotated and cropped by createFrameBitmapSync, and writes it
     * to a timestamped file in the process directory; null when no bitmap came back. The bitmap is
     * recycled after writing.
     */
    public File createFrameFileSync(Rect r, long ts) throws Exception {
        Bitmap bmp = null;
        File output = null;
        bmp = createFrameBitmapSync(r, ts);
        if (bmp == null) {
            return null;
        }

        Date date = new Date();
        File fileDir = operationState.recorderConfig.getOutputProcessFileDir();
        output = new File(fileDir, "first-frame-" + date.getTime() + ".jpg");
        FileOutputStream outputStream  = new FileOutputStream(output);
        bmp.compress(Bitmap.CompressFormat.PNG, 0, outputStream );
        outputStream.close();
        bmp.recycle();
        return output;
    }

    /**
     * Grabs the frame at time with MediaMetadataRetriever, which takes microseconds, and writes it
     * as JPEG quality 100; null when no frame is found. The retriever is released on every path,
     * including the early return and exceptions.
     */
    public File createFrameFileSync(long time) throws Exception {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(operationState.sourceUri.getPath());
            Bitmap bitmap = retriever.getFrameAtTime(time);
            if (bitmap == null) {
                return null;
            }
            Date date = new Date();
            File fileDir = operationState.recorderConfig.getOutputProcessFileDir();
            File output = new File(fileDir, "first-frame-" + date.getTime() + ".jpg");
            FileOutputStream outputStream  = new FileOutputStream(output);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream );
            outputStream.close();
            bitmap.recycle();
            return output;
        } finally {
            retriever.release();
        }
    }

    /**
     * Reads one RGBA frame into a buffer of width * height * 4 bytes (1080 x 1920 needs
     * 8,294,400), rotates it by the stored rotation and crops it. A timestamp of 0 becomes 500000.
     * Rotation comes first, so r is in rotated coordinates; a rotation other than 0, 90, 180 or
     * 270 leaves the image as it is.
     */
    public Bitmap createFrameBitmapSync(Rect r, long ts) {
        Bitmap bmp = null;
        byte[] data = new byte[operationState.width * operationState.height * 4];
        if (ts == 0) {
            ts += 500000;
        }

        FFMpegTranscoder.get_pts_image(operationState.sourceUri.getPath(), data, ts, 1);
        ImageProcessor processor = new ImageProcessor();
        processor.setRgbaData(data, operationState.width, operationState.height);
        int direction = operationState.rotation;
        switch (direction) {
            case 0:
                // none
                break;
            case 90:
                // right
                processor.rotate90();
                break;
            case 180:
                // down
                processor.rotate180();
                break;
            case 270:
                // left
                processor.rotate270();
                break;
        }
        if (r != null) {
            processor.crop(r.left, r.top, r.right, r.bottom);
        }
        bmp = processor.getBitmap();
        processor.release();
        return bmp;
    }

    /**
     * Retries the compression only when the progress view is in state 1, the value tested for
     * failure.
     */
    @Click
    protected final void onCompressClick() {
        boolean isFailed = progressView.state == 1;
        if (isFailed) {
            compressVideo();
        }
    }

    /**
     * Closing the stickers strip returns to the main panel.
     */
    @Override
    public void onCloseStickerPanel() {
        resetPanels();
    }

    /**
     * Closing the music panel returns to the main panel.
     */
    @Override
    public void onCloseMusicsPanel() {
        resetPanels();

    }


    /**
     * Int constants for editState; NONE is 1, so 0 is not one of them. getValues returns a copy,
     * so callers cannot change VALUES.
     */
    public static final class EditState {
        public static final int NONE = 1;
        public static final int TAG = 2;
        public static final int FILTER = 3;
        public static final int STICKER_PANEL = 4;
        public static final int STICKERS = 5;
        public static final int MUSIC = 6;
        private static final int[] VALUES = {NONE, TAG, FILTER,
                STICKER_PANEL, STICKERS, MUSIC};

        protected EditState() {
        }

        public static int[] getValues() {
            return VALUES.clone();
        }
    }

    /**
     * Flips a tapped classic tag to the other side: a view of the opposite direction is added at
     * the old view's x and y, which include its translation. In the bind callback the shared tag's
     * direction is updated and the old view is replaced in the layout and in tagViews.
     */
    private void addAutoTurnClassicTagViewFromTap(final TagClassicEditView originTagView) {
        final ClassicTag originTag = (ClassicTag) originTagView.getCurrentOperateTag();
        final Tag.Direction targetType = originTag.direction == Tag.Direction.LEFT ? Tag.Direction.RIGHT
                : Tag.Direction.LEFT;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        final int x = (int) originTagView.getX();
        final int y = (int) originTagView.getY();
        params.setMargins(x, y, 0, 0);
        final TagClassicEditView toAddView;
        if (targetType == Tag.Direction.LEFT) {
            toAddView = new TagClassicLeftEditViewV2(getActivity());
        } else {
            toAddView = new TagClassicRightEditViewV2(getActivity());
        }
        dragLayout.addDragView(toAddView, params);
        toAddView.bindTag(originTag, new TagEditView.TagEditCallback() {
            @Override
            public void onEdit() {
                originTag.direction = targetType;
                dragLayout.removeDragView(originTagView);
                tagViews.remove(originTagView);
                toAddView.setRotateScaleLayoutController(new RotateScaleLayout.RotateScaleController() {
                    @Override
                    public void onTurn(View turnedView) {
                    }

                    @Override
                    public void onShowStateChanged(boolean shown) {
                    }

                    @Override
                    public void onDelete(View deletedView) {

                    }
                });
                tagViews.add(toAddView);
            }
        });
    }

    /**
     * @param view 将这个view删除
     */
    private void showDeleteTagDialog(final View view) {
        // Confirming removes the view from the layout and from tagViews; cancelling only closes
        // the dialog.
        CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(getChildFragmentManager());
        builder.message = getString(R.string.whether_del_tag);

        builder.cancelable = true;
        builder.positiveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dragLayout.removeDragView(view);
                tagViews.remove(view);
            }
        };
        builder.negativeListener = new CommonDialog.DialogCallback();
        builder.show();
    }

    /**
     * Warns about overlapping tags through the parent fragment manager; skipped when no context
     * remains.
     */
    private void showTooManyTagsDialog() {
        if (contextRef == null || contextRef.get() == null)
            return;
        CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(getFragmentManager());
        builder.message = getString(R.string.overlay_tag);
        builder.cancelable = true;
        builder.positiveListener = new CommonDialog.DialogCallback();
        builder.show();
    }

    /**
     * Selects the saved filter in the panel: the stored id maps to a list position, an adapter is
     * created if the panel has none, the strength is restored and the list scrolls there. Posting
     * ChangeVideoFilterEvent with false then sets currentFilter and the player's filter without
     * flashing the name, provided this fragment is registered.
     */
    private void applyCurrentFilterToPanel() {
        int filterIndex = operationState.filterIndex;
        float volume = operationState.volume;
        VideoEditorFilterPanelView panel = filterPanel;
        try {
            panel.currentIndex = FilterUtils.getFilterPosition(filterIndex);
            if (panel.filterAdapter == null) {
                panel.filterAdapter = new VideoFilterAdapterV2(FilterUtils.filters);
            }
            panel.filterAdapter.setSelectedFilterIndex(panel.currentIndex);
            panel.currentFilter = FilterUtils.filters.get(panel.currentIndex);
            panel.currentFilter.filter.setStrength(volume);
            panel.filterThumbList.smoothScrollToPosition(panel.currentIndex);
            EventBus.getDefault().post(new ChangeVideoFilterEvent(panel.currentFilter, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
