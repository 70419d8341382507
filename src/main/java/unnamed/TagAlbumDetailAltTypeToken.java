/*
 * ParameterizedType subclass that fixes the LoganSquare parse target to
 * TypedResponsePojo<TagAlbumDetailDataPojo>; TagAlbumDetailAltListener.onStream creates a new one
 * for each parse.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.live.tagwall.pojo.TagAlbumDetailDataPojo;

public class TagAlbumDetailAltTypeToken extends ParameterizedType<TypedResponsePojo<TagAlbumDetailDataPojo>> {
    public final TagAlbumDetailAltListener listener;

    public TagAlbumDetailAltTypeToken(TagAlbumDetailAltListener listener) {
        this.listener = listener;
    }
}
