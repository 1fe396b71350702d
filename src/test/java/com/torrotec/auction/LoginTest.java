/*
 * Covers phone and fingerprint login through LoginActivity, checking results in the same shared
 * preferences the app writes. login() types a phone and taps the button, and the phone tests use
 * it both for input errors and for a known number. openWithFingerprint must seed the preferences
 * and the fingerprint shadow before building the activity, since the dialog is expected to be
 * showing right after setup. reader() gives the shadow used both to set up hardware and to fire a
 * successful scan. dialog() looks the fingerprint dialog up by tag in the framework fragment
 * manager.
 */
package com.torrotec.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.TextView;
import com.torrotec.auction.data.AppPreferenceHelper;
import com.torrotec.auction.stub.Backend;
import com.torrotec.auction.ui.login.LoginActivity;
import com.torrotec.auction.ui.main.MainActivity;
import com.torrotec.auction.ui.userinfo.UserInfoActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;

/** J11 phone login and J13 fingerprint login. */
public class LoginTest extends AppTest {
    /**
     * Built on the application context, so it reads what the activities stored during each test.
     */
    private final AppPreferenceHelper prefs = new AppPreferenceHelper(RuntimeEnvironment.getApplication());

    private static void login(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        login.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void knownPhoneLogsInFromTheDrawerAndScreensShowTheUser() {
        MainActivity main = Start.launch();
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        drawer.getMenu().performIdentifierAction(R.id.menu_my_profile, 0);
        LoginActivity login = next(main, LoginActivity.class);
        login(login, "");
        // An empty phone stops at a field error on etPhone, before any request.
        assertEquals(login.getString(R.string.please_input_phone_number), ((EditText) login.findViewById(R.id.etPhone)).getError().toString());
        // The spaced, plus-prefixed number must still log in as user 1, and the stored uid keeps
        // only its digits.
        login(login, "+855 12 345 678");
        // A successful login finishes the screen, which marks the end of the request.
        waitFor("login to finish", login::isFinishing);
        assertEquals("1", prefs.getUserId());
        assertEquals("uid-85512345678", prefs.getUid());
        assertTrue(prefs.getUserLogin());

        // The same drawer entry, once logged in, opens the user's profile instead of the login
        // screen.
        drawer.getMenu().performIdentifierAction(R.id.menu_my_profile, 0);
        UserInfoActivity info = next(main, UserInfoActivity.class);
        TextView name = info.findViewById(R.id.user_name);
        // The name comes from the server after the profile opens, hence the wait.
        waitFor("the user's name", () -> name.getText().toString().equals("Dara Sok"));
    }

    @Test
    public void failuresShowTheirMessageAndKeepTheScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Text without digits is rejected with a toast before any request is made.
        login(login, "no digits");
        assertEquals("Invalid phone number", ShadowToast.getTextOfLatestToast());

        // Only the next authentication call fails, and the app's toast then reads "error".
        Backend.server().failNext("/api/v1/authentication");
        login(login, "+85598765432");
        waitFor("the error toast", () -> "error".equals(ShadowToast.getTextOfLatestToast()));
        // After a failure the button is enabled again, the screen stays open and no session is
        // stored.
        assertTrue(login.findViewById(R.id.btnLogin).isEnabled());
        assertFalse(login.isFinishing());
        assertFalse(prefs.getUserLogin());
    }

    /** A login screen opened with fingerprint login enabled for the stored account, on a device with an enrolled finger. */
    private LoginActivity openWithFingerprint(String phone, String uid) {
        prefs.setFingerprint(true);
        prefs.setPhoneNumber(phone);
        prefs.setUid(uid);
        // The shadow reports hardware and one enrolled finger, both needed before setup for the
        // dialog to appear.
        reader().setIsHardwareDetected(true);
        reader().setDefaultFingerprints(1);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static ShadowFingerprintManager reader() {
        return Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
    }

    private static DialogFragment dialog(LoginActivity login) {
        // Looked up by the tag the login screen uses; null once the dialog is gone.
        return (DialogFragment) login.getFragmentManager().findFragmentByTag("fingerprintDialog");
    }

    @Test
    public void fingerprintLogsInAgainWithTheStoredPhoneAndUid() {
        LoginActivity login = openWithFingerprint("+85511222333", "uid-85511222333");
        assertTrue(dialog(login).getDialog().isShowing());
        // Firing the success callback logs in with the stored phone and uid, and the server
        // answers with user 3 for that phone.
        reader().authenticationSucceeds();
        waitFor("the login screen to close", login::isFinishing);
        assertEquals("3", prefs.getUserId());
        assertTrue(prefs.getUserLogin());
    }

    @Test
    public void fingerprintCancelClosesAndAStaleAccountLogsOut() {
        LoginActivity login = openWithFingerprint("+85511222333", "uid-85511222333");
        dialog(login).getView().findViewById(R.id.cancel_button).performClick();
        // The dismissal is posted, so the looper must run before the dialog is gone from the
        // fragment manager.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog(login));
        assertFalse(login.isFinishing());

        // A second screen for the same phone but a uid the server does not match.
        openWithFingerprint("+85511222333", "uid-stale");
        // A session is marked active so the test can see the success path clear it.
        prefs.setUserLogin(true);
        reader().authenticationSucceeds();
        waitFor("the session to be cleared", () -> !prefs.getUserLogin());
        // The stale uid is wiped along with the login flag.
        assertEquals("", prefs.getUid());
    }
}
