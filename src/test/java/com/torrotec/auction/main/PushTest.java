/*
 * Drives the app's push handling under Robolectric. Calling notificationReceived on the
 * application's inner handler raises the shared BadgeCountNotificationHelper count. openPush,
 * inherited from AppTest, turns a payload into the Intent of the screen that the payload's type
 * picks. The first test runs receive, open and start as one flow on one badge helper, so the count
 * goes to 2 and then drops by one per opened push. The second feeds new intents to a running
 * MainActivity. The third checks that the stored count stops at zero.
 */
package com.torrotec.auction.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.onesignal.OSNotification;
import com.torrotec.auction.AppTest;
import com.torrotec.auction.R;
import com.torrotec.auction.app.DenhTlaiApp;
import com.torrotec.auction.data.BadgeCountNotificationHelper;
import com.torrotec.auction.ui.main.MainActivity;
import com.torrotec.auction.ui.mybid.MyBidActivity;
import com.torrotec.auction.ui.productdetail.ProductDetailActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J9: received notifications raise the badge; opened ones start the screen their type names. */
public class PushTest extends AppTest {
    /**
     * Cast to the app's own Application class so the tests can reach its badge preference and
     * build its inner notification handler with app.new.
     */
    private final DenhTlaiApp app = (DenhTlaiApp) RuntimeEnvironment.getApplication();

    /**
     * Builds a push payload of the given type for auction 5, with a title and a message, and
     * returns the Intent that openPush makes from it. The bid case later reads the 5 back as
     * AUCTION_ID, and the msg case reads back Hello.
     */
    private Intent open(String type) throws Exception {
        return openPush(new JSONObject()
                .put("type", type).put("auctionId", 5).put("title", "News").put("message", "Hello"));
    }

    @Test
    public void receivedRaisesTheBellBadgeAndOpenedStartsItsScreen() throws Exception {
        // MainActivity is started first so that its options menu exists. The bell icon checked
        // below belongs to this instance.
        MainActivity main = start(MainActivity.class, null);
        BadgeCountNotificationHelper badge = app.badgeCountPreference;
        // Each call builds a new inner handler, but the count lives in the shared badge helper, so
        // two receipts give 2.
        app.new DenhtlaiNotificationResieveHandler().notificationReceived(new OSNotification());
        app.new DenhtlaiNotificationResieveHandler().notificationReceived(new OSNotification());
        assertEquals(2, badge.getBadgeCount());
        // The assertion requires the layer with id ic_group_count in the bell's LayerDrawable to
        // be a BadgeIconDrawable after the receipts.
        android.graphics.drawable.LayerDrawable bell = (android.graphics.drawable.LayerDrawable)
                shadowOf(main).getOptionsMenu().findItem(R.id.menu_home_notification).getIcon();
        assertTrue(bell.findDrawableByLayerId(R.id.ic_group_count) instanceof com.torrotec.auction.util.ui.BadgeIconDrawable);

        // A bid push targets the product screen with the payload's auctionId, 5, and opening it
        // lowers the count from 2 to 1.
        Intent bid = open("bid");
        assertEquals(ProductDetailActivity.class.getName(), bid.getComponent().getClassName());
        assertEquals(5, bid.getIntExtra("AUCTION_ID", 0));
        assertEquals(1, badge.getBadgeCount());

        // A win push targets MyBidActivity flagged FROM_NOTIFICATION, and opening it lowers the
        // count from 1 to 0.
        Intent win = open("win");
        assertEquals(MyBidActivity.class.getName(), win.getComponent().getClassName());
        assertTrue(win.getBooleanExtra("FROM_NOTIFICATION", false));
        assertEquals(0, badge.getBadgeCount());

        Intent msg = open("msg");
        assertEquals(MainActivity.class.getName(), msg.getComponent().getClassName());
        // The msg intent is actually started, so MainActivity reads its extras and the latest
        // dialog must show the payload's message in tvMessage.
        MainActivity fromMessage = start(MainActivity.class, msg);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Hello", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());
    }

    /** J9: a main screen brought forward shows a message only when a notification brings it. */
    @Test
    public void broughtForwardWithoutANotificationItShowsNoMessage() {
        // setup() runs the full create, start and resume cycle, so newIntent below takes the path
        // for a screen that is already running.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            // A plain intent without extras. Either no dialog exists yet or the latest one is not
            // showing.
            main.newIntent(new Intent(app, MainActivity.class));
            assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
            // The same target with FROM_NOTIFICATION, TITLE and MSG. The dialog's tvMessage must
            // then show the MSG text.
            main.newIntent(new Intent(app, MainActivity.class).putExtra("FROM_NOTIFICATION", true).putExtra("TITLE", "News").putExtra("MSG", "Hello"));
            assertEquals("Hello", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());
        } finally {
            // Teardown sits in finally so that a failed assertion still destroys the activity.
            main.pause().stop().destroy();
        }
    }

    @Test
    public void withNoScreenListeningOnlyTheStoredCountGoesUpAndNeverBelowZero() {
        BadgeCountNotificationHelper badge = app.badgeCountPreference;
        // countDown on a count of 0 leaves it at 0. One receipt with no MainActivity started then
        // brings it to 1.
        badge.countDown();
        assertEquals(0, badge.getBadgeCount());
        app.new DenhtlaiNotificationResieveHandler().notificationReceived(new OSNotification());
        assertEquals(1, badge.getBadgeCount());
    }
}
