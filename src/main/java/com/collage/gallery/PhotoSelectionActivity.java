/*
 * Lets the user pick one photo. A grid adapter wraps GlobalAppData's live photo list, and each
 * cell loads its thumbnail through the image loader the Application set up. A tap ends the
 * activity with the picked file as the result; when the list is empty, the grid's empty text shows
 * instead.
 */
package com.collage.gallery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

import java.io.File;

/**
 * Grid of the device's photos (GlobalAppData.appState). A tap returns RESULT_OK with the file's
 * absolute path in the extra "path" and its Uri as data; Back returns RESULT_CANCELED.
 */
public class PhotoSelectionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_selection);
        // Thumbnails stay cached in memory, so cells scrolled back into view do not decode their
        // files again.
        final DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).build();
        GridView grid = (GridView) findViewById(R.id.photoGrid);
        grid.setEmptyView(findViewById(R.id.noPhotosText));
        grid.setAdapter(new ArrayAdapter<File>(this, R.layout.photo_selection_item, GlobalAppData.appState.photos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused as it is; the item layout's root must be an ImageView
                // for this cast to hold.
                ImageView view = (ImageView) (convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.photo_selection_item, parent, false));
                // The loader takes a URI string, so the absolute path gets the file scheme in
                // front.
                ImageLoader.getInstance().displayImage("file://" + getItem(position).getAbsolutePath(), view, options);
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = (File) parent.getItemAtPosition(position);
                // The path and the Uri carry the same file, so callers can read either one.
                setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()).setData(Uri.fromFile(file)));
                finish();
            }
        });
    }
}
