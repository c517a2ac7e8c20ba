/*
 * Decides how the WebView handles each navigation. Web and javascript: URLs load in place. Any
 * other URL is parsed as an intent, which is started if its package is installed and otherwise
 * sent to an app store page. hasApp, goRun and goAppStore all take that parsed intent and the
 * view's context.
 */
package kr.telvonor.wallet

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

class ThepayWebViewClient : WebViewClient() {

    /**
     * getPackageInfo throws for a package that is not installed, which lands in the catch and
     * yields false. An intent with no package also yields false.
     */
    private fun hasApp(intent: Intent, context: Context) = try {
        context.packageManager.let { manager ->
            intent.`package`?.let { pkg ->
                manager.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES) != null || manager.getLaunchIntentForPackage(pkg) != null
            } ?: false
        }
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    private fun goRun(intent: Intent, context: Context): Boolean {
        context.startActivity(intent)
        return true
    }

    private  fun goAppStore(intent: Intent, context: Context): Boolean
    {
        val pkgId = intent.`package`
        // Without a package there is no store page, so the intent's data URI is opened instead.
        if(null == pkgId) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, intent.data))
            } catch (exception: ActivityNotFoundException) {
                // 실행할 앱 없음
            }
        }else {
            try {
                // 마켓 실행
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkgId")))
            } catch (exception: ActivityNotFoundException) {
                // 마켓 실행 불가 - 마켓 설치 X 또는 테블릿
                context.startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=$pkgId")))
            }
        }

        return true
    }


    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        // A page's link may start only what a browser could: no named component or selector.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null

        // Returning false lets the WebView load the URL itself; the other branches return true, so
        // the page does not navigate to the custom scheme.
        return if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript:")) {
            false
        } else if(hasApp(intent, view.context)){
            goRun(intent, view.context)
        } else {
            goAppStore(intent, view.context)
        }
    }

}
