package unnamed;

import java.io.IOException;

public abstract class BaseJsonGenerator extends p22 {
    public static final int DEFAULT_GENERATOR_FEATURES = p22.a.WRITE_NUMBERS_AS_STRINGS.d() | p22.a.ESCAPE_NON_ASCII.d() | p22.a.STRICT_DUPLICATE_DETECTION.d();
    public boolean _closed;
    public int _features;
    public hl3 _objectCodec;
    public r32 _writeContext;
    public boolean _writeNumbersAsStrings;

    public BaseJsonGenerator(int features, hl3 objectCodec) {
        this._features = features;
        this._objectCodec = objectCodec;
        // A duplicate-detection context is built only when that feature bit is in features.
        this._writeContext = r32.n(p22.a.STRICT_DUPLICATE_DETECTION.c(features) ? jp0.e(this) : null);
        this._writeNumbersAsStrings = p22.a.WRITE_NUMBERS_AS_STRINGS.c(features);
    }

    // Combines a UTF-16 surrogate pair into a single code point.
    public final int _decodeSurrogate(int i, int i2) throws IOException {
        // The second char must be a low surrogate, 0xDC00–0xDFFF (56320–57343); otherwise a(...)
        // is called with both chars in hex.
        if (i2 < 56320 || i2 > 57343) {
            a("Incomplete surrogate pair: first char 0x" + Integer.toHexString(i) + ", second 0x" + Integer.toHexString(i2));
        }
        // Example: 0xD83D and 0xDE00 give (61 << 10) + 65536 + 512 = 128512, which is 0x1F600.
        return ((i - 55296) << 10) + 65536 + (i2 - 56320);
    }

    public i32 getOutputContext() {
        return this._writeContext;
    }

    public final boolean isEnabled(p22.a feature) {
        // Bitmask test against the feature's bit in _features.
        return (feature.d() & this._features) != 0;
    }

    @Override
    public void close() throws IOException {
        this._closed = true;
    }
}
