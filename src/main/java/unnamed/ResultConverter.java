/*
 * ConversionResult handler whose create returns null and whose acquire and release hooks do
 * nothing.
 */
package unnamed;

public class ResultConverter implements ObjectHandler<ConversionResult> {
    @Override
    public ConversionResult create() {
        return null;
    }

    @Override
    public void onAcquire(ConversionResult result) {

    }

    @Override
    public void onRelease(ConversionResult result) {

    }
}
