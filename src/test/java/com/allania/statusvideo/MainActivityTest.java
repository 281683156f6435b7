/*
 * Checks the pager and the Categories page against the mock server. The three pages must appear in
 * order with their titles and lists, categories the server returns must fill the list, and a 500
 * answer must show the error page, whose try-again button loads again once the server answers.
 */
package com.allania.statusvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tamilstatus.videos2020.R;

import org.junit.Test;

import okhttp3.mockwebserver.MockResponse;

public class MainActivityTest extends AppTestCase {

    @Test
    public void startsWithTheThreePagesInOrder() {
        MainActivity activity = start(0);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        String[] titles = {"Categories", "Favorites", "Downloads"};
        int[] views = {R.id.recycler_view_categroies_fragment, R.id.recycle_view_home_favorite, R.id.recycle_view_home_download};
        assertEquals(3, pager.getAdapter().getCount());
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page, false);
            assertEquals(titles[page], pager.getAdapter().getPageTitle(page));
            // Built from the tag FragmentPagerAdapter gives each fragment it adds,
            // android:switcher: followed by the pager id and position, so this finds the fragment
            // for this page.
            String tag = "android:switcher:" + R.id.view_pager + ":" + page;
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(views[page]));
        }
    }

    @Test
    public void categoriesFillTheListFromTheServer() throws Exception {
        answer("categories", "[{\"title\":\"Love\"},{\"title\":\"Friendship\"}]");
        MainActivity activity = start(0);
        RecyclerView list = activity.findViewById(R.id.recycler_view_categroies_fragment);
        // The list fills only after the asynchronous call returns, so the test waits for two rows
        // instead of checking at once.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Friendship", ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_layout_page_error).getVisibility());
    }

    @Test
    public void anErrorShowsTheErrorPageAndTryAgainLoadsAgain() throws Exception {
        // Put straight into answers because answer always gives a 200 body, and here the first
        // load must fail.
        answers.put("/categories", new MockResponse().setResponseCode(500));
        MainActivity activity = start(0);
        View errorPage = activity.findViewById(R.id.linear_layout_page_error);
        waitFor(() -> errorPage.getVisibility() == View.VISIBLE);

        // Replaces the 500 for the same path before the retry, so the second request returns one
        // category.
        answer("categories", "[{\"title\":\"Love\"}]");
        activity.findViewById(R.id.button_try_again).performClick();
        RecyclerView list = activity.findViewById(R.id.recycler_view_categroies_fragment);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
        assertEquals(View.GONE, errorPage.getVisibility());
    }
}
