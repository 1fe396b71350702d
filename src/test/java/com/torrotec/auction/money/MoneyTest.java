package com.torrotec.auction.money;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import com.torrotec.auction.AppTest;
import com.torrotec.auction.R;
import com.torrotec.auction.api.network.ServiceGenerator;
import com.torrotec.auction.api.service.AuctionService;
import com.torrotec.auction.api.service.SignUpService;
import com.torrotec.auction.api.socket.SocketManager;
import com.torrotec.auction.data.AppPreferenceHelper;
import com.torrotec.auction.entity.request.SignUpRequest;
import com.torrotec.auction.entity.response.Auction;
import com.torrotec.auction.stub.Backend;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the my-bids, money and settings tests. */
abstract class MoneyTest extends AppTest {
    static AppPreferenceHelper prefs() {
        return new AppPreferenceHelper(RuntimeEnvironment.getApplication());
    }

    /** Signs a new user up at the server through the app's service, with credit to bid; returns the id. */
    static int newUser() {
        SignUpRequest r = new SignUpRequest();
        r.setFirstname("Test");
        r.setPhone("+85560" + (System.nanoTime() % 1_000_000));
        r.setUid("uid-test");
        int id = ServiceGenerator.INSTANCE.createService(SignUpService.class).signUp(r).blockingFirst().getData().getId();
        Backend.server().setCredit(id, 1_000_000);
        return id;
    }

    /** The user bids the minimum on each auction over the app's socket and waits for the server's replies. */
    static void bid(int userId, int... auctionIds) {
        AtomicInteger replies = new AtomicInteger();
        awaitSocket();
        SocketManager.INSTANCE.onEvent("bidMessageOfUserId" + userId, args -> replies.incrementAndGet());
        for (int id : auctionIds) {
            Auction a = ServiceGenerator.INSTANCE.createService(AuctionService.class).getAuctionById(id, "en").blockingGet().getAuction();
            SocketManager.INSTANCE.bidAuction(id, a.getCurrentPrice() + a.getIncrementPrice(), userId);
        }
        waitFor("bid replies", () -> replies.get() == auctionIds.length);
        SocketManager.INSTANCE.offEvent("bidMessageOfUserId" + userId);
    }

    /** Running auctions that still take a minimum bid. */
    static int[] runningAuctions(int count) {
        List<Auction> list = ServiceGenerator.INSTANCE.createService(AuctionService.class)
                .getEndingOrderByEndingTime(1, "ending-time", "en").blockingFirst().getAuctionList();
        int[] ids = list.stream().filter(a -> a.getCurrentPrice() + a.getIncrementPrice() <= a.getBuyPrice()).mapToInt(Auction::getId).limit(count).toArray();
        assertTrue("running auctions", ids.length == count);
        return ids;
    }

    /** The text of every row of a list (scrolled into view one by one); the loading row is left out. */
    static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null && h.itemView.findViewById(R.id.tv1) != null || h != null && h.itemView.findViewById(R.id.text_Code) != null) out.add(shownTexts(h.itemView, " | "));
        }
        rv.scrollToPosition(0);
        return out;
    }
}
