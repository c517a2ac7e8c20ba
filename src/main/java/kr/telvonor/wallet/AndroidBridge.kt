/*
 * Turns a script call into the activity's result: postMessage closes the WebViewActivity it was
 * given and passes the JSON string back under "jsonResultStr".
 */
package kr.telvonor.wallet

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.webkit.JavascriptInterface

internal class AndroidBridge (
    private var _activity: WebViewActivity?,
    userReqeustCode: Int?,
) {
    private var paymentCallback: ((res: String) -> Unit)? = null
    private var userReqeustCode = Activity.RESULT_OK
    private val handler = Handler()

    init {
        userReqeustCode?.let {
            this.userReqeustCode = it
        }
    }

    @JavascriptInterface
    fun postMessage(jsonString: String) {
        // JavaScript interface calls arrive on a background thread, so the work is posted to the
        // thread that built this bridge.
        handler.post(Runnable {
            try {
                val intent = Intent()
                intent.putExtra("jsonResultStr", jsonString)
                _activity?.let {
                    it.isWebViewDestroyed = true
                    it.setResult(userReqeustCode, intent)
                    it.finish()
                    // Later messages find no activity and are ignored.
                    _activity = null
                }
            } catch (e: Exception) {
            }
        })

    }
}
