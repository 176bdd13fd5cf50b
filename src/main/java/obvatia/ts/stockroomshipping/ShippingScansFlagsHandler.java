/*
 * Chooses which flags to show for a scan and opens them in a dialog. showFlags loads the show
 * options from the scan manager, sorts the list by priority and then timestamp, and passes it to
 * filterFlags. The dialog opens only if some flag survives the filter.
 */
package obvatia.ts.stockroomshipping;

import obvatia.bl.garment.Flag;
import obvatia.bl.garment.FlagOptions;
import obvatia.proxy.ProxyAppServer;
import obvatia.ts.UI.JFlagsDialogUI;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

public class ShippingScansFlagsHandler {
	private Frame parentFrame = null;

	public ShippingScansFlagsHandler(Frame parentFrame) {
		this.parentFrame = parentFrame;
	}

	@SuppressWarnings("unchecked")
	public void showFlags(List flags) {
		if ((flags == null) || flags.isEmpty())
			return; //show no flags
		List<FlagOptions> showFlagsOptions = null;
		try {
			showFlagsOptions = ProxyAppServer.getInstance().getScanMgr(null).getShowFlagsPerDialog(2);
		} catch (Exception e1) {
			ExceptionHandler.handleWithLogOnly(e1, e1.getMessage());
		}		
		// The sort changes the caller's list in place, and filterFlags relies on this order to
		// find where the first priority group ends.
		flags.sort(new FlagPriorityComparator());
		List<Flag> filteredFlags = filterFlags(flags, showFlagsOptions);
		if (filteredFlags == null || filteredFlags.isEmpty())
			return; //no flags selected for show
		JFlagsDialogUI jfdui = new JFlagsDialogUI(null, parentFrame, "", filteredFlags, showFlagsOptions, null);
		jfdui.setVisible(true);
	}

	public List<Flag> filterFlags(List<? extends Flag> flags, List<FlagOptions> showFlagsOptions) {
		List<Flag> result = new ArrayList<Flag>();
		if (flags == null) {
			return result;
		}
		ListIterator<? extends Flag> it = flags.listIterator();
		int priority = 0;
		boolean firstPrio = true;
		while (it.hasNext()) {
			Flag flag = it.next();
			// List.indexOf matches with flag.equals against each option, and a flag with no
			// matching option is never kept.
			int idx = showFlagsOptions == null ? -1 : showFlagsOptions.indexOf(flag);
			FlagOptions fo = null;
			if (idx != -1) {
				fo = showFlagsOptions.get(idx);
			}
			// While nothing has been kept, priority follows the current flag, so the first group
			// is the one holding the first shown flag. Example: with priorities 1 (not shown), 2,
			// 2, 3, both 2s are kept, and the 3 is kept only if it is show-always.
			if (result.isEmpty())
				priority = flag.getPriority();
			if (firstPrio && (priority != flag.getPriority())) {
				firstPrio = false;
			}
			if ((fo != null) && fo.isShow() && (firstPrio || flag.isShowAlways())) {
				result.add(flag);
			}
			priority = flag.getPriority();
		}
		return result;
	}

	public static class FlagPriorityComparator implements Comparator<Flag>, Serializable {
		public int compare(Flag flag1, Flag flag2) {
			// A null first argument sorts before the other, and equal priorities are ordered by
			// timestamp.
			if (flag1 == null)
				return -1;
			if (flag2 == null)
				return 1;
			int comp1 = ABSNumberUtils.compareIntegers(flag1.getPriority(), flag2.getPriority());
			if (comp1 == 0) {
				comp1 = ABSDateUtils.compareSQLDates(flag1.getTimestamp(), flag2.getTimestamp());
			}
			return comp1;
		}
	}
}
