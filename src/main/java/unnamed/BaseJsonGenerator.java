/*
 * Holds the state that a Jackson JsonGenerator subclass shares: the feature bits, an ObjectCodec,
 * a root write context and a closed flag, set in the constructor or in close(). It also combines
 * UTF-16 surrogate pairs into code points for subclasses that write text.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.core.json.DupDetector;
import com.fasterxml.jackson.core.json.JsonWriteContext;

import java.io.IOException;

public abstract class BaseJsonGenerator extends JsonGenerator {
    /**
     * Bitwise OR of three feature masks, which can be passed as a features argument.
     */
    public static final int DEFAULT_GENERATOR_FEATURES = JsonGenerator.Feature.WRITE_NUMBERS_AS_STRINGS.getMask() | JsonGenerator.Feature.ESCAPE_NON_ASCII.getMask() | JsonGenerator.Feature.STRICT_DUPLICATE_DETECTION.getMask();
    public boolean _closed;
    public int _features;
    public ObjectCodec _objectCodec;
    public JsonWriteContext _writeContext;
    public boolean _writeNumbersAsStrings;

    public BaseJsonGenerator(int features, ObjectCodec objectCodec) {
        this._features = features;
        this._objectCodec = objectCodec;
        // A duplicate detector is attached to the root context only when strict duplicate
        // detection is enabled in features; otherwise the context gets null.
        this._writeContext = JsonWriteContext.createRootContext(JsonGenerator.Feature.STRICT_DUPLICATE_DETECTION.enabledIn(features) ? DupDetector.rootDetector(this) : null);
        // Read once here; changing _features later does not update this flag.
        this._writeNumbersAsStrings = JsonGenerator.Feature.WRITE_NUMBERS_AS_STRINGS.enabledIn(features);
    }

    // Combines a UTF-16 surrogate pair into a single code point.
    public final int _decodeSurrogate(int surr1, int surr2) throws IOException {
        // The second char must be a low surrogate, 0xDC00–0xDFFF (56320–57343); otherwise _reportError(...)
        // is called with both chars in hex.
        if (surr2 < Character.MIN_LOW_SURROGATE || surr2 > Character.MAX_LOW_SURROGATE) {
            _reportError("Incomplete surrogate pair: first char 0x" + Integer.toHexString(surr1) + ", second 0x" + Integer.toHexString(surr2));
        }
        // Example: 0xD83D and 0xDE00 give (61 << 10) + 0x10000 + 512 = 0x1F600.
        return ((surr1 - Character.MIN_HIGH_SURROGATE) << 10) + Character.MIN_SUPPLEMENTARY_CODE_POINT + (surr2 - Character.MIN_LOW_SURROGATE);
    }

    public JsonStreamContext getOutputContext() {
        return this._writeContext;
    }

    public final boolean isEnabled(JsonGenerator.Feature feature) {
        return (feature.getMask() & this._features) != 0;
    }

    @Override
    public void close() throws IOException {
        // Only marks the generator as closed; nothing is flushed here.
        this._closed = true;
    }
}
