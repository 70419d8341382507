/*
 * Marker interface for a List whose elements are constants of one enum type E; it adds no members.
 */
package unnamed;

import java.util.List;

import kotlin.SinceKotlin;
import kotlin.ExperimentalStdlibApi;
import kotlin.WasExperimental;
import kotlin.jvm.internal.markers.KMappedMarker;

@SinceKotlin(version = "1.9")
@WasExperimental(markerClass = ExperimentalStdlibApi.class)
public interface EnumList<E extends Enum<E>> extends List<E>, KMappedMarker {
}
