package com.quaronia.live;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.live.activities.MainActivity;
import com.quaronia.live.activities.SplashActivity;
import com.quaronia.live.login.activities.LoginPhoneActivity;

import apiserver.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): starts the app's API server stand-in (apiserver.ApiServer, answering
 * from its data folder), creates the Application, launches SplashActivity with the launcher intent,
 * answers the privacy dialog of a first start, follows each activity the app starts and prints each
 * screen's activity and texts; saves a PNG of each screen under target/screens. The main screen
 * shows the data folder's first show with its picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void show(String name, View root, int step) throws Exception {
        List<String> shown = new ArrayList<>();
        texts(root, shown);
        System.out.println("screen " + step + ": " + name + " " + shown);
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            save(name, root, step);
        }
    }

    private static Bitmap draw(View root) {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void save(String name, View root, int step) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, step + "-" + name.substring(name.lastIndexOf('.') + 1) + ".png"))) {
            draw(root).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Whether the colour covers a tenth of the screen drawn at least. */
    private static boolean drawsColour(View root, int colour) {
        Bitmap bitmap = draw(root);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int covered = 0;
        for (int pixel : pixels) {
            covered += pixel == colour ? 1 : 0;
        }
        return covered >= pixels.length / 10;
    }

    /** Runs the main looper while the app's background work (Rx io threads, timers) goes on. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** Prints a dialog the screen shows and presses its agree button, as a user on a first start. */
    private static void answerDialogs(Activity activity, int step) throws Exception {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                View root = ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
                show(fragment.getClass().getName(), root, step);
                View agree = root.findViewById(R.id.btn_agree);
                if (agree != null) {
                    agree.performClick();
                    settle();
                }
            }
        }
    }

    @Test
    public void launcherReachesLoginOrMainScreen() throws Exception {
        ApiServer.start();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        Activity activity = null;
        int last = 0;
        for (int step = 0; intent != null && step < 6; step++) {
            last = step;
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            show(activity.getClass().getName(), activity.getWindow().getDecorView(), step);
            answerDialogs(activity, step);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertTrue(String.valueOf(activity), activity instanceof LoginPhoneActivity || activity instanceof MainActivity);
        String data = System.getProperty(ApiServer.DATA_PROPERTY, ApiServer.DEFAULT_DATA);
        JSONObject feed = new JSONObject(new String(Files.readAllBytes(Paths.get(data, "feed/selectionList.json")), "UTF-8"));
        JSONObject firstShow = feed.getJSONObject("data").getJSONArray("timeline").getJSONObject(0).getJSONObject("show");
        String first = firstShow.getString("content");
        View main = activity.getWindow().getDecorView();
        List<String> shown = new ArrayList<>();
        LocalApi.await("the data folder's first show on the main screen", () -> {
            shown.clear();
            texts(main, shown);
            return shown.contains(first);
        });
        // Its picture, a solid colour in the data folder at the path of its address, comes later: the
        // main screen's PNG is saved again once the screen shows that colour.
        String address = firstShow.getJSONArray("images").getJSONObject(0).getString("pic_url");
        int colour = BitmapFactory.decodeFile(new File(data, address.substring(address.indexOf('/', "http://".length()) + 1)).getPath()).getPixel(0, 0);
        LocalApi.await("the first show's picture on the main screen", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return drawsColour(main, colour);
        });
        save(activity.getClass().getName(), main, last);
    }
}
