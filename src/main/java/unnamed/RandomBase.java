/*
 * Adapts a java.util.Random, supplied by subclasses through getRandom, to the RandomSource
 * methods, each forwarding to the matching Random call.
 */
package unnamed;

import java.util.Random;

import org.jetbrains.annotations.NotNull;

public abstract class RandomBase extends RandomSource {
    @NotNull
    public abstract Random getRandom();

    @Override // unnamed.RandomSource
    public int nextBits(int i) {
        // Draws a full 32-bit int and passes it with the requested bit count to
        // RandomBits.takeUpperBits.
        return RandomBits.takeUpperBits(getRandom().nextInt(), i);
    }

    @Override // unnamed.RandomSource
    public boolean nextBoolean2() {
        return getRandom().nextBoolean();
    }

    @Override // unnamed.RandomSource
    public float nextFloat2() {
        return getRandom().nextFloat();
    }

    @Override // unnamed.RandomSource
    public int nextIntUnbounded() {
        return getRandom().nextInt();
    }

    @Override // unnamed.RandomSource
    public int nextIntUntil(int i) {
        return getRandom().nextInt(i);
    }

    @Override // unnamed.RandomSource
    public long nextLongUnbounded() {
        return getRandom().nextLong();
    }
}
