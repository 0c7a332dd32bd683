/*
 * An after-ad callback that SplashClickListener installs when every permission is already held. It
 * refreshes the global app state, opens ActivityMain_Launcher from the splash activity and then
 * finishes the splash, so back does not return to it.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.content.Intent;

import interstitial.AfterAdCallback;

import com.collage.gallery.GlobalAppData;

public final class SplashPermissionCallback extends AfterAdCallback {
    public final SplashClickListener clickListener;

    @Override // interstitial.AfterAdCallback
    public final void onAdFinished() {
        GlobalAppData.appState.refresh();
        SplashClickListener splashClickListener = this.clickListener;
        Intent intent = new Intent(splashClickListener.activity, ActivityMain_Launcher.class);
        splashClickListener.activity.startActivity(intent);
        splashClickListener.activity.finish();
    }

    public SplashPermissionCallback(SplashClickListener splashClickListener) {
        super();
        this.clickListener = splashClickListener;
    }
}
