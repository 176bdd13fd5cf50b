/*
 * Orders flags for display. A flag whose matching options entry is confirmed comes first. Next
 * come flags marked show-always, then lower priority values ahead of higher ones. Remaining ties
 * put non-attached flags before attached ones, and two attached flags are ordered by start date.
 */
package obvatia.util;

import obvatia.bl.garment.Flag;
import obvatia.bl.garment.FlagOptions;
import obvatia.bl.garment.IAttachedFlag;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class MyFlagComparator implements Comparator<Flag>, Serializable {
	List <FlagOptions> flagsOptions;
	public MyFlagComparator(List <FlagOptions> flagsOptions){
		this.flagsOptions=flagsOptions;		
	}
	
	public int compare(Flag f1, Flag f2) {		
		// indexOf looks for an entry equal to the flag itself, so a flag with no equal options
		// entry gets -1 and counts as unconfirmed.
		int index1=flagsOptions.indexOf(f1);
		int index2=flagsOptions.indexOf(f2);
		FlagOptions fo1=null;
		if(index1!=-1)
			fo1=flagsOptions.get(index1);
		FlagOptions fo2=null;
		if(index2!=-1)
			fo2=flagsOptions.get(index2);
		
		if (fo1!=null && fo1.isConfirm() && fo2!=null &&
				fo2.isConfirm()){
			// both are "confirmed"!
			return 0;
		} else if (fo1!=null && fo1.isConfirm()){
			return -1;
		} else if (fo2!=null && fo2.isConfirm()){
			return 1;
		} else if (f1.isShowAlways() && f2.isShowAlways()){
			return 0;
		} else if (f1.isShowAlways()){
			return -1;
		} else if (f2.isShowAlways()){
			return 1;
		} else if (f1.getPriority()<f2.getPriority()){
			return -1;
		} else if (f1.getPriority()>f2.getPriority()){
			return 1;
		} else if (f1 instanceof IAttachedFlag && f2 instanceof IAttachedFlag){
          	// by start date!
          	IAttachedFlag iaf1=(IAttachedFlag)f1;
          	IAttachedFlag iaf2=(IAttachedFlag)f2;
          	return ABSDateUtils.compareSQLDates(iaf1.getStartDate(), iaf2.getStartDate());
	     } else if (f1 instanceof IAttachedFlag){
	    	return 1;
	     } else if (f2 instanceof IAttachedFlag){
	    	 return -1;
	     }    	 

		return 0;
	}

}
