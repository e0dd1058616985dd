/*
 * Stand-in for the city picker screen: a list of major cities built in code, led by the located
 * city from the "city" extra when there is one. A tap returns RESULT_OK with "picked_city", the
 * name without a trailing 市.
 */
package com.zaaach.citypicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CityPickerActivity extends Activity {
    /**
     * Only these sixteen cities, unlike the library's picker, which lists the cities of all China
     * with a letter index and search.
     */
    private static final String[] CITIES = {"北京", "上海", "广州", "深圳", "天津", "重庆", "杭州",
            "南京", "苏州", "武汉", "成都", "西安", "长沙", "郑州", "青岛", "厦门"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> cities = new ArrayList<>();
        String located = getIntent().getStringExtra("city");
        if (!TextUtils.isEmpty(located)) {
            cities.add(located);
        }
        cities.addAll(Arrays.asList(CITIES));
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, cities));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String city = cities.get(position);
                if (city.endsWith("市")) {
                    city = city.substring(0, city.length() - 1);
                }
                setResult(RESULT_OK, new Intent().putExtra("picked_city", city));
                finish();
            }
        });
        setContentView(listView);
    }
}
