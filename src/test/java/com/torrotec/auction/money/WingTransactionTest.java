/*
 * Checks WingTransactionActivity's list against the Wing transactions held by the test server from
 * Backend.server(). Row counts are compared with the server's count for the user. Also covered:
 * paging with a page size of 2, pull-to-refresh, and the empty text for a user with no
 * transactions.
 */
package com.torrotec.auction.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.torrotec.auction.R;
import com.torrotec.auction.stub.Backend;
import com.torrotec.auction.ui.userinfo.UserInfoActivity;
import com.torrotec.auction.ui.wingtransaction.WingTransactionActivity;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.robolectric.Robolectric;

/** J27: the user's Wing transactions. */
public class WingTransactionTest extends MoneyTest {
    private static long serverCount(int userId) {
        // Compares a boxed Integer with each map value, so only entries whose userId is stored as
        // an Integer equal to the id are counted.
        return Backend.server().wingTransactions().stream().filter(t -> Integer.valueOf(userId).equals(t.get("userId"))).count();
    }

    private static List<String> codes(List<String> rows) {
        // Splits each row's text on " | " and takes the fourth field as the code; a row with fewer
        // than four fields throws.
        return rows.stream().map(r -> r.split(" \\| ")[3]).collect(Collectors.toList());
    }

    @Test
    public void transactionsFromUserPageShowDollarsAndRiel() {
        login(1, "+85512345678");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.to_wing_transaction).performClick();
        WingTransactionActivity a = next(info, WingTransactionActivity.class);
        RecyclerView rv = a.findViewById(R.id.rvWingTransaction);
        // Scrolls until as many rows as user 1 has on the server are bound, so rows past the first
        // screen are included.
        scrollUntilRows(rv, (int) serverCount(1));
        List<String> rows = rows(rv);
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.contains(": $100.00") && r.contains("W1001") && r.contains("success")));
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.contains(": 40000.00\u17db") && r.contains("W1002")));
    }

    @Test
    public void pagesAndRefreshShowEachTransactionOnce() {
        // Returns the previous size, restored in finally so other tests keep it; a size of 2
        // forces several page loads.
        int pageSize = Backend.server().setPageSize(2);
        try {
            WingTransactionActivity a = Robolectric.buildActivity(WingTransactionActivity.class, new Intent().putExtra("USER_ID", 1)).setup().get();
            RecyclerView rv = a.findViewById(R.id.rvWingTransaction);
            waitFor("all pages", () -> items(rv).getItemCount() >= serverCount(1));
            // Extra idle time after the count is reached lets any repeated page load show up as
            // duplicates.
            idleFor(500);
            List<String> codes = codes(rows(rv));
            assertEquals(codes.toString(), serverCount(1), codes.size());
            // A set smaller than the list would mean some code appears twice.
            assertEquals(codes.toString(), codes.size(), new HashSet<>(codes).size());
            pullToRefresh(a.findViewById(R.id.wingTransactionSwipeRefreshLayout));
            idleFor(1000);
            // Refreshing must give the same codes in the same order, with no page appended again.
            assertEquals(codes, codes(rows(rv)));
        } finally {
            Backend.server().setPageSize(pageSize);
        }
    }

    @Test
    public void userWithoutTransactionsSeesTheEmptyText() {
        // A fresh user has no transactions, so the adapter must stay empty while the empty text
        // shows.
        WingTransactionActivity a = Robolectric.buildActivity(WingTransactionActivity.class, new Intent().putExtra("USER_ID", newUser())).setup().get();
        waitFor("the empty text", () -> a.findViewById(R.id.tvNoDataWingTransaction).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rvWingTransaction)).getAdapter().getItemCount());
    }
}
