/*
 * Turns one raw multi-anchor PK socket message into typed data when it is built: the constructor
 * stores the JSON text and calls parse, which reads the "type" key and maps the payload with
 * LoganSquare into the field that type selects. The next, end and result fields it fills are not
 * declared here but inherited from PkMultiEvent, so code that holds only the event type can read
 * them.
 */
package unnamed;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.live.data.AgreePk;
import com.quaronia.live.live.data.CancelInvitePkMulti;
import com.quaronia.live.live.data.ExitLinkPk;
import com.quaronia.live.live.data.MultiPkEnd;
import com.quaronia.live.live.data.MultiPkNext;
import com.quaronia.live.live.data.NotAgreePk;
import com.quaronia.live.live.data.PkMultiBeInvited;
import com.quaronia.live.live.data.PkResult;
import com.quaronia.live.live.data.StartPk;

import org.json.JSONObject;

/**
 * A multi-anchor PK message pushed over the live socket. The content holds the message type and
 * its payload; the type decides which single field is filled, the others stay null.
 */
public class PkMultiMessage extends PkMultiEvent {
    public String type;
    public String content;
    public PkMultiBeInvited beInvited;
    public AgreePk agreePk;
    public NotAgreePk notAgree;
    public CancelInvitePkMulti cancelInvite;
    public ExitLinkPk exitLinkPk;
    public StartPk startPk;
    public StartPk agreeRepk;

    /**
     * Parsing runs inside the constructor, so every field is final in value once the object
     * exists; null or empty content leaves type null.
     */
    public PkMultiMessage(String content) {
        this.content = content;
        parse();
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
            // optString yields an empty string when the key is missing, so type is then empty
            // rather than null and the check below returns with no payload parsed.
            type = json.optString("type");
            JSONObject data = json.optJSONObject("data");
            // For {"type":"start_pk","data":{...}} only the inner object is parsed; for a flat
            // {"type":"start_pk",...} the whole content is.
            String payload = data == null ? content : data.toString();
            if (TextUtils.isEmpty(type)) {
                return;
            }
            switch (type) {
                case "be_invited":
                    beInvited = LoganSquare.parse(payload, PkMultiBeInvited.class);
                    break;
                case "agree_pk":
                    agreePk = LoganSquare.parse(payload, AgreePk.class);
                    break;
                case "not_agree_pk":
                    notAgree = LoganSquare.parse(payload, NotAgreePk.class);
                    break;
                case "cancel_invite_pk":
                    cancelInvite = LoganSquare.parse(payload, CancelInvitePkMulti.class);
                    break;
                case "exit_link_pk":
                    exitLinkPk = LoganSquare.parse(payload, ExitLinkPk.class);
                    break;
                case "start_pk":
                    startPk = LoganSquare.parse(payload, StartPk.class);
                    break;
                // A rematch start has the same shape as a first start but goes into its own field,
                // so callers can tell the two apart.
                case "agree_repk":
                    agreeRepk = LoganSquare.parse(payload, StartPk.class);
                    break;
                case "multi_pk_next":
                    next = LoganSquare.parse(payload, MultiPkNext.class);
                    break;
                case "multi_pk_end":
                    end = LoganSquare.parse(payload, MultiPkEnd.class);
                    break;
                case "pk_result":
                    result = LoganSquare.parse(payload, PkResult.class);
                    break;
                // An unknown type keeps type set while every payload field stays null.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "PkMultiMessage{type='" + type + "', content='" + content + "'}";
    }
}
