/*
 * Runs the same user-level scenarios against each of the three grids, picked by the parameter name
 * popular, random or recent. Helpers map that name to the matching fragment, MainApplication item
 * list and database handler. They drive the grid by scrolling, binding its last row or calling its
 * page loader, and they pump the main looper until the server's answers land. Every test begins
 * with openGrid or openGridOffline, which set the activity and fragment fields that the other
 * helpers read.
 */
package com.velraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.velraro.activities.ActivitySlideImage;
import com.velraro.activities.MainActivity;
import com.velraro.adapters.OfflineRecentWallpaperListAdapter;
import com.velraro.fragments.FragmentPopular;
import com.velraro.fragments.FragmentRandom;
import com.velraro.fragments.FragmentRecent;
import com.velraro.retrofit.getwallpapers.Data;
import com.velraro.utilities.DatabaseHandlerLatest;
import com.velraro.utilities.DatabaseHandlerPopular;
import com.velraro.utilities.DatabaseHandlerRandom;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Each grid as a user meets it, started from MainActivity: the three fragments each hold their own copy. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class GridTest extends AppTest {

    /**
     * {0} puts the grid's name into each run's label.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> grids() {
        return Arrays.asList(new Object[][]{{"popular"}, {"random"}, {"recent"}});
    }

    private final String name;
    private ActivityController<MainActivity> app;
    private MainActivity activity;
    private Fragment fragment;

    public GridTest(String name) {
        this.name = name;
    }

    @Test
    public void showsPagesInItsOrderAppendsTheNextAndRefreshes() throws Exception {
        // 22 items means page 1's 20 wallpapers plus ads at places 9 and 19.
        openGrid(22);
        List<String> page1 = ids(items());
        assertInOrder(page1);
        Data first = (Data) items().get(0);
        // Once the bar hides, Picasso has delivered cell 0's image, so the cell is bound before
        // its labels are read.
        waitUntil(() -> cell(0) != null && cell(0).findViewById(R.id.progrss).getVisibility() == View.GONE);
        assertEquals(first.getView(), ((TextView) cell(0).findViewById(R.id.txtopen)).getText().toString());
        assertEquals(first.getDownload(), ((TextView) cell(0).findViewById(R.id.txtdownload)).getText().toString());
        // Page 1 must also have been stored in the grid's handler, in the same order, for offline
        // use.
        assertEquals(page1, ids(handler().getAllData()));

        scrollToEnd();
        // ids skips ads, so 40 counts just pages 1 and 2 of 20 wallpapers each.
        waitUntil(() -> ids(items()).size() == 40);
        // The next page is appended: the first 20 stay as they were.
        assertEquals(page1, ids(items()).subList(0, 20));
        assertInOrder(ids(items()));

        pullToRefresh(fragment);
        // A refresh reloads page 1 alone, so the list drops back to 20, and the spinner must stop
        // when the answer lands.
        waitUntil(() -> ids(items()).size() == 20 && !refreshLayout(fragment).isRefreshing());
        assertInOrder(ids(items()));
    }

    @Test
    public void pagingStopsAtTheLastPageAndStatusZeroChangesNothing() throws Exception {
        openGrid(22);
        // Binding the last row twice before page 2 arrives must still append page 2 only once. The
        // size stays 40 after settling, and the order check rejects repeats.
        bindLastRow();
        bindLastRow();
        waitUntil(() -> ids(items()).size() == 40);
        settle();
        assertInOrder(ids(items()));
        scrollToEnd();
        // Page 3 brings the last 5 of the 45 wallpapers.
        waitUntil(() -> ids(items()).size() == WALLPAPERS);
        View lineProgress = fragment.getView().findViewById(R.id.lineProgress);
        waitUntil(() -> lineProgress.getVisibility() == View.GONE);
        List<Object> shown = new ArrayList<>(items());

        // A scroll past the last page must start no request, so lineProgress stays hidden.
        scrollToEnd();
        settle();
        assertEquals(View.GONE, lineProgress.getVisibility());

        // Page 4 lies past the end, and the server's answer must leave both the list and the
        // adapter count untouched.
        requestPage(4);
        settle();
        assertEquals(shown, items());
        assertEquals(shown.size(), grid(fragment).getAdapter().getItemCount());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp")
    public void insertsAnAdEveryTenthPlaceOnEveryPageAndBindsBothKinds() throws Exception {
        openGrid(22);
        // An ad takes every tenth place, counting ads too: with 20 wallpapers that gives places 9
        // and 19, for 22 items.
        assertEquals(Arrays.asList(9, 19), adPlaces());
        settle();
        for (int i = 0; i < grid(fragment).getChildCount(); i++) {
            RecyclerView.ViewHolder holder = grid(fragment).getChildViewHolder(grid(fragment).getChildAt(i));
            Object item = items().get(holder.getAdapterPosition());
            TextView views = (TextView) holder.itemView.findViewById(R.id.txtopen);
            // A wallpaper cell shows its view count. An ad cell has no txtopen view, so both sides
            // are null.
            assertEquals(item instanceof Data ? ((Data) item).getView() : null, views == null ? null : views.getText().toString());
        }
        GridLayoutManager layout = (GridLayoutManager) grid(fragment).getLayoutManager();
        // An ad row spans 2 columns and a wallpaper cell spans 1.
        assertEquals(2, layout.getSpanSizeLookup().getSpanSize(9));
        assertEquals(1, layout.getSpanSizeLookup().getSpanSize(10));

        // Each ad is scrolled on screen and checked against the views its holder registered.
        for (int place : adPlaces()) {
            grid(fragment).scrollToPosition(place);
            waitUntil(() -> cell(place) != null);
            Object ad = items().get(place);
            if (ad instanceof NativeAppInstallAd) {
                NativeAppInstallAdView view = (NativeAppInstallAdView) cell(place);
                assertEquals(((NativeAppInstallAd) ad).getHeadline(), ((TextView) view.getHeadlineView()).getText().toString());
                assertEquals(((NativeAppInstallAd) ad).getPrice(), ((TextView) view.getPriceView()).getText().toString());
                assertEquals(View.VISIBLE, view.getStarRatingView().getVisibility());
            } else {
                NativeContentAdView view = (NativeContentAdView) cell(place);
                assertEquals(((NativeContentAd) ad).getHeadline(), ((TextView) view.getHeadlineView()).getText().toString());
                assertEquals(((NativeContentAd) ad).getAdvertiser(), ((TextView) view.getAdvertiserView()).getText().toString());
            }
        }
        // Page 1's two ads are of different kinds, so this one run covers both holders.
        assertFalse(items().get(9).getClass() == items().get(19).getClass());

        scrollToEnd();
        // Page 2 adds 20 wallpapers and 2 ads: 22 + 22 = 44. The ads land at 29 and 39 because the
        // tenth-place pattern carries on across pages.
        waitUntil(() -> items().size() == 44);
        assertEquals(Arrays.asList(9, 19, 29, 39), adPlaces());
    }

    @Test
    public void adsThatFailToLoadLeaveEveryWallpaperShown() throws Exception {
        // While failLoads is set, every ad load fails. AppTest's stopServer clears it after each
        // test.
        AdLoader.failLoads = true;
        // The count is 20, not 22: with every ad failed, page 1 is only its wallpapers.
        openGrid(20);
        scrollToEnd();
        waitUntil(() -> ids(items()).size() == 40);
        settle();
        // No place is held for a failed ad, so the list and the adapter both count exactly the 40
        // wallpapers.
        assertEquals(40, items().size());
        assertEquals(40, grid(fragment).getAdapter().getItemCount());
    }

    @Test
    public void aFailedRequestStopsTheSpinnersAndItsPageIsAskedForAgain() throws Exception {
        openGrid(22);
        String url = Config.SERVER_URL;
        // ApiClient reads SERVER_URL on each request, so a path the server lacks makes the page 2
        // request fail.
        Config.SERVER_URL = url + "missing/";
        scrollToEnd();
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.lineProgress).getVisibility());

        // With the address restored, binding the last row must ask for page 2 again rather than
        // skip to page 3, so the list reaches exactly 40, in order.
        Config.SERVER_URL = url;
        bindLastRow();
        waitUntil(() -> ids(items()).size() == 40);
        assertInOrder(ids(items()));

        // With the server stopped, a refresh fails too: its spinner must stop and a second toast
        // must appear.
        server.stop();
        pullToRefresh(fragment);
        waitUntil(() -> !refreshLayout(fragment).isRefreshing() && ShadowToast.shownToastCount() == 2);
    }

    @Test
    public void aPageThatArrivesAfterTheAppClosedIsLeftAlone() throws Exception {
        openGrid(22);
        // The refresh is still in flight when the activity is torn down.
        pullToRefresh(fragment);
        app.pause().stop().destroy();
        // Settling lets the answer arrive at a fragment that is already detached. Any exception
        // thrown while handling it would fail the test.
        settle();
        assertNull(fragment.getActivity());
    }

    @Test
    public void tappingAWallpaperAfterAnAdOpensTheSlideViewAtIt() throws Exception {
        openGrid(22);
        // Place 10 is the first wallpaper after the ad at 9, so its adapter position is one more
        // than its index among wallpapers.
        grid(fragment).scrollToPosition(10);
        waitUntil(() -> cell(10) != null);
        cell(10).performClick();
        // The slide view receives only wallpapers, so it must open at index 9 of the id list, not
        // at 10.
        assertSlideViewOpensAt(((Data) items().get(10)).getId(), ids(items()));
    }

    @Test
    public void offlineShowsWhatItsHandlerStoredOrAsksForAFirstLoad() throws Exception {
        // The active network is saved so it can be restored later.
        NetworkInfo online = connectivity().getActiveNetworkInfo();
        // With a null active network, isNetworkAvailable reports offline.
        setNetwork(null);
        openGridOffline();
        // Nothing has been stored yet, so the grid asks for a first online load and sets no
        // adapter.
        assertEquals(activity.getString(R.string.network_first_load), ShadowToast.getTextOfLatestToast());
        assertNull(grid(fragment).getAdapter());

        setNetwork(online);
        openGrid(22);
        pullToRefresh(fragment);
        waitUntil(() -> !refreshLayout(fragment).isRefreshing());
        List<String> stored = ids(handler().getAllData());
        // Page 1 is stored twice, by the load and then the refresh. AddtoFavoriteLatest updates by
        // id first, so no id repeats.
        assertEquals(new HashSet<>(stored).size(), stored.size());
        // The store keeps everything loaded so far, so the shown wallpapers need only be among the
        // stored ones.
        assertTrue(stored.containsAll(ids(items())));

        setNetwork(null);
        openGridOffline();
        // Offline with rows stored, the grid uses the plain adapter over exactly the stored
        // wallpapers, in stored order.
        RecyclerView.Adapter adapter = grid(fragment).getAdapter();
        assertTrue(adapter instanceof OfflineRecentWallpaperListAdapter);
        assertEquals(stored.size(), adapter.getItemCount());
        waitUntil(() -> cell(1) != null);
        assertEquals(handler().getAllData().get(1).getView(), ((TextView) cell(1).findViewById(R.id.txtopen)).getText().toString());
        cell(1).performClick();
        assertSlideViewOpensAt(stored.get(1), stored);

        // Only Recent is checked here: an offline refresh must show the error toast and stop the
        // spinner at once, with no looper run.
        if (name.equals("recent")) {
            pullToRefresh(fragment);
            assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
            assertFalse(refreshLayout(fragment).isRefreshing());
        }
    }

    /** Starts the app, waits for Popular's page 1 and its ads, then opens this grid from the menu. */
    private void openGrid(int size) throws Exception {
        app = startApp();
        activity = app.get();
        // MainActivity always opens on Popular, so its page 1 is awaited first. size counts ads,
        // which is 20 when ad loads fail.
        waitUntil(() -> MainApplication.getInstance().itemsPopular.size() == size);
        if (!name.equals("popular")) {
            shadowOf(activity).clickMenuItem(name.equals("random") ? R.id.random : R.id.recent);
        }
        // The assignment inside the condition retries the lookup until the menu's transaction has
        // added the fragment and its grid has an adapter.
        waitUntil(() -> items().size() == size && (fragment = fragment()) != null && grid(fragment).getAdapter() != null);
    }

    /**
     * There is no server answer to wait for here. settle only lets the fragment transaction and
     * its first work run.
     */
    private void openGridOffline() throws Exception {
        activity = startApp().get();
        if (!name.equals("popular")) {
            shadowOf(activity).clickMenuItem(name.equals("random") ? R.id.random : R.id.recent);
        }
        settle();
        fragment = fragment();
    }

    private Fragment fragment() {
        Class<?> screen = name.equals("popular") ? FragmentPopular.class : name.equals("random") ? FragmentRandom.class : FragmentRecent.class;
        // The class name is the tag MainActivity.show gives each grid.
        return activity.getSupportFragmentManager().findFragmentByTag(screen.getName());
    }

    /**
     * The live list is returned, so later reads see pages as they arrive.
     */
    private List<Object> items() {
        MainApplication app = MainApplication.getInstance();
        return name.equals("popular") ? app.itemsPopular : name.equals("random") ? app.itemRandom : app.itemRecent;
    }

    /**
     * A new handler opens the same database file, named after its table, so it reads what the grid
     * stored.
     */
    private DatabaseHandlerLatest handler() {
        Context context = RuntimeEnvironment.getApplication();
        return name.equals("popular") ? new DatabaseHandlerPopular(context) : name.equals("random") ? new DatabaseHandlerRandom(context) : new DatabaseHandlerLatest(context);
    }

    /** Popular: most viewed first; Recent: newest first; Random: any order; none twice. */
    private void assertInOrder(List<String> ids) {
        List<String> expected = new ArrayList<>();
        for (int k = 0; k < ids.size(); k++) {
            // For popular the k-th id must be w(45 - k), so k = 0 gives w45. Recent expects w(k +
            // 1). Random is compared with itself, so only the duplicate check applies.
            expected.add(name.equals("popular") ? "w" + (WALLPAPERS - k) : name.equals("recent") ? "w" + (k + 1) : ids.get(k));
        }
        assertEquals(expected, ids);
        assertEquals(ids.size(), new HashSet<>(ids).size());
    }

    private List<Integer> adPlaces() {
        List<Integer> places = new ArrayList<>();
        for (int i = 0; i < items().size(); i++) {
            if (!(items().get(i) instanceof Data)) {
                places.add(i);
            }
        }
        return places;
    }

    private View cell(int position) {
        // Null while the position is not laid out, which is why callers wait for it.
        RecyclerView.ViewHolder holder = grid(fragment).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Shows the last row, whose binding asks for the next page while one remains. */
    private void scrollToEnd() throws Exception {
        // The item count includes ads, so the last row may be an ad. settle gives its bind time to
        // start a request.
        grid(fragment).scrollToPosition(grid(fragment).getAdapter().getItemCount() - 1);
        settle();
    }

    /** Binds the last row as the grid does when it comes on screen again. */
    private void bindLastRow() {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = grid(fragment).getAdapter();
        int last = adapter.getItemCount() - 1;
        // Creating and binding a holder by hand runs the adapter's bind for the last position
        // without any scroll.
        adapter.bindViewHolder(adapter.createViewHolder(grid(fragment), adapter.getItemViewType(last)), last);
    }

    /** Asks the server for a page as the grid's load-more does: the fragments' public getDataByRetrofit. */
    private void requestPage(int page) throws Exception {
        // The method is looked up on the runtime class, so one call serves all three fragments.
        fragment.getClass().getMethod("getDataByRetrofit", String.class, int.class).invoke(fragment, "", page);
    }

    private void setNetwork(NetworkInfo network) {
        shadowOf(connectivity()).setActiveNetworkInfo(network);
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void assertSlideViewOpensAt(String id, List<String> wallpapers) {
        // Robolectric records started activities instead of launching them. This takes the next
        // recorded one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivitySlideImage.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("imageid"));
        // Building the slide activity from the recorded intent runs its onCreate with the same
        // extras.
        ActivitySlideImage slide = Robolectric.buildActivity(ActivitySlideImage.class, intent).setup().get();
        ViewPager pager = (ViewPager) slide.findViewById(R.id.viewPager);
        assertEquals(wallpapers.size(), pager.getAdapter().getCount());
        assertEquals(wallpapers.indexOf(id), pager.getCurrentItem());
        // One step forward must reach the next wallpaper in the list passed.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        assertEquals(wallpapers.indexOf(id) + 1, pager.getCurrentItem());
    }
}
