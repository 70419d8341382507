/*
 * Serializable bundle of conversion settings: a mode, a default converter, and an optional array
 * and per-class map of converters.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;

public class ConverterConfig implements Serializable
{
    /**
     * Number of ConversionKind constants, computed once when the class loads.
     */
    public static final int ENUM_COUNT = ConversionKind.values().length;
    private static final long serialVersionUID = 1L;
    public final Converter defaultConverter;
    public Item mode;
    public Converter[] converters;
    public Map<Class<?>, Converter> typeMap;

    public ConverterConfig() {
        // Default setup uses TryConvert mode and a fresh Converter, leaving the array and map
        // null.
        this(Item.TryConvert, new Converter(), null, null);
    }

    public ConverterConfig(Item mode, Converter convertConverter, Converter[] converters, Map<Class<?>, Converter> typeMap) {
        defaultConverter = convertConverter;
        this.mode = mode;
        this.converters = converters;
        this.typeMap = typeMap;
    }
}
