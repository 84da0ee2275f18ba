/*
 * Shows the diseases of one category: the category id and name arrive as intent extras, the id
 * selects rows from the shared RemedyDatabase, and a DiseaseAdapter binds those rows to the list.
 */
package com.home.remedies;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import app.adapter.DiseaseAdapter;
import app.db.RemedyDatabase;

/**
 * Lists the diseases of the category that CategoryAdapter passes in its extras.
 */
public class DiseasesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diseases);
        setTitle(getIntent().getStringExtra("KEY_CATEGORY_NAME"));

        // Falls back to 0 when the extra is absent.
        int categoryId = getIntent().getIntExtra("KEY_CATEGORY_ID", 0);
        ListView list = findViewById(R.id.disease_list);
        list.setAdapter(new DiseaseAdapter(this,
                RemedyDatabase.getInstance().getDiseasesByCategory(categoryId)));
    }
}
