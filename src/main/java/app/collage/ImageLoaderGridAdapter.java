package app.collage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class ImageLoaderGridAdapter extends BaseAdapter {

    public final ImageLoader imageLoader;
    public final DisplayImageOptions displayOptions;

    public final Context context;
    public final SelectionCallback listener;
    /**
     * This field is not final because updateItems swaps it. getCount and getView always read the
     * current array.
     */
    public int[] items;

    public ImageLoaderGridAdapter(Context context2, int[] iArr, SelectionCallback selectionCallback) {
        this.context = context2;
        this.listener = selectionCallback;
        this.items = iArr;
        this.imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder singleChoiceDialog = new DisplayImageOptions.Builder();
        singleChoiceDialog.showImageOnLoading(R.drawable.ic_empty);
        singleChoiceDialog.showImageForEmptyUri(android.R.drawable.ic_menu_gallery);
        singleChoiceDialog.showImageOnFail(android.R.drawable.ic_menu_gallery);
        this.displayOptions = singleChoiceDialog.build();
    }

    /**
     * Swapping the array and then calling notifyDataSetChanged makes the grid rebuild its cells
     * from the new contents. Like other adapter notifications, this belongs on the UI thread.
     */
    public final void updateItems(int[] iArr) {
        this.items = iArr;
        notifyDataSetChanged();
    }

    public final int getCount() {
        // An empty array yields no cells, but a null array would throw here.
        return this.items.length;
    }

    public final Object getItem(int i) {
        return null;
    }

    public final long getItemId(int i) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.c9529, viewGroup, false);
        final ImageView imageView = (ImageView) inflate.findViewById(R.id.imgrowsticker);
        // The resource id becomes the view id, so the click handler below can report it without
        // capturing the position.
        imageView.setId(this.items[i]);
        this.imageLoader.displayImage("drawable://" + this.items[i], imageView, this.displayOptions);
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listener.onValueChanged(imageView.getId());
            }
        });
        return inflate;
    }
}
