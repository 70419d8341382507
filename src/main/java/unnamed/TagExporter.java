/*
 * Turns sticker and tag lists into JSON arrays, and saves a finished video file into the device's
 * shared media store. tagToJson maps each tag's brand, placement and optional custom layout to one
 * JSON object, and tagsToJson collects those objects. The singleton also carries two static,
 * process-wide fields, path and items, which any caller can set and read through the accessors.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.live.data.enumerable.StickerEntity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

public final class TagExporter {

    @NotNull
    public static final TagExporter INSTANCE = new TagExporter();

    @Nullable
    public static String path;

    @Nullable
    public static ArrayList<AitItem<?>> items;

    /**
     * Writes only each sticker's id, in list order. A null or empty list gives null rather than an
     * empty array, so callers must handle null.
     */
    @Nullable
    public final JSONArray stickersToJson(@Nullable ArrayList<StickerEntity> stickers) {
        if (stickers == null || stickers.isEmpty()) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (StickerEntity sticker : stickers) {
            array.put(sticker.id);
        }
        return array;
    }

    /**
     * A null or empty list gives null; otherwise the result holds one object per tag, built by
     * tagToJson, in list order.
     */
    @Nullable
    public final JSONArray tagsToJson(@Nullable List<? extends Tag> tags) {
        if (tags == null || tags.isEmpty()) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (Tag tag : tags) {
            array.put(tagToJson(tag));
        }
        return array;
    }

    /**
     * Requires tag and tag.brand to be non-null, since brand fields are read before the try block.
     * The brand type selects bid, did and subtype: USER is reported as CUSTOM with bid 0. MUSIC
     * keeps bid and copies the brand id into did. Every other type keeps bid, with did 0 and an
     * empty subtype.
     */
    public final JSONObject tagToJson(Tag tag) {
        int i;
        JSONObject jsonObject = new JSONObject();
        Brand brand = tag.brand;
        Brand.PoiType type = brand.type;
        String subtype = "";
        long did = 0;
        long bid = brand.id;
        if (type != null) {
            switch (type) {
                // Example: a USER brand with id 42 and rank 7 gives bid 0, did 7 and subtype
                // phone_invite; with rank 0 it gives bid 0, did 42 and subtype user.
                case USER:
                    type = Brand.PoiType.CUSTOM;
                    did = brand.rank;
                    if (did > 0) {
                        bid = 0;
                        subtype = "phone_invite";
                        break;
                    } else {
                        did = brand.id;
                        bid = 0;
                        subtype = "user";
                        break;
                    }
                case MUSIC:
                    did = brand.id;
                    subtype = "music";
                    break;
                default:
                    break;
            }
        }
        // A JSON error stops the filling, but the partly built object is still returned.
        try {
            jsonObject.put("bid", bid);
            // Tag coordinates are written as strings, while the other numbers stay numeric.
            jsonObject.put("pic_x", String.valueOf(tag.x));
            jsonObject.put("pic_y", String.valueOf(tag.y));
            // Only LEFT maps to 0; every other direction, including null, maps to 1.
            if (tag.direction == Tag.Direction.LEFT) {
                i = 0;
            } else {
                i = 1;
            }
            jsonObject.put("direct", i);
            jsonObject.put("type", type);
            jsonObject.put("name", tag.brand.title);
            jsonObject.put("content", tag.brand.title);
            jsonObject.put("subtype", subtype);
            jsonObject.put("did", did);
            // Optional brand fields are added only when non-empty, so readers see an absent key
            // rather than an empty string.
            if (!TextUtils.isEmpty(tag.brand.poiId)) {
                jsonObject.put("poiid", tag.brand.poiId);
            }
            if (!TextUtils.isEmpty(tag.brand.sense)) {
                jsonObject.put("sense", tag.brand.sense);
            }
            if (!TextUtils.isEmpty(tag.brand.desc)) {
                jsonObject.put("desc", tag.brand.desc);
            }
            if (!TextUtils.isEmpty(tag.brand.longitude)) {
                jsonObject.put("longitude", tag.brand.longitude);
            }
            if (!TextUtils.isEmpty(tag.brand.latitude)) {
                jsonObject.put("latitude", tag.brand.latitude);
            }
            JSONObject subDataJson = new JSONObject();
            // Repeats the USER decision from the switch into a nested sub_data object and writes
            // type as CUSTOM again. The result carries the same subtype and did values as the top
            // level.
            if (tag.brand.type == Brand.PoiType.USER) {
                subDataJson.put("subtype", brand.rank > 0 ? "phone_invite" : "user");
                long rank = brand.rank;
                subDataJson.put("did", rank <= 0 ? tag.brand.id : rank);
                jsonObject.put("type", Brand.PoiType.CUSTOM);
                jsonObject.put("sub_data", subDataJson);
            }
            // A null showType throws here and is caught above, leaving the object without
            // show_type or any key after it.
            jsonObject.put("show_type", tag.showType.code);
            // Only CUSTOM tags carry the icon path, plus the text box and picture geometry under
            // position_info.
            if (tag.showType == Tag.ShowType.CUSTOM) {
                jsonObject.put("icon_path", tag.iconPath);
                JSONObject positionInfoJson = new JSONObject();
                positionInfoJson.put("txt_box_width", tag.textWidth);
                positionInfoJson.put("txt_box_height", tag.textHeight);
                positionInfoJson.put("pic_height", tag.picHeight);
                positionInfoJson.put("pic_width", tag.picWidth);
                positionInfoJson.put("txt_box_x", tag.textLeftMargin);
                positionInfoJson.put("txt_box_y", tag.textTopMargin);
                positionInfoJson.put("pic_x", tag.picX);
                positionInfoJson.put("pic_y", tag.picY);
                positionInfoJson.put("rotate_angle", tag.rotateAngle);
                jsonObject.put("position_info", positionInfoJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns false without touching the media store when the file is null or missing, and also
     * when the insert yields no URI. On API 29 and later the entry goes under DCIM and is marked
     * pending while bytes are copied. This hides it from other apps until the final update clears
     * the flag.
     */
    public final boolean saveVideoToGallery(@NotNull Context context, @Nullable File file) {
        Uri contentUri;
        if (file == null || !file.exists()) {
            return false;
        }
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        if (Build.VERSION.SDK_INT >= 29) {
            values.put("relative_path", Environment.DIRECTORY_DCIM);
        }
        values.put("_display_name", file.getName());
        values.put("mime_type", "video/mp4");
        values.put("title", file.getName());
        boolean success = true;
        if (Build.VERSION.SDK_INT >= 29) {
            // On API 29 and later the video URI of the primary shared-storage volume is used;
            // older releases use the single external video URI.
            contentUri = MediaStore.Video.Media.getContentUri("external_primary");
            values.put("is_pending", 1);
        } else {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        Uri uri = contentResolver.insert(contentUri, values);
        if (uri == null) {
            return false;
        }
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            // Mode w opens the new entry for writing; the AutoCloseOutputStream wrapper closes the
            // descriptor when the stream is closed.
            ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(uri, "w");
            if (openFileDescriptor != null) {
                bufferedOutputStream = new BufferedOutputStream(new ParcelFileDescriptor.AutoCloseOutputStream(openFileDescriptor));
            }
            if (bufferedOutputStream == null) {
                success = false;
            } else {
                // Copies in 2048-byte chunks until read returns -1; a 5000-byte file takes three
                // writes, of 2048, 2048 and 904 bytes.
                byte[] buffer = new byte[2048];
                while (true) {
                    int read = bufferedInputStream.read(buffer);
                    if (read < 0) {
                        break;
                    }
                    bufferedOutputStream.write(buffer, 0, read);
                    bufferedOutputStream.flush();
                }
            }
        } catch (Exception e) {
            // drop the half-written media entry
            contentResolver.delete(uri, null, null);
            success = false;
        } finally {
            IoUtils.closeQuietly(bufferedInputStream);
            IoUtils.closeQuietly(bufferedOutputStream);
        }
        // On API 29 and later values is cut down to is_pending 0, so the update publishes the
        // entry. Below that, the update writes the same name, type and title again.
        if (Build.VERSION.SDK_INT >= 29) {
            values.clear();
            values.put("is_pending", 0);
        }
        contentResolver.update(uri, values, null, null);
        return success;
    }

    /**
     * Reads a static field, so the value is shared by every caller in the process.
     */
    @Nullable
    public final String getPath() {
        return path;
    }

    public final void setPath(@Nullable String value) {
        path = value;
    }

    /**
     * Returns the shared list itself, so a change made by one caller is seen by all.
     */
    @Nullable
    public final ArrayList<AitItem<?>> getItems() {
        return items;
    }

    public final void setItems(@Nullable ArrayList<AitItem<?>> value) {
        items = value;
    }
}
