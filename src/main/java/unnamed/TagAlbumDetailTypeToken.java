/*
 * ParameterizedType subclass that fixes LoganSquare's parse target to
 * TypedResponsePojo<TagAlbumDetailDataPojo>; TagAlbumDetailListener.onStream builds one for each
 * parse.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.live.tagwall.pojo.TagAlbumDetailDataPojo;

public class TagAlbumDetailTypeToken extends ParameterizedType<TypedResponsePojo<TagAlbumDetailDataPojo>> {
    public final TagAlbumDetailListener listener;

    public TagAlbumDetailTypeToken(TagAlbumDetailListener listener) {
        this.listener = listener;
    }
}
