/*
 * Turns an LLRP table of transmit power or receive sensitivity entries into index/value pairs,
 * then finds the smallest and largest value, the index of each, and the one uniform gap between
 * neighbouring values. The constructor's steps must run in order: defaults set the sentinels, the
 * list is built from the raw table, and only then are the extremes and the step computed from that
 * list.
 */
package obvatia.comm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.llrp.ltk.generated.parameters.ReceiveSensitivityTableEntry;
import org.llrp.ltk.generated.parameters.TransmitPowerLevelTableEntry;

public class IndexValueCollection {
	private int indexForMinValue;
	private int minValue;
	private int indexForMaxValue;
	private int maxValue;
	private int step;
	private List<?> table;
	private List<IndexValue> idxList;
	
	public IndexValueCollection(List<?> table) {
		this.table = table;
		fillDefaults();
		prepareIdxList();
		prepareValues();
	}
	
	private void fillDefaults() {
		indexForMinValue = 0;
		minValue = Integer.MAX_VALUE;
		indexForMaxValue = 0;
		maxValue = Integer.MIN_VALUE;
		step = 0;
		idxList = null;
	}
	
	private void prepareIdxList() {
		if (table == null)
			return;
		
		idxList = new ArrayList<IndexValue> (table.size());
		
		IndexValue idx = null;
		// Transmit power entries keep their value; receive sensitivity values are shifted down by
		// 80, and an entry whose shifted value is exactly -80 (raw 0) is dropped. An entry whose
		// getters yield null is skipped through the caught NullPointerException.
		for (Object obj : table) {
			idx = null;
			try {
				if (obj instanceof TransmitPowerLevelTableEntry)
					idx = new IndexValue(((TransmitPowerLevelTableEntry)obj).getIndex().intValue(), ((TransmitPowerLevelTableEntry)obj).getTransmitPowerValue().intValue());
				else if (obj instanceof ReceiveSensitivityTableEntry){
					idx = new IndexValue(((ReceiveSensitivityTableEntry)obj).getIndex().intValue(), -80 + ((ReceiveSensitivityTableEntry)obj).getReceiveSensitivityValue().intValue());
					if (idx.getValue() == -80)
						idx = null;	
				}
			} catch (NullPointerException npe) {
				idx = null;
			}
			if (idx != null)
				idxList.add(idx);
		}
	}
	
	private void prepareValues() {
		// With no usable entries the defaults stay: min remains Integer.MAX_VALUE, max remains
		// Integer.MIN_VALUE and getStep returns 0.
		if ((idxList == null) || idxList.isEmpty())
			return;
			
		int[] steps = new int[idxList.size()];
		for (int i=0; i<steps.length; i++)
			steps[i] = Integer.MAX_VALUE;
		int prevValue = Integer.MAX_VALUE;
		
		// Sorting in IndexValue's natural order decides which entries are neighbours when
		// differences are taken.
		Collections.sort(idxList);
		ArrayList<Integer> distinctSteps = new ArrayList<Integer>();
		 
		for (Iterator<IndexValue> it = idxList.iterator(); it.hasNext() ; ) {
			final IndexValue idx = it.next();
			
			if (minValue > idx.getValue()) {
				minValue = idx.getValue();
				indexForMinValue = idx.getIndex();
			}
			
			if (maxValue < idx.getValue()) {
				maxValue = idx.getValue();
				indexForMaxValue = idx.getIndex();
			}
			
			if (prevValue != Integer.MAX_VALUE) {
				final int stepPrevious = idx.getValue() - prevValue;
				if (!distinctSteps.contains(stepPrevious))
					distinctSteps.add(stepPrevious);
			}	
			prevValue = idx.getValue();
		}
		
		// Two sentinels carry the outcome to getStep: values 10, 15, 20 give the single step 5; a
		// lone entry gives no difference (MAX_VALUE-1); 10, 15, 25 give {5, 10} and thus
		// MAX_VALUE.
		if (distinctSteps.size() == 1)
			step = distinctSteps.get(0);
		else if (distinctSteps.isEmpty())
			step = Integer.MAX_VALUE-1;
		else 
			step = Integer.MAX_VALUE; //multiple steps found --> exception must be thrown
	}
	
	public int getIndexForMinValue() {
		return indexForMinValue;
	}
	
	public int getMinValue() {
		return minValue;
	}
	
	public int getIndexForMaxValue() {
		return indexForMaxValue;
	}
	
	public int getMaxValue() {
		return maxValue;
	}
	
	public int getStep() throws Exception {
		if (step == Integer.MAX_VALUE - 1)
			throw new Exception("Step cannot be determined!");
		if (step == Integer.MAX_VALUE)
			throw new Exception("Multiple steps found!");
		
		return step;
	}
	
	/**
	 * Returns the value of the first entry with this index, or 0 when none matches or the table
	 * was null.
	 */
	public int getValueForIndex(int index) {
		if (idxList == null)
			return 0;
		
		for (Iterator<IndexValue> it = idxList.iterator(); it.hasNext() ; ) {
			final IndexValue idx = it.next();
			if (idx.getIndex() == index)
				return idx.getValue();
		}
		
		return 0;
	}
}
