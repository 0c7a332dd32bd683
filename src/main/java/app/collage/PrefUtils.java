/*
 * Static helpers for item lock status and integer preference writes.
 */
package app.collage;

import android.content.SharedPreferences;

public final class PrefUtils {
    public static boolean isLockedItem(int position) {
        // Positions 1 to 3 are unlocked and 4 and 5 are locked. Any other position throws
        // NullPointerException.
        switch (position) {
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return true;
        }
        throw new NullPointerException();
    }
    public static void saveInt(SharedPreferences pref, String key, int value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        // commit writes synchronously on the calling thread. Its success result is ignored.
        editor.commit();
    }
}
