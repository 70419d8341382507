/*
 * Serializable holder for a Source, a sequence id that defaults to -1, and selected and reversed
 * flags.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.aliyun.svideosdk.common.struct.project.Source;

import java.io.Serializable;

public class SourceItem implements Serializable {

    public Source source;

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public long sequenceId = -1;
    public boolean isSelected = false;

    public boolean isReversed = false;

    @Override
    public boolean equals(@Nullable Object obj) {
        // Identity equality: two items with the same source and flags are still unequal, and
        // hashCode is likewise not overridden.
        return this == obj;
    }
}
