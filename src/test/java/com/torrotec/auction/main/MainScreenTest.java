/*
 * Checks the main screen's drawer header for a guest and for user 1, and the update dialog driven
 * by the server's app version. When the server's version differs from the app_version string, a
 * SweetAlert dialog appears whose confirm button opens the app's store page. When the two match,
 * no dialog shows. The version test restores app_version in finally, so later tests start with
 * matching versions.
 */
package com.torrotec.auction.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.torrotec.auction.AppTest;
import com.torrotec.auction.R;
import com.torrotec.auction.stub.Backend;
import com.torrotec.auction.ui.main.MainActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J2: the main screen's header and update dialog. */
public class MainScreenTest extends AppTest {
    @Test
    public void headerShowsNameAndCreditWhenLoggedInAndNotLoggedInOtherwise() {
        MainActivity guest = start(MainActivity.class, null);
        assertEquals(guest.getString(R.string.user_not_login), ((TextView) guest.findViewById(R.id.tvUserName)).getText().toString());

        login(1, "+85512345678");
        MainActivity main = start(MainActivity.class, null);
        TextView name = main.findViewById(R.id.tvUserName);
        TextView credit = main.findViewById(R.id.tvCredit);
        waitFor("the user's name", () -> name.getText().toString().equals("Dara Sok"));
        // Credit is the server's value cast to int and must appear with a space on each side, so
        // 120.75 matches text containing " 120 ".
        String expected = String.valueOf((int) Backend.server().credit(1));
        waitFor("the credit", () -> credit.getText().toString().contains(" " + expected + " "));
    }

    @Test
    public void anotherServerVersionShowsTheUpdateDialogWhoseOkOpensTheStorePage() {
        // Any value other than the app's own version should trigger the dialog; 9.9 serves as one.
        Backend.server().setAppVersion("9.9");
        try {
            MainActivity main = start(MainActivity.class, null);
            waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
            Intent store = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // The store intent is ACTION_VIEW on a market URI naming the app's package.
            assertEquals("market://details?id=com.torrotec.auction", store.getDataString());
        } finally {
            Backend.server().setAppVersion(RuntimeEnvironment.getApplication().getString(R.string.app_version));
        }
    }

    @Test
    public void sameVersionShowsNoDialog() {
        MainActivity main = start(MainActivity.class, null);
        RecyclerView all = main.findViewById(R.id.rvAllAuction);
        // Waiting for the All tab's rows gives the version check time to complete before the
        // no-dialog assertion.
        waitFor("the All tab", () -> items(all).getItemCount() > 0);
        // Passes when there is no dialog at all, or when the latest one is not showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
