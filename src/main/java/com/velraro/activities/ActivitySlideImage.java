/*
 * Shows a full-screen pager over a wallpaper list passed in the intent, and each page is an image
 * that Picasso loads behind a thumbnail placeholder. The adapter builds a page's view only when
 * the pager asks for it and removes it when the pager drops it, so only pages near the current one
 * hold views. Once the adapter is set, the pager jumps to the entry whose id matches the passed
 * id.
 */
package com.velraro.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.velraro.R;
import com.velraro.retrofit.getwallpapers.Data;

import java.util.List;

/** Shows the wallpapers of "list" full size, one at a time, opening at the one with id "imageid". */
public class ActivitySlideImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_image);
        // Serialized extras arrive as a copy of the sender's list, and the whole list is sent so
        // every wallpaper can be paged to.
        final List<Data> list = (List<Data>) getIntent().getSerializableExtra("list");
        String imageid = getIntent().getStringExtra("imageid");

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so comparing identity
                // is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ActivitySlideImage.this);
                Picasso.with(ActivitySlideImage.this).load(list.get(position).getImage()).placeholder(R.drawable.ic_thumbnail).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The whole list is scanned. With ids w1, w2, w3 and imageid w2, the pager opens at index
        // 1 with no animation, because the flag is false.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(imageid)) {
                viewPager.setCurrentItem(i, false);
            }
        }
    }
}
