package unnamed;

import android.content.Context;

import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.views.DynamicFollowView_;
import com.quaronia.live.views.DynamicOfficialBrandMultiPhotoView_;
import com.quaronia.live.views.DynamicOfficialBrandOnePhotoView_;
import com.quaronia.live.views.DynamicZanMultiPhotosView_;
import com.quaronia.live.views.DynamicZanOnePhotoView_;

/**
 * Builds the rows of the friends dynamic list by the dynamic's type code: likes of one photo
 * (0, 3, 5, 7, 11, 15), likes of several photos (1, 4, 6, 8, 12, 16), a follow (2), and an
 * official recommendation of one photo (17) or several (18). Any other type returns null.
 */
public class DynamicItemViewFactory {
    public BaseItemView create(Context context, int viewType) {
        switch (viewType) {
            case 0:
            case 3:
            case 5:
            case 7:
            case 11:
            case 15:
                return DynamicZanOnePhotoView_.build(context);
            case 1:
            case 4:
            case 6:
            case 8:
            case 12:
            case 16:
                return DynamicZanMultiPhotosView_.build(context);
            case 2:
                return DynamicFollowView_.build(context);
            case 17:
                return DynamicOfficialBrandOnePhotoView_.build(context);
            case 18:
                return DynamicOfficialBrandMultiPhotoView_.build(context);
            default:
                return null;
        }
    }
}
