package unnamed;

import com.bluelinelabs.logansquare.typeconverters.LongBasedTypeConverter;

/**
 * The API sends times in seconds; the app keeps them in milliseconds, next to
 * System.currentTimeMillis().
 */
public class TimestampConverter extends LongBasedTypeConverter<Long> {

    @Override
    public Long getFromLong(long seconds) {
        return seconds * 1000L;
    }

    @Override
    public long convertToLong(Long millis) {
        return millis == null ? 0L : millis / 1000L;
    }
}
