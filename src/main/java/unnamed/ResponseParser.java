package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.live.live.data.LiveProfitEstimateData;

/**
 * The type an income estimate answer is read as: the response with the estimate in its data.
 */
public class ResponseParser extends ParameterizedType<TypedResponsePojo<LiveProfitEstimateData>> {
}
