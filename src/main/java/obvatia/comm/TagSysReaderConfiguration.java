/*
 * Holds the settings for a TagSys reader: a list of multiplexer patterns, the chosen read modes
 * and event kinds, and a poll interval. Each setter keeps the very list passed in, and each getter
 * hands back that same list, so a change made on either side is seen by both.
 */
package obvatia.comm;

import java.util.ArrayList;

/**
 * This class represents the configuration for the TagSys hardware
 * 
 */
public class TagSysReaderConfiguration {

	public static enum ReadModeMask {
		MULTIPLEXER, TUNNEL
	};

	public static enum EventMask {
		READ, NEW, TAGIN, TAGOUT
	};

	private ArrayList<TagSysMuxPattern> muxPatterns = new ArrayList<TagSysMuxPattern>();
	private ArrayList<ReadModeMask> readModeMasks = new ArrayList<ReadModeMask>();
	private ArrayList<EventMask> eventMasks = new ArrayList<EventMask>();
	
	/**
	 * Used only when setPollInterval is never called; the factory always overwrites it with the
	 * value from the file.
	 */
	private int pollInterval = 100;
    
	public void setMuxPatterns(ArrayList<TagSysMuxPattern> muxPatterns) {
    	this.muxPatterns = muxPatterns;
    }

	public ArrayList<TagSysMuxPattern> getMuxPatterns() {
    	return muxPatterns;
    }
	
	public void setReadModeMasks(ArrayList<ReadModeMask> readModeMasks) {
    	this.readModeMasks = readModeMasks;
    }

	public ArrayList<ReadModeMask> getReadModeMasks() {
    	return readModeMasks;
    }
	
	public void setEventMasks(ArrayList<EventMask> eventMasks) {
    	this.eventMasks = eventMasks;
    }

	public ArrayList<EventMask> getEventMasks() {
    	return eventMasks;
    }
	
	

	public void setPollInterval(int pollInterval) {
    	this.pollInterval = pollInterval;
    }

	public int getPollInterval() {
    	return pollInterval;
    }
	


	

}
