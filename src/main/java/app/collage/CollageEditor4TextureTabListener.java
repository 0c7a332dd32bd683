/*
 * Handles the texture tab of CollageEditorActivity4's text tools and brings the editor to a fixed
 * state. This tab is highlighted, the keyboard for textEditor is dismissed, and the free colour
 * grid and text colour layout are shown. A freshly built colour adapter is then installed. Since
 * every step is repeated on each tap, the outcome is the same whichever tab was selected before.
 */
package app.collage;

import android.view.View;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.CollageEditorActivity4;
import festival.photo.frames.editor.photo.collage.maker.collages.mixer.R;

public final class CollageEditor4TextureTabListener implements View.OnClickListener {
    /**
     * Set once in the constructor. onClick copies it into a local variable named after the
     * activity class.
     */
    public final CollageEditorActivity4 editor;

    public CollageEditor4TextureTabListener(CollageEditorActivity4 collageEditorActivity4) {
        this.editor = collageEditorActivity4;
    }

    /**
     * Highlights the texture tab and resets the other five to
     * text_font, so only one tab carries color_text2.
     */
    @Override
    public void onClick(View view) {
        CollageEditorActivity4 collageEditorActivity4 = this.editor;
        collageEditorActivity4.keyboardButton.setBackgroundResource(R.drawable.text_font);
        collageEditorActivity4.fontButton.setBackgroundResource(R.drawable.text_font);
        collageEditorActivity4.colorButton.setBackgroundResource(R.drawable.text_font);
        collageEditorActivity4.textureButton.setBackgroundResource(R.color.color_text2);
        collageEditorActivity4.alignmentButton.setBackgroundResource(R.drawable.text_font);
        collageEditorActivity4.textDoneButton.setBackgroundResource(R.drawable.text_font);
        // hideKeyboard is called through the class name, so it is a static method. It takes the
        // activity and the text field whose keyboard it closes.
        CollageEditorActivity4.hideKeyboard(collageEditorActivity4, collageEditorActivity4.textEditor);
        // Exactly one panel set shows per tab: here the free color grid together with the text
        // color layout.
        collageEditorActivity4.fontGrid.setVisibility(View.GONE);
        collageEditorActivity4.colorGrid.setVisibility(View.GONE);
        collageEditorActivity4.freeColorGrid.setVisibility(View.VISIBLE);
        collageEditorActivity4.textColorLayout.setVisibility(View.VISIBLE);
        // A new adapter over ToolIds.colors is attached on every click, replacing whatever the
        // grid held.
        ColorGridAdapterWithDefaults textColorAdapter = new ColorGridAdapterWithDefaults(collageEditorActivity4, ToolIds.colors, collageEditorActivity4);
        collageEditorActivity4.freeColorGrid.setAdapter(textColorAdapter);
    }
}
