package unnamed;

import java.util.AbstractCollection;

public abstract class AbstractSizedCollection<E> extends AbstractCollection<E> implements n52 {
    public abstract int getSize();

    @Override
    public final int size() {
        return this.getSize();
    }
}
