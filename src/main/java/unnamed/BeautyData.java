/*
 * Turns the string keys used by the pickers into calls on one BeautyRenderer, so screens can read
 * and change a face parameter by key without knowing its getter or setter. The filter map and the
 * two lists are handed out by reference and filled by callers. Whether the face list is empty also
 * decides, through BeautyHolder.initRenderer, if the saved levels still need loading.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Beauty state of one camera session: the renderer values, the ranges of the face parameters by
 * key, and the two picker lists (face parameters and colour filters) that BeautyUtils.applyBeauty
 * fills.
 */
public class BeautyData {
    /**
     * Final, so every reader of data.renderer sees the same values that getFaceBeautyLevel and
     * updateFaceBeautyLevel work on.
     */
    public final BeautyRenderer renderer = new BeautyRenderer();
    /**
     * Its getter returns this map itself, so callers add the ranges straight into it.
     */
    private final HashMap<String, BeautyFilter> beautyFilterMap = new HashMap<>();
    private ArrayList<BeautyFilterItem> filterList = new ArrayList<>();
    /**
     * While this list is empty, BeautyHolder.initRenderer runs BeautyUtils.applyBeauty; once it
     * holds entries, that load is skipped.
     */
    private ArrayList<BeautyFilterItem> faceBeautyList = new ArrayList<>();

    public HashMap<String, BeautyFilter> getBeautyFilterMap() {
        return beautyFilterMap;
    }

    public ArrayList<BeautyFilterItem> getFilterList() {
        return filterList;
    }

    public void setFilterList(ArrayList<BeautyFilterItem> filterList) {
        this.filterList = filterList;
    }

    public ArrayList<BeautyFilterItem> getFaceBeautyList() {
        return faceBeautyList;
    }

    /**
     * Must not be null, because BeautyHolder.initRenderer calls isEmpty on this list.
     */
    public void setFaceBeautyList(ArrayList<BeautyFilterItem> faceBeautyList) {
        this.faceBeautyList = faceBeautyList;
    }

    /** Switches the renderer to the named colour filter at the given level. */
    public void setFilter(String filterName, double level) {
        renderer.setFilterName(filterName);
        renderer.setFilterLevel(level);
    }

    /**
     * Keeps the current filter name and changes only its strength.
     */
    public void setFilterLevel(double level) {
        renderer.setFilterLevel(level);
    }

    /** The renderer value of the face parameter under key (the keys of BeautyUtils), 0 for an unknown key. */
    public double getFaceBeautyLevel(String key) {
        // The value comes back as stored, with no division by a BeautyFilter ratio. A null key
        // throws NullPointerException, since a switch on a String calls hashCode on it.
        switch (key) {
            case "blur_level":
                return renderer.getBlurLevel();
            case "color_level":
                return renderer.getColorLevel();
            case "cheek_thinning":
                return renderer.getCheekThinning();
            case "eye_enlarging":
                return renderer.getEyeEnlarging();
            case "red_level":
                return renderer.getRedLevel();
            case "intensity_lower_jaw":
                return renderer.getIntensityLowerJaw();
            case "intensity_chin":
                return renderer.getIntensityChin();
            case "cheek_v":
                return renderer.getCheekV();
            case "cheek_narrow":
                return renderer.getCheekNarrow();
            case "cheek_short":
                return renderer.getCheekShort();
            case "cheek_small":
                return renderer.getCheekSmall();
            case "intensity_eye_circle":
                return renderer.getIntensityEyeCircle();
            // An unknown key and a parameter at zero both give 0.0, so callers can't tell them
            // apart from this result.
            default:
                return 0.0d;
        }
    }

    /** Hands the renderer a new value for the face parameter under key; unknown keys are ignored. */
    public void updateFaceBeautyLevel(String key, double value) {
        // Keep these cases in step with getFaceBeautyLevel: a key added to only one switch either
        // can be set but reads back 0, or can be read but never changes. A null key throws here
        // too.
        switch (key) {
            case "blur_level":
                renderer.setBlurLevel(value);
                return;
            case "color_level":
                renderer.setColorLevel(value);
                return;
            case "cheek_thinning":
                renderer.setCheekThinning(value);
                return;
            case "eye_enlarging":
                renderer.setEyeEnlarging(value);
                return;
            case "red_level":
                renderer.setRedLevel(value);
                return;
            case "intensity_lower_jaw":
                renderer.setIntensityLowerJaw(value);
                return;
            case "intensity_chin":
                renderer.setIntensityChin(value);
                return;
            case "cheek_v":
                renderer.setCheekV(value);
                return;
            case "cheek_narrow":
                renderer.setCheekNarrow(value);
                return;
            case "cheek_short":
                renderer.setCheekShort(value);
                return;
            case "cheek_small":
                renderer.setCheekSmall(value);
                return;
            case "intensity_eye_circle":
                renderer.setIntensityEyeCircle(value);
                return;
            default:
                return;
        }
    }
}
