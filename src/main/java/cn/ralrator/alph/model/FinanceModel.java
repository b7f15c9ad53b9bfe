/*
 * Mutable holder for a type code, a text, a profit flag and a line count, set through setters and
 * not Parcelable. Until set, type and lineCount are 0, text is null and profit is false.
 */
package cn.ralrator.alph.model;

public class FinanceModel {
    private int type;
    private String text;
    private boolean profit;
    private int lineCount;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isProfit() {
        return profit;
    }

    public void setProfit(boolean profit) {
        this.profit = profit;
    }

    public int getLineCount() {
        return lineCount;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }
}
