/*
 * Tests the Favorites and Downloads pages from data seeded into SharedPreferences before the
 * activity starts. It covers the rows the favorites list gets for each ad config, the peek on a
 * long press, RemoteConfig keeping a server answer, downloads whose file is gone being dropped,
 * and the empty images when nothing is kept.
 */
package com.allania.statusvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allania.statusvideo.Provider.DownloadProvider;
import com.allania.statusvideo.Provider.RemoteConfig;
import com.allania.statusvideo.model.VideoItem;
import com.tamilstatus.videos2020.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class VideoPagesTest extends AppTestCase {

    /**
     * Four video rows of type 1, enough for two ad slots when an ad follows every two favorites.
     */
    private static final String FAVORITES = "[{\"title\":\"One\",\"viewType\":1},{\"title\":\"Two\",\"viewType\":1},"
            + "{\"title\":\"Three\",\"viewType\":1},{\"title\":\"Four\",\"viewType\":1}]";

    /**
     * Seeds remote_config, the file RemoteConfig reads, and videos, the file FavoriteProvider
     * reads, then opens page 1, Favorites.
     */
    private static MainActivity startFavorites(String nativeType, String subscribed) {
        keep("remote_config", "ADMIN_NATIVE_TYPE", nativeType);
        keep("remote_config", "ADMIN_NATIVE_LINES", "2");
        keep("remote_config", "SUBSCRIBED", subscribed);
        keep("videos", "favorites", FAVORITES);
        return start(1);
    }

    private static List<Integer> favoriteRows(String nativeType, String subscribed) {
        return viewTypes(startFavorites(nativeType, subscribed).findViewById(R.id.recycle_view_home_favorite));
    }

    @Test
    public void adRowsFollowEveryNativeLinesFavoritesAsTheConfigSays() {
        // A type 0 placeholder comes first, then an ad after every two favorites: with ADMOB both
        // ads are 6, with BOTH they alternate 6 then 11, and with SUBSCRIBED TRUE no ad rows
        // appear, leaving 0 and four 1s.
        assertEquals(Arrays.asList(0, 1, 1, 6, 1, 1, 6), favoriteRows("ADMOB", "FALSE"));
        assertEquals(Arrays.asList(0, 1, 1, 6, 1, 1, 11), favoriteRows("BOTH", "FALSE"));
        assertEquals(Arrays.asList(0, 1, 1, 1, 1), favoriteRows("ADMOB", "TRUE"));
    }

    @Test
    public void longPressOnAFavoritePeeksUntilThePressEnds() {
        MainActivity activity = startFavorites("FALSE", "FALSE");
        RecyclerView list = activity.findViewById(R.id.recycle_view_home_favorite);
        // Adapter position 2 is the second favorite, Two, because position 0 is the placeholder
        // and this config adds no ad rows in the expected list.
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        row.performLongClick();
        assertEquals("Two", ((TextView) activity.findViewById(R.id.text_view_peek_title)).getText().toString());
        // An ACTION_UP reaching the row's touch listener ends the peek and removes the peek view,
        // so its title can no longer be found.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertNull(activity.findViewById(R.id.text_view_peek_title));
    }

    @Test
    public void remoteConfigKeepsWhatTheServerSent() throws Exception {
        answer("config", "{\"ADMIN_NATIVE_TYPE\":\"FACEBOOK\"}");
        // The constructor itself sends the config request and the values arrive later through its
        // callback, so the test polls.
        RemoteConfig config = new RemoteConfig(RuntimeEnvironment.getApplication());
        waitFor(() -> config.getString("ADMIN_NATIVE_TYPE").equals("FACEBOOK"));
        // A key the server did not send reads as the default FALSE.
        assertEquals("FALSE", config.getString("SUBSCRIBED"));
    }

    @Test
    public void downloadsKeepOnlyThoseWhoseFileExists() throws Exception {
        File file = File.createTempFile("video", ".mp4");
        String here = "{\"title\":\"Here\",\"viewType\":1,\"kind\":\"video\",\"path\":\"" + file + "\"}";
        // The second entry is the same item with a path whose file does not exist.
        keep("videos", "downloads", "[" + here + "," + here.replace(".mp4", ".gone") + "]");
        MainActivity activity = start(2);
        // Only the placeholder and the row whose file exists are listed, and the kept downloads
        // are rewritten to drop the missing one.
        assertEquals(Arrays.asList(0, 1), viewTypes(activity.findViewById(R.id.recycle_view_home_download)));
        List<VideoItem> kept = new DownloadProvider(activity).getDownloads();
        assertEquals(1, kept.size());
        assertEquals(file.getPath(), kept.get(0).getPath());
    }

    @Test
    public void nothingKeptShowsTheEmptyImages() {
        // Neither favorites nor downloads are kept in this test, so both pages are expected to
        // show their empty image.
        MainActivity activity = start(1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageView_empty_favorite).getVisibility());
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageView_empty_download).getVisibility());
    }
}
