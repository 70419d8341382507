package unnamed;

/**
 * Holds the beauty state of a camera session (recording or live). The pickers read and change
 * data; the camera calls initRenderer when its render surface is up, and the renderer draws
 * frames with data.renderer.
 */
public class BeautyHolder {
    public final BeautyData data = new BeautyData();

    /** The effects (stickers, local videos) drawn over the camera in this session. */
    public final EffectController effectController = new EffectController();

    /** Processing quality of the session: 3 (with highLevel) on Wi-Fi, 2 on other networks. */
    public int level = 2;
    public boolean highLevel;

    /** Starts the renderer from the saved levels unless the session has loaded them already. */
    public void initRenderer() {
        if (data.getFaceBeautyList().isEmpty()) {
            BeautyUtils.applyBeauty(data);
        }
    }
}
