/*
 * Drives a phone number the backend does not know through login into sign-up, checks that empty
 * names are refused, then signs up and reads the new profile back. The login screen finishes and
 * hands over to SignUpActivity, whose intent carries a uid built from the typed digits. A
 * completed sign-up writes the login flag and uid to the shared preferences. A freshly built
 * UserInfoActivity then shows the new name and opens EditInfoActivity with the chosen gender
 * checked.
 */
package com.torrotec.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import com.torrotec.auction.data.AppPreferenceHelper;
import com.torrotec.auction.ui.editinfo.EditInfoActivity;
import com.torrotec.auction.ui.login.LoginActivity;
import com.torrotec.auction.ui.signUp.SignUpActivity;
import com.torrotec.auction.ui.userinfo.UserInfoActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J12 sign-up, reached from the login of an unknown phone (J11's other branch). */
public class SignUpTest extends AppTest {
    /**
     * Reads the same preferences the app writes, so the assertions after sign-up see the login
     * state the activity stored.
     */
    private final AppPreferenceHelper prefs = new AppPreferenceHelper(RuntimeEnvironment.getApplication());

    /**
     * Sets an EditText's text by view id on any activity; an id that is not an EditText throws
     * ClassCastException.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void unknownPhoneSignsUpAndIsLoggedInWithTheGenderEditInfoShows() {
        // Builds the phone from the last seven digits of nanoTime, zero-padded: 1234567 gives
        // 85571234567. Each run therefore most likely uses a phone not seen before, which keeps
        // the unknown-phone branch reachable.
        String digits = String.format("8557%07d", System.nanoTime() % 10_000_000);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etPhone, "+" + digits);
        login.findViewById(R.id.btnLogin).performClick();
        waitFor("sign-up to be asked for", login::isFinishing);
        SignUpActivity signUp = next(login, SignUpActivity.class);
        // The uid extra is expected to be the digits without the plus, prefixed with uid-, for
        // example uid-85571234567.
        assertEquals("uid-" + digits, signUp.getIntent().getStringExtra("uid"));
        assertEquals("+" + digits, ((TextView) signUp.findViewById(R.id.tvPhoneSignup)).getText().toString());

        // Clicking with both name fields empty must set a required error on each and keep the
        // screen open.
        signUp.findViewById(R.id.btnSignUp).performClick();
        assertEquals("required", ((EditText) signUp.findViewById(R.id.etFirstName)).getError().toString());
        assertEquals("required", ((EditText) signUp.findViewById(R.id.etLastName)).getError().toString());
        assertFalse(signUp.isFinishing());

        type(signUp, R.id.etFirstName, "Sophea");
        type(signUp, R.id.etLastName, "Kim");
        type(signUp, R.id.etEmail, "sophea@example.com");
        ((RadioButton) signUp.findViewById(R.id.rd_male)).setChecked(true);
        // Email and a gender are filled too, and the male radio is what the edit screen must show
        // checked at the end.
        signUp.findViewById(R.id.btnSignUp).performClick();
        waitFor("sign-up to finish", signUp::isFinishing);
        assertTrue(prefs.getUserLogin());
        assertEquals("uid-" + digits, prefs.getUid());

        // Built only after sign-up has finished, so the profile's load starts with the preferences
        // already written.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView name = info.findViewById(R.id.user_name);
        // The name view is filled asynchronously, and the expected text is the first and last name
        // joined by one space.
        waitFor("the new user's name", () -> name.getText().toString().equals("Sophea Kim"));
        info.findViewById(R.id.to_edit_info).performClick();
        EditInfoActivity edit = next(info, EditInfoActivity.class);
        assertTrue(((RadioButton) edit.findViewById(R.id.rd_male)).isChecked());
    }
}
