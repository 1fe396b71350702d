package com.torrotec.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import com.torrotec.auction.ui.main.MainActivity;
import com.torrotec.auction.ui.splashScreen.SplashScreenActivity;
import com.torrotec.auction.ui.welcomeScreen.WelcomeActivity;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;

/** J1: launcher → splash → welcome → main screen with the stand-in's auctions. */
public class LaunchTest extends AppTest {
    @Test
    public void launchReachesMainScreenWithAuctions() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        WelcomeActivity welcome = next(splash, WelcomeActivity.class);
        assertTrue(splash.isFinishing());
        welcome.findViewById(R.id.btnStart).performClick();
        MainActivity main = next(welcome, MainActivity.class);

        TabLayout tabs = main.findViewById(R.id.mainScreenTab);
        assertEquals(3, tabs.getTabCount());
        RecyclerView all = main.findViewById(R.id.rvAllAuction);
        waitFor("the All tab's groups", () -> all.getAdapter() != null && all.getAdapter().getItemCount() > 0);
    }
}
