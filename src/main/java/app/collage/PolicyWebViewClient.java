/*
 * Keeps navigation in the PrivacyPolicy screen's WebView and hides that screen's progress bar once
 * a page finishes or a link is followed.
 */
package app.collage;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import festival.photo.frames.editor.photo.collage.maker.collages.mixer.PrivacyPolicy;

public final class PolicyWebViewClient extends WebViewClient {

    public final PrivacyPolicy policy;

    public PolicyWebViewClient(PrivacyPolicy privacyPolicy) {
        this.policy = privacyPolicy;
    }

    /**
     * The bar is hidden first, then the URL is loaded into the same WebView. Returning true tells
     * WebView the app has handled the navigation itself.
     */
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        if (this.policy.progressBar.isShown()) {
            this.policy.progressBar.setVisibility(View.GONE);
        }
        webView.loadUrl(str);
        return true;
    }

    public final void onPageFinished(WebView webView, String str) {
        // The isShown check means a bar that is already hidden is left as it is.
        if (this.policy.progressBar.isShown()) {
            this.policy.progressBar.setVisibility(View.GONE);
        }
    }
}
