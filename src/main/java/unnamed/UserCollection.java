/*
 * Declares a collection of sx2 elements that also implements m52.
 */
package unnamed;

import java.util.Collection;

public interface UserCollection extends Collection<sx2>, m52 {
}
