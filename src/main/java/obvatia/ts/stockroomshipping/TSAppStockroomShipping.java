package obvatia.ts.stockroomshipping;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.WorkOrder;
import obvatia.ts.ABSTSApplication;
import obvatia.ts.UI.TSSettingsUI;
import obvatia.ts.newts.JBasePanelNewTS;
import obvatia.ts.newts.MainApplicationNewTS;
import obvatia.util.ExceptionHandler;

import javax.swing.JFrame;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Stockroom shipping application: work orders are scanned, their garments scanned by bar code and
 * chip code, and the complete work order is put on the rail of its depot and shipped (screen 1);
 * the items scanned for the work order are listed on its details (screen 7). The work order chosen is
 * kept for the screens.
 */
public class TSAppStockroomShipping extends MainApplicationNewTS {

	private static final long serialVersionUID = 1L;
	private static final Logger logger = LogManager.getLogger();
	/**
	 * Screen numbers as used by addScreen and showScreen.
	 */
	static final int SCREEN_SHIPPING = 1;
	private static final int SCREEN_DETAILS = 7;

	/**
	 * Null until a work order is chosen.
	 */
	private transient WorkOrder selectedWorkOrder;

	public TSAppStockroomShipping(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	public static void main(String[] args) {
		try {
			initialize(args);
			JBasePanelNewTS.setDefaultShowLogoForCurrentApplication(true);
			// Built with null dialog info; the screens then get the application's own through
			// getDialogInfo.
			TSAppStockroomShipping application = new TSAppStockroomShipping(null);
			application.setUndecorated(true);
			application.complete();
			// The screens are added after complete and before the first showScreen.
			application.addScreen(new ScreenStockroomShipping(application.getDialogInfo(), application), SCREEN_SHIPPING);
			application.addScreen(new ScreenStockroomShippingDetails(application.getDialogInfo(), application), SCREEN_DETAILS);
			application.showScreen(SCREEN_SHIPPING);
			application.setVersion(ABSTSApplication.getVersionTs());
			application.checkWindowState();
			application.setMinimumSize(TSSettingsUI.DIM_MINIMUM_WINDOW);
			// Maximised only after the minimum size is in place.
			application.setExtendedState(JFrame.MAXIMIZED_BOTH);
		} catch (Exception ex) {
			logger.error("", ex);
			ExceptionHandler.handleWithDialog(ex, "Application cannot be started! Please check log file for details!");
			// A failed start ends the process with exit code 1.
			System.exit(1);
		}
	}

	/** The work order shown, e.g. when coming back from its details. */
	public WorkOrder getSelectedWorkOrder() {
		return selectedWorkOrder;
	}

	public void setSelectedWorkOrder(WorkOrder selectedWorkOrder) {
		this.selectedWorkOrder = selectedWorkOrder;
	}
}
