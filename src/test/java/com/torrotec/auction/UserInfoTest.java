/*
 * Checks the profile screen and the edit screen against the Backend server. The profile shows
 * name, phone and credit, and it hands either the user or its id to three screens. A failed load
 * hides the spinner and keeps edit from opening until a resume loads again. Editing validates its
 * fields, keeps the screen open on a failed save and finishes on a successful one. Tests log in
 * through the base class. The edit test first creates its own user with a raw HTTP POST, so its
 * saved changes go to a user made for this run.
 */
package com.torrotec.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import com.torrotec.auction.entity.response.User;
import com.torrotec.auction.stub.Backend;
import com.torrotec.auction.ui.editinfo.EditInfoActivity;
import com.torrotec.auction.ui.main.MainActivity;
import com.torrotec.auction.ui.mybid.MyBidActivity;
import com.torrotec.auction.ui.userinfo.UserInfoActivity;
import com.torrotec.auction.ui.wingtransaction.WingTransactionActivity;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J14 user info and J15 edit info. */
public class UserInfoTest extends AppTest {

    /**
     * Clicks a row and returns the intent it started, failing unless that intent targets the given
     * class. Robolectric's getNextStartedActivity removes the intent from the shadow's queue, so
     * consecutive calls each see their own launch.
     */
    private static Intent opened(Activity from, int row, Class<?> type) {
        from.findViewById(row).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void profileShowsNamePhoneCreditAndOpensItsThreeScreens() {
        // User 1 with this phone is the account whose name, Dara Sok, the assertions below expect.
        login(1, "+85512345678");
        MainActivity main = Start.launch();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.menu_my_profile, 0);
        UserInfoActivity info = next(main, UserInfoActivity.class);
        TextView name = info.findViewById(R.id.user_name), credit = info.findViewById(R.id.user_credit);
        waitFor("name and credit", () -> name.getText().length() > 0 && credit.getText().length() > 0);
        assertEquals("Dara Sok", name.getText().toString());
        assertEquals("+85512345678", ((TextView) info.findViewById(R.id.user_phone_number)).getText().toString());
        // Credit is shown as the server's value cast to int, then a space, then the currency
        // string. The cast truncates, so 120.75 becomes 120 followed by the currency.
        assertEquals((int) Backend.server().credit(1) + " " + info.getString(R.string.user_currency), credit.getText().toString());

        // Edit receives the whole user as a parcelable, while the bid and Wing screens receive
        // only USER_ID. The default of 0 makes a missing extra fail the check.
        assertEquals(1, ((User) opened(info, R.id.to_edit_info, EditInfoActivity.class).getParcelableExtra("user")).getId());
        assertEquals(1, opened(info, R.id.to_mybid, MyBidActivity.class).getIntExtra("USER_ID", 0));
        assertEquals(1, opened(info, R.id.to_wing_transaction, WingTransactionActivity.class).getIntExtra("USER_ID", 0));
    }

    @Test
    public void aFailedProfileLoadHidesTheSpinner() {
        login(1, "+85512345678");
        // Only the next request to this path is made to fail, so the profile's first load is the
        // failed one.
        Backend.server().failNext("/api/v1/users/1");
        UserInfoActivity info = start(UserInfoActivity.class, null);
        // The progress bar must reach GONE even though no user arrived.
        waitFor("the spinner to go", () -> info.findViewById(R.id.myProgressBar).getVisibility() == android.view.View.GONE);
    }

    /** A new user at the stand-in, as sign-up makes one; returns its id. */
    private static int newUser(String phone, String first, String last, String gender) throws Exception {
        // Posts the same JSON fields sign-up sends. The uid repeats the phone without its plus,
        // and the email is left empty.
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.server().baseUrl() + "/api/v1/users").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(String.format("{\"phone\":\"%s\",\"uid\":\"uid-%s\",\"firstName\":\"%s\",\"lastName\":\"%s\",\"email\":\"\",\"gender\":\"%s\"}",
                    phone, phone.substring(1), first, last, gender).getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The greedy leading .* makes the regex keep the digits after the last "id": in the body,
        // so {"id":42} gives 42. A body without a match is returned unchanged, and parseInt then
        // throws NumberFormatException.
        return Integer.parseInt(body.replaceAll(".*\"id\":(\\d+).*", "$1"));
    }

    /**
     * Waits until the profile shows the given name, meaning its user has loaded, before tapping
     * edit and returning the edit screen it started.
     */
    private EditInfoActivity editFromProfile(ActivityController<UserInfoActivity> profile, String name) {
        TextView shown = profile.get().findViewById(R.id.user_name);
        waitFor("the profile of " + name, () -> shown.getText().toString().equals(name));
        profile.get().findViewById(R.id.to_edit_info).performClick();
        return next(profile.get(), EditInfoActivity.class);
    }

    @Test
    public void editInfoOpensOnceTheUserHasLoaded() {
        login(1, "+85512345678");
        Backend.server().failNext("/api/v1/users/1");
        ActivityController<UserInfoActivity> profile = Robolectric.buildActivity(UserInfoActivity.class).setup();
        // With the user load failed, tapping edit must start nothing, since there is no user to
        // pass.
        profile.get().findViewById(R.id.to_edit_info).performClick();
        assertNull(shadowOf(profile.get()).getNextStartedActivity());
        // Pausing and resuming makes the profile load again, this time successfully, after which
        // edit opens.
        profile.pause().resume();
        editFromProfile(profile, "Dara Sok");
    }

    @Test
    public void editInfoChecksItsFieldsThenSavesAtTheServer() throws Exception {
        // Uses phone prefix 8556 with seven time-derived digits, kept apart from the 8557 numbers
        // the sign-up test uses.
        String phone = String.format("+8556%07d", System.nanoTime() % 10_000_000);
        login(newUser(phone, "Nary", "Ouk", "male"), phone);
        ActivityController<UserInfoActivity> profile = Robolectric.buildActivity(UserInfoActivity.class).setup();
        EditInfoActivity edit = editFromProfile(profile, "Nary Ouk");
        EditText first = edit.findViewById(R.id.et_firstname), last = edit.findViewById(R.id.et_lastname), email = edit.findViewById(R.id.et_email);
        assertEquals("Nary", first.getText().toString());
        assertEquals(phone, ((TextView) edit.findViewById(R.id.tv_phone)).getText().toString());
        assertTrue(((RadioButton) edit.findViewById(R.id.rd_male)).isChecked());

        // A single space counts as a blank first name. Together with an empty last name and an
        // email without a domain, each field sets its own error and the screen stays open.
        first.setText(" ");
        last.setText("");
        email.setText("nary@");
        edit.findViewById(R.id.btn_change).performClick();
        assertEquals("required firstname", first.getError().toString());
        assertEquals("required lastname", last.getError().toString());
        assertEquals("invalid email", email.getError().toString());
        assertFalse(edit.isFinishing());

        first.setText("Narin");
        last.setText("Ouk");
        email.setText("narin@example.com");
        ((RadioButton) edit.findViewById(R.id.rd_female)).setChecked(true);
        // The failed save must toast Fail ! and leave the activity open with the typed values, so
        // the next click retries them.
        Backend.server().failNext("/api/v1/users");
        edit.findViewById(R.id.btn_change).performClick();
        waitFor("the failure toast", () -> "Fail !".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());

        // The same click without an injected failure succeeds, toasts Success ! and finishes the
        // screen.
        edit.findViewById(R.id.btn_change).performClick();
        waitFor("the success toast", () -> "Success !".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(edit.isFinishing());
        // Resuming reloads the profile, so the new name and the reopened edit screen show that the
        // server stored the email and gender.
        profile.pause().resume();
        edit = editFromProfile(profile, "Narin Ouk");
        assertEquals("narin@example.com", ((EditText) edit.findViewById(R.id.et_email)).getText().toString());
        assertTrue(((RadioButton) edit.findViewById(R.id.rd_female)).isChecked());
    }
}
