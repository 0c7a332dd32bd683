/*
 * Backs a list or grid widget with SavedCollage records. A cell layout is inflated only when the
 * widget offers no view to reuse. Each call then fills the cell with the record's image file,
 * through the shared image loader, and with its label.
 */
package app.collage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

import java.util.ArrayList;

import model.SavedCollage;

/**
 * Grid of saved collages: each cell shows the PNG's thumbnail and its date label.
 */
public final class CollageAdapter extends BaseAdapter {

    public final ImageLoader imageLoader;
    public final Context context;
    /**
     * The field is not final and can be swapped out. getCount and getView read it on every call,
     * so they always use the current list.
     */
    public ArrayList<SavedCollage> items;

    public CollageAdapter(Context context, ArrayList<SavedCollage> items) {
        this.context = context;
        this.items = items;
        this.imageLoader = ImageLoader.getInstance();
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int i) {
        return this.items.get(i);
    }

    public final long getItemId(int i) {
        // The position doubles as the id, so ids follow positions and shift when the list changes.
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.collage_item, viewGroup, false);
        }
        SavedCollage item = this.items.get(i);
        this.imageLoader.displayImage("file://" + item.path, (ImageView) view.findViewById(R.id.collageThumb));
        ((TextView) view.findViewById(R.id.collageDate)).setText(item.dateLabel);
        return view;
    }
}
