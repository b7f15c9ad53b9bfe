/*
 * Tests the stock screens for one fixed stock, whose code and name go into every intent built by
 * stock(). StandInBackend answers the requests, and settle() follows each action that triggers
 * one. Detail tabs are clicked by RadioGroup index, while the chart period strips take synthetic
 * touches at a fraction of their width. The number of loaded candles is read from the chart views'
 * private mKLineData lists through reflection. Each test clears CowboySetting.VALID_ID first, and
 * the tests that need a session call Quotes.login themselves.
 */
package cn.ralrator.alph.quotes;

import android.content.Intent;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.ralrator.alph.R;
import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.activity.StockBaseActivity;
import cn.ralrator.alph.activity.StockQuotaActivity;
import cn.ralrator.alph.activity.StockRemindActivity;
import cn.ralrator.alph.activity.StockSingleDetailActivity;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.customview.stockview.KChartsView;
import cn.ralrator.alph.model.FundFlowsModel;
import cn.ralrator.alph.model.StocksList;
import cn.ralrator.alph.response.IncomeResponse;
import cn.ralrator.alph.stockview.view.KChartView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Stock detail page, its K-line pages (portrait and landscape), price alerts, stock diagnosis. */
@RunWith(RobolectricTestRunner.class)
public class StockDetailTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Before
    public void loggedOut() {
        CowboySetting.VALID_ID = "";
    }

    private static Intent stock(Class<?> screen) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen);
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, "600519");
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, "贵州茅台");
        return intent;
    }

    @Test
    public void detailShowsQuoteHeaderAndNewsF10FinanceTabs() throws Exception {
        StockSingleDetailActivity detail = Robolectric.buildActivity(StockSingleDetailActivity.class,
                stock(StockSingleDetailActivity.class)).setup().get();
        StandInBackend.settle();
        List<String> texts = Quotes.texts(detail);
        // The header must show the quote values, and the news list's first title must be present.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("贵州茅台", "1712.00", "+21.50", "+1.27%", "贵州茅台发布2023年年度报告")));

        RadioGroup tabs = detail.findViewById(R.id.rg_statck_info);
        // Tabs are picked by child index, so adding or reordering children in the group changes
        // which tab each check hits.
        tabs.getChildAt(4).performClick();
        StandInBackend.settle();
        assertTrue(Quotes.texts(detail).contains("贵州茅台酒股份有限公司"));
        tabs.getChildAt(6).performClick();
        StandInBackend.settle();
        assertTrue(Quotes.texts(detail).toString(), Quotes.texts(detail).contains("59.49元"));
    }

    @Test
    public void kLinePageDrawsTheDayCandles() throws Exception {
        Intent intent = stock(StockSingleDetailActivity.class);
        // Position 1 opens the detail page on its chart page rather than the default page.
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_POSITION, 1);
        StockSingleDetailActivity detail = Robolectric.buildActivity(StockSingleDetailActivity.class, intent).setup().get();
        StandInBackend.settle();
        // Views need a real layout, because with a width of 0 both taps below would land at x 0.
        Quotes.layout(detail);
        View periods = detail.findViewById(R.id.stockTabSingleDetail);
        // Two taps land at three quarters and then one quarter of the strip, and the 30-candle
        // check below reads the chart after the second tap.
        tap(periods, periods.getWidth() * 3 / 4f);
        tap(periods, periods.getWidth() / 4f);
        StandInBackend.settle();
        // mKLineData is private, so reflection is the only way to count what the chart holds.
        Field candles = KChartView.class.getDeclaredField("mKLineData");
        candles.setAccessible(true);
        assertEquals(30, ((List<?>) candles.get(detail.findViewById(R.id.my_charts_view))).size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void landscapeChartShowsIntradayThenDayWeekMonthCandlesAndLocksTheIndex() throws Exception {
        Quotes.login("13800002802");
        StockSingleDetailActivity detail = Robolectric.buildActivity(StockSingleDetailActivity.class,
                stock(StockSingleDetailActivity.class)).setup().get();
        StandInBackend.settle();
        detail.findViewById(R.id.btnStockFullScreen).performClick();
        StockQuotaActivity landscape = Robolectric.buildActivity(StockQuotaActivity.class,
                Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
        StandInBackend.settle();
        // The landscape header must show the outermost sell and buy levels with their prices.
        assertTrue(Quotes.texts(landscape).toString(), Quotes.texts(landscape).containsAll(Arrays.asList("卖5", "1712.80", "买5", "1711.50")));

        View periods = landscape.findViewById(R.id.stockTabLandscape);
        Field candles = KChartsView.class.getDeclaredField("mKLineData");
        candles.setAccessible(true);
        int[] charts = {R.id.fragment_k_line, R.id.fragment_week_line, R.id.fragment_month_line};
        int[] sizes = {30, 20, 12};
        for (int i = 0; i < 3; i++) {
            // For i = 0, 1 and 2, the x position is 0.5, 0.7 and 0.9 of the width, and each one is
            // paired with the entries at the same index in charts and sizes.
            tap(periods, periods.getWidth() * (2 * i + 5) / 10f);
            StandInBackend.settle();
            View chart = landscape.getSupportFragmentManager().findFragmentById(charts[i]).getView();
            assertEquals(sizes[i], ((List<?>) candles.get(chart.findViewById(R.id.my_charts_view))).size());
            if (i == 0) {
                // The lock is checked on the first chart only, and it must show a popup.
                chart.findViewById(R.id.tv_stock_Kline_lock).performClick();
                assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
            }
        }

        TextView minutes = landscape.findViewById(R.id.btnStockMin);
        minutes.performClick();
        // Idling runs posted main-looper work so the minute menu's popup is showing before its
        // list is read.
        ShadowLooper.idleMainLooper();
        ListView more = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.aplha_lv);
        more.getChildAt(0).performClick();
        // The first entry is chosen, and 250 ms of looper time lets delayed work run before the
        // backend settles, after which the label reads "15分".
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        StandInBackend.settle();
        assertEquals("15分", minutes.getText().toString());
        View chart = landscape.getSupportFragmentManager().findFragmentById(R.id.fragment_k_line_fifteen).getView();
        assertEquals(30, ((List<?>) candles.get(chart.findViewById(R.id.my_charts_view))).size());
    }

    @Test
    public void landscapeBackArrowKeepsAStockThatIsNotInItsList() throws Exception {
        ArrayList<StocksList> others = new ArrayList<>();
        for (String code : new String[]{"000858", "601318"}) {
            StocksList other = new StocksList();
            other.setStockCode(code);
            others.add(other);
        }
        // The passed list holds two other codes but not the stock being shown.
        Intent intent = stock(StockQuotaActivity.class).putParcelableArrayListExtra(CowboyTransDocument.STOCK_INFO_CODES, others);
        StockQuotaActivity landscape = Robolectric.buildActivity(StockQuotaActivity.class, intent).setup().get();
        StandInBackend.settle();
        // Two seconds of main-looper time let delayed work run before the back arrow is tapped.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        landscape.findViewById(R.id.rl_stock_back).performClick();
        StandInBackend.settle();
        // After the back arrow, the shown stock's name must still be on screen even though that
        // stock is missing from the list.
        assertTrue(Quotes.texts(landscape).toString(), Quotes.texts(landscape).contains("贵州茅台"));
    }

    private static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and point make a tap. y is fixed at 5 px, and the last
        // argument is a metaState of 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void priceAlertIsSavedAndShownAgain() throws Exception {
        Quotes.login("13800002901");
        Intent intent = stock(StockRemindActivity.class);
        intent.putExtra(CowboyTransDocument.STOCK_CURRENT_PRICE, "1712.00");
        intent.putExtra(CowboyTransDocument.STOCK_FLUCTUATE, "+21.50");
        intent.putExtra(CowboyTransDocument.STOCK_FLUCTUATE_RATE, "+1.27%");
        StockRemindActivity remind = Robolectric.buildActivity(StockRemindActivity.class, intent).setup().get();
        StandInBackend.settle();
        // The rise alert is switched on before its price is typed.
        remind.findViewById(R.id.iv_stock_set_raise).performClick();
        ((EditText) remind.findViewById(R.id.et_stock_raise_price)).setText("1800");
        remind.findViewById(R.id.tv_save).performClick();
        StandInBackend.settle();
        assertTrue(remind.isFinishing());

        // The same intent rebuilds the screen, and the field must be filled from the alert saved
        // on the server.
        StockRemindActivity again = Robolectric.buildActivity(StockRemindActivity.class, intent).setup().get();
        StandInBackend.settle();
        assertEquals("1800", ((EditText) again.findViewById(R.id.et_stock_raise_price)).getText().toString());
    }

    @Test
    public void diagnosisShowsFundamentalsThenActivityScores() throws Exception {
        Quotes.login("13800003001");
        Intent intent = stock(StockBaseActivity.class);
        intent.putExtra(CowboyTransDocument.SELECTION_HISTORY_POOLTYPE, 0);
        StockBaseActivity diagnosis = Robolectric.buildActivity(StockBaseActivity.class, intent).setup().get();
        StandInBackend.settle();
        // The default tab shows the overall score and the industry rank.
        assertTrue(Quotes.texts(diagnosis).toString(), Quotes.texts(diagnosis).containsAll(Arrays.asList("综合评分：86", "行业排名：2/20")));

        ((RadioGroup) diagnosis.findViewById(R.id.rg_stock_base)).getChildAt(1).performClick();
        StandInBackend.settle();
        assertTrue(Quotes.texts(diagnosis).toString(), Quotes.texts(diagnosis).contains("综合评分：71"));
    }

    @Test
    public void incomeKeepsItsFundFlowsThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        for (int i = 0; i < 9; i++) {
            // Writes nine strings, "1.20" through "1.28", in order, and the check below expects
            // the first one back from getZuLiBuyVal.
            parcel.writeString("1.2" + i);
        }
        parcel.setDataPosition(0);
        IncomeResponse income = new IncomeResponse();
        income.setFundFlows(FundFlowsModel.CREATOR.createFromParcel(parcel));
        // A fresh parcel is used, so the IncomeResponse round trip starts at an empty buffer.
        parcel = Parcel.obtain();
        income.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Confirms that IncomeResponse writes and reads its nested fund flows, not only its own
        // fields.
        assertEquals("1.20", IncomeResponse.CREATOR.createFromParcel(parcel).getFundFlows().getZuLiBuyVal());
    }
}
