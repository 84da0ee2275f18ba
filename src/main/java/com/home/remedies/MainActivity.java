package com.home.remedies;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import app.adapter.CategoryAdapter;
import app.db.RemedyDatabase;

/**
 * The launcher screen: the categories of the prebuilt database in a grid.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        GridView grid = findViewById(R.id.category_grid);
        grid.setAdapter(new CategoryAdapter(this, RemedyDatabase.getInstance().getCategories()));
    }
}
