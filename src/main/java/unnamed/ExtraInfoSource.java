package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.live.live.data.LiveExtraInfo;

/**
 * The JSON type of the "common/extraInfo" answer: a response whose data is a LiveExtraInfo.
 */
public class ExtraInfoSource extends ParameterizedType<TypedResponsePojo<LiveExtraInfo>> {
}
