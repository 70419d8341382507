/*
 * Callback contract used while resolving overrides of callable members. Subclasses decide how to
 * record fake overrides and how to report inheritance or override conflicts between two members.
 */
package unnamed;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public abstract class OverridingStrategy {
    public abstract void addFakeOverride(@NotNull CallableMemberDescriptor callableMemberDescriptor);

    public abstract void inheritanceConflict(@NotNull CallableMemberDescriptor callableMemberDescriptor, @NotNull CallableMemberDescriptor callableMemberDescriptor2);

    public abstract void overrideConflict(@NotNull CallableMemberDescriptor callableMemberDescriptor, @NotNull CallableMemberDescriptor callableMemberDescriptor2);

    /**
     * The default only stores the overridden collection on the member; subclasses can override it
     * to do more.
     */
    public void setOverriddenDescriptors(@NotNull CallableMemberDescriptor member, @NotNull Collection<? extends CallableMemberDescriptor> overridden) {
        member.setOverriddenDescriptors(overridden);
    }
}
