/*
 * Subclass of LoganSquare's ParameterizedType whose generic superclass fixes the parse target to
 * TypedResponsePojo<PersonalTagDetailPojo>; PersonalTagDetailListener.onStream creates one for
 * each parse.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.live.tagdetail.pojo.PersonalTagDetailPojo;

public class PersonalTagDetailTypeToken extends ParameterizedType<TypedResponsePojo<PersonalTagDetailPojo>> {
    public final PersonalTagDetailListener listener;

    public PersonalTagDetailTypeToken(PersonalTagDetailListener listener) {
        this.listener = listener;
    }
}
