/*
 * Exercises WinnerListActivity against the winners the server reports for the same search, read
 * through Screens.serverList. Each test compares the product names in the rows, in order, with
 * that server list. Duplicates or gaps after paging, searching or refreshing therefore show up as
 * unequal lists. The h2000dp qualifier gives a tall screen, so more rows are laid out at once.
 */
package com.torrotec.auction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import com.torrotec.auction.stub.Backend;
import com.torrotec.auction.ui.winnerList.WinnerListActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** J22 the winner list screen, started by its intent: winners page by page, search, pull to refresh. */
@Config(qualifiers = "h2000dp")
public class WinnerListScreenTest extends AppTest {
    @Test
    public void itListsEveryWinnerOnceAcrossPagesAndSearches() {
        // The expected list is fetched before shrinking the page size, from the server's own
        // answer for an empty search.
        List<String> all = winners("");
        // Page size 2 forces several page requests for the same list. The finally block sets it
        // back to 5 whatever the outcome.
        Backend.server().setPageSize(2);
        try {
            WinnerListActivity screen = Robolectric.buildActivity(WinnerListActivity.class).setup().get();
            RecyclerView list = screen.findViewById(R.id.rvWinnerList);
            // Waits for at least as many rows as winners, then idles further so any extra page
            // would have arrived before the exact comparison.
            waitFor("every winner", () -> Screens.rows(list, R.id.tvWinnerName).size() >= all.size());
            idleFor(1000);
            assertEquals(all, Screens.rows(list, R.id.tvWinnerName));
            SearchView search = (SearchView) ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search).getActionView();
            search.setQuery("Sofa", false);
            // Advancing the main looper one second lets work queued by the query run, and idleFor
            // then lets the reply be applied.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            idleFor(1000);
            assertEquals(winners("Sofa"), Screens.rows(list, R.id.tvWinnerName));
            search.setQuery("no such thing", false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            idleFor(1000);
            assertEquals(List.of(), Screens.rows(list, R.id.tvWinnerName));
            // An empty result must leave no rows and show the not-found text.
            assertEquals(View.VISIBLE, screen.findViewById(R.id.tvNotFound).getVisibility());
        } finally {
            Backend.server().setPageSize(5);
        }
    }

    @Test
    public void pullToRefreshShowsTheLoaderAndReplacesTheRows() {
        WinnerListActivity screen = Robolectric.buildActivity(WinnerListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvWinnerList);
        List<String> all = winners("");
        waitFor("the winners", () -> Screens.rows(list, R.id.tvWinnerName).size() >= all.size());
        idleFor(1000);
        // The refresh must show the progress bar at once. After the reply, the rows must equal the
        // full list again, not doubled, with the bar gone.
        pullToRefresh(screen.findViewById(R.id.winnerListSwipeRefreshLayout));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.myProgressBar).getVisibility());
        idleFor(1000);
        assertEquals(all, Screens.rows(list, R.id.tvWinnerName));
        assertEquals(View.GONE, screen.findViewById(R.id.myProgressBar).getVisibility());
    }

    @Test
    public void aFailedPageIsAskedAgainAndTextTypedWhileAPageIsDueListsOnlyItsWinners() {
        // The first page request fails, so a later pull to refresh must ask for it again and fill
        // the whole list.
        Backend.server().failNext("/api/v1/auctions/winners");
        WinnerListActivity screen = Robolectric.buildActivity(WinnerListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvWinnerList);
        SwipeRefreshLayout swipe = screen.findViewById(R.id.winnerListSwipeRefreshLayout);
        idleFor(1000);
        pullToRefresh(swipe);
        List<String> all = winners("");
        waitFor("the winners", () -> Screens.rows(list, R.id.tvWinnerName).size() >= all.size());
        idleFor(1000);
        // A refresh is started and a query typed right after it. The rows must end up as only the
        // query's winners, not the refreshed full list.
        pullToRefresh(swipe);
        ((SearchView) ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search).getActionView()).setQuery("Sofa", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleFor(1500);
        assertEquals(winners("Sofa"), Screens.rows(list, R.id.tvWinnerName));
    }

    /**
     * Builds the expected names from the server's winners endpoint. Spaces in the search become
     * plus signs in the query string, and each name is the productName of the winner's auction
     * object.
     */
    private static List<String> winners(String search) {
        List<String> names = new ArrayList<>();
        for (JSONObject w : Screens.serverList("/api/v1/auctions/winners?search=" + search.replace(' ', '+'))) names.add(w.optJSONObject("auction").optString("productName"));
        return names;
    }
}
