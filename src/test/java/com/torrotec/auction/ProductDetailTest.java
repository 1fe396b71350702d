/*
 * Checks the product detail against the server's auction JSON, opened from the main list, from a
 * bid push and directly. money formats a price as the detail does, for example 1234.5 as "$
 * 1234.50". clickable finds the first shown view with a click listener, depth first, which is how
 * the slide tap reaches the slider's inner view. The countdown test drives the lifecycle through
 * an ActivityController to show that a destroyed detail stops updating.
 */
package com.torrotec.auction;

import static com.torrotec.auction.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.daimajia.slider.library.SliderLayout;
import com.torrotec.auction.ui.imageviewer.ImageViewerActivity;
import com.torrotec.auction.ui.main.MainActivity;
import com.torrotec.auction.ui.productdetail.ProductDetailActivity;
import com.torrotec.auction.util.network.NetworkInstant;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J17 the product detail, opened from a list and from a push; J20 the image viewer behind its slides. */
public class ProductDetailTest extends AppTest {
    @Test
    public void fromTheListItShowsImagesPricesDescriptionAndCountdown() throws Exception {
        MainActivity main = Start.launch();
        // Taps the row whose shown name equals auction 1's Khmer name, and the detail is then
        // built from the intent the list started.
        Screens.tap(main.findViewById(R.id.rvAllAuction), Screens.auction(1, "km").getString("productName"));
        ProductDetailActivity pd = Screens.detail(shadowOf(main).getNextStartedActivity());
        JSONObject a = Screens.auction(1, "km");
        assertEquals(a.getString("productName"), text(pd, R.id.tvProductDetailName));
        assertEquals(a.getJSONObject("category").getString("categoryName"), text(pd, R.id.tvProductDetailCategory));
        // The start and market prices are fixed values of auction 1 on the server.
        assertEquals("$ 50.00", text(pd, R.id.tvStartPrice));
        assertEquals(money(a.getDouble("currentPrice")), text(pd, R.id.tvProductDetailPrice));
        assertEquals(money(a.getDouble("currentBid")), text(pd, R.id.tvProductDetailMinPrice));
        assertEquals(a.getInt("totalBid") + " " + pd.getString(R.string.bids), text(pd, R.id.tvProductDetailBid));
        assertEquals(pd.getString(R.string.market_price) + " $300.00", text(pd, R.id.tvMarketPrice));
        // Accepts an optional hours part, as in "2h:05m:09s" or "05m:09s".
        assertTrue(text(pd, R.id.tvProductDetailRemain), text(pd, R.id.tvProductDetailRemain).matches("(\\d+h:)?\\d\\dm:\\d\\ds"));
        // The description is loaded into the WebView as data, so the shadow's last loaded data is
        // searched for it.
        assertTrue(shadowOf((WebView) pd.findViewById(R.id.wvProductDetail)).getLastLoadData().data.contains(a.getString("description")));
        SliderLayout slides = pd.findViewById(R.id.slideProductImage);
        Set<String> images = new LinkedHashSet<>();
        while (images.add(slides.getCurrentSlider().getUrl())) slides.moveNextPosition(false);
        assertEquals(List.of(NetworkInstant.INSTANCE.getBASE_URL_RESOURCE() + "/images/1.png", NetworkInstant.INSTANCE.getBASE_URL_RESOURCE() + "/images/2.png"), new ArrayList<>(images));
    }

    @Test
    public void aBidPushOpensItsAuction() throws Exception {
        // openPush builds the app's push handling from a payload of type bid for auction 3.
        ProductDetailActivity pd = Screens.detail(openPush(new JSONObject().put("type", "bid").put("auctionId", 3)));
        // The language of the opened screen is used so the server's name matches what it shows.
        JSONObject a = Screens.auction(3, pd.getCurrentLanguage().getLanguage());
        assertEquals(a.getString("productName"), text(pd, R.id.tvProductDetailName));
        assertEquals(money(a.getDouble("currentBid")), text(pd, R.id.tvProductDetailMinPrice));
    }

    @Test
    public void tappingASlideOpensTheGalleryWithEveryImage() {
        ProductDetailActivity pd = Screens.detail(3);
        // The slider's listener sits on an inner view, so clickable searches for it.
        clickable(pd.findViewById(R.id.slideProductImage)).performClick();
        ImageViewerActivity viewer = next(pd, ImageViewerActivity.class);
        // The gallery gets the relative image paths, three of them in the auction's order.
        assertEquals(List.of("/images/3.png", "/images/1.png", "/images/4.png"), viewer.getIntent().getStringArrayListExtra("IMAGE_URL"));
        assertEquals(3, ((ScrollGalleryView) viewer.findViewById(R.id.scrollImageView)).getMediaCount());
    }

    @Test
    public void leavingTheDetailStopsItsCountdown() {
        ActivityController<ProductDetailActivity> c = Robolectric.buildActivity(ProductDetailActivity.class, new Intent().putExtra("AUCTION_ID", 1)).setup();
        TextView remain = c.get().findViewById(R.id.tvProductDetailRemain);
        // Waits until the countdown shows seconds, so the timer is running before the screen is
        // torn down.
        waitFor("the countdown", () -> remain.getText().toString().matches(".*\\d\\ds"));
        // After destroy, three seconds of main looper time must leave the text unchanged.
        c.pause().stop().destroy();
        String left = remain.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(left, remain.getText().toString());
    }

    private static String money(double d) {
        // Locale.US keeps a dot as the decimal sign whatever the device locale.
        return String.format(Locale.US, "$ %.2f", d);
    }

    private static View clickable(View v) {
        // Returns the view itself when it is shown and has a listener, otherwise the first match
        // among its children in order, or null when none is found.
        if (v.hasOnClickListeners() && v.isShown()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = clickable(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
