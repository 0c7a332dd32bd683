package app.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

import java.util.ArrayList;

/**
 * Grid of frame thumbnails loaded through ImageLoader. The items hold drawable ids; a click goes
 * through the grid's OnItemClickListener with the position.
 */
public final class FrameGridAdapter extends BaseAdapter {

    public final ImageLoader imageLoader;
    public final DisplayImageOptions displayOptions;

    public final Activity context;
    public final ArrayList<Integer> items;

    public FrameGridAdapter(Activity activity, ArrayList<Integer> ids) {
        this.context = activity;
        this.items = ids;
        this.imageLoader = ImageLoader.getInstance();
        // ic_empty shows while a thumbnail loads, and the platform gallery icon stands in when the
        // URI is empty or loading fails.
        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_empty)
                .showImageForEmptyUri(android.R.drawable.ic_menu_gallery)
                .showImageOnFail(android.R.drawable.ic_menu_gallery)
                .build();
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int i) {
        return this.items.get(i);
    }

    /**
     * The position doubles as the item id.
     */
    public final long getItemId(int i) {
        return i;
    }

    @SuppressLint("ViewHolder")
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // convertView is ignored and a new row is inflated for every position, which is why the
        // ViewHolder lint warning is suppressed.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.c9529, viewGroup, false);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.imgrowsticker);
        this.imageLoader.displayImage("drawable://" + this.items.get(i), imageView, this.displayOptions);
        return inflate;
    }
}
