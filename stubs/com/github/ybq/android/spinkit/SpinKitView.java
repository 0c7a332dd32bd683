// Stand-in for SpinKit's com.github.ybq.android.spinkit.SpinKitView (JitPack only): an
// indeterminate progress bar that turns the sprite given to setIndeterminateDrawable.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public final class SpinKitView extends ProgressBar {
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Style and colour attributes are ignored, though SpinKitView builds its sprite from them.
        setIndeterminate(true);
    }
}
