package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Base type built on gt5.a. b() is not supported.
 */
public abstract class ErrorTypeBase extends b80<gt5> {
    @NotNull
    public static final ErrorTypeFactory Companion = new ErrorTypeFactory(null);

    public ErrorTypeBase() {
        super(gt5.a);
    }

    @Override
    @NotNull
    public gt5 b() {
        // Always throws.
        throw new UnsupportedOperationException();
    }

    public static final class ErrorTypeFactory {
        public ErrorTypeFactory() {
        }

        /**
         * The argument is ignored.
         */
        public ErrorTypeFactory(mf0 marker) {
            this();
        }

        @NotNull
        public final ErrorTypeBase create(@NotNull String message) {
            px1.f(message, "message");
            // Every created instance carries its message.
            return new ErrorTypeWithMessage(message);
        }
    }

    public static final class ErrorTypeWithMessage extends ErrorTypeBase {
        @NotNull
        public final String message;

        public ErrorTypeWithMessage(@NotNull String message) {
            px1.f(message, "message");
            this.message = message;
        }

        @Override
        @NotNull
        public d55 a(@NotNull k23 module) {
            px1.f(module, "module");
            // The module is only null-checked, and the type is built from the message alone.
            d55 createErrorType = wx0.j(this.message);
            px1.e(createErrorType, "createErrorType(message)");
            return createErrorType;
        }

        @Override // java.lang.Object
        @NotNull
        public String toString() {
            return this.message;
        }
    }
}
