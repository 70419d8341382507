/*
 * Gives LoganSquare the full generic type TypedResponsePojo<BrandAccountRecommendDetailsInfo> for
 * parsing a brand-share response, and keeps the listener it was created for.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.live.data.enumerable.BrandAccountRecommendDetailsInfo;

public class BrandShareResponseType extends ParameterizedType<TypedResponsePojo<BrandAccountRecommendDetailsInfo>> {
    private final BrandShareListener listener;

    public BrandShareResponseType(BrandShareListener listener) {
        this.listener = listener;
    }
}
