/*
 * Grid adapter for a color array whose first two positions are fixed icons. Position 0 shows
 * text_font_13, position 1 shows text_font_12, and every later position is filled with its color.
 * Each view id holds colors[i], and a tap forwards that id to SelectionCallback.onItemChanged. The
 * callback therefore receives the array value even when the cell shows an icon.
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

public final class ColorGridAdapterWithDefaults extends BaseAdapter {
    public final Context context;
    public final SelectionCallback listener;
    public final int[] colors;

    public ColorGridAdapterWithDefaults(Activity activity, int[] iArr, SelectionCallback resizeViewAction) {
        this.context = activity;
        this.listener = resizeViewAction;
        this.colors = iArr;
        ImageLoader.getInstance();
        // These display options are built and then discarded, and no cell uses them.
        DisplayImageOptions.Builder singleChoiceDialog = new DisplayImageOptions.Builder();
        singleChoiceDialog.showImageOnLoading(R.drawable.ic_empty);
        singleChoiceDialog.showImageForEmptyUri(android.R.drawable.ic_menu_gallery);
        singleChoiceDialog.showImageOnFail(android.R.drawable.ic_menu_gallery);
        singleChoiceDialog.build();
    }

    public final int getCount() {
        // The array should have at least two entries for both icon positions to appear. With one
        // entry, only the text_font_13 cell is shown.
        return this.colors.length;
    }

    public final Object getItem(int i) {
        return null;
    }

    public final long getItemId(int i) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    public final View getView(final int i, View view, ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.c9529, viewGroup, false);
        final ImageView imageView = (ImageView) inflate.findViewById(R.id.imgrowsticker);
        // Storing the color in the id lets the click handler recover it without an index.
        // Duplicate colors therefore share an id.
        imageView.setId(this.colors[i]);
        // The order of the tests matters: position 0 comes first, any position other than 1 gets a
        // fill, and only position 1 reaches the last branch. For example, i = 3 with the value
        // 0xFF00FF00 gives a green cell.
        if (i == 0) {
            imageView.setImageResource(R.drawable.text_font_13);
        } else if (i != 1) {
            imageView.setBackgroundColor(this.colors[i]);
        } else {
            imageView.setImageResource(R.drawable.text_font_12);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listener.onItemChanged(imageView.getId());
            }
        });
        return inflate;
    }
}
