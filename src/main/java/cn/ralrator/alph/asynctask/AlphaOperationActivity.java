/*
 * Shows a product's operation advice on its own screen. onCreate reads the text from the intent
 * extra named by TAG_PRODUCT_ADVISE and passes it to initView, which sets up the toolbar and fills
 * the suggestion TextView.
 */
package cn.ralrator.alph.asynctask;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.BaseActivity;

/**
 * <p>
 *     function pre 操作建议Activity
 * </p>
 */

public class AlphaOperationActivity extends BaseActivity {
    /**
     * Callers put the advice string under this key when they start the activity.
     */
    public static final String TAG_PRODUCT_ADVISE = "product_advise";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alpha_operation);
        Intent intent = getIntent();
        String proAdvice = intent.getStringExtra(TAG_PRODUCT_ADVISE);
        initView(proAdvice);
    }

    /**
     * 页面初始化
     */
    private void initView(String proAdvice){
        Toolbar toolbar = findViewById(R.id.toolbar_layout);
        initToolbar(toolbar);
        toolbar.setTitle(R.string.alpha_stock_pool_title_two);
        TextView textView = this.findViewById(R.id.tv_suggestion_operation);
        if(!TextUtils.isEmpty(proAdvice)) {
            // Each "|" becomes a line break, so "buy|hold" shows as two lines. A null or empty
            // extra leaves the TextView as the layout defines it.
            String showText = proAdvice.replace("|", "\n");
            textView.setText(showText);
        }
    }

    /**
     * 初始化工具栏
     * @param toolbar
     */
    private void initToolbar(Toolbar toolbar){
        // A tap anywhere on the toolbar, not only on its navigation icon, acts as the back key.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
