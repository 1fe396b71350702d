/*
 * Drives the Wing top-up screens under Robolectric and checks what reaches the test server
 * returned by Backend.server(). Each test fills the amount, code and sender fields, submits, and
 * checks field errors or toasts. With valid input it confirms the SweetAlert dialog and inspects
 * the last Wing transaction the server recorded. The three tests cover the drawer route, a lone
 * "." amount and a refused amount, and the tabbed TopUpActivity with its Wing fragment.
 */
package com.torrotec.auction.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import com.torrotec.auction.R;
import com.torrotec.auction.stub.Backend;
import com.torrotec.auction.ui.main.MainActivity;
import com.torrotec.auction.ui.wingTopup.TopUpActivity;
import com.torrotec.auction.ui.wingTopup.WingTopupActivity;
import com.torrotec.auction.ui.wingTopup.fragment.WingTopUpFragment;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J25 Wing top-up screen and J26 top-up tabs. */
public class TopUpTest extends MoneyTest {
    /**
     * Sets all three fields on every call, so an empty string clears what an earlier step typed;
     * the form may be an activity's decor view or a fragment's view, since lookup is only by id.
     */
    private static void fill(View form, String amount, String code, String sender) {
        ((EditText) form.findViewById(R.id.etAmount)).setText(amount);
        ((EditText) form.findViewById(R.id.etCode)).setText(code);
        ((EditText) form.findViewById(R.id.etSenderName)).setText(sender);
    }

    /**
     * Null when the field has no error, which is why callers call toString only where an error is
     * expected.
     */
    private static CharSequence error(View form, int id) {
        return ((EditText) form.findViewById(id)).getError();
    }

    private static String dialogText(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * True only when the latest dialog is showing and its title reads the "successful" string; the
     * null check skips dialogs that have no title view.
     */
    private static boolean successShown(android.content.Context a) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d.isShowing() && d.findViewById(cn.pedant.SweetAlert.R.id.title_text) != null
                && dialogText(d, cn.pedant.SweetAlert.R.id.title_text).equals(a.getString(R.string.successful));
    }

    /** Confirms the latest dialog and returns the top-up that reached the stand-in. */
    private static Map<String, Object> confirm(android.content.Context c) {
        // Counted before the click, so a larger list afterwards means this top-up arrived rather
        // than an earlier one.
        int before = Backend.server().wingTransactions().size();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Checked straight after the click: the success dialog must wait for the server's answer.
        assertTrue("no success before the answer", !successShown(c));
        waitFor("the top-up at the stand-in", () -> Backend.server().wingTransactions().size() > before);
        List<Map<String, Object>> all = Backend.server().wingTransactions();
        // The wait above ensures the list grew, so its last entry is taken as the new top-up.
        return all.get(all.size() - 1);
    }

    @Test
    public void wingTopUpFromDrawerChecksTheFormAndReachesTheServerForTheUser() {
        // User 2 is logged in here, and the userId of 2 asserted below shows the top-up carries
        // that user.
        login(2, "+85598765432");
        MainActivity main = start(MainActivity.class, null);
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.menu_top_up, 0);
        WingTopupActivity a = next(main, WingTopupActivity.class);
        View form = a.getWindow().getDecorView();
        // With no currency chosen, submitting only shows a toast asking for one.
        a.findViewById(R.id.btnSubmit).performClick();
        assertEquals(a.getString(R.string.select_currency), ShadowToast.getTextOfLatestToast());
        ((RadioButton) a.findViewById(R.id.rbKh)).setChecked(true);
        // Empty amount and sender plus the short code "123" give three field errors at once.
        fill(form, "", "123", "");
        a.findViewById(R.id.btnSubmit).performClick();
        assertTrue(error(form, R.id.etAmount) != null && error(form, R.id.etSenderName) != null);
        assertEquals("Invalid your code!", error(form, R.id.etCode).toString());

        fill(form, "20000", "AB1234567", "Sreymom");
        a.findViewById(R.id.btnSubmit).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(dialogText(ask, cn.pedant.SweetAlert.R.id.content_text), dialogText(ask, cn.pedant.SweetAlert.R.id.content_text).contains("20000\u17db"));
        Map<String, Object> tx = confirm(a);
        assertEquals(2, tx.get("userId"));
        assertEquals("kh", tx.get("currency"));
        // Typed as "20000" but recorded as the double 20000.0, with currency "kh" because rbKh is
        // checked.
        assertEquals(20000.0, tx.get("amount"));
        assertEquals("AB1234567", tx.get("code"));
        waitFor("the success dialog", () -> successShown(a));
    }

    @Test
    public void dotAmountGoesAsOneTenthAndARefusedTopUpShowsTheError() {
        login(2, "+85598765432");
        WingTopupActivity a = Robolectric.buildActivity(WingTopupActivity.class).setup().get();
        View form = a.getWindow().getDecorView();
        ((RadioButton) a.findViewById(R.id.rbUs)).setChecked(true);
        // A lone "." passes the form and, as asserted below, is sent as 0.1.
        fill(form, ".", "CD1234567", "Sreymom");
        a.findViewById(R.id.btnSubmit).performClick();
        assertEquals(0.1, confirm(a).get("amount"));
        waitFor("the success dialog", () -> successShown(a));

        // "0" also passes the form and reaches the confirm dialog, but the server refuses it.
        fill(form, "0", "CD1234567", "Sreymom");
        a.findViewById(R.id.btnSubmit).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Counted here instead of through confirm, which would wait for growth that never comes.
        int before = Backend.server().wingTransactions().size();
        ask.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor("the refusal", () -> "Not success, Try again!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, Backend.server().wingTransactions().size());
        // No success dialog replaced the confirm dialog, and the count did not grow, so nothing
        // was stored.
        assertTrue(ShadowDialog.getLatestDialog() == ask);
    }

    @Test
    public void topUpTabsShowOfficeAndAbaAndTheWingTabTopsUp() {
        login(2, "+85598765432");
        // The controller is kept so the activity can be destroyed at the end.
        ActivityController<TopUpActivity> c = Robolectric.buildActivity(TopUpActivity.class).setup();
        TopUpActivity a = c.get();
        TabLayout tabs = a.findViewById(R.id.topUpTab);
        assertEquals("Denh tlai Office", tabs.getTabAt(0).getText());
        assertTrue(shownTexts(a.getWindow().getDecorView(), " | ").contains(a.getString(R.string.office_topup_info)));
        ((ViewPager) a.findViewById(R.id.mViewPager)).setCurrentItem(2);
        idleFor(100);
        assertTrue(shownTexts(a.getWindow().getDecorView(), " | ").contains(a.getString(R.string.aba_topup_info)));
        ((ViewPager) a.findViewById(R.id.mViewPager)).setCurrentItem(1);
        idleFor(100);
        // The Wing fragment is found by type among the support fragments, not by its page index.
        Fragment wing = a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WingTopUpFragment).findFirst().get();
        View form = wing.getView();
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals(a.getString(R.string.wing_topup_error_smg_amount), error(form, R.id.etAmount).toString());
        assertTrue(error(form, R.id.etCode).toString().startsWith(a.getString(R.string.wing_topup_error_smg_code_wing_null)));
        assertEquals(a.getString(R.string.wing_topup_error_smg_sender), error(form, R.id.etSenderName).toString());
        // Once amount and sender are filled, the code "123" gets a different, Wing-code error.
        fill(form, "5", "123", "Sreymom");
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals(a.getString(R.string.wing_topup_error_smg_wing_code), error(form, R.id.etCode).toString());

        ((RadioButton) form.findViewById(R.id.rbUs)).setChecked(true);
        fill(form, "5", "EF1234567", "Sreymom");
        form.findViewById(R.id.btnSubmit).performClick();
        Map<String, Object> tx = confirm(a);
        assertEquals(2, tx.get("userId"));
        assertEquals("us", tx.get("currency"));
        // In the tab, success shows as a toast rather than a dialog, and the code field is cleared
        // afterwards.
        waitFor("the success toast", () -> a.getString(R.string.wing_topup_success_message).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((EditText) form.findViewById(R.id.etCode)).getText().toString());
        c.pause().stop().destroy();
        // After destroying the first activity, a new one must create its own Wing fragment instead
        // of reusing the old instance.
        TopUpActivity again = Robolectric.buildActivity(TopUpActivity.class).setup().get();
        assertNotSame(wing, again.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WingTopUpFragment).findFirst().get());
    }
}
