package obvatia.bl.uhf;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Plant;
import obvatia.dto.DTOCode;

import java.util.ArrayList;
import java.util.List;

public class UhfReaderConfiguration extends PersistentObject
{
	
	/**
	 * Keys spelled as upper-case field names. PLANT_NAME, UHFREADERMODEL_NAME and UHFREGION_NAME
	 * name related entities. READERFIRMWAREVERSION, COUNTRYCODE and the RX sensitivity keys have
	 * no field in this class.
	 */
	public static final String PLANT_CODE = "PLANT_CODE";
	public static final String SINGLEMULTI = "SINGLEMULTI";
	public static final String IPADDRESS = "IPADDRESS";
	public static final String PORTNUMBER = "PORTNUMBER";
	public static final String DESCRIPTION = "DESCRIPTION";
	public static final String FREQAUTOSET = "FREQAUTOSET";
	public static final String MAXNUMBERANTENNAS = "MAXNUMBERANTENNAS";
	public static final String READERMODE = "READERMODE";
	public static final String SEARCHMODE = "SEARCHMODE";
	public static final String SESSIONNUMBER = "SESSIONNUMBER";
	public static final String MINPOWER = "MINPOWER";
	public static final String MAXPOWER = "MAXPOWER";
	public static final String INCREMENTPOWER = "INCREMENTPOWER";
	public static final String PLANT_NAME = "PLANT_NAME";
	public static final String UHFREADERMODEL_NAME = "UHFREADERMODEL_NAME";
	public static final String UHFREGION_NAME = "UHFREGION_NAME";
	public static final String PLANTS_OF_CURRENT_USER = "PLANTS_OF_CURRENT_USER";
	public static final String PLANT_ID = "PLANT_ID";
	public static final String ANTENNAHUB = "ANTENNAHUB";
	public static final String READERFIRMWAREVERSION = "READERFIRMWAREVERSION";
	public static final String RXSENSITIVITYSTEP = "RXSENSITIVITYSTEP";
	public static final String MINRXSENSITIVITY = "MINRXSENSITIVITY";
	public static final String MAXRXSENSITIVITY = "MAXRXSENSITIVITY";
	public static final String MINRXSENSITIVITYINDEX = "MINRXSENSITIVITYINDEX";
	public static final String MAXRXSENSITIVITYINDEX = "MAXRXSENSITIVITYINDEX";
	public static final String COUNTRYCODE = "COUNTRYCODE";

	/**
	 * These are the codes for readerMode. The fixed modes run from 0 to 4 and the autoset variants
	 * start at 1000, so the two groups can be told apart by range. The default 0 is the
	 * max-throughput code.
	 */
	public static final int READER_MODE_MAXTHROUGHPUT  = 0;
	public static final int READER_MODE_HYBRIDMODE = 1;
	public static final int READER_MODE_DENSEREADER_M4 = 2;
	public static final int READER_MODE_DENSEREADER_M8 = 3;
	public static final int READER_MODE_MAXMILLER = 4;
	public static final int READER_MODE_AUTOSETDENSE = 1000;
	public static final int READER_MODE_AUTOSETSINGLE = 1001;
	public static final int READER_MODE_AUTOSET_DENSE_READER_DEEP_SCAN = 1002;
	public static final int READER_MODE_AUTOSET_STATIC_FAST = 1003;
	public static final int READER_MODE_AUTOSET_STATIC_DENSE_READER = 1004;
	

	/**
	 * These are the codes for searchMode. The default 0 leaves the choice to the reader.
	 */
	public static final int SEARCH_MODE_READER_SELECTS = 0;
	public static final int SEARCH_MODE_SINGLE_TARGET = 1;
	public static final int SEARCH_MODE_DUAL_TARGET = 2;
	public static final int SEARCH_MODE_SINGLE_TARGET_WITH_SUPPRESSION = 3;
	
	/**
	 * These are the codes for sessionNumber, 0 to 3, and fillDefaultValues sets 0.
	 */
	public static final int SESSION_0 = 0;
	public static final int SESSION_1 = 1;
	public static final int SESSION_2 = 2;
	public static final int SESSION_3 = 3;

	public static final int FREQ_AUTOSET_AUTOMATIC = 1;
	public static final int FREQ_AUTOSET_MANUAL = 2;
	
	/**
	 * singleMulti stores the one-letter string form, and the _INT pair gives 0 and 1 equivalents
	 * for code working with ints. The default is the multi-reader letter.
	 */
	public static final String TYPE_SINGLE_READER = "S";
	public static final String TYPE_MULTI_READER = "M";
	public static final int TYPE_SINGLE_READER_INT = 0;
	public static final int TYPE_MULTI_READER_INT = 1;
	
	/**
	 * These are the bounds in milliseconds for timeOutPeriod. setTimeOutPeriod does not clamp, so
	 * callers must keep values within 500 to 5000 themselves.
	 */
	public static final int TIMEOUT_PERIOD_DEFAULT_VALUE = 1000; //ms
	public static final int TIMEOUT_PERIOD_MIN_VALUE = 500; //ms
	public static final int TIMEOUT_PERIOD_MAX_VALUE = 5000; //ms

	/**
	 * These are the values for readerStartStopControl, and fillDefaultValues picks keyboard-only.
	 */
	public static final int READER_START_STOP_KEYBOARD_ONLY = 0;
	public static final int READER_START_STOP_LOW_DUTY_CYCLE = 1;
	public static final int READER_START_STOP_SENSOR = 2;
	
	//sensorConfiguration is used only if readerStartStopControl == READER_START_STOP_SENSOR
	public static final int SENSOR_CONFIG_NOT_APPLICABLE = 0; 
	
	//sensorConfiguration is used only if readerStartStopControl == READER_START_STOP_SENSOR
	public static final int SENSOR_CONFIG_PORTAL_IN = 1; 
	
	//sensorConfiguration is used only if readerStartStopControl == READER_START_STOP_SENSOR
	public static final int SENSOR_CONFIG_PORTAL_OUT = 2; 
	
	//sensorConfiguration is used only if readerStartStopControl == READER_START_STOP_SENSOR
	public static final int SENSOR_CONFIG_OPTICAL_SENSOR = 3;
	
	/**
	 * These are the limits in ms for LDCEmptyFieldTimeout and LDCFieldPingInterval. Neither setter
	 * checks the 0 to 65000 range. The constants are int while the fields are long, so the
	 * defaults widen on assignment.
	 */
	public static final int TIMEOUT_EMPTY_FIELD_DEFAULT = 2000; //ms
	public static final int TIMEOUT_EMPTY_FIELD_MIN_VALUE = 0; //ms
	public static final int TIMEOUT_EMPTY_FIELD_MAX_VALUE = 65000; //ms
	
	public static final int TIMEOUT_PING_FIELD_DEFAULT = 250; //ms
	public static final int TIMEOUT_PING_FIELD_MIN_VALUE = 0; //ms
	public static final int TIMEOUT_PING_FIELD_MAX_VALUE = 65000; //ms
	
	/**
	 * Holds TYPE_SINGLE_READER or TYPE_MULTI_READER, but the setter accepts any string.
	 */
	private String singleMulti;
	private String ipAddress;
	private int portNumber;
	private int timeOutPeriod;
	private String description;
	private Plant plant;
	private UhfReaderModel uhfreadermodel;
	private UhfRegion uhfRegion;
	private int freqAutoset;
	private int maxNumberAntennas;
	private int readerMode;
	private int searchMode;
	private int sessionNumber;
	private int minPower;
	private int maxPower;
	private int incrementPower;
	private int readerStartStopControl;
	private int sensorConfiguration;
	private long LDCEmptyFieldTimeout;
	private long LDCFieldPingInterval;
	
	/**
	 * fillDefaultValues does not touch this flag, so it keeps its current value, which is false on
	 * a new object.
	 */
	private boolean antennaHub; 
	
	private String username;
	
	/**
	 * Stored as a plain String and returned as is. toString leaves it out, along with username.
	 */
	private String password;
	
	/**
	 * Both lists start null. The getters return null until a setter or an addTo method fills them,
	 * so callers must handle null.
	 */
	private List<UhfAntennaConfiguration> allUhfAntennaConfiguration;
	private List<UhfReaderFrequency> allUhfReaderFrequency;
	private UhfDeviceCapabilities additionalDeviceCapabilities;
	private DTOCode attachedWorkstation;
	
	public UhfReaderConfiguration() {
		this(-1);
	}

	/**
	 * This constructor only hands the ID up and does not call fillDefaultValues itself. The field
	 * defaults are written only where that method runs.
	 */
	public UhfReaderConfiguration(long id) {
		super(id);
	} //UhfReaderConfiguration


	@Override
	public void fillDefaultValues() 
	{
		this.singleMulti=TYPE_MULTI_READER;
		this.ipAddress="127.0.0.1";
		this.portNumber=5084;
		this.timeOutPeriod= TIMEOUT_PERIOD_DEFAULT_VALUE; // 1000
		this.description=null;
		this.plant=null;
		this.uhfreadermodel=null;
		this.uhfRegion=null;
		this.freqAutoset=0;
		this.maxNumberAntennas=0;
		// These zeros match the first code of each mode group: max throughput, reader selects and
		// session 0.
		this.readerMode=0;
		this.searchMode=0;
		this.sessionNumber=0;
		this.minPower=0;
		this.maxPower=0;
		this.incrementPower=0;
		// Child references are replaced with null rather than cleared, so a list already returned
		// by a getter keeps its contents.
		this.allUhfAntennaConfiguration=null;
		this.allUhfReaderFrequency=null;
		this.additionalDeviceCapabilities=null;
		this.attachedWorkstation=null;
		this.readerStartStopControl = READER_START_STOP_KEYBOARD_ONLY;
		this.sensorConfiguration = SENSOR_CONFIG_NOT_APPLICABLE;
        this.LDCEmptyFieldTimeout = TIMEOUT_EMPTY_FIELD_DEFAULT; //2000 ms
		this.LDCFieldPingInterval = TIMEOUT_PING_FIELD_DEFAULT; // 250ms
		
	}

	public void setSingleMulti(String singleMulti) { this.singleMulti=singleMulti; }
	public String getSingleMulti() { return singleMulti; }
	
	public void setIpAddress(String ipAddress) { this.ipAddress=ipAddress; }
	public String getIpAddress() { return ipAddress; }

	public void setPortNumber(int portNumber) { this.portNumber=portNumber; }
	public int getPortNumber() { return portNumber; }

	public void setPlant(Plant plant) { this.plant=plant; }
	public Plant getPlant() { return plant; }

	public void setUhfreadermodel(UhfReaderModel uhfreadermodel) { this.uhfreadermodel=uhfreadermodel; }
	public UhfReaderModel getUhfreadermodel() { return uhfreadermodel; }

	public void setUhfRegion(UhfRegion uhfRegion) { this.uhfRegion=uhfRegion; }
	public UhfRegion getUhfRegion() { return uhfRegion; }

	public void setFreqAutoset(int freqAutoset) { this.freqAutoset=freqAutoset; }
	public int getFreqAutoset() { return freqAutoset; }

	public void setMaxNumberAntennas(int maxNumberAntennas) { this.maxNumberAntennas=maxNumberAntennas; }
	public int getMaxNumberAntennas() { return maxNumberAntennas; }

	public void setReaderMode(int readerMode) { this.readerMode=readerMode; }
	public int getReaderMode() { return readerMode; }

	public void setSearchMode(int searchMode) { this.searchMode=searchMode; }
	public int getSearchMode() { return searchMode; }
	
	public void setSessionNumber(int sessionNumber) { this.sessionNumber=sessionNumber; }
	public int getSessionNumber() { return sessionNumber; }
	
	public void setMinPower(int minPower) { this.minPower=minPower; }
	public int getMinPower() { return minPower; }
	
	public void setMaxPower(int maxPower) { this.maxPower=maxPower; }
	public int getMaxPower() { return maxPower; }
	
	public void setIncrementPower(int incrementPower) { this.incrementPower=incrementPower; }
	public int getIncrementPower() { return incrementPower; }
	
	public void setDescription(String description){this.description=description;}
	public String getDescription(){return description;}
	
	public void setAllUhfAntennaConfiguration(List<UhfAntennaConfiguration> allUhfAntennaConfiguration) { this.allUhfAntennaConfiguration=allUhfAntennaConfiguration; }
	/**
	 * Creates the list on the first add. Duplicates and null items are appended as given, and the
	 * same lazy pattern applies to frequencies below.
	 */
	public void addToAllUhfAntennaConfiguration(UhfAntennaConfiguration newItem) { 
		if(allUhfAntennaConfiguration==null) {
			allUhfAntennaConfiguration=new ArrayList<UhfAntennaConfiguration>();
		}
		allUhfAntennaConfiguration.add(newItem);
	}
	public List<UhfAntennaConfiguration> getAllUhfAntennaConfiguration() { return allUhfAntennaConfiguration; }
	
	public void setAllUhfReaderFrequency(List<UhfReaderFrequency> allUhfReaderFrequency) { this.allUhfReaderFrequency=allUhfReaderFrequency; }
	public void addToAllUhfReaderFrequency(UhfReaderFrequency newItem) {
		if(allUhfReaderFrequency==null) {
			allUhfReaderFrequency=new ArrayList<UhfReaderFrequency>();
		}
		allUhfReaderFrequency.add(newItem);
	}
	public List<UhfReaderFrequency> getAllUhfReaderFrequency() { return allUhfReaderFrequency; }
	
	public void setAdditionalDeviceCapabilities(UhfDeviceCapabilities additionalDeviceCapabilities) { this.additionalDeviceCapabilities=additionalDeviceCapabilities; }
	public UhfDeviceCapabilities getAdditionalDeviceCapabilities() { return additionalDeviceCapabilities; }
	
	@Override
	public PersistentObject makeCopy(){
		// The cast assumes super.makeCopy returns an UhfReaderConfiguration. The five nulls below
		// touch only the copy, which keeps scalar settings, plant and model as super.makeCopy left
		// them.
		UhfReaderConfiguration po=(UhfReaderConfiguration)super.makeCopy();
		po.setAllUhfAntennaConfiguration(null);
		po.setAllUhfReaderFrequency(null);
		po.setAdditionalDeviceCapabilities(null);
		po.setUhfRegion(null);
		po.setAttachedWorkstation(null);
		return po;
	}
	
	public void setAttachedWorkstation(DTOCode attachedWorkstation) { this.attachedWorkstation=attachedWorkstation; }
	public DTOCode getAttachedWorkstation() { return attachedWorkstation; }
	
	
	@Override
	public String toString()
	{
		StringBuilder returnedStringBuilder = new StringBuilder();
		returnedStringBuilder.append("UhfReaderConfiguration: ");
		returnedStringBuilder.append("ID=");
		returnedStringBuilder.append(getID());
		returnedStringBuilder.append(",");
		returnedStringBuilder.append("ipAddress=");
		returnedStringBuilder.append(ipAddress);
		returnedStringBuilder.append(",");
		returnedStringBuilder.append("portNumber=");
		returnedStringBuilder.append(portNumber);
		returnedStringBuilder.append(", ");
		returnedStringBuilder.append("timeout=");
		returnedStringBuilder.append(timeOutPeriod);
		returnedStringBuilder.append(",");
		returnedStringBuilder.append("description=");
		returnedStringBuilder.append(description);
		return returnedStringBuilder.toString();
	}
	
	public void setTimeOutPeriod(int timeout) { timeOutPeriod = timeout; } 
	public int getTimeOutPeriod() { return timeOutPeriod; } 

	public void setReaderStartStopControl(int readerStartStopControl) { this.readerStartStopControl = readerStartStopControl; } 
	public int getReaderStartStopControl() { return this.readerStartStopControl; } 
	
	/**
	 * Meaningful only when readerStartStopControl is READER_START_STOP_SENSOR, and this setter
	 * does not enforce that pairing.
	 */
	public void setSensorConfiguration(int sensorConfiguration) { this.sensorConfiguration = sensorConfiguration; } 
	public int getSensorConfiguration() { return this.sensorConfiguration; } 
	
	public void setLDCEmptyFieldTimeout(long LDCEmptyFieldTimeout) { this.LDCEmptyFieldTimeout = LDCEmptyFieldTimeout; } 
	public long getLDCEmptyFieldTimeout() { return this.LDCEmptyFieldTimeout; }
	
	public void setLDCFieldPingInterval(long LDCFieldPingInterval) { this.LDCFieldPingInterval = LDCFieldPingInterval; } 
	public long getLDCFieldPingInterval() { return this.LDCFieldPingInterval; } 
	
	public boolean hasAntennaHub() {
		return antennaHub;
	}

	public void setAntennaHub(boolean antennaHub) {
		this.antennaHub = antennaHub;
	}
	
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}


	
}
