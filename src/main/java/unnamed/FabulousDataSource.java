package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.live.main.friends.bean.PraisedPeopleData;

/**
 * Carries the full generic type of the praised-people answer for LoganSquare.
 */
public class FabulousDataSource extends ParameterizedType<TypedResponsePojo<PraisedPeopleData>> {
}
