package unnamed;

import androidx.annotation.NonNull;

import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.live.main.friends.bean.PraisedPeopleData;

/**
 * A page of the people who praised the user's shows: yields the page in the answer's data.
 */
public class FabulousTaskListener extends RxApiTaskListener<PraisedPeopleData, TypedResponsePojo<PraisedPeopleData>> {

    public FabulousTaskListener(FabulousDataSource type) {
        super(type);
    }

    @Override
    public PraisedPeopleData onTransform(@NonNull TypedResponsePojo<PraisedPeopleData> result) throws Throwable {
        return result.data;
    }
}
