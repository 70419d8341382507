/*
 * Appends each given string to the builder in order and returns the same builder, so appendAll(sb,
 * "a", "b") adds "ab"; px1.f is called on both arguments first.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public class StringBuilderKt extends cg5 {
    @NotNull
    public static final StringBuilder appendAll(@NotNull StringBuilder sb, @NotNull String... value) {
        px1.f(sb, "<this>");
        px1.f(value, "value");
        for (String str : value) {
            sb.append(str);
        }
        return sb;
    }
}
