package com.velraro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.velraro.activities.MainActivity;
import com.velraro.retrofit.getwallpapers.Data;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import wallpaperserver.WallpaperServer;

/**
 * Runs the app as a user does, against the wallpaper server stand-in started in-process with its
 * own data: 45 wallpapers w1..w45, where wi has 1000 + i views, 2 * i downloads and is older the
 * larger i is. So Popular runs w45..w1, Recent w1..w45, in three pages of 20, 20 and 5.
 */
public abstract class AppTest {

    /**
     * Must match the lines written below: 45 wallpapers give pages of 20, 20 and 5.
     */
    public static final int WALLPAPERS = 45;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected WallpaperServer server;

    @Before
    public void startServer() throws Exception {
        List<String> lines = new ArrayList<>();
        for (int i = 1; i <= WALLPAPERS; i++) {
            // Each line gives the id, image file, views, downloads and a date that falls back one
            // day per i. Example: w3 has 1003 views and 6 downloads, and is one day older than w2.
            lines.add("w" + i + " red.png " + (1000 + i) + " " + 2 * i + " " + LocalDate.of(2026, 3, 1).minusDays(i));
        }
        Path data = Files.write(folder.getRoot().toPath().resolve("wallpapers.txt"), lines);
        // The image is copied beside the data file, where its lines name it.
        Files.copy(Paths.get("stubs/server/wallpaperserver/images/red.png"), folder.getRoot().toPath().resolve("red.png"));
        // Port 0 lets the system pick a free port, which is then read back for the base URL.
        server = new WallpaperServer(0, data);
        // Set before any app starts, since every request builds its client from this value.
        Config.SERVER_URL = "http://localhost:" + server.getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop();
        // Reset here so that a test which made ad loads fail does not carry over into the next
        // test.
        AdLoader.failLoads = false;
    }

    protected static ActivityController<MainActivity> startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Runs the main looper, as the device would, until the condition holds or about ten seconds pass. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Each round gives the looper 50 ms and sleeps 20 ms, so network threads can deliver their
        // answers. 500 rounds make about ten seconds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Checked once more, so a timeout fails the test instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    /** A few rounds of the looper for work that needs no server answer. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    protected static List<String> ids(List<?> items) {
        List<String> ids = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof Data) {
                ids.add(((Data) item).getId());
            }
        }
        return ids;
    }

    protected static RecyclerView grid(Fragment fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
    }

    /** What a pull on the grid ends in: the spinner shown and the fragment's refresh listener called. */
    protected static void pullToRefresh(Fragment fragment) throws Exception {
        SwipeRefreshLayout layout = refreshLayout(fragment);
        // mListener is private. Reflection reaches it so the test can call it the way a finished
        // swipe does.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner goes on first, as a real pull shows it before the listener runs.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    protected static SwipeRefreshLayout refreshLayout(Fragment fragment) {
        return (SwipeRefreshLayout) fragment.getView().findViewById(R.id.activity_main_swipe_refresh_layout);
    }
}
