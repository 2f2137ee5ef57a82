package com.velraro;

import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.velraro.activities.MainActivity;
import com.velraro.retrofit.getwallpapers.Data;

import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start here: launches MainActivity under Robolectric, the app's host on this machine, against
 * the wallpaper server at Config.SERVER_URL, switches grids from its menu and prints what each
 * grid holds. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The supplier re-reads the field on each call, so it still sees a list that the
        // application replaces later.
        print("Popular", () -> MainApplication.getInstance().itemsPopular);
        // Each click switches grids; the next print waits on that grid's own list.
        shadowOf(activity).clickMenuItem(R.id.random);
        print("Random", () -> MainApplication.getInstance().itemRandom);
        shadowOf(activity).clickMenuItem(R.id.recent);
        print("Recent", () -> MainApplication.getInstance().itemRecent);
    }

    private static void print(String grid, Supplier<List<Object>> items) throws InterruptedException {
        AppTest.waitUntil(() -> !items.get().isEmpty());
        AppTest.settle();
        System.out.println("== " + grid + " (views / downloads)");
        for (Object item : items.get()) {
            // Rows are wallpapers or ads; any item that is not Data is printed as an ad.
            if (item instanceof Data) {
                Data data = (Data) item;
                System.out.println("  " + data.getId() + ": " + data.getView() + " / " + data.getDownload() + "  " + data.getImage());
            } else {
                // Anything that is not an app-install ad is cast to NativeContentAd, so any other
                // item type would throw ClassCastException.
                System.out.println("  [ad, full row] " + (item instanceof NativeAppInstallAd
                        ? ((NativeAppInstallAd) item).getHeadline() : ((NativeContentAd) item).getHeadline()));
            }
        }
    }
}
