// Stand-in for androidx.appcompat.widget.AppCompatButton (Google's Maven only): a plain Button,
// so layouts can name it and code can cast to it.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class AppCompatButton extends Button {
    /**
     * Only the inflation constructor exists here, and no AppCompat tinting is applied.
     */
    public AppCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
