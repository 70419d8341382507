package unnamed;

import android.view.View;

/**
 * The card of a stack that is active (playing) now; view is cleared once the card is released.
 */
public class CardHolder {
    public View view;

    public CardHolder(View view) {
        this.view = view;
    }
}
