/*
 * Lazily created process-wide holder for a map from string keys to integer lists; the map starts
 * null.
 */
package app.aldavio;

import java.util.HashMap;
import java.util.List;

public class ParamCache {
	public static ParamCache instance;
	public HashMap<String, List<Integer>> cache;

	public static ParamCache getInstance() {
		if (instance == null) {
			synchronized (ParamCache.class) {
				if (instance == null) {
					instance = new ParamCache();
				}
			}
		}
		return instance;
	}
}
