/*
 * Static helpers that unpack results from scan operations and send any labels they carry to
 * printLabelDirectly on the ApplicationAccessHelperMgr that ProxyAppServer supplies for the given
 * dialog info. The printing helpers then return the status or id that the result also holds, or -1
 * when there is none.
 */
package obvatia.proxy;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.IPrintQueue;
import obvatia.bl.applicationaccess.PrintQueue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScanMgrHelper {

	public static long printLabelsForIssue(DTODialogInfo dialogInfo, List<Object> statusIDAndPrintQueue) throws Exception {
		if (statusIDAndPrintQueue != null && !statusIDAndPrintQueue.isEmpty()) {
			long statusID = -1L;
			// The first element holds the status, either inside a PrintQueue or as a Long that the
			// cast unboxes.
			if(statusIDAndPrintQueue.get(0) instanceof PrintQueue){
				statusID = ((PrintQueue)statusIDAndPrintQueue.get(0)).getStatus();
			}else{
				statusID = (long) statusIDAndPrintQueue.get(0);
			}
			// Removing the status changes the caller's list, so the list must be modifiable. Every
			// remaining element must be an IPrintQueue or the cast below fails. For example, [7L,
			// q1, q2] prints q1 and q2 and returns 7, and [7L] prints nothing and returns 7.
			statusIDAndPrintQueue.remove(0);
			if(!statusIDAndPrintQueue.isEmpty()){
				List<IPrintQueue> statusIDAndPrintQueue2 = new ArrayList<>(statusIDAndPrintQueue.size());
				for(Object o1 : statusIDAndPrintQueue){
					statusIDAndPrintQueue2.add((IPrintQueue)o1);
				}	

				ProxyAppServer.getInstance().getApplicationAccessHelperMgr(dialogInfo).printLabelDirectly(statusIDAndPrintQueue2);
			}
			return statusID;
		}
		return -1L;
	}

	public static void parseAndProcessShuttleImportLine(DTODialogInfo dialogInfo, List<IPrintQueue> data) throws Exception {
		if(data != null && !data.isEmpty()){
			ProxyAppServer.getInstance().getApplicationAccessHelperMgr(dialogInfo).printLabelDirectly(data);
		}
	}

	public static long printLabelsOutscanOnDeliveryNote(DTODialogInfo dialogInfo, Map<Long, List<PrintQueue>> hm) throws Exception {
		List<PrintQueue> labelsList = null;
		long pnlID = -1L;
		if(hm!=null){
			// Each entry overwrites the previous one, so with more than one entry only the last
			// entry visited is used. A null or empty map prints nothing and returns -1.
			for (Map.Entry<Long, List<PrintQueue>> entry : hm.entrySet()) {
				pnlID = entry.getKey();
				labelsList = entry.getValue();
			}
		}
		if(labelsList!=null){
			ProxyAppServer.getInstance().getApplicationAccessHelperMgr(dialogInfo).printLabelDirectly(labelsList);

		}
		return pnlID;
	}	
}
