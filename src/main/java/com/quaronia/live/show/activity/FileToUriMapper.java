/*
 * Turns a rendered share file into its file Uri and, along the way, prepares the show's
 * per-channel share requests for a photo share. ShowListActivity.addImageTagView uses it as the
 * map step on the share-file stream, so it runs once the file has been created.
 */
package com.quaronia.live.show.activity;

import android.net.Uri;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.data.enumerable.Show;

import java.io.File;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ShareChannel;
import unnamed.ShareScene;
import com.quaronia.live.share.utils.ShareHelper;
import kotlin.jvm.functions.Function1;

/**
 * Holds the Show whose share-request map is updated in place, through entry.setValue, each time
 * invoke runs.
 */
public final class FileToUriMapper extends Lambda<Uri> implements Function1<File, Uri> {
    public final Show show;


    public FileToUriMapper(Show show) {
        super(1);
        this.show = show;
    }

    @Override
    public final Uri invoke(@NotNull File file) {
        Intrinsics.checkNotNullParameter(file, "file");

        Uri uri = Uri.fromFile(file);
        // A null map skips all request updates, but the Uri is still returned.
        if (show.getShareRequests() != null) {
            for (Map.Entry<ShareChannel, ShareRequest> entry : show.getShareRequests().entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                ShareRequest value = entry.getValue();
                Intrinsics.checkNotNull(value);
                ShareScene shareScene = ShareScene.SHARE_PHOTO;
                ShareChannel key = entry.getKey();
                // Each non-null request gets its channel info before the image is added, so QQ and
                // QZone requests get a channel even without an image.
                value.setChannel(ShareHelper.createChannelInfo(shareScene, key));
                // QQ and QZone requests are left without the local image
                if (entry.getKey() != ShareChannel.QQ && entry.getKey() != ShareChannel.QZONE) {
                    ShareRequest value2 = entry.getValue();
                    entry.setValue(ShareRequest.toBuilder(value2).setImage(uri).build());
                }
            }
        }
        return uri;
    }
}
