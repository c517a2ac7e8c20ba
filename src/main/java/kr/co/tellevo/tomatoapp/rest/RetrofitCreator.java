/*
 * Builds and holds three static Retrofit clients that turn service interfaces into RxJava2 Single
 * calls with Gson parsing: one for the app server, one for the address-search URL and one for the
 * Kakao URL. The last two URLs come from string resources. All three get their settings from
 * getHttpClient. init must run before createAddressService, and initKakao before
 * createKakaoService. createService sets up the server client itself when needed.
 */
package kr.co.tellevo.tomatoapp.rest;

import android.content.Context;
import android.text.TextUtils;

import java.security.Security;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.TomatoApplication;
import kr.co.tellevo.tomatoapp.text.BaseCommand;
import kr.co.tellevo.tomatoapp.util.PreferencesUtil;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import org.conscrypt.Conscrypt;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public final class RetrofitCreator {
	private static Retrofit retrofit = null;
	private static Retrofit addressApi = null;
	private static Retrofit kakaoApi = null;
	private static RetrofitCreator instance = null;

	public static RetrofitCreator getInstance(Context context) {
		if (instance == null) {
			init(context);
		}
		return instance;
	}

	public static RetrofitCreator getInstance(String uri) {
		if (instance == null) {
			init(uri);
		}
		return instance;
	}

	public static RetrofitCreator getInstanceKakao() {
		if (instance == null) {
			initKakao();
		}
		return instance;
	}

	/**
	 * Picks the server URL in order: the application's REST URL if it is non-empty, then the saved
	 * server preference, then the fixed default. For example, if both of the first two are empty,
	 * the default is used.
	 */
	public static void init(Context context) {
		if (!TextUtils.isEmpty(TomatoApplication.getInstance().getRestUrl())) {
			init(TomatoApplication.getInstance().getRestUrl());
		} else if (!TextUtils.isEmpty(PreferencesUtil.getString(BaseCommand.PREF_CONNECTION_SERVER_INFO, ""))) {
			init(PreferencesUtil.getString(BaseCommand.PREF_CONNECTION_SERVER_INFO, ""));
		} else {
			init("https://app.market-server.example");
		}
	}

	/**
	 * Rebuilds both the server client for url and the address client, so each call replaces what
	 * an earlier call built.
	 */
	public static void init(String url) {
		HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
		loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

		// Puts Conscrypt first in the JCA provider list, so its TLS implementation is preferred
		// over the platform's.
		Security.insertProviderAt(Conscrypt.newProvider(), 1);
		retrofit = new Retrofit.Builder()
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.addConverterFactory(GsonConverterFactory.create())
				.baseUrl(url)
				.client(getHttpClient())
				.build();

		addressApi = new Retrofit.Builder()
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.addConverterFactory(GsonConverterFactory.create())
				.baseUrl(TomatoApplication.getInstance().getString(R.string.rest_gonggong_url))
				.client(getHttpClient())
				.build();
	}

	public static void initKakao() {
		kakaoApi = new Retrofit.Builder()
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.addConverterFactory(GsonConverterFactory.create())
				.baseUrl(TomatoApplication.getInstance().getString(R.string.rest_kakao_url))
				.client(getHttpClient())
				.build();
	}

	/**
	 * Returns a new client on each call, with 15 s connect and write timeouts, a 20 s read
	 * timeout, HTTP/1.1 only, and full request and response bodies logged through Timber.
	 */
	public static OkHttpClient getHttpClient() {
		ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
				.tlsVersions(TlsVersion.TLS_1_0)
				.cipherSuites(
						CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
						CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
						CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,
						CipherSuite.TLS_DHE_RSA_WITH_AES_128_CBC_SHA,
						CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA,
						CipherSuite.TLS_RSA_WITH_3DES_EDE_CBC_SHA
				).build();

		return new OkHttpClient.Builder()
				.connectTimeout(15, TimeUnit.SECONDS)
				.writeTimeout(15, TimeUnit.SECONDS)
				.readTimeout(20, TimeUnit.SECONDS)
				.protocols(Arrays.asList(Protocol.HTTP_1_1))
				.addInterceptor(new HttpLoggingInterceptor(message -> Timber.d(message))
						.setLevel(HttpLoggingInterceptor.Level.BODY))
				.build();
	}

	/**
	 * Returns null instead of throwing when creation fails, for example when clazz is not an
	 * interface.
	 */
	public static <T> T createService(Class<T> clazz, Context context) {
		try {
			if(retrofit == null) {
				getInstance(context);
			}
			return retrofit.create(clazz);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Yields null if init(String) has not run yet, because the NullPointerException from the unset
	 * field is caught.
	 */
	public static <T> T createAddressService(Class<T> clazz) {
		try {
			return addressApi.create(clazz);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Likewise yields null until initKakao has run.
	 */
	public static <T> T createKakaoService(Class<T> clazz) {
		try {
			return kakaoApi.create(clazz);
		} catch (Exception e) {
			return null;
		}
	}
}
