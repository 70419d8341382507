package unnamed;

/**
 * Page indexes of the create screen that holds both forms (CreateLiveFmFragment): the camera live
 * page is always index 0 and the radio (FM) page index 1. SwitchLiveFmEvent carries one of them.
 */
public final class LiveFmType {
    public static final int FM_INDEX_LIVE = 0;
    public static final int FM_INDEX_RADIO = 1;

    private LiveFmType() {
    }
}
