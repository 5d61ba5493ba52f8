/*
 * Sends HTTP requests and returns the response body as a string, or passes the open connection to
 * a callback. requestWithMap turns a map into a JSON or form-encoded body and then calls request,
 * and download streams a GET response into an OutputStream through that callback path. request
 * puts the data in the query for GET or writes it as a fixed-length body for POST, reads the body,
 * throws for status 300 and above, and disconnects on every exit. Every connection comes from
 * openConnection, which adds "PATCH" to the allowed methods, sets up TLS with
 * DelegatingTrustManager and a strict hostname check, and applies the timeouts.
 */
package app.net;

import android.text.TextUtils;

import app.storage.FileUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.util.ApiHelper;

import com.google.gson.Gson;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;

public final class HttpClient {
	/**
	 * requestBody must be non-null because size() is called on it. An empty map leaves postData
	 * null, so no body or query is sent. requestParams are sent as request headers, not as URL
	 * parameters. Example form body: {a="x y", b=null} becomes "a=x%20y&b=", in HashMap iteration
	 * order.
	 */
	public static String requestWithMap(boolean get, String url, HashMap requestBody, HashMap requestParams, String type, boolean gzip, int connectTimeout, int readTimeout) throws Throwable {
		String postData = null;
		int count = requestBody.size();
		if (count > 0) {
			if ("application/json".equals(type)) {
				postData = new Gson().toJson(requestBody);
			} else {
				StringBuffer buffer = new StringBuffer();
				// The raw map is read as String entries, so a key or value of another type fails
				// with ClassCastException when it reaches urlEncode.
				Iterator<Entry<String, String>> iterator = requestBody.entrySet().iterator();
				while (iterator.hasNext()) {
					Entry<String, String> entry = iterator.next();
					if (buffer.length() > 0) {
						buffer.append("&");
					}
					buffer.append(urlEncode(entry.getKey()));
					buffer.append("=");
					buffer.append(urlEncode(entry.getValue()));
				}
				postData = buffer.toString();
			}
		}

		return request(get, url, postData, type, requestParams, gzip, connectTimeout, readTimeout, null);
	}
	
	/**
	 * Plain GET with no headers, a 10 s connect timeout and a 120 s read timeout. The 1 KB buffer
	 * is reused for every read. Error statuses show up as the IOException that getInputStream
	 * throws.
	 */
	public static void download(final String url, final OutputStream out) throws Throwable {
		final byte[] buffer = new byte[1024];
		request(true, url, null, null, null, false, 10000, 120000, new ResponseCallback() {
			
			@Override
			public void onResponse(ConnectionHolder holder) throws Throwable {
				InputStream in = holder.connection.getInputStream();
				int len = in.read(buffer);
				while (len != -1) {
					out.write(buffer, 0, len);
					len = in.read(buffer);
				}
			}
		});
		// Runs only after request returns normally. The stream is flushed but not closed, so the
		// caller still owns it.
		out.flush();
	}
	
	/**
	 * When a callback is given, request hands it the connection, returns null, and disconnects
	 * after the callback returns or throws.
	 */
	public interface ResponseCallback {
		void onResponse(ConnectionHolder holder) throws Throwable;
	}
	
	public static String request(boolean get, String url, String postData, String type, HashMap<String, String> extraProperties, boolean gzip, int connectTimeout, int readTimeout, ResponseCallback callback) throws Throwable {
		HttpURLConnection connection = null;
		// For GET the data is moved into the URL after a "?" separator, built by ApiHelper.
		if (get && (postData != null && postData.length() > 0)) {
			url = ApiHelper.newBuilder(url, "?").append(postData).toString();
		}
		
		connection = openConnection(url, connectTimeout, readTimeout);
		// Custom headers are set before Content-Type, so a non-empty type replaces any
		// Content-Type given in the map.
		if (extraProperties != null) {
			Iterator<Entry<String, String>> iterator = extraProperties.entrySet().iterator();
			while (iterator.hasNext()) {
				Entry<String, String> entry = iterator.next();
				connection.setRequestProperty(entry.getKey(), entry.getValue());
			}
		}
		connection.setInstanceFollowRedirects(true);
		if (!TextUtils.isEmpty(type)) {
			connection.setRequestProperty("Content-Type", type);
		}

		// GET connects here. A POST with no data never calls connect here; getResponseCode later
		// opens the connection implicitly.
		if (get) {
			connection.setRequestMethod("GET");
			connection.connect();
		} else {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Connection", "Keep-Alive"); 
			if (postData != null && postData.length() > 0) {
				
				// The fixed length must be the UTF-8 byte count, not the char count. For example,
				// "é" is 1 char but 2 bytes. A wrong length makes the write fail.
				final byte[] postDataBytes = postData.getBytes("utf-8");
				final int count = postDataBytes.length;
				// Streaming mode must be chosen before connect.
				connection.setFixedLengthStreamingMode(count);
				connection.connect();

				final OutputStream out = connection.getOutputStream();
				out.write(postDataBytes, 0, count);
				out.flush();
				out.close();
			}
		}

		BufferedReader reader = null;
		InputStream in = null;
		InputStreamReader input = null;
		StringBuilder builder = null;
		try {
			if (callback != null) {
				callback.onResponse(new ConnectionHolder(connection));
				return null;
			}
			
			// Statuses 400 and above read the error stream. Statuses 300 to 399 read the normal
			// stream and still throw. Example: 404 with body "nf" throws "http request status:
			// 404, error: nf".
			final int status = connection.getResponseCode();
			
			
			builder = new StringBuilder();
			try {
				if (status >= 400) {
					in = null;
					// getErrorStream can return null when the server sent no body; the reader
					// constructor then throws NullPointerException.
					input = new InputStreamReader(connection.getErrorStream(), Charset.forName("utf-8"));
				} else {
					in = connection.getInputStream();
					input = new InputStreamReader(in, Charset.forName("utf-8"));
				}
				reader = new BufferedReader(input);
				String line = reader.readLine();
				// Lines are joined with '\n', so "\r\n" endings become "\n" and a trailing newline
				// is dropped.
				while (line != null) {
					if (builder.length() > 0) {
						builder.append('\n');
					}
					builder.append(line);
					line = reader.readLine();
				}
				
				if (status >= 300) {
					throw new Throwable("http request status: "+ status + ", error: " + builder.toString());
				}
			} finally {
				// On the error path in stays null, and only reader and input refer to the open
				// stream.
				FileUtils.closeQuietly(reader, input, in);
			}
			return builder.toString();
		} finally {
			// Runs on every exit, including the callback path and the status Throwable.
			connection.disconnect();
		}
	}

	
	/**
	 * null gives an empty string. URLEncoder encodes a space as '+', which is then turned into
	 * "%20". A literal '+' is already "%2B" by then, so it is left alone. Example: "a b+c" becomes
	 * "a%20b%2Bc".
	 */
	public static String urlEncode(String s) throws Throwable {
		if (s == null) {
			return "";
		}
		String encoded = URLEncoder.encode(s, "utf-8");
		if (!TextUtils.isEmpty(encoded)) {
			encoded = encoded.replace("+", "%20");
		}
		return encoded;

	}

    /**
     * Server checks are passed to the platform's default X509 trust manager. The KeyStore argument
     * is not used: the factory is initialised with null, which selects the default trust store. If
     * that setup fails, delegate stays null and every server check throws.
     */
    public static final class DelegatingTrustManager implements X509TrustManager {

        public X509TrustManager delegate;

        public DelegatingTrustManager(KeyStore ks) {
            X509TrustManager mgr;
            try {
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("X509");
                trustManagerFactory.init((KeyStore) null);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                if (trustManagers == null || trustManagers.length == 0) {
                    throw new NoSuchAlgorithmException("no trust manager found.");
                }
                // Takes the first manager the factory returns and assumes it is an
                // X509TrustManager.
                mgr = (X509TrustManager) trustManagers[0];
            } catch (Throwable t) {
                mgr = null;
            }
            this.delegate = mgr;
        }

        @Override
        public final void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        }

        @Override
        public final void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
            if (certs == null) {
                throw new IllegalArgumentException("there were no certificates.");
            }

            // A lone certificate is also checked for its validity dates, which throws if it is
            // expired or not yet valid, before the delegate check.
            if (certs.length == 1) {
                certs[0].checkValidity();
            }
            // Every chain, including a single certificate, must be trusted by the platform.
            if (delegate == null) {
                throw new CertificateException("there were one more certificates but no trust manager found.");
            }
            delegate.checkServerTrusted(certs, authType);
        }

        /**
         * An empty array means no issuer hints are offered.
         */
        @Override
        public final X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
	
	
	/**
	 * Only builds and configures the connection; nothing is sent until connect or a stream call.
	 */
	public static HttpURLConnection openConnection(String url, int connectTimeout, int readTimeout) throws Throwable {
		final X509HostnameVerifier hostnameVerifier = SSLSocketFactory.STRICT_HOSTNAME_VERIFIER;
		URL urlObject = new URL(url);
		HttpURLConnection connection = (HttpURLConnection) urlObject
				.openConnection();
		// Adds "PATCH" to the request methods HttpURLConnection accepts.
		Field methodField = null;
		String[] methodValues = null;
		boolean isStatic = false;
		// Lookup failures are swallowed, which leaves methodField null and the method list
		// unchanged. isStatic decides whether the field is read and written on the class (null) or
		// on this connection.
		try {
			methodField = HttpURLConnection.class
					.getDeclaredField("methodTokens");
			isStatic = Modifier.isStatic(methodField.getModifiers());
		} catch (Throwable t) {
		}
		try {
			if (methodField != null) {
				methodField.setAccessible(true);
				methodValues = (String[]) (isStatic ? methodField.get(null)
						: methodField.get(connection));
			}
		} catch (Throwable t) {
		}

		// Copies into an array one entry longer with "PATCH" last. Example: 7 methods give 8
		// entries. Unlike the lookup, a failure to write the field is not caught and reaches the
		// caller.
		if (methodValues != null) {
			String[] newMethodValues = new String[methodValues.length + 1];
			System.arraycopy(methodValues, 0, newMethodValues, 0,
					methodValues.length);
			newMethodValues[methodValues.length] = "PATCH";
			if (methodField != null) {
				methodField.setAccessible(true);

				if (isStatic) {
					methodField.set(null, newMethodValues);
				} else {
					methodField.set(connection, newMethodValues);
				}
			}

		}
		// HTTPS only. Each connection gets a new TLS context with no client key managers and the
		// delegating trust manager.
		if (connection instanceof HttpsURLConnection) {
			HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
			final SSLContext sslContext = SSLContext.getInstance("TLS");

            sslContext.init(null,
                    new TrustManager[]{new DelegatingTrustManager(null)},
                    new SecureRandom());

			final javax.net.ssl.SSLSocketFactory sf = sslContext.getSocketFactory();
			httpsConnection.setSSLSocketFactory(sf);
			httpsConnection.setHostnameVerifier(hostnameVerifier);
		}
		// Zero or negative timeouts keep the connection's defaults.
		if (connectTimeout > 0) {
			connection.setConnectTimeout(connectTimeout);
		}
		if (readTimeout > 0) {
			connection.setReadTimeout(readTimeout);
		}
		return connection;
	}
}
