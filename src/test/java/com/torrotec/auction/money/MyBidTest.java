/*
 * Checks the my-bids screen's three lists, active, won and lost, against the stub Backend for
 * users logged in through MoneyTest's helpers. Rows are read back as joined view texts through
 * rows() and matched by substring with hasRow, once waitForRows has seen each list hold more than
 * one item. Tests that shrink the server's page size restore the value that setPageSize returned,
 * in a finally block. The tests cover the seeded lists, recreation, paging, live prices over the
 * socket, a win push opening the won tab, recovery from a failed page, and a destroyed screen that
 * must neither crash nor update on late replies.
 */
package com.torrotec.auction.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.torrotec.auction.R;
import com.torrotec.auction.stub.Backend;
import com.torrotec.auction.ui.mybid.MyBidActivity;
import com.torrotec.auction.ui.userinfo.UserInfoActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J24: my bids, active / won / lost, for the logged-in user. */
public class MyBidTest extends MoneyTest {
    /**
     * True when at least one row contains every given part, in any order within that row.
     */
    private static boolean hasRow(List<String> rows, String... parts) {
        return rows.stream().anyMatch(r -> java.util.Arrays.stream(parts).allMatch(r::contains));
    }

    /**
     * Waits until each named list's adapter reports more than one item. The resource entry name
     * labels the wait if it times out.
     */
    private static void waitForRows(MyBidActivity a, int... ids) {
        for (int id : ids) {
            RecyclerView rv = a.findViewById(id);
            waitFor("rows of " + a.getResources().getResourceEntryName(id), () -> rv.getAdapter().getItemCount() > 1);
        }
    }

    @Test
    public void myBidsFromUserPageShowActiveWonAndLost() {
        login(1, "+85512345678");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.to_mybid).performClick();
        MyBidActivity a = next(info, MyBidActivity.class);
        waitForRows(a, R.id.rvActivingProduct, R.id.rvWonProduct, R.id.rvLostProduct);
        List<String> active = rows(a.findViewById(R.id.rvActivingProduct));
        String yourBid = a.getString(R.string.your_bid_price);
        // Either of two bid amounts passes the check, and the same row must also contain m:.
        assertTrue(active.toString(), hasRow(active, yourBid + "210.0", "m:") || hasRow(active, yourBid + "70.0", "m:"));
        List<String> won = rows(a.findViewById(R.id.rvWonProduct));
        // Won rows pair a product with its price and its invoice state: paid for one product,
        // unpaid for the other.
        assertTrue(won.toString(), hasRow(won, "សាឡុង", "$120.0", a.getString(R.string.invoice_paid)));
        assertTrue(won.toString(), hasRow(won, "ឆ្នាំងដាំបាយ", "$16.0", a.getString(R.string.invoice_unpaid)));
        List<String> lost = rows(a.findViewById(R.id.rvLostProduct));
        // The lost row must show both the user's last price, 3100.0, and the winning price,
        // 3200.0.
        assertTrue(lost.toString(), hasRow(lost, "ឡានសេដាន់មួយទឹក", a.getString(R.string.last_price) + "$3100.0", a.getString(R.string.won_price) + "$3200.0"));
    }

    @Test
    public void recreatedScreenStillShowsTheUsersBids() {
        login(2, "+85598765432");
        ActivityController<MyBidActivity> c = Robolectric.buildActivity(MyBidActivity.class).setup();
        waitForRows(c.get(), R.id.rvWonProduct);
        // recreate() destroys and rebuilds the activity, so the lists must load again. c.get()
        // afterwards returns the new instance.
        c.recreate();
        MyBidActivity a = c.get();
        waitForRows(a, R.id.rvWonProduct);
        List<String> won = rows(a.findViewById(R.id.rvWonProduct));
        assertTrue(won.toString(), hasRow(won, "ម៉ាស៊ីនក្រឡុក", a.getString(R.string.invoice_expired)));
        assertTrue(won.toString(), hasRow(won, "ឡានសេដាន់មួយទឹក", a.getString(R.string.invoice_unpaid)));
    }

    @Test
    public void emptyTextsThenRefreshPagesAndLivePrice() {
        // A newly signed-up user has no bids, so all three empty texts must become visible.
        int user = newUser();
        login(user, "+85560000000");
        MyBidActivity a = Robolectric.buildActivity(MyBidActivity.class).setup().get();
        for (int empty : new int[]{R.id.tvNoDataActive, R.id.tvNoDataWon, R.id.tvNodataLost}) {
            waitFor("empty text", () -> a.findViewById(empty).getVisibility() == View.VISIBLE);
        }
        // Bids the minimum on four running auctions. With the page size set to 2, those four
        // active bids need two pages.
        int[] auctions = runningAuctions(4);
        bid(user, auctions);
        // setPageSize returns the previous size, which finally restores even if an assertion
        // fails.
        int pageSize = Backend.server().setPageSize(2);
        try {
            RecyclerView rv = a.findViewById(R.id.rvActivingProduct);
            pullToRefresh(a.findViewById(R.id.activingSwipeRefreshLayout));
            // The count reaching exactly 4 means both pages of two have been appended.
            waitFor("two pages of active bids", () -> items(rv).getItemCount() == 4);
            idleFor(500);
            List<String> rows = rows(rv);
            // split takes a regex, so the pipe is escaped. The first field of each row must differ
            // across all 4 rows, so the second page repeated none of the first.
            assertEquals(rows.toString(), 4, new HashSet<>(rows.stream().map(r -> r.split(" \\| ")[0]).collect(java.util.stream.Collectors.toList())).size());
            assertEquals(View.GONE, a.findViewById(R.id.tvNoDataActive).getVisibility());
            assertTrue(!((SwipeRefreshLayout) a.findViewById(R.id.activingSwipeRefreshLayout)).isRefreshing());
        } finally {
            Backend.server().setPageSize(pageSize);
        }
        // The first row's text before a new bid on the first auction. Field 1 is expected to
        // change and field 2 to stay the same.
        String before = rows(a.findViewById(R.id.rvActivingProduct)).get(0);
        bid(user, auctions[0]);
        // The wait ends once field 1 of the first row differs from its value before this bid,
        // pushed live without a refresh.
        waitFor("the live price", () -> !rows(a.findViewById(R.id.rvActivingProduct)).get(0).split(" \\| ")[1].equals(before.split(" \\| ")[1]));
        String after = rows(a.findViewById(R.id.rvActivingProduct)).get(0);
        assertTrue(before + " / " + after, after.split(" \\| ")[2].equals(before.split(" \\| ")[2]));
    }

    @Test
    public void winPushOpensTheWonTab() throws Exception {
        login(1, "+85512345678");
        // A win push for auction 10 yields an intent for MyBidActivity. Started with it, the pager
        // must open on item 1, the won tab.
        Intent intent = openPush(new JSONObject().put("type", "win").put("auctionId", 10));
        assertEquals(MyBidActivity.class.getName(), intent.getComponent().getClassName());
        MyBidActivity a = Robolectric.buildActivity(MyBidActivity.class, intent).setup().get();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.myBidScreenViewPager)).getCurrentItem());
        waitForRows(a, R.id.rvWonProduct);
    }

    @Test
    public void wonAndLostListsAppendLaterPages() {
        login(1, "+85512345678");
        // One item per page forces the won and lost lists to fetch later pages. idleFor gives
        // those loads time before both expected products are looked for.
        int pageSize = Backend.server().setPageSize(1);
        try {
            MyBidActivity a = Robolectric.buildActivity(MyBidActivity.class).setup().get();
            waitForRows(a, R.id.rvWonProduct, R.id.rvLostProduct);
            idleFor(1000);
            List<String> won = rows(a.findViewById(R.id.rvWonProduct)), lost = rows(a.findViewById(R.id.rvLostProduct));
            assertTrue(won.toString(), hasRow(won, "សាឡុង") && hasRow(won, "ឆ្នាំងដាំបាយ"));
            assertTrue(lost.toString(), hasRow(lost, "ឡានសេដាន់មួយទឹក") && hasRow(lost, "ម៉ាស៊ីនក្រឡុក"));
        } finally {
            Backend.server().setPageSize(pageSize);
        }
    }

    @Test
    public void failedPageRefreshesAgainAndLeavingStopsTheScreen() {
        login(1, "+85512345678");
        ActivityController<MyBidActivity> c = Robolectric.buildActivity(MyBidActivity.class).setup();
        MyBidActivity a = c.get();
        waitForRows(a, R.id.rvActivingProduct, R.id.rvWonProduct, R.id.rvLostProduct);
        idleFor(1000);
        // Each list is paired with its refresh layout. paths holds the matching server path
        // segment for that list's page 1, in the same order.
        int[][] tabs = {{R.id.rvActivingProduct, R.id.activingSwipeRefreshLayout}, {R.id.rvWonProduct, R.id.wonSwipeRefreshLayout}, {R.id.rvLostProduct, R.id.lostSwipeRefreshLayout}};
        String[] paths = {"active", "win", "lose"};
        for (int i = 0; i < tabs.length; i++) {
            RecyclerView.Adapter<?> list = items(a.findViewById(tabs[i][0]));
            SwipeRefreshLayout layout = a.findViewById(tabs[i][1]);
            int rows = list.getItemCount();
            int[] known = {rows}; // the rows as the list's inserts report them; -1 once one is out of place
            // Each insert must start exactly where the known count ends: with 5 rows, inserting 3
            // at 5 gives 8, while inserting at 0 gives -1. A -1 sticks until onChanged resets
            // known to the item count.
            list.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override public void onChanged() { known[0] = list.getItemCount(); }
                @Override public void onItemRangeInserted(int start, int count) { known[0] = start == known[0] ? start + count : -1; }
            });
            // Makes the next request for this list's page 1 fail. The first pull must still end
            // its refresh, and the second pull reloads normally.
            Backend.server().failNext("/api/v1/users/" + paths[i] + "/1");
            pullToRefresh(layout);
            waitFor("the failed page to end the refresh", () -> !layout.isRefreshing());
            pullToRefresh(layout);
            waitFor("the refreshed rows", () -> !layout.isRefreshing());
            idleFor(500);
            // After the failed refresh and the good one, the list holds as many rows as before,
            // and the reported inserts add up to that same count.
            assertEquals(rows, list.getItemCount());
            assertEquals(rows, known[0]);
        }
        // The countdown view of the first active row, kept to be read again after the screen is
        // destroyed.
        TextView countdown = ((RecyclerView) a.findViewById(R.id.rvActivingProduct)).getChildAt(0).findViewById(R.id.tv4);
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        List<Throwable> crashes = new ArrayList<>(); // a reply's crash on the main thread lands here
        // Replaces the main thread's handler so that a crash from a late reply is collected
        // instead of escaping. finally puts the old handler back.
        main.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            pullToRefresh(a.findViewById(R.id.activingSwipeRefreshLayout));
            pullToRefresh(a.findViewById(R.id.wonSwipeRefreshLayout));
            // Two refreshes are left in flight when the screen is torn down. The replies plus
            // three seconds of main-looper time must cause no crash and leave the countdown text
            // unchanged.
            c.pause().stop().destroy();
            String shown = countdown.getText().toString();
            idleFor(1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertTrue(crashes.toString(), crashes.isEmpty());
            assertEquals(shown, countdown.getText().toString());
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
    }
}
