package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.core.json.DupDetector;
import com.fasterxml.jackson.core.json.JsonWriteContext;

import java.io.IOException;

public abstract class BaseJsonGenerator extends JsonGenerator {
    public static final int DEFAULT_GENERATOR_FEATURES = JsonGenerator.Feature.WRITE_NUMBERS_AS_STRINGS.getMask() | JsonGenerator.Feature.ESCAPE_NON_ASCII.getMask() | JsonGenerator.Feature.STRICT_DUPLICATE_DETECTION.getMask();
    public boolean _closed;
    public int _features;
    public ObjectCodec _objectCodec;
    public JsonWriteContext _writeContext;
    public boolean _writeNumbersAsStrings;

    public BaseJsonGenerator(int features, ObjectCodec objectCodec) {
        this._features = features;
        this._objectCodec = objectCodec;
        // A duplicate-detection context is built only when that feature bit is in features.
        this._writeContext = JsonWriteContext.createRootContext(JsonGenerator.Feature.STRICT_DUPLICATE_DETECTION.enabledIn(features) ? DupDetector.rootDetector(this) : null);
        this._writeNumbersAsStrings = JsonGenerator.Feature.WRITE_NUMBERS_AS_STRINGS.enabledIn(features);
    }

    // Combines a UTF-16 surrogate pair into a single code point.
    public final int _decodeSurrogate(int i, int i2) throws IOException {
        // The second char must be a low surrogate, 0xDC00–0xDFFF (56320–57343); otherwise _reportError(...)
        // is called with both chars in hex.
        if (i2 < 56320 || i2 > 57343) {
            _reportError("Incomplete surrogate pair: first char 0x" + Integer.toHexString(i) + ", second 0x" + Integer.toHexString(i2));
        }
        // Example: 0xD83D and 0xDE00 give (61 << 10) + 65536 + 512 = 128512, which is 0x1F600.
        return ((i - 55296) << 10) + 65536 + (i2 - 56320);
    }

    public JsonStreamContext getOutputContext() {
        return this._writeContext;
    }

    public final boolean isEnabled(JsonGenerator.Feature feature) {
        // Bitmask test against the feature's bit in _features.
        return (feature.getMask() & this._features) != 0;
    }

    @Override
    public void close() throws IOException {
        this._closed = true;
    }
}
