/*
 * Robolectric tests for following stocks from search results, and for the watchlist tab with its
 * edit screen, checked through the backend's saved watchlist. Each test starts logged out, and the
 * ones that need an account log in with their own phone number first. After every action that
 * sends a request, StandInBackend.settle() runs before asserting, and Quotes.layout runs before
 * reading RecyclerView children. searchAndFollowBox is shared: it queries "maotai" and returns the
 * follow checkbox of the first result.
 */
package cn.ralrator.alph.quotes;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.CheckBox;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.Collections;

import cn.ralrator.alph.R;
import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.activity.MainActivity;
import cn.ralrator.alph.activity.PersonStockEditActivity;
import cn.ralrator.alph.activity.SearchActivity;
import cn.ralrator.alph.activity.StockSingleDetailActivity;
import cn.ralrator.alph.asynctask.PersonStocksInfoAsyncTask;
import cn.ralrator.alph.asynctask.StockSearchAsyncTask;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.listener.OnRecyclerItemTouchListener;
import cn.ralrator.alph.login.view.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search and follow/unfollow; the watchlist tab and its edit screen (reorder, delete). */
@RunWith(RobolectricTestRunner.class)
public class WatchlistTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once for the whole class, before any activity is built, so every test reaches the
        // same running backend.
        StandInBackend.start();
    }

    @Before
    public void loggedOut() {
        // An empty VALID_ID is the logged-out state; followingNeedsALogin relies on it not
        // carrying over from a test that logged in.
        CowboySetting.VALID_ID = "";
    }

    private static CheckBox searchAndFollowBox(SearchActivity search) throws Exception {
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("maotai", false);
        // Lets the search request finish and deliver results before the list is laid out.
        StandInBackend.settle();
        // Without a layout pass the RecyclerView has no child views, and getChildAt(0) would be
        // null.
        Quotes.layout(search);
        RecyclerView results = search.findViewById(R.id.rv_search);
        // The result item shows the name and code on two lines in one TextView, so the whole
        // string is compared.
        assertEquals("贵州茅台\n600519", ((TextView) results.getChildAt(0).findViewById(R.id.tv_code_search_stock_result_item)).getText().toString());
        return results.getChildAt(0).findViewById(R.id.iv_add_search_stock);
    }

    @Test
    public void searchResultFollowsAndUnfollows() throws Exception {
        Quotes.login("13800002401");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        StandInBackend.settle();
        CheckBox follow = searchAndFollowBox(search);

        // The same checkbox toggles both ways: the first click adds 600519 to the saved watchlist,
        // and the second removes it again.
        follow.performClick();
        StandInBackend.settle();
        assertEquals(Collections.singletonList("600519"), Quotes.watchlist());

        follow.performClick();
        StandInBackend.settle();
        assertEquals(Collections.emptyList(), Quotes.watchlist());
    }

    @Test
    public void followingNeedsALogin() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        StandInBackend.settle();
        CheckBox follow = searchAndFollowBox(search);

        // The click is refused while logged out: the box stays unchecked and LoginActivity is
        // started instead.
        follow.performClick();
        assertFalse(follow.isChecked());
        Intent next = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        RecyclerView results = search.findViewById(R.id.rv_search);
        // Clicking the row itself, rather than its checkbox, opens the detail screen without a
        // login, passing the stock code as an extra.
        results.getChildAt(0).performClick();
        next = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(StockSingleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("600519", next.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE));

        ((SearchView) search.findViewById(R.id.search_view)).setQuery("", false);
        Quotes.layout(search);
        assertEquals(0, results.getChildCount());
    }

    @Test
    public void watchlistTabShowsQuotesAndEditReordersAndDeletes() throws Exception {
        Quotes.login("13800002501");
        Quotes.watch("600519", "贵州茅台");
        Quotes.watch("000001", "平安银行");
        Quotes.watch("601318", "中国平安");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInBackend.settle();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        StandInBackend.settle();
        assertTrue(Quotes.texts(main).containsAll(Arrays.asList("中国平安", "45.36", "平安银行", "10.52", "贵州茅台", "1712.00")));

        main.findViewById(R.id.action_edit_person_stock).performClick();
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PersonStockEditActivity.class.getName(), intent.getComponent().getClassName());
        PersonStockEditActivity edit = Robolectric.buildActivity(PersonStockEditActivity.class, intent).setup().get();
        StandInBackend.settle();
        Quotes.layout(edit);
        RecyclerView rows = edit.findViewById(R.id.rv_person_stock_edit);
        assertEquals(3, rows.getAdapter().getItemCount());
        // Dragging the first row's handle below the second one.
        ((OnRecyclerItemTouchListener) rows.getAdapter()).onItemMove(0, 1);
        Quotes.layout(edit);
        // After the move, the row laid out at index 2 is the one selected for deletion.
        rows.getChildAt(2).performClick();
        edit.findViewById(R.id.tv_delete_edit).performClick();
        StandInBackend.settle();
        // The delete reaches the backend at once, leaving 601318 then 000001, while the reordering
        // is not yet saved.
        assertEquals(Arrays.asList("601318", "000001"), Quotes.watchlist());

        // Leaving the edit screen is what saves the new order, so the same two codes come back
        // swapped.
        edit.onBackPressed();
        StandInBackend.settle();
        assertEquals(Arrays.asList("000001", "601318"), Quotes.watchlist());
    }

    @Test
    public void editOpenedOnARowDeletesThatRow() throws Exception {
        Quotes.login("13800002502");
        Quotes.watch("600519", "贵州茅台");
        Quotes.watch("000001", "平安银行");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonStockEditActivity.class)
                .putExtra(PersonStockEditActivity.TAG_SELECTED_POSITION, 0);
        PersonStockEditActivity edit = Robolectric.buildActivity(PersonStockEditActivity.class, intent).setup().get();
        StandInBackend.settle();
        edit.findViewById(R.id.tv_delete_edit).performClick();
        StandInBackend.settle();
        assertEquals(Collections.singletonList("600519"), Quotes.watchlist());
    }

    @Test
    public void quoteAndSearchTasksWithNothingToAskPostNoResult() throws Exception {
        Handler handler = new Handler(Looper.getMainLooper());
        // Empty code and query strings give each task nothing to request; settling must still
        // complete without error.
        new PersonStocksInfoAsyncTask(handler, "").execute();
        new StockSearchAsyncTask(handler, "").execute();
        // Each task reaches onPostExecute on the main looper, with no handler to post to.
        StandInBackend.settle();
    }
}
