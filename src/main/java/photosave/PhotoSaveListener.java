/*
 * EffectSaveTask calls onPhotoSaved on the UI thread, never with null.
 */
package photosave;

/**
 * Told the absolute path of a photo once imaging.EffectSaveTask has written it.
 */
public interface PhotoSaveListener {
    void onPhotoSaved(String filepath);
}
