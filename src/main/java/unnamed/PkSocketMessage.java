package unnamed;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.live.data.AgreePk;
import com.quaronia.live.live.data.CancelInvitePkNormal;
import com.quaronia.live.live.data.CloseLinkPk;
import com.quaronia.live.live.data.NotAgreePk;
import com.quaronia.live.live.data.PkNormalBeInvited;
import com.quaronia.live.live.data.PkResult;

import org.json.JSONObject;

/**
 * A one-to-one PK message pushed over the live socket, or built locally from an agreement. The
 * content holds the message type and its payload; the type decides which single field is filled,
 * the others stay null.
 */
public class PkSocketMessage {
    public String type;
    public String content;
    public PkNormalBeInvited normalBeInvited;
    public PkNormalBeInvited beInvitedPk;
    public AgreePk agreePk;
    public NotAgreePk notAgreePk;
    public NotAgreePk notAgreeRepk;
    public CancelInvitePkNormal cancelInvitePk;
    public PkResult result;
    public CloseLinkPk closeLinkPk;

    public PkSocketMessage(String content) {
        this.content = content;
        parse();
    }

    /**
     * An agreement that came back from a check rather than over the socket; its use names the
     * type.
     */
    public PkSocketMessage(AgreePk agreePk) {
        this.agreePk = agreePk;
        this.type = agreePk == null ? null : agreePk.use;
    }

    public String getType() {
        return type;
    }

    /**
     * The payload is the "data" object when there is one, otherwise the content itself. A parse
     * failure is only printed and leaves the fields null.
     */
    public final void parse() {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(content);
            type = json.optString("type");
            JSONObject data = json.optJSONObject("data");
            String payload = data == null ? content : data.toString();
            if (TextUtils.isEmpty(type)) {
                return;
            }
            switch (type) {
                case "be_invited":
                    normalBeInvited = LoganSquare.parse(payload, PkNormalBeInvited.class);
                    break;
                case "be_invited_repk":
                    beInvitedPk = LoganSquare.parse(payload, PkNormalBeInvited.class);
                    break;
                case "agree_pk":
                case "agree_repk":
                    agreePk = LoganSquare.parse(payload, AgreePk.class);
                    break;
                case "not_agree_pk":
                    notAgreePk = LoganSquare.parse(payload, NotAgreePk.class);
                    break;
                case "not_agree_repk":
                    notAgreeRepk = LoganSquare.parse(payload, NotAgreePk.class);
                    break;
                case "cancel_invite_pk":
                    cancelInvitePk = LoganSquare.parse(payload, CancelInvitePkNormal.class);
                    break;
                case "pk_result":
                    result = LoganSquare.parse(payload, PkResult.class);
                    break;
                case "close_link_pk":
                    closeLinkPk = LoganSquare.parse(payload, CloseLinkPk.class);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "PkSocketMessage{type='" + type + "', content='" + content + "'}";
    }
}
