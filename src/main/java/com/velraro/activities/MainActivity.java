/*
 * Hosts the three wallpaper grids in the content area and switches which one is visible. Each
 * switch is one fragment transaction over all three class-name tags: every other grid that exists
 * is hidden, and the chosen one is added on first use or shown again. So each fragment, with its
 * list position and any request in flight, survives a switch.
 */
package com.velraro.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.velraro.R;
import com.velraro.fragments.FragmentPopular;
import com.velraro.fragments.FragmentRandom;
import com.velraro.fragments.FragmentRecent;

/**
 * The launcher: opens on the Popular grid, and the options menu that every grid inflates switches
 * between the three. Each grid is kept once created and only hidden, so a page still loading
 * lands in its own grid.
 */
public class MainActivity extends FragmentActivity {

    /**
     * Each class's name doubles as its fragment tag.
     */
    private static final Class<?>[] SCREENS = {FragmentPopular.class, FragmentRandom.class, FragmentRecent.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the grids itself, so adding Popular again
        // would put a second copy over the restored one.
        if (savedInstanceState == null) {
            show(FragmentPopular.class);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.popular:
                show(FragmentPopular.class);
                return true;
            case R.id.random:
                show(FragmentRandom.class);
                return true;
            case R.id.recent:
                show(FragmentRecent.class);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void show(Class<?> screen) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Class<?> each : SCREENS) {
            Fragment fragment = manager.findFragmentByTag(each.getName());
            if (each != screen) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            } else if (fragment == null) {
                // Fragment.instantiate builds the grid by reflection from its class name, which
                // needs a public no-argument constructor. The tag is what later calls look it up
                // by.
                transaction.add(android.R.id.content, Fragment.instantiate(this, each.getName()), each.getName());
            } else {
                transaction.show(fragment);
            }
        }
        transaction.commit();
    }
}
