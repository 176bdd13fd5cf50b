/*
 * Packs a scanned exchange cart: processScan has the server process the cart for the current
 * business unit's plant, which returns the packing note, then shows the header and the note's
 * lines. actionCount stores the keypad quantity of the selected line as its short picking quantity
 * and updates that row. The substitute and withdraw buttons work only while a note is loaded; they
 * hand the cart, its customer and the note's delivery date to the parent frame and swap in the
 * chosen screen. resetFields brings the screen back to its start state, and stop closes it, logs
 * out and disposes the frame.
 */
package obvatia.ts.exchangecart.packing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNoteLine;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.ts.UI.ButtonTSUI;
import obvatia.ts.UI.JABSOptionPane;
import obvatia.ts.UI.TSSettingsUI;
import obvatia.ts.exchangecart.ContainerScanPanelUI;
import obvatia.ts.exchangecart.TSAppExchangeCart;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Packing of exchange carts (screen 12): a scanned cart gets its packing note, whose lines show
 * what is to be packed; the packed quantity of the selected line is entered on the keypad. The
 * cart can be replaced by a substitute container (screen 13) or withdrawn (screen 14).
 */
public class ScreenExchangeCartPacking extends ContainerScanPanelUI {

	private static final long serialVersionUID = 1L;
	/**
	 * Passed to the base class as the dialog type.
	 */
	private static final int DIALOG_TYPE_PACKING = 12;
	/**
	 * Screen ids used both to register and show the screen and, in replaceCart, to choose which
	 * screen is built.
	 */
	private static final int SCREEN_SUBSTITUTE = 13;
	private static final int SCREEN_WITHDRAW = 14;

	private final ExchangeCartPackingNoteLinesTable linesTable;
	private final ButtonTSUI btnSubstitute;
	private final ButtonTSUI btnWithdraw;
	/**
	 * Set by processScan and cleared by resetFields; actionCount and replaceCart do nothing while
	 * it is null.
	 */
	private transient PackingNote packingNote;

	public ScreenExchangeCartPacking(DTODialogInfo dialogInfo, TSAppExchangeCart application) throws Exception {
		super(dialogInfo, application, DIALOG_TYPE_PACKING);
		this.parentFrame = application;
		setAddLineBarToContent(false);
		initializeCustomerFields();
		initializeProductSizeFm();
		initializeCountTool();
		linesTable = new ExchangeCartPackingNoteLinesTable(dialogInfo, this);
		linesTable.setPreferredSize(new Dimension(950, 260));
		btnSubstitute = button("btnSubstitute", () -> replaceCart(SCREEN_SUBSTITUTE));
		btnWithdraw = button("btnWithdraw", () -> replaceCart(SCREEN_WITHDRAW));
		setNorthToolbar(northPanel(res1.getString("titlePacking")));
		setContentNorth(contentPanel());
		setSouthToolbar(toolbarPanel());
	}

	/**
	 * Every button made here starts disabled; callers enable the ones that may be used at once.
	 */
	private ButtonTSUI button(String textKey, Runnable action) {
		ButtonTSUI button = new ButtonTSUI(res1.getString(textKey), true);
		button.setFont(TSSettingsUI.MENU_FONT);
		button.setPreferredSize(TSSettingsUI.DIM_MENU_BUTTON);
		button.addActionListener(e -> action.run());
		button.setEnabled(false);
		return button;
	}

	private JPanel contentPanel() {
		ABSGridBagPanel grid = new ABSGridBagPanel(getDialogInfo());
		int row = 1;
		grid.addAnchoredComponent(lblCustomer, row, 1, GridBagConstraints.WEST);
		grid.addComponent(txtCustomer, row++, 2);
		grid.addAnchoredComponent(lblDepartment, row, 1, GridBagConstraints.WEST);
		grid.addComponent(txtDepartment, row++, 2);
		grid.addAnchoredComponent(lblDistributionPoint, row, 1, GridBagConstraints.WEST);
		grid.addComponent(txtDistributionPoint, row++, 2);
		grid.addAnchoredComponent(lblProduct, row, 1, GridBagConstraints.WEST);
		grid.addComponent(txtProduct, row++, 2);
		grid.addAnchoredComponent(lblSize, row, 1, GridBagConstraints.WEST);
		grid.addComponent(txtSize, row++, 2);
		grid.addComponent(txtCount, row, 2);
		// The keypad sits in column 3 from row 1 and spans row rows: after five labelled lines row
		// is 6, so it runs alongside rows 1 to 6.
		grid.addComponent(kp, 1, 3, 1, row);
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(grid, BorderLayout.NORTH);
		panel.add(linesTable, BorderLayout.CENTER);
		return panel;
	}

	private JPanel toolbarPanel() {
		ButtonTSUI btnStop = button("button.stop", this::actionStop);
		// Stop is the only button enabled from the start.
		btnStop.setEnabled(true);
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		panel.add(btnSubstitute);
		panel.add(btnWithdraw);
		panel.add(btnStop);
		return panel;
	}

	/** The scanned cart is packed: its packing note and lines are shown. */
	@Override
	protected void processScan() throws Exception {
		// Without a scanned cart nothing is processed and the screen keeps its state.
		if (exchangeCart == null) {
			return;
		}
		packingNote = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).processExchangeCartForPacking(
				ABSSettings.getCurrentBusinessUnit().getPlant().getID(), exchangeCart);
		populateHeaderInfo();
		SelectionCriteria sc = new SelectionCriteria();
		// Only the lines of the returned packing note are loaded.
		sc.addCondition("PACKINGNOTE_ID", SelectionCriteria.EQUAL, Long.valueOf(packingNote.getID()), SelectionCriteria.AND);
		linesTable.populate(sc);
		// Substitute and withdraw become usable only once a note is loaded.
		btnSubstitute.setEnabled(true);
		btnWithdraw.setEnabled(true);
	}

	@Override
	protected void resetFields() {
		super.resetFields();
		packingNote = null;
		// Clears the lines table; the product fields and the count field are cleared right after
		// it.
		linesTable.getTableModel().setDataArray(null);
		clearProductInfo();
		txtCount.clearField();
		btnSubstitute.setEnabled(false);
		btnWithdraw.setEnabled(false);
	}

	/** The quantity proposed for the selected line (what is still short). */
	public void setDefaultCount(int count) {
		txtCount.setText(String.valueOf(count));
	}

	/** The keypad quantity (e.g. 2 or 1+1) is what of the selected line could not be packed (its short quantity). */
	@Override
	protected void actionCount() throws ServerArchipelException {
		int row = linesTable.getTable().getSelectedRow();
		// Without a selected row or a packing note the keypad entry is ignored.
		if (row < 0 || packingNote == null) {
			return;
		}
		// The view row is converted to the model row so a sorted table still picks the line that
		// is shown.
		int modelRow = linesTable.getTable().convertViewRowToModelRow(row);
		PackingNoteLine line = (PackingNoteLine) linesTable.getTableModel().getObjectAt(modelRow);
		int count;
		try {
			count = evaluateExpr(txtCount.getText().trim());
		} catch (NumberFormatException ex) {
			JABSOptionPane.showConfirmDialog(getDialogInfo(), this, res1.getString("msgInvalidQuantity"), res.getString("msgError"),
					JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
			return;
		}
		line.setShortPickingQty(count);
		// Flag 'U' marks the line to be updated by storeAllPackingNoteLines.
		line.setDbFlag('U');
		ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).storeAllPackingNoteLines(new ArrayList<>(List.of(line)));
		// The stored line replaces its row in the model, and the count field is cleared for the
		// next entry.
		linesTable.getTableModel().updateObject(modelRow, line);
		txtCount.clearField();
	}

	/** Hands the cart, its customer and delivery date to the substitute or withdraw screen. */
	private void replaceCart(int screen) {
		if (exchangeCart == null || packingNote == null) {
			return;
		}
		// The parent frame carries the cart, its customer and the delivery date to the next
		// screen, so they are set before that screen is built.
		parentFrame.setExchangeCartToReplace(exchangeCart);
		parentFrame.setCustomer(exchangeCart.getDistributionPoint().getDepartment().getCustomer());
		parentFrame.setDeliveryDate(packingNote.getDeliveryDate());
		try {
			closeCurrentScreen();
			// A new substitute or withdraw screen is built on each call, after this screen is
			// closed.
			addScreen(screen == SCREEN_SUBSTITUTE ? new ScreenSubstituteContainerPacking(getDialogInfo(), parentFrame)
					: new ScreenWithdrawContainerPacking(getDialogInfo(), parentFrame), screen);
			showScreen(screen);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	private void actionStop() {
		// The screen is closed first; a failed logout is only logged, and the frame is disposed in
		// every case.
		close();
		try {
			ProxyAppServer.getInstance().logoutAndUpdateUserTimestamp();
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, "");
		} finally {
			parentFrame.dispose();
		}
	}
}
