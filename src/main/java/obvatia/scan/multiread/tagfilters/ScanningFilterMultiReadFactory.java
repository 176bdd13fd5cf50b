/*
 * Builds the scanning filter for a multi-read screen. A unique-ID configuration filter is first
 * loaded with all unique ID configurations fetched from the application server. For screen indices
 * 2, 3, 11, 12 and 22 that filter is returned alone; any other index wraps it in a no-container
 * filter.
 */
package obvatia.scan.multiread.tagfilters;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.multiread.exceptions.ExceptionHandlerFactory;

import java.util.Collections;
import java.util.List;

public class ScanningFilterMultiReadFactory {
	public static ScanningFilter createScanningFilter(DTODialogInfo dialogInfo, int screenInd) {
		var idConfigScanningFilter = new ScanningUniqueIDConfigurationsFilter(null);
		idConfigScanningFilter.setUniqueIDConfigurations(initUniqueIDConfiguration(dialogInfo));
		
		// these screens use only the unique ID configuration filter
		return switch (screenInd) {
			case 2, 3, 11, 12, 22 -> idConfigScanningFilter;
			default -> new ScanningNoContainerFilter(dialogInfo, idConfigScanningFilter);
		};
	}

	private static List<UniqueIdConfiguration> initUniqueIDConfiguration(DTODialogInfo dialogInfo) {
		try {
			return ProxyAppServer.getInstance().getConfigurationMgr(dialogInfo).getAllUniqueIdConfigurations(null);
		} catch (ServerArchipelException e) {
			ExceptionHandlerFactory.getFactory().handle(e);
			
			return Collections.emptyList();
		}
	}
}
