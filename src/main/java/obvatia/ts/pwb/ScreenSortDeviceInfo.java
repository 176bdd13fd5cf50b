/*
 * Lists the sorting device locations of this workstation and remembers the one picked.
 * setInitialMode reloads the list from the server each time the screen is shown and hands the
 * remembered location id to the table. The anonymous actionSelect updates that id whenever a row
 * is chosen, and writes the row, the position, the customer and the client into the text pane.
 * Option 6 is the only action; it returns to the scan screen.
 */
package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.DTOSortDeviceInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.ts.ActionTS;
import obvatia.ts.ScreenTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JTextPane;

/**
 * Info screen (14) of the sort device scan: every location of the workstation's sorting device
 * with its status and contents (customer, client, items, delivery note). Selecting a location shows
 * its row and position; Back returns to the scan screen.
 */
public class ScreenSortDeviceInfo extends ScreenTS {

	private static final long serialVersionUID = 1L;

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSSortDeviceScan_Res");
	private final JTextPane txtLocation = new JTextPane();
	private final SortDeviceInfoTable locationsTable;
	/**
	 * Stays -1 until a location is chosen, and keeps its value across reloads of the screen.
	 */
	private long selectedLocationID = -1;

	public ScreenSortDeviceInfo(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setTitle(res.getString("titleRowPosition"));
		txtLocation.setEditable(false);
		locationsTable = new SortDeviceInfoTable(dialogInfo) {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionSelect(DTOSortDeviceInfo dto) {
				selectedLocationID = dto.getSortSessionLocationID();
				txtLocation.setText(res.getString("titleRowPosition") + " " + dto.getRowCode() + " / " + dto.getPositionCode() + "  "
						+ dto.getCustomerNumber() + " " + dto.getCustomerName() + "  " + dto.getClientNumber() + " " + dto.getClientName());
			}
		};
		setLayout(new BorderLayout(5, 5));
		add(locationsTable, BorderLayout.CENTER);
		add(txtLocation, BorderLayout.SOUTH);
	}

	@Override
	public void setInitialMode() {
		List<DTOSortDeviceInfo> locations = new ArrayList<>();
		try {
			List<DTOSortDeviceInfo> found = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
					.getSortDeviceInfo(ABSSettings.getWorkstationSettings().getID());
			// A null result or a failed call leaves the list empty, but the table is still
			// repopulated.
			if (found != null) {
				locations.addAll(found);
			}
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, res.getString("Error1"));
		}
		locationsTable.populate(locations, selectedLocationID);
	}

	@Override
	public Action getActionOption(int optionNumber) {
		if (optionNumber != 6) {
			return null;
		}
		return new ActionTS(getDialogInfo(), 19) {
			@Override
			public void actionPerformed(ActionEvent e) {
				getTSParent().showScreen(PWBSettings.SCREEN_SORT_DEVICE_SCAN);
			}
		};
	}
}
