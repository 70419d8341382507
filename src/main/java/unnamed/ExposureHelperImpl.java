package unnamed;

import com.quaronia.common.analytics.extensions.ad.AdLogAgent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reports an ad row (a show or live that is an ad) as displayed the first time at least half of
 * it is on screen after the list settles. Rows are looked up by list position in items, which the
 * feed keeps equal to its adapter's rows. reset forgets what was reported, for a new page.
 */
public class ExposureHelperImpl implements ExposureHelper {
    private static final float MIN_VISIBLE_RATIO = 0.5f;

    private final ExposureCalculator calculator;
    public List<ListItem> items;
    public SlideDirections.Direction direction = SlideDirections.Direction.NONE;
    private final Set<Object> reported = new HashSet<>();
    private int lastFirstVisible = -1;

    public ExposureHelperImpl(ExposureCalculator calculator, List<ListItem> items) {
        this.calculator = calculator;
        this.items = items;
    }

    public void reset() {
        reported.clear();
        direction = SlideDirections.Direction.NONE;
        lastFirstVisible = -1;
    }

    @Override
    public void calculate(ScrollHelper helper, int first, int last) {
        List<ListItem> rows = items;
        if (rows == null || helper == null) {
            return;
        }
        for (int position = Math.max(0, first); position <= last && position < rows.size(); position++) {
            ListItem row = rows.get(position);
            if (row == null || !(row.data instanceof AdItem) || reported.contains(row.data)) {
                continue;
            }
            AdItem ad = (AdItem) row.data;
            if (ad.isAd() && calculator.visibleRatio(helper, position) >= MIN_VISIBLE_RATIO) {
                reported.add(row.data);
                AdLogAgent.getInstance().reportDisplay(ad);
            }
        }
    }

    @Override
    public void onScroll(ScrollHelper helper, int firstVisible, int scrollState) {
        if (lastFirstVisible != -1 && firstVisible != lastFirstVisible) {
            direction = firstVisible > lastFirstVisible ? SlideDirections.Direction.DOWN : SlideDirections.Direction.UP;
        }
        lastFirstVisible = firstVisible;
    }
}
