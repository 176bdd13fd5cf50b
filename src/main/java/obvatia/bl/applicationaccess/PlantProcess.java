package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.database.DatabaseScript;
import obvatia.bl.plant.Plant;
import obvatia.loadbalancer.IPlantProcess;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * Represents a process that is available within a plant.
 * This object represents a scheduled execution of a certain process, with optional pre and post scripts.
 *
 */
public class PlantProcess extends PersistentObject implements IPlantProcess {

	// Status of the scheduled process:
	public final static int STATUS_WAITING_FOR_NEXT_RUN = 0;
	public final static int STATUS_IN_PROGRESS = 1;
	public final static int STATUS_RUN_SUCCESSFULLY = 2;
	public final static int STATUS_FAILED = 3;
	public final static int STATUS_PRE_SCRIPT_FAILED = 4;
	public final static int STATUS_POST_SCRIPT_FAILED = 5;
	public final static int STATUS_PROCESSED_WITH_ERRORS  = 6;
	public final static int STATUS_KILLED = 9;
	public final static int STATUS_MISSED_EXECUTION = 99;
	
	// Frequency for scheduled process:
	// Scheduled minutely executions (every minute to every hour)
	public final static int FREQ_EVERY_MINUTE = 10;
	public final static int FREQ_EVERY_5_MINUTES = 11;
	public final static int FREQ_EVERY_10_MINUTES = 12;
	public final static int FREQ_EVERY_15_MINUTES = 13;
	public final static int FREQ_EVERY_30_MINUTES = 14;
	public final static int FREQ_EVERY_60_MINUTES = 15;

	// Scheduled daily executions
	public final static int FREQ_DAILY = 20;
	public final static int FREQ_DAILY_EXCEPT_MO = 21;
	public final static int FREQ_DAILY_EXCEPT_SU = 22;
	public final static int FREQ_DAILY_EXCEPT_SA = 23;
	public final static int FREQ_DAILY_EXCEPT_SU_MO = 24;
	public final static int FREQ_DAILY_EXCEPT_SA_SU = 25;
	
	// Scheduled weekly executions
	public final static int FREQ_WEEKLY_MO = 31;
	public final static int FREQ_WEEKLY_TU = 32;
	public final static int FREQ_WEEKLY_WE = 33;
	public final static int FREQ_WEEKLY_TH = 34;
	public final static int FREQ_WEEKLY_FR = 35;
	public final static int FREQ_WEEKLY_SA = 36;
	public final static int FREQ_WEEKLY_SU = 37;

	// Scheduled monthly executions
	public final static int FREQ_MONTHLY_FIRST_DAY = 41;
	public final static int FREQ_MONTHLY_SECOND_DAY = 42;
	public final static int FREQ_MONTHLY_LAST_DAY = 43;
	public final static int FREQ_MONTHLY_FIRST_MO = 51;
	public final static int FREQ_MONTHLY_FIRST_TU = 52;
	public final static int FREQ_MONTHLY_FIRST_WE = 53;
	public final static int FREQ_MONTHLY_FIRST_TH = 54;
	public final static int FREQ_MONTHLY_FIRST_FR = 55;
	public final static int FREQ_MONTHLY_FIRST_SA = 56;
	public final static int FREQ_MONTHLY_FIRST_SU = 57;
	public final static int FREQ_MONTHLY_15TH = 58;

	// Scheduled yearly executions
	public final static int FREQ_YEARLY_FIRST_DAY = 60;
	public final static int FREQ_YEARLY_LAST_DAY = 61;
	
	public final static String PLANT = "plant";
	public final static String PROCESS = "process";
	public final static String APPLICATIONSERVERNAME = "appServerName";
	public final static String APPLICATIONSERVERPORT = "appServerPort";
	public final static String APPSERVERCLUSTER_ID = "APPSERVERCLUSTER_ID";
	public final static String FREQUENCY = "frequency";
	public final static String STARTTIME = "startTime";
	public final static String STATUS = "status";
	public final static String SCHEDULEDDATETIME = "scheduledDateTime";
	public final static String LASTRUN = "lastRun";
	public final static String ACTIVE = "active";

	/**
	 * Delay in seconds; this class never reads it, so its meaning depends on the code that uses
	 * it.
	 */
	public final static int DELAY_SECONDS = 10;
	
	public final static int QUERY_FAILED_PROCESSES = 1;
	public final static int QUERY_SCHEDULED_IN_THE_PAST_PROCESSES = 2;
	
	private Plant plant;
	private Process process;
	private int frequency;
	/**
	 * Transient because java.sql.Time is written by hand in writeObject/readObject as a long; any
	 * new transient field needs the same treatment there.
	 */
	private transient Time startTime;
	private int status;
	private Timestamp scheduledDateTime;
	private Timestamp lastRun;
	private boolean active;
	private ApplicationServer applicationServer;
	private AppServerCluster appServerCluster;
	private ApplicationServer processedByAppSrv;
	private AbsLogProcessJob absLogProcessJob;
	private DatabaseScript scheduledScript;
	private DatabaseScript preScript;
	private DatabaseScript postScript;
	private String remark;
	private Timestamp modificationTimestamp;
	
	/**
	 * Constructor for an empty (new) object
	 */
	public PlantProcess()
	{
		// -1 marks an object that has not been saved yet; the id-taking constructor is used for
		// persisted rows.
		this(-1L);
	}

	/**
	 * Constructor for an existing object
	 */
	public PlantProcess(long id)
	{
		super(id);
		
		// Runs after super(id), so defaults replace anything the superclass constructor might have
		// set on these fields.
		fillDefaultValues();
	}

	/** 
	 * Tells you the plant that is running this process
	 * @return
	 */
	public Plant getPlant()
	{
		return plant;
	}

	/**
	 * Sets the plant that is running this process
	 * @param plant
	 */
	public void setPlant(Plant plant)
	{
		this.plant=plant;
	}

	/** 
	 * Tells you which process is running on that plant
	 * @return
	 */
	public Process getProcess()
	{
		return process;
	}

	/** 
	 * Sets the process to be run on that plant
	 * @param process
	 */
	public void setProcess(Process process)
	{
		this.process=process;
	}
	
	/**
	 * tells you how often this process is being run on that plant
	 * possible values are FREQ_EVERY_MINUTE, FREQ_WEEKLY_FR, ...
	 * @return
	 */
	public int getFrequency()
	{
		return frequency;
	}

	/**
	 * Sets the frequency to be used when executing this process
	 * possible values are FREQ_EVERY_MINUTE, FREQ_WEEKLY_FR, ...
	 * @param frequency
	 */
	public void setFrequency(int frequency)
	{
		this.frequency=frequency;
	}

	/**
	 * tells you at which time of day this process should be run.
	 * The info in the timestamp is the relative hour of the day, minute of hour.
	 * @return the starttime to be used
	 */
	public Time getStartTime()
	{
		return startTime;
	}

	/**
	 * sets the time of the day the process should be run at
	 * The info in the timestamp is the relative hour of the day, minute of hour.
	 * @param startTime
	 */
	public void setStartTime(Time startTime)
	{
		this.startTime=startTime;
	}
	
	/**
	 * @return the modificationTimestamp
	 */
	public java.sql.Timestamp getModificationTimestamp()
    {
        return modificationTimestamp;
    }

	/**
	 * @param modificationTimestamp the modificationTimestamp to set
	 */
    public void setModificationTimestamp(java.sql.Timestamp modificationTimestamp)
    {
        this.modificationTimestamp = modificationTimestamp;
    }

    /**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @return the scheduledDateTime
	 */
	public java.sql.Timestamp getScheduledDateTime() {
		return scheduledDateTime;
	}

	/**
	 * @param scheduledDateTime the scheduledDateTime to set
	 */
	public void setScheduledDateTime(java.sql.Timestamp scheduledDateTime) {
		this.scheduledDateTime = scheduledDateTime;
	}

	/**
	 * @return the lastRun
	 */
	public java.sql.Timestamp getLastRun() {
		return lastRun;
	}

	/**
	 * @param lastRun the lastRun to set
	 */
	public void setLastRun(java.sql.Timestamp lastRun) {
		this.lastRun = lastRun;
	}

	/**
	 * @return the active
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * @param active the active to set
	 */
	public void setActive(boolean active) {
		this.active = active;
	}
	
	/**
	 * @return the applicationServer
	 */
	public ApplicationServer getApplicationServer() {
		return applicationServer;
	}

	/**
	 * @param applicationServer the applicationServer to set
	 */
	public void setApplicationServer(ApplicationServer applicationServer) {
		this.applicationServer = applicationServer;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * This method will set default values for an unsaved (new) object.
	 * (It could be used also for resetting the values for an existing one to default value)
	 */
	@Override
	public void fillDefaultValues()
    {
		this.plant = null;
		this.process = null;
		this.applicationServer= null;
		// 0 matches no FREQ_ constant, so an unconfigured process falls into the weekly default of
		// getMillisecondsScheduledProcessFrequency.
		this.frequency = 0; // see constants
		this.startTime = null; // always null, until configured
		// 0 equals STATUS_WAITING_FOR_NEXT_RUN.
		this.status = 0; // see constants
		this.scheduledDateTime = null; // always null, until it is run for the first time.
		this.lastRun = null; // always null, until it is run for the first time.
		// New processes start active; scripts and modificationTimestamp are not reset here, so a
		// reset keeps them.
		this.active = true;
		this.absLogProcessJob = null;
		this.appServerCluster = null;
		this.processedByAppSrv = null;
		this.remark = null;
    }

    @Override
    public PersistentObject makeCopy()
    {
    	// No field is handled here; the result is whatever the superclass copy gives, so any extra
    	// copying of fields must be added here.
    	return (PlantProcess) super.makeCopy();
    }
    
    /**
     * Tells you more about this object
     */
    @Override
    public String toString()
	{
    	return "PlantProcess: ID=" + getID() 
    	+ ",plant=" + (plant==null?"null":String.valueOf(plant.getID()))
    	+ ",process=" + (process==null?"null":String.valueOf(process.getID()))
    	+ ",applicationServerName=" + (applicationServer==null?"null":applicationServer.getServerName()+ ":"+applicationServer.getServerPort()+ " AppID "+applicationServer.getID())
    	+ ",appServerCluster=" + (appServerCluster==null?"null":appServerCluster.getCode() + " appServerCluster.ID= "+appServerCluster.getID())
    	+ ",processedByAppSrv=" + (processedByAppSrv==null?"null":processedByAppSrv.getServerName()+ ":"+processedByAppSrv.getServerPort()+ " AppID "+processedByAppSrv.getID())
    	+ ",frequency=" + frequency
    	+ ",status=" + status
    	+ ",active=" + active
    	+ ",startTime=" + getStartTime()
    	+ ",getScheduledDateTime=" + getScheduledDateTime()
		+ ",getLastRun=" + getLastRun()
    	+ ",scheduledScript=" + (scheduledScript==null?"null":String.valueOf(scheduledScript.getID()))
    	+ ",preScript=" + (preScript==null?"null":String.valueOf(preScript.getID()))
    	+ ",postScript=" + (postScript==null?"null":String.valueOf(postScript.getID()));
	}

    /**
     * Short form for logs: only the id and the plant and process ids.
     */
    public String smallInfo() {
    	return "PlantProcess: ID=" + getID() 
    	+ ",plant=" + (plant==null?"null":String.valueOf(plant.getID()))
    	+ ",process=" + (process==null?"null":String.valueOf(process.getID()));
    }
    
    /**
     * Converts the frequency in a suitable integer (Milliseconds)
     * @return
     */
    public int getMillisecondsScheduledProcessFrequency() {
    	// Returns an int; the largest value is the weekly default of 604,800,000 ms, well under
    	// Integer.MAX_VALUE. A longer period, such as a true month or year, would need care with
    	// overflow.
    	int milliseconds = 0;
    	switch (frequency) {
			case FREQ_EVERY_MINUTE:
				milliseconds = 1 * 60000;
				break;
			case FREQ_EVERY_5_MINUTES:
				milliseconds = 5 * 60000;
				break;
			case FREQ_EVERY_10_MINUTES:
				milliseconds = 10 * 60000;
				break;
			case FREQ_EVERY_15_MINUTES:
				milliseconds = 15 * 60000;
				break;
			case FREQ_EVERY_30_MINUTES:
				milliseconds = 30 * 60000;
				break;
			case FREQ_EVERY_60_MINUTES:
				milliseconds = 60 * 60000;
				break;
			// Every daily variant yields 24 h; which weekdays to skip is not decided here.
			case FREQ_DAILY:
			case FREQ_DAILY_EXCEPT_MO:
			case FREQ_DAILY_EXCEPT_SU:
			case FREQ_DAILY_EXCEPT_SA:
			case FREQ_DAILY_EXCEPT_SU_MO:
			case FREQ_DAILY_EXCEPT_SA_SU:
				milliseconds = 24 * 60 * 60000;
				break;
			// Weekly, monthly, yearly and unknown codes, including 0, all map to one week
			// (7*24*60*60000 = 604,800,000 ms). The caller must handle calendar-based schedules
			// itself.
			default:
				milliseconds = 7 * 24 * 60 * 60000;
				break;
		}
		return milliseconds;
    }

    /**
     * Writes the transient start time after the default fields
     * @param out
     * @throws IOException
     */
    private synchronized void writeObject (ObjectOutputStream out) throws IOException {
    	// Order matters: readObject reads the default fields first, then exactly one long, so the
    	// stream layout here must stay in step with it.
    	out.defaultWriteObject();

    	// startTime is written as a single long through ABSDateUtils, so it survives serialisation
    	// even though the field is transient.
    	out.writeLong(ABSDateUtils.fromTimeToLong(startTime));
    }

    /**
     * Reads the transient start time after the default fields
     * @param in
     * @throws IOException
     */
    private void readObject (ObjectInputStream in) throws IOException, ClassNotFoundException {
    	in.defaultReadObject();

    	// Must read in the same order writeObject wrote; a null start time depends on how
    	// ABSDateUtils converts it back and forth.
    	startTime = ABSDateUtils.fromLongToTime(in.readLong());
    }

    /**
     * set the AbsLogProcessJob relationship
     * @param absLogProcessJob
     */
    public void setAbsLogProcessJob(AbsLogProcessJob absLogProcessJob) {
		this.absLogProcessJob = absLogProcessJob;
	}

    /**
     * get the AbsLogProcessJob relationship
     * @return the absLogProcessJob
     */
	public AbsLogProcessJob getAbsLogProcessJob() {
		return absLogProcessJob;
	}

	/**
	 * @param scheduledScript the scheduledScript to set
	 */
	public void setScheduledScript(DatabaseScript scheduledScript) {
		this.scheduledScript = scheduledScript;
	}

	/**
	 * @return the scheduledScript
	 */
	public DatabaseScript getScheduledScript() {
		return scheduledScript;
	}

	/**
	 * @param preScript the preScript to set
	 */
	public void setPreScript(DatabaseScript preScript) {
		this.preScript = preScript;
	}

	/**
	 * @return the preScript
	 */
	public DatabaseScript getPreScript() {
		return preScript;
	}

	/**
	 * @param postScript the postScript to set
	 */
	public void setPostScript(DatabaseScript postScript) {
		this.postScript = postScript;
	}

	/**
	 * @return the postScript
	 */
	public DatabaseScript getPostScript() {
		return postScript;
	}
	
	

	/**
	 * @param appServerCluster the appServerCluster to set
	 */
	public void setAppServerCluster(AppServerCluster appServerCluster) {
		this.appServerCluster = appServerCluster;
	}

	/**
	 * @return the appServerCluster
	 */
	@Override
	public AppServerCluster getAppServerCluster() {
		return appServerCluster;
	}
	
	

	/**
	 * @param processedByAppSrv the processedByAppSrv to set
	 */
	public void setProcessedByAppSrv(ApplicationServer processedByAppSrv) {
		this.processedByAppSrv = processedByAppSrv;
	}

	/**
	 * @return the processedByAppSrv
	 */
	@Override
	public ApplicationServer getProcessedByAppSrv() {
		return processedByAppSrv;
	}

	/**
	 * tells you if this process is a special one that works on business unit from session
	 * @return true if this process requires business unit from session
	 */
	public boolean requiresBusinessUnitInSession()
	{
		// A process that is not set never needs a business unit.
		if (process == null) return false;
		// The id is cast to int, so an id above Integer.MAX_VALUE wraps and can match the wrong
		// case. The decision is a fixed list of process ids, and new processes that need a session
		// business unit must be added here.
		switch ((int) process.getID())
		{
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 14:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 36:
			case 38:
			case 39:
			case 71:
			case 72:
			case 88:
			case 124:
			case 138:
			case 165:
				return true;
			default:
				return false;
		}
	}

	
}
