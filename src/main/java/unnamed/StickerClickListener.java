package unnamed;

/** Taps on a sticker cell of the sticker grid. */
public interface StickerClickListener {

    void onStickerClick(StickerItem item);

    /** A long press, used to collect or remove the sticker. */
    void onStickerLongClick(StickerItem item);
}
