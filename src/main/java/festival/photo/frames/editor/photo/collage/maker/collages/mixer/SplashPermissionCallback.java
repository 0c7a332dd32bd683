package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.content.Intent;

import androidx.activity.result.c_2;

import com.collage.gallery.GlobalAppData;

public final class SplashPermissionCallback extends c_2 {
    public final SplashClickListener clickListener;

    @Override // androidx.activity.result.c_2
    public final void d() {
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
