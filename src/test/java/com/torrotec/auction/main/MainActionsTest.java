/*
 * Checks three main-screen behaviours: a bid sent over the socket updating an auction in the
 * ending-soon list, the drawer's navigation and logout for a guest and for a logged-in user, and
 * the snackbars shown on connectivity broadcasts. Drawer items are fired through the navigation
 * menu, and the started intent is read from the activity's shadow, so the target screens are not
 * built. The network is changed through the ConnectivityManager shadow, followed by a
 * CONNECTIVITY_CHANGE broadcast.
 */
package com.torrotec.auction.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.torrotec.auction.AppTest;
import com.torrotec.auction.R;
import com.torrotec.auction.api.socket.SocketManager;
import com.torrotec.auction.entity.response.Auction;
import com.torrotec.auction.ui.category.CategoryActivity;
import com.torrotec.auction.ui.login.LoginActivity;
import com.torrotec.auction.ui.main.MainActivity;
import com.torrotec.auction.ui.main.adapter.AuctionListAdapter;
import com.torrotec.auction.ui.setting.SettingActivity;
import com.torrotec.auction.ui.userinfo.UserInfoActivity;
import com.torrotec.auction.ui.wingTopup.WingTopupActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** J6, J7 and J10 on the main screen. */
public class MainActionsTest extends AppTest {
    /**
     * Fires a drawer item and returns the class name of the activity it started. It throws
     * NullPointerException when nothing was started.
     */
    private static String opened(MainActivity main, int item) {
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        drawer.getMenu().performIdentifierAction(item, 0);
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /** J6: a bid the stand-in accepts changes price and bid count in the open list. */
    @Test
    public void acceptedBidUpdatesTheOpenList() {
        MainActivity main = start(MainActivity.class, null);
        RecyclerView list = main.findViewById(R.id.rvEndingSoon);
        scrollUntilRows(list, 8);
        Auction shown = null;
        // Finds auction 4 among the rows, keeping the last match. A missing auction leaves null,
        // so the next lines throw.
        for (Auction a : ((AuctionListAdapter) items(list)).getAuctionList()) if (a.getId() == 4) shown = a;
        // Copied into an effectively final variable so the waitFor lambda can read it.
        Auction auction = shown;
        // Bids exactly one increment above the current price, so a price of 100 with an increment
        // of 5 gives 105.
        double price = auction.getCurrentPrice() + auction.getIncrementPrice();
        int bids = auction.getTotalBid();
        awaitSocket();
        SocketManager.INSTANCE.bidAuction(4, price, 1);
        // The same Auction object held by the adapter is expected to change: its price to the bid,
        // and its count up by one.
        waitFor("the new price", () -> auction.getCurrentPrice() == price);
        assertEquals(bids + 1, auction.getTotalBid());
    }

    /** J7: each drawer item opens its screen, login first where the code asks; logout confirms, unregisters and resets the header. */
    @Test
    public void drawerOpensScreensAndLogsOut() {
        // As a guest, category and settings open directly, while profile and top-up go to login.
        MainActivity guest = start(MainActivity.class, null);
        assertEquals(CategoryActivity.class.getName(), opened(guest, R.id.menu_category));
        assertEquals(SettingActivity.class.getName(), opened(guest, R.id.menu_setting));
        assertEquals(LoginActivity.class.getName(), opened(guest, R.id.menu_my_profile));
        assertEquals(LoginActivity.class.getName(), opened(guest, R.id.menu_top_up));

        // After login(2, ...), a new MainActivity sees the logged-in state, so the same items open
        // their own screens.
        login(2, "+85598765432");
        MainActivity main = start(MainActivity.class, null);
        assertEquals(UserInfoActivity.class.getName(), opened(main, R.id.menu_my_profile));
        assertEquals(WingTopupActivity.class.getName(), opened(main, R.id.menu_top_up));
        TextView name = main.findViewById(R.id.tvUserName);
        // The header's name for user 2 arrives asynchronously.
        waitFor("the user's name", () -> name.getText().toString().equals("Sreymom Chan"));

        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.menu_logout, 0);
        // Logout asks for confirmation in a SweetAlert dialog. Confirming returns the header to
        // the not-logged-in text and shows the success toast.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor("the logged-out header", () -> name.getText().toString().equals(main.getString(R.string.user_not_login)));
        assertEquals(main.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());
    }

    /** J10: losing the network shows the red snackbar; getting it back offers the retry that reloads the screen. */
    @Test
    public void connectivityChangesShowSnackbarsAndRetryReloads() {
        MainActivity main = start(MainActivity.class, null);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the screen must read as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        // The snackbar's text view is found only once a snackbar is shown.
        waitFor("the offline snackbar", () -> main.findViewById(R.id.snackbar_text) != null);
        TextView text = main.findViewById(R.id.snackbar_text);
        assertEquals(main.getString(R.string.a_dis), text.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        main.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        // The same text view is reused: its text switches to the connected message, and the action
        // offers retry.
        waitFor("the online snackbar", () -> text.getText().toString().equals(main.getString(R.string.a_con)));
        TextView retry = main.findViewById(R.id.snackbar_action);
        assertEquals(main.getString(R.string.a_try), retry.getText().toString());
        retry.performClick();
        // Retry is seen to reload when the original activity ends up destroyed.
        waitFor("the reload", main::isDestroyed);
    }
}
