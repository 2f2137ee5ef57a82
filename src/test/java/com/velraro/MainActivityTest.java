/*
 * Checks under Robolectric that MainActivity opens with a filled, visible popular grid and menu
 * items titled Popular, Random and Recent, and that each item shows its own grid while the popular
 * fragment stays added but hidden, returning as the same instance.
 */
package com.velraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.Menu;

import com.velraro.activities.MainActivity;
import com.velraro.fragments.FragmentPopular;
import com.velraro.fragments.FragmentRandom;
import com.velraro.fragments.FragmentRecent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    @Test
    public void opensOnPopularAndTheMenuSwitchesGrids() throws Exception {
        MainActivity activity = startApp().get();
        Fragment popular = fragment(activity, FragmentPopular.class);
        // Waiting for a non-empty adapter means the popular grid has content before its visibility
        // is checked.
        waitUntil(() -> grid(popular).getAdapter() != null && grid(popular).getAdapter().getItemCount() > 0);
        assertTrue(popular.isVisible());

        Menu menu = shadowOf(activity).getOptionsMenu();
        assertEquals("Popular", menu.findItem(R.id.popular).getTitle());
        assertEquals("Random", menu.findItem(R.id.random).getTitle());
        assertEquals("Recent", menu.findItem(R.id.recent).getTitle());

        for (Class<? extends Fragment> screen : java.util.Arrays.asList(FragmentRandom.class, FragmentRecent.class)) {
            shadowOf(activity).clickMenuItem(screen == FragmentRandom.class ? R.id.random : R.id.recent);
            // fragment() returns null until the new screen is added, so the null check comes first
            // in the condition.
            waitUntil(() -> fragment(activity, screen) != null && grid(fragment(activity, screen)).getAdapter() != null);
            assertTrue(fragment(activity, screen).isVisible());
            assertTrue(popular.isHidden());
        }
        shadowOf(activity).clickMenuItem(R.id.popular);
        settle();
        // The popular fragment is reused, not recreated, when its item is picked again.
        assertSame(popular, fragment(activity, FragmentPopular.class));
        assertTrue(popular.isVisible() && fragment(activity, FragmentRecent.class).isHidden());
    }

    private static Fragment fragment(MainActivity activity, Class<? extends Fragment> screen) {
        // The lookup is by the class's full name as tag and gives null when no such fragment was
        // added.
        return activity.getSupportFragmentManager().findFragmentByTag(screen.getName());
    }
}
