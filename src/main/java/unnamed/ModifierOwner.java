/*
 * Reads the visibility and the abstract, final and static flags of a reflective element from the
 * raw java.lang.reflect.Modifier bit mask that getModifiers returns. The nested static helpers do
 * all the decoding, so implementations only supply the mask.
 */
package unnamed;

import java.lang.reflect.Modifier;

import org.jetbrains.annotations.NotNull;

public interface ModifierOwner extends ReflectElement {
    public static final class ModifierHelpers {

        @NotNull
        public static DeclarationVisibility getVisibility(@NotNull ModifierOwner modifierOwner) {
            ParameterChecks.requireNotNull(modifierOwner, "this");
            int modifiers = modifierOwner.getModifiers();
            // Checks run public, then private, then protected, which splits on static; no access
            // bit means package visibility. E.g. protected|static = 4|8 = 12 gives
            // ProtectedStaticVisibility, and 0 gives PackageVisibility.
            if (Modifier.isPublic(modifiers)) {
                return VisibilityKinds.PublicVisibility.INSTANCE;
            } else if (Modifier.isPrivate(modifiers)) {
                return VisibilityKinds.PrivateVisibility.INSTANCE;
            } else if (Modifier.isProtected(modifiers)) {
                if (Modifier.isStatic(modifiers)) {
                    return ProtectedStaticVisibility.INSTANCE;
                }
                return ProtectedAndPackageVisibility.INSTANCE;
            } else {
                return PackageVisibility.INSTANCE;
            }
        }

        public static boolean isAbstract(@NotNull ModifierOwner modifierOwner) {
            ParameterChecks.requireNotNull(modifierOwner, "this");
            return Modifier.isAbstract(modifierOwner.getModifiers());
        }

        public static boolean isFinal(@NotNull ModifierOwner modifierOwner) {
            ParameterChecks.requireNotNull(modifierOwner, "this");
            return Modifier.isFinal(modifierOwner.getModifiers());
        }

        public static boolean isStatic(@NotNull ModifierOwner modifierOwner) {
            ParameterChecks.requireNotNull(modifierOwner, "this");
            return Modifier.isStatic(modifierOwner.getModifiers());
        }
    }

    /**
     * Raw mask in java.lang.reflect.Modifier form; every helper above reads only this value.
     */
    int getModifiers();
}
