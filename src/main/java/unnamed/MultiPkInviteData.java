package unnamed;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.live.data.PkMultiBeInvited;

import java.io.IOException;

/**
 * A multi-anchor PK invite pushed over the live socket. The content is parsed in the constructor;
 * on a parse failure beInvited stays null.
 */
public class MultiPkInviteData {
    public String content;
    public PkMultiBeInvited beInvited;

    public MultiPkInviteData(String content) {
        this.content = content;
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            beInvited = LoganSquare.parse(content, PkMultiBeInvited.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
