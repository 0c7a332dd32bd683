/*
 * When onAdFinished is invoked, it starts ShareActivity from the owning save task's context. That
 * context is read at callback time, not when the callback is built.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.content.Intent;

public final class LaunchActivityActionE extends interstitial.AfterAdCallback {
    public final ImageCollageActivity.SaveCollageTask owner;
    @Override
    public final void onAdFinished() {
        Intent intent = new Intent(owner.context, ShareActivity.class);
        owner.context.startActivity(intent);
    }
    public LaunchActivityActionE(ImageCollageActivity.SaveCollageTask saveCollageTask) {
        super();
        this.owner = saveCollageTask;
    }

}
