package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Finds the video filter effects on the device. Each filter is a folder under the app's "filter"
 * resource directory, named after the filter, holding the effect files and an icon.png.
 */
public class MediaQuery {

    /** Lists the filters on an io thread, sorted by name, and delivers them on the main thread. */
    public static Observable<List<FilterEffect>> loadFilters(Context context) {
        return Observable.fromCallable(() -> queryFilters(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static List<FilterEffect> queryFilters(Context context) {
        ArrayList<FilterEffect> filters = new ArrayList<>();
        File[] dirs = new File(context.getFilesDir(), "filter").listFiles(File::isDirectory);
        if (dirs == null) {
            return filters;
        }
        Arrays.sort(dirs);
        for (int i = 0; i < dirs.length; i++) {
            File dir = dirs[i];
            FilterEffect effect = new FilterEffect();
            effect.setId(i + 1);
            effect.setName(dir.getName());
            effect.setPath(dir.getAbsolutePath());
            effect.setIcon("file://" + new File(dir, "icon.png").getAbsolutePath());
            filters.add(effect);
        }
        return filters;
    }
}
