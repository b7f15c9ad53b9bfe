/*
 * Periodically updates a TickerView's text on a Handler loop. A factory method builds the proxy
 * around a given or new Handler. startSwitch posts a SwitchTask, which calls runSwitch and then
 * reposts itself after a fixed or random delay until stopSwitch removes it. runSwitch either steps
 * the view's numeric text or takes text from an optional generator. The task reaches the proxy
 * only through a weak reference, so once the proxy is collected the next run does nothing and the
 * loop ends.
 */
package cn.ralrator.alph.customview.number_run;

import android.os.Handler;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.Random;

public class TickerViewProx {
    private TickerView tickerView;
    private SwitchTask switchTask;
    private Handler handler;
    private UpdateTextGenerater generater;
    private int switchTimeType = TIME_STICK;
    private int switchTime = 500;
    private int switchRangeType = RANGE_STICK;
    private int switchRange = 1;
    public static final int TIME_STICK = 1000;
    public static final int TIME_RANDOM = 1100;
    public static final int RANGE_STICK = 1110;
    public static final int RANGE_RANDOM = 1111;
    private Random random;

    private TickerViewProx() {
        switchTask = new SwitchTask(this);
    }

    private Random getRandom() {
        if (random == null) {
            random = new Random();
        }
        return random;
    }

    public static TickerViewProx createTickerViewProx(TickerView tickerView, Handler handler) {
        TickerViewProx tickerViewProx = new TickerViewProx();
        tickerViewProx.tickerView = tickerView;
        tickerViewProx.handler = handler;
        return tickerViewProx;
    }

    public static TickerViewProx createTickerViewProx(TickerView tickerView) {
        TickerViewProx tickerViewProx = new TickerViewProx();
        tickerViewProx.tickerView = tickerView;
        // The no-argument Handler binds to the calling thread's Looper, so this overload must be
        // called on a thread that has one.
        tickerViewProx.handler = new Handler();
        return tickerViewProx;
    }

    public void startSwitch() {
        // Each call adds another pending post, so calling this twice starts two self-reposting
        // chains that both update the view.
        handler.post(switchTask);
    }

    public void stopSwitch() {
        this.switchTask.stop();
    }

    private void runSwitch() {
        int characterListType = this.tickerView.getDefaultCharacterListType();
        try {
            // 1: numeric text is stepped by the switch range; 0 and 2 only take generated text
            switch (characterListType) {
                case 1: {
                    double text = Double.valueOf(tickerView.getText());
                    if (switchRangeType == RANGE_STICK) {
                        text += switchRange;
                    } else if (switchRange > 0) {
                        // nextInt excludes its bound, so a range of 5 adds 0 to 4, and a range of
                        // 1 always adds 0.
                        text += getRandom().nextInt(switchRange);
                    } else {
                        // A negative range is negated for the bound, so a range of -3 subtracts 0
                        // to 2.
                        text -= getRandom().nextInt(-switchRange);
                    }
                    Log.e("characterListType", "" + text);
                    // BigDecimal.valueOf uses the double's shortest decimal form, so 0.1 prints as 0.1.
                    tickerView.setText(BigDecimal.valueOf(text).stripTrailingZeros().toPlainString());
                    // The generator's text overwrites the stepped value, so the next tick parses
                    // and steps the generated text.
                    if (generater != null) {
                        tickerView.setText(generater.getUpdateText());
                    }
                    break;
                }
                case 0: {
                    if (generater != null) {
                        tickerView.setText(generater.getUpdateText());
                    }
                    break;
                }
                case 2: {
                    if (generater != null) {
                        tickerView.setText(generater.getUpdateText());
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException("设置的text与TickerView规定的类型不符" + e.toString());
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public void setGenerater(UpdateTextGenerater generater) {
        this.generater = generater;
    }

    public int getSwitchRange() {
        return switchRange;
    }

    public void setSwitchRange(int switchRange) {
        // Zero is ignored because the random branch would call nextInt(0), which throws, and a
        // fixed step of 0 would never change the text.
        if (switchRange == 0) {
            return;
        }
        this.switchRange = switchRange;
    }

    public int getSwitchTime() {
        return switchTime;
    }

    public void setSwitchTime(int switchTime) {
        this.switchTime = switchTime;
    }

    public int getSwitchTimeType() {
        return switchTimeType;
    }

    public void setSwitchTimeType(int switchTimeType) {
        this.switchTimeType = switchTimeType;
    }

    public int getSwitchRangeType() {
        return switchRangeType;
    }

    public void setSwitchRangeType(int switchRangeType) {
        this.switchRangeType = switchRangeType;
    }

    public static class SwitchTask implements Runnable {
        WeakReference<TickerViewProx> weakWidget;

        public SwitchTask(TickerViewProx tickerViewProx) {
            weakWidget = new WeakReference<>(tickerViewProx);
        }

        @Override
        public void run() {
            TickerViewProx widget = weakWidget.get();
            if (widget != null) {
                widget.runSwitch();
                // Any type other than TIME_STICK draws a delay from 0 to |switchTime| inclusive;
                // with the default of 500, that is 0 to 500 ms. The +1 keeps the bound positive
                // when switchTime is 0.
                widget.getHandler().postDelayed(this, widget.switchTimeType == TIME_STICK ? widget.switchTime : widget.getRandom().nextInt(Math.abs(widget.switchTime) + 1));
            }
        }

        public void stop() {
            TickerViewProx widget = weakWidget.get();
            if (widget != null) {
                // removeCallbacks drops every pending post of this task, including duplicates from
                // repeated startSwitch calls.
                widget.getHandler().removeCallbacks(this);
            }
        }
    }

    /**
     * Supplies the next text on every tick; when no generator is set, modes 0 and 2 leave the text
     * unchanged.
     */
    interface UpdateTextGenerater {
        String getUpdateText();
    }
}
