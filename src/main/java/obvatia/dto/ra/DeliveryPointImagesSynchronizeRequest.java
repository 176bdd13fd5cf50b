/*
 * Carries a delivery point image synchronization request: app version, mobile user and password,
 * plant and device codes, plus route information in three lists. All fields map to short JSON keys
 * and are stored without checks.
 */
package obvatia.dto.ra;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class DeliveryPointImagesSynchronizeRequest implements Serializable{

	@JsonProperty("AV")
	private String appVersion;

	@JsonProperty("MU")
	private String mobileUser;

	@JsonProperty("PW")
	private String password;

	@JsonProperty("PC")
	private String plantCode;

	@JsonProperty("MC")
	private String mobileDeviceCode;

	@Deprecated
	@JsonProperty("RCL")
	private List<Long> routeControlIDs;

	@Deprecated
	@JsonProperty("DIL")
	private List<Long> currentDeliveryPointImageIDs;

	/**
	 * Each DeliveryPointImageRouteDTO entry carries a route control ID together with its last
	 * upload timestamp, giving more per-route data than the plain ID list under RCL. Like the
	 * other two lists, it is not initialized, so it is null when DPR is missing.
	 */
	@JsonProperty("DPR")
	private List<DeliveryPointImageRouteDTO> routeControls;


	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getMobileUser() {
		return mobileUser;
	}

	public void setMobileUser(String mobileUser) {
		this.mobileUser = mobileUser;
	}

	public String getPassword() {
		return password;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}
	
	public String getPlantCode() {
		return plantCode;
	}
	
	public void setPlantCode(String plantCode) {
		this.plantCode = plantCode;
	}

	public String getMobileDeviceCode() {
		return mobileDeviceCode;
	}

	public void setMobileDeviceCode(String mobileDeviceCode) {
		this.mobileDeviceCode = mobileDeviceCode;
	}

	public List<Long> getRouteControlIDs() {
		return routeControlIDs;
	}

	public void setRouteControlIDs(List<Long> routeControlIDs) {
		this.routeControlIDs = routeControlIDs;
	}

	public List<Long> getCurrentDeliveryPointImageIDs() {
		return currentDeliveryPointImageIDs;
	}

	public void setCurrentDeliveryPointImageIDs(List<Long> currentDeliveryPointImageIDs) {
		this.currentDeliveryPointImageIDs = currentDeliveryPointImageIDs;
	}

	public List<DeliveryPointImageRouteDTO> getRouteControls() {
		return routeControls;
	}

	public void setRouteControls(List<DeliveryPointImageRouteDTO> routeControls) {
		this.routeControls = routeControls;
	}
}
