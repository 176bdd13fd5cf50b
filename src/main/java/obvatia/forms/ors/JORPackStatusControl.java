/*
 * Looks up OR pack status. jbInit builds a filter panel and three tabs: customers with their order
 * details below, labels, and packs. initDefaults sets today's filters, lays the values saved in
 * the user's config file over them, and loads. actionLoad copies the filters into each grid's
 * setters and calls populate. Selecting a customer row reloads the details grid for that row's
 * packing note. setAccessLevel keeps the filters usable in every mode, and saveSelections writes
 * them back for the next session.
 */
package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.ors.ProductORPack;
import obvatia.bl.plant.BusinessUnit;
import obvatia.dto.ors.DTOORPackStatusControlCustomer;
import obvatia.forms.MainFrame;
import obvatia.forms.plant.BusinessUnitComboBox;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Date;
import java.util.Properties;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

/**
 * OR pack status control: filters (business units, production or delivery dates, a customer
 * selection, sterile or not, which labels, a pack's ID code or product) and the grids they feed:
 * the orders per customer with their details, the labels to print and the packs. F5 (or Load)
 * reads the grids again; the filters are kept for the next session.
 */
public class JORPackStatusControl extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	/**
	 * Appended to the user config folder path with no separator added.
	 */
	private static final String SELECTIONS_FILE = "ORPackStatusControl.properties";
	/** getSterile() for sterile and non-sterile packs together. */
	public static final int STERILE_ALL = -1;

	/** Which date the date range applies to: 0 production date, 1 delivery date. */
	private static class DateTypeModel extends ABSRBBtnGroupModel {
		DateTypeModel(ABSResourceBundle res) {
			configureABSRBBtnGroup(false, res.getString("lblPNProductionDate"), res.getString("lblPNDeliveryDate"));
		}
	}

	/** 0 non-sterile packs, 1 sterile packs, 2 both. */
	private static class SterileModel extends ABSRBBtnGroupModel {
		SterileModel(ABSResourceBundle res) {
			configureABSRBBtnGroup(false, res.getString("optNotSterile"), res.getString("lblSterile"), res.getString("optSterileAll"));
		}
	}

	/** Which labels are shown: 0 not yet ready, 1 to be assembled, 2 to be sterilized. */
	private static class ShowLabelsModel extends ABSRBBtnGroupModel {
		ShowLabelsModel(ABSResourceBundle res) {
			configureABSRBBtnGroup(false, res.getString("optNotYetReady"), res.getString("optToBeAssembled"), res.getString("optToBeSterilized"));
		}
	}

	/** The customer selections of the grids (0 customer, 1 master account, 2 cluster, 3 chain number). */
	private static class SelectionFieldModel extends ABSRBBtnGroupModel {
		SelectionFieldModel(ABSResourceBundle res) {
			configureABSRBBtnGroup(false, res.getString("lblCustomerNumber"), res.getString("lblMaccNumber"), res.getString("lblClusterCode"),
					res.getString("lblChainCode"));
		}
	}

	private transient ABSResourceBundle res;
	private BusinessUnitComboBox cmbProcessingBU;
	private BusinessUnitComboBox cmbInternalBU;
	private ABSRBBtnGroup rbDateType;
	private JABSDateField dfFrom;
	private JABSDateField dfTo;
	private JABSOptionsComboBox cmbSelectionField;
	private JABSStringTextField txtSelectionValue;
	private ABSRBBtnGroup rbSterile;
	private ABSRBBtnGroup rbShowLabels;
	private JABSStringTextField txtIDCode;
	private JABSStringTextField txtProductCode;
	private JABSButton btnLoad;
	/**
	 * Kept so setAccessLevel can enable the filters again; it is null until jbInit has run, hence
	 * the null check there.
	 */
	private JPanel filterPanel;
	private ORPackStatusControlCustomerTable customerTable;
	private ORPackStatusControlCustomerDetailsTable detailsTable;
	private ORPackStatusControlLabelsTable labelsTable;
	private ORPackStatusControlPacksTable packsTable;

	public JORPackStatusControl(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() throws Exception {
		res = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
		cmbProcessingBU = BusinessUnitComboBox.createComboBox(getDialogInfo());
		cmbProcessingBU.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// Each combo is a separate instance filled by its own refresh, so the processing and
		// internal units can differ.
		cmbProcessingBU.refresh();
		cmbInternalBU = BusinessUnitComboBox.createComboBox(getDialogInfo());
		cmbInternalBU.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbInternalBU.refresh();
		rbDateType = new DateTypeModel(res).createABSRBBtnGroup();
		dfFrom = new JABSDateField();
		dfTo = new JABSDateField();
		cmbSelectionField = new SelectionFieldModel(res).createComboBox(getDialogInfo());
		txtSelectionValue = new JABSStringTextField(30);
		txtSelectionValue.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		rbSterile = new SterileModel(res).createABSRBBtnGroup();
		rbShowLabels = new ShowLabelsModel(res).createABSRBBtnGroup();
		txtIDCode = new JABSStringTextField(30);
		txtIDCode.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		txtProductCode = new JABSStringTextField(30);
		txtProductCode.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		btnLoad = new JABSButton(true);
		// The F5 prefix names the key that addKeyListeners binds to the same actionLoad.
		btnLoad.setText("F5 " + ABSResourceBundle.getBundle("Buttons_Res").getString("btnLoad"));
		btnLoad.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/RefreshGrid.gif"));
		btnLoad.addActionListener(e -> actionLoad());

		// Two label/field column pairs: columns 1 and 2 hold the business units, dates and
		// customer selection; columns 3 and 4 hold the sterile and label options, the ID code, and
		// the product code with Load.
		ABSGridBagPanel grid = new ABSGridBagPanel(getDialogInfo());
		addRow(grid, 1, 1, res.getString("lblProcess"), cmbProcessingBU);
		addRow(grid, 2, 1, res.getString("lblBUDescription"), cmbInternalBU);
		grid.addComponent(new JLabel(res.getString("lblProductionDate")), 3, 1);
		// rbDateType decides whether dfFrom and dfTo bound the production or the delivery date;
		// the dates are not among the saved selections, so each session starts at today to
		// tomorrow.
		grid.addComponent(flow(rbDateType.getRBButton(0), rbDateType.getRBButton(1), dfFrom, dfTo), 3, 2);
		addRow(grid, 4, 1, res.getString("lblCustomerNumber"), flow(cmbSelectionField, txtSelectionValue));
		grid.addComponent(new JLabel(res.getString("lblSterile")), 1, 3);
		grid.addComponent(flow(rbSterile.getRBButton(0), rbSterile.getRBButton(1), rbSterile.getRBButton(2)), 1, 4);
		grid.addComponent(new JLabel(res.getString("lblLABELS")), 2, 3);
		grid.addComponent(flow(rbShowLabels.getRBButton(0), rbShowLabels.getRBButton(1), rbShowLabels.getRBButton(2)), 2, 4);
		addRow(grid, 3, 3, res.getString("lblIDCode"), txtIDCode);
		addRow(grid, 4, 3, res.getString("lblProductCode"), flow(txtProductCode, btnLoad));
		filterPanel = grid;

		customerTable = new ORPackStatusControlCustomerTable(this);
		detailsTable = new ORPackStatusControlCustomerDetailsTable(this);
		detailsTable.setCustomersTable(customerTable);
		// Events with getValueIsAdjusting true are skipped, so the details grid is read once per
		// finished selection change rather than for each step of a mouse drag.
		customerTable.getTable().getSelectionModel().addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting()) {
				showCustomerDetails();
			}
		});
		labelsTable = new ORPackStatusControlLabelsTable(this, res.getString("titlePrintLabels"));
		packsTable = new ORPackStatusControlPacksTable(this, res.getString("titlePacks"));

		JSplitPane customers = new JSplitPane(JSplitPane.VERTICAL_SPLIT, customerTable, detailsTable);
		// 0.6 gives the customer grid 60 percent of any extra height and the details grid the
		// rest.
		customers.setResizeWeight(0.6);
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(res.getString("titleCustomersTable"), customers);
		tabs.addTab(res.getString("titlePrintLabels"), labelsTable);
		tabs.addTab(res.getString("titlePacks"), packsTable);
		setLayout(new BorderLayout());
		add(filterPanel, BorderLayout.NORTH);
		add(tabs, BorderLayout.CENTER);
	}

	private static JPanel flow(Component... components) {
		// Left-aligned, with 3 pixels between components and no vertical gap, so a group lines up
		// with its label in the grid row.
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
		for (Component c : components) {
			panel.add(c);
		}
		return panel;
	}

	/**
	 * The label goes in column col and the field in col + 1; setLabelFor ties the label to its
	 * field for accessibility and mnemonics.
	 */
	private static void addRow(ABSGridBagPanel panel, int row, int col, String label, Component field) {
		JLabel lbl = new JLabel(label);
		lbl.setLabelFor(field);
		panel.addComponent(lbl, row, col);
		panel.addComponent(field, row, col + 1);
	}

	/** F5 reads the grids again from anywhere in the form. */
	public void addKeyListeners() {
		// The third argument true makes F5 fire on key release, and WHEN_IN_FOCUSED_WINDOW makes
		// it work whichever component of the window has focus. jbInit does not call this method,
		// so the binding exists only once a caller invokes it.
		getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, true), "load");
		getActionMap().put("load", new AbstractAction("load") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				actionLoad();
			}
		});
	}

	/** The filters of the last session (or today's defaults), then the grids. */
	public void initDefaults() {
		BusinessUnit bu = ABSSettings.getCurrentBusinessUnit();
		if (bu != null) {
			cmbProcessingBU.setSelectedItemByID(bu.getID());
		}
		rbDateType.setSelectedValue(0);
		dfFrom.setDate(ABSDateUtils.getTruncSysdate());
		// dfTo is today plus one day, so with today truncated to midnight the range runs from
		// today to tomorrow.
		dfTo.setDate(ABSDateUtils.getDatePlusDays(ABSDateUtils.getTruncSysdate(), 1));
		rbSterile.setSelectedValue(2);
		rbShowLabels.setSelectedValue(0);
		cmbSelectionField.setSelectedOption(0);
		// loadSelections runs after the defaults, so a missing file leaves them in place;
		// actionLoad runs last, so the grids use the final filters.
		loadSelections();
		actionLoad();
	}

	private static File selectionsFile() {
		return new File(MainFrame.getFolders().getUserConfigFolder() + SELECTIONS_FILE);
	}

	private void loadSelections() {
		// The null check comes first and short-circuits, so selectionsFile, which calls
		// getFolders, is not reached without folders.
		if (MainFrame.getFolders() == null || !selectionsFile().isFile()) {
			return;
		}
		Properties props = new Properties();
		try (InputStream in = new FileInputStream(selectionsFile())) {
			props.load(in);
			// A missing key falls back to the quoted default; for example, no processingBU selects
			// ID 0. Values apply in order, so if one fails to parse (say sterile=x), the earlier
			// keys stay applied, the later ones keep the defaults, and the error is only logged.
			cmbProcessingBU.setSelectedItemByID(Long.parseLong(props.getProperty("processingBU", "0")));
			cmbInternalBU.setSelectedItemByID(Long.parseLong(props.getProperty("internalBU", "0")));
			rbDateType.setSelectedValue(Integer.parseInt(props.getProperty("dateType", "0")));
			rbSterile.setSelectedValue(Integer.parseInt(props.getProperty("sterile", "2")));
			rbShowLabels.setSelectedValue(Integer.parseInt(props.getProperty("showLabels", "0")));
			cmbSelectionField.setSelectedOption(Integer.parseInt(props.getProperty("selectionField", "0")));
			txtSelectionValue.setText(props.getProperty("selectionValue", ""));
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, SELECTIONS_FILE);
		}
	}

	/** Keeps the filters for the next session. */
	public void saveSelections() {
		if (MainFrame.getFolders() == null) {
			return;
		}
		Properties props = new Properties();
		// An empty business unit combo is stored as -1 (see getProcessingBuID) and handed back to
		// setSelectedItemByID on the next load.
		props.setProperty("processingBU", String.valueOf(getProcessingBuID()));
		props.setProperty("internalBU", String.valueOf(getInternalBuID()));
		props.setProperty("dateType", String.valueOf(rbDateType.getSelectedValue()));
		props.setProperty("sterile", String.valueOf(rbSterile.getSelectedValue()));
		props.setProperty("showLabels", String.valueOf(rbShowLabels.getSelectedValue()));
		props.setProperty("selectionField", String.valueOf(cmbSelectionField.getSelectedOption()));
		// A null text is stored as empty because Properties, being a Hashtable, throws on null
		// values.
		props.setProperty("selectionValue", txtSelectionValue.getText() == null ? "" : txtSelectionValue.getText());
		// The file is rewritten as a whole; the ID code, the product code and the dates are not
		// stored.
		try (OutputStream out = new FileOutputStream(selectionsFile())) {
			props.store(out, null);
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, SELECTIONS_FILE);
		}
	}

	/** Hands the filters to the grids and reads them again. */
	public void actionLoad() {
		Date from = dfFrom.getSQLDate();
		Date to = dfTo.getSQLDate();
		int dateType = rbDateType.getSelectedValue();
		String value = txtSelectionValue.getText() == null ? "" : txtSelectionValue.getText().trim();
		// The customer selection only applies when a value is given: a value of three spaces trims
		// to empty and gives -1, whatever field the combo shows.
		int selectionField = value.isEmpty() ? -1 : cmbSelectionField.getSelectedOption();
		// The customer and labels grids get the full filter set with EQUAL as operator; the packs
		// grid gets only the units and dates, and the details grid only the units.
		customerTable.setProcBusinessUnitId(getProcessingBuID());
		customerTable.setIntBusinessUnitId(getInternalBuID());
		customerTable.setDateType(dateType);
		customerTable.setDateFrom(from);
		customerTable.setDateTo(to);
		customerTable.setSelectionField(selectionField);
		customerTable.setOperator(SelectionCriteria.EQUAL);
		customerTable.setValue(value);
		labelsTable.setShowLabels(rbShowLabels.getSelectedValue());
		labelsTable.setProcBusinessUnitId(getProcessingBuID());
		labelsTable.setIntBusinessUnitId(getInternalBuID());
		labelsTable.setDateType(dateType);
		labelsTable.setDateFrom(from);
		labelsTable.setDateTo(to);
		labelsTable.setSelectionField(selectionField);
		labelsTable.setOperator(SelectionCriteria.EQUAL);
		labelsTable.setValue(value);
		packsTable.setProcBusinessUnitID(getProcessingBuID());
		packsTable.setIntBusinessUnitID(getInternalBuID());
		packsTable.setDateType(dateType);
		packsTable.setFromDate(from);
		packsTable.setToDate(to);
		detailsTable.setProcessingBuID(getProcessingBuID());
		detailsTable.setInternalBuID(getInternalBuID());
		// showCustomerDetails runs after the customer grid is refilled, so the details match the
		// new rows even if no selection event fires.
		customerTable.populate();
		labelsTable.populate();
		packsTable.populate();
		showCustomerDetails();
	}

	/** The order lines of the packing note selected in the customer grid. */
	private void showCustomerDetails() {
		// With nothing selected, or a row of another type, the packing note becomes 0 and the
		// details grid is emptied.
		Object selected = customerTable.getSelectedObject();
		if (selected instanceof DTOORPackStatusControlCustomer customer) {
			detailsTable.setPackingNoteID(customer.getPackingNoteID());
			detailsTable.populate();
		} else {
			detailsTable.setPackingNoteID(0);
			detailsTable.clearTable();
		}
	}

	/** Which packs: ProductORPack.NOT_STERILE, IS_STERILE or STERILE_ALL. */
	public int getSterile() {
		// For example, option 2 (both) falls to default and gives STERILE_ALL, which is -1.
		return switch (rbSterile.getSelectedValue()) {
			case 0 -> ProductORPack.NOT_STERILE;
			case 1 -> ProductORPack.IS_STERILE;
			default -> STERILE_ALL;
		};
	}

	/** The pack filters of the packs grid: the pack's ID code and the product code. */
	public SelectionCriteria getConditions() {
		SelectionCriteria sc = new SelectionCriteria();
		// Both fields are trimmed and skipped when blank. The ID code must match exactly, while
		// the product code matches as a prefix, so 'AB' matches 'AB123'. With both blank the
		// criteria are empty.
		String idCode = txtIDCode.getText() == null ? "" : txtIDCode.getText().trim();
		if (!idCode.isEmpty()) {
			sc.addCondition("primaryID", SelectionCriteria.EQUAL, idCode, SelectionCriteria.AND);
		}
		String productCode = txtProductCode.getText() == null ? "" : txtProductCode.getText().trim();
		if (!productCode.isEmpty()) {
			sc.addCondition("productCode", SelectionCriteria.BEGIN_WITH, productCode, SelectionCriteria.AND);
		}
		return sc;
	}

	/** The processing business unit chosen; -1 for all. */
	public long getProcessingBuID() {
		// Also -1 when the combo holds something other than a BusinessUnit.
		return cmbProcessingBU.getObjectSelected() instanceof BusinessUnit bu ? bu.getID() : -1;
	}

	/** The internal business unit chosen; -1 for all. */
	public long getInternalBuID() {
		return cmbInternalBU.getObjectSelected() instanceof BusinessUnit bu ? bu.getID() : -1;
	}

	/** The grids follow the form's access (read-only dialogs give 1). */
	public void setTablesAccessLevel(int accessLevel) {
		// The form's own access level is set separately through setAccessLevel; this only passes
		// the level on to the four grids.
		for (JABSTablePanel table : new JABSTablePanel[] {customerTable, detailsTable, labelsTable, packsTable}) {
			table.setAccessLevel(accessLevel);
		}
	}

	/** The filters are always open: this form only looks things up. */
	@Override
	public void setAccessLevel(int accessLevel) {
		// super runs first; then every component of the filter panel is enabled again, overriding
		// whatever the base class may have disabled.
		super.setAccessLevel(accessLevel);
		if (filterPanel != null) {
			enableFilters(filterPanel);
		}
	}

	/**
	 * Recurses into every nested container, including the flow panels and the inner parts of Swing
	 * components, since each JComponent is a Container.
	 */
	private static void enableFilters(java.awt.Container container) {
		for (Component c : container.getComponents()) {
			c.setEnabled(true);
			if (c instanceof java.awt.Container child) {
				enableFilters(child);
			}
		}
	}

	@Override
	public void actionDestroy() {
		// Each of the four grids is destroyed before the form itself.
		for (JABSTablePanel table : new JABSTablePanel[] {customerTable, detailsTable, labelsTable, packsTable}) {
			table.actionDestroy();
		}
		super.actionDestroy();
	}
}
