/*
 * Process-wide lazy cache of values fetched through an IAbsProxy: user names, the system settings
 * of one plant, licensed modules per plant, and a few database settings. Each value starts empty,
 * is loaded on first use from the proxy passed to the getter, and is reused until resetCache
 * clears it. Each of the three maps has its own read-write lock. A loader drops the read lock,
 * takes the write lock and loads, then retakes the read lock before releasing the write lock, so
 * the read unlock in its finally block still matches. The scalar values are held without locking.
 */
package obvatia.proxy;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.SystemSettingMin;
import obvatia.bl.plant.Plant;
import obvatia.exceptions.ServerArchipelException;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ProxyUtils {

	/**
	 * The holder class builds the single instance on the first getInstance call, relying on class
	 * initialization to run it once.
	 */
	private static class InstanceHolder {
		private static final ProxyUtils INSTANCE = new ProxyUtils();
	}

	private static final Logger LOGGER = LogManager.getLogger();

	private final ReentrantReadWriteLock sysUserInfoLock = new ReentrantReadWriteLock();
	private Map<Long, SysUserProfile> sysUsersInfo;

	private final ReentrantReadWriteLock systemSettingsHTLock = new ReentrantReadWriteLock();
	private Map<String, SystemSettingMin> systemSettingsHTForPlant;
	private Plant systemSettingsPlant;

	private final ReentrantReadWriteLock licenseModuleValuesPerPlantLock = new ReentrantReadWriteLock();
	private Map<String, Map<String, String>> licenseModuleValuesPerPlant;
	/**
	 * These four fields are read and written without any lock; null, or -1 for the two ints, means
	 * not yet loaded.
	 */
	private String companyShortName;
	private int referenceYear;
	private int referenceWeek;
	private Locale customerLocale;

	private ProxyUtils() {
		resetCache();
	}

	public static ProxyUtils getInstance() {
		return InstanceHolder.INSTANCE;
	}

	/**
	 * Clears every cache so the next getter call reloads from its proxy, nulling each map under
	 * its own write lock.
	 */
	public void resetCache() {
		sysUserInfoLock.writeLock().lock();
		try {
			sysUsersInfo = null;
		} finally {
			sysUserInfoLock.writeLock().unlock();
		}

		systemSettingsHTLock.writeLock().lock();
		try {
			systemSettingsHTForPlant = null;
		} finally {
			systemSettingsHTLock.writeLock().unlock();
		}

		licenseModuleValuesPerPlantLock.writeLock().lock();
		try {
			licenseModuleValuesPerPlant = null;
		} finally {
			licenseModuleValuesPerPlantLock.writeLock().unlock();
		}
		
		companyShortName = null;
		referenceYear = -1;
		referenceWeek = -1;
		customerLocale = null;
	}

	public String getSysUserName(IAbsProxy proxy, long sysUserID) {
		sysUserInfoLock.readLock().lock();
		try {
			if (sysUsersInfo == null) {
				sysUserInfoLock.readLock().unlock();
				try {
					sysUserInfoLock.writeLock().lock();
					sysUsersInfo = proxy.getAppServerCache().getAllSysUsersInfo();
				} finally {
					sysUserInfoLock.readLock().lock();
					sysUserInfoLock.writeLock().unlock();
				}
			}
			// A null result from the app-server cache leaves the map null, so this returns null
			// and the next call fetches again.
			if (sysUsersInfo == null)
				return null;
			SysUserProfile sysUserInfo = sysUsersInfo.get(sysUserID);
			if (sysUserInfo == null)
				return null;
			return sysUserInfo.getName();
		} finally {
			sysUserInfoLock.readLock().unlock();
		}
	}
	
	public String getCompanyShortName(IAbsProxy proxy) {
		// A null or blank name is fetched again on every call, so a blank value from the database
		// settings is never kept.
		if (companyShortName == null || "".equals(companyShortName.trim())) {
			companyShortName = proxy.getDatabaseSettingsCache().getCompanyShortName();
		}
		return companyShortName;
	}

	public Object getSettingValue(IAbsProxy proxy, Plant plant, String settingName) {
		systemSettingsHTLock.readLock().lock();
		try {
			// An empty map also triggers a reload, and so does another plant than the one whose
			// settings the map holds.
			if (systemSettingsHTForPlant == null || systemSettingsHTForPlant.isEmpty() || !Objects.equals(plant, systemSettingsPlant)) {
				systemSettingsHTLock.readLock().unlock();
				systemSettingsHTLock.writeLock().lock();
				try {
					// If this throws, the previous map and plant stay in place, so the check below
					// fails for a different plant and the method returns null.
					systemSettingsHTForPlant = proxy.getSystemSettingsAndModulesMgr().getSystemSettingsList(plant);
					systemSettingsPlant = plant;
				} catch (ServerArchipelException sae) {
					LOGGER.error("", sae);
				} finally {
					systemSettingsHTLock.readLock().lock();
					systemSettingsHTLock.writeLock().unlock();
				}
			}

			if (systemSettingsHTForPlant != null && Objects.equals(plant, systemSettingsPlant)) {
				if (systemSettingsHTForPlant.containsKey(settingName)) {
					SystemSettingMin ssMin = systemSettingsHTForPlant.get(settingName);
					if (ssMin != null) {
						return ssMin.getValue();
					}
				}
			}

			// A setting missing from the map or mapped to null ends here; the new Exception only
			// adds a stack trace showing the caller.
			LOGGER.error("Error getting system setting {}", settingName, new Exception());
			return null;
		} catch (Exception e) {
			LOGGER.error("Error getting system Setting {}", settingName, e);
			return null;
		} finally {
			systemSettingsHTLock.readLock().unlock();
		}
	}
	public int getReferenceWeek(IAbsProxy proxy) throws ServerArchipelException {
		// Zero or negative counts as not loaded, so a week of 0 from the cache is requested again
		// on each call; the same holds for the year below.
		if (referenceWeek > 0) {
			return referenceWeek;
		}
		referenceWeek = proxy.getDatabaseSettingsCache().getReferenceWeek();
		return referenceWeek;
	}

	public int getReferenceYear(IAbsProxy proxy) throws ServerArchipelException {
		if (referenceYear > 0) {
			return referenceYear;
		}
		referenceYear = proxy.getDatabaseSettingsCache().getReferenceYear();
		return referenceYear;
	}
	
	public Locale getCustomerLocale(IAbsProxy proxy) {
		if (customerLocale != null) {
			return customerLocale;
		}
		customerLocale = proxy.getDatabaseSettingsCache().getCustomerLocale();
		return customerLocale;
	}

	/**
	 * Returns true when the module's name maps to any non-null value for the plant; the value
	 * itself is not inspected.
	 */
	public boolean hasModule(IAbsProxy proxy, String plantCode, ABSModules module) {
		licenseModuleValuesPerPlantLock.readLock().lock();
		if (licenseModuleValuesPerPlant == null) {
			licenseModuleValuesPerPlantLock.readLock().unlock();
			licenseModuleValuesPerPlantLock.writeLock().lock();
			try {
				licenseModuleValuesPerPlant = proxy.getSystemSettingsAndModulesMgr().retrieveModuleLists();
			} finally {
				licenseModuleValuesPerPlantLock.readLock().lock();
				licenseModuleValuesPerPlantLock.writeLock().unlock();
			}
		}
		try {
			if (licenseModuleValuesPerPlant == null)
				return false;
			Map<String, String> licenseModuleValues = licenseModuleValuesPerPlant.get(plantCode);
			// An unknown plant code gets an empty map stored for it, so later calls for that code
			// return false without reloading.
			if (licenseModuleValues == null) {
				licenseModuleValues = new HashMap<>();
				licenseModuleValuesPerPlant.put(plantCode, licenseModuleValues);
			}
			String moduleValue = licenseModuleValues.get(module.name());
			return (moduleValue != null);
		} finally {
			licenseModuleValuesPerPlantLock.readLock().unlock();
		}
	}

}
