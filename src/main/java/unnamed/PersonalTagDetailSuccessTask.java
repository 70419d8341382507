/*
 * Runnable that PersonalTagDetailListener posts once a zero-code response is converted; run reads
 * labeled from that listener to pick one of two callback methods, and does nothing when the
 * provider has no callback. The response's next key comes from casting pojo.data to
 * PersonalTagDetailPojo, so pojo must hold that type.
 */
package unnamed;

import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.live.tagdetail.pojo.PersonalTagDetailPojo;

import java.util.List;

public class PersonalTagDetailSuccessTask implements Runnable {
    public final PersonalTagDetailListener listener;
    public final List shows;
    public final TypedResponsePojo pojo;
    public final PersonalTagDetailItem detail;
    public final List items;

    public PersonalTagDetailSuccessTask(PersonalTagDetailListener listener, List shows, TypedResponsePojo pojo, PersonalTagDetailItem detail, List items) {
        this.listener = listener;
        this.shows = shows;
        this.pojo = pojo;
        this.detail = detail;
        this.items = items;
    }

    @Override
    public void run() {
        if (TagDataProvider.getCallback(listener.provider) != null) {
            if (listener.labeled) {
                // In labeled mode only the plain shows are sent, together with the request's page
                // key and the response's next key.
                TagDataProvider.getCallback(listener.provider).onLabeledListLoaded(new LabeledList(shows, listener.nextKey, ((PersonalTagDetailPojo) pojo.data).nextKey));
            } else {
                TagDataProvider.getCallback(listener.provider).onPersonalTagDetailLoaded(((PersonalTagDetailPojo) pojo.data).nextKey, ((PersonalTagDetailPojo) pojo.data).info, detail, items);
            }
        }
    }
}
