/*
 * Sets up the app's one screen as a ViewPager whose adapter creates the fragment for each position
 * and titles it from PAGE_TITLES. PAGE_TITLES fixes both how many pages there are and their order,
 * so its entries must stay in step with the position checks in getItem.
 */
package com.allania.statusvideo;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.allania.statusvideo.fragments.CategoriesFragment;
import com.allania.statusvideo.fragments.DownloadsFragment;
import com.allania.statusvideo.fragments.FavoritesFragment;
import com.tamilstatus.videos2020.R;

/**
 * Shows the Categories, Favorites and Downloads pages in a ViewPager titled by its PagerTabStrip.
 */
public class MainActivity extends FragmentActivity {

    /**
     * Indexed by pager position, and its length is the page count, so a new page needs a title
     * here and a branch in getItem.
     */
    private static final int[] PAGE_TITLES = {R.string.categories, R.string.favorites, R.string.downloads};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager viewPager = findViewById(R.id.view_pager);
        // FragmentPagerAdapter keeps each fragment it creates in the fragment manager, tagged by
        // pager id and position, and reuses it on later visits.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new CategoriesFragment();
                }
                // Every position other than 0 and 1 gives DownloadsFragment; with three titles,
                // that is only position 2.
                return position == 1 ? new FavoritesFragment() : new DownloadsFragment();
            }

            @Override
            public int getCount() {
                return PAGE_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(PAGE_TITLES[position]);
            }
        });
    }
}
