package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Plant;

import java.util.List;

/**
 * Device Configuration data
 * 
 */
public class SorTexxDeviceConfig extends PersistentObject
{
	public static final String PLANT_ID = "PLANT_ID";

	public static final int SENSOR_DELAY_0_MS = 0;
	public static final int SENSOR_DELAY_1_MS = 1;
	public static final int SENSOR_DELAY_2_MS = 2;
	/**
	 * The SENSOR_DELAY_* values are codes, not milliseconds: the name carries the delay and the
	 * value is its position in the list. For example, SENSOR_DELAY_5_MS is 3 and
	 * SENSOR_DELAY_500_MS is 9. Store and compare the code, never the millisecond figure.
	 */
	public static final int SENSOR_DELAY_5_MS = 3;
	public static final int SENSOR_DELAY_10_MS = 4;
	public static final int SENSOR_DELAY_20_MS = 5;
	public static final int SENSOR_DELAY_50_MS = 6;
	public static final int SENSOR_DELAY_100_MS = 7;
	public static final int SENSOR_DELAY_200_MS = 8;
	public static final int SENSOR_DELAY_500_MS = 9;
	/**
	 * Bounds for sensorPollInterval. The setter does not enforce them, so callers must keep values
	 * within 50 to 200.
	 */
	public static final int SENSOR_POLL_INTERVAL_MIN = 50;
	public static final int SENSOR_POLL_INTERVAL_MAX = 200;

	public static final int SIMULTANEOUS_ITEMS_1 = 1;
	public static final int SIMULTANEOUS_ITEMS_2 = 2;

	public static final int COLOR_GREEN = 1;
	public static final int COLOR_RED = 2;
	public static final int COLOR_YELLOW = 3;

	/**
	 * Plant
	 */
	private Plant plant;

	/**
	 * IP number of the device
	 */
	private String ipNumber;

	/**
	 * TCP port of the device
	 */
	private int port;

	/**
	 * Description 
	 */
	private String description;

	/**
	 * Indicates if sensors are attached
	 */
	private boolean sensorsAttached;

	/**
	 * Interval in which the devices sensors will be polled for their state
	 */
	private int sensorPollInterval;

	/**
	 * Reaction time when a sensor value changes (one of the SENSOR_DELAY_* values)
	 */
	private int sensorDelayTime;

	/**
	 * Indicates if a warning light is attached at location
	 */
	private boolean warningLightAttached;

	/**
	 * Indicates how many items can be scanned in simultaneously
	 */
	private int noOfSimultaneousItems;

	/**
	 * Indicates the operation mode to be set on device start 
	 */
	private boolean confirmModeDefOn;

	/**
	 * True if a user may change the work mode
	 */
	private boolean userMayChangeMode;

	/**
	 * Indicates if the device may be operated in debug mode
	 */
	private boolean debugMode;

	/**
	 * {@link Workstation} for a green signal
	 */
	private Workstation greenWorkstation;

	/**
	 * {@link Workstation} for a red signal
	 */
	private Workstation redWorkstation;

	/**
	 * {@link Workstation} for a yellow signal
	 */
	private Workstation yellowWorkstation;

	/**
	 * List of {@link SorTexxDevCompartment}
	 */
	private List<SorTexxDevCompartment> compartments;

	// /////////////////////////////////////////////////////////////
	// constructors
	// /////////////////////////////////////////////////////////////
	/**
	 * default constructor
	 * 
	 * @param id
	 */
	public SorTexxDeviceConfig( long id )
	{
		super( id );
	}

	/**
	 * Constructor for a new instance
	 */
	public SorTexxDeviceConfig( )
	{
		// The id -1 marks an instance that has no persistent identity yet.
		this( -1L );
	}

	/**
	 * fills default values into the instances attributes
	 * 
	 * @see obvatia.bl.PersistentObject#fillDefaultValues()
	 */
	@Override
	public void fillDefaultValues( )
	{
		// Each field is reset to its documented start value. Only the fields listed here are
		// touched, so the compartments list keeps whatever it held before.
		plant = null;
		ipNumber = null;
		port = 5000;
		description = null;
		sensorsAttached = false;
		// The poll interval starts at the lower bound, 50.
		sensorPollInterval = SENSOR_POLL_INTERVAL_MIN;
		// The value 5 is the code SENSOR_DELAY_20_MS, so the default reaction time is 20 ms, not 5
		// ms.
		sensorDelayTime = 5;
		warningLightAttached = false;
		// The default allows one item at a time, the same value as SIMULTANEOUS_ITEMS_1.
		noOfSimultaneousItems = 1;
		confirmModeDefOn = false;
		userMayChangeMode = false;
		debugMode = false;
		greenWorkstation = null;
		redWorkstation = null;
		yellowWorkstation = null;
	}

	/**
	 * @param plant the plant to set
	 */
	public void setPlant( Plant plant )
	{
		this.plant = plant;
	}

	/**
	 * @return the plant
	 */
	public Plant getPlant( )
	{
		return plant;
	}

	/**
	 * @param ipNumber the ipNumber to set
	 */
	public void setIpNumber( String ipNumber )
	{
		this.ipNumber = ipNumber;
	}

	/**
	 * @return the IP number
	 */
	public String getIpNumber( )
	{
		return ipNumber;
	}

	/**
	 * @param port the port to set
	 */
	public void setPort( int port )
	{
		this.port = port;
	}

	/**
	 * @return the TCP port
	 */
	public int getPort( )
	{
		return port;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription( String description )
	{
		this.description = description;
	}

	/**
	 * @return the description
	 */
	public String getDescription( )
	{
		return description;
	}

	/**
	 * @param sensorsAttached the sensorsAttached to set
	 */
	public void setSensorsAttached( boolean sensorsAttached )
	{
		this.sensorsAttached = sensorsAttached;
	}

	/**
	 * @return the sensorsAttached
	 */
	public boolean isSensorsAttached( )
	{
		return sensorsAttached;
	}

	/**
	 * @param sensorPollInterval the sensorPollInterval to set
	 */
	public void setSensorPollInterval( int sensorPollInterval )
	{
		this.sensorPollInterval = sensorPollInterval;
	}

	/**
	 * @return the sensorPollInterval
	 */
	public int getSensorPollInterval( )
	{
		return sensorPollInterval;
	}

	/**
	 * @param sensorDelayTime the sensorDelayTime to set
	 */
	public void setSensorDelayTime( int sensorDelayTime )
	{
		this.sensorDelayTime = sensorDelayTime;
	}

	/**
	 * @return the sensorDelayTime
	 */
	public int getSensorDelayTime( )
	{
		return sensorDelayTime;
	}

	/**
	 * @param warningLightAttached the warningLightAttached to set
	 */
	public void setWarningLightAttached( boolean warningLightAttached )
	{
		this.warningLightAttached = warningLightAttached;
	}

	/**
	 * @return the warningLightAttached
	 */
	public boolean isWarningLightAttached( )
	{
		return warningLightAttached;
	}

	/**
	 * @param noOfSimultaneousItems the noOfSimultaneousItems to set
	 */
	public void setNoOfSimultaneousItems( int noOfSimultaneousItems )
	{
		this.noOfSimultaneousItems = noOfSimultaneousItems;
	}

	/**
	 * @return the noOfSimultaneousItems
	 */
	public int getNoOfSimultaneousItems( )
	{
		return noOfSimultaneousItems;
	}

	/**
	 * @param confirmModeDefOn the confirmModeDefOn to set
	 */
	public void setConfirmModeDefOn( boolean confirmModeDefOn )
	{
		this.confirmModeDefOn = confirmModeDefOn;
	}

	/**
	 * @return the confirmModeDefOn
	 */
	public boolean isConfirmModeDefOn( )
	{
		return confirmModeDefOn;
	}

	/**
	 * @param userMayChangeMode the userMayChangeMode to set
	 */
	public void setUserMayChangeMode( boolean userMayChangeMode )
	{
		this.userMayChangeMode = userMayChangeMode;
	}

	/**
	 * @return the userMayChangeMode
	 */
	public boolean isUserMayChangeMode( )
	{
		return userMayChangeMode;
	}

	/**
	 * @param debugMode the debugMode to set
	 */
	public void setDebugMode( boolean debugMode )
	{
		this.debugMode = debugMode;
	}

	/**
	 * @return the debugMode
	 */
	public boolean isDebugMode( )
	{
		return debugMode;
	}

	/**
	 * @param greenWorkstation the greenWorkstation to set
	 */
	public void setGreenWorkstation( Workstation greenWorkstation )
	{
		this.greenWorkstation = greenWorkstation;
	}

	/**
	 * @return the greenWorkstation
	 */
	public Workstation getGreenWorkstation( )
	{
		return greenWorkstation;
	}

	/**
	 * @param redWorkstation the redWorkstation to set
	 */
	public void setRedWorkstation( Workstation redWorkstation )
	{
		this.redWorkstation = redWorkstation;
	}

	/**
	 * @return the redWorkstation
	 */
	public Workstation getRedWorkstation( )
	{
		return redWorkstation;
	}

	/**
	 * @param yellowWorkstation the yellowWorkstation to set
	 */
	public void setYellowWorkstation( Workstation yellowWorkstation )
	{
		this.yellowWorkstation = yellowWorkstation;
	}

	/**
	 * @return the yellowWorkstation
	 */
	public Workstation getYellowWorkstation( )
	{
		return yellowWorkstation;
	}

	/**
	 * @param compartments the compartments to set
	 */
	public void setCompartments( List<SorTexxDevCompartment> compartments )
	{
		// The list is stored as given, and getCompartments returns that same list.
		this.compartments = compartments;
	}

	/**
	 * @return the compartments
	 */
	public List<SorTexxDevCompartment> getCompartments( )
	{
		return compartments;
	}

	@Override
	public String toString( )
	{
		// Referenced objects are printed by their ID, and -1 stands for an unset reference,
		// matching the id convention for new instances.
		return "SorTexxDeviceConfig: ID=" + getID( )
				+ ", plant = " + ( plant == null ? -1L : plant.getID( ) )
				+ ", ipNumber = " + ipNumber
				+ ", port = " + port
				+ ", description = " + description
				+ ", sensorsAttached = " + sensorsAttached
				+ ", sensorPollInterval = " + sensorPollInterval
				+ ", sensorDelayTime = " + sensorDelayTime
				+ ", warningLightAttached = " + warningLightAttached
				+ ", noOfSimultaneousItems = " + noOfSimultaneousItems
				+ ", userMayChangeMode = " + userMayChangeMode
				+ ", debugMode = " + debugMode
				+ ", greenWorkstation = " + ( greenWorkstation == null ? -1L : greenWorkstation.getID( ) )
				+ ", redWorkstation = " + ( redWorkstation == null ? -1L : redWorkstation.getID( ) )
				+ ", yellowWorkstation = " + ( yellowWorkstation == null ? -1L : yellowWorkstation.getID( ) );
	}

	/**
	 * @return the color of the assigned workstation, yellow before red before green
	 */
	public int getColorIndex( )
	{
		// Yellow is checked before red, and red before green, so a config that somehow has several
		// workstations reports the first match. When no workstation is assigned at all, the result
		// is still COLOR_GREEN.
		if( yellowWorkstation != null )
			return COLOR_YELLOW;
		if( redWorkstation != null )
			return COLOR_RED;
		return COLOR_GREEN;
	}

	/**
	 * Returns the workstation stored for the given color, which may be null. Unknown indices fall
	 * through to green, the same way setWorkstation treats them.
	 */
	public Workstation getWorkstationForColorIndex( int colorIndex )
	{
		switch( colorIndex )
		{
			case COLOR_RED:
				return redWorkstation;
			case COLOR_YELLOW:
				return yellowWorkstation;
			default:
				return greenWorkstation;
		}
	}

	/**
	 * Assigns the workstation to the given color; the other colors are cleared.
	 */
	public void setWorkstation( Workstation workstation, int colorIndex )
	{
		// All three colors are cleared first, so at most one workstation is assigned after the
		// call. This keeps getColorIndex and getWorkstationForColorIndex consistent with each
		// other.
		yellowWorkstation = redWorkstation = greenWorkstation = null;
		switch( colorIndex )
		{
			case COLOR_RED:
				redWorkstation = workstation;
				break;
			case COLOR_YELLOW:
				yellowWorkstation = workstation;
				break;
			// Any index other than red or yellow, including unknown values, assigns green.
			default:
				greenWorkstation = workstation;
				break;
		}
	}
}
