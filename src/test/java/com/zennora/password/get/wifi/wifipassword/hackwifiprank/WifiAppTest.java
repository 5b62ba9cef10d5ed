/*
 * Robolectric tests that drive the app end to end. launchSplash starts the activity the manifest
 * names as launcher. launchMain first gives the Wi-Fi service shadow fake scan results, then waits
 * out the splash delay and starts MainActivity from the intent the splash sent. touch dispatches
 * real MotionEvents to the activity, so RecyclerGestureListener sees them as on a device. The main
 * looper is idled by hand, since the tests only see posted work after they idle it.
 */
package com.zennora.password.get.wifi.wifipassword.hackwifiprank;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.h.e;
import com.zennora.password.get.wifi.wifipassword.hackwifiprank.listener.RecyclerGestureListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app from its launcher activity, as the host starts it, with scan results that the test
 * hands to the host's Wi-Fi service.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiAppTest {

    @Test
    public void splashShowsSpinnerThenOpensMainActivity() {
        Splash splash = launchSplash();
        ProgressBar progress = splash.findViewById(R.id.progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Only the drawable's class is checked, not that it animates.
        assertTrue(progress.getIndeterminateDrawable() instanceof e);

        // Idling 2900 ms and then 100 more pins the splash delay between the two. Nothing has
        // started after 2900 ms, and MainActivity has started after 3000 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
        assertTrue(splash.isFinishing());

        // Back before the delay ends leaves the app: MainActivity must not open afterwards.
        ActivityController<Splash> left = Robolectric.buildActivity(Splash.class).setup();
        // The pending start must be dropped somewhere between this back press and destroy for the
        // check below to pass.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // Four seconds is beyond the delay pinned above, so a start still posted would have run by
        // now.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void listShowsOneRowPerScannedNetworkWithIcon() throws InterruptedException {
        RecyclerView list = launchMain("home", null, "office").findViewById(R.id.wifi_list);
        // getChildCount counts only laid-out rows, so this also relies on all three rows fitting
        // on the screen.
        assertEquals(3, list.getChildCount());
        assertEquals("home", name(list, 0).getText().toString());
        // The scan result whose SSID was set to null shows as an empty name rather than failing.
        assertEquals("", name(list, 1).getText().toString());
        assertEquals("office", name(list, 2).getText().toString());
        for (int i = 0; i < 3; i++) {
            ImageView icon = list.getChildAt(i).findViewById(R.id.icon);
            // The loop allows for the icon arriving after layout. It sleeps and drains the main
            // looper up to 100 times, about 2 seconds, before the assert.
            for (int wait = 0; icon.getDrawable() == null && wait < 100; wait++) {
                Thread.sleep(20);
                shadowOf(getMainLooper()).idle();
            }
            assertNotNull(icon.getDrawable());
        }
    }

    @Test
    public void tapsAndLongPressesToastTheNetworkName() {
        MainActivity main = launchMain("home", "cafe", "office");
        RecyclerView list = main.findViewById(R.id.wifi_list);

        tap(main, list.getChildAt(0), false);
        assertEquals("home", ShadowToast.getTextOfLatestToast());

        tap(main, list.getChildAt(2), true);
        assertEquals("office", ShadowToast.getTextOfLatestToast());

        int[] at = new int[2];
        list.getLocationOnScreen(at);
        ShadowToast.reset();
        // A touch 5 px above the list's bottom edge lands on empty space below the rows, so no
        // toast may appear.
        touch(main, at[0] + list.getWidth() / 2f, at[1] + list.getHeight() - 5, false);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void gestureListenerReportsDeepestVisibleViewAndRowPosition() {
        MainActivity main = launchMain("home", "cafe");
        RecyclerView list = main.findViewById(R.id.wifi_list);
        List<Object> calls = new ArrayList<>();
        // A second listener with a recording callback is added after MainActivity's and receives
        // the same touches.
        list.addOnItemTouchListener(new RecyclerGestureListener(main, list,
                new RecyclerGestureListener.ItemClickCallback() {
                    public void onItemClick(View v, int position) {
                        calls.add(v);
                        calls.add(position);
                    }

                    public void onItemLongClick(View v, int position) {
                        calls.add("long");
                    }
                }));
        ViewGroup row = (ViewGroup) list.getChildAt(1);
        TextView name = row.findViewById(R.id.name);
        tap(main, name, false);
        assertEquals(2, calls.size());
        // The callback gets the TextView under the finger, not the whole row.
        assertSame(name, calls.get(0));
        assertEquals(1, calls.get(1));

        int[] at = new int[2];
        name.getLocationOnScreen(at);
        List<View> hits = new ArrayList<>();
        // A null callback serves here because only findViewsAt is called.
        RecyclerGestureListener finder = new RecyclerGestureListener(main, list, null);
        finder.findViewsAt(list, at[0] + 1, at[1] + 1, hits);
        // Hits come deepest first: the TextView, then its row. The RecyclerView passed as root is
        // not itself added.
        assertEquals(2, hits.size());
        assertSame(name, hits.get(0));
        assertSame(row, hits.get(1));

        View icon = row.findViewById(R.id.icon);
        icon.getLocationOnScreen(at);
        // The point sits on the icon's bottom edge, y = top + height, which still counts as a hit
        // while the icon is visible.
        float edgeX = at[0] + icon.getWidth() / 2f;
        float edgeY = at[1] + icon.getHeight();
        hits.clear();
        finder.findViewsAt(row, edgeX, edgeY, hits);
        assertTrue(hits.contains(icon));
        // Only the visibility changes, not the bounds, so the miss below shows findViewsAt skips
        // views set INVISIBLE.
        icon.setVisibility(View.INVISIBLE);
        hits.clear();
        finder.findViewsAt(row, edgeX, edgeY, hits);
        assertFalse(hits.contains(icon));
    }

    /** Starts the activity that the manifest names as the launcher, as the host does. */
    private static Splash launchSplash() {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent is resolved from the manifest's launcher entry, so the assert below
        // also checks that the manifest names Splash.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(Splash.class, launch).setup().get();
    }

    private static MainActivity launchMain(String... ssids) {
        List<ScanResult> results = new ArrayList<>();
        for (String ssid : ssids) {
            ScanResult result = new ScanResult();
            result.SSID = ssid;
            results.add(result);
        }
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.WIFI_SERVICE);
        // This must happen before the splash launch, since MainActivity reads the results only
        // once, in its onCreate.
        shadowOf(wifi).setScanResults(results);

        Splash splash = launchSplash();
        // Three seconds covers the splash delay, so next is the intent the splash started.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private static TextView name(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.name);
    }

    private static void tap(MainActivity main, View view, boolean longPress) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Presses the view's centre in screen coordinates, the frame the activity's
        // dispatchTouchEvent takes.
        touch(main, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, longPress);
    }

    /** Sends a press and a release at screen coordinates through the activity, as a device does. */
    private static void touch(MainActivity main, float x, float y, boolean longPress) {
        // Both events share this down time, as one gesture's events do. The up event's own time is
        // read again after any idling.
        long down = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        main.dispatchTouchEvent(event);
        if (longPress) {
            // Idling past the long-press timeout lets any long-press detection posted on the main
            // looper fire before the release.
            shadowOf(getMainLooper()).idleFor(
                    Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        }
        event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        main.dispatchTouchEvent(event);
        // Runs anything the release posted to the main looper before the caller checks toasts or
        // callbacks.
        shadowOf(getMainLooper()).idle();
    }
}
