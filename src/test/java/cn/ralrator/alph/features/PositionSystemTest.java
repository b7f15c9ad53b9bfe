/*
 * Walks the position-system screens using StandInBackend's canned data. JumpEnum starts the entry
 * screen, and Screens.open builds the activity that was started, so each step taps a view found by
 * its text and then opens the next screen. The line screen's profit-curve view is drawn onto a
 * ShadowCanvas so the drawn text and the painted paths can be counted. One test rewrites the
 * stock-pool reply's paging fields to claim more rows than it carries, and another sends a pool
 * through a Parcel. @After restores the backend after each test.
 */
package cn.ralrator.alph.features;

import android.graphics.Canvas;
import android.os.Parcel;
import android.view.View;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.ralrator.alph.R;
import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.activity.positionSystem.PositionEnterActivity;
import cn.ralrator.alph.activity.positionSystem.PositionLineActivity;
import cn.ralrator.alph.activity.positionSystem.PositionStockPoolActivity;
import cn.ralrator.alph.activity.positionSystem.PositionStockPoolWrapper;
import cn.ralrator.alph.utils.JumpEnum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Position system entry → position line of a followed stock with the robot's profit curve, and → signal stock pool. */
@RunWith(RobolectricTestRunner.class)
public class PositionSystemTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @After
    public void restore() throws Exception {
        StandInBackend.restore();
    }

    @Test
    public void entryOpensThePositionLineOfAStock() throws Exception {
        // This call starts the entry screen, and the next line builds it from that started intent.
        JumpEnum.INSTANCE.goPositionEnterAct();
        PositionEnterActivity enter = Screens.open(PositionEnterActivity.class);
        List<String> shown = Screens.texts(enter);
        // The count label must read "12只" and the signal title must be present.
        assertTrue(shown.toString(), shown.contains("仓位系统") && shown.contains("加仓信号") && shown.contains("12只"));

        Screens.withText(enter, "贵州茅台").performClick();
        PositionLineActivity line = Screens.open(PositionLineActivity.class);
        shown = Screens.texts(line);
        assertTrue(shown.toString(), shown.contains("贵州茅台(600519)") && shown.contains("当前建议仓位五成")
                && shown.contains("机器人历史操作") && shown.contains("加仓"));

        Canvas canvas = new Canvas();
        // Robolectric's shadow canvas records draw calls instead of pixels, so the drawn strings
        // can be read back below.
        line.findViewById(R.id.vYieldCurve).draw(canvas);
        ShadowCanvas curve = shadowOf(canvas);
        List<String> drawn = new ArrayList<>();
        for (int i = 0; i < curve.getTextHistoryCount(); i++) {
            drawn.add(curve.getDrawnTextEvent(i).text);
        }
        // The curve must draw both legend labels, a return figure, a date label and a percentage
        // tick, and must not draw the empty-data placeholder.
        assertTrue(drawn.toString(), drawn.contains("机器人组合") && drawn.contains("+12.30%") && drawn.contains("沪深300")
                && drawn.contains("2024-04-30") && drawn.contains("20%") && !drawn.contains("暂无数据"));
        // Exactly three painted paths are recorded in this one draw.
        assertEquals(3, curve.getPathPaintHistoryCount());
    }

    @Test
    public void signalOpensItsStockPool() throws Exception {
        JumpEnum.INSTANCE.goPositionEnterAct();
        PositionEnterActivity enter = Screens.open(PositionEnterActivity.class);
        // The signal's text view sits two levels below the item layout that holds the clickable
        // background, so two getParent calls reach that layout, and any change in nesting breaks
        // this lookup.
        View signal = (View) Screens.withText(enter, "加仓信号").getParent().getParent();
        signal.findViewById(R.id.vBgPositionSignalItem).performClick();

        PositionStockPoolActivity pool = Screens.open(PositionStockPoolActivity.class);
        List<String> shown = Screens.texts(pool);
        assertTrue(shown.toString(), shown.contains("加仓信号股票池") && shown.contains("减仓信号") && shown.contains("贵州茅台"));
    }

    @Test
    public void stockPoolPageShorterThanItsWindowShowsDashesForTheRowsNotLoaded() throws Exception {
        // Reads the same file the backend serves, from stubs/backend/data unless the alph.data
        // system property names another folder.
        String pool = new String(Files.readAllBytes(new File(System.getProperty("alph.data", "stubs/backend/data"), "index_product_pool_detail_v3.json").toPath()), StandardCharsets.UTF_8);
        // The stored reply reports size 2 and an empty window. Rewriting it to size 12 with window
        // 0 to 29 claims rows the list does not hold, and the screen must show "--" for those
        // rows. If the target text ever stops matching exactly, replace changes nothing and the
        // unmodified reply is served.
        StandInBackend.answer("index_product_pool_detail_v3", pool.replace("\"size\": 2, \"fromIndex\": 0, \"toIndex\": 0", "\"size\": 12, \"fromIndex\": 0, \"toIndex\": 29"));
        JumpEnum.INSTANCE.goPositionEnterAct();
        PositionEnterActivity enter = Screens.open(PositionEnterActivity.class);
        ((View) Screens.withText(enter, "加仓信号").getParent().getParent()).findViewById(R.id.vBgPositionSignalItem).performClick();

        List<String> shown = Screens.texts(Screens.open(PositionStockPoolActivity.class));
        assertTrue(shown.toString(), shown.contains("贵州茅台") && shown.contains("--"));
    }

    @Test
    public void stockPoolRowsComeBackFromAParcel() {
        // A single cell whose sixth field is an empty string, wrapped as a one-cell row below.
        PositionStockPoolWrapper.StockPoolData cell = new PositionStockPoolWrapper.StockPoolData("600519", "贵州茅台", 0, "1", "1712.00", "", "#E62222");
        List<PositionStockPoolWrapper.StockPoolData[]> rows = new ArrayList<>();
        rows.add(new PositionStockPoolWrapper.StockPoolData[]{cell});
        Parcel parcel = Parcel.obtain();
        // Only the title and the stock list are set, so every null field also has to survive
        // writeToParcel.
        new PositionStockPoolWrapper.PositionStockPool(null, null, "加仓信号股票池", null, null, null, null, null, null, rows).writeToParcel(parcel, 0);
        // Rewinds to the start, because writing left the read position at the end.
        parcel.setDataPosition(0);
        // createFromParcel builds new objects, so this passes only if StockPoolData.equals
        // compares field values.
        assertEquals(cell, PositionStockPoolWrapper.PositionStockPool.CREATOR.createFromParcel(parcel).getStockList().get(0)[0]);
    }
}
