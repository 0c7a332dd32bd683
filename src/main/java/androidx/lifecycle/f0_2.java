package androidx.lifecycle;

/**
 * App-wide state: b is the folder under DCIM where collages are saved (R.string.savepathfolder),
 * c is what ShareActivity shares (1 = the creation opened in DeleteShareActivity, 2 = the
 * collage just saved).
 */
public final class f0_2 {
    public static String b;
    public static int c;
}
