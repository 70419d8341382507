/*
 * Connects a PK multi-audience view to stage and timer callbacks: stage changes go to the view's
 * static dispatchPkStageFinish, and time updates go to DelayHelper.
 */
package unnamed;

import com.quaronia.live.live.view.pk.PkMultiAudienceView;

public final class AudienceListenerAdapter implements PkStageListener {
    public final PkMultiAudienceView audienceView;

    /**
     * Forwards stage changes to the view's static dispatchPkStageFinish.
     */
    public final void onPkStageChanged(int status) {
        PkMultiAudienceView.dispatchPkStageFinish(this.audienceView, status);
    }

    public void onPkTimeChanged(long timeLeft) {
        // Passes the adapter itself, not the view, along with the remaining time.
        DelayHelper.waitFor(this, timeLeft);
    }

    public AudienceListenerAdapter(PkMultiAudienceView view) {
        super();
        this.audienceView = view;
    }
}
