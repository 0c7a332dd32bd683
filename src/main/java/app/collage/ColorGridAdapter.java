/*
 * Shows one swatch cell for each entry of an int color array and reports taps through
 * SelectionCallback.onItemPicked. Each cell stores its color in its view id, and the click handler
 * reads that id back. As a result the callback gets a color value, not a position. The first cell
 * shows the text_font_12 drawable instead of a fill.
 */
package app.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class ColorGridAdapter extends BaseAdapter {
    public final Context context;
    public final SelectionCallback listener;
    public final int[] colors;

    public ColorGridAdapter(Activity activity, int[] colors, SelectionCallback callback) {
        this.context = activity;
        this.listener = callback;
        this.colors = colors;
        // These loader calls build display options, but the adapter keeps neither the loader nor
        // the options, and getView does not use them.
        ImageLoader.getInstance();
        DisplayImageOptions.Builder singleChoiceDialog = new DisplayImageOptions.Builder();
        singleChoiceDialog.showImageOnLoading(R.drawable.ic_empty);
        singleChoiceDialog.showImageForEmptyUri(android.R.drawable.ic_menu_gallery);
        singleChoiceDialog.showImageOnFail(android.R.drawable.ic_menu_gallery);
        singleChoiceDialog.build();
    }

    public final int getCount() {
        // There is one cell per array entry, so an empty array gives an empty grid.
        return colors.length;
    }

    public final Object getItem(int i) {
        return null;
    }

    public final long getItemId(int i) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    public final View getView(final int idx, View view, ViewGroup viewGroup) {
        // A new cell is inflated on every call and the recycled view is ignored, so getView does
        // not depend on any earlier cell state.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.c9529, viewGroup, false);
        final ImageView imageView = (ImageView) inflate.findViewById(R.id.imgrowsticker);
        // The color doubles as the view id, so the click handler needs no captured index. Two
        // equal colors produce equal ids.
        imageView.setId(this.colors[idx]);
        // Position 0 shows the text_font_12 icon, but a tap on it still reports colors[0],
        // whatever that value is.
        if (idx == 0) {
            imageView.setImageResource(R.drawable.text_font_12);
        } else {
            imageView.setBackgroundColor(this.colors[idx]);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemPicked(imageView.getId());
            }
        });
        return inflate;
    }
}
