package unnamed;

import android.view.View;

/**
 * One tracked row: its view, its data and adapter position, and when it was first seen visible
 * (startTime) and when it left the window (endTime). A time of 0 means not yet.
 */
public class ExposureItem<T> {
    private View view;
    private T data;
    private int position;
    private long startTime;
    private long endTime;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /** The same data, under the name the list adapters use. */
    public T getItem() {
        return data;
    }

    public void setItem(T item) {
        this.data = item;
    }

    public T payload() {
        return data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * How long the row has stayed visible: until endTime once it left the window, else until now.
     * A row never seen visible has 0.
     */
    public long getExposureTime() {
        if (startTime == 0) {
            return 0;
        }
        long end = endTime != 0 ? endTime : System.currentTimeMillis();
        return Math.max(0, end - startTime);
    }

    /** Position and stay time for the exposure log, as "position_milliseconds". */
    public String exposureInfo() {
        return position + "_" + getExposureTime();
    }
}
