/*
 * Shows the items scanned on this workstation for the work order the application currently holds.
 * Each time the screen enters its initial mode, the title is rebuilt and the table is refilled
 * from the garment manager. That query is scoped by work order, workstation and current language.
 * The Back button switches to the shipping screen.
 */
package obvatia.ts.stockroomshipping;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.WorkOrder;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSTable;
import obvatia.ts.UI.ButtonTSUI;
import obvatia.ts.UI.TSSettingsUI;
import obvatia.ts.newts.JBasePanelNewTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Details of the work order being shipped (screen 7): the items scanned for it on this workstation,
 * with product, size, bar code and chip code. Back returns to the shipping screen, which shows the
 * same work order again.
 */
public class ScreenStockroomShippingDetails extends JBasePanelNewTS {

	private static final long serialVersionUID = 1L;

	private final transient TSAppStockroomShipping application;
	/**
	 * One model for the screen's whole life, emptied and refilled on each setInitialMode.
	 */
	private final StockroomShippingDetailsTableModel detailsModel = new StockroomShippingDetailsTableModel();
	private final JLabel lblTitle = new JLabel();

	public ScreenStockroomShippingDetails(DTODialogInfo dialogInfo, TSAppStockroomShipping application) {
		super(dialogInfo, application);
		this.application = application;
		// Must be set before the Back button below reads its label from it, and before
		// setInitialMode builds the title.
		res = ABSResourceBundle.getBundle("StockroomShipping_Res");
		lblTitle.setFont(TSSettingsUI.TITLE_FONT);
		JPanel north = new JPanel(new FlowLayout(FlowLayout.LEFT));
		north.setOpaque(false);
		north.add(lblTitle);
		setNorthToolbar(north);
		TableColumnModel columns = new DefaultTableColumnModel();
		// Widths of model columns 0 to 4, in that order.
		int[] widths = {150, 330, 120, 180, 180};
		for (int i = 0; i < widths.length; i++) {
			columns.addColumn(new TableColumn(i, widths[i]));
		}
		JABSTable table = new JABSTable(detailsModel, columns);
		table.setRowHeight(36);
		JScrollPane scroll = new JScrollPane(table);
		scroll.setPreferredSize(new Dimension(950, 450));
		JPanel content = new JPanel(new BorderLayout());
		content.add(scroll, BorderLayout.CENTER);
		setContentNorth(content);
		ButtonTSUI btnBack = new ButtonTSUI(res.getString("btnBack"), true);
		btnBack.setFont(TSSettingsUI.MENU_FONT);
		btnBack.setPreferredSize(TSSettingsUI.DIM_MENU_BUTTON);
		btnBack.addActionListener(this);
		JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		south.add(btnBack);
		setSouthToolbar(south);
	}

	/** The items scanned for the selected work order on this workstation. */
	@Override
	public void setInitialMode() {
		super.setInitialMode();
		WorkOrder workOrder = application.getSelectedWorkOrder();
		// With no work order the title ends with an empty number instead of failing.
		lblTitle.setText(res.getString("btnDetails") + " - " + res.getString("lblWorkOrder") + " " + (workOrder == null ? "" : String.valueOf(workOrder.getWorkOrderNumber())));
		// Cleared first so a previous work order's items never stay visible when there is no work
		// order or the load fails.
		detailsModel.setDataArray(null);
		if (workOrder == null) {
			return;
		}
		try {
			detailsModel.setDataArray(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getAllShippingDetails(workOrder.getID(),
					ABSSettings.getWorkstationSettings().getID(), ABSSettings.getCurrentLanguage().getID()));
		} catch (Exception ex) {
			// On a server error the table stays empty after the cleared state above.
			ExceptionHandler.handle(ex);
		}
	}

	/** Back to the shipping screen. */
	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			// The application still holds the selected work order, so the shipping screen can show
			// it again.
			showScreen(TSAppStockroomShipping.SCREEN_SHIPPING);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
