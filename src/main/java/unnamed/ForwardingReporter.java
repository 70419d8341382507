/*
 * Forwards each reported event to an optional sink, tagged with this reporter's name and sent in
 * both sanitized and raw form; reports are dropped when no sink is given.
 */
package unnamed;

import javax.annotation.Nullable;

public class ForwardingReporter extends BaseTracker {

    public String name;
    @Nullable
    public final EventSink sink;

    public ForwardingReporter(String name, @Nullable EventSink sink) {
        this.sink = sink;
        setName(name);
    }

    @Override
    public void report(
            String action, String event, boolean statEnabled) {
        if (sink != null) sink.send(name, NameSanitizer.sanitize(event), statEnabled, event);
    }

    public void setName(String name) {
        this.name = name;
    }
}
