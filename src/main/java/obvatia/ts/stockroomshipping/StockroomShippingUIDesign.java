/*
 * Builds the whole stockroom shipping layout in its constructor and leaves behaviour to a
 * subclass. Components are created first, then placed in three areas. The top holds the work order
 * field, its manual entry button and the type label. The middle holds a label-and-field grid above
 * the work order lines table, and the bottom holds the action buttons. Only then is
 * linkActionsToComponents called, so the subclass finds every protected component assigned. The
 * display fields are disabled and filled by the subclass.
 */
package obvatia.ts.stockroomshipping;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.ts.UI.ButtonTSUI;
import obvatia.ts.UI.JABSRoundTextField;
import obvatia.ts.UI.JIDCodeFieldTS;
import obvatia.ts.UI.JIDCodeFieldUI;
import obvatia.ts.UI.JTablePanelUI;
import obvatia.ts.UI.TSSettingsUI;
import obvatia.ts.newts.JBasePanelNewTS;
import obvatia.ts.newts.TSSettingsNewTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Layout of the stockroom shipping screen: the work order field (scanned or typed) with its type,
 * the work order's customer, wearer, business unit, route, depot and date, the expected and scanned
 * quantities, the bar code and chip code scan fields with the last codes, the scanned product and
 * the work order lines. The subclass links the actions to the components.
 */
public abstract class StockroomShippingUIDesign extends JBasePanelNewTS {

	private static final long serialVersionUID = 1L;
	/**
	 * Size of every read-only display field made by field().
	 */
	private static final Dimension DIM_FIELD = new Dimension(320, 40);

	protected final transient TSAppStockroomShipping parentFrame;

	protected JIDCodeFieldUI woIDCodeField;
	protected JIDCodeFieldTS chipCodeIDCodeField;
	protected JIDCodeFieldUI barCodeIDCodeField;
	protected JLabel lblWorkOrderType;
	protected JLabel lblPreviousBarCode;
	protected JLabel lblPreviousChipCode;
	protected JABSRoundTextField txtCustomer;
	protected JABSRoundTextField txtWearer;
	protected JABSRoundTextField txtBusinessUnit;
	protected JABSRoundTextField txtRoute;
	protected JABSRoundTextField txtDepot;
	protected JABSRoundTextField txtDate;
	protected JABSRoundTextField txtExpected;
	protected JABSRoundTextField txtScanned;
	protected JABSRoundTextField txtProduct;
	protected JABSRoundTextField txtSize;
	protected ButtonTSUI btnManualEnterWO;
	protected ButtonTSUI btnDetails;
	protected ButtonTSUI btnCustomerInfo;
	protected ButtonTSUI btnRejectWO;
	protected ButtonTSUI btnReprintWO;
	protected ButtonTSUI btnQuit;
	protected WorkOrderLinesShippingTable workOrderLinesShippingTable;

	protected StockroomShippingUIDesign(DTODialogInfo dialogInfo, TSAppStockroomShipping parentFrame) {
		super(dialogInfo, parentFrame);
		this.parentFrame = parentFrame;
		res = ABSResourceBundle.getBundle("StockroomShipping_Res");
		// Order matters: the panel builders below add the components created here, and button()
		// and label() read res, which is assigned just above.
		createComponents();
		setAddLineBarToContent(false);
		setNorthToolbar(northPanel());
		setContentNorth(contentPanel());
		setSouthToolbar(southPanel());
		// Runs inside this constructor, before a subclass's own field initializers and constructor
		// body, so anything it uses from the subclass must not depend on them.
		linkActionsToComponents();
	}

	/** Adds the listeners of the buttons and scan fields; called once the components exist. */
	protected abstract void linkActionsToComponents();

	private void createComponents() {
		woIDCodeField = new JIDCodeFieldUI(getDialogInfo(), 20);
		barCodeIDCodeField = new JIDCodeFieldUI(getDialogInfo(), 16);
		chipCodeIDCodeField = new JIDCodeFieldTS(getDialogInfo());
		for (JComponent field : new JComponent[] {woIDCodeField, barCodeIDCodeField, chipCodeIDCodeField}) {
			field.setFont(TSSettingsNewTS.TEXTFIELD_LOGIN);
			field.setPreferredSize(TSSettingsUI.DIM_TXT_LOGIN);
		}
		lblWorkOrderType = new JLabel();
		lblWorkOrderType.setFont(TSSettingsUI.TITLE_FONT);
		lblPreviousBarCode = new JLabel();
		lblPreviousChipCode = new JLabel();
		txtCustomer = field();
		txtWearer = field();
		txtBusinessUnit = field();
		txtRoute = field();
		txtDepot = field();
		txtDate = field();
		txtExpected = field();
		txtScanned = field();
		txtProduct = field();
		txtSize = field();
		btnManualEnterWO = button("btnManualEnterWO");
		btnDetails = button("btnDetails");
		btnCustomerInfo = button("btnCustomerInfo");
		btnRejectWO = button("btnRejectWO");
		btnReprintWO = button("btnReprintWO");
		btnQuit = button("btnQuit");
		workOrderLinesShippingTable = new WorkOrderLinesShippingTable(getDialogInfo());
		workOrderLinesShippingTable.setPreferredSize(new Dimension(900, 220));
	}

	private static JABSRoundTextField field() {
		JABSRoundTextField field = new JABSRoundTextField(0);
		field.setSplitSeparatorWidth(3);
		field.setHorizontalAlignment(SwingConstants.LEFT);
		field.setFont(TSSettingsNewTS.FONT_TEXT);
		field.setPreferredSize(DIM_FIELD);
		// Disabled, so the operator cannot type into it; only code sets its text.
		field.setEnabled(false);
		return field;
	}

	private ButtonTSUI button(String textKey) {
		ButtonTSUI button = new ButtonTSUI(res.getString(textKey), true);
		button.setFont(TSSettingsUI.MENU_FONT);
		button.setPreferredSize(TSSettingsUI.DIM_MENU_BUTTON);
		return button;
	}

	private JLabel label(String key) {
		JLabel label = new JLabel(res.getString(key));
		label.setFont(TSSettingsNewTS.TITLED_BORDER_FONT);
		return label;
	}

	private JPanel northPanel() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
		panel.setOpaque(false);
		panel.add(label("lblWorkOrder"));
		panel.add(woIDCodeField);
		panel.add(btnManualEnterWO);
		panel.add(lblWorkOrderType);
		return panel;
	}

	private JPanel contentPanel() {
		ABSGridBagPanel grid = new ABSGridBagPanel(getDialogInfo());
		// Each entry is one grid row of two label-key and component pairs. A null key places the
		// component without a label, which puts the last scanned bar code and chip code directly
		// under their scan fields.
		Object[][] lines = {{"lblCustomer", txtCustomer, "lblWearer", txtWearer}, {"lblBusinessUnit", txtBusinessUnit, "lblDate", txtDate},
				{"lblRoute", txtRoute, "lblDepot", txtDepot}, {"colQtyExpected", txtExpected, "colQtyScanned", txtScanned},
				{"lblBarCode", barCodeIDCodeField, "lblChipCode", chipCodeIDCodeField}, {null, lblPreviousBarCode, null, lblPreviousChipCode},
				{"lblProduct", txtProduct, "lblSize", txtSize}};
		int row = 1;
		for (Object[] line : lines) {
			// i is 0 then 2, so labels go to columns 1 and 3 and components to columns 2 and 4.
			// For example, the first entry puts the customer label at row 1 column 1, txtCustomer
			// at column 2, the wearer label at column 3 and txtWearer at column 4.
			for (int i = 0; i < 4; i += 2) {
				if (line[i] != null) {
					grid.addAnchoredComponent(label((String) line[i]), row, i + 1, GridBagConstraints.WEST);
				}
				grid.addAnchoredComponent((JComponent) line[i + 1], row, i + 2, GridBagConstraints.WEST);
			}
			row++;
		}
		JPanel panel = new JPanel(new BorderLayout(5, 5));
		panel.setOpaque(false);
		panel.add(grid, BorderLayout.NORTH);
		// In the centre of a BorderLayout the table gets whatever space the grid above does not
		// use.
		panel.add(workOrderLinesShippingTable, BorderLayout.CENTER);
		return panel;
	}

	private JPanel southPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		JPanel left = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// btnQuit sits apart on the right, and btnManualEnterWO lives in the top panel instead.
		for (ButtonTSUI button : new ButtonTSUI[] {btnDetails, btnCustomerInfo, btnRejectWO, btnReprintWO}) {
			left.add(button);
		}
		panel.add(left, BorderLayout.CENTER);
		panel.add(btnQuit, BorderLayout.EAST);
		return panel;
	}

	/** The lines of the work order being shipped with their expected and scanned quantities. */
	protected static class WorkOrderLinesShippingTable extends JTablePanelUI {

		private static final long serialVersionUID = 1L;
		/**
		 * Replaced rather than changed in place by setLines, clearTable and disposeChilds;
		 * setLines stores a copy of the caller's list.
		 */
		private transient List<WorkOrderLine> lines = new ArrayList<>();

		public WorkOrderLinesShippingTable(DTODialogInfo dialogInfo) {
			super(dialogInfo);
		}

		/** The lines shown by the next populate. */
		public void setLines(List<WorkOrderLine> lines) {
			// Only stores the copy, with null becoming an empty list; nothing is shown until
			// populate runs, whereas clearTable empties the model at once.
			this.lines = lines == null ? new ArrayList<>() : new ArrayList<>(lines);
		}

		public void clearTable() {
			lines = new ArrayList<>();
			tableModel.setDataArray(null);
		}

		@Override
		public List<WorkOrderLine> getCollection(SelectionCriteria sc) {
			// Returns the stored list itself, not a copy; the criteria are ignored.
			return lines;
		}

		@Override
		protected IABSTableModel createTableModel() {
			return new WorkOrderLinesShippingTableModel();
		}

		@Override
		protected void setTableModel(IABSTableModel model) {
			// the table shows the model created by createTableModel
		}

		@Override
		protected TableColumnModel createTableColumnModel() {
			TableColumnModel columns = new DefaultTableColumnModel();
			// Widths of model columns 0 to 4 of WorkOrderLinesShippingTableModel.
			int[] widths = {150, 330, 120, 140, 140};
			for (int i = 0; i < widths.length; i++) {
				columns.addColumn(new TableColumn(i, widths[i]));
			}
			return columns;
		}

		@Override
		protected void configureTable() {
			// the default touch-screen renderer fits all columns
		}

		@Override
		protected void disposeChilds() {
			// Drops the stored lines when the panel's children are disposed.
			lines = new ArrayList<>();
		}
	}
}
