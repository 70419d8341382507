package unnamed;

import org.json.JSONObject;

/**
 * What the graffiti gift panel asks its host to do.
 */
public interface GraffitiActionListener {
    /**
     * The balance does not cover the drawing.
     */
    void onCoinNotEnough();

    /**
     * Leave the graffiti panel for the gift page.
     */
    void onBack();

    /**
     * Send the drawing; params holds the live, the user and the graffiti data.
     */
    void onSend(JSONObject params);

    /**
     * Open the recharge page; rechargeFrom names where it was opened from.
     */
    void onRecharge(String rechargeFrom);
}
