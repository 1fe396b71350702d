/*
 * Exercises the contact-and-help screen and the feedback form under Robolectric. The contact tests
 * register fake handler activities in the shadow package manager so that the mail, web and dial
 * buttons find a target. They then read the started intents back with getNextStartedActivity.
 * Without that registration, the mail button starts nothing and shows a toast instead. The
 * feedback tests log in through MoneyTest's login and submit the form. They compare the stub
 * Backend's stored feedback list before and after, to tell an accepted submission from a refused
 * one.
 */
package com.torrotec.auction.money;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.torrotec.auction.R;
import com.torrotec.auction.stub.Backend;
import com.torrotec.auction.ui.contactandhelp.ContactAndHelpActivity;
import com.torrotec.auction.ui.feedback.FeedbackActivity;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J31 contact and help, J32 feedback. */
public class ContactAndFeedbackTest extends MoneyTest {
    /** The phone's apps for e-mail (through the chooser), web pages and the dialer. */
    private static void installHandlers() {
        // Each pair is an action and the data scheme its filter needs. The chooser gets null
        // because its wrapped mail intent is read back from EXTRA_INTENT, not resolved by scheme.
        String[][] handlers = {{Intent.ACTION_CHOOSER, null}, {Intent.ACTION_VIEW, "https"}, {Intent.ACTION_DIAL, "tel"}};
        for (String[] h : handlers) {
            // The action's hashCode only makes the three component class names differ, so each
            // filter gets its own fake activity.
            ComponentName app = new ComponentName("com.example.apps", "com.example.apps.Handler" + h[0].hashCode());
            IntentFilter filter = new IntentFilter(h[0]);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            // Under Android's intent-filter matching, a filter with no scheme matches only intents
            // without data. With a scheme, the VIEW and DIAL intents must carry https or tel URIs
            // to resolve.
            if (h[1] != null) filter.addDataScheme(h[1]);
            // The activity is registered before its filter is added, so addIntentFilterForActivity
            // has an existing entry to attach to.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
        }
    }

    @Test
    public void contactShowsTheOfficeAndStartsMailFacebookAndTheChosenCall() throws Exception {
        installHandlers();
        ContactAndHelpActivity a = Robolectric.buildActivity(ContactAndHelpActivity.class).setup().get();
        // A one-element array lets the lambda hand the map out. getMapAsync delivers it later,
        // hence the waitFor.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor("the map", () -> map[0] != null);
        // The first marker is the office. Its latitude is checked to within 1e-9, and the camera
        // target must share the marker's longitude.
        Marker office = map[0].getMarkers().get(0);
        assertEquals("SAMPLE SHOP", office.getTitle());
        assertEquals(11.5566583, office.getPosition().latitude, 1e-9);
        assertEquals(office.getPosition().longitude, map[0].getCameraPosition().target.longitude, 1e-9);

        a.findViewById(R.id.btnDenhtlaiSendMail).performClick();
        // The started activity is the chooser. The real mail intent is its EXTRA_INTENT: an
        // ACTION_SEND addressed to the single cnh_email address.
        Intent mail = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{a.getString(R.string.cnh_email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        a.findViewById(R.id.btnDenhtlaiFbPage).performClick();
        assertEquals("https://www.facebook.com/sampleshop", shadowOf(a).getNextStartedActivity().getDataString());

        // The call button opens a single-choice dialog whose RecyclerView lists the numbers.
        a.findViewById(R.id.btnDenhtlaiCall).performClick();
        Dialog numbers = ShadowDialog.getLatestDialog();
        RecyclerView list = numbers.findViewById(R.id.rvSingleChoiceDialog);
        // Gives the dialog's list time to lay out its rows before the count and the child lookup.
        idleFor(100);
        assertEquals(2, list.getAdapter().getItemCount());
        // Picks the second of the two rows and confirms. The dial intent must carry that row's
        // number as the scheme-specific part of its tel URI.
        list.getChildAt(1).findViewById(R.id.radio1).performClick();
        numbers.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("+000 00 00 00 02", dial.getData().getSchemeSpecificPart());
    }

    @Test
    public void withoutAnAppForItContactSaysSo() {
        // No handlers are installed here, so the mail intent resolves to nothing. No activity
        // starts and the toast text is shown instead.
        ContactAndHelpActivity a = Robolectric.buildActivity(ContactAndHelpActivity.class).setup().get();
        a.findViewById(R.id.btnDenhtlaiSendMail).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("there no event handle", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Writes the three fields the form requires. etEmail is left untouched, and the first feedback
     * test shows it raises no error.
     */
    private static void fill(FeedbackActivity a, String name, String phone, String message) {
        ((EditText) a.findViewById(R.id.etFullName)).setText(name);
        ((EditText) a.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) a.findViewById(R.id.etMessage)).setText(message);
    }

    @Test
    public void feedbackChecksItsFieldsAndThanksAfterTheServerAnswer() {
        login(3, "+85511222333");
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // An empty submit sets an error on each of the three required fields but none on etEmail.
        a.findViewById(R.id.btnSubmit).performClick();
        for (int field : new int[]{R.id.etFullName, R.id.etPhone, R.id.etMessage}) assertTrue(((EditText) a.findViewById(field)).getError() != null);
        assertNull(((EditText) a.findViewById(R.id.etEmail)).getError());
        // The feedback list size before the valid submit, so the test can prove that exactly one
        // entry is added.
        int before = Backend.server().feedback().size();
        fill(a, "Piseth", "011222333", "Please add more phones.");
        a.findViewById(R.id.btnSubmit).performClick();
        // No toast right after the click: the thanks comes only once the server's reply arrives,
        // which waitFor then awaits.
        assertNull(ShadowToast.getLatestToast());
        waitFor("the thanks", () -> a.getString(R.string.feedback_success).equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> all = Backend.server().feedback();
        assertEquals(before + 1, all.size());
        assertEquals("Please add more phones.", all.get(all.size() - 1).get("message"));
        // The stored entry carries the logged-in user's id, 3, and afterwards the message field is
        // cleared.
        assertEquals(3, all.get(all.size() - 1).get("userId"));
        assertEquals("", ((EditText) a.findViewById(R.id.etMessage)).getText().toString());
    }

    @Test
    public void feedbackTheServerRefusesShowsTheErrorAndKeepsTheForm() {
        login(3, "+85511222333");
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        int before = Backend.server().feedback().size();
        // The message is spaces only. The test expects the refusal toast, no new stored feedback,
        // and the name still filled in.
        fill(a, "Piseth", "011222333", "   ");
        a.findViewById(R.id.btnSubmit).performClick();
        waitFor("the error", () -> "Feedback is not success!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, Backend.server().feedback().size());
        assertEquals("Piseth", ((EditText) a.findViewById(R.id.etFullName)).getText().toString());
    }
}
