/*
 * Covers the settings screen and the policy, contact and about pages it links to. chooseLanguage
 * walks from the main screen's drawer into SettingActivity and back, stopping and restarting the
 * same MainActivity controller around the choice. mainShows then checks that tab and product texts
 * appear in the chosen language. The switch tests read AppPreferenceHelper through prefs() and the
 * stub Backend's push registrations. They show that each choice is stored and that it survives
 * recreate(). A test with no login checks that both switches are disabled.
 */
package com.torrotec.auction.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;
import com.onesignal.OneSignal;
import com.torrotec.auction.R;
import com.torrotec.auction.stub.Backend;
import com.torrotec.auction.ui.about.AboutActivity;
import com.torrotec.auction.ui.contactandhelp.ContactAndHelpActivity;
import com.torrotec.auction.ui.login.LoginActivity;
import com.torrotec.auction.ui.main.MainActivity;
import com.torrotec.auction.ui.policyandrules.PolicyAndRulesActivity;
import com.torrotec.auction.ui.setting.SettingActivity;
import com.torrotec.auction.ui.splashScreen.SplashScreenActivity;
import java.util.Set;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

/** J28 settings, J29 policy and rules, J30 about. */
public class SettingsTest extends MoneyTest {
    /** Chooses a language in the settings opened from the main screen's drawer, then goes back to the main screen. */
    private static void chooseLanguage(ActivityController<MainActivity> main, int item) {
        ((NavigationView) main.get().findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.menu_setting, 0);
        // Pausing and stopping main puts it in the background while settings is on top. next()
        // then takes the SettingActivity that main started.
        main.pause().stop();
        SettingActivity s = next(main.get(), SettingActivity.class);
        s.findViewById(R.id.cvLanguage).performClick();
        // Picking the language item from the popup must finish settings. Main is then restarted
        // and resumed as it would be on return.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        assertTrue(s.isFinishing());
        main.restart().start().resume();
    }

    private static boolean mainShows(ActivityController<MainActivity> main, String tab, String product) {
        // Both must hold: the tab strip shows the tab label, and the auction list shows the
        // product name.
        return shownTexts(main.get().findViewById(R.id.mainScreenTab), " | ").contains(tab) && shownTexts(main.get().findViewById(R.id.rvAllAuction), " | ").contains(product);
    }

    @Test
    public void languageChoiceRecreatesTheScreensAndTheServerAnswersInIt() {
        login(2, "+85598765432");
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The same controller's screen must switch from the first labels to English and back again
        // after each choice.
        waitFor("the main screen in Khmer", () -> mainShows(main, "ទាំងអស់", "ស្មាតហ្វូន 64GB"));
        chooseLanguage(main, R.id.menu_en);
        waitFor("the main screen in English", () -> mainShows(main, "All", "Smartphone 64GB"));
        chooseLanguage(main, R.id.menu_km);
        waitFor("the main screen in Khmer again", () -> mainShows(main, "ទាំងអស់", "ស្មាតហ្វូន 64GB"));
    }

    @Test
    public void notificationSwitchRegistersAndUnregistersAndIsKept() throws Exception {
        login(2, "+85598765432");
        // Notifications start off, so the switch starts unchecked and one click turns it on.
        prefs().setNotification(false);
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        Switch on = c.get().findViewById(R.id.swGetNotification);
        assertFalse(on.isChecked());
        on.performClick();
        // No push service answers in this host: the test gives the player id OneSignal would give.
        java.lang.reflect.Field handler = OneSignal.class.getDeclaredField("idsAvailableHandler");
        // The private static field holds the handler that the app passed to OneSignal. Calling it
        // with player-2 completes the registration the click began.
        handler.setAccessible(true);
        ((OneSignal.IdsAvailableHandler) handler.get(null)).idsAvailable("player-2", null);
        // Done only when the server lists player-2 for user 2 and the preference is on.
        // getOrDefault with an empty set covers a user with no entry yet.
        waitFor("the registration", () -> Backend.server().pushRegistrations().getOrDefault(2, Set.of()).contains("player-2") && prefs().getNotification());
        // The rebuilt screen must show the stored choice. Turning it off must remove player-2 at
        // the server and clear the preference.
        c.recreate();
        Switch off = c.get().findViewById(R.id.swGetNotification);
        assertTrue(off.isChecked());
        off.performClick();
        waitFor("the unregistration", () -> !Backend.server().pushRegistrations().getOrDefault(2, Set.of()).contains("player-2") && !prefs().getNotification());
    }

    @Test
    public void fingerprintSwitchIsKeptAndOffersFingerprintLogin() {
        login(1, "+85512345678");
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        // The preference is checked straight after the click without waiting. The choice must
        // survive recreate and make LoginActivity add the fragment tagged fingerprintDialog.
        c.get().findViewById(R.id.swUseFingerPrintLogin).performClick();
        assertTrue(prefs().getFingerprint());
        c.recreate();
        assertTrue(((Switch) c.get().findViewById(R.id.swUseFingerPrintLogin)).isChecked());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Lets LoginActivity's pending work run before the fragment is looked up.
        idleFor(100);
        assertNotNull(login.getFragmentManager().findFragmentByTag("fingerprintDialog"));
    }

    @Test
    public void loggedOutBothSwitchesAreDisabled() {
        // With no login, both switches must be disabled.
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(s.findViewById(R.id.swGetNotification).isEnabled());
        assertFalse(s.findViewById(R.id.swUseFingerPrintLogin).isEnabled());
    }

    @Test
    public void linksOpenPolicyContactAndAbout() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Each link starts its screen from s, and next() picks that started activity. Policy and
        // About must show their toolbar titles, and their WebView's loaded data must contain the
        // description string.
        s.findViewById(R.id.cvPolicyAndRules).performClick();
        PolicyAndRulesActivity policy = next(s, PolicyAndRulesActivity.class);
        assertEquals(policy.getString(R.string.policy_and_rules), ((TextView) policy.findViewById(R.id.tvToolbarTitle)).getText().toString());
        assertTrue(shadowOf((WebView) policy.findViewById(R.id.policyAndRulesDescription)).getLastLoadData().data.contains(policy.getString(R.string.policy_and_rules_description)));
        s.findViewById(R.id.cvContactAndHelp).performClick();
        next(s, ContactAndHelpActivity.class);
        s.findViewById(R.id.cvAbout).performClick();
        AboutActivity about = next(s, AboutActivity.class);
        assertEquals(about.getString(R.string.about), ((TextView) about.findViewById(R.id.tvToolbarTitle)).getText().toString());
        assertTrue(shadowOf((WebView) about.findViewById(R.id.aboutDescription)).getLastLoadData().data.contains(about.getString(R.string.about_description)));
    }
}
