package unnamed;

/**
 * One stream of a mix task. A muted input goes into the mix as video only; LiveMixHelper.buildInputs
 * lays the items out in list order.
 */
public class MixInputItem {
    public String streamId;
    public boolean mute;
}
