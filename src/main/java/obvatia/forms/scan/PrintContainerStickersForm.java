package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.customer.Language;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

/** Prints the container stickers of a delivery note (one per container, numbered), also before the containers are packed. */
public final class PrintContainerStickersForm {

	private PrintContainerStickersForm() {
	}

	/**
	 * Prints noOfStickers container stickers of the packing note in the language, with the print
	 * configuration of the dialog; printIfNotConfigured prints on the default printer when the dialog
	 * has no configuration.
	 */
	public static void printContainerStickerInAdvance(DTODialogInfo dialogInfo, boolean printIfNotConfigured, int noOfStickers, long packingNoteId,
			Language language, String dialogName) {
		try {
			ReportEngineNew ren = new ReportEngineNew("ContainerSticker.rpt");
			List<ReportParam> parameters = new ArrayList<>();
			// One parameter per sticker, numbered from 1. E.g. 3 stickers give (id, 1), (id, 2),
			// (id, 3); 0 or fewer gives an empty list.
			for (int sticker = 1; sticker <= noOfStickers; sticker++) {
				parameters.add(new ReportParam(packingNoteId, sticker));
			}
			// The language must not be null; its code selects the report language.
			ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(language.getCode()));
			// The parameters are stored on the server, and the report reads them back through this
			// run ID.
			long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).createReportParams(parameters);
			ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
			PrintingEngineManager.getInstance().doPrintConfigured(ren, null, 0, dialogName, printIfNotConfigured, 0,
					ABSSettings.getWorkstationSettings());
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
