/*
 * Shows a modal grid of the BM6 delivery-day rows stored for one plant, product group and product,
 * and saves the rows the user edits. The constructor loads the rows through the BillingMethod6
 * manager, registers the dialog as a listener on the grid's model and shows itself. Any change in
 * the model enables Save; actionSave writes the new and changed rows and disables Save again.
 * Cancel unregisters the listener and disposes the dialog.
 */
package obvatia.forms.billing.bm6;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.bm6.BasicPersistentObjectBM6DelDays;
import obvatia.bl.plant.Plant;
import obvatia.bl.product.PlantProductSettings;
import obvatia.bl.product.ProductGroup;
import obvatia.models.billing.bm6.SpecificBM6DelDaysTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTable;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

/**
 * The BM6 delivery day values of a product in a plant: per number of deliveries a week the product
 * group's default load percentage and inventory multiplier, and the plant's own values, which are
 * entered here and saved.
 */
public class PlantSpecificProductBM6Dialog extends JDialog implements IBM6DataChangeListener {

	private static final long serialVersionUID = 1L;
	private final transient DTODialogInfo dialogInfo;
	private final SpecificBM6DelDaysTableModel<BasicPersistentObjectBM6DelDays> model = new SpecificBM6DelDaysTableModel<>();
	private final JABSSaveButton btnSave = new JABSSaveButton(false);

	public PlantSpecificProductBM6Dialog(DTODialogInfo dialogInfo, PlantProductSettings settings, Plant plant, ProductGroup productGroup) throws Exception {
		super((java.awt.Frame) null, ABSResourceBundle.getBundle("BM6WeeklyUsageManagement_Res").getString("titlePlantSpecificProductBM6"), true);
		this.dialogInfo = dialogInfo;
		SelectionCriteria sc = new SelectionCriteria();
		// All three conditions are joined with AND, so only rows of this exact plant, product
		// group and product are loaded.
		sc.addCondition("plant", SelectionCriteria.EQUAL, Long.valueOf(plant.getID()), SelectionCriteria.AND);
		sc.addCondition("productGroup", SelectionCriteria.EQUAL, Long.valueOf(productGroup.getID()), SelectionCriteria.AND);
		sc.addCondition("product", SelectionCriteria.EQUAL, Long.valueOf(settings.getProduct().getID()), SelectionCriteria.AND);
		model.setDataArray(ProxyAppServer.getInstance().getBillingMethod6Mgr(dialogInfo).genericGetAll(sc, BasicPersistentObjectBM6DelDays.class));
		model.addDataChangeListener(this);
		JABSTable table = new JABSTable(model);
		// A null dialog info counts as writable; only a read-only one blocks editing.
		table.setEditingAllowed(dialogInfo == null || !dialogInfo.isReadOnly());
		btnSave.setEnabled(false);
		btnSave.addActionListener(e -> actionSave());
		JABSCancelButton btnCancel = new JABSCancelButton();
		btnCancel.addActionListener(e -> actionDestroy());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnSave);
		buttons.add(btnCancel);
		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setSize(700, 300);
		setLocationRelativeTo(null);
		// The dialog is modal, so in Swing this call blocks and the constructor returns only once
		// the dialog is closed.
		setVisible(true);
	}

	@Override
	public void contentBM6DataChangeEventOccurred(ChangeInfoEvent event) {
		// Any change the model reports enables Save; the event's content is not examined.
		btnSave.setEnabled(true);
	}

	/** Saves the values entered (the new and the changed rows). */
	private void actionSave() {
		try {
			List<BasicPersistentObjectBM6DelDays> rows = model.getDataArray();
			for (BasicPersistentObjectBM6DelDays row : rows) {
				// Rows with any other flag are skipped, so unchanged rows are not sent again.
				if (row.getDbFlag() == 'I' || row.getDbFlag() == 'U') {
					ProxyAppServer.getInstance().getBillingMethod6Mgr(dialogInfo).genericCreateOrUpdate(row);
				}
			}
			// Reached only when every write succeeded. If one fails, the earlier rows are already
			// saved and Save stays enabled for another try.
			btnSave.setEnabled(false);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** Stops listening to the grid and closes. */
	public void actionDestroy() {
		model.removeDataChangeListener(this);
		dispose();
	}
}
