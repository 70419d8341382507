package unnamed;

import android.content.Context;

import com.quaronia.emoji.Emojicon;

/**
 * Told of every emoji picked in a grid, with the grid's context (for example to keep the recently
 * used ones). The emoji itself goes into the text through the grid's OnEmojiconClickedListener.
 */
public interface EmoticonInputListener {

    public void onEmojiconClicked(Context context, Emojicon emojicon);

}
