package com.quaronia.live.photoeditor.imageoperation;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.FeedRect;
import com.quaronia.common.data.enumerable.IntelligentTag;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.data.enumerable.TopicItemData;
import com.quaronia.live.photoeditor.data.model.PasterPackage;
import com.quaronia.live.editor.bean.CameraFilterState;
import com.quaronia.live.editor.view.StickerCacheView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import unnamed.HashUtils;
import unnamed.Logger;
import unnamed.StorageDirs;

/**
 * 每个图片保存数据的时候定义的 ImageOperationState
 * 这里存储了 最终资源的保存位置，配置，以及相关描述
 * <p>
 * 一个{@link ImageOperationState} 对每一张照片的变更，拍照，裁剪进行记录
 * 因为一个图片编辑涉及到多个 step 比如，原始图片SourceUri，剪切图片CropImageUri，编辑图片EditedImageUri
 * </p>
 */
public class ImageOperationState implements Parcelable {
    /**
     * Holds every output URI of one photo's edit chain, from source to crop, edit, tagged and
     * watermarked, along with the edit data that produced them.
     */
    public static final String TAG = ImageOperationState.class.getSimpleName();

    /**
     * 原始图片位置
     */
    public Uri sourceUri;

    /**
     * 裁剪位置
     */
    public Uri cropImageUri;

    /**
     * 编辑过的图片位置
     */
    public Uri editedImageUri;


    /**
     * 编辑过并且有tag的图片
     */
    public Uri editedImageUriWithTag;


    /**
     * Last step of the URI chain. setAllEditedUris sets it together with the others.
     */
    public Uri editedImageUriWithTagWithWatermark;

    /**
     * 裁剪相关的内容
     */
    public ImageClipRec clipRec;

    /**
     * 标签内容
     */
    public List<Tag> tags;

    /**
     * 贴纸内容
     */
    public List<Sticker> stickers;

    /**
     * 滤镜相关的信息
     */
    public CameraFilterState filterState;

    /**
     * 时间戳
     */
    public long timestamp;


    /**
     * 图片是不是被编辑过
     */
    public boolean edited;

    public List<Long> selectedIds;

    public String text;

    public double cropWidth, cropHeight;

    public UUID uuid;

    public List<Uri> extraUris;

    public String uploadThumbId;

    public double scale;

    /**
     * Defaults for a freshly created photo: portrait 3:4, no rotation, save quality 95.
     */
    public AspectRatio aspectRatio = AspectRatio.PORTRAIT34;
    public int rotation = 0;
    public int quality = 95;
    public int orientation = 0;

    public FeedRect feedRect;

    public ArrayList<IntelligentTag> intelligentTags = new ArrayList<>();

    /**
     * brands, intelligentTags and edited are not parcelled, so they come back at their defaults
     * after a round trip.
     */
    public final ArrayList<Brand> brands = new ArrayList<>();

    /**
     * The picture the user picked, before clipping; sourceUri is the clipped working copy. Like
     * the fields below it, it is not parcelled.
     */
    public Uri uri;
    public int index;
    public TopicItemData topic;
    public double latitude;
    public double longitude;
    public PasterPackage stickerData;
    /**
     * Publish data of the photo: the small copy a share shows, whether a smart (intelligent) tag
     * was used and whether a target paster was used.
     */
    public Uri thumbnailUri;
    public boolean isSmart;
    public boolean usedTargetPaster;
    /**
     * Kept by the older photo editor (editview.EditPhotoView), not parcelled: the ids of the
     * stickers on the photo, whether one of type 2 or a marked one was used, the detached sticker
     * views drawn into the saved pictures, whether stickers are always drawn cropped, and the key
     * of the artist-filter request in flight (results with another key are dropped).
     */
    public List<Long> stickerIds;
    public boolean hasTypeTwoSticker;
    public boolean hasMarkedSticker;
    public List<StickerCacheView> stickerCaches;
    public boolean forceCrop;
    public String artistKey;
    /**
     * The older photo editor's picture reference for tag and sticker suggestions (the uri string
     * of the working copy, filled by resolvePicPath), and the locked signature sticker chosen for
     * this photo, dropped while the signature is still locked.
     */
    public String picPath;
    public Sticker lockPaster;

    public String getId() {
        return uuid == null ? null : uuid.toString();
    }

    /**
     * Fills picPath from the working copy (sourceUri, else the picked uri) and returns it; null
     * while the state has neither.
     */
    public String resolvePicPath() {
        Uri picked = sourceUri != null ? sourceUri : uri;
        if (picked != null) {
            picPath = picked.toString();
        }
        return picPath;
    }

    /**
     * A fresh key for a new artist-filter request on this photo: the state's id and a random part.
     */
    public String createArtistKey() {
        return getId() + "-" + UUID.randomUUID().toString();
    }

    public void setBrands(List<Brand> brands) {
        this.brands.clear();
        this.brands.addAll(brands);
    }

    public boolean isEdited() {
        return edited;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    public Uri getCropImageUri() {
        return cropImageUri;
    }

    public Uri getEditedImageUri() {
        return editedImageUri;
    }

    public Uri getEditedImageUriWithTag() {
        return editedImageUriWithTag;
    }

    public ImageClipRec getClipRec() {
        return clipRec;
    }

    /**
     * Setting a clip rect always regenerates the upload thumb id. Changing the rect's fields in
     * place afterwards does not update it.
     */
    public void setClipRec(ImageClipRec clipRec) {
        this.clipRec = clipRec;
        generateThumbId();
    }

    /**
     * The id hashes the source URI together with the crop edges, so the same source with the same
     * crop gives the same id.
     */
    public String generateThumbId() {
        String uploadThumbId;
        try {
            String suffix = "" + clipRec.getOffsetTop() + clipRec.getOffsetLeft() + clipRec.getBottom() + clipRec.getRight();

            uploadThumbId = HashUtils.hash(sourceUri.toString() + suffix);
        } catch (Exception e) {
            uploadThumbId = HashUtils.hash(Calendar.getInstance().toString());
            Logger.d(TAG, "getThumbUploadUri Wrong!");
        }
        setUploadThumbId(uploadThumbId);
        return uploadThumbId;
    }

    /**
     * Only this constructor assigns timestamp and uuid. The other constructors leave uuid null
     * unless it is read from a parcel.
     */
    public ImageOperationState(Uri sourceUri) {
        this.sourceUri = sourceUri;
        this.timestamp = System.currentTimeMillis();
        this.uuid = UUID.randomUUID();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match ImageOperationState(Parcel) exactly.
        dest.writeLong(this.timestamp);
        dest.writeParcelable(this.sourceUri, 0);
        dest.writeParcelable(this.cropImageUri, 0);
        dest.writeParcelable(this.editedImageUri, 0);
        dest.writeParcelable(this.editedImageUriWithTag, 0);
        dest.writeParcelable(this.editedImageUriWithTagWithWatermark, 0);
        dest.writeParcelable(this.clipRec, 0);
        dest.writeTypedList(this.tags);
        dest.writeTypedList(this.stickers);
        dest.writeParcelable(this.filterState, 0);
        dest.writeList(this.selectedIds);
        dest.writeString(this.text);
        dest.writeDouble(this.cropWidth);
        dest.writeDouble(this.cropHeight);
        // uuid is dereferenced here, so it must be non-null before parcelling.
        dest.writeString(this.uuid.toString());
        dest.writeTypedList(this.extraUris);
        dest.writeString(this.uploadThumbId);
        dest.writeDouble(this.scale);
        dest.writeSerializable(this.aspectRatio);
        dest.writeInt(this.rotation);
        dest.writeParcelable(this.feedRect, 0);
        dest.writeInt(this.quality);
        dest.writeInt(this.orientation);
    }

    public ImageOperationState() {
    }

    public ImageOperationState(Parcel in) {
        this.timestamp = in.readLong();
        this.sourceUri = in.readParcelable(Uri.class.getClassLoader());
        this.cropImageUri = in.readParcelable(Uri.class.getClassLoader());
        this.editedImageUri = in.readParcelable(Uri.class.getClassLoader());
        this.editedImageUriWithTag = in.readParcelable(Uri.class.getClassLoader());
        this.editedImageUriWithTagWithWatermark = in.readParcelable(Uri.class.getClassLoader());
        this.clipRec = in.readParcelable(ImageClipRec.class.getClassLoader());
        this.tags = in.createTypedArrayList(Tag.CREATOR);
        this.stickers = in.createTypedArrayList(Sticker.CREATOR);
        this.filterState = in.readParcelable(CameraFilterState.class.getClassLoader());
        this.selectedIds = new ArrayList<>();
        // Always read into a fresh list, so selectedIds is never null after unparcelling.
        in.readList(this.selectedIds, List.class.getClassLoader());
        this.text = in.readString();
        this.cropWidth = in.readDouble();
        this.cropHeight = in.readDouble();
        // Throws IllegalArgumentException if the stored string is not a UUID.
        this.uuid = UUID.fromString(in.readString());
        this.extraUris = in.createTypedArrayList(Uri.CREATOR);
        this.uploadThumbId = in.readString();
        this.scale = in.readDouble();
        this.aspectRatio = (AspectRatio) in.readSerializable();
        this.rotation = in.readInt();
        this.feedRect = in.readParcelable(FeedRect.class.getClassLoader());
        this.quality = in.readInt();
        this.orientation = in.readInt();
    }

    public static final Creator<ImageOperationState> CREATOR = new Creator<ImageOperationState>() {
        @Override
        public ImageOperationState createFromParcel(Parcel source) {
            return new ImageOperationState(source);
        }

        @Override
        public ImageOperationState[] newArray(int size) {
            return new ImageOperationState[size];
        }
    };

    /**
     * Where the crop of this image is written: a JPEG in the app's cache named by this state's id,
     * so a new crop of the same image replaces the previous file.
     */
    public Uri getCropOutputUri() {
        File dir = new File(StorageDirs.getCacheDir(), "crop");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = getId() != null ? getId() : String.valueOf(timestamp);
        return Uri.fromFile(new File(dir, "crop_" + name + ".jpg"));
    }

    public void setCropImageUri(Uri cropImageUri) {
        this.cropImageUri = cropImageUri;
    }

    public void setCropHeight(double cropHeight) {
        this.cropHeight = cropHeight;
    }


    public void setCropWidth(double cropWidth) {
        this.cropWidth = cropWidth;
    }


    public void setQuality(int quality) {
        this.quality = quality;
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }


    public int getRotation() {
        return rotation;
    }


    public void setEditedImageUri(Uri editedImageUri) {
        this.editedImageUri = editedImageUri;
    }

    public void setEditedImageUriWithTag(Uri editedImageUriWithTag) {
        this.editedImageUriWithTag = editedImageUriWithTag;
    }

    public void setEditedImageUriWithTagWithWatermark(Uri editedImageUriWithTagWithWatermark) {
        this.editedImageUriWithTagWithWatermark = editedImageUriWithTagWithWatermark;
    }

    /**
     * Points every derived URI at one image, so whichever URI a view prefers, the same file loads.
     */
    public void setAllEditedUris(Uri uri) {
        setCropImageUri(uri);
        setEditedImageUri(uri);
        setEditedImageUriWithTag(uri);
        setEditedImageUriWithTagWithWatermark(uri);
    }

    public void setUploadThumbId(String uploadThumbId) {
        this.uploadThumbId = uploadThumbId;
    }

    /**
     * Two states are equal whenever they share a source URI, regardless of crop, tags or edits.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ImageOperationState that = (ImageOperationState) o;
        return Objects.equals(sourceUri, that.sourceUri);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(sourceUri);
    }

    /**
     * Returns the inverse of the enum's width/height ratio: LANDSCAPE43 gives 0.75 and PORTRAIT34
     * gives 4/3. Every other value gives 1. A null aspectRatio throws at the switch.
     */
    public float getPreviewRatio() {
        float ratio = 1;
        switch (aspectRatio) {
            case LANDSCAPE43:
                ratio = 0.75f;
                break;
            case PORTRAIT34:
                ratio = 4f / 3f;
                break;
        }
        return ratio;
    }

    public enum AspectRatio {
        /**
         * ratio is width divided by height. NONE carries 0.
         */
        NONE(0.0f), SQUARE(1.0f), LANDSCAPE43(4f / 3f), PORTRAIT34(0.75f), PORTRAIT16_9(16f / 9f);

        public float ratio;

        AspectRatio(float ratio) {
            this.ratio = ratio;
        }

        /**
         * The value whose ordinal is given, as parcelled; NONE for an unknown one.
         */
        public static AspectRatio fromValue(int value) {
            AspectRatio[] values = values();
            return value >= 0 && value < values.length ? values[value] : NONE;
        }
    }
}
