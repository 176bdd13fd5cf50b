package obvatia.scan.multiread.configuration;

import java.util.Properties;

/**
 * The stack check station's settings, from the client's properties file (keys "StackCheck.<name>"):
 * the four conveyor outputs A to D (trigger, port, pulse time, delay and what starts the delay),
 * and how stacks are judged, booked and shown. Missing keys give 0 or false; the no-stack timeout
 * defaults to 3000 ms, the time a processed stack stays shown to 2000 ms.
 */
public class StackCheckProperties {

	private final Properties properties;

	/**
	 * Values are read from the properties on every call, not cached.
	 */
	public StackCheckProperties(Properties properties) {
		this.properties = properties;
	}

	/**
	 * A missing key, or a value that is not a whole number after trimming, gives the default: "
	 * 250 " reads as 250, and "2.5" reads as the default. There is no range check, so a negative
	 * value comes back as written.
	 */
	private int getInt(String name, int defaultValue) {
		String value = properties.getProperty("StackCheck." + name);
		try {
			return value == null ? defaultValue : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * Only "true", in any letter case, counts as true; "yes" or "1" reads as false.
	 */
	private boolean getBoolean(String name) {
		return Boolean.parseBoolean(properties.getProperty("StackCheck." + name, "false").trim());
	}

	/** Time without reads after which a stack counts as complete. */
	public int getNoStackTimeOutMilliseconds() {
		return getInt("NoStackTimeOutMilliseconds", 3000);
	}

	public boolean isWilgengroepInterface() {
		return getBoolean("WilgengroepInterface");
	}

	public boolean isRefreshUponRemovedItems() {
		return getBoolean("RefreshUponRemovedItems");
	}

	public boolean isAllowConfirmIncompleteStacks() {
		return getBoolean("AllowConfirmIncompleteStacks");
	}

	public boolean isCreateBundles() {
		return getBoolean("CreateBundles");
	}

	public boolean isCreateBundlesNoStackSizeCheck() {
		return getBoolean("CreateBundlesNoStackSizeCheck");
	}

	public boolean isConfirmValidStacks() {
		return getBoolean("ConfirmValidStacks");
	}

	/** A second station that checks stacks already checked at the first. */
	public boolean isSecondaryScanStation() {
		return getBoolean("SecondaryScanStation");
	}

	public boolean isPrintStackLabel() {
		return getBoolean("PrintStackLabel");
	}

	/** The stack sizes the operator can choose from, e.g. "5,10,20"; empty when none. */
	public String getStackSizes() {
		// Returned as written, only trimmed; splitting and checking the sizes is left to the
		// caller.
		return properties.getProperty("StackCheck.StackSizes", "").trim();
	}

	/** How long a processed stack stays on the screen. */
	public int getGridRefreshRateMilliseconds() {
		return getInt("GridRefreshRateMilliseconds", 2000);
	}

	/**
	 * Each output A to D has five settings named "StackCheck.Output<letter><setting>", e.g.
	 * StackCheck.OutputAPortNumber. All default to 0.
	 */
	public int getOutputATrigger() {
		return getInt("OutputATrigger", 0);
	}

	public int getOutputAPortNumber() {
		return getInt("OutputAPortNumber", 0);
	}

	public int getOutputAPulseHighTime() {
		return getInt("OutputAPulseHighTime", 0);
	}

	public int getOutputADelay() {
		return getInt("OutputADelay", 0);
	}

	public int getOutputADelayStart() {
		return getInt("OutputADelayStart", 0);
	}

	public int getOutputBTrigger() {
		return getInt("OutputBTrigger", 0);
	}

	public int getOutputBPortNumber() {
		return getInt("OutputBPortNumber", 0);
	}

	public int getOutputBPulseHighTime() {
		return getInt("OutputBPulseHighTime", 0);
	}

	public int getOutputBDelay() {
		return getInt("OutputBDelay", 0);
	}

	public int getOutputBDelayStart() {
		return getInt("OutputBDelayStart", 0);
	}

	public int getOutputCTrigger() {
		return getInt("OutputCTrigger", 0);
	}

	public int getOutputCPortNumber() {
		return getInt("OutputCPortNumber", 0);
	}

	public int getOutputCPulseHighTime() {
		return getInt("OutputCPulseHighTime", 0);
	}

	public int getOutputCDelay() {
		return getInt("OutputCDelay", 0);
	}

	public int getOutputCDelayStart() {
		return getInt("OutputCDelayStart", 0);
	}

	public int getOutputDTrigger() {
		return getInt("OutputDTrigger", 0);
	}

	public int getOutputDPortNumber() {
		return getInt("OutputDPortNumber", 0);
	}

	public int getOutputDPulseHighTime() {
		return getInt("OutputDPulseHighTime", 0);
	}

	public int getOutputDDelay() {
		return getInt("OutputDDelay", 0);
	}

	public int getOutputDDelayStart() {
		return getInt("OutputDDelayStart", 0);
	}
}
