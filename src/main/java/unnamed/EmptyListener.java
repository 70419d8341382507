/*
 * Implements ListenerHost.Listener with no members of its own, relying wholly on the interface.
 */
package unnamed;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe
public class EmptyListener implements ListenerHost.Listener {
}
