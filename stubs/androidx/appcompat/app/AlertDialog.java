// Stand-in for androidx.appcompat.app.AlertDialog (Google's Maven only): its Builder is the
// framework's AlertDialog.Builder.
package androidx.appcompat.app;

import android.content.Context;

public final class AlertDialog {
    /**
     * This extends the framework builder, so create gives a framework dialog and not an AppCompat
     * one.
     */
    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
