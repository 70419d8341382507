package unnamed;

/** A full-width banner row of the sticker grid showing the image at imageUrl. */
public class WatermarkItem extends ListItem {

    public String imageUrl;

    public WatermarkItem() {
        super(ItemType.STICKER_WATERMARK);
    }
}
