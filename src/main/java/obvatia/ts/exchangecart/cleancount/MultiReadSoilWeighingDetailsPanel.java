/*
 * Holds a soil weight field, a register button and a three-column table of the weights already
 * registered for a cart. The register button only sends an event to the listeners; the listener
 * does the registering and then calls showWeights, which clears the weight field and reloads the
 * table from the server. requestWeight asks the weighing scale for a reading, and getSoilWeight
 * first takes over a typed weight, so callers read the weight through it.
 */
package obvatia.ts.exchangecart.cleancount;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.ExchangeCart;
import obvatia.bl.delivery.WeightInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.multiread.view.contentdetailspanels.ContentDetailsPanel;
import obvatia.scan.multiread.view.events.ContentDetailsPanelEvent;
import obvatia.scan.multiread.view.listeners.ContentDetailsPanelListener;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSTable;
import obvatia.ts.EntityFileldTS;
import obvatia.ts.IMainApplicationTS;
import obvatia.ts.IScreenEntityFieldsTS;
import obvatia.ts.UI.ButtonTSUI;
import obvatia.ts.UI.TSSettingsUI;
import obvatia.ts.fields.WeightTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Details of the soil weighing of an exchange cart (multi-read screen 18): the soil weight (scale
 * or typed), the weights already registered for the cart, and the button that registers the weight
 * ("Register Weight" to the listeners).
 */
public class MultiReadSoilWeighingDetailsPanel extends JPanel implements ContentDetailsPanel, IScreenEntityFieldsTS {

	private static final long serialVersionUID = 1L;
	/**
	 * Event code sent when the register button is pressed; listeners compare the event's code with
	 * this constant.
	 */
	public static final String EVENT_REGISTER_WEIGHT = "Register Weight";

	/**
	 * Copy-on-write, so listeners may be added or removed during a notification.
	 */
	private final transient List<ContentDetailsPanelListener> listeners = new CopyOnWriteArrayList<>();
	private final WeightTS soilWeight;
	/**
	 * Kept as a field so showWeights can replace the table's rows.
	 */
	private final WeightsTableModel weightsModel = new WeightsTableModel();
	private final ButtonTSUI btnRegister;

	public MultiReadSoilWeighingDetailsPanel(DTODialogInfo dialogInfo) {
		setOpaque(false);
		ABSResourceBundle res = ABSResourceBundle.getBundle("TSAppExchangeCart_Res");
		soilWeight = new WeightTS(dialogInfo, true);
		soilWeight.setParent(this);
		btnRegister = new ButtonTSUI(res.getString("button.registerWeight"), true);
		btnRegister.setFont(TSSettingsUI.MENU_FONT);
		btnRegister.setPreferredSize(TSSettingsUI.DIM_MENU_BUTTON);
		btnRegister.addActionListener(e -> notifyContentDetailPanelListeners(new ContentDetailsPanelEvent(EVENT_REGISTER_WEIGHT)));
		// Three columns of 200 pixels, bound to model columns 0 to 2 in order; together they fill
		// the 600-pixel width of the scroll pane.
		TableColumnModel columns = new DefaultTableColumnModel();
		for (int i = 0; i < 3; i++) {
			columns.addColumn(new TableColumn(i, 200));
		}
		JScrollPane weights = new JScrollPane(new JABSTable(weightsModel, columns));
		weights.setPreferredSize(new Dimension(600, 150));
		ABSGridBagPanel grid = new ABSGridBagPanel(dialogInfo);
		// The weight field starts at row 1; the button goes in column 2 on the row after the one
		// display returns, and the table takes the next row across three columns.
		int row = soilWeight.display(1, grid, 1) + 1;
		grid.addAnchoredComponent(btnRegister, row++, 2, GridBagConstraints.EAST);
		grid.addComponent(weights, row, 1, 3, 1);
		add(grid);
	}

	/** The soil weight; a typed weight is taken over first. */
	public WeightTS getSoilWeight() {
		// Only with no scale attached and non-blank text is the trimmed text written back; a
		// refused value shows a dialog and the field is returned anyway.
		if (!soilWeight.isWeighingScaleAttached() && !soilWeight.getText().isBlank()) {
			try {
				soilWeight.setText(soilWeight.getText().trim());
			} catch (Exception ex) {
				ExceptionHandler.handleWithDialog(ex, ex.getMessage());
			}
		}
		return soilWeight;
	}

	/** Shows the weights registered for the cart and clears the weight for the next one. */
	public void showWeights(ExchangeCart exchangeCart) {
		// The weight is cleared first, so a registered weight is not offered again for the next
		// registration.
		soilWeight.clearField();
		// A null result or a server failure leaves this list empty, so the table is emptied rather
		// than keeping the rows of an earlier cart.
		List<WeightInfo> weights = new ArrayList<>();
		try {
			List<WeightInfo> found = ProxyAppServer.getInstance().getDeliveryMgr(null).getWeightsForExchangeCart(exchangeCart.getID());
			if (found != null) {
				weights.addAll(found);
			}
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
		weightsModel.setDataArray(weights);
	}

	/** Asks the weighing scale for the weight. */
	public void requestWeight() {
		// Event sending is switched on first, and only then is the scale sent its init string.
		soilWeight.startSendingEvents();
		soilWeight.sendInitStringWScale();
	}

	@Override
	public void addContentDetailPanelListener(ContentDetailsPanelListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeContentDetailPanelListener(ContentDetailsPanelListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void notifyContentDetailPanelListeners(ContentDetailsPanelEvent event) {
		// Each listener is called in registration order on the calling thread.
		listeners.forEach(listener -> listener.contentDetailsPanelEventOccurred(event));
	}

	/** A weight read from the scale is shown by the field itself. */
	@Override
	public void stateChanged(ChangeEvent e) {
		repaint();
	}

	@Override
	public IMainApplicationTS getTSParent() {
		return null;
	}

	@Override
	public void setFocusedField(EntityFileldTS field) {
		field.getTextField().requestFocusInWindow();
	}
}
