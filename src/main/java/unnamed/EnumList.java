package unnamed;

import java.util.List;

import kotlin.SinceKotlin;
import kotlin.WasExperimental;

/**
 * A List of enum values that adds no methods of its own.
 */
@SinceKotlin
@WasExperimental
public interface EnumList<E extends Enum<E>> extends List<E>, MutableListMarker {
}
