package obvatia.swing;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lists that combo boxes keep between uses in one client session, by name.
 */
public class CacheUtils {

	private static final CacheUtils INSTANCE = new CacheUtils();
	/**
	 * A ConcurrentHashMap takes no null values, which is why put turns null data into a removal.
	 */
	private final ConcurrentHashMap<String, List<?>> cache = new ConcurrentHashMap<>();

	public static CacheUtils getInstance() {
		return INSTANCE;
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> get(String name) {
		// The element type is whatever the caller names. A wrong type fails only when elements are
		// read.
		return (List<T>) cache.get(name);
	}

	public void put(String name, List<?> data) {
		if (data == null) {
			cache.remove(name);
		} else {
			cache.put(name, data);
		}
	}
}
