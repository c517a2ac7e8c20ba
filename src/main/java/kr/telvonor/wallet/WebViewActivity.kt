/*
 * Hosts the payment page and returns a result to the activity that started it. onCreate configures
 * the WebView, attaches AndroidBridge as the script object "thepay" and loads gPayUrl. A result
 * can come from the bridge, the close button or Back. isWebViewDestroyed is shared with the
 * bridge, so once a result is set, Back does not overwrite it.
 */
package kr.telvonor.wallet

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Button

internal class WebViewActivity : Activity() {

    private var mWebView: WebView? = null
    var isWebViewDestroyed = false

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.webview_activity)

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)

        mWebView = findViewById(R.id.payment_webview)

        mWebView?.let {
            it.settings.allowFileAccess = false
            it.settings.allowFileAccessFromFileURLs = false
            it.settings.allowUniversalAccessFromFileURLs = false
            it.settings.javaScriptEnabled = true
            it.settings.domStorageEnabled = true
            it.webViewClient = ThepayWebViewClient()
            it.webChromeClient = WebChromeClient()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Remote inspection is on only when the app is built debuggable.
                WebView.setWebContentsDebuggingEnabled(0 != (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))
            }

            val bridge = AndroidBridge(this, gUserReqeustCode)
            it.addJavascriptInterface(bridge, "thepay")

            gPayUrl?.let { url ->
                if (url.startsWith("https")) {
                    it.loadUrl(url)
                }
            }
        }

        findViewById<Button>(R.id.close_button).setOnClickListener { onCloseClick() }
    }

    private fun onCloseClick() {
        val intent = Intent()
        // When gUserReqeustCode is null nothing happens and the activity stays open.
        gUserReqeustCode?.let {
            intent.putExtra("ERROR_CODE", "-9100")
            intent.putExtra("ERROR_MSG", "사용자 종료")
            this.setResult(it, intent)
            isWebViewDestroyed = true
            this.finish()
        }
    }

    override fun onBackPressed() {

        gUserReqeustCode?.let {
            // The flag is already true when the bridge or the close button set a result; the
            // user-exit result is written only otherwise.
            if (!isWebViewDestroyed) {
                val intent = Intent()
                intent.putExtra("ERROR_CODE", "-9100")
                intent.putExtra("ERROR_MSG", "사용자 종료")
                this.setResult(it, intent)
            }
            isWebViewDestroyed = true
        }
        // super.onBackPressed finishes the activity with whichever result was last set.
        super.onBackPressed()
    }

    override fun finish() {
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
