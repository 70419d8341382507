/*
 * Keeps one editing session for the whole process: up to nine selected photo URIs, the
 * ImageOperationState produced for each, and the session's text, tags, stickers and last known
 * location. addUri and addUriWithTopic record a URI and call clipAndLoad. That method builds a
 * request on the io scheduler and hands it to ClipProcessor, then stores the resulting state with
 * its index and topic. Each stored state gets a TemplateRecommender, which uploads a 256x256 JPEG
 * copy to the template recommendation endpoint; the response fills the state's brands, intelligent
 * tags and sticker data. When every selected URI has a state, loadFinished becomes true and
 * registered EditListeners receive onLoaded, while reset() starts a new session.
 */
package com.quaronia.live.editor.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import androidx.collection.ArrayMap;
import android.text.TextUtils;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.IntelligentTag;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.data.enumerable.TopicItemData;
import com.quaronia.live.editor.exception.ReachMaxException;
import com.quaronia.live.helpers.utils.NiceSignUtils;
import com.quaronia.live.photoeditor.event.RecStickerEvent;
import com.quaronia.live.photoeditor.imageoperation.ImageOperationState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BaseSubscriber;
import unnamed.BrandListListener;
import unnamed.DiskCache;
import unnamed.ClipProcessor;
import unnamed.ImageOperationRequest;
import io.reactivex.functions.Consumer;
import unnamed.DensityUtils;
import io.reactivex.ObservableEmitter;
import org.greenrobot.eventbus.EventBus;
import unnamed.HashUtils;
import unnamed.ImageStateCleaner;
import unnamed.ImageTempDir;
import unnamed.IntelligentTagCallback;
import unnamed.IntelligentTagResponse;
import unnamed.IntelligentTemplateRequest;
import io.reactivex.schedulers.Schedulers;
import unnamed.LocationHelper;
import unnamed.Logger;
import unnamed.NetworkRequest;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import unnamed.RecommendLoader;
import unnamed.SaltGenerator;
import unnamed.PreferenceUtils;
import unnamed.StreamUtils;
import unnamed.TemplateManager;
import unnamed.TemplateRequest;
import unnamed.WorkerPool;
import unnamed.AppSignKeyProvider;

public class EditManager {
    /**
     * Created eagerly when the class loads, so the constructor's reset, location request and
     * warmup task run once per process.
     */
    private static EditManager instance = new EditManager();
    /**
     * Selected URIs in the order they were added; addUri rejects duplicates, and a URI whose
     * processing fails is removed again.
     */
    public ArrayList<Uri> selectedUris;
    /**
     * Recomputed from selectedUris.size() after each add or remove; the nine-photo cap in addUri
     * and addUriWithTopic is checked against this value.
     */
    public int selectedCount;
    /**
     * Holds one state per URI whose processing finished, in order of completion rather than
     * selection; each state's index field keeps the position the caller passed.
     */
    public ArrayList<ImageOperationState> imageStates;

    public ImageOperationState currentState;

    public boolean pending = false;
    public boolean locked = false;
    public String text = "";
    public boolean needsRefresh = false;
    /**
     * True while the photos of an already published post are being edited again; the photo
     * editor then reports a cancel as its panel hidden.
     */
    public boolean isEditing = false;
    Context context;
    public ArrayList<Tag> tags = new ArrayList<>();
    public ArrayList<Sticker> stickers = new ArrayList<>();
    /**
     * Guards applyTags so the session tags reach the first image state at most once; only reset()
     * clears it.
     */
    private boolean tagsApplied = false;
    private boolean stickersApplied = false;
    public boolean saving = false;


    /**
     * reset() replaces this with an empty list, so screens that registered before a reset must
     * register again.
     */
    List<EditListener> listeners = new ArrayList<>();
    /**
     * Set to false when clipAndLoad starts and set to true only in onComplete, once every selected
     * URI has a state.
     */
    public boolean loadFinished = false;

    /**
     * True only when the stored preference is exactly "yes"; a missing value falls back to "no".
     */
    private boolean noTagNeeded = false;

    /**
     * reset() runs first so the lists exist before anything else touches them. The location
     * callback then fills latitude, longitude and locationReady at some later point.
     */
    private EditManager() {
        reset();
        context = NiceApplication.getApplication();
        noTagNeeded = PreferenceUtils.getString("key_not_need_to_tag", "no").equals("yes");
        // Until this callback fires, locationReady stays false and the recommender sends empty
        // coordinates for states without their own location.
        LocationHelper.requestLocation(context, new LocationHelper.ReadyCallback() {
            @Override
            public void onReady(LocationHelper.LocationInfo2 info) {
                latitude = info.latitude;
                longitude = info.longitude;
                locationReady = true;
            }
        });

        TemplateManager manager = TemplateManager.getInstance();
        // The task is created on the TemplateManager instance itself as an inner-class instance
        // and runs on the worker pool, so the constructor does not wait for it.
        WorkerPool.execute(manager.new WarmupTask(manager));
    }

    public static EditManager getInstance() {
        return instance;
    }


    /**
     * Static and recomputed by each clipAndLoad from the current screen width. For example, a
     * width of 1440 gives 1440 and a width of 720 gives 1080.
     */
    private static int clipSize = 1080;

    public boolean enabled = true;


    /**
     * Assigns the session tag and sticker lists, as references, to the first image state only.
     * Each assignment happens once per session. imageStates must be non-empty whenever either list
     * is non-empty; otherwise get(0) throws IndexOutOfBoundsException.
     */
    public void applyTags() {
        if (tags != null && tags.size() > 0 && !tagsApplied) {
            imageStates.get(0).tags = tags;
            tagsApplied = true;
        }
        if (stickers != null && stickers.size() > 0 && !stickersApplied) {
            imageStates.get(0).stickers = stickers;
            stickersApplied = true;
        }
    }


    /**
     * onLoaded is called from the clip pipeline's onComplete once each selected URI has a state.
     */
    public interface EditListener {
        void onLoaded();
    }


    /**
     * A null URI is ignored. The nine-photo cap is checked before the duplicate test, so adding an
     * already selected URI when nine are chosen still throws ReachMaxException. Otherwise a
     * duplicate is silently skipped, and a new URI is processed with index 0 and no topic.
     */
    public void addUri(final Uri uri) throws Exception {
        if (uri == null) {
            return;
        }
        if (selectedCount >= 9) {
            throw new ReachMaxException();
        }
        ensureLists();
        if (!selectedUris.contains(uri)) {
            selectedUris.add(uri);
            selectedCount = selectedUris.size();
            prepareUri(uri);
        }
    }


    /**
     * Has the same null, cap and duplicate rules as addUri, but forwards the caller's index and
     * topic. clipAndLoad always receives true as its original argument here.
     */
    public void addUriWithTopic(final Uri uri, final int index, boolean original, final TopicItemData topic) throws Exception {
        if (uri == null) {
            return;
        }

        if (selectedCount >= 9) {
            throw new ReachMaxException();
        }
        ensureLists();
        if (!selectedUris.contains(uri)) {
            selectedUris.add(uri);
            selectedCount = selectedUris.size();
            clipAndLoad(uri, index, true, topic);
        }
    }

    /**
     * Runs removeState even when the URI was not selected. A clip result that arrives after
     * removal is dropped, because handleNext stores a state only for URIs still in selectedUris.
     */
    public void removeUri(final Uri uri) {
        if (uri == null) {
            return;
        }
        ensureLists();
        if (selectedUris.contains(uri)) {
            selectedUris.remove(uri);
            selectedCount = selectedUris.size();
        }
        removeState(uri);
    }

    private void prepareUri(Uri uri) {
        clipAndLoad(uri, 0, false, null);
    }

    /**
     * Returns at once if the URI already has a state. Otherwise it clears loadFinished and builds
     * the request on the io scheduler. The state emitted by ClipProcessor is stored and then
     * handed to a TemplateRecommender.
     */
    private void clipAndLoad(final Uri uri, final int index, final boolean original, final TopicItemData topic) {
        ensureLists();

        ImageOperationState state = findState(uri);
        if (state != null) {
            return;
        }

        // Clip to the screen width, but never below 1080px
        if (DensityUtils.getWidth() > 1080) {
            clipSize = DensityUtils.getWidth();
        } else {
            clipSize = 1080;
        }

        // Cleared before the asynchronous work begins, so any caller polling the flag waits for
        // the onComplete check that follows.
        loadFinished = false;
        Observable.create(new ObservableOnSubscribe<ImageOperationRequest>() {
            @Override
            public void subscribe(ObservableEmitter<ImageOperationRequest> emitter) throws Exception {
                // Mixing the current time into the hashed name gives repeated loads of the same
                // URI distinct temporary files.
                File source = new File(ImageTempDir.dir, HashUtils.md5(System.currentTimeMillis() + uri.getPath()) + "-temp-for-clip.jpg");
                ImageOperationRequest req = new ImageOperationRequest(uri, source.getPath(), 100, clipSize);

                emitter.onNext(req);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<ImageOperationRequest>() {
                                                                @Override
                                                                public void accept(final ImageOperationRequest request) throws Exception {
                                                                    final long startTime = System.currentTimeMillis();
                                                                    // The subscriber below updates imageStates,
                                                                    // selectedUris and selectedCount, which are shared
                                                                    // with the public methods.
                                                                    ClipProcessor.process(request, original).subscribe(new BaseSubscriber<ImageOperationState>() {
                                                                        @Override
                                                                        public void handleNext(final ImageOperationState state) {
                                                                            Logger.error("EditManager", "tsts onNext " + (System.currentTimeMillis() - startTime));
                                                                            try {
                                                                                Uri uri = state.uri;
                                                                                // The URI must still be selected and must not have a
                                                                                // state yet. This drops results for photos removed
                                                                                // while processing and ignores duplicate emissions.
                                                                                if (selectedUris.contains(uri)) {
                                                                                    ImageOperationState temp = findState(uri);
                                                                                    if (temp == null) {
                                                                                        // The index and topic come from the clipAndLoad
                                                                                        // call, so a state from addUri gets index 0 and a
                                                                                        // null topic.
                                                                                        state.index = index;
                                                                                        state.topic = topic;
                                                                                        imageStates.add(state);
                                                                                        if (listeners != null && listeners.size() > 0) {
                                                                                            for (EditListener listener : listeners) {
                                                                                            }
                                                                                        }

                                                                                        // The recommender is built on the UI thread. Its
                                                                                        // image scaling and upload then move to the worker
                                                                                        // pool.
                                                                                        WorkerPool.runOnUiThread(new Runnable() {
                                                                                            @Override
                                                                                            public void run() {
                                                                                                TemplateRecommender recommender = new TemplateRecommender(state);
                                                                                                // Stops when the state is null or its id is empty;
                                                                                                // such states get no recommendation and no brand
                                                                                                // lookup.
                                                                                                if (recommender.state == null || TextUtils.isEmpty(recommender.stateId)) {
                                                                                                    return;
                                                                                                }

                                                                                                WorkerPool.execute(new Runnable() {

                                                                                                    @Override
                                                                                                    public void run() {
                                                                                                        FileInputStream fis = null;
                                                                                                        try {
                                                                                                            Uri sourceUri = recommender.state.sourceUri;
                                                                                                            // The file name is derived from the state id, so a
                                                                                                            // second pass for the same state overwrites the
                                                                                                            // earlier upload image.
                                                                                                            File source = new File(DiskCache.getOrCreateDir(context, "nice-image-process-temp"), recommender.stateId + "-temp-for-template.jpg");

                                                                                                            // Scale the source down to a 256x256 JPEG for the recommendation upload
                                                                                                            try {
                                                                                                                Bitmap src = BitmapFactory.decodeFile(sourceUri.getPath());
                                                                                                                int desWid = 256;
                                                                                                                int srcWid = src.getWidth();
                                                                                                                int srcHei = src.getHeight();
                                                                                                                // Width and height are scaled separately, so the
                                                                                                                // output is exactly 256x256 whatever the aspect
                                                                                                                // ratio. For example, a 1080x1440 source scales by
                                                                                                                // about 0.237 and 0.178.
                                                                                                                float wScale = (float) desWid / srcWid;
                                                                                                                float hScale = (float) desWid / srcHei;
                                                                                                                Matrix matrix = new Matrix();
                                                                                                                matrix.postScale(wScale, hScale);

                                                                                                                Bitmap tmp = Bitmap.createBitmap(src, 0, 0, srcWid, srcHei, matrix, false);

                                                                                                                File mFileTemp = new File(source.getAbsolutePath());

                                                                                                                FileOutputStream fos = new FileOutputStream(mFileTemp);

                                                                                                                if (tmp.compress(Bitmap.CompressFormat.JPEG, 80, fos)) {
                                                                                                                    fos.flush();
                                                                                                                    fos.close();
                                                                                                                }

                                                                                                                if (!src.isRecycled()) {
                                                                                                                    src.recycle();
                                                                                                                }

                                                                                                                if (!tmp.isRecycled()) {
                                                                                                                    tmp.recycle();
                                                                                                                }
                                                                                                            } catch (FileNotFoundException e) {
                                                                                                                e.printStackTrace();
                                                                                                            } catch (IOException e) {
                                                                                                                e.printStackTrace();
                                                                                                            }

                                                                                                            // This reads back the file written above. If no file
                                                                                                            // was written, this throws FileNotFoundException,
                                                                                                            // the outer catch logs it, and no request is sent.
                                                                                                            fis = new FileInputStream(source);
                                                                                                            IntelligentTemplateRequest t = recommender.uploadTask;
                                                                                                            byte[] b = StreamUtils.readBytes(fis);
                                                                                                            Context context = EditManager.this.context;
                                                                                                            String id = recommender.stateId;
                                                                                                            // A null read is reported to the upload task as a
                                                                                                            // failure, which ends the recommendation for this
                                                                                                            // state.
                                                                                                            if (b == null) {
                                                                                                                t.onFailure(new Exception());
                                                                                                            } else {
                                                                                                                try {
                                                                                                                    // The signature is computed over the JSON text of
                                                                                                                    // {"id": id}, the key from AppSignKeyProvider and
                                                                                                                    // the salt. The id and salt themselves travel as
                                                                                                                    // plain form parameters beside it.
                                                                                                                    JSONObject params = new JSONObject();
                                                                                                                    try {
                                                                                                                        params.put("id", id);
                                                                                                                    } catch (Exception e1) {
                                                                                                                        e1.printStackTrace();
                                                                                                                    }


                                                                                                                    Map<String, String> apiParams = new ArrayMap<>();

                                                                                                                    // A new salt is made for every request, so the sign
                                                                                                                    // value differs on each upload even for the same id.
                                                                                                                    String salt = SaltGenerator.generate();

                                                                                                                    apiParams.put("id", id);
                                                                                                                    apiParams.put("salt", salt);
                                                                                                                    String sign = NiceSignUtils.signCode(params.toString(), AppSignKeyProvider.getKey(NiceApplication.getApplication()), salt);

                                                                                                                    apiParams.put("sign", sign);

                                                                                                                    // Wraps the upload task whose tagCallback was set in
                                                                                                                    // the TemplateRecommender constructor; the request's
                                                                                                                    // result is handed through it to that callback.
                                                                                                                    IntelligentTemplateRequest.ResultCallback cancel = new IntelligentTemplateRequest.ResultCallback(t);

                                                                                                                    // Posts to template/templaterecommend with the id,
                                                                                                                    // salt and sign, and sends the JPEG bytes under the
                                                                                                                    // name "pic".
                                                                                                                    NetworkRequest request = new TemplateRequest(context, "template/templaterecommend", apiParams, "pic", b);
                                                                                                                    request.callback = cancel;
                                                                                                                    request.execute();
                                                                                                                } catch (Exception e) {
                                                                                                                    e.printStackTrace();
                                                                                                                }

                                                                                                            }
                                                                                                        } catch (Exception e) {
                                                                                                            e.printStackTrace();
                                                                                                        } finally {
                                                                                                            try {
                                                                                                                fis.close();
                                                                                                            } catch (Throwable e) {
                                                                                                                e.printStackTrace();
                                                                                                            }
                                                                                                        }

                                                                                                    }
                                                                                                });
                                                                                            }
                                                                                        });
                                                                                    }
                                                                                }
                                                                            } catch (Exception e) {
                                                                                e.printStackTrace();
                                                                                if (listeners != null && listeners.size() > 0) {
                                                                                    for (EditListener listener : listeners) {
                                                                                    }
                                                                                }
                                                                                selectedUris.remove(uri);
                                                                                selectedCount = selectedUris.size();
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onError(Throwable e) {
                                                                            e.printStackTrace();
                                                                            if (listeners != null && listeners.size() > 0) {
                                                                                for (EditListener listener : listeners) {
                                                                                }
                                                                            }
                                                                            selectedUris.remove(uri);
                                                                            selectedCount = selectedUris.size();
                                                                            onComplete();
                                                                        }

                                                                        @Override
                                                                        public void onComplete() {
                                                                            Logger.error("EditManager", "tsts onCompleted " + (System.currentTimeMillis() - startTime));
                                                                            // An empty selection never reaches onLoaded. With a
                                                                            // non-empty one, a single selected URI without a
                                                                            // state keeps loadFinished false.
                                                                            if (selectedUris != null && selectedUris.size() > 0) {
                                                                                boolean all = true;
                                                                                for (Uri u : selectedUris) {
                                                                                    ImageOperationState ios = findState(u);
                                                                                    if (ios == null) {
                                                                                        all = false;
                                                                                    }
                                                                                }
                                                                                if (all) {
                                                                                    loadFinished = true;
                                                                                    if (listeners != null && listeners.size() > 0) {
                                                                                        for (EditListener listener : listeners) {
                                                                                            listener.onLoaded();
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }

                                                                        }
                                                                    });
                                                                }
                                                            }
        );


    }


    /**
     * Removes only the first state whose URI matches, as found by findState.
     */
    private void removeState(Uri uri) {
        ensureLists();
        ImageOperationState state = findState(uri);
        if (state != null) {
            imageStates.remove(state);
        }
    }

    /**
     * A linear scan that returns the first state whose URI equals the argument by Uri.equals; it
     * returns null for a null URI or an empty list.
     */
    final ImageOperationState findState(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (imageStates != null && imageStates.size() > 0) {
            for (ImageOperationState state : imageStates) {
                if (uri.equals(state.uri)) {
                    return state;
                }
            }
        }
        return null;
    }


    /**
     * Creates only the lists that are null and leaves existing contents untouched.
     */
    private void ensureLists() {
        if (selectedUris == null) {
            selectedUris = new ArrayList<>();
        }
        if (imageStates == null) {
            imageStates = new ArrayList<>();
        }
    }

    /**
     * Skips a listener that is already registered by equals, so onLoaded reaches each listener
     * once per completion.
     */
    public void addListener(EditListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<EditListener>();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Recreates a null list before removing, so calls in any order never throw.
     */
    public void removeListener(EditListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<EditListener>();
        }
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Returns the live list rather than a copy. Changes made through it bypass selectedCount and
     * the nine-photo cap.
     */
    public ArrayList<Uri> getUris() {
        if (selectedUris == null) {
            selectedUris = new ArrayList<>();
        }
        return selectedUris;
    }


    /**
     * Starts a fresh session, but isEditing, loadFinished, latitude and longitude keep their
     * values. locationReady is cleared, and only the callback registered in the constructor sets
     * it again.
     */
    public void reset() {
        selectedUris = new ArrayList<>();
        imageStates = new ArrayList<>();
        selectedCount = 0;
        currentState = null;
        pending = false;
        locked = false;
        text = "";
        needsRefresh = false;

        tags = new ArrayList<>();
        stickers = new ArrayList<>();
        enabled = true;

        stickersApplied = false;
        tagsApplied = false;

        listeners = new ArrayList<EditListener>();
        locationReady = false;
        saving = false;

        ImageStateCleaner.clear();


    }


    /**
     * Zero for both coordinates is treated by the recommender as having no coordinate.
     */
    public double latitude = 0f;

    public double longitude = 0f;

    public boolean locationReady = false;

    /**
     * Created once per processed state and ties that state's id to an upload request and a brand
     * loader. Tag results and brand results come back through the two callbacks below and are
     * written onto the same state.
     */
    final class TemplateRecommender {
        ImageOperationState state;
        String stateId;
        IntelligentTemplateRequest uploadTask;
        RecommendLoader brandTask;

        /**
         * Moves to the UI thread and turns each returned tag into a custom Brand on the state. A
         * tagId that Long.parseLong cannot parse throws, and the catch then skips every later
         * step, including the event post.
         */
        private IntelligentTagCallback tagCallback = new IntelligentTagCallback() {
            @Override
            public void onIntelligentTag(final IntelligentTagResponse response) {
                WorkerPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (response != null && response.tags != null) {
                                ArrayList<Brand> brands = new ArrayList<>();
                                for (IntelligentTag tag : response.tags) {
                                    Brand brand = new Brand();
                                    brand.custom = true;
                                    brand.title = tag.name;
                                    brand.title = tag.name;
                                    brand.id = Long.parseLong(tag.tagId);
                                    brand.type = Brand.PoiType.CUSTOM;
                                    brand.pic = tag.iconPic;
                                    brand.url = tag.url;
                                    brand.image = tag.image;
                                    brand.extraText = tag.extra;
                                    brands.add(brand);
                                }

                                if (TemplateRecommender.this.state != null) {
                                    TemplateRecommender.this.state.setBrands(brands);

                                    ArrayList<IntelligentTag> ts = new ArrayList<IntelligentTag>(response.tags);
                                    TemplateRecommender.this.state.intelligentTags = ts;
                                    double latitude = TemplateRecommender.this.state.latitude;
                                    double longitude = TemplateRecommender.this.state.longitude;
                                    // The state's own coordinates win when either is non-zero.
                                    // Otherwise the manager's location is used if ready, or empty
                                    // strings if not. For example, a state at 0,0 with a ready
                                    // manager location of 10.5,20.25 sends "10.5" and "20.25".
                                    if (latitude == 0 && longitude == 0) {
                                        if (locationReady) {
                                            brandTask.load(TemplateRecommender.this.stateId, EditManager.this.latitude + "", EditManager.this.longitude + "", response.tags);
                                        } else {
                                            brandTask.load(TemplateRecommender.this.stateId, "", "", response.tags);
                                        }
                                    } else {
                                        brandTask.load(TemplateRecommender.this.stateId, latitude + "", longitude + "", response.tags);
                                    }
                                }
                            }

                            // Every recommended sticker is flagged before the recommendation
                            // becomes the state's sticker data.
                            if (response != null && response.recommendation != null && response.recommendation.stickers != null) {
                                for (Sticker s : response.recommendation.stickers) {
                                    s.recommended = true;
                                }
                                TemplateRecommender.this.state.stickerData = response.recommendation;
                            }

                            // Posted after each callback that gets past the tag loop, even when
                            // the response is null.
                            EventBus.getDefault().post(new RecStickerEvent());


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        };

        /**
         * With a null state, stateId, uploadTask and brandTask stay null; clipAndLoad checks for
         * this before using the recommender.
         */
        TemplateRecommender(ImageOperationState state) {
            this.state = state;
            if (state == null) {
                return;
            }
            this.stateId = state.getId();
            uploadTask = new IntelligentTemplateRequest();
            brandTask = new RecommendLoader();

            // Field initializers run before the constructor body, so both callbacks are already
            // assigned here despite being declared around it.
            uploadTask.tagCallback = tagCallback;
            brandTask.brandListener = brandCallback;
        }

        /**
         * Replaces the state's brands only when the list is non-empty and an id came back. An
         * empty list leaves the brands set by tagCallback, and exceptions are swallowed.
         */
        private BrandListListener brandCallback = new BrandListListener() {
            @Override
            public void onBrands(List<Brand> brands, String s, String stateIdd) {
                if (brands.size() > 0) {
                    if (!TextUtils.isEmpty(stateIdd)) {
                        try {
                            if (TemplateRecommender.this.state != null) {
                                TemplateRecommender.this.state.setBrands(brands);
                            }

                        } catch (Exception e) {
                        }
                    }
                }
            }
        };


    }


}
