package obvatia.scan.multiread.tagfilters;

import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.comm.MultiReadScanEvent;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Accepts the codes that match one of the unique ID configurations (length, format and range); with
 * left padding a short numeric code is first filled with zeros to a configured length. Without
 * configurations every code passes. The configurations of the delegates (a chain built by repeated
 * calls) count as well.
 */
public class ScanningUniqueIDConfigurationsFilter extends ScanningFilter {

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("MultiReadScan_Res");
	private List<UniqueIdConfiguration> uniqueIDConfigurations = new ArrayList<>();
	private boolean fillLeftPad;

	public ScanningUniqueIDConfigurationsFilter(ScanningFilter delegate) {
		super(delegate);
	}

	public void setUniqueIDConfigurations(List<UniqueIdConfiguration> uniqueIDConfigurations) {
		// Null is stored as an empty list, which counts as no configurations of this link.
		this.uniqueIDConfigurations = uniqueIDConfigurations == null ? new ArrayList<>() : uniqueIDConfigurations;
	}

	public void setFillLeftPad(boolean fillLeftPad) {
		this.fillLeftPad = fillLeftPad;
	}

	@Override
	public MultiReadScanEvent getValidEvent(MultiReadScanEvent event) {
		// a chain of configuration filters checks against all their configurations together
		ScanningFilter other = getDelegate();
		// Skips every configuration filter in the chain so that only the first other delegate
		// checks first. The skipped configurations are then checked together in filter(). Checked
		// link by link, a code known only to a later link would be refused by an earlier one.
		while (other instanceof ScanningUniqueIDConfigurationsFilter idFilter) {
			other = idFilter.getDelegate();
		}
		MultiReadScanEvent checked = other == null ? event : other.getValidEvent(event);
		// A dropped (null) or already invalid event is passed on without checking it.
		return checked == null || !checked.isValid() ? checked : filter(checked);
	}

	@Override
	protected MultiReadScanEvent filter(MultiReadScanEvent event) {
		List<UniqueIdConfiguration> configurations = getAllConfigurations();
		String code = event.getBarcode();
		if (configurations.isEmpty() || code == null) {
			return event;
		}
		UniqueIdConfiguration match = findConfiguration(configurations, code);
		// Padding is tried only when no configuration accepts the code as read, and only for
		// all-digit codes.
		if (match == null && fillLeftPad && code.chars().allMatch(Character::isDigit)) {
			for (UniqueIdConfiguration c : configurations) {
				// Only configurations longer than the code are tried, in list order; the first
				// whose format accepts the padded code wins. For example, length 8 and code "1234"
				// give "00001234".
				if (c.getLength() > code.length()) {
					String padded = "0".repeat(c.getLength() - code.length()) + code;
					if (c.doesMatchConfiguration(c.getFormat(), padded)) {
						event.setBarcode(padded);
						match = c;
						break;
					}
				}
			}
		}
		// The message lists each configured length once. For example, lengths 8, 8 and 12 give
		// "... 8, 12!".
		if (match == null) {
			event.setValid(false);
			event.setMessage(res.getString("msgNotCorrectLength") + " " + configurations.stream().map(c -> String.valueOf(c.getLength()))
					.distinct().collect(Collectors.joining(", ")) + "!");
		} else {
			// Sets the flag either way, replacing any container flag set earlier in the chain.
			event.setContainerTag(match.getPackageType() == UniqueIdConfiguration.PACK_CONTAINER);
		}
		return event;
	}

	/**
	 * A new list on each call: this link's configurations first, then the delegates' recursively.
	 * Earlier links therefore win in findConfiguration.
	 */
	private List<UniqueIdConfiguration> getAllConfigurations() {
		List<UniqueIdConfiguration> all = new ArrayList<>(uniqueIDConfigurations);
		if (getDelegate() instanceof ScanningUniqueIDConfigurationsFilter idFilter) {
			all.addAll(idFilter.getAllConfigurations());
		}
		return all;
	}

	/**
	 * The first configuration in list order whose format accepts the code; null when none does.
	 */
	private static UniqueIdConfiguration findConfiguration(List<UniqueIdConfiguration> configurations, String code) {
		return configurations.stream().filter(c -> c.doesMatchConfiguration(c.getFormat(), code)).findFirst().orElse(null);
	}

	public boolean doesAnyConfigurationAllowGeneration() {
		return getAllConfigurations().stream().anyMatch(UniqueIdConfiguration::isGenerateIDCodes);
	}

	/** True when the code belongs to a primary ID configuration that generates codes. */
	public boolean isGenerationAllowedForPrimaryIDCodeConfiguration(String idCode) {
		UniqueIdConfiguration c = findConfiguration(getAllConfigurations(), idCode);
		return c != null && c.isPrimaryID() && c.isGenerateIDCodes();
	}

	/** True when the code belongs to a chip code configuration. */
	public boolean isChipCode(String idCode) {
		UniqueIdConfiguration c = findConfiguration(getAllConfigurations(), idCode);
		return c != null && c.getType() == UniqueIdConfiguration.TYPE_CHIPCODE;
	}
}
