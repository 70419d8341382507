package unnamed;

import com.quaronia.live.main.friends.event.NetworkChangeEvent;

/**
 * What the find-friends card stack tells a card: the stack was paused or resumed, or the network
 * changed.
 */
public final class CardActions {

    private CardActions() {
    }

    public interface CardActionListener {
        void onPause();

        void onNetworkChanged(NetworkChangeEvent event);

        void onResume();
    }
}
