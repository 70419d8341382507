package unnamed;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.IntelligentTag;
import com.quaronia.live.photoeditor.data.model.PasterPackage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the template recommendation answers for a picture: the tags recognised in it and a
 * package of recommended stickers.
 */
public class IntelligentTagResponse {
    public String requestId;
    public List<IntelligentTag> tags;
    public PasterPackage recommendation;

    /**
     * Reads the "data" object of the answer; a part that is absent stays null.
     */
    public static IntelligentTagResponse fromJson(JSONObject json) throws Exception {
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            data = json;
        }
        IntelligentTagResponse response = new IntelligentTagResponse();
        response.requestId = data.optString("request_id");
        JSONArray tags = data.optJSONArray("tags");
        if (tags != null) {
            response.tags = new ArrayList<>();
            for (int i = 0; i < tags.length(); i++) {
                response.tags.add(LoganSquare.parse(tags.getJSONObject(i).toString(), IntelligentTag.class));
            }
        }
        JSONObject recommendation = data.optJSONObject("recommendation");
        if (recommendation != null) {
            response.recommendation = PasterPackage.fromPojo(LoganSquare.parse(recommendation.toString(), PasterPackage.Pojo.class));
        }
        return response;
    }
}
