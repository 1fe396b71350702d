/*
 * Drives the category screens and checks them against the test server's answers. Expected values
 * are built by label (name with count) and names (every page of a query, by serverList). The
 * drawer test walks from the menu to a child category and through its paged auction list. The
 * other tests build CategoryListItemActivity directly with a child id and a sibling map. They
 * cover refresh, a socket bid, a failed category load and a failed first page. Tests that change
 * the server's page size reset it in finally; list() finds a tab's RecyclerView by matching each
 * fragment's category id.
 */
package com.torrotec.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import com.torrotec.auction.stub.Backend;
import com.torrotec.auction.ui.category.CategoryActivity;
import com.torrotec.auction.ui.category.categoryListItem.CategoryListItemActivity;
import com.torrotec.auction.ui.category.categoryListItem.fragment.CategoryListItemFragment;
import com.torrotec.auction.ui.main.MainActivity;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J21 categories from the drawer: parents and children with their counts, then a child's auctions in tabs of its siblings. */
public class CategoryTest extends AppTest {
    @Test
    public void theDrawerOpensCategoriesAndAChildListsItsAuctionsPageByPage() throws Exception {
        MainActivity main = Start.launch();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.menu_category, 0);
        CategoryActivity categories = next(main, CategoryActivity.class);
        ExpandableListView tree = categories.findViewById(R.id.expandableListView);
        // The adapter is set only once the categories have loaded, so its presence marks the end
        // of loading.
        waitFor("the categories", () -> tree.getExpandableListAdapter() != null);
        tree.expandGroup(0);
        // Idling lets the expanded group's child rows lay out before their text is read.
        Screens.idle();
        JSONObject parent = Screens.server("/api/v1/categories?lang=km").getJSONArray("data").getJSONObject(0);
        List<String> expected = new ArrayList<>(List.of(label(parent)));
        // Each expected line is "name (count)", so a child named Phones with 4 auctions gives
        // "Phones (4)", parent first, then its children in server order.
        for (int i = 0; i < parent.getJSONArray("children").length(); i++) expected.add(label(parent.getJSONArray("children").getJSONObject(i)));
        // Screens.all gives every shown text one per line, and only as many lines as the first
        // group has are compared, since later groups follow.
        assertEquals(expected, List.of(Screens.all(tree).split("\n")).subList(0, expected.size()));
        JSONObject child = parent.getJSONArray("children").getJSONObject(1);
        // The expected names are read before the page size changes; serverList follows every page,
        // so the list is the whole category either way.
        List<String> auctions = names("/api/v1/auctions?lang=km&categoryId=" + child.getInt("id"));
        // Two per page makes the child's list fetch several pages, so paging is part of what the
        // final comparison checks.
        Backend.server().setPageSize(2);
        RuntimeEnvironment.setQualifiers("h2000dp"); // room for every row of the child's list
        try {
            // getChildAt counts only visible rows, so the flat position of group 0's second child
            // is shifted by the first visible position.
            int at = tree.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1));
            tree.performItemClick(tree.getChildAt(at - tree.getFirstVisiblePosition()), at, 1);
            CategoryListItemActivity items = next(categories, CategoryListItemActivity.class);
            TabLayout tabs = items.findViewById(R.id.categoryScreenTab);
            // One tab per sibling under the parent, and the tapped child's tab comes first.
            assertEquals(parent.getJSONArray("children").length(), tabs.getTabCount());
            assertEquals(child.getString("categoryName"), tabs.getTabAt(0).getText().toString());
            RecyclerView list = list(items, child.getInt("id"));
            waitFor("every page of the child's auctions", () -> Screens.rows(list, R.id.tvProductName).size() >= auctions.size());
            // The wait above only asks for at least as many rows; the extra idle lets any surplus
            // page land so the exact comparison catches duplicates.
            idleFor(1000);
            assertEquals(auctions, Screens.rows(list, R.id.tvProductName));
        } finally {
            // Reset to 5 in finally so the other tests page as before even if an assertion fails.
            Backend.server().setPageSize(5);
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aChildsListRefreshesInPlaceAndFollowsBids() throws Exception {
        LinkedHashMap<String, Integer> siblings = new LinkedHashMap<>();
        siblings.put("Phones", 11);
        siblings.put("Computers", 12);
        // The child id travels as the string "11" while list() compares the fragment's id with the
        // int 11; the LinkedHashMap keeps the tab order.
        Intent intent = new Intent().putExtra("childCateId", "11").putExtra("listChildCateId", siblings);
        CategoryListItemActivity items = Robolectric.buildActivity(CategoryListItemActivity.class, intent).setup().get();
        RecyclerView list = list(items, 11);
        // The query uses the activity's own language so the names match what the list asked for.
        String lang = items.getCurrentLanguage().getLanguage();
        List<String> auctions = names("/api/v1/auctions?lang=" + lang + "&categoryId=11");
        waitFor("the auctions", () -> Screens.rows(list, R.id.tvProductName).size() >= auctions.size());
        // The list's parent is the SwipeRefreshLayout that wraps it.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        pullToRefresh(swipe);
        idleFor(1000);
        assertFalse(swipe.isRefreshing());
        // After the refresh the rows are the same names once each, so a refresh replaces the list
        // rather than appending to it.
        assertEquals(auctions, Screens.rows(list, R.id.tvProductName));
        // Auction 2 has to be among these names, since its row index is looked up from them before
        // its price is watched.
        Screens.aBidMovesThePrice(list, auctions, lang);
    }

    @Test
    public void aFailedLoadHidesTheSpinner() {
        // Only the next categories request fails, so the spinner must hide on the error path as
        // well.
        Backend.server().failNext("/api/v1/categories");
        CategoryActivity categories = start(CategoryActivity.class, null);
        waitFor("the spinner to go", () -> categories.findViewById(R.id.cateProgressBar).getVisibility() == android.view.View.GONE);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aFailedPageIsAskedAgainAndLaterPagesComeAsInsertedRows() {
        LinkedHashMap<String, Integer> siblings = new LinkedHashMap<>();
        siblings.put("Phones", 11);
        Backend.server().failNext("/api/v1/auctions");
        // One auction per page, and setPageSize hands back the previous size so the finally block
        // can restore it.
        int pageSize = Backend.server().setPageSize(1);
        try {
            CategoryListItemActivity items = Robolectric.buildActivity(CategoryListItemActivity.class, new Intent().putExtra("childCateId", "11").putExtra("listChildCateId", siblings)).setup().get();
            RecyclerView list = list(items, 11);
            List<Integer> insertedAt = new ArrayList<>();
            // Records where each inserted range starts, so the test can tell later pages from a
            // whole reset.
            items(list).registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override public void onItemRangeInserted(int start, int count) { insertedAt.add(start); }
            });
            idleFor(1000);
            // The first load failed; the pull asks for it again.
            pullToRefresh((SwipeRefreshLayout) list.getParent());
            List<String> auctions = names("/api/v1/auctions?lang=" + items.getCurrentLanguage().getLanguage() + "&categoryId=11");
            waitFor("the auctions", () -> Screens.rows(list, R.id.tvProductName).size() >= auctions.size());
            idleFor(500);
            assertEquals(auctions, Screens.rows(list, R.id.tvProductName));
            // A start of 1 means the second one-row page was added after the first row as an
            // insert.
            assertTrue(insertedAt.toString(), insertedAt.contains(1));
        } finally {
            Backend.server().setPageSize(pageSize);
        }
    }

    private static String label(JSONObject category) throws Exception {
        return category.getString("categoryName") + " (" + category.getInt("count") + ")";
    }

    private static List<String> names(String path) {
        List<String> names = new ArrayList<>();
        // optString yields an empty name for an item without productName instead of throwing.
        for (JSONObject a : Screens.serverList(path)) names.add(a.optString("productName"));
        return names;
    }

    /** The list of the tab that shows the given child category. */
    private static RecyclerView list(CategoryListItemActivity items, int categoryId) {
        // Idling first lets the tabs' fragments attach; each one is cast to
        // CategoryListItemFragment, so any other fragment type would throw here.
        Screens.idle();
        for (Fragment f : items.getSupportFragmentManager().getFragments()) {
            if (((CategoryListItemFragment) f).getCateId() == categoryId) return f.getView().findViewById(R.id.rvCategory);
        }
        throw new AssertionError("no tab for category " + categoryId);
    }
}
