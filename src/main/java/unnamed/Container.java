/*
 * Hierarchy and type holder that also lists its supertypes.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface Container extends Hierarchy, TypeHolder
{
    @NotNull
    List<SupertypeType> getSupertypes();
}
