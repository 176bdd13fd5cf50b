package obvatia.server;

import obvatia.bl.applicationaccess.SystemSettingMin;
import obvatia.bl.plant.Plant;
import obvatia.exceptions.ServerArchipelException;

import java.util.Map;

/** The system settings per plant and the modules that the licence grants. */
public interface ISystemSettingsAndModulesMgr {

	/** Per plant code, the licensed modules with their values. */
	public Map<String, Map<String, String>> retrieveModuleLists();

	/** The plant's settings by name. */
	public Map<String, SystemSettingMin> getSystemSettingsList(Plant plant) throws ServerArchipelException;

	/**
	 * Returned untyped: the caller must know the setting's type to use the value.
	 */
	public Object getSettingValue(Plant plant, String settingName) throws ServerArchipelException;

	/** Whether the plant uses the setting's default value rather than one of its own. */
	public boolean isSettingUsedAsDefault(long plantID, String settingName) throws ServerArchipelException;
}
