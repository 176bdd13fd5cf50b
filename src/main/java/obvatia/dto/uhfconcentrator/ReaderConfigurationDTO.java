/*
 * Flat, serializable copy of a UHF reader's connection and radio settings: address and port,
 * region, antenna, mode, session, power range and step, timeouts, and login. The two static
 * converters map it field by field to and from the UhfReaderConfiguration business object. Despite
 * the "Entity" in their names, the entity side is this DTO. Two fields do not survive a round trip
 * exactly. The region goes out as its ID only and comes back as a bare UhfRegion holding that ID.
 * The power increment is cut to an int on the way back.
 */
package obvatia.dto.uhfconcentrator;

import obvatia.bl.uhf.UhfReaderConfiguration;
import obvatia.bl.uhf.UhfRegion;

import java.io.Serializable;

public class ReaderConfigurationDTO implements Serializable {
	
	private long uhfReaderConfigurationId;
	private String ipAddress;
	private int portNumber;
	private String description;
	/**
	 * Only the region's ID is kept here, not the region object.
	 */
	private long regionId;
	private int freqAutoSet;
	private int maxNumberOfAntennas;
	private int readerMode;
	private int searchMode;
	private int sessionNumber;
	private int minPower;
	private int maxPower;
	/**
	 * Stored as a double, but convertUhfReaderConfigEntityToUhfReaderConfig casts it to int, so
	 * any fraction is lost when converting back.
	 */
	private double incrementPower;
	private int timeoutPeriod;
	private int readerStartStopControl;
	private long ldcEmptyFieldTimeout;
	private long ldcFieldPingInterval;
	private boolean antennaHub;
	private String username;
	private String password;

	public long getUhfReaderConfigurationId() {
		return uhfReaderConfigurationId;
	}

	public void setUhfReaderConfigurationId(final long uhfReaderConfigurationId) {
		this.uhfReaderConfigurationId = uhfReaderConfigurationId;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(final String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public int getPortNumber() {
		return portNumber;
	}

	public void setPortNumber(final int portNumber) {
		this.portNumber = portNumber;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public long getRegionId() {
		return regionId;
	}

	public void setRegionId(final long regionId) {
		this.regionId = regionId;
	}

	public int getFreqAutoSet() {
		return freqAutoSet;
	}

	public void setFreqAutoSet(final int freqAutoSet) {
		this.freqAutoSet = freqAutoSet;
	}

	public int getMaxNumberOfAntennas() {
		return maxNumberOfAntennas;
	}

	public void setMaxNumberOfAntennas(final int maxNumberOfAntennas) {
		this.maxNumberOfAntennas = maxNumberOfAntennas;
	}

	public int getReaderMode() {
		return readerMode;
	}

	public void setReaderMode(final int readerMode) {
		this.readerMode = readerMode;
	}

	public int getSearchMode() {
		return searchMode;
	}

	public void setSearchMode(final int searchMode) {
		this.searchMode = searchMode;
	}

	public int getSessionNumber() {
		return sessionNumber;
	}

	public void setSessionNumber(final int sessionNumber) {
		this.sessionNumber = sessionNumber;
	}

	public int getMinPower() {
		return minPower;
	}

	public void setMinPower(final int minPower) {
		this.minPower = minPower;
	}

	public int getMaxPower() {
		return maxPower;
	}

	public void setMaxPower(final int maxPower) {
		this.maxPower = maxPower;
	}

	public double getIncrementPower() {
		return incrementPower;
	}

	public void setIncrementPower(final double incrementPower) {
		this.incrementPower = incrementPower;
	}

	public int getTimeoutPeriod() {
		return timeoutPeriod;
	}

	public void setTimeoutPeriod(final int timeoutPeriod) {
		this.timeoutPeriod = timeoutPeriod;
	}

	public int getReaderStartStopControl() {
		return readerStartStopControl;
	}

	public void setReaderStartStopControl(final int readerStartStopControl) {
		this.readerStartStopControl = readerStartStopControl;
	}

	public long getLdcEmptyFieldTimeout() {
		return ldcEmptyFieldTimeout;
	}

	public void setLdcEmptyFieldTimeout(final long ldcEmptyFieldTimeout) {
		this.ldcEmptyFieldTimeout = ldcEmptyFieldTimeout;
	}

	public long getLdcFieldPingInterval() {
		return ldcFieldPingInterval;
	}

	public void setLdcFieldPingInterval(final long ldcFieldPingInterval) {
		this.ldcFieldPingInterval = ldcFieldPingInterval;
	}

	public boolean isAntennaHub() {
		return antennaHub;
	}

	public void setAntennaHub(final boolean antennaHub) {
		this.antennaHub = antennaHub;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(final String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(final String password) {
		this.password = password;
	}

	/**
	 * Builds a new DTO and copies every setting from the business object. The argument and its
	 * region must both be non-null, or the region lookup below throws a NullPointerException.
	 */
	public static ReaderConfigurationDTO convertUhfReaderConfigToUhfReaderConfigEntity(final UhfReaderConfiguration uhfReaderConfiguration) {
		final ReaderConfigurationDTO uhfReaderConfigurationEntity = new ReaderConfigurationDTO();
		// The business object's own ID becomes uhfReaderConfigurationId, which the reverse
		// converter hands back to setID.
		uhfReaderConfigurationEntity.setUhfReaderConfigurationId(uhfReaderConfiguration.getID());
		uhfReaderConfigurationEntity.setAntennaHub(uhfReaderConfiguration.hasAntennaHub());
		uhfReaderConfigurationEntity.setDescription(uhfReaderConfiguration.getDescription());
		uhfReaderConfigurationEntity.setFreqAutoSet(uhfReaderConfiguration.getFreqAutoset());
		uhfReaderConfigurationEntity.setIpAddress(uhfReaderConfiguration.getIpAddress());
		uhfReaderConfigurationEntity.setLdcEmptyFieldTimeout(uhfReaderConfiguration.getLDCEmptyFieldTimeout());
		uhfReaderConfigurationEntity.setLdcFieldPingInterval(uhfReaderConfiguration.getLDCFieldPingInterval());
		uhfReaderConfigurationEntity.setMaxNumberOfAntennas(uhfReaderConfiguration.getMaxNumberAntennas());
		uhfReaderConfigurationEntity.setMaxPower(uhfReaderConfiguration.getMaxPower());
		uhfReaderConfigurationEntity.setMinPower(uhfReaderConfiguration.getMinPower());
		uhfReaderConfigurationEntity.setIncrementPower(uhfReaderConfiguration.getIncrementPower());
		uhfReaderConfigurationEntity.setPortNumber(uhfReaderConfiguration.getPortNumber());
		uhfReaderConfigurationEntity.setReaderMode(uhfReaderConfiguration.getReaderMode());
		uhfReaderConfigurationEntity.setReaderStartStopControl(uhfReaderConfiguration.getReaderStartStopControl());
		// Flattens the region to its ID; nothing else about the region is carried.
		uhfReaderConfigurationEntity.setRegionId(uhfReaderConfiguration.getUhfRegion().getID());
		uhfReaderConfigurationEntity.setSearchMode(uhfReaderConfiguration.getSearchMode());
		uhfReaderConfigurationEntity.setSessionNumber(uhfReaderConfiguration.getSessionNumber());
		uhfReaderConfigurationEntity.setTimeoutPeriod(uhfReaderConfiguration.getTimeOutPeriod());
		uhfReaderConfigurationEntity.setUsername(uhfReaderConfiguration.getUsername());
		uhfReaderConfigurationEntity.setPassword(uhfReaderConfiguration.getPassword());
		return uhfReaderConfigurationEntity;
	}

	/**
	 * Builds a new UhfReaderConfiguration from the DTO and copies each field back. The region and
	 * the power increment are rebuilt from reduced data, so this result does not match the object
	 * the DTO came from.
	 */
	public static UhfReaderConfiguration convertUhfReaderConfigEntityToUhfReaderConfig(final ReaderConfigurationDTO uhfReaderConfigurationEntity) {
		final UhfReaderConfiguration uhfReaderConfiguration = new UhfReaderConfiguration();
		uhfReaderConfiguration.setID(uhfReaderConfigurationEntity.getUhfReaderConfigurationId());
		uhfReaderConfiguration.setAntennaHub(uhfReaderConfigurationEntity.isAntennaHub());
		uhfReaderConfiguration.setDescription(uhfReaderConfigurationEntity.getDescription());
		uhfReaderConfiguration.setFreqAutoset(uhfReaderConfigurationEntity.getFreqAutoSet());
		uhfReaderConfiguration.setIpAddress(uhfReaderConfigurationEntity.getIpAddress());
		uhfReaderConfiguration.setLDCEmptyFieldTimeout(uhfReaderConfigurationEntity.getLdcEmptyFieldTimeout());
		uhfReaderConfiguration.setLDCFieldPingInterval(uhfReaderConfigurationEntity.getLdcFieldPingInterval());
		uhfReaderConfiguration.setMaxNumberAntennas(uhfReaderConfigurationEntity.getMaxNumberOfAntennas());
		uhfReaderConfiguration.setMaxPower(uhfReaderConfigurationEntity.getMaxPower());
		uhfReaderConfiguration.setMinPower(uhfReaderConfigurationEntity.getMinPower());
		// The cast truncates toward zero. For example, 2.9 becomes 2 and -1.5 becomes -1.
		uhfReaderConfiguration.setIncrementPower((int) uhfReaderConfigurationEntity.getIncrementPower());
		uhfReaderConfiguration.setPortNumber(uhfReaderConfigurationEntity.getPortNumber());
		uhfReaderConfiguration.setReaderMode(uhfReaderConfigurationEntity.getReaderMode());
		uhfReaderConfiguration.setReaderStartStopControl(uhfReaderConfigurationEntity.getReaderStartStopControl());
		// Creates a UhfRegion from the stored ID alone, so any other region data has to be loaded
		// separately if needed.
		uhfReaderConfiguration.setUhfRegion(new UhfRegion(uhfReaderConfigurationEntity.getRegionId()));
		uhfReaderConfiguration.setSearchMode(uhfReaderConfigurationEntity.getSearchMode());
		uhfReaderConfiguration.setSessionNumber(uhfReaderConfigurationEntity.getSessionNumber());
		uhfReaderConfiguration.setTimeOutPeriod(uhfReaderConfigurationEntity.getTimeoutPeriod());
		uhfReaderConfiguration.setUsername(uhfReaderConfigurationEntity.getUsername());
		uhfReaderConfiguration.setPassword(uhfReaderConfigurationEntity.getPassword());
		return uhfReaderConfiguration;
	}

}
