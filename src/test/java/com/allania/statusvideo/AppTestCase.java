/*
 * Base for the Robolectric tests: before each test it starts a MockWebServer whose dispatcher
 * looks up each request path in answers, and points ApiClient at that server through the api.url
 * property. Subclasses fill answers, seed SharedPreferences with keep, open a page with start,
 * then read adapter view types or poll with waitFor. waitFor keeps draining the main looper, so
 * Retrofit callbacks posted there get to run.
 */
package com.allania.statusvideo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tamilstatus.videos2020.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Starts MainActivity against a MockWebServer that answers each path as answers holds, and 404
 * otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected final Map<String, MockResponse> answers = new HashMap<>();
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Keys carry the leading slash that answer adds; a path missing from answers, such
                // as /config, gives 404, which the app sees as an unsuccessful response.
                MockResponse answer = answers.get(request.getPath());
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // The URL carries the port the server just started on; the property must be set before any
        // client is built.
        System.setProperty("api.url", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    protected void answer(String path, String json) {
        answers.put("/" + path, new MockResponse().setBody(json));
    }

    protected static void keep(String preferences, String key, String value) {
        // commit writes synchronously, so the value is in place before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(preferences, 0).edit().putString(key, value).commit();
    }

    protected static MainActivity start(int page) {
        // setupActivity brings the activity through create, start and resume, so the pager and its
        // fragments exist when the page is switched.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(page, false);
        // Running the tasks posted on the main thread lets the page switch and any callback
        // already delivered take effect before the test inspects views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static List<Integer> viewTypes(RecyclerView list) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            types.add(list.getAdapter().getItemViewType(i));
        }
        return types;
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 300 times at 10 ms, about three seconds, idling the main looper each round;
        // the final assert fails the test if the condition never held.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
