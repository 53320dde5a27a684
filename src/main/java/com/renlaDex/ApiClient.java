/*
 * Builds and caches four Retrofit clients, one per backend (messenger, community, learning,
 * login), each created on the first call to its getter and returned unchanged after that. All four
 * are made the same way: a lenient Gson converter, callbacks delivered through MAIN_THREAD, and a
 * new OkHttpClient from getHttpClient. Each getter builds its own OkHttpClient. Base URLs come
 * from baseUrl, so the backend.url system property can point all four clients at one server.
 * getHttpClient returns null if it catches any of its listed security or I/O exceptions, and that
 * null is what the calling getter receives.
 */
package com.renlaDex;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Null until getClient first runs; every later call returns this same instance.
     */
    private static Retrofit posting_APIClient;
    private static Retrofit posting_APIClientComm;
    private static Retrofit posting_APIClientLearning;
    private static Retrofit posting_APIClientNewLogin;

    /**
     * The "backend.url" system property, when set, points all four APIs at one server:
     * messenger/, community/, learning/ and login/ under it. Unset, the servers below are used.
     */
    private static String baseUrl(String server, String defaultUrl) {
        String backend = System.getProperty("backend.url");
        return backend == null || backend.isEmpty() ? defaultUrl : backend.replaceAll("/+$", "") + "/" + server + "/";
    }

    /**
     * Answers reach their callbacks on the main thread, as Retrofit does by itself on a device.
     */
    private static final Executor MAIN_THREAD = new Executor() {
        // Bound to the main looper, so posted runnables run on the main thread whichever thread
        // calls execute.
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public static Retrofit getClient() {
        if (posting_APIClient == null) {
            // Lenient parsing accepts JSON that strict Gson rejects, such as unquoted names or
            // single-quoted strings.
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();
            posting_APIClient = new Retrofit.Builder()
                    .baseUrl(baseUrl("messenger", "https://app.example/api/v3/"))
                    .callbackExecutor(MAIN_THREAD)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(getHttpClient()).build();
        }
        return posting_APIClient;

    }

    public static Retrofit getClientComm() {
        if (posting_APIClientComm == null) {
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();
            posting_APIClientComm = new Retrofit.Builder()
                    .baseUrl(baseUrl("community", "https://community.app.example/api/"))
                    .callbackExecutor(MAIN_THREAD)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(getHttpClient()).build();
        }
        return posting_APIClientComm;
    }

    public static Retrofit getClientLearning() {
        if (posting_APIClientLearning == null) {
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();
            OkHttpClient client = getHttpClient();
            posting_APIClientLearning = new Retrofit.Builder()
                    .baseUrl(baseUrl("learning", "https://learning.app.example/api/"))
                    .callbackExecutor(MAIN_THREAD)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client).build();
        }
        return posting_APIClientLearning;
    }

    public static Retrofit getClientNewLogin() {
        if (posting_APIClientNewLogin == null) {
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();
            OkHttpClient client = getHttpClient();
            posting_APIClientNewLogin = new Retrofit.Builder()
                    .baseUrl(baseUrl("login", "https://login.app.example/api/"))
                    .callbackExecutor(MAIN_THREAD)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client).build();
        }
        return posting_APIClientNewLogin;
    }

    /**
     * Builds a new OkHttpClient on every call, so clients are not shared between the getters.
     */
    public static OkHttpClient getHttpClient() {
        String certificateType = KeyStore.getDefaultType();
        OkHttpClient client = null;
        try {
            KeyStore clientKeyStore = KeyStore.getInstance(certificateType);
            // Loading from a null stream creates an empty key store, and both factories below are
            // initialised from it.
            clientKeyStore.load(null, null);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(clientKeyStore);
            KeyManagerFactory keyManagerFactory = KeyManagerFactory
                    .getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(clientKeyStore, "keystore_pass".toCharArray());
            // Null trust managers make the context use the platform's default certificate validation
            sslContext.init(null, null, new SecureRandom());
            // Allows 1 minute to connect, 2 minutes per read and 10 minutes per write. A null
            // cache means responses are not stored on disk.
            client = new OkHttpClient.Builder()
                    .readTimeout(2, TimeUnit.MINUTES)
                    .connectTimeout(1, TimeUnit.MINUTES)
                    .writeTimeout(10, TimeUnit.MINUTES)
                    .sslSocketFactory(sslContext.getSocketFactory())
                    .cache(null)
                    .build();
        } catch (KeyStoreException e) {
            // Each catch only prints the trace, so client stays null for the return below.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        }
        return client;
    }
}
