/*
 * Turns a business-unit filter and a package-type filter into one SelectionCriteria and returns
 * the matching unique-id configurations from the configuration manager as a new ArrayList.
 */
package obvatia.proxy;

import obvatia.bl.applicationaccess.IConfigurationMgr;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;

public class ConfigurationMgrHelper {
	private IConfigurationMgr configurationMgr;

	public ConfigurationMgrHelper(IConfigurationMgr configurationMgr) {
		this.configurationMgr = configurationMgr;
	}
	
	@SuppressWarnings("unchecked")
	public ArrayList<UniqueIdConfiguration> getAllUniqueIdConfigurations(long businessUnitID, int packagetype) throws ServerArchipelException {
			SelectionCriteria sc = new SelectionCriteria();
			//Filter for businessUnitID - -1 selects the ones without business unit, nothing selected gets all
			if(businessUnitID > 0){
				sc.addCondition("businessUnit", SelectionCriteria.EQUAL, Long.valueOf(businessUnitID), SelectionCriteria.AND);
			} else if (businessUnitID == -1){
				sc.addCondition("businessUnit", SelectionCriteria.IS_NULL, null, SelectionCriteria.AND);
			}
			//Filter for packageType
			if(packagetype != -1){
				sc.addCondition("packageType", SelectionCriteria.EQUAL, Integer.valueOf(packagetype), SelectionCriteria.AND);
			}
			return new ArrayList<>(configurationMgr.getAllUniqueIdConfigurations(sc));
	}

}
