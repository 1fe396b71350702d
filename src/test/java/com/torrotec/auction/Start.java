package com.torrotec.auction;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import com.torrotec.auction.ui.main.MainActivity;
import com.torrotec.auction.ui.splashScreen.SplashScreenActivity;
import com.torrotec.auction.ui.welcomeScreen.WelcomeActivity;
import java.time.Duration;
import org.junit.Test;

/** The program's start in its host: launcher activity → splash → welcome → main screen, then prints what the main screen shows. */
public class Start extends AppTest {
    /** Starts the app as the launcher does and returns its main screen with the "All" tab loaded. */
    static MainActivity launch() {
        SplashScreenActivity splash = start(SplashScreenActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        WelcomeActivity welcome = next(splash, WelcomeActivity.class);
        welcome.findViewById(R.id.btnStart).performClick();
        MainActivity main = next(welcome, MainActivity.class);
        RecyclerView all = main.findViewById(R.id.rvAllAuction);
        waitFor("the All tab's auctions", () -> all.getAdapter() != null && items(all).getItemCount() > 0);
        return main;
    }

    @Test
    public void run() {
        MainActivity main = launch();
        TabLayout tabs = main.findViewById(R.id.mainScreenTab);
        StringBuilder out = new StringBuilder("Main screen tabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) out.append(" [").append(tabs.getTabAt(i).getText()).append(']');
        out.append("\nAll tab:\n  ").append(shownTexts(main.findViewById(R.id.rvAllAuction), "\n  "));
        System.out.println(out);
    }
}
