/*
 * Tests the main screen's All, Ending soon and Winner tabs against the server's auction and winner
 * data. The All tab lists category groups, each with its own nested list. Ending soon lists
 * auctions with countdown texts advanced by the main looper's clock. Winner pages through results
 * and searches. The last test fails each tab's first request and checks that a pull to refresh
 * recovers it.
 */
package com.torrotec.auction.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.torrotec.auction.AppTest;
import com.torrotec.auction.R;
import com.torrotec.auction.entity.response.Auction;
import com.torrotec.auction.stub.Backend;
import com.torrotec.auction.ui.category.categoryListItem.CategoryListItemActivity;
import com.torrotec.auction.ui.main.MainActivity;
import com.torrotec.auction.ui.main.adapter.AuctionListAdapter;
import com.torrotec.auction.ui.productdetail.ProductDetailActivity;
import java.time.Duration;
import java.util.List;
import org.junit.Test;

/** J3 to J5: the main screen's three tabs against the stand-in's auctions and winners. */
public class MainTabsTest extends AppTest {
    /**
     * Scrolls to the position and idles the main looper so the holder is bound before it is looked
     * up. A position with no bound holder gives a NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** J3: one group a category over both pages, laid out by its size; "more" and a tap open their screens; refresh replaces, stopping the countdowns it gave up. */
    @Test
    public void allTabGroupsPagesRefreshesAndOpensScreens() {
        MainActivity main = start(MainActivity.class, null);
        RecyclerView all = main.findViewById(R.id.rvAllAuction);
        // The first five groups are examined; among them exactly one must use a grid and exactly
        // one must show more.
        scrollUntilRows(all, 5);
        int grid = 0, more = 0;
        for (int i = 0; i < 5; i++) {
            View group = row(all, i);
            RecyclerView items = group.findViewById(R.id.rvItem);
            boolean moreShown = group.findViewById(R.id.tvMore).getVisibility() == View.VISIBLE;
            if (items.getLayoutManager() instanceof GridLayoutManager) grid++;
            if (moreShown) {
                more++;
                group.findViewById(R.id.tvMore).performClick();
                Intent intent = shadowOf(main).getNextStartedActivity();
                assertEquals(CategoryListItemActivity.class.getName(), intent.getComponent().getClassName());
                // The more link passes the child category id as the string 12.
                assertEquals("12", intent.getStringExtra("childCateId"));
            }
            // A group uses a GridLayoutManager exactly when its nested list has two items. Two
            // items means a grid; one or three means no grid.
            assertEquals(items.getAdapter().getItemCount() == 2, items.getLayoutManager() instanceof GridLayoutManager);
        }
        assertEquals(1, grid);
        assertEquals(1, more);

        View group = row(all, 0);
        RecyclerView items = group.findViewById(R.id.rvItem);
        // Tapping the first item of the first group must open detail with a positive AUCTION_ID.
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getIntExtra("AUCTION_ID", 0) > 0);
        // The countdown view of a row that the refresh replaces, kept to check afterwards that it
        // no longer changes.
        TextView oldRemain = items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvProductRemain);

        SwipeRefreshLayout refresh = main.findViewById(R.id.allAuctionSwipeRefreshLayout);
        pullToRefresh(refresh);
        waitFor("the refresh", () -> !refresh.isRefreshing());
        scrollUntilRows(all, 5);
        // After the refresh, two more seconds of looper time must leave the old row's text
        // unchanged, so its countdown has stopped.
        String shown = oldRemain.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(shown, oldRemain.getText().toString());
        // The progress bar is found from the root view and must be GONE once the refresh is done.
        assertEquals(View.GONE, main.findViewById(R.id.allAuctionSwipeRefreshLayout).getRootView().findViewById(R.id.myProgressBar).getVisibility());
    }

    /** J4: running auctions by ending time over both pages, with countdowns that reach "Auction End!". */
    @Test
    public void endingSoonTabOrdersByEndingTimeWithCountdowns() {
        MainActivity main = start(MainActivity.class, null);
        RecyclerView list = main.findViewById(R.id.rvEndingSoon);
        scrollUntilRows(list, 8);
        List<Auction> auctions = ((AuctionListAdapter) items(list)).getAuctionList();
        for (int i = 1; i < auctions.size(); i++) {
            // Each end date is parsed as a long and must not decrease down the list.
            assertTrue(Long.parseLong(auctions.get(i - 1).getEndDate()) <= Long.parseLong(auctions.get(i).getEndDate()));
        }
        TextView remain = row(list, 0).findViewById(R.id.tvProductRemain);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two seconds, the first row shows optional hours, then minutes and seconds, as in
        // 01h:05m:09s or 05m:09s. The text itself is the failure message.
        assertTrue(remain.getText().toString(), remain.getText().toString().matches("(\\d\\dh:)?\\d\\dm:\\d\\ds"));
        // Two hours later the countdown must show the end text, so the first auction has to end
        // within two hours.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        assertEquals("Auction End!", remain.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tvEndingSoonNoData).getVisibility());
    }

    /** J5: winners from page 1 on, search (typed on before the first is sent) with "not found", and refresh back to all. */
    @Test
    public void winnerTabPagesSearchesAndRefreshes() {
        MainActivity main = start(MainActivity.class, null);
        RecyclerView list = main.findViewById(R.id.rvWinnerList);
        // The winners shown first must total four rows.
        waitFor("the winners", () -> items(list).getItemCount() == 4);

        android.support.v7.widget.SearchView search = main.findViewById(R.id.tvSearch);
        // So is typed and then Sofa before the looper advances, and only Sofa's single winner may
        // show. The second idle and recheck confirm that no later reply changes the count.
        search.setQuery("So", false);
        search.setQuery("Sofa", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        waitFor("the sofa's winner", () -> items(list).getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        idleFor(1000);
        assertEquals(1, items(list).getItemCount());

        // A query with no winners empties the list and shows the not-found text.
        search.setQuery("zzz", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        waitFor("not found", () -> main.findViewById(R.id.tvNotFound).getVisibility() == View.VISIBLE);
        assertEquals(0, items(list).getItemCount());

        SwipeRefreshLayout refresh = main.findViewById(R.id.winnerListSwipeRefreshLayout);
        // The refresh must bring back all four winners, even though zzz is still in the search
        // box.
        pullToRefresh(refresh);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor("all winners again", () -> items(list).getItemCount() == 4);
    }

    /** J3 to J5: a first page that fails leaves each tab's paging open, so pulling it to refresh loads it. */
    @Test
    public void aFailedFirstPageLoadsOnPullToRefresh() {
        // Fails the first request to each tab's endpoint before the screen starts.
        for (String path : new String[] {"/api/v1/auctions/home", "/api/v1/auctions", "/api/v1/auctions/winners"}) Backend.server().failNext(path);
        MainActivity main = start(MainActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        idleFor(1000);
        // Each pair is a tab's list id and its refresh layout id.
        int[][] tabs = {{R.id.rvAllAuction, R.id.allAuctionSwipeRefreshLayout}, {R.id.rvEndingSoon, R.id.endingSwipeRefreshLayout}, {R.id.rvWinnerList, R.id.winnerListSwipeRefreshLayout}};
        for (int[] tab : tabs) {
            RecyclerView list = main.findViewById(tab[0]);
            pullToRefresh(main.findViewById(tab[1]));
            // Each tab must show rows after its own pull, so a failed first page must not stop
            // that tab from loading again.
            waitFor("rows after the refresh", () -> items(list).getItemCount() > 0);
        }
    }
}
