package obvatia.forms.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.scan.UniqueBundle;
import obvatia.bl.scan.UniqueBundleItemLink;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.models.scan.ScannedUniqueItemsTableModel;
import obvatia.models.scan.UniqueBundleContentTableModel;
import obvatia.models.scan.UniqueBundlesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.singleread.view.JIDCodeFieldAsynchronousProcessing;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRadioButton;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JABSTextArea;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ListSelectionEvent;

/**
 * Unique bundle screen. The first tab builds a bundle of scanned unique items (counted against the
 * required quantity) and closes it under a scanned bundle ID or one taken from the ID pool; the second
 * tab makes a bundle of a quantity of non-unique items; the third tab shows the bundles and their
 * contents. The ID fields' scanner connections are opened and closed by {@link UniqueBundleForm}.
 */
public class JUniqueBundle extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private transient ABSResourceBundle res;
	/**
	 * This is fixed in jbInit and is true only when the module is present and this workstation has
	 * a multi-read scanner. It picks the kind of primary ID field.
	 */
	private boolean isMultiScan;

	JTabbedPane tabPane;
	// unique items tab
	JPanel panelIDCode;
	JIDCodeFieldNew txtPrimaryID;
	JLabel titlePreviousScannedIDCode;
	JABSTextArea txtMessageArea;
	JABSCustomerSearchField srfCustomer;
	JABSSpinField sfRequired;
	JABSRedisplayField txtMaxQuantity;
	JABSRedisplayField txtQuantityScanned;
	JABSRadioButton rbFromPool;
	JABSRadioButton rbScanBundle;
	JPanel panelBundleID;
	JIDCodeFieldNew txtBundleID;
	JLabel titlePreviousBundleID;
	JABSButton btnCreateBundle;
	JABSButton btnClear;
	JABSButton btnErrorSticker;
	ScannedUniqueItemsTable scannedUITable;
	/** Items accepted in the bundle being built. */
	int qtyScanned;
	// non-unique items tab
	JABSSpinField sfQuantity;
	JABSRadioButton rbFromPool2;
	JABSRadioButton rbScanBundle2;
	JPanel panelBundleID2;
	JIDCodeFieldNew txtBundleID2;
	JLabel titlePreviousBundleID2;
	JABSTextArea txtMessageArea2;
	JABSButton btnCreateBundle2;
	// show tab
	JABSRadioButton rbShow;
	JABSRadioButton rbShowOnly;
	private BundlesTable bundlesTable;
	private BundleContentsTable bundleContentsTable;

	public JUniqueBundle(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() {
		// This must be loaded first, since each create...Tab reads its labels from res.
		res = ABSResourceBundle.getBundle("UniqueBundle_Res");
		isMultiScan = ProxyAppServer.getInstance().hasModule(ABSModules.UNIQUEBUNDLESMULTIREAD)
				&& ABSSettings.getWorkstationSettings().isMultiReadScannerAttached();
		tabPane = new JTabbedPane();
		tabPane.addTab(res.getString("Unique"), createUniqueTab());
		tabPane.addTab(res.getString("Non_Unique"), createNonUniqueTab());
		tabPane.addTab(res.getString("tabShowBundles"), createShowTab());
		setLayout(new BorderLayout());
		add(tabPane, BorderLayout.CENTER);
	}

	private JPanel createUniqueTab() {
		txtPrimaryID = isMultiScan ? new JIDCodeFieldAsynchronousProcessing(getDialogInfo()) : new JIDCodeFieldNew(getDialogInfo(), false);
		// the devices panel that the form shows in its title; reading starts when the form opens its ports
		txtPrimaryID.initialize();
		titlePreviousScannedIDCode = new JLabel(res.getString(".titlePreviousScannedIDCode_Text"));
		panelIDCode = new JPanel(new BorderLayout());
		panelIDCode.add(titlePreviousScannedIDCode, BorderLayout.NORTH);
		panelIDCode.add(txtPrimaryID, BorderLayout.CENTER);
		txtMessageArea = new JABSTextArea(2, 40);
		txtMessageArea.setEditable(false);
		txtMessageArea.setLineWrap(true);
		panelIDCode.add(txtMessageArea, BorderLayout.SOUTH);

		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		sfRequired = new JABSSpinField();
		// 0 means no required quantity, and validateUniqueItem then refuses every item.
		sfRequired.setMinMaxValues(0, 9999);
		sfRequired.addChangeListener(e -> requiredQuantityChanged());
		txtMaxQuantity = new JABSRedisplayField();
		txtQuantityScanned = new JABSRedisplayField();

		rbFromPool = new JABSRadioButton(res.getString("rbFromPool"));
		rbScanBundle = new JABSRadioButton(res.getString("rbScanBundle"));
		ButtonGroup group = new ButtonGroup();
		group.add(rbFromPool);
		group.add(rbScanBundle);
		rbFromPool.addActionListener(e -> actionFromPool());
		rbScanBundle.addActionListener(e -> actionRBScanBundle(true));
		txtBundleID = new JIDCodeFieldNew(getDialogInfo(), false);
		titlePreviousBundleID = new JLabel(res.getString(".titlePreviousBundleID_Text"));
		panelBundleID = new JPanel(new BorderLayout());
		panelBundleID.setOpaque(true);
		panelBundleID.add(titlePreviousBundleID, BorderLayout.NORTH);
		panelBundleID.add(txtBundleID, BorderLayout.CENTER);

		btnCreateBundle = new JABSButton(res.getString("btnCreateBundle"));
		btnCreateBundle.addActionListener(e -> actionCreateBundle());
		btnClear = new JABSButton(res.getString("btnClear"));
		btnClear.addActionListener(e -> actionClear());
		btnErrorSticker = new JABSButton(res.getString("btnErrorSticker"));
		btnErrorSticker.addActionListener(e -> actionPrintErrorStickers());
		btnErrorSticker.setEnabled(false);
		scannedUITable = new ScannedUniqueItemsTable(getDialogInfo());

		ABSGridBagPanel fields = new ABSGridBagPanel(getDialogInfo());
		fields.addComponent(new JLabel(res.getString("Customer_Number")), 1, 1);
		fields.addComponent(srfCustomer, 1, 2, 3, 1);
		fields.addComponent(new JLabel(res.getString("lblRequired")), 2, 1);
		fields.addComponent(sfRequired, 2, 2);
		fields.addComponent(new JLabel(res.getString("Max_Quantity")), 2, 3);
		fields.addComponent(txtMaxQuantity, 2, 4);
		fields.addComponent(new JLabel(res.getString("lblQuantityScanned")), 3, 3);
		fields.addComponent(txtQuantityScanned, 3, 4);
		fields.addComponent(panelIDCode, 4, 1, 4, 1);
		fields.addComponent(rbFromPool, 5, 1);
		fields.addComponent(rbScanBundle, 5, 2);
		fields.addComponent(panelBundleID, 6, 1, 4, 1);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnErrorSticker);
		buttons.add(btnClear);
		buttons.add(btnCreateBundle);

		JPanel tab = new JPanel(new BorderLayout());
		tab.add(fields, BorderLayout.NORTH);
		tab.add(scannedUITable, BorderLayout.CENTER);
		tab.add(buttons, BorderLayout.SOUTH);
		return tab;
	}

	private JPanel createNonUniqueTab() {
		sfQuantity = new JABSSpinField();
		// A non-unique bundle holds at least 1 item, so actionCreateBundle2 needs no zero check.
		sfQuantity.setMinMaxValues(1, 9999);
		rbFromPool2 = new JABSRadioButton(res.getString("rbFromPool"));
		rbScanBundle2 = new JABSRadioButton(res.getString("rbScanBundle"));
		ButtonGroup group = new ButtonGroup();
		group.add(rbFromPool2);
		group.add(rbScanBundle2);
		rbFromPool2.addActionListener(e -> actionFromPool2());
		rbScanBundle2.addActionListener(e -> actionRBScanBundle2(true));
		txtBundleID2 = new JIDCodeFieldNew(getDialogInfo(), false);
		titlePreviousBundleID2 = new JLabel(res.getString(".titlePreviousBundleID_Text"));
		panelBundleID2 = new JPanel(new BorderLayout());
		panelBundleID2.setOpaque(true);
		panelBundleID2.add(titlePreviousBundleID2, BorderLayout.NORTH);
		panelBundleID2.add(txtBundleID2, BorderLayout.CENTER);
		txtMessageArea2 = new JABSTextArea(2, 40);
		txtMessageArea2.setEditable(false);
		txtMessageArea2.setLineWrap(true);
		btnCreateBundle2 = new JABSButton(res.getString("btnCreateBundle"));
		btnCreateBundle2.addActionListener(e -> actionCreateBundle2());

		ABSGridBagPanel fields = new ABSGridBagPanel(getDialogInfo());
		fields.addComponent(new JLabel(res.getString("Quantity")), 1, 1);
		fields.addComponent(sfQuantity, 1, 2);
		fields.addComponent(rbFromPool2, 2, 1);
		fields.addComponent(rbScanBundle2, 2, 2);
		fields.addComponent(panelBundleID2, 3, 1, 3, 1);
		fields.addComponent(txtMessageArea2, 4, 1, 3, 1);
		fields.addComponent(btnCreateBundle2, 5, 3);
		JPanel tab = new JPanel(new BorderLayout());
		tab.add(fields, BorderLayout.NORTH);
		return tab;
	}

	private JPanel createShowTab() {
		rbShow = new JABSRadioButton(res.getString("rbShow"));
		rbShowOnly = new JABSRadioButton(res.getString("rbShowOnly"));
		ButtonGroup group = new ButtonGroup();
		group.add(rbShow);
		group.add(rbShowOnly);
		rbShow.addActionListener(e -> actionShowOnly(false));
		rbShowOnly.addActionListener(e -> actionShowOnly(true));
		bundleContentsTable = new BundleContentsTable(getDialogInfo());
		bundlesTable = new BundlesTable(getDialogInfo());
		JPanel options = new JPanel(new FlowLayout(FlowLayout.LEFT));
		options.add(rbShow);
		options.add(rbShowOnly);
		JPanel tab = new JPanel(new BorderLayout());
		tab.add(options, BorderLayout.NORTH);
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, bundlesTable, bundleContentsTable);
		// the grids share the room left (the tallest tab sets the screen's height: the Unique tab's buttons must stay in view)
		split.setPreferredSize(new Dimension());
		// Height gained or lost is shared evenly between the two grids.
		split.setResizeWeight(0.5);
		tab.add(split, BorderLayout.CENTER);
		return tab;
	}

	// scanner connections

	/** Lets the field receive the scanner's reads. */
	public void openConnectionToIDCodeField(JIDCodeFieldNew field) {
		field.startReading();
	}

	/** Stops the field from receiving the scanner's reads. */
	public void closeConnectionToIDCodeField(JIDCodeFieldNew field) {
		field.stopReading();
	}

	/**
	 * An empty list closes nothing.
	 */
	public void closeConnectionsToIDCodeFields(List<JIDCodeFieldNew> fields) {
		fields.forEach(this::closeConnectionToIDCodeField);
	}

	// bundle ID options

	/** The bundle of the first tab takes its ID from the ID pool: no bundle ID is scanned. */
	public void actionFromPool() {
		rbFromPool.setSelected(true);
		// The text is cleared so no earlier scan stays shown. createBundle ignores the field while
		// this option is on.
		txtBundleID.setEditable(false);
		txtBundleID.setText("");
	}

	/**
	 * With false this selects the pool option but, unlike actionFromPool, keeps the field's text.
	 */
	public void actionRBScanBundle(boolean scan) {
		if (scan) {
			rbScanBundle.setSelected(true);
		} else {
			rbFromPool.setSelected(true);
		}
		txtBundleID.setEditable(scan);
	}

	/** The bundle of the second tab takes its ID from the ID pool. */
	public void actionFromPool2() {
		rbFromPool2.setSelected(true);
		txtBundleID2.setEditable(false);
		txtBundleID2.setText("");
	}

	public void actionRBScanBundle2(boolean scan) {
		if (scan) {
			rbScanBundle2.setSelected(true);
		} else {
			rbFromPool2.setSelected(true);
		}
		txtBundleID2.setEditable(scan);
	}

	/** Re-applies the bundle ID option of the second tab when that tab is shown. */
	public void actionFromPool2ForFocus() {
		// When neither option is selected yet, scanning the bundle ID becomes the choice.
		if (rbFromPool2.isSelected()) {
			actionFromPool2();
		} else {
			actionRBScanBundle2(true);
		}
	}

	/** One company enters the quantity before scanning the bundle ID. */
	public void setFocusOnLav() {
		// Case is ignored, and a missing short name never matches.
		if (CustomerCode.LAV.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName())) {
			sfQuantity.requestFocus();
		}
	}

	// scanning the items

	/** An item is refused without a required quantity, once that quantity is reached, or when already in the bundle. */
	public boolean validateUniqueItem(UniqueItemScanInfo uisi) {
		String message = null;
		// The checks run in this order and only the first failure is reported. With required 0 and
		// nothing scanned, 0 >= 0 would also hit the second test, so the missing quantity has to
		// be checked first.
		if (sfRequired.getIntValue() <= 0) {
			message = res.getString("msgRequiredQuantity");
		} else if (qtyScanned >= sfRequired.getIntValue()) {
			message = res.getString("msgMaxQuantityReached");
		} else if (isInBundle(uisi.getPrimaryID())) {
			message = res.getString("msgItemAlreadyScanned");
		}
		if (message != null) {
			uisi.setErrorMessage(message);
			txtMessageArea.setText(message);
		}
		return message == null;
	}

	private boolean isInBundle(String primaryID) {
		for (Object row : scannedUITable.getTableModel().getDataArray()) {
			UniqueItemScanInfo scanned = (UniqueItemScanInfo) row;
			// Only rows without an error code count as in the bundle, so an ID that was refused
			// earlier can be scanned again. Rows without a primary ID never match.
			if (scanned.getErrorCode() == null && scanned.getPrimaryID() != null && scanned.getPrimaryID().equals(primaryID)) {
				return true;
			}
		}
		return false;
	}

	/** Counts the accepted item in the bundle; a full bundle waits for its bundle ID (or the create button). */
	public void actionIDCodeScanned(UniqueItemScanInfo uisi) {
		// an accepted item's row reads OK, which its grid shows green (refused ones keep their error, red)
		uisi.setErrorMessage("OK");
		scannedUITable.getTableModel().addObject(uisi);
		qtyScanned++;
		// qtyScanned and the displayed count both rise by one. An empty display counts as 0 and
		// becomes 1.
		txtQuantityScanned.setText(String.valueOf(parseInt(txtQuantityScanned.getText()) + 1));
		// The shown maximum is filled from the required quantity only while it is empty.
		if (txtMaxQuantity.getText() == null || txtMaxQuantity.getText().trim().isEmpty()) {
			txtMaxQuantity.setText(String.valueOf(sfRequired.getIntValue()));
		}
		btnClear.setEnabled(true);
		// The test is equality, so it fires once, exactly when the bundle becomes full. Focus
		// moves to where the next step happens: the bundle ID when scanning, otherwise the create
		// button.
		if (qtyScanned == sfRequired.getIntValue()) {
			txtMessageArea.setText(res.getString("msgMaxQuantityReached"));
			if (rbScanBundle.isSelected()) {
				txtBundleID.requestFocus();
			} else {
				btnCreateBundle.requestFocus();
			}
		}
	}

	/** Stops reading items once as many were read as the bundle holds. */
	public void checkQuantityScanned(int maxQuantity) {
		// This uses the displayed count, where empty counts as 0. With maxQuantity 5 the fifth
		// read stops reading, and with maxQuantity 0 even an empty count stops it.
		if (parseInt(txtQuantityScanned.getText()) >= maxQuantity) {
			closeConnectionToIDCodeField(txtPrimaryID);
			txtMessageArea.setText(res.getString("msgMaxQuantityReached"));
		}
	}

	private void requiredQuantityChanged() {
		txtMaxQuantity.setText(String.valueOf(sfRequired.getIntValue()));
		// The server is updated only once the bundle has items; before that only the screen
		// changes. On failure the screen keeps the new value.
		if (qtyScanned > 0) {
			try {
				ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).updateMaxQuantityUniqueBundle(sfRequired.getIntValue());
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}
	}

	/** Shows a bundle left unfinished on the server so its scanning can go on. */
	public void displayBundleInformation(UniqueBundle ub) {
		qtyScanned = ub.getQuantity();
		// qtyScanned is set first, so validation continues from the server's count. For example, 3
		// of 10 already on the server leaves room for 7 more items.
		sfRequired.setIntValue(ub.getMaxQuantity());
		txtMaxQuantity.setText(String.valueOf(ub.getMaxQuantity()));
		txtQuantityScanned.setText(String.valueOf(ub.getQuantity()));
		if (ub.getCustomer() != null) {
			srfCustomer.setPersistentObject(ub.getCustomer());
		}
		btnClear.setEnabled(true);
	}

	/** Empties the first tab for the next bundle. */
	public void clearInformation() {
		qtyScanned = 0;
		txtQuantityScanned.setText("");
		// The required quantity carries over to the next bundle.
		txtMaxQuantity.setText(String.valueOf(sfRequired.getIntValue()));
		txtMessageArea.setText("");
		txtBundleID.setText("");
		scannedUITable.getTableModel().removeAllRows();
		btnErrorSticker.setEnabled(false);
		btnCreateBundle.setEnabled(true);
		// Only a UniqueBundleForm parent holds these flags; any other parent skips them.
		if (getParentDataEntryForm() instanceof UniqueBundleForm form) {
			form.setCanCreateBundle(true);
			form.setAlreadyScannedID(new ArrayList());
		}
		txtPrimaryID.requestFocus();
	}

	/** Unlinks every item from the bundle, so the bundle can be dropped. */
	public void disconnectAllUniqueItemsFromBundleAndCancelBundleScan(long uniqueBundleID) throws Exception {
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("uniqueBundle", SelectionCriteria.EQUAL, uniqueBundleID, SelectionCriteria.AND);
		// Each link is deleted by its own server call. If one fails, the exception propagates: the
		// links already deleted stay deleted and qtyScanned is unchanged.
		for (UniqueBundleItemLink link : ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getAllUniqueBundleItemLinks(sc)) {
			ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).deleteUniqueBundleItemLink(link.getID());
		}
		qtyScanned = 0;
	}

	private void actionClear() {
		// Clearing happens only once the form's check of the first tab agrees.
		if (getParentDataEntryForm() instanceof UniqueBundleForm form && form.checkFirstTab()) {
			clearInformation();
		}
	}

	// creating the bundles

	/** Closes the bundle of scanned items under the scanned bundle ID or one from the pool, and prints its label. */
	public void actionCreateBundle() {
		// With no items nothing is sent to the server.
		if (qtyScanned == 0) {
			txtMessageArea.setText(res.getString("msgNoItemsScanned"));
			return;
		}
		String bundleID = createBundle(rbScanBundle.isSelected() ? txtBundleID.getText() : null, false, qtyScanned, txtMessageArea);
		if (bundleID != null) {
			// The title keeps the last bundle ID, since clearInformation doesn't touch it.
			titlePreviousBundleID.setText(res.getString(".titlePreviousBundleID_Text") + " " + bundleID);
			clearInformation();
		}
	}

	/** Makes a bundle of the entered quantity of non-unique items. */
	public void actionCreateBundle2() {
		String bundleID = createBundle(rbScanBundle2.isSelected() ? txtBundleID2.getText() : null, true, sfQuantity.getIntValue(), txtMessageArea2);
		if (bundleID != null) {
			titlePreviousBundleID2.setText(res.getString(".titlePreviousBundleID_Text") + " " + bundleID);
			// The fields reset only after success; a failure keeps them for another try.
			txtBundleID2.setText("");
			sfQuantity.setIntValue(1);
		}
	}

	/** Creates the bundle on the server; a bundle ID from the pool gets its label printed. Null when it failed. */
	private String createBundle(String scannedID, boolean nonUnique, int quantity, JABSTextArea messageArea) {
		// A null ID means the pool option. A blank scanned ID is refused before any server call.
		boolean fromPool = scannedID == null;
		if (!fromPool && scannedID.trim().isEmpty()) {
			messageArea.setText(res.getString("msgScanBundleID"));
			return null;
		}
		try {
			// A scanned ID is sent trimmed, so surrounding blanks don't become part of it.
			String bundleID = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).createBundle(fromPool ? "" : scannedID.trim(), nonUnique, quantity);
			// Only a pool ID gets a label printed here; a scanned bundle ID prints none.
			if (fromPool) {
				List<String> ids = new ArrayList<>();
				ids.add(bundleID);
				new PrintingBundleLabels(getDialogInfo(), ids, ABSSettings.getCurrentBusinessUnit().getID()).doPrint();
			}
			messageArea.setText(res.getString("msgBundleCreated") + " " + bundleID);
			return bundleID;
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return null;
		}
	}

	/** Prints a sticker for each error found while reading the bundle's items. */
	private void actionPrintErrorStickers() {
		// There is one sticker per distinct error code, in first-seen order. For example, rows
		// with codes A, B, A print A then B.
		Set<String> errorCodes = new LinkedHashSet<>();
		for (Object row : scannedUITable.getTableModel().getDataArray()) {
			String errorCode = ((UniqueItemScanInfo) row).getErrorCode();
			if (errorCode != null) {
				errorCodes.add(errorCode);
			}
		}
		for (String errorCode : errorCodes) {
			new PrintingBundleLabels(getDialogInfo(), new ArrayList<>(), ABSSettings.getCurrentBusinessUnit().getID(), true, errorCode,
					"UniqueBundle").doPrint();
		}
	}

	// show tab

	/** Shows all bundles, or only those not outscanned yet. */
	public void actionShowOnly(boolean onlyNotOutscanned) {
		(onlyNotOutscanned ? rbShowOnly : rbShow).setSelected(true);
		bundlesTable.populate();
	}

	private static int parseInt(String text) {
		// Null or blank counts as 0. Text that isn't a number throws NumberFormatException.
		return text == null || text.trim().isEmpty() ? 0 : Integer.parseInt(text.trim());
	}

	/** The items read for the bundle, with the errors of those refused. */
	class ScannedUniqueItemsTable extends JABSTablePanel {

		private static final long serialVersionUID = 1L;

		ScannedUniqueItemsTable(DTODialogInfo dialogInfo) {
			super(dialogInfo, false, 0, true, false, false);
			setTitleVisible(false);
		}

		@Override
		protected IABSTableModel initTableModel() {
			return new ScannedUniqueItemsTableModel();
		}

		@Override
		public Collection<?> getCollection(SelectionCriteria sc) {
			// Rows live only in the model, so a refresh hands back the rows already there instead
			// of reading the server.
			return getTableModel().getDataArray();
		}
	}

	/** The bundles of the business unit. */
	private class BundlesTable extends JABSTablePanel {

		private static final long serialVersionUID = 1L;

		BundlesTable(DTODialogInfo dialogInfo) {
			super(dialogInfo, false, SHOW_COLUMNS | PRINT, true, true, false);
			setTitle(res.getString("tabShowBundles"));
		}

		@Override
		protected IABSTableModel initTableModel() {
			return new UniqueBundlesTableModel();
		}

		@Override
		public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
			SelectionCriteria criteria = new SelectionCriteria();
			criteria.addCondition(UniqueBundle.BUSINESSUNIT, SelectionCriteria.EQUAL, ABSSettings.getCurrentBusinessUnit().getID(), SelectionCriteria.AND);
			List<UniqueBundle> bundles = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericGetAll(criteria, UniqueBundle.class);
			// All bundles of the business unit are loaded; outscanned ones are dropped here, not
			// on the server.
			if (rbShowOnly.isSelected()) {
				bundles.removeIf(ub -> ub.getOutscanDate() != null);
			}
			return bundles;
		}

		@Override
		public void valueChanged(ListSelectionEvent e) {
			super.valueChanged(e);
			// Contents load once the selection settles. No selection passes null, which empties
			// the contents grid.
			if (!e.getValueIsAdjusting()) {
				bundleContentsTable.setBundle((UniqueBundle) getSelectedObject());
			}
		}
	}

	/** The items of the bundle selected above. */
	private class BundleContentsTable extends JABSTablePanel {

		private static final long serialVersionUID = 1L;
		private transient UniqueBundle bundle;

		BundleContentsTable(DTODialogInfo dialogInfo) {
			super(dialogInfo, false, SHOW_COLUMNS, true, true, false);
			setTitleVisible(false);
		}

		void setBundle(UniqueBundle bundle) {
			this.bundle = bundle;
			populate();
		}

		@Override
		protected IABSTableModel initTableModel() {
			return new UniqueBundleContentTableModel();
		}

		@Override
		public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
			// With no bundle selected the grid is empty and the server isn't asked.
			if (bundle == null) {
				return new ArrayList<>();
			}
			SelectionCriteria criteria = new SelectionCriteria();
			criteria.addCondition("uniqueBundle", SelectionCriteria.EQUAL, bundle.getID(), SelectionCriteria.AND);
			return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getAllUniqueBundleItemLinks(criteria);
		}
	}
}
