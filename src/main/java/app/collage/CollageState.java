/*
 * Process-wide mutable state held in static fields: saveFolder stays null and shareSource stays 0
 * until some code assigns them.
 */
package app.collage;

/**
 * App-wide state: saveFolder is the folder under DCIM where collages are saved
 * (R.string.savepathfolder), shareSource is what ShareActivity shares (1 = the creation opened in
 * DeleteShareActivity, 2 = the collage just saved).
 */
public final class CollageState {
    public static String saveFolder;
    public static int shareSource;
}
