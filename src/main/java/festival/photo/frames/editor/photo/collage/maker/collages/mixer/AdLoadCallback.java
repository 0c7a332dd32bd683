/*
 * Supplies an empty completion callback for the mobile ads SDK initialization.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import adinit.AdCallback;

public final class AdLoadCallback implements AdCallback {

				@Override
				public final void onInitialized () {
				}
	
	}
