/*
 * Wraps an open HttpURLConnection so a response callback can read from it.
 */
package app.net;

import java.net.HttpURLConnection;

public final class ConnectionHolder {
	public HttpURLConnection connection;
	
	public ConnectionHolder(HttpURLConnection connection) {
		this.connection = connection;
	}
}
