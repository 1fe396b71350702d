/*
 * Drives FilterActivity's search box, category list and sort list. After each change it reads the
 * auctions from the result adapter's list, which is read once as shown. A text search for Laptop
 * must leave only auction 3, and category 21 must leave only auction 6. The Lowest Price sort must
 * order prices ascending.
 */
package com.torrotec.auction.main;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import com.torrotec.auction.AppTest;
import com.torrotec.auction.R;
import com.torrotec.auction.entity.response.Auction;
import com.torrotec.auction.ui.filter.FilterActivity;
import com.torrotec.auction.ui.main.adapter.AuctionListAdapter;
import java.util.List;
import org.junit.Test;

/** J8: the search screen's text, category and sort give the stand-in's matching auctions. */
public class FilterTest extends AppTest {
    /**
     * Clicks the first row whose item id equals id when label is null, or whose item equals label
     * otherwise. It throws AssertionError when no row matches.
     */
    private static void choose(ListView choices, long id, String label) {
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            if (label == null ? choices.getAdapter().getItemId(i) == id : label.equals(choices.getAdapter().getItem(i))) {
                choices.performItemClick(null, i, choices.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no choice " + id + " " + label);
    }

    @Test
    public void textCategoryAndSortSelectTheAuctions() {
        FilterActivity filter = start(FilterActivity.class, null);
        RecyclerView results = filter.findViewById(R.id.rvFilter);
        scrollUntilRows(results, 8);
        List<Auction> shown = ((AuctionListAdapter) items(results)).getAuctionList();

        EditText text = filter.findViewById(R.id.etSearch);
        text.setText("Laptop");
        // The search runs from the keyboard's search action, not from typing alone.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the laptop", () -> shown.size() == 1 && shown.get(0).getId() == 3);

        // Clearing the text and searching again removes the text condition before the category is
        // chosen.
        text.setText("");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView categories = filter.findViewById(R.id.lvCategory);
        waitFor("the categories", () -> categories.getAdapter() != null);
        choose(categories, 21, null);
        waitFor("the motorbike", () -> shown.size() == 1 && shown.get(0).getId() == 6);

        // After choosing 21 again and sorting by Lowest Price, each adjacent pair of prices must
        // be non-decreasing. For example, 10, 25, 25, 40 passes. The list is printed on failure.
        choose(categories, 21, null);
        choose(filter.findViewById(R.id.lvSort), 0, "Lowest Price");
        scrollUntilRows(results, 8);
        for (int i = 1; i < shown.size(); i++) {
            assertTrue(shown.toString(), shown.get(i - 1).getCurrentPrice() <= shown.get(i).getCurrentPrice());
        }
    }
}
