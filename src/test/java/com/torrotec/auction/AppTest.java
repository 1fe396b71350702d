package com.torrotec.auction;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Base of the app's tests: runs on the main looper while the stand-in server answers on other threads. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts a screen as the system would (created, started, resumed and shown). */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        return controller.setup().get();
    }

    /** Destroys the test's screens, newest first, as leaving the app would. */
    @After
    public void destroyScreens() {
        for (int i = started.size() - 1; i >= 0; i--) {
            try { started.get(i).pause().stop().destroy(); } catch (RuntimeException alreadyGone) { }
        }
        started.clear();
    }

    /** Stores a logged-in session for a seeded user, as a login does. */
    protected static void login(int userId, String phone) {
        com.torrotec.auction.data.AppPreferenceHelper prefs = new com.torrotec.auction.data.AppPreferenceHelper(RuntimeEnvironment.getApplication());
        prefs.setUserId(String.valueOf(userId));
        prefs.setPhoneNumber(phone);
        prefs.setUid("uid-" + phone.replaceAll("\\D", ""));
        prefs.setUserLogin(true);
    }

    /** Opens a push with this payload as OneSignal hands it to the app, and returns the screen it starts. */
    protected static Intent openPush(org.json.JSONObject data) {
        com.torrotec.auction.app.DenhTlaiApp app = (com.torrotec.auction.app.DenhTlaiApp) RuntimeEnvironment.getApplication();
        com.onesignal.OSNotificationOpenResult result = new com.onesignal.OSNotificationOpenResult();
        result.notification = new com.onesignal.OSNotification();
        result.notification.payload = new com.onesignal.OSNotificationPayload();
        result.notification.payload.additionalData = data;
        app.new DenhTlaiNotificationOpenedHandler().notificationOpened(result);
        return shadowOf(app).getNextStartedActivity();
    }

    /** The list's own adapter, under the loading row that paging wraps around it. */
    protected static android.support.v7.widget.RecyclerView.Adapter<?> items(android.support.v7.widget.RecyclerView list) {
        android.support.v7.widget.RecyclerView.Adapter<?> adapter = list.getAdapter();
        return adapter.getClass().getName().equals("com.paginate.recycler.WrapperAdapter")
                ? (android.support.v7.widget.RecyclerView.Adapter<?>) field(adapter, "wrappedAdapter") : adapter;
    }

    /** Scrolls the list down, as a user reading it does, until its own adapter holds the given number of rows. */
    protected static void scrollUntilRows(android.support.v7.widget.RecyclerView list, int rows) {
        waitFor(rows + " rows", () -> {
            list.scrollBy(0, 10_000);
            return items(list).getItemCount() == rows;
        });
    }

    /** Pulls to refresh, as the user's swipe does. */
    protected static void pullToRefresh(android.support.v4.widget.SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) field(layout, "mListener")).onRefresh();
    }

    /**
     * Waits until the app's socket (SocketManager's, made at app start) is connected and not
     * switching from polling to its websocket: a packet sent during the switch can be lost. A
     * client whose switch has not come within 3 s stays on polling, which delivers.
     */
    protected static void awaitSocket() {
        io.socket.client.Socket socket = (io.socket.client.Socket) field(com.torrotec.auction.api.socket.SocketManager.INSTANCE, "socket");
        long since = System.currentTimeMillis();
        // A first connection that fails is tried again after a back-off of up to 5 s, so this may take longer than a screen.
        waitFor("the app's socket", 30_000, () -> {
            if (!socket.connected()) return false;
            Object engine = field(socket.io(), "engine");
            boolean websocket = "websocket".equals(((io.socket.engineio.client.Transport) field(engine, "transport")).name);
            return !(Boolean) field(engine, "upgrading") && (websocket || System.currentTimeMillis() - since > 3000);
        });
    }

    private static Object field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name + " in " + owner.getClass());
    }

    /** Runs the main looper for a while, so that answers which should not come have had their chance. */
    protected static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** The texts a view and its children show (empty ones left out), joined by the separator. */
    protected static String shownTexts(android.view.View view, String separator) {
        if (view instanceof android.widget.TextView) return view.isShown() ? ((android.widget.TextView) view).getText().toString() : "";
        StringBuilder out = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String text = shownTexts(((android.view.ViewGroup) view).getChildAt(i), separator);
                if (!text.isEmpty()) out.append(out.length() > 0 ? separator : "").append(text);
            }
        }
        return out.toString();
    }

    /** Runs the main looper, its clock going on as the real one does, until the condition holds (at most 10 s). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        waitFor(what, 10_000, condition);
    }

    protected static void waitFor(String what, long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Starts the activity that the given one asked to start, as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + type.getSimpleName() + " but got " + intent, intent != null && intent.getComponent().getClassName().equals(type.getName()));
        return start(type, intent);
    }
}
