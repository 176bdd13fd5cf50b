package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.forms.ABSSelectionDialog;
import obvatia.models.garment.WorkOrderProcessingStockRoomTableModel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTable;
import obvatia.util.ABSResourceBundle;

import java.awt.GridBagConstraints;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;

/**
 * The processing stock rooms of new work orders, one wearer inventory (with its work order) per
 * row: the user chooses the stock room of each order and the requested date, which follows the
 * latest expected delivery date of the lines until the user types one.
 */
public class WorkOrderProcessingStockRoomForm extends ABSSelectionDialog {

	private static final long serialVersionUID = 1L;

	private transient ABSResourceBundle res;
	private WorkOrderProcessingStockRoomTableModel model;
	private JABSTable table;
	private JABSRedisplayField txtCustomer;
	private JABSRedisplayField txtWearer;
	private JABSDateField dfRequestedDate;
	/** The requested date was typed by the user (and not filled in from the expected dates). */
	private boolean requestedDateChangedByUser;
	/** Set while the form itself fills in the requested date. */
	private boolean fillingRequestedDate;

	/** The work orders of these wearer inventories get the stock rooms chosen (each inventory holds its work order). */
	public WorkOrderProcessingStockRoomForm(DTODialogInfo dialogInfo, JFrame parentFrame, List<WearerInventory> wearerInventories) {
		// model is only created in initializeMainPanel, so that method must have run during the
		// super call before the next line uses it.
		super(dialogInfo, parentFrame, false, true, ABSResourceBundle.getBundle("WorkOrder_Res").getString("Stockrooms"));
		// A null list gives an empty grid.
		model.populate(wearerInventories == null ? new ArrayList<>() : wearerInventories);
		// Customer and wearer are taken from the first row only. The date is always filled in here
		// because nothing was typed yet.
		if (model.getRowCount() > 0) {
			Wearer wearer = ((WearerInventory) model.getObjectAt(0)).getWearerEmployment().getWearer();
			displayExpectedDeliveryDate(wearer.getCustomer(), wearer, true);
		}
		pack();
		setLocationRelativeTo(parentFrame);
		setVisible(true);
	}

	@Override
	public void initializeMainPanel() throws Exception {
		super.initializeMainPanel();
		res = ABSResourceBundle.getBundle("WorkOrder_Res");
		txtCustomer = new JABSRedisplayField();
		txtWearer = new JABSRedisplayField();
		dfRequestedDate = new JABSDateField();
		// Only changes the form did not make itself count as typed by the user.
		dfRequestedDate.addDateChangeListener(e -> {
			if (!fillingRequestedDate) {
				requestedDateChangedByUser = true;
			}
		});
		model = new WorkOrderProcessingStockRoomTableModel(getDialogInfo());
		model.setParentDialog(this);
		table = new JABSTable(model);
		// Model column 5 holds the stock room of the row.
		TableColumn stockroomColumn = table.getDataModelColumn(5);
		stockroomColumn.setCellEditor(new DefaultCellEditor(WorkOrderProcessingStockRoomTableModel.createStockroomComboBox(getDialogInfo())));
		stockroomColumn.setCellRenderer(WorkOrderProcessingStockRoomTableModel.createStockroomRenderer(getDialogInfo(), model));

		mainPanel.addComponent(new JLabel(res.getString("lblCustomer_Text")), 1, 1);
		mainPanel.addComponent(txtCustomer, 1, 2);
		mainPanel.addComponent(new JLabel(res.getString("lblWearer_Text")), 2, 1);
		mainPanel.addComponent(txtWearer, 2, 2);
		mainPanel.addComponent(new JLabel(res.getString("lblRequested")), 3, 1);
		mainPanel.addComponent(dfRequestedDate, 3, 2);
		mainPanel.addFilledComponent(new JScrollPane(table), 4, 1, 3, 1, GridBagConstraints.BOTH);
	}

	/**
	 * Shows the customer and wearer of the work orders and, as requested date, the latest expected
	 * delivery date of their lines; a date typed by the user stays unless the expected dates were
	 * recalculated.
	 */
	public void displayExpectedDeliveryDate(Customer customer, Wearer wearer, boolean recalculated) {
		txtCustomer.setText(customer == null ? "" : customer.getNumber() + " | " + customer.getName());
		txtWearer.setText(wearer == null ? "" : wearer.getWearerNumber() + " | " + wearer.getFullName());
		// A typed date survives a redisplay, but a recalculation of the expected dates overwrites
		// it.
		if (requestedDateChangedByUser && !recalculated) {
			return;
		}
		// This is the latest expected date over every line of every row. Lines without a date are
		// skipped. If no line has a date, the field keeps its value.
		Date latest = null;
		for (int row = 0; row < model.getRowCount(); row++) {
			WearerInventory wi = (WearerInventory) model.getObjectAt(row);
			for (Object line : wi.getWorkOrder().getAllWorkOrderLines()) {
				Date expected = ((WorkOrderLine) line).getExpectedDate();
				if (expected != null && (latest == null || expected.after(latest))) {
					latest = expected;
				}
			}
		}
		if (latest != null) {
			// The flag stops the listener from taking this fill-in for a user edit.
			fillingRequestedDate = true;
			dfRequestedDate.setDate(latest);
			fillingRequestedDate = false;
		}
	}

	public void setRequestedDateChangedByUser(boolean requestedDateChangedByUser) {
		this.requestedDateChangedByUser = requestedDateChangedByUser;
	}

	/** The work orders take the requested date; their stock rooms were set in the grid. */
	@Override
	public boolean actionOk() {
		// Commits a stock room still being edited in the grid, so it reaches the model before OK
		// finishes.
		if (table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
		// Every work order gets the same requested date.
		for (int row = 0; row < model.getRowCount(); row++) {
			((WearerInventory) model.getObjectAt(row)).getWorkOrder().setRequestDate(dfRequestedDate.getSQLDate());
		}
		return true;
	}
}
