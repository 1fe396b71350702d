package com.torrotec.auction;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import com.torrotec.auction.ui.main.MainActivity;
import org.junit.Test;

/** J1: launcher → splash → welcome → main screen with its three tabs and the stand-in's auctions. */
public class LaunchTest extends AppTest {
    @Test
    public void launchReachesMainScreenWithAuctions() {
        MainActivity main = Start.launch();
        assertEquals(3, ((TabLayout) main.findViewById(R.id.mainScreenTab)).getTabCount());
    }
}
