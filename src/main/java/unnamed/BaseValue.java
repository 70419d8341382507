/*
 * Abstract ConstantValue subtype whose constructor only passes its data up.
 */
package unnamed;

public abstract class BaseValue<T> extends ConstantValue<T> {
    public BaseValue(T data) {
        super(data);
    }
}
