/*
 * Exercises the notification list for a logged-in user: the bell on the main screen, language,
 * refresh, an empty account and tapping a message. login(id, phone) from the base class sets the
 * user before each screen opens. allLoaded waits on the adapter's item count of seven, both pages.
 * row reads the description of a laid-out row, so it works only for positions on screen.
 */
package com.torrotec.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.akexorcist.localizationactivity.core.LanguageSetting;
import com.torrotec.auction.data.BadgeCountNotificationHelper;
import com.torrotec.auction.stub.Backend;
import com.torrotec.auction.ui.main.MainActivity;
import com.torrotec.auction.ui.mybid.MyBidActivity;
import com.torrotec.auction.ui.notification.NotificationActivity;
import java.lang.reflect.Field;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J16 notifications: the bell, the list in the app's language, paging, refresh, tap. */
public class NotificationTest extends AppTest {

    private static String row(NotificationActivity list, int position) {
        RecyclerView rv = list.findViewById(R.id.rvNotification);
        // findViewHolderForAdapterPosition is null for rows not laid out, so callers read only the
        // first rows.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvDescription)).getText().toString();
    }

    /** User 1 has seven messages at the stand-in, two pages of five. */
    private static NotificationActivity allLoaded(NotificationActivity list) {
        // Reads the adapter's count, not the laid-out children, so rows off screen still count.
        waitFor("both pages", () -> list.listNotificationListAdapter.getItemCount() == 7);
        return list;
    }

    @Test
    public void bellClearsTheBadgeAndOpensTheMessagesWhichOpenMyBids() {
        login(1, "+85512345678");
        BadgeCountNotificationHelper badge = new BadgeCountNotificationHelper(RuntimeEnvironment.getApplication());
        // Two counts put the badge above zero before launch, so the reset to 0 below shows the
        // bell cleared it.
        badge.countUp();
        badge.countUp();
        MainActivity main = Start.launch();
        shadowOf(main).clickMenuItem(R.id.menu_home_notification);
        assertEquals(0, badge.getBadgeCount());
        NotificationActivity list = allLoaded(next(main, NotificationActivity.class));
        // The default language is Khmer, so the first message is checked in that language's text.
        assertEquals("ការដេញថ្លៃកុំព្យូទ័រយួរដៃជិតបញ្ចប់ហើយ។", row(list, 0));

        ((RecyclerView) list.findViewById(R.id.rvNotification)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(MyBidActivity.class.getName(), intent.getComponent().getClassName());
        // A notification tap opens My Bids with FROM_NOTIFICATION set to true.
        assertTrue(intent.getBooleanExtra("FROM_NOTIFICATION", false));
    }

    @Test
    public void englishMessagesAndRefreshesThatStopAndOutliveAFailure() throws Exception {
        login(1, "+85512345678");
        // Set before the activity is built so its first request already asks for English.
        LanguageSetting.setLanguage(RuntimeEnvironment.getApplication(), "en");
        NotificationActivity list = allLoaded(Robolectric.buildActivity(NotificationActivity.class).setup().get());
        assertEquals("The laptop auction ends soon.", row(list, 0));

        SwipeRefreshLayout swipe = list.findViewById(R.id.swipeRefresh);
        // Reflection reaches the listener the screen registered so onRefresh can be called as a
        // pull would, with the spinner already on.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor("the refresh to stop", () -> !swipe.isRefreshing());
        // After the refresh the count is again seven, not fourteen, so the reload replaces the
        // list.
        allLoaded(list);

        // Only the next messages request fails; the spinner must still stop, and the following
        // refresh must bring both pages back.
        Backend.server().failNext("/api/v1/messages");
        pullToRefresh(swipe);
        waitFor("the failed refresh to stop", () -> !swipe.isRefreshing());
        pullToRefresh(swipe);
        waitFor("the refresh after it to stop", () -> !swipe.isRefreshing());
        allLoaded(list);
    }

    @Test
    public void noMessagesShowsTheEmptyLabel() {
        // User 3 has no messages, so the list stays empty and the label shows.
        login(3, "+85511222333");
        NotificationActivity list = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        View empty = list.findViewById(R.id.tvNoDataNotification);
        waitFor("the empty label", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, list.listNotificationListAdapter.getItemCount());
    }
}
