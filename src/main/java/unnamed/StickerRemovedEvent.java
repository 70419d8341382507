package unnamed;

/**
 * EventBus event posted after a sticker was taken out of the user's recently used stickers.
 */
public class StickerRemovedEvent {
    public StickerRemovedEvent() {
    }
}
