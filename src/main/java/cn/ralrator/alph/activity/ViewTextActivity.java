/*
 * Shows a file that the calling screen has already downloaded into the cache directory, finding it
 * by the name taken from the "pdfUrl" extra. onCreate reads the extras, sets the toolbar title to
 * stockInfo-title, and asks SuperFileView to show itself. The view then calls back for a file,
 * which getFile resolves against the same cache directory. onDestroy tells the view to stop
 * displaying.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import cn.ralrator.alph.R;
import cn.ralrator.alph.customview.SuperFileView;
import cn.ralrator.alph.utils.DownloadUtil;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

/**
 * 公告原文：显示调用页已下载到缓存目录的文件
 */
public class ViewTextActivity extends BaseActivity {

    private SuperFileView superFileView;
    private String pdfUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_text);
        Intent intent = getIntent();
        pdfUrl = intent.getStringExtra("pdfUrl");
        String title = intent.getStringExtra("title");
        String stockInfo = intent.getStringExtra("stockInfo");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        // Java string concatenation turns a missing extra into the text "null", so a missing
        // stockInfo gives a title like "null-title".
        toolbar.setTitle(stockInfo + "-" + title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        superFileView = findViewById(R.id.superFileView);
        // getFile runs only when the view asks for the file, so pdfUrl must already be set, as it
        // is a few lines above.
        superFileView.setOnGetFilePathListener(mSuperFileView -> mSuperFileView.displayFile(getFile()));
        superFileView.show();
    }

    /**
     * Joins the directory returned by DownloadUtil.isExistDir("/hui/cache") with
     * DownloadUtil.getNameFromUrl(pdfUrl). If the directory call throws IOException, this returns
     * null, and that null is handed straight to displayFile.
     */
    private File getFile() {
        try {
            String dirPath = DownloadUtil.isExistDir("/hui/cache");
            return new File(dirPath, DownloadUtil.getNameFromUrl(pdfUrl));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Paired with MobclickAgent.onPause so the analytics library records the span during which
     * this screen is visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the file view to stop displaying once the screen is destroyed.
        superFileView.onStopDisplay();
    }
}
