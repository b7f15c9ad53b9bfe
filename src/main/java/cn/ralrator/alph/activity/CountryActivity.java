/*
 * Lets the user pick a nationality from a fixed built-in table and returns the chosen Chinese name
 * under the "country" extra with RESULT_OK. The table is turned into CountryModel objects, sorted
 * by pinyin and handed to SortAdapter. The click listener reads from that same sorted list, so the
 * list order and the adapter order must stay the same.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.SortAdapter;
import cn.ralrator.alph.model.CountryModel;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择国籍，结果以"country"返回给调用页
 */
public class CountryActivity extends BaseActivity {

    /**
     * 国家名称与拼音，按拼音首字母分组显示
     */
    private static final String[][] COUNTRIES = {
            {"中国", "zhongguo"}, {"中国香港", "zhongguoxianggang"}, {"中国澳门", "zhongguoaomen"},
            {"中国台湾", "zhongguotaiwan"}, {"美国", "meiguo"}, {"英国", "yingguo"},
            {"加拿大", "jianada"}, {"澳大利亚", "aodaliya"}, {"新西兰", "xinxilan"},
            {"新加坡", "xinjiapo"}, {"马来西亚", "malaixiya"}, {"日本", "riben"},
            {"韩国", "hanguo"}, {"德国", "deguo"}, {"法国", "faguo"}, {"其他", "qita"}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(R.string.country_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Final so the click listener can capture it; the listener maps a clicked position back to
        // this list.
        final List<CountryModel> list = new ArrayList<>();
        for (String[] country : COUNTRIES) {
            CountryModel model = new CountryModel();
            model.setCountryName(country[0]);
            model.setCountryPinyin(country[1]);
            list.add(model);
        }
        // Plain String.compareTo on the pinyin puts "aodaliya" first. "zhongguo" comes before
        // "zhongguoaomen" because a prefix sorts ahead of a longer string.
        Collections.sort(list, (a, b) -> a.getCountryPinyin().compareTo(b.getCountryPinyin()));

        ListView lv_country = findViewById(R.id.lv_country);
        SortAdapter adapter = new SortAdapter(this);
        lv_country.setAdapter(adapter);
        adapter.updateListView(list);
        lv_country.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            // Assumes the adapter shows exactly this list in this order with no header rows;
            // otherwise the position would pick the wrong country.
            intent.putExtra("country", list.get(position).getCountryName());
            setResult(RESULT_OK, intent);
            finish();
        });
    }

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
}
