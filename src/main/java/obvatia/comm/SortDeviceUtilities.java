/*
 * Maps sort box numbers to a tray (row) and a position within it, and counts the items put into
 * each box. Positions come from the workstation's configured box positions, which initialize
 * loads; when none are loaded, boxes fill the trays row by row using the configured boxes per row.
 */
package obvatia.comm;

import obvatia.bl.applicationaccess.ComportConfiguration;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.IPWBMgr;
import obvatia.bl.pwb.WorkstationBoxPosition;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ExceptionHandler;

import java.util.HashMap;

public class SortDeviceUtilities extends ABSDeviceInterface {
	private HashMap<Integer, WorkstationBoxPosition> wsBoxPositionMap;
	private HashMap<Integer, Integer> itemsPerBox;

	public void initialize(DTODialogInfo dialogInfo, final long workstationID) {
		final IPWBMgr mgrPWB = ProxyAppServer.getInstance().getPWBMgr(dialogInfo);
		try {
			// If loading fails, the error is handled and the map stays null, so the arithmetic
			// fallback applies.
			wsBoxPositionMap = mgrPWB.getWorkstationBoxPosition(workstationID, -1);
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
	}

	/**
	 * Fallback example with 4 boxes per row: box 6 gives tray 1 + 5/4 = 2 and, in
	 * getPositionNumber, position 1 + 5%4 = 2.
	 */
	public int getTrayNumber(int boxNumber) {
		if (boxNumber == 0)
			return 0;
		if (wsBoxPositionMap == null || wsBoxPositionMap.isEmpty())
			return 1 + ((boxNumber - 1) / getSortBoxesPerRow()); // no configured positions: fill the trays row by row
		// configured position of the box
		WorkstationBoxPosition wbp = wsBoxPositionMap.get(boxNumber);
		// A box missing from a non-empty configured map gets tray 0.
		return wbp != null ? wbp.getRowNumber() : 0;
	}

	public int getPositionNumber(int boxNumber) {
		if (boxNumber == 0)
			return 0;
		if (wsBoxPositionMap == null || wsBoxPositionMap.isEmpty())
			return 1 + ((boxNumber - 1) % getSortBoxesPerRow()); // no configured positions: fill the trays row by row
		// configured position of the box
		WorkstationBoxPosition wbp = wsBoxPositionMap.get(boxNumber);
		return wbp != null ? wbp.getPosition() : 0;
	}

	private int getSortBoxesPerRow() {
		ComportConfiguration config = getComportConfiguration();
		// Without a configuration each row holds one box, so box n lands on tray n, position 1.
		return config == null ? 1 : config.getSortBoxesPerRow();
	}

	@Override
	protected boolean verifyBuffer(String stringReceived) {
		return false;
	}

	/**
	 * Keeps a running count of items per box: each call that is not a rescan adds one and returns
	 * the new count, and a rescan returns the current count unchanged. Unload, or a box number of
	 * zero or less, returns 0 and leaves the counts as they are. For example, box 3 called twice
	 * and then rescanned gives 1, 2, 2.
	 */
	public int determineQuantity(int boxNumber, boolean forUnload, boolean rescanned) {
		if (forUnload || boxNumber <= 0) {
			return 0;
		} else {
			if (itemsPerBox == null) {
				itemsPerBox = new HashMap<Integer, Integer>();
			}
			Integer key = Integer.valueOf(boxNumber);
			Integer value = itemsPerBox.remove(key);
			if (value == null) {
				value = Integer.valueOf(0);
			}
			if (!rescanned) {
				value = Integer.valueOf(value.intValue() + 1);
			}
			itemsPerBox.put(key, value);
			return value.intValue();
		}
	}
}
