/*
 * Turns inline tags of the form <!NN|display|id!> into styled and often clickable text. Each tag
 * is replaced by its display text, and its type, id and new offsets are recorded in matcherModels.
 * The rewritten text then goes through getSmiledText, which swaps bracketed emoticon keys for
 * inline images. Each recorded range then gets a span chosen by type: colour, bold, size, an @
 * mention, or a click that opens a stock, video, web or PDF screen or calls OnSubClickListener.
 * BBCodeMatcher applies the result to a TextView, while BBCodeMatcherStyle returns a Spannable
 * with colours only. matcherModels is instance state that both entry points clear and refill.
 */
package cn.ralrator.alph.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.PdfActivity;
import cn.ralrator.alph.activity.VideoInfoActivity;
import cn.ralrator.alph.activity.WebViewActivity;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.model.MatcherModel;
import cn.ralrator.alph.activity.StockSingleDetailActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


public class BBCodeRule {
    /**
     * Two-digit type codes compared with the first capture group of HUI_PATTERN.
     */
    private static final String STOCK_TYPE = "11";
    private static final String VIDEO_TYPE = "13";
    private static final String ARTICLE_TYPE = "12";
    private static final String DECODE_TYPE = "28";
    private static final String LINK_TYPE = "29";
    private static final String TEXT_COLOR_TYPE = "31";
    private static final String TEXT_BOLD_TYPE = "32";
    private static final String TEXT_SIZE_TYPE = "33";
    private static final String CHAT_AND_TYPE = "41";
    private static final String NATIVE_TYPE = "50";
    /**
     * Matches "<!", two digits, then display and id fields that cannot contain "|", then "!>". For
     * example, "<!11|Foo|123!>" gives type 11, display Foo and id 123.
     */
    private static String ragex = "\\<\\!(\\d{2})\\|([^|]+)\\|([^|]+)\\!\\>";
    public static final Pattern HUI_PATTERN = Pattern.compile(ragex);
    /**
     * Used by article and link tags, and changeable through setLinkColor.
     */
    private int linkColor = 0xFF1A5C8F;

    private int andLinkColor = 0xFF999999;
    private Context context;
    /**
     * Switched on only by setHighLight("1"); it makes @ mentions a highlighted, non-clickable
     * block.
     */
    private boolean isHighLight;
    private boolean isClickable = true;
    private boolean showWebViewTitle = false;

    /**
     * Offsets stored here refer to the text after tag replacement, not the original input.
     */
    private ArrayList<MatcherModel> matcherModels = new ArrayList<>();

    public BBCodeRule(Context context) {
        this.context = context;
    }

    private String dealText(String content) {

        Matcher matcher = HUI_PATTERN.matcher(content);
        if (matcher.find()) {
            MatcherModel model = new MatcherModel();
            String display = null;
            int oldContentLength = content.length();

            String type = matcher.group(1);
            if (CHAT_AND_TYPE.equals(type)) {
                // Mentions get "@" and two trailing spaces, and the span covers the spaces too.
                display = "@" + matcher.group(2) + "  ";
            } else {
                display = matcher.group(2);
            }
            String requireId = matcher.group(3);

            // quoteReplacement keeps any "$" or "\" in the display text literal instead of reading
            // it as a group reference.
            content = content.replaceFirst(HUI_PATTERN.toString(), Matcher.quoteReplacement(display));

            int newContentLength = content.length();


            int subLength = oldContentLength - newContentLength;

            int start = matcher.start();
            int end = start + display.length();


            if (start > newContentLength || end > newContentLength) {
                start -= subLength;
                end -= subLength;
            }

            model.setType(type);
            model.setDisplay(display);
            model.setRequireId(requireId);
            model.setStart(start);
            model.setEnd(end);

            matcherModels.add(model);
        }
        return content;
    }

    /**
     * The matcher scans the original string, so the loop runs once per original tag. Each dealText
     * call rewrites the leftmost remaining tag. Earlier recorded offsets stay valid, because
     * display text holds no "|" and so can never form a new tag.
     */
    public void BBCodeMatcher(TextView textView) {
        String content = textView.getText().toString();
        if (TextUtils.isEmpty(content)) {
            return;
        }

        matcherModels.clear();

        Matcher matcher = HUI_PATTERN.matcher(content);
        while (matcher.find()) {
            content = dealText(content);
        }

        // Emoticon image spans are added first, and tag spans are layered onto the same builder.
        Spannable spannable = getSmiledText(content);

        if (matcherModels.size() > 0) {
            for (int i = 0, indexSize = matcherModels.size(); i < indexSize; i++) {
                MatcherModel model = matcherModels.get(i);
                final String displayContent = model.getDisplay();
                int start = model.getStart();
                int end = model.getEnd();
                final String requireId = model.getRequireId();
                String type = model.getType();
                if (CHAT_AND_TYPE.equals(type)) {
                    if (isHighLight) {
                        // The highlighted mention is styled as a pale background with black text
                        // and has no click handler.
                        spannable.setSpan(new BackgroundColorSpan(Color.parseColor("#fcf2cf")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        // This ClickableSpan is used only for its updateDrawState hook to draw
                        // grey, non-underlined text; its onClick does nothing.
                        spannable.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                                ds.setColor(andLinkColor);
                            }

                            @Override
                            public void onClick(View widget) {
                            }
                        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else if (TEXT_COLOR_TYPE.equals(type)) {
                    spannable.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            // The id is taken as a colour string such as "#FF0000"; a string
                            // Color.parseColor cannot read makes it throw when the text is drawn.
                            ds.setColor(Color.parseColor(requireId));
                        }

                        @Override
                        public void onClick(View widget) {
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (TEXT_BOLD_TYPE.equals(type)) {
                    spannable.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            // Ids of at least seven characters, such as "#1A2B3C", are used as the
                            // colour; shorter ones fall back to #222222.
                            if (requireId.length() >= 7) {
                                ds.setColor(Color.parseColor(requireId));
                            } else {
                                ds.setColor(Color.parseColor("#222222"));
                            }
                            ds.setTypeface(Typeface.DEFAULT_BOLD);
                        }

                        @Override
                        public void onClick(View widget) {
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (TEXT_SIZE_TYPE.equals(type)) {
                    spannable.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // The id packs colour and size as "colour&size". For example,
                            // "#FF0000&18" gives red, bold text at 18 dp converted to pixels by
                            // Utils.dip2px.
                            String[] split = requireId.split("&");
                            ds.setUnderlineText(false);
                            ds.setColor(Color.parseColor(split[0]));
                            ds.setTextSize(Utils.dip2px(Float.parseFloat(split[1])));
                            ds.setTypeface(Typeface.DEFAULT_BOLD);
                        }

                        @Override
                        public void onClick(View widget) {
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (STOCK_TYPE.equals(type)) {
                    spannable.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(context.getResources().getColor(R.color.alpha_red_stock_link));
                        }

                        @Override
                        public void onClick(View widget) {
                            // A registered listener takes priority; only without one does the id
                            // go to StockSingleDetailActivity as the stock code.
                            if (onSubClickListener != null) {
                                onSubClickListener.onSubClick(requireId);
                            } else {
                                Intent intent = new Intent(context, StockSingleDetailActivity.class);
                                intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, requireId);
                                context.startActivity(intent);
                            }
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (VIDEO_TYPE.equals(type)) {
                    spannable.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(context.getResources().getColor(R.color.color1A5C8F));
                        }

                        @Override
                        public void onClick(View widget) {


                            Intent intent = new Intent(context, VideoInfoActivity.class);
                            intent.putExtra("videoId", requireId);
                            context.startActivity(intent);


                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (ARTICLE_TYPE.equals(type) || LINK_TYPE.equals(type)) {
                    spannable.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(linkColor);
                        }

                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent();
                            // A URL that MobileUtils.isPdfUrl accepts opens PdfActivity with just
                            // the url and returns early. Utils.isPdfFile also routes to
                            // PdfActivity but continues below to add a title. Anything else opens
                            // WebViewActivity.
                            if (MobileUtils.isPdfUrl(requireId)) {
                                intent.setClass(context, PdfActivity.class);
                                intent.putExtra("url", requireId);
                                context.startActivity(intent);
                                return;
                            } else if (Utils.isPdfFile(requireId)) {
                                intent.setClass(context, PdfActivity.class);
                            } else {
                                intent.setClass(context, WebViewActivity.class);
                            }
                            intent.putExtra("url", requireId);

                            if (showWebViewTitle) {
                                intent.putExtra("title", displayContent);
                            }

                            String title;
                            // A display of "《Report》" gives the title "Report": every 《 is
                            // removed, then every 》 if the string now ends with one. Any other
                            // display falls back to the app name.
                            if (displayContent.startsWith("《")) {
                                title = displayContent.replace("《", "");
                                if (title.endsWith("》")) {
                                    title = title.replace("》", "");
                                }
                            } else {
                                title = context.getString(R.string.app_name);
                            }

                            intent.putExtra("title", title);
                            context.startActivity(intent);
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (DECODE_TYPE.equals(type)) {
                    spannable.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(context.getResources().getColor(R.color.color1A5C8F));
                        }

                        @Override
                        public void onClick(View widget) {
                            try {
                                Intent intent = new Intent();
                                // The id arrives URL-encoded and is decoded as UTF-8 only when
                                // placed in the intent; the PDF check runs on the encoded form.
                                if (MobileUtils.isPdfUrl(requireId)) {
                                    intent.setClass(context, PdfActivity.class);
                                    intent.putExtra("url", URLDecoder.decode(requireId, "UTF-8"));
                                    context.startActivity(intent);
                                    return;
                                } else {
                                    intent.setClass(context, WebViewActivity.class);
                                    intent.putExtra("url", URLDecoder.decode(requireId, "UTF-8"));
                                    intent.putExtra("title", context.getString(R.string.app_name));
                                    context.startActivity(intent);
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (NATIVE_TYPE.equals(type)) {
                    spannable.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(context.getResources().getColor(R.color.color1A5C8F));
                        }

                        @Override
                        public void onClick(View widget) {
                            // Native tags act only through the listener; without one, a click does
                            // nothing.
                            if (onSubClickListener != null) {
                                onSubClickListener.onSubClick(requireId);
                            }
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        textView.setText(spannable, TextView.BufferType.SPANNABLE);

        // LinkMovementMethod is what makes ClickableSpan.onClick fire. When not clickable, the
        // view is made non-focusable and the spans still draw their styles.
        if (isClickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            textView.setFocusable(false);
        }
    }


    /**
     * Maps each emoticon key to a drawable resource id, loaded once when the class is initialised.
     */
    private static HashMap<String, Integer> emoticons = MobileUtils.getFaceList();

    /**
     * Checks for emoticons only at "[" positions, comparing every key as a prefix there. The first
     * key that matches in map iteration order wins. After a match, i jumps to the key's last
     * character, so the loop's ++ resumes just past it. For example, a 7-character key at index 3
     * covers 3 to 10, and scanning resumes at 10.
     */
    public Spannable getSmiledText(String text) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        if (emoticons.size() > 0) {
            for (int i = 0; i < spannable.length(); i++) {
                if (Character.toString(spannable.charAt(i)).equals("[")) {
                    for (Map.Entry<String, Integer> entry : emoticons.entrySet()) {
                        int suffixLength = entry.getKey().length();
                        int curPostionLength = i + suffixLength;
                        if (curPostionLength <= spannable.length()) {
                            String curEmoticons = spannable.subSequence(i, curPostionLength).toString();
                            if (curEmoticons.equals(entry.getKey())) {
                                spannable.setSpan(new VerticalImageSpan(context, entry.getValue()), i, curPostionLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                i += suffixLength - 1;
                                break;
                            }
                        }

                    }
                }
            }
        }
        return spannable;

    }

    /**
     * Records each tag at its original offsets, then rebases them below. Mentions get "@" but no
     * trailing spaces here. replace() rewrites every copy of a repeated tag at once, but the
     * matcher still walks the original string and records each copy at its own position.
     */
    public Spannable BBCodeMatcherStyle(String content) {

        if (TextUtils.isEmpty(content)) {
            return new SpannableString("");
        }

        matcherModels.clear();

        Matcher matcher = HUI_PATTERN.matcher(content);
        while (matcher.find()) {
            String display;
            String type = matcher.group(1);
            if (CHAT_AND_TYPE.equals(type)) {
                display = "@" + matcher.group(2);
            } else {
                display = matcher.group(2);
            }
            String requireId = matcher.group(3);
            content = content.replace(matcher.group(), display);
            matcherModels.add(new MatcherModel(type, display, requireId, matcher.start(), matcher.end()));
        }

        // Shift each match from its original position by the length removed before it
        int lastMod = 0, nowMod = 0;
        for (int i = 0, indexSize = matcherModels.size(); i < indexSize; i++) {
            int oldStart = matcherModels.get(i).getStart();
            int end = matcherModels.get(i).getEnd();
            // Trace of "a<!31|Hi|#FF0000!>b<!11|X|9!>": the first tag at 1 stays at 1 to 3, then
            // lastMod becomes 17 and nowMod 2. The second tag at 19 becomes 19-17+2=4, ending at
            // 5, which matches "aHibX".
            int start = oldStart - lastMod + nowMod;
            matcherModels.get(i).setStart(start);
            matcherModels.get(i).setEnd(start + matcherModels.get(i).getDisplay().length());
            lastMod += end - oldStart;
            nowMod += matcherModels.get(i).getDisplay().length();
        }

        Spannable spannable = getSmiledText(content);

        for (MatcherModel model : matcherModels) {
            int color;
            String type = model.getType();
            // Only type 31 takes its colour from the id; every other type, mentions included, is
            // drawn #1A5C8F.
            if (TEXT_COLOR_TYPE.equals(type)) {
                color = Color.parseColor(model.getRequireId());
            } else {
                color = Color.parseColor("#1A5C8F");
            }
            spannable.setSpan(new ForegroundColorSpan(color), model.getStart(), model.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }


    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public void setLinkColor(int linkColor) {
        this.linkColor = linkColor;
    }

    public void setHighLight(String Highlight) {
        // Any value other than "1", including null, turns highlighting off.
        isHighLight = "1".equals(Highlight);
    }

    public void setOnSubClickListener(OnSubClickListener onSubClickListener) {
        this.onSubClickListener = onSubClickListener;
    }

    private OnSubClickListener onSubClickListener;

    public void setShowWebViewTitle(boolean showWebViewTitle) {
        this.showWebViewTitle = showWebViewTitle;
    }

    /**
     * Receives the id of stock (11) and native (50) tags when set.
     */
    public interface OnSubClickListener {
        void onSubClick(String content);
    }

    /**
     * An ImageSpan that centres emoticons vertically on the surrounding text instead of sitting on
     * the baseline.
     */
    public class VerticalImageSpan extends ImageSpan {

        public VerticalImageSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.descent - fmPaint.ascent;
                int drHeight = rect.bottom - rect.top;
                int centerY = fmPaint.ascent + fontHeight / 2;

                fm.ascent = centerY - drHeight / 2;
                fm.top = fm.ascent;
                fm.bottom = centerY + drHeight / 2;
                fm.descent = fm.bottom;
            }
            return rect.right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable d = getDrawable();
            // save and restore keep the translation from affecting anything drawn on the canvas
            // afterwards.
            canvas.save();
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            // The top of the drawable is the text's centre minus half its height. For example, y
            // 100, descent 8, font height 38 and drawable height 40 give 100+8-19-20=69.
            int centerY = y + fmPaint.descent - fontHeight / 2 - (d.getBounds().bottom - d.getBounds().top) / 2;
            canvas.translate(x, centerY);
            d.draw(canvas);
            canvas.restore();
        }
    }
}
