/*
 * Runs a payment session along one of several paths chosen by the "paymethod" argument: an XML
 * request posted to the message gateway, an external app-card app launched by URL intent, or an
 * NFC tag read posted as JSON together with an OTC value. payment() must run first. It clears the
 * previous session, checks the required keys and stores the activity, arguments, request code and
 * callback in top-level variables that sendKisResult(), sendNFCPayload() and the NFC dispatch
 * helpers read later. Results and errors reach the caller as indented JSON strings through the
 * stored callback. clearData() resets that shared state on most terminal paths. isRealMode, set in
 * payment(), picks the real or dev endpoints and codes for each request.
 */
package kr.telvonor.wallet

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import java.io.IOException
import java.io.StringReader
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Dev and real values come in pairs, and isRealMode selects one of each pair at the moment a
 * request or intent is built.
 */
private val DEV_ORDER_PAY_URL = "https://dev.wallet-gateway.example:8280"
private val DEV_MESSAGE_PAY_URL = "https://dev.wallet-gateway.example:7080/wallet_if/ProcRequest.action"
private val DEV_PARTNER_CODE = "DEV_PARTNER_CODE"
private val DEV_MERCHANT_CODE = "DEV_MERCHANT_CODE"

private val REAL_ORDER_PAY_URL = "https://www.order-gateway.example:8280"
private val REAL_MESSAGE_PAY_URL = "https://www.wallet-gateway.example/wallet_if/ProcRequest.action"
private val REAL_PARTNER_CODE = "REAL_PARTNER_CODE"
private val REAL_MERCHANT_CODE = "REAL_MERCHANT_CODE"

/**
 * Only 태그결제 is used in the shown code, appended to the order gateway base in requestJsonPost.
 */
private val 결제승인 = "/v2/api/ewallet/pay_approval"
private val 결제취소 = "/v2/api/ewallet/pay_cancel"
private val 태그결제 = "/v2/api/ewallet/tag_payment"
private val 태그인증키전달 = "/v2/api/ewallet/pay_tag"
/**
 * These two suffixes go after APP_CARD_SCHEME and before the query string built by
 * getUrlParameters.
 */
private val 앱카드_결제수단등록 = "payadd?"
private val 앱카드_결제요청 = "payment?"

private val PARTNER_ID = "YOUR_PARTNER_ID"
private val VAN_ID = "000002"
private val ENCRYPT_KEY = "YOUR_ENCRYPT_KEY"

private val APP_CARD_SCHEME = "niceappcard://"
private val APPCARD_PKG = "com.nice.appcard"

/**
 * One client instance serves both the XML post and the JSON post.
 */
private val client = OkHttpClient()

private var TAG_NFC = "THEPAY_TAGPAY"

/**
 * Session state written by payment() and sendKisResult() and reset by clearData(); gOtcValue must
 * be non-null for sendNFCPayload to send anything.
 */
private var gOtcValue: String? = null
private var gPaymentResultCallback: ((String) -> Unit)? = null
private var gUserActivity: AppCompatActivity? = null
private var gUserArgs: JSONObject? = null
var gUserReqeustCode: Int? = null

/**
 * gPayUrl is filled from the data element's payurl attribute, and gPayMethod is copied only when
 * the web view path is taken.
 */
var gPayUrl: String? = null
var gPayMethod: String? = null

/**
 * Set only by the "0011" branch of sendKisResult, so the NFC dispatch helpers do nothing until
 * that branch has run.
 */
private var adapter: NfcAdapter? = null

/**
 * True only when the "mode" argument is exactly "real"; any other value selects the dev endpoints
 * and codes.
 */
var isRealMode = false

/**
 * Reopens the stored activity's own class with SINGLE_TOP so that tag intents reach the running
 * instance. It does nothing without a stored activity or adapter, and it logs the
 * IllegalStateException thrown when the activity is not in the foreground.
 */
fun enableNfcForegroundDispatch() {
 try {
  gUserActivity?.also { activity ->
   val intent = Intent(
    activity,
    activity.javaClass
   ).apply {
    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
   }

   val pendingIntent = PendingIntent.getActivity(activity, 0, intent, 0)
   adapter?.enableForegroundDispatch(activity, pendingIntent, null, null)
  }
 } catch (ex: IllegalStateException) {
  Log.e(TAG_NFC, "Error enabling NFC foreground dispatch", ex)
 }
}

/**
 * Counterpart of enableNfcForegroundDispatch with the same null and exception handling.
 */
fun disableNfcForegroundDispatch() {
 try {
  gUserActivity?.also { activity ->
   adapter?.disableForegroundDispatch(activity)
  }
 } catch (ex: IllegalStateException) {
  Log.e(TAG_NFC, "Error disabling NFC foreground dispatch", ex)
 }
}

/**
 * Only NDEF_DISCOVERED intents are handled. The first record of the first message is read as
 * UTF-8, split on "/", and its store and POS numbers are posted as JSON with the OTC value and
 * optional customer fields.
 */
fun sendNFCPayload(intent: Intent?) {
 if (intent != null && NfcAdapter.ACTION_NDEF_DISCOVERED == intent.action) {

  val parcelables: Array<*>? =
   intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
  // This error leaves the session in place, so a later tap can still use the stored OTC value and
  // callback.
  if (parcelables == null || parcelables.isEmpty()) {
   val jsonObject = getErrorJsonObj("-9301", "NFC 데이터 읽기 실패")
   if (null != gPaymentResultCallback) gPaymentResultCallback!!(jsonObject.toString(2))
   return
  }
  try {
   // Any failure below (the records, the request or its answer) is reported as -9300 and clears
   // the session.
   val inNdefMessage = parcelables[0] as NdefMessage
   val inNdefRecords = inNdefMessage.records
   val ndefRecord_0 = inNdefRecords[0]

   // 결제단말정보 + "/" + 결제결과정보 + "/" + 가맹점번호 + "/" + 단말기번호
   val inMessage =
    String(ndefRecord_0.payload, Charsets.UTF_8)
   // A payload of two characters or fewer is reported as -9302 and ends the session.
   if (inMessage.length > 2) {
    val split = inMessage.split("/")
    var termNo = ""
    var posNo: String? = ""
    // With fewer than four segments both numbers stay empty. For example, "T/R/1234/05" gives
    // req_store_id "1234" and pos_no "05".
    if (split.size >= 4) {
     termNo = split[2]
     posNo = split[3]
    }
    val jsonObject: JSONObject
    // Without an OTC value nothing is posted and the callback is not invoked.
    if (gOtcValue != null) {

     val json = JSONObject()
     json.put("pos_no", posNo)
     json.put("auth_key", gOtcValue)
     json.put("req_store_id", termNo)

     // Each optional key that is absent from the stored arguments is sent as an empty string.
     gUserArgs?.also {

      // 선택입력
      var customerId = ""
      if (it.has("custid")) {
       customerId = it.getString("custid")
      }
      var customerNm = ""
      if (it.has("custnm")) {
       customerNm = it.getString("custnm")
      }
      var pointUseyn = ""
      if (it.has("pointuseyn")) {
       pointUseyn = it.getString("pointuseyn")
      }
      var phoneNo = ""
      if (it.has("payhpno")) {
       phoneNo = it.getString("payhpno")
      }
      var storeId = ""
      if (it.has("storeid")) {
       storeId = it.getString("storeid")
      }
      var passwd = ""
      if (it.has("passwd")) {
       passwd = it.getString("passwd")
      }

      json.put("store_id", storeId)
      json.put("passwd", passwd)
      json.put("customer_id", customerId)
      json.put("customer_nm", customerNm)
      json.put("point_yn", pointUseyn)
      json.put("phone_no", phoneNo)
     }

     // requestJsonPost adds sale_channel to this object and blocks the calling thread until the
     // response arrives.
     val jsonString = requestJsonPost(json)
     if (jsonString != null) {
      /**
       * respcd 가 0000 이면 응답 그대로, 아니면 에러 형태로 콜백 전달
       */
      jsonObject = JSONObject(jsonString)
      gUserArgs?.also {
       if (it.has("paymethod")) {
        jsonObject.put(
         "paymethod",
         it.getString("paymethod")
        )
       }
      }
      // A non-"0000" code is converted with getInt, so the string "0123" becomes errorCode "123".
      // A non-numeric respcd throws and ends in the -9300 catch below.
      if (jsonObject.getString("respcd") == "0000") {
       if (null != gPaymentResultCallback) gPaymentResultCallback!!(jsonObject.toString(2))
       clearData()
      } else {
       val rtnJsonObject = JSONObject()
       rtnJsonObject.put("errorCode", jsonObject.getInt("respcd").toString())
       rtnJsonObject.put("msg", jsonObject.getString("resptext"))
       if (null != gPaymentResultCallback) gPaymentResultCallback!!(rtnJsonObject.toString(2))
       clearData()
      }
     } else {
      jsonObject = getErrorJsonObj("-9300", "POST JSON 응답 오류")
      if (null != gPaymentResultCallback) gPaymentResultCallback!!(jsonObject.toString(2))
      clearData()
     }
    }
   } else {
    val jsonObject = getErrorJsonObj("-9302", "NFC 데이터 읽기 실패")
    if (null != gPaymentResultCallback) gPaymentResultCallback!!(jsonObject.toString(2))
    clearData()
   }
  } catch (ex: Exception) {
   val jsonObject = getErrorJsonObj("-9300", "POST JSON 응답 오류")
   if (null != gPaymentResultCallback) gPaymentResultCallback!!(jsonObject.toString(2))
   clearData()
  }
 }
}

/**
 * Handles the extras returned by the app-card app. On "success" it continues by paymethod, and any
 * other resultMsg becomes a -9500 error carrying that message.
 */
fun sendKisResult(extras: Bundle) {
 // OTC 전문 안의 값 분리

 val payloadMsg = "" + extras["resultMsg"]
 val otcValue = "" + extras["OTC"]
 gOtcValue = extras.getString("OTC")
 when (payloadMsg.lowercase()) {
  "success" ->

   gUserArgs?.also {
    if (it.has("paymethod")) {
     when (it.getString("paymethod")) {
      "0009" -> {
       it.put(
        "authkey",
        otcValue
       )
       val requestXml =
        getRequestXML(it)
       val postResult = requestXmlPost(requestXml)
       if (postResult != null) xmlParser(postResult)
      }
      "0010" -> {
      }
      "0011" -> { // 태그결제
       // This branch only obtains the default adapter and shows the optional message. Dispatch
       // must still be enabled through enableNfcForegroundDispatch before a tag can arrive.
       Log.d("----", "NFC 태그 시작")
       gUserActivity?.also { activity ->
        val manager =
         activity.applicationContext.getSystemService(AppCompatActivity.NFC_SERVICE) as NfcManager
        // 기기의 기본 NFC 어댑터 획득
        adapter = manager.defaultAdapter
        if (it.has("nfc_message")) {
         val nfcMessage =
          it.getString("nfc_message")
         if (nfcMessage.isNotEmpty()) {
          Toast.makeText(activity, nfcMessage, Toast.LENGTH_LONG).show()
         }
        }
       }
      }

      "0012" -> {
      }
      else -> {}
     }
    }
   }

  else ->
   // 에러 콜백 처리
   run {
    // This error path does not call clearData, so the session remains stored.
    val jsonObject = getErrorJsonObj("-9500", payloadMsg)
    if (null != gPaymentResultCallback) gPaymentResultCallback!!(jsonObject.toString(2))
   }
 }
}

/**
 * 더 페이월렛 구매정보 전달
 */
fun payment(
 argsJson: JSONObject,
 activity: AppCompatActivity,
 userReqeustCode: Int,
 paymentResultCallback: ((String) -> Unit)?
) {
 // Clearing first discards any earlier session, including its callback, before the new arguments
 // are checked.
 clearData()
 val args = arrayOf(
  "storeid",
  "passwd",
  "orderno",
  "storeorderno",
  "paymethod",
  "goodsnm",
  "payrequestamt",
  "taxyn",
  "taxamt",
  "freeamt",
  "vatamt",
  "serviceamt",
  "installmonth",
  "payhpno",
  "custid",
  "custnm",
  "pointuseyn",
  "useretc1",
  "useretc2",
  "mode",
  "partner_rgb",
  "nfc_message"
 )
 // The index is incremented inside the call, so args[i] is checked with no = i + 1. A missing
 // "storeid" gives code 9201 and a missing "nfc_message" gives 9222, and the function returns
 // before any state is stored.
 var i = 0
 while (i < args.size) {
  if (!hasParameter(json=argsJson, name=args[i++], no=i, callback=paymentResultCallback)) return
 }
 gUserActivity = activity
 gUserArgs = argsJson
 gUserReqeustCode = userReqeustCode
 gPaymentResultCallback = paymentResultCallback

 // real or test 모드 결정
 val mode = "" + argsJson["mode"]
 val payMethod: String = "" + argsJson["paymethod"]
 isRealMode = mode == "real"
 // "0009" and "0011" launch the app-card module, "0010" and "0012" do nothing here, and every
 // other value posts the XML request straight away.
 when (payMethod) {
  "0010" -> {
  }
  "0011" -> {
   callKisPayModule(argsJson, activity, userReqeustCode)
  }
  "0012" -> {
  }
  "0009" -> {
   callKisPayModule(argsJson, activity, userReqeustCode)
  }
  else -> {
   val requestXml =
    getRequestXML(argsJson)
   val postResult = requestXmlPost(requestXml)
   if (postResult != null) xmlParser(postResult)
  }
 }
}

/**
 * Reports a missing key as error 9200 + no through the callback and returns false so payment()
 * stops.
 */
private fun hasParameter(json: JSONObject, name:String, no: Int, callback: ((String) -> Unit)?):Boolean {
 if (!json.has(name)) {
  val jsonObject = getErrorJsonObj("" + (9200 + no), "파라미터 ($name)가 존재하지 않습니다.")
  if (callback != null) {
   callback(
    jsonObject.toString(2))
   return false
  }
 }
 return true
}

/**
 * isRealMode is not reset here; it keeps its value until the next payment() call.
 */
private fun clearData() {
 gUserActivity = null
 gUserArgs = null
 gUserReqeustCode = null
 gPaymentResultCallback = null
 gOtcValue = null
 adapter = null
 gPayMethod = null
 gPayUrl = null
}

// response xml parser
@Throws(XmlPullParserException::class, IOException::class)
private fun xmlParser(postResponse: String?) {
 if (postResponse != null && postResponse.isNotEmpty()) {

  val factory =
   XmlPullParserFactory.newInstance()
  factory.isNamespaceAware = true
  val xpp =
   factory.newPullParser()
  xpp.setInput(StringReader(postResponse))
  var eventType = xpp.eventType
  while (eventType != XmlPullParser.END_DOCUMENT) {
   if (eventType == XmlPullParser.START_DOCUMENT) {
    // XML 데이터 시작.
   } else if (eventType == XmlPullParser.START_TAG) {
    // XML 시작 태그 안 값 획득.
    if (xpp.getAttributeValue(null, "error") != "0") {
     val errorCode = xpp.getAttributeValue(null, "error")
     var errorMsg = xpp.getAttributeValue(null, "msg")
     if (errorMsg.isNullOrEmpty()) {
      errorMsg = xpp.getAttributeValue(null, "errormsg")
     }
     if (!errorCode.isNullOrEmpty()) {
      val jsonObject = getErrorJsonObj(errorCode, errorMsg)
      jsonObject.put("response", postResponse)
      if (null != gPaymentResultCallback) {
       gPaymentResultCallback!!(
        jsonObject.toString(2)
       )
       return
      }
     }
    }
    // A data element with no attributes counts as a malformed message and is reported as -9000.
    if (xpp.name == "data") {
     if (xpp.attributeCount <= 0) {
      val jsonObject = getErrorJsonObj("-9000", "전문 오류")
      jsonObject.put("response", postResponse)
      if (null != gPaymentResultCallback) {
       gPaymentResultCallback!!(
        jsonObject.toString(2)
       )
       return
      }
     } else {
      if (xpp.getAttributeValue(null, "error") != "0") {
       val errorCode = xpp.getAttributeValue(null, "error")
       val errorMsg = xpp.getAttributeValue(null, "msg")
       val jsonObject = getErrorJsonObj(errorCode, errorMsg)
       jsonObject.put("response", postResponse)
       if (null != gPaymentResultCallback) {
        gPaymentResultCallback!!(
         jsonObject.toString(2)
        )
        return
       }
      } else {
       gPayUrl = xpp.getAttributeValue(null, "payurl")

       // 웹결제(payurl) 방식이 아닌 경우
       if (gPayUrl == null || gPayUrl!!.isEmpty()) {
        val responseJsonObject = JSONObject()
        gUserArgs?.also {
         if (it.has("paymethod")) {
          responseJsonObject.put(
           "paymethod",
           it.getString("paymethod")
          )
         }
        }
        if (xpp.attributeCount > 0) {
         for (i in 0 until xpp.attributeCount) {
          val keyName = xpp.getAttributeName(i)
          val valueName = xpp.getAttributeValue(i)
          responseJsonObject.put(keyName, valueName)
         }
        }

        // 결제 콜백 전달
        if (gUserActivity != null) {
         if (null != gPaymentResultCallback) gPaymentResultCallback!!(
          responseJsonObject.toString(2)
         )
        }
       } else {
        // payurl 이 있으면 webview 이동
        val webViewIntent =
         Intent(
          gUserActivity!!,
          WebViewActivity::class.java
         )
        gUserArgs?.also {
         if (it.has("paymethod")) {
          gPayMethod = it.getString("paymethod")
         }
        }
        gUserActivity?.apply {
         ActivityCompat.startActivityForResult(
          this,
          webViewIntent,
          gUserReqeustCode!!,
          null
         )
        }
       }
      }
     }
    }
   }
   // Parsing continues after a branch that did not return, so later data elements are processed as
   // well.
   eventType = xpp.next()
  }
 } else {
  // A null or empty body is reported as -9000 without clearing the session.
  val jsonObject = getErrorJsonObj("-9000", "전문 오류")
  if (null != gPaymentResultCallback) gPaymentResultCallback!!(jsonObject.toString(2))
 }
}

/**
 * 더 페이월렛 XML 전문 요청
 */
@Throws(IOException::class)
private fun requestXmlPost(xmlString: String): String? {
 // The thread policy is relaxed so that the blocking call can run on the calling thread. An
 // IOException from execute propagates to the caller, and a missing body yields null.
 val reqUrl = if (isRealMode) REAL_MESSAGE_PAY_URL else DEV_MESSAGE_PAY_URL
 StrictMode.setThreadPolicy(
  StrictMode.ThreadPolicy.Builder()
   .permitAll()
   .build()
 )
 val media_type = "text/xml".toMediaTypeOrNull()
 val body: RequestBody = xmlString.toRequestBody(media_type)
 val request: Request = Request.Builder()
  .url(reqUrl)
  .post(body)
  .build()

 return client.newCall(request).execute().use { response ->
  response.body?.string()
 }
}

@Throws(IOException::class)
private fun requestJsonPost(jsonObject: JSONObject): String? {
 // Only the order gateway base changes with isRealMode; the 태그결제 path is always appended to it.
 val reqUrl = if (isRealMode) REAL_ORDER_PAY_URL else DEV_ORDER_PAY_URL
 val targetUrl = reqUrl + 태그결제

 // 호출 스레드에서의 네트워크 접속 허용
 StrictMode.setThreadPolicy(
  StrictMode.ThreadPolicy.Builder()
   .permitAll()
   .build()
 )
 // 가맹점 판매채널
 jsonObject.put("sale_channel", "tomato")

 // The body is serialized without indentation and includes the sale_channel field added above,
 // which also stays on the caller's object.
 val media_type = "application/json".toMediaTypeOrNull()
 val body: RequestBody = jsonObject.toString(0).toRequestBody(media_type)
 val request = Request.Builder()
  .url(targetUrl)
  .post(body)
  .build()
 return client.newCall(request).execute().use { response ->
  response.body?.string()
 }
}

// XML 속성값 이스케이프
private fun String.escapeXml(): String =
 replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
  .replace("'", "&apos;").replace("\"", "&quot;")

// 더 페이월렛 결제승인 요청 XML
@Throws(JSONException::class)
private fun getRequestXML(jsonArgs: JSONObject): String {
 val storeId = jsonArgs.getString("storeid")
 val passwd = jsonArgs.getString("passwd")
 val payMethod = jsonArgs["paymethod"]
 var method = "pay_wallet_online"
 // The raw JSON value is compared with a string, so a numeric 9 would not match "0009" and would
 // fall back to pay_wallet_online.
 if (payMethod == "0009") { // 간편결제
  method = "pay_wallet_simple"
 } else if (payMethod == "0010") { // 태그결제
  method = "pay_wallet_touch"
 } else if (payMethod == "0012") { // 하이패스
  method = "pay_wallet_hipass"
 }
 var output: String? = """
        <root>
        <reqhead>
        <userinfo userid='${storeId.escapeXml()}' passwd='${passwd.escapeXml()}'/>
        </reqhead>
        <reqbody>
        <request method='$method'>
        """
 // For example, {"storeid":"S1","paymethod":"0009"} produces <data storeid = 'S1' paymethod =
 // '0009' />, with attributes in the JSONObject's key order.
 output += "<data "
 val keys: Iterator<String> = jsonArgs.keys()
 while(keys.hasNext()) {
  val key = keys.next()
  output += "$key = '${jsonArgs[key].toString().escapeXml()}' "
 }
 output +="/>"

 output += "</request></reqbody></root>"
 return output!!
}

/**
 * 앱카드 결제 모듈 호출 (미설치 시 마켓 이동)
 */
private fun callKisPayModule(
 inArgs: JSONObject,
 activity: AppCompatActivity?,
 requestCode: Int
) {
 if (activity == null) return
 if (!isInstalledApplication(activity)) {
  val marketUri = Uri.parse("market://details?id=$APPCARD_PKG")
  activity.startActivity(Intent(Intent.ACTION_VIEW, marketUri))
  return
 }
 var url = APP_CARD_SCHEME
 var partnerCd = DEV_PARTNER_CODE
 var merchantCd = DEV_MERCHANT_CODE
 val vanId = VAN_ID
 if (isRealMode) {
  partnerCd = REAL_PARTNER_CODE
  merchantCd = REAL_MERCHANT_CODE
 }
 val enc_partnerCd = commonEnc(partnerCd)
 val enc_merchantCd = commonEnc(merchantCd)
 val enc_vanId = commonEnc(vanId)
 val partnerId = PARTNER_ID
 // The h parameter is the SHA-256 hex of the plain partner code followed by PARTNER_ID.
 val hCode = (partnerCd + partnerId).hash()
 var encParam = JSONObject()
 encParam.put("partner_cd", partnerCd)
 encParam.put("partner_id", enc_partnerCd)
 encParam.put("merchant_cd", enc_merchantCd)
 encParam.put("partner_rgb", inArgs["partner_rgb"])
 encParam.put("h", hCode)
 // Both values are compared as strings, so only payrequestamt "0" together with paymethod "0009"
 // selects registration. That path leaves out van_id, callback and the price.
 if (inArgs["payrequestamt"] == "0" && inArgs["paymethod"] == "0009") {
  //-- 앱카드 결제수단 등록
  url += 앱카드_결제수단등록
 } else {
  //-- 앱카드 결제 요청
  encParam.put("van_id", enc_vanId)
  encParam.put("callback", "startActivityForResult")
  encParam.put("pay_order", "A")
  encParam.put("payPrice", inArgs["payrequestamt"])
  url += 앱카드_결제요청
 }
 // The query is formed as key=value pairs joined by "&", with the values appended as they are.
 url += getUrlParameters(encParam)
 val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
 ActivityCompat.startActivityForResult(activity, intent, requestCode, null)
}

/**
 * 앱카드 설치여부 확인
 */
private fun isInstalledApplication(activity: AppCompatActivity): Boolean {
 val packageManager = activity.packageManager
 try {
  packageManager.getApplicationInfo(APPCARD_PKG, PackageManager.GET_META_DATA)
  return true
 } catch (e: PackageManager.NameNotFoundException) { }
 return false
}

/**
 * 앱카드 파라미터 암호화
 */
@Throws(Exception::class)
private fun getH(parameters: String, key: String): String {
 val cipherUtils = CipherUtils(key)
 return cipherUtils.encrypt(parameters)
}

/**
 * 파라미터 암호화 추가 정보 (시간값 hhmmss)
 */
private fun getSystemDate(): String {

 // 타임스탬프
 val systemTime = System.currentTimeMillis()
 val date = Date(systemTime)

 // The "hh" pattern is the 12-hour clock in the default time zone, so 14:05:09 formats as
 // "020509".
 val sdf = SimpleDateFormat("hhmmss")
 val timeStamp = sdf.format(date)
 return timeStamp
}

/**
 * 파라미터 + 시간값 암호화 (실패 시 빈 문자열)
 */
private fun commonEnc(oriStr: String): String {
 val strEnc: String
 val encKey = ENCRYPT_KEY
 val sTime = getSystemDate()
 val strParam = oriStr + sTime
 try {
  strEnc = getH(strParam, encKey)
 } catch (e: Exception) {
  e.printStackTrace()
  return ""
 }
 return strEnc
}

/**
 * SHA-256 해시 (16진수 문자열)
 */
private fun String.hash(): String {
 val bytes = this.toByteArray()
 val md = MessageDigest.getInstance("SHA-256")
 val digest = md.digest(bytes)
 return digest.fold("", { str, it -> str + "%02x".format(it) })
}

/**
 * Json 파라미터를 GET 방식 URL 파라미터로 변환
 */
private fun getUrlParameters(paramJson: JSONObject): String {
 var result = ""
 var keyName: String?
 var i = 0
 val keys: Iterator<String?> = paramJson.keys()
 while (keys.hasNext()) {
  if (i > 0) {
   result += "&"
  }
  keyName = keys.next()
  result += "$keyName=" + paramJson[keyName]
  i++
 }
 return result
}

/**
 * 더 페이월렛 결제 결과 콜백 에러 JSON 오브젝트
 */
private fun getErrorJsonObj(errCode: String, errorMsg: String): JSONObject {
 val jsonObject = JSONObject()
 jsonObject.put("errorCode", errCode)
 jsonObject.put("msg", errorMsg)
 gUserArgs?.also {
  if (it.has("paymethod")) {
   jsonObject.put("paymethod", it.getString("paymethod"))
  }
 }
 return jsonObject
}
