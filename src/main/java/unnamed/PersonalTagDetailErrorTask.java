/*
 * Runnable that PersonalTagDetailListener posts for a non-zero response code; run reports "Error
 * code " plus that code to the provider's callback as an Exception, and does nothing when no
 * callback is set.
 */
package unnamed;

import com.quaronia.common.data.jsonpojo.TypedResponsePojo;

public class PersonalTagDetailErrorTask implements Runnable {
    public final PersonalTagDetailListener listener;
    public final TypedResponsePojo pojo;

    public PersonalTagDetailErrorTask(PersonalTagDetailListener listener, TypedResponsePojo pojo) {
        this.listener = listener;
        this.pojo = pojo;
    }

    @Override
    public void run() {
        if (TagDataProvider.getCallback(listener.provider) != null) {
            TagDataProvider.getCallback(listener.provider).onError(new Exception("Error code " + pojo.code));
        }
    }
}
