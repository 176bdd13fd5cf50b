/*
 * Keeps a process-wide count of tag reports per antenna, created lazily on the first getInstance
 * through the holder class. Each addAntennaCount raises one counter and then calls every
 * registered listener on the caller's thread, and listeners read the counts back through
 * getTagsCountOnAntenna.
 */
package obvatia.comm;

import java.util.ArrayList;
import java.util.HashMap;

import org.llrp.ltk.types.UnsignedShort;

public class TagReportDataPool {
	/**
	 * Singleton based on lazy holder instantiation.
	 */
	private static class InstanceHolder{
		private static final TagReportDataPool instance = new TagReportDataPool();
	}
	
	/**
	 * Interface for listeners of this pool. On data update triggers this listeners and lets them work out what's
	 * next.
	 *
	 */
	public interface TagReportDataPoolListener{
		public void dataUpdated();
	}
	private HashMap<UnsignedShort, Integer> tagsCountOnAntenna;
	private ArrayList<TagReportDataPoolListener> tagReportPoolListeners;
	
	
	private TagReportDataPool(){
		tagsCountOnAntenna = new HashMap<>();
		tagReportPoolListeners = new ArrayList<>();
	}
	
	public static TagReportDataPool getInstance(){
		return InstanceHolder.instance;
	}
	
	public void addAntennaCount(UnsignedShort antennaID){
		if(tagsCountOnAntenna.containsKey(antennaID)){
			tagsCountOnAntenna.put(antennaID, tagsCountOnAntenna.get(antennaID) + 1);
		}else{
			tagsCountOnAntenna.put(antennaID, 1);
		}
		notifyTagReportDataPoolListeners();
	}
	
	/**
	 * An antenna that was never counted reports 0, not null.
	 */
	public Integer getTagsCountOnAntenna(UnsignedShort antennaID){
		if(tagsCountOnAntenna.containsKey(antennaID)){
			return tagsCountOnAntenna.get(antennaID);
		}
		return 0;
	}
	
	private void notifyTagReportDataPoolListeners(){
		for(TagReportDataPoolListener trdpl : tagReportPoolListeners){
			trdpl.dataUpdated();
		}
	}
	
	public void addTagReportDataPoolListener(TagReportDataPoolListener trdpl){
		tagReportPoolListeners.add(trdpl);
	}
	
	/**
	 * Resets all counters without notifying listeners; registered listeners stay.
	 */
	public void clearTagPool(){
		tagsCountOnAntenna.clear();
	}
}
