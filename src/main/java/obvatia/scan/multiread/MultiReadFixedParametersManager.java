package obvatia.scan.multiread;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The fixed parameters of the current multi-read batch (MultiReadScanBatch keys: customer, packing
 * note, stack mode, ...), set by the screen and sent with every validation.
 */
public final class MultiReadFixedParametersManager {

	/**
	 * A single instance for the program, so the screen that sets the parameters and every
	 * validation see the same map.
	 */
	private static final MultiReadFixedParametersManager INSTANCE = new MultiReadFixedParametersManager();
	private final Map<String, Object> params = Collections.synchronizedMap(new HashMap<>());

	private MultiReadFixedParametersManager() {
	}

	public static MultiReadFixedParametersManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Returns the live map, not a copy: changes through it reach every later validation, and
	 * iterating it needs a lock on the map itself.
	 */
	public Map<String, Object> getParams() {
		return params;
	}

	public void setParamter(String key, Object value) {
		params.put(key, value);
	}

	public void clearParamters() {
		params.clear();
	}
}
