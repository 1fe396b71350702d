/*
 * Each test builds a fresh FragmentActivity holding BestBidFragment. It then compares the product
 * names in the rvBestBid rows with the list Backend serves for /api/v1/auctions/bestbid?lang=km.
 * The h2000dp qualifier makes the screen tall, so many rows are laid out at once.
 */
package com.torrotec.auction;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.torrotec.auction.stub.Backend;
import com.torrotec.auction.ui.main.fragment.bestbid.BestBidFragment;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** J23 the best-bid list. The app hosts BestBidFragment nowhere, so here a plain support FragmentActivity hosts it. */
@Config(qualifiers = "h2000dp")
public class BestBidTest extends AppTest {
    @Test
    public void hostedItListsTheBestBidAuctionsPageByPage() {
        RecyclerView list = host().findViewById(R.id.rvBestBid);
        List<String> best = names();
        // Waits only for at least as many rows as the server lists; the later equality check
        // catches extra or out-of-order rows.
        waitFor("every page", () -> Screens.rows(list, R.id.tvProductName).size() >= best.size());
        // Gives any late, unwanted page time to arrive before the comparison.
        idleFor(1000);
        assertEquals(best, Screens.rows(list, R.id.tvProductName));
    }

    @Test
    public void pullToRefreshShowsTheLoaderAndBidsMoveThePrice() throws Exception {
        FragmentActivity host = host();
        RecyclerView list = host.findViewById(R.id.rvBestBid);
        List<String> best = names();
        waitFor("the list", () -> Screens.rows(list, R.id.tvProductName).size() >= best.size());
        pullToRefresh(host.findViewById(R.id.bestBidSwipeRefreshLayout));
        // Checked straight after the refresh is triggered, before the looper runs the reload.
        assertEquals(View.VISIBLE, host.findViewById(R.id.myProgressBar).getVisibility());
        idleFor(1000);
        assertEquals(View.GONE, host.findViewById(R.id.myProgressBar).getVisibility());
        assertEquals(best, Screens.rows(list, R.id.tvProductName));
        Screens.aBidMovesThePrice(list, best, "km");
    }

    @Test
    public void aFailedFirstPageLoadsOnPullToRefresh() {
        // Only the next request to this path fails, so the first page is lost and the refresh must
        // load it.
        Backend.server().failNext("/api/v1/auctions/bestbid");
        FragmentActivity host = host();
        RecyclerView list = host.findViewById(R.id.rvBestBid);
        // Lets the failed answer arrive before the pull.
        idleFor(1000);
        pullToRefresh(host.findViewById(R.id.bestBidSwipeRefreshLayout));
        List<String> best = names();
        waitFor("the list", () -> Screens.rows(list, R.id.tvProductName).size() >= best.size());
    }

    private static FragmentActivity host() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist once host returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BestBidFragment()).commitNow();
        return host;
    }

    private static List<String> names() {
        List<String> names = new ArrayList<>();
        // optString yields an empty name for an entry without productName.
        for (JSONObject a : Screens.serverList("/api/v1/auctions/bestbid?lang=km")) names.add(a.optString("productName"));
        return names;
    }
}
