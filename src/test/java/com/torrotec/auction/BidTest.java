/*
 * login writes a seeded user's session into preferences, so most tests skip the login screen and
 * bid straight away. Each test checks one path: prices refused on screen, a confirmed bid that
 * updates price and count, refusals answered by the backend, and the logged-out path through
 * LoginActivity. Backend.server changes the served data. The last test also reads it back to see
 * who bid.
 */
package com.torrotec.auction;

import static com.torrotec.auction.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import com.torrotec.auction.api.socket.SocketManager;
import com.torrotec.auction.stub.Backend;
import com.torrotec.auction.ui.login.LoginActivity;
import com.torrotec.auction.ui.productdetail.ProductDetailActivity;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J18 bidding on the product detail: the screen's own price checks, the confirmed bid over the socket, each answer of the stand-in, and logging in first. */
public class BidTest extends AppTest {
    @Test
    public void aConfirmedBidGoesOverTheSocketAndThePriceFollows() {
        login(1, "+85512345678");
        ProductDetailActivity pd = Screens.detail(2);
        // An empty price only shows a toast; no confirmation dialog opens.
        Screens.bid(pd, "");
        assertEquals(pd.getString(R.string.please_input_your_price), ShadowToast.getTextOfLatestToast());
        double price = Screens.minimum(pd);
        // The expected count is worked out before bidding. For example, totalBid 4 gives "5"
        // followed by the bids string.
        String bids = (Screens.auction(2, "en").optInt("totalBid") + 1) + " " + pd.getString(R.string.bids);
        Screens.bid(pd, price);
        // The dialog appends the price as Java prints a double, so 12.5 appears as "12.5".
        assertTrue(Screens.dialogText().contains(pd.getString(R.string.you_are_bidding_this_auction_for_price) + price));
        Screens.confirmDialog();
        waitFor("the success message", () -> Screens.dialogText().contains(pd.getString(R.string.you_bid_successfully)));
        // The price label shows two decimals in US format, so 12.5 must end in "12.50".
        waitFor("the new price", () -> text(pd, R.id.tvProductDetailPrice).endsWith(String.format(Locale.US, "%.2f", price)));
        assertEquals(bids, text(pd, R.id.tvProductDetailBid));
    }

    @Test
    public void pricesBelowTheMinimumOrAboveTheMarketPriceAreRefusedOnScreen() {
        login(1, "+85512345678");
        ProductDetailActivity pd = Screens.detail(2);
        // Half a unit under the minimum is refused; then a cent over buyPrice is refused.
        Screens.bid(pd, Screens.minimum(pd) - 0.5);
        assertEquals(pd.getString(R.string.cannot_bid_lower_price), ShadowToast.getTextOfLatestToast());
        Screens.bid(pd, Screens.auction(2, "en").optDouble("buyPrice") + 0.01);
        assertEquals(pd.getString(R.string.exceed_max_price), ShadowToast.getTextOfLatestToast());
        // Neither refusal opened a dialog.
        assertNull("no bid to confirm", ShadowDialog.getLatestDialog());
    }

    @Test
    public void theStandInRefusesABidOvertakenMeanwhileAndOneAboveTheMaximum() {
        login(1, "+85512345678");
        ProductDetailActivity pd = Screens.detail(2);
        double price = Screens.minimum(pd);
        Screens.bid(pd, price);
        // Sent while this screen's own bid waits in its dialog, so confirming later offers a price
        // no longer above the current one.
        SocketManager.INSTANCE.bidAuction(2, price, 2); // another bidder gets there first
        // Confirms only once the raised price has reached this screen.
        waitFor("the other bid's price on screen", () -> Screens.minimum(pd) > price);
        Screens.confirmDialog();
        waitFor("the lower-price answer", () -> pd.getString(R.string.lower_bid_price).equals(ShadowToast.getTextOfLatestToast()));
        // The screen keeps such a price back itself; the same bid sent over its socket gets the stand-in's answer.
        SocketManager.INSTANCE.bidAuction(2, Screens.auction(2, "en").optDouble("buyPrice") + 1, 1);
        waitFor("the above-maximum answer", () -> pd.getString(R.string.exceed_max_price).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theStandInRefusesWithoutEnoughCreditAndOnceTheAuctionHasEnded() {
        login(3, "+85511222333"); // credit 20
        ProductDetailActivity pd = Screens.detail(4);
        Screens.bid(pd, Screens.minimum(pd));
        Screens.confirmDialog();
        waitFor("the credit answer", () -> pd.getString(R.string.not_enough_credit).equals(ShadowToast.getTextOfLatestToast()));
        // The original end date is restored in finally, so auction 4 is running again for later
        // tests even if a wait fails.
        long end = Long.parseLong(Screens.auction(4, "en").optString("endDate"));
        Backend.server().endAuction(4);
        try {
            Screens.bid(pd, Screens.minimum(pd));
            Screens.confirmDialog();
            waitFor("the ended answer", () -> pd.getString(R.string.auction_ended).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Backend.server().setEndDate(4, end);
        }
    }

    @Test
    public void loggedOutItAsksToLogInFirstAndThenBidsAsThatUser() throws Exception {
        // Built directly instead of through start, so this test keeps the controller for pausing
        // and restarting the screen. It is not in the list that destroyScreens clears.
        ActivityController<ProductDetailActivity> screen = Robolectric.buildActivity(ProductDetailActivity.class, new Intent().putExtra("AUCTION_ID", 2)).setup();
        ProductDetailActivity pd = screen.get();
        waitFor("the auction", () -> text(pd, R.id.tvProductDetailName).length() > 0);
        // The bid travels over the app's socket, so the test waits until the socket can deliver
        // it.
        awaitSocket();
        Screens.bid(pd, Screens.minimum(pd));
        assertTrue(Screens.dialogText().contains(pd.getString(R.string.you_have_to_login_first)));
        Screens.confirmDialog();
        // Pause and stop mimic the detail screen going to the background when the login screen
        // opens.
        screen.pause().stop();
        // Fails unless the confirmed dialog asked to start LoginActivity.
        LoginActivity login = next(pd, LoginActivity.class);
        ((EditText) login.findViewById(R.id.etPhone)).setText("+85598765432");
        login.findViewById(R.id.btnLogin).performClick();
        // LoginActivity finishes after the presenter reports success or sends it to sign-up.
        waitFor("the login", login::isFinishing);
        // Brings the detail screen back, as returning from the login screen would.
        screen.restart().resume();
        double price = Screens.minimum(pd);
        Screens.bid(pd, price);
        Screens.confirmDialog();
        waitFor("the success message", () -> Screens.dialogText().contains(pd.getString(R.string.you_bid_successfully)));
        JSONArray bidders = Screens.server("/api/v1/auctions/2/bidders").getJSONArray("data");
        // The newest bid is taken to be the last bidder entry.
        JSONObject last = bidders.getJSONObject(bidders.length() - 1);
        // The seeded user for +85598765432 has id 2, so this shows the bid went out as the user
        // who just logged in.
        assertEquals(2, last.getJSONObject("user").getInt("id"));
        assertEquals(price, last.getDouble("bidPrice"), 0.001);
    }
}
