package com.torrotec.auction;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.torrotec.auction.stub.Backend;
import com.torrotec.auction.ui.productdetail.ProductDetailActivity;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the auction tests share: opening screens as their callers do, reading what they show, and the stand-in's own view of an auction. */
final class Screens {
    private Screens() {}

    /** The product detail of an auction, opened as the lists open it, once its name shows and the app's socket is up. */
    static ProductDetailActivity detail(Intent intent) {
        ProductDetailActivity pd = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        AppTest.waitFor("the auction's detail", () -> text(pd, R.id.tvProductDetailName).length() > 0);
        AppTest.awaitSocket();
        return pd;
    }

    static ProductDetailActivity detail(int auctionId) {
        return detail(new Intent().putExtra("AUCTION_ID", auctionId));
    }

    /** Types a price and taps "bid now". */
    static void bid(ProductDetailActivity pd, Object price) {
        ((EditText) pd.findViewById(R.id.etBidPrice)).setText(String.valueOf(price));
        pd.findViewById(R.id.btBidNow).performClick();
    }

    /** The minimum bid the detail shows ("$ 75.00" → 75.0). */
    static double minimum(ProductDetailActivity pd) {
        return Double.parseDouble(text(pd, R.id.tvProductDetailMinPrice).replace("$", "").trim());
    }

    static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        idle();
    }

    /** Every text of the latest dialog, shown yet or not (its parts show with an animation). */
    static String dialogText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), false);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Every text a view and its children show, one per line. */
    static String all(View view) {
        return texts(view, true);
    }

    private static String texts(View view, boolean shownOnly) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && (view.isShown() || !shownOnly)) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i), shownOnly));
        return out.toString();
    }

    /** The text of the given view in each row a list shows (rows without it, such as the loading row, are left out). */
    static List<String> rows(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /** Taps the row or item that holds the given text. */
    static void tap(View root, String text) {
        AppTest.waitFor("\"" + text + "\" shown", () -> find(root, text) != null);
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A GET on the stand-in server, e.g. "/api/v1/auctions/2?lang=en". */
    static JSONObject server(String path) {
        try (InputStream in = new URL(Backend.server().baseUrl() + path).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Another bidder's bid on auction 2, sent over the socket, shows its new price in the auction's row of this list of names. */
    static void aBidMovesThePrice(RecyclerView list, List<String> names, String lang) throws org.json.JSONException {
        JSONObject phone = auction(2, lang);
        int row = names.indexOf(phone.getString("productName"));
        AppTest.awaitSocket();
        com.torrotec.auction.api.socket.SocketManager.INSTANCE.bidAuction(2, phone.getDouble("currentBid"), 2);
        AppTest.waitFor("the new price", () -> rows(list, R.id.tvProductPrice).get(row).equals("$ " + phone.optDouble("currentBid")));
    }

    static JSONObject auction(int id, String lang) {
        return server("/api/v1/auctions/" + id + "?lang=" + lang).optJSONObject("data");
    }

    /** Every item of a paged list of the stand-in, page after page, e.g. "/api/v1/auctions/bestbid?x=" (the path ends with a parameter). */
    static List<JSONObject> serverList(String path) {
        List<JSONObject> all = new ArrayList<>();
        for (int page = 1; ; page++) {
            JSONObject answer = server(path + "&page=" + page);
            if (!answer.optBoolean("status")) return all;
            for (int i = 0; i < answer.optJSONArray("data").length(); i++) all.add(answer.optJSONArray("data").optJSONObject(i));
        }
    }
}
