/*
 * Lists diseases with a bookmark checkbox each, keeping the checkbox, the in-memory Disease and
 * the RemedyDatabase store in agreement. A checkbox tap writes the new state to both the store and
 * the item. setBookmark lets other code change an item's flag by id and redraw. Rows are reused
 * through a DiseaseHolder tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import app.db.RemedyDatabase;
import app.model.Disease;
import app.util.AnalyticsManager;

import com.home.remedies.R;

import java.util.ArrayList;

public class DiseaseAdapter extends ArrayAdapter<Disease> {

    private LayoutInflater inflater;
    private RemedyDatabase bookmarkStore;

    public DiseaseAdapter(Context context, ArrayList<Disease> diseases) {
        super(context, R.layout.adapter_category, diseases);
        inflater = LayoutInflater.from(context);
        bookmarkStore = RemedyDatabase.getInstance();
    }

    /**
     * Scans for the first item with this id and leaves the rest alone; the redraw runs even when
     * nothing matches. Unlike the checkbox path, it does not write to bookmarkStore.
     */
    public void setBookmark(int diseaseId, boolean value) {
        for (int i = 0; i < getCount(); i++) {
            Disease disease = getItem(i);
            if (disease.getId() == diseaseId) {
                disease.setBookmarked(value);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DiseaseHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_diseases, null);
            holder = new DiseaseHolder();
            holder.name = convertView.findViewById(R.id.view_disease_name);
            holder.bookmark = convertView.findViewById(R.id.bookmark_view);
            convertView.setTag(holder);
        } else {
            holder = (DiseaseHolder) convertView.getTag();
        }

        final Disease disease = getItem(position);
        holder.name.setText(disease.getName());
        // Set from the item on every bind, so a recycled row never keeps the previous item's tick.
        holder.bookmark.setChecked(disease.isBookmarked());
        holder.bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the CheckBox has already toggled, so an unticked box
                // that was tapped reads true here.
                boolean state = ((CheckBox) v).isChecked();
                bookmarkStore.setBookmark(disease.getId(), state);
                // Updating the item too keeps the tick when the row scrolls away and is rebound
                // from the item.
                disease.setBookmarked(state);
                AnalyticsManager.Instance.trackSelectItem("Bookmark " + state
                        + " for " + disease.getName());
            }
        });

        return convertView;
    }

    static class DiseaseHolder {
        TextView name;
        CheckBox bookmark;
    }

}
