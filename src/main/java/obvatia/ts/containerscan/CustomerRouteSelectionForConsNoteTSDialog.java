package obvatia.ts.containerscan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.ConsignmentNote;
import obvatia.dto.delivery.DTOTSRouteExtraInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.ts.OptionPaneTS;
import obvatia.util.ABSDateUtils;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;
import java.sql.Date;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Generates the consignment notes of a route for a delivery date, proposed from the last processed
 * cart; the server prints them on the workstation's printer.
 */
public class CustomerRouteSelectionForConsNoteTSDialog extends SelectDateAndRouteScreen {

	private static final long serialVersionUID = 1L;

	public CustomerRouteSelectionForConsNoteTSDialog(DTODialogInfo dialogInfo, Frame owner) {
		super(dialogInfo, owner);
	}

	@Override
	protected String getTitleText() {
		return res.getString("titleGenerateConsNote");
	}

	public void setLastDeliveryDateAndRoute(Date date, DTOTSRouteExtraInfo route) {
		setCurrentDeliveryDate(date);
		setSelectedRoute(route);
	}

	/** Generates the notes of the chosen route and date; without a route the dialog stays open. */
	@Override
	protected void okAction() {
		DTOTSRouteExtraInfo route = getSelectedRoute();
		if (route == null) {
			OptionPaneTS.showMessageDialog(this, res.getString("msgSelectRoute"), res.getString("error"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		try {
			// The date is passed as a long. The workstation's printer name is passed so that the
			// server prints the notes there.
			List<ConsignmentNote> notes = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).generateConsignmentNoteForRoute(null,
					route.getID(), ABSDateUtils.fromDateToLong(getSelectedDate()),
					ABSSettings.getWorkstationSettings().getPrinterPerWorkstationName());
			// A null result counts as 0 notes.
			OptionPaneTS.showMessageDialog(this, res.getString("msgConsNotesGenerated") + " " + (notes == null ? 0 : notes.size()),
					res.getString("titleGenerateConsNote"), JOptionPane.INFORMATION_MESSAGE);
			// The dialog closes only on success. After an error it stays open for another try.
			setVisible(false);
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
	}
}
