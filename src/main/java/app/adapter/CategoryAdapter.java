/*
 * Fills a grid of categories, pairing each name with a drawable chosen by list position, and opens
 * the disease list for a tapped category. The constructor resolves the thirty image ids once.
 * getView reuses inflated views through a CategoryHolder kept in the view's tag, then rebinds the
 * text, image and click handler for the current position on every call.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Category;
import app.util.AnalyticsManager;
import app.util.DimensionUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.home.remedies.DiseasesActivity;
import com.home.remedies.R;

import java.util.ArrayList;

public class CategoryAdapter extends ArrayAdapter<Category> {

    private LayoutInflater inflater;
    /**
     * Indexed by adapter position, so the category at position 0 gets i1; it holds exactly 30 ids,
     * so positions 30 and up fall outside it.
     */
    private ArrayList<Integer> imageResIds;

    public CategoryAdapter(Context context, ArrayList<Category> categories) {
        super(context, R.layout.adapter_category, categories);
        inflater = LayoutInflater.from(context);

        // Category images are the drawables named i1 to i30
        imageResIds = new ArrayList<>(30);
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        for (int i = 1; i <= 30; i++)
            imageResIds.add(resources.getIdentifier("i" + i, "drawable", packageName));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryHolder holder;

        if (convertView == null) {
            // Lookups, tint and touch listener are set up only here, once per new view, and reused
            // through the tag afterwards.
            convertView = inflater.inflate(R.layout.adapter_category, null);
            holder = new CategoryHolder();

            holder.layout = convertView.findViewById(R.id.grid_item_layout);
            holder.name = convertView.findViewById(R.id.view_cat_name);
            holder.image = convertView.findViewById(R.id.view_cat_image);
            // ImageTouchListener deepens this tint on press and restores this same value on
            // release, so the two constants must stay equal.
            holder.image.setColorFilter(0x8A000000, PorterDuff.Mode.SRC_ATOP);

            // The listener is bound to this view's ImageView, which stays with the view when it is
            // recycled, so it never needs replacing.
            holder.layout.setOnTouchListener(new ImageTouchListener(holder.image));
            convertView.setTag(holder);
        } else {
            holder = (CategoryHolder) convertView.getTag();
        }

        final Category category = getItem(position);
        holder.name.setText(category.getName());
        // The image follows position, not category id, so position 4 loads i5; the 6 dp corner
        // radius is converted to pixels for the device density.
        Glide.with(getContext()).load(imageResIds.get(position)).transform(
                new CenterCrop(), new RoundedCorners(DimensionUtils.dpToPx(getContext(), 6.0F))
        ).into(holder.image);

        // Replaced on every bind so a recycled view opens the category it now shows, not the one
        // it was first inflated for.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), DiseasesActivity.class);
                // The id and name travel as extras under these keys, and the same strings are
                // needed to read them back.
                intent.putExtra("KEY_CATEGORY_ID", category.getId());
                intent.putExtra("KEY_CATEGORY_NAME", category.getName());
                getContext().startActivity(intent);
                AnalyticsManager.Instance.trackSelectItem(category.getName() + " category clicked");
            }
        });

        return convertView;
    }

    static class CategoryHolder {
        ViewGroup layout;
        TextView name;
        ImageView image;
    }

}
