/*
 * Button that prints ParkNote.rpt for the note set through setPackingNoteInfo, passing the note's
 * ID, its number and the current language. doPrint does the printing and must be called by the
 * owner.
 */
package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.DTONumber;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.swing.ABSSettings;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

/** Prints the park note (ParkNote.rpt) of a delivery note that is put aside (parked). */
public class PrintParkNoteButton extends JABSButton {

	private static final long serialVersionUID = 1L;
	private final transient DTODialogInfo dialogInfo;
	/**
	 * Null until setPackingNoteInfo is called.
	 */
	private transient DTONumber packingNoteInfo;

	public PrintParkNoteButton(DTODialogInfo dialogInfo, boolean toolBarButton) {
		super(toolBarButton);
		this.dialogInfo = dialogInfo;
		setText(ABSResourceBundle.getBundle("Workstation_Res").getString("cbPrintParkNote"));
		setABSText();
	}

	/** The note (ID and number) that doPrint prints. */
	public void setPackingNoteInfo(DTONumber packingNoteInfo) {
		this.packingNoteInfo = packingNoteInfo;
	}

	public void doPrint() {
		// With no note set, nothing is printed.
		if (packingNoteInfo == null) {
			return;
		}
		ReportEngineNew ren = new ReportEngineNew("ParkNote.rpt", dialogInfo.getDialogCode());
		ren.setParameter("{?PARAM_PACKINGNOTEID}", String.valueOf(packingNoteInfo.getID()));
		ren.setParameter("{?PARAM_NOTENUMBER}", String.valueOf(packingNoteInfo.getNumber()));
		// Uses the workstation's current language, not the customer's.
		ren.setParameter("{?PARAM_LANGUAGECODE}", ABSSettings.getCurrentLanguage().getCode());
		try {
			PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0, dialogInfo.getDialogCode(), true, 0,
					ABSSettings.getWorkstationSettings());
		} catch (Exception ex) {
			// Print errors are passed to ExceptionHandler and not thrown.
			ExceptionHandler.handle(ex);
		}
	}
}
