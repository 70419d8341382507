package unnamed;

import com.quaronia.live.helpers.events.RefreshMainBtnTabNumEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Brings the notice counts up to date after a notice list was reloaded: asks the server for them
 * again (UserRepository keeps them on the application) and tells the tabs to redraw their badges.
 * Nothing is asked while signed out.
 */
public class NoticeSync {

    public static void run() {
        if (UserManager.isLoggedOut()) {
            return;
        }
        UserRepository.getInstance().getFollowTimeline("notice").subscribe(r -> {
            if (r.isSuccess()) {
                EventBus.getDefault().post(new RefreshMainBtnTabNumEvent());
            }
        }, Throwable::printStackTrace);
    }
}
