/*
 * Displays a full-screen guide image and, when its close button is tapped, stores true under
 * "stock_index_guide" in the app's shared preferences before going back.
 */
package cn.ralrator.alph.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.db.CowboySharedPreferences;

public class GuideImageActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide_image);
        // The window is resized to the display's pixel width and height so the guide fills the
        // whole screen.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = dm.heightPixels;
        params.width = dm.widthPixels;
        getWindow().setAttributes(params);
        ImageView guideClose = findViewById(R.id.iv_guide_close);
        guideClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The flag is written before onBackPressed, so it is saved before the activity leaves.
        CowboySharedPreferences.getInstance(this).putBoolean("stock_index_guide", true);
        onBackPressed();
    }

}
