package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.FileUriExposedException;
import android.text.TextUtils;

import com.quaronia.common.share.enumerable.ShareRequest;

/**
 * Hands a share to another app with a plain ACTION_SEND: the text, description and link as text,
 * and the picture when it is a local file or content uri. MORE lets the user pick the app; the
 * subclasses send to one app's package. The share counts as done once the other app has it.
 */
public class ExternalShareHandler implements ShareCallbacks {
    public final ShareChannel[] channels;

    public ExternalShareHandler() {
        this(ShareChannel.MORE);
    }

    protected ExternalShareHandler(ShareChannel... channels) {
        this.channels = channels;
    }

    @Override
    public boolean canHandle(ShareChannel channel) {
        for (ShareChannel c : channels) {
            if (c == channel) {
                return true;
            }
        }
        return false;
    }

    /**
     * The package the share goes to; null shows the system chooser.
     */
    public String getTargetPackage(ShareChannel channel) {
        return null;
    }

    @Override
    public void share(ShareRequest request, ShareListener listener) {
        ShareChannel channel = request.channel != null && canHandle(request.channel.channel) ? request.channel.channel : channels[0];
        Context context = listener.getContext();
        String targetPackage = getTargetPackage(channel);
        if (context == null) {
            listener.onFailure(channel, request, new IllegalStateException("no context to share from"));
            return;
        }
        if (targetPackage != null && !AppVersionUtils.isAppInstalled(context, targetPackage)) {
            listener.onFailure(channel, request, new IllegalStateException(targetPackage + " is not installed"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{request.text, request.description, request.url}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(part);
            }
        }
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        if (!TextUtils.isEmpty(request.image) && (request.image.startsWith("file:") || request.image.startsWith("content:"))) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(request.image));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        Intent launch = intent;
        if (targetPackage != null) {
            intent.setPackage(targetPackage);
        } else {
            launch = Intent.createChooser(intent, null);
        }
        if (!(context instanceof Activity)) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        listener.onStart(channel, request);
        try {
            context.startActivity(launch);
            listener.onSuccess(channel, request);
        } catch (ActivityNotFoundException e) {
            listener.onFailure(channel, request, e);
        } catch (FileUriExposedException e) {
            listener.onFailure(channel, request, e);
        }
    }
}
