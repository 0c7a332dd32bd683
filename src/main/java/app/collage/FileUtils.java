/*
 * Looks up the "_data" column for a content URI through the context's content resolver. It returns
 * the first row's value, or null when the query gives no cursor or the cursor has no rows.
 */
package app.collage;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class FileUtils {
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String columnData = null;

        try {
            String projection = "_data";
            cursor = context.getContentResolver().query(uri, new String[]{projection}, selection, selectionArgs, null);
            // Only the first row is read, and a result without the column makes
            // getColumnIndexOrThrow throw.
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(projection);
                columnData = cursor.getString(columnIndex);
                cursor.close();
                return columnData;
            } else if (cursor != null) {
                cursor.close();
                return columnData;
            } else {
                return columnData;
            }
        } catch (Throwable e) {
            // A failure in the query or the column read still closes the cursor before the
            // exception is rethrown.
            if (cursor != null) {
                cursor.close();
            }
            throw e;
        }
    }
}
