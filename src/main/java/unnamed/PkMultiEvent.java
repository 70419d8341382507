package unnamed;

import com.quaronia.live.live.data.MultiPkEnd;
import com.quaronia.live.live.data.MultiPkNext;
import com.quaronia.live.live.data.PkResult;

/**
 * A change of a multi-anchor PK's round: the next round, the end of the PK, or the result of
 * the PK part. One field is filled, the others stay null.
 */
public class PkMultiEvent {
    public MultiPkNext next;
    public MultiPkEnd end;
    public PkResult result;
    /** The PK the change belongs to; the end of another PK is ignored. */
    public String linkPkId;
}
