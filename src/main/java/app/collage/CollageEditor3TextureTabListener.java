/*
 * Handles the texture tab of CollageEditorActivity3's text tools and moves the editor into a fixed
 * state. This tab is highlighted, the keyboard for textInput is dismissed, and the free colour
 * grid and text colour layout are shown. A fresh colour adapter is then installed. Each tap
 * rebuilds the whole state, so the outcome does not depend on which tab was active before.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity3;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

public final class CollageEditor3TextureTabListener implements View.OnClickListener {
    /**
     * Set once in the constructor. onClick copies it into a local variable named after the
     * activity class.
     */
    public final CollageEditorActivity3 editor;

    public CollageEditor3TextureTabListener(CollageEditorActivity3 collageEditorActivity3) {
        this.editor = collageEditorActivity3;
    }

    /**
     * Highlights the texture tab and resets the other five to
     * text_font, so only one tab is highlighted.
     */
    @Override
    public void onClick(View view) {
        CollageEditorActivity3 collageEditorActivity3 = this.editor;
        collageEditorActivity3.keyboardButton.setBackgroundResource(R.drawable.text_font);
        collageEditorActivity3.fontButton.setBackgroundResource(R.drawable.text_font);
        collageEditorActivity3.colorButton.setBackgroundResource(R.drawable.text_font);
        collageEditorActivity3.textureButton.setBackgroundResource(R.color.color_text2);
        collageEditorActivity3.alignButton.setBackgroundResource(R.drawable.text_font);
        collageEditorActivity3.textDoneButton.setBackgroundResource(R.drawable.text_font);
        // hideKeyboard is called through the class name, so it is a static method. It receives the
        // activity and the text field whose keyboard it dismisses.
        CollageEditorActivity3.hideKeyboard(collageEditorActivity3, collageEditorActivity3.textInput);
        // Only the free color grid and the text color layout stay visible for this tab.
        collageEditorActivity3.fontGrid.setVisibility(View.GONE);
        collageEditorActivity3.colorGrid.setVisibility(View.GONE);
        collageEditorActivity3.freeColorGrid.setVisibility(View.VISIBLE);
        collageEditorActivity3.textColorLayout.setVisibility(View.VISIBLE);
        // A new adapter over ToolIds.colors is attached on every click, replacing the previous
        // one.
        ColorGridAdapterWithDefaults textColorAdapter = new ColorGridAdapterWithDefaults(collageEditorActivity3, ToolIds.colors, collageEditorActivity3);
        collageEditorActivity3.freeColorGrid.setAdapter(textColorAdapter);
    }
}
