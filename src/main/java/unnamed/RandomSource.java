/*
 * Abstract randomness source whose range methods are built from the primitive draws nextBits,
 * nextIntUnbounded and nextLongUnbounded. Default overrides each method to forward it to the
 * shared instance from getDefault, which cz3.a.b() creates during class initialization.
 * Serialization routes through Serialized so that a read yields Companion.
 */
package unnamed;

import java.io.Serializable;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

/**
 * Pluggable source of randomness.
 */
@SinceKotlin(version = "1.3")
public abstract class RandomSource {
    public abstract int nextBits(int bitCount);

    public abstract int nextIntUntil(int until);

    public abstract boolean nextBoolean();

    public abstract float nextFloat();

    public abstract int nextIntUnbounded();

    public int nextIntInRange(int from, int until) {
        xf4.b(from, until);

        int n = until - from;

        // When until exceeds from, n <= 0 can only come from overflow. For example, from =
        // -2000000000 and until = 2000000000 give 4000000000, which wraps to -294967296, so
        // unbounded ints are drawn until one lands in [from, until). A size of exactly 2^31 wraps
        // to Integer.MIN_VALUE and is handled below as a power of two.
        if (n <= 0 && n != Integer.MIN_VALUE) {
            int rnd;
            do {
                rnd = nextIntUnbounded();
            } while (!(from <= rnd && rnd < until));

            return rnd;
        } else {
            int bits, v;

            // -n & n keeps only the lowest set bit, which equals n only for powers of two. For
            // example, 8 & -8 is 8 but 12 & -12 is 4.
            if ((-n & n) == n) { // range size is a power of two
                int negLog2 = xf4.d(n);
                bits = nextBits(negLog2);
            } else {
                // rejection sampling to avoid modulo bias
                do {
                    // The >>> 1 shift yields a non-negative 31-bit value. The loop retries when
                    // bits - v + (n - 1) overflows, which happens only for bits in the final
                    // incomplete block of n values, so every residue stays equally likely.
                    bits = nextIntUnbounded() >>> 1;
                    v = bits % n;
                } while (bits - v + (n - 1) < 0);
                bits = v;
            }

            return from + bits;
        }
    }

    public abstract long nextLongUnbounded();

    public long nextLongInRange(long from, long until) {
        xf4.c(from, until);

        long n = until - from;

        // Same plan as the int version, except that here n > 0 is the first branch and the
        // wrapped-range loop comes last.
        if (n > 0) {
            long bits;

            // A power-of-two size is split into 32-bit halves. A nonzero low half means n < 2^32.
            // nHigh == 1 means exactly 2^32, covered by one unsigned full int. Otherwise, as with
            // 2^40 where nHigh is 256, shifted high bits are added to a full unsigned low int.
            if ((-n & n) == n) {
                int nLow = (int) n;
                int nHigh = (int) (n >>> 32);
                if (nLow != 0) {
                    int negLog2 = xf4.d(nLow);
                    bits = (long) nextBits(negLog2) & 0xFFFFFFFFL;
                } else if (nHigh == 1) {
                    bits = nextIntUnbounded() & 0xFFFFFFFFL;
                } else {
                    int negLog2 = xf4.d(nHigh);
                    bits = (((long) nextBits(negLog2)) << 32) + (nextIntUnbounded() & 0xFFFFFFFFL);
                }
            } else {
                long v;
                do {
                    bits = nextLongUnbounded() >>> 1;
                    v = bits % n;
                } while (bits - v + (n - 1) < 0);
                bits = v;
            }

            return from + bits;
        } else {
            // Reached only when the long subtraction wrapped, for example from = Long.MIN_VALUE
            // and until = Long.MAX_VALUE.
            long rnd;
            do {
                rnd = nextLongUnbounded();
            } while (!(from <= rnd && rnd < until));

            return rnd;
        }
    }


    public RandomSource() {
    }

    public static final class Default extends RandomSource implements Serializable {
        @Override
        public int nextBits(int bitCount) {
            return getDefault().nextBits(bitCount);
        }


        @Override
        public boolean nextBoolean() {
            return getDefault().nextBoolean();
        }

        @Override
        public float nextFloat() {
            return getDefault().nextFloat();
        }

        @Override
        public int nextIntUnbounded() {
            return getDefault().nextIntUnbounded();
        }

        @Override
        public int nextIntUntil(int until) {
            return getDefault().nextIntUntil(until);
        }

        @Override
        public int nextIntInRange(int from, int until) {
            return getDefault().nextIntInRange(from, until);
        }

        @Override
        public long nextLongUnbounded() {
            return getDefault().nextLongUnbounded();
        }

        @Override
        public long nextLongInRange(long from, long until) {
            return getDefault().nextLongInRange(from, until);
        }

        /**
         * The stream stores only the Serialized marker, not the forwarding object.
         */
        private final Object writeReplace() {
            return Serialized.instance;
        }

        public static final class Serialized implements Serializable {
            @NotNull
            public static final Serialized instance = new Serialized();

            private static final long serialVersionUID = 0L;

            /**
             * Resolves to Companion, so every deserialized copy becomes that one shared Default.
             */
            private final Object readResolve() {
                return RandomSource.Companion;
            }
        }

    }

    @NotNull
    public static final Default Companion = new Default();

    @NotNull
    public static final RandomSource defaultRandom = cz3.a.b();

    public static final RandomSource getDefault() {
        return defaultRandom;
    }

}
