/*
 * Loads the check-in rule once the activity is created, then sets the centred title from the
 * localized title and shows the localized rule image in a zoomable image view. The image is always
 * shown from Fresco's disk cache. If the URI is already cached it is shown at once. Otherwise a
 * decoded fetch is started, and the cached file is shown when a result arrives. The language code
 * is read once, when the activity is constructed, and is used to pick both the title and the image
 * URL.
 */
package com.quaronia.live.checkin;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.request.ImageRequest;
import com.hjq.toast.Toaster;
import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.data.enumerable.CheckInRuleData;
import com.quaronia.live.data.enumerable.StringWithLan;
import com.quaronia.live.databinding.ActivityCheckinRuleBinding;

import java.io.File;

import org.jetbrains.annotations.NotNull;

import unnamed.ApiCallback;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.datasource.DataSource;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.drawee.backends.pipeline.Fresco;
import unnamed.ImageUtils2;
import unnamed.LanguageUtils;
import unnamed.RxTransformers;
import unnamed.DensityUtils;
import unnamed.UserRepository;

public final class CheckInRuleActivity extends TitledActivity {
    public ActivityCheckinRuleBinding binding;
    /**
     * Read once at construction, so a language change made while this activity lives does not
     * reach the title or the image URL.
     */
    public String lan = LanguageUtils.getLanguage();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCheckinRuleBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Runs after the binding is set, because bindRule and showImage write to
        // binding.ruleImage.
        loadRule();
    }

    public final void loadRule() {
        UserRepository.getInstance()
                .getCheckInRule()
                .compose(RxTransformers.bindLifecycle(this))
                .subscribe(new ApiCallback<CheckInRuleData>() {
                    @Override
                    public void onSuccess(@Nullable CheckInRuleData data) {
                        // A successful response with no body is treated as a load failure and only
                        // shows a toast, leaving the title and image unset.
                        if (data == null) {
                            Toaster.show(R.string.data_load_failure);
                        } else {
                            bindRule(data);
                        }
                    }
                });
    }

    public final void bindRule(CheckInRuleData data) {
        StringWithLan title = data.title;
        // A missing title passes null to setCenterTitle.
        setCenterTitle(title != null ? title.getStr(lan) : null);

        StringWithLan imgUrl = data.imgUrl;
        if (imgUrl != null) {
            final Uri uri = Uri.parse(imgUrl.getStr(lan));
            final ImagePipeline pipeline = Fresco.getImagePipeline();
            // showImage reads a file from the disk cache rather than a bitmap, so the image has to
            // be on disk before it can be shown.
            if (pipeline.isInDiskCacheSync(uri)) {
                showImage(uri, pipeline);
            } else {
                // The decoded bitmap is ignored. The callback only triggers showImage, which reads
                // the file the fetch left in the cache. The UI-thread executor lets it touch the
                // view directly.
                pipeline.fetchDecodedImage(ImageRequest.fromUri(uri), this).subscribe(new BaseBitmapDataSubscriber() {
                    @Override
                    public void onNewResultImpl(@Nullable Bitmap bitmap) {
                        showImage(uri, pipeline);
                    }

                    // A failed fetch is ignored, so the rule image stays empty.
                    @Override
                    public void onFailureImpl(@NotNull DataSource<CloseableReference<CloseableImage>> dataSource) {
                    }
                }, UiThreadImmediateExecutorService.getInstance());
            }
        }

    }

    public final void showImage(Uri uri, ImagePipeline pipeline) {
        // If no cached file is found, no image source is set, but the scale below is still
        // applied.
        File imageFile = ImageUtils2.getCachedImageFile(getApplicationContext(), uri, pipeline);
        String imagePath = imageFile != null ? imageFile.getAbsolutePath() : null;
        if (imagePath != null) {
            binding.ruleImage.setImage(ImageSource.uri(imagePath));
        }
        // Fit the 750px-wide rule image to the screen width
        float widthScreen = DensityUtils.getScreenWidth();
        // Float division, because widthScreen is a float. For example, a 1080 px screen gives 1080
        // / 750 = 1.44.
        float scale = widthScreen / 750;
        binding.ruleImage.setScaleAndCenter(scale, new PointF(widthScreen / 2.0f, 0));
    }
}
