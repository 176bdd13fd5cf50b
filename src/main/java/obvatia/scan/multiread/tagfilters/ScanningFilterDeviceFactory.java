/*
 * Builds a scanning filter for a reader device type: every type gets a unique-ID configuration
 * filter, and only UHF nests a UHF tag filter inside it.
 */
package obvatia.scan.multiread.tagfilters;

import obvatia.bl.applicationaccess.DTODialogInfo;

public class ScanningFilterDeviceFactory {
	public static ScanningFilter createScanningFilter(DTODialogInfo dialogInfo, ScanningFilter.Type deviceType) {
		
		return switch (deviceType) {
			case HF -> new ScanningUniqueIDConfigurationsFilter(null);
			case SERIAL -> new ScanningUniqueIDConfigurationsFilter(null);
			case UHF -> new ScanningUniqueIDConfigurationsFilter(new ScanningUHFTagFilter(dialogInfo, null));
		};
	}
}
