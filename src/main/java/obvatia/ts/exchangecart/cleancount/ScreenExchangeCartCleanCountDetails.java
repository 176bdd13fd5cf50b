/*
 * Lists the exchange carts of the application's customer in a six-column table, limited to the
 * application's pick-up date when one is set. The rows are loaded from the delivery manager in
 * setInitialMode, while the title with the customer's number and name is built once in the
 * constructor. The customer id and pick-up date come from the shared application object. The back
 * button is handled by actionPerformed, which replaces this screen with a new clean return screen
 * and repopulates it.
 */
package obvatia.ts.exchangecart.cleancount;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.ExchangeCart;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTable;
import obvatia.ts.UI.ButtonTSUI;
import obvatia.ts.UI.TSSettingsUI;
import obvatia.ts.exchangecart.TSAppExchangeCart;
import obvatia.ts.newts.JBasePanelNewTS;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Details of the clean return (screen 17): the exchange carts of the scanned cart's customer for
 * its pick-up day, and whether each was expected and is scanned in. Back returns to the clean
 * return of the same cart.
 */
public class ScreenExchangeCartCleanCountDetails extends JBasePanelNewTS {

	private static final long serialVersionUID = 1L;

	private final transient ABSResourceBundle resCart = ABSResourceBundle.getBundle("TSAppExchangeCart_Res");
	private final transient TSAppExchangeCart application;
	/**
	 * Kept as a field so setInitialMode can replace the rows each time the screen is entered.
	 */
	private final DetailsExchangeCartsCleanCountPerCustomerTableModel cartsModel = new DetailsExchangeCartsCleanCountPerCustomerTableModel();

	public ScreenExchangeCartCleanCountDetails(DTODialogInfo dialogInfo, TSAppExchangeCart application) {
		super(dialogInfo, application);
		this.application = application;
		// With no customer the title is only the details text followed by " - ".
		JLabel title = new JLabel(resCart.getString("button.details") + " - "
				+ (application.getCustomer() == null ? "" : application.getCustomer().getNumber() + " | " + application.getCustomer().getName()));
		title.setFont(TSSettingsUI.TITLE_FONT);
		JPanel north = new JPanel(new FlowLayout(FlowLayout.LEFT));
		north.setOpaque(false);
		north.add(title);
		setNorthToolbar(north);
		TableColumnModel columns = new DefaultTableColumnModel();
		// Six widths for model columns 0 to 5; they add up to 950 pixels, the width of the scroll
		// pane below.
		int[] widths = {180, 200, 200, 150, 110, 110};
		for (int i = 0; i < widths.length; i++) {
			columns.addColumn(new TableColumn(i, widths[i]));
		}
		JABSTable table = new JABSTable(cartsModel, columns);
		table.setRowHeight(36);
		JScrollPane scroll = new JScrollPane(table);
		scroll.setPreferredSize(new Dimension(950, 450));
		JPanel content = new JPanel(new BorderLayout());
		content.add(scroll, BorderLayout.CENTER);
		setContentNorth(content);
		ButtonTSUI btnBack = new ButtonTSUI(resCart.getString("button.back"), true);
		btnBack.setFont(TSSettingsUI.MENU_FONT);
		btnBack.setPreferredSize(TSSettingsUI.DIM_MENU_BUTTON);
		// The screen itself listens; back is its only button, so actionPerformed does not check
		// the source.
		btnBack.addActionListener(this);
		JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		south.add(btnBack);
		setSouthToolbar(south);
	}

	/** The carts of the customer for the pick-up date of the scanned cart. */
	@Override
	public void setInitialMode() {
		List<ExchangeCart> carts = new ArrayList<>();
		SelectionCriteria sc = new SelectionCriteria();
		// The customer condition is always set.
		sc.addCondition("customer", SelectionCriteria.EQUAL, Long.valueOf(application.getCustomerId()), SelectionCriteria.AND);
		// The date condition is added only when a pick-up date is set; without one the carts of
		// every day of the customer are selected.
		if (application.getPickUpDate() != null) {
			sc.addCondition("pickUpDate", SelectionCriteria.EQUAL, Long.valueOf(ABSDateUtils.fromDateToLong(application.getPickUpDate())),
					SelectionCriteria.AND);
		}
		try {
			// A null result or a failure leaves the list empty, so the table shows no rows instead
			// of stale ones.
			List<ExchangeCart> found = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getExchangeCartsForCustomerAndDayCleanReturn(sc);
			if (found != null) {
				carts.addAll(found);
			}
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
		cartsModel.setDataArray(carts);
	}

	/** Back to the clean return of the same cart. */
	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			// Order matters: this screen is closed, a new clean return screen is added and shown,
			// and only then are its fields and tables filled.
			closeCurrentScreen();
			ScreenExchangeCartCleanReturn cleanReturn = new ScreenExchangeCartCleanReturn(getDialogInfo(), application);
			addScreen(cleanReturn, TSAppExchangeCart.SCREEN_CLEAN_RETURN);
			showScreen(TSAppExchangeCart.SCREEN_CLEAN_RETURN);
			cleanReturn.repopulateFieldsAndTables();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
