/*
 * Checks the bidders screen against the test server's own data for the same auction. The first
 * test opens the screen from auction 1's detail menu and compares its rows with the server's bid
 * list read backwards. The second uses an auction with no bids, where the menu shows a toast and
 * opens nothing. The third points NetworkInstant's static BASE_URL at a closed port and swaps the
 * main thread's uncaught-exception handler. Its finally block restores both, so later tests see
 * the real server and the usual handler.
 */
package com.torrotec.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import com.torrotec.auction.ui.biddersactivity.BiddersActivity;
import com.torrotec.auction.ui.productdetail.ProductDetailActivity;
import com.torrotec.auction.util.network.NetworkInstant;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J19 the bidders of an auction, from the product detail's bidders menu. */
@Config(qualifiers = "h2000dp")
public class BiddersTest extends AppTest {
    @Test
    public void theBiddersMenuListsTheBidsNewestFirst() throws Exception {
        // Screens.detail returns only once the auction's name shows and the socket is up, so the
        // menu click acts on a loaded screen.
        ProductDetailActivity pd = Screens.detail(1);
        shadowOf(pd).clickMenuItem(R.id.menu_bidders);
        RecyclerView list = next(pd, BiddersActivity.class).findViewById(R.id.rvBiddersList);
        // Rows arrive only after the network answer, so the comparison waits for at least one
        // laid-out child.
        waitFor("the bidders", () -> list.getChildCount() > 0);
        JSONArray bids = Screens.server("/api/v1/auctions/1/bidders").getJSONArray("data"); // oldest first
        List<String> newestFirst = new ArrayList<>();
        // Walking from the last index down to 0 gives newest first, and each row is built as name
        // + " $ " + getDouble, so a bid of 75 by A becomes "A $ 75.0".
        for (int i = bids.length() - 1; i >= 0; i--) newestFirst.add(bids.getJSONObject(i).getJSONObject("user").getString("firstName") + " $ " + bids.getJSONObject(i).getDouble("bidPrice"));
        List<String> names = Screens.rows(list, R.id.tvBidderName), prices = Screens.rows(list, R.id.tvBidderPrice), shown = new ArrayList<>();
        // Names and prices are paired by index; this lines up only while every row holds both
        // views, because Screens.rows drops rows that lack the id.
        for (int i = 0; i < names.size(); i++) shown.add(names.get(i) + " " + prices.get(i));
        // Only laid-out children are compared, so the tall h2000dp screen from the class config
        // keeps every bid in view.
        assertEquals(newestFirst, shown);
    }

    @Test
    public void anAuctionWithoutBidsSaysSo() {
        ProductDetailActivity pd = Screens.detail(12); // its prices are above every user's credit
        shadowOf(pd).clickMenuItem(R.id.menu_bidders);
        // The menu handler shows the no-bidder toast instead of opening the list, and nothing is
        // started.
        assertEquals(pd.getString(R.string.no_bidder_yet), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pd).getNextStartedActivity());
    }

    @Test
    public void aFailedLoadLeavesTheScreenOpenAndEmpty() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        // Reflection reaches the private static field so the screen's request goes to a loopback
        // port instead.
        Field base = NetworkInstant.class.getDeclaredField("BASE_URL");
        base.setAccessible(true);
        Object url = base.get(null);
        base.set(null, "http://127.0.0.1:1"); // nothing listens there
        // Exceptions that reach the main thread's handler while the screen loads are collected
        // here, so the assertion below can report them.
        main.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            // Built directly with AUCTION_ID rather than through the detail, so only the bidders
            // request is made.
            BiddersActivity bidders = Robolectric.buildActivity(BiddersActivity.class, new Intent().putExtra("AUCTION_ID", 1)).setup().get();
            // Gives the refused connection time to fail and its callbacks time to run on the main
            // looper.
            idleFor(1000);
            assertTrue(crashes.toString(), crashes.isEmpty());
            assertEquals(0, ((RecyclerView) bidders.findViewById(R.id.rvBiddersList)).getChildCount());
        } finally {
            // Restored in finally so a failed assertion does not leave the wrong URL or handler
            // for later tests.
            main.setUncaughtExceptionHandler(before);
            base.set(null, url);
        }
    }
}
