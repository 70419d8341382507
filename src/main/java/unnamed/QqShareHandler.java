/*
 * Shares to QQ contacts by launching a proxy activity and waiting for its result on EventBus.
 * share stores the request and listener, registers this object with EventBus, calls onStart and
 * starts the activity. onEvent then maps the result type to onSuccess, onCancelled or onError and
 * unregisters. If the launch fails, the handler unregisters at once and reports an error.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.activities.QQShareProxyActivity_;
import com.quaronia.live.helpers.events.QQShareProxyEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QqShareHandler implements ShareCallbacks {

    public ShareListener listener;
    public ShareRequest request;


    @Override
    public void share(ShareRequest request, ShareListener listener) {
        // Stored so that onEvent, which runs later on the main thread, reports to the same
        // listener. A second share before the result replaces both fields.
        this.listener = listener;
        this.request = request;

        // The check stops a repeated share from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        listener.onStart(ShareChannel.QQ, request);
        try {
            Context context = listener.getContext();
            Intent intent = QQShareProxyActivity_.intent(context)
                    .shareRequest(request)
                    .isShareToQQContacts(true)
                    .get();
            context.startActivity(intent);

        } catch (Throwable tr) {
            // A launch failure is printed. The listener has had onShareStart and gets an error
            // callback here.
            tr.printStackTrace();
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            listener.onError(ShareChannel.QQ, request, new Exception(tr));
        }
    }

    /**
     * With sticky true, a result posted as sticky before registration is still delivered.
     * removeStickyEvent stops the same result from reaching a later registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(QQShareProxyEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Types other than 0, 1 and 2 call no listener method, but the handler still unregisters.
        switch (event.type) {
            case 0: {
                listener.onSuccess(ShareChannel.QQ, request);
                break;
            }
            case 1: {
                listener.onCancelled(ShareChannel.QQ, request, new Exception());
                break;
            }
            case 2: {
                listener.onError(ShareChannel.QQ, request, new Exception());
                break;
            }
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public boolean canHandle(ShareChannel shareChannel) {
        return shareChannel == ShareChannel.QQ;
    }
}
