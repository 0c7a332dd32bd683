/*
 * Lists font asset paths and shows each row as text drawn in that row's own typeface. The path is
 * copied from the array into the row's tag and passed to the selection callback's onResult when
 * the row is tapped.
 */
package app.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

public final class FontListAdapter extends BaseAdapter {
    public final String[] fontNames;
    public final SelectionCallback listener;
    public final Context context;

    public FontListAdapter(Activity activity, String[] fontArray, SelectionCallback listener) {
        super();
        this.context = activity;
        this.listener = listener;
        this.fontNames = fontArray;
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.ic_empty);
        builder.showImageOnFail(android.R.drawable.ic_menu_gallery);
        builder.showImageForEmptyUri(android.R.drawable.ic_menu_gallery);
        builder.build();
    }

    /**
     * There is one row per entry in the font array; an empty array shows no rows.
     */
    public final int getCount() {
        return this.fontNames.length;
    }

    public final Object getItem(int position) {
        return null;
    }

    public final long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    public final View getView(final int position, View convertView, ViewGroup parent) {
    	// A new row is inflated on every call and convertView is never reused, which the
    	// annotation above keeps lint from flagging.
    	View view = LayoutInflater.from(this.context).inflate(R.layout.c9526, parent, false);
        final TextView fontItem = (TextView) view.findViewById(R.id.textViewFontItem);
        fontItem.setTag(this.fontNames[position]);
        String fontPath = this.fontNames[position];
        // Each entry must name a font file in the app's assets; the typeface is loaded again on
        // every bind.
        Typeface typeface = Typeface.createFromAsset(this.context.getAssets(), fontPath);
        fontItem.setTypeface(typeface);
        fontItem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	SelectionCallback l = FontListAdapter.this.listener;
                l.onResult(fontItem.getTag());
            }
        });
        return view;
    }
}
