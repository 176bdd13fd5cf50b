package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.GarmentBatch;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.JGenericScanPanel;
import obvatia.scan.JScanButton;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

/**
 * Inscan: each scanned item is received (the generic scan panel processes it as dialog type 1) and
 * its customer, department, wearer and product are shown. In batch mode the items are received in a
 * garment batch, which F9 starts; a customer container scanned in its dialog is given with the
 * scans.
 */
public class InScanForm extends JGenericScanPanel {

	private static final long serialVersionUID = 1L;
	public static final int SCAN_MODE_SINGLE = 1;
	public static final int SCAN_MODE_BATCH = 2;

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("Inscan_Res");
	private JABSRedisplayField txtCustomer;
	private JABSRedisplayField txtDepartment;
	private JABSRedisplayField txtWearer;
	private JABSRedisplayField txtProduct;
	private JABSRedisplayField txtCustomerContainer;
	private JABSRedisplayField txtGarmentBatch;
	private JCheckBox cbBatchMode;
	private transient GarmentBatch currentGarmentBatch;

	public InScanForm(DTODialogInfo dialogInfo, Frame parentFrame) throws Exception {
		// The 1 is the dialog type that the generic scan panel processes each scanned item as.
		super(dialogInfo, parentFrame, 1);
		setTitle(res.getString("titleInscan"));
		txtCustomer = new JABSRedisplayField();
		txtDepartment = new JABSRedisplayField();
		txtWearer = new JABSRedisplayField();
		txtProduct = new JABSRedisplayField();
		txtCustomerContainer = new JABSRedisplayField();
		txtGarmentBatch = new JABSRedisplayField();
		cbBatchMode = new JCheckBox(res.getString("cbBatchMode"));
		cbBatchMode.addActionListener(e -> {
			// Unticking batch mode drops the current batch and clears its shown ID.
			// getCurrentGarmentBatch then returns null until F9 starts a new batch.
			if (!cbBatchMode.isSelected()) {
				currentGarmentBatch = null;
				txtGarmentBatch.setText("");
			}
		});
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		int line = 1;
		for (Object[] row : new Object[][] { { "lblCustomer_Text", txtCustomer }, { "lblDepartment_Text", txtDepartment },
				{ "lblWearer_Text", txtWearer }, { "lblProduct_Text", txtProduct }, { "lblCustomerContainer_Text", txtCustomerContainer },
				{ "lblGarmentBatch_Text", txtGarmentBatch } }) {
			JLabel label = new JLabel(res.getString((String) row[0]));
			label.setFont(ABSScanSettings.MESSAGE_FONT);
			JABSRedisplayField field = (JABSRedisplayField) row[1];
			field.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			panel.addComponent(label, line, 1);
			// line only moves on after the field, so each label and its field share a grid line.
			panel.addFilledComponent(field, line++, 2, 5, 1, GridBagConstraints.HORIZONTAL);
		}
		panel.addComponent(cbBatchMode, line, 2);
		contentPanel.setLayout(new BorderLayout());
		contentPanel.add(panel, BorderLayout.NORTH);
		addToToolBar(new JScanButton(KeyEvent.VK_F9, res.getString("btnNewBatch"), new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				startGarmentBatch();
			}
		}));
	}

	/** Starts a new garment batch for the next items (batch mode). */
	private void startGarmentBatch() {
		try {
			GarmentBatch batch = new GarmentBatch();
			// The batch is created on the server first and takes the ID returned. If the create
			// fails, the previous batch and mode stay as they were.
			batch.setID(ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericCreate(batch));
			currentGarmentBatch = batch;
			// F9 also ticks batch mode, so the next items go into the new batch.
			cbBatchMode.setSelected(true);
			txtGarmentBatch.setText(String.valueOf(batch.getID()));
		} catch (Exception ex) {
			processException(ex);
		}
	}

	/** SCAN_MODE_BATCH when items are received in the current garment batch, else SCAN_MODE_SINGLE. */
	public int getBatchMode() {
		return cbBatchMode.isSelected() ? SCAN_MODE_BATCH : SCAN_MODE_SINGLE;
	}

	public GarmentBatch getCurrentGarmentBatch() {
		return currentGarmentBatch;
	}

	/** The customer container that the next scans are received in. */
	public void setCurrentCustomerContainer(String containerID) {
		// The container is kept in countInfo for the next scans as well as shown on the screen.
		countInfo.setCustomerContainer(containerID);
		txtCustomerContainer.setText(containerID);
	}

	/** After a customer owned item was made unique, its details are shown like a scanned item. */
	public void updateFieldsAfterScanCOG() {
		// Before any scan there is nothing to show.
		if (lastItemScanned != null) {
			showItem(lastItemScanned);
		}
	}

	/**
	 * Shows a scanned item. The product line joins code, description and size, so code "A1",
	 * description "Shirt" and no size give "A1 Shirt".
	 */
	private void showItem(UniqueItemScanInfo uisi) {
		txtCustomer.setText(uisi.getCustomerNumber() + " " + uisi.getCustomerName());
		txtDepartment.setText(uisi.getDepartmentDescription());
		txtWearer.setText(uisi.getWearerFullName());
		// an item without a size (or description) shows no "null"
		txtProduct.setText(Stream.of(uisi.getProductCode(), uisi.getProductDescription(), uisi.getSizeDescription()).filter(Objects::nonNull)
				.collect(Collectors.joining(" ")));
	}

	@Override
	protected void actionIDCodeScanned(UniqueItemScanInfo uisi) throws Exception {
		showItem(uisi);
	}

	@Override
	protected boolean validateUniqueItem(UniqueItemScanInfo uisi) throws Exception {
		// Only a missing item is rejected. Any item found passes.
		return uisi != null;
	}

	@Override
	protected void scanStart() {
		// Only the item fields are cleared. The container and batch carry over from scan to scan.
		txtCustomer.setText("");
		txtDepartment.setText("");
		txtWearer.setText("");
		txtProduct.setText("");
	}

	@Override
	protected void scanEnd() {
		// Focus goes back to the ID code field so the next item can be scanned straight away.
		idCodeField.requestFocusInWindow();
	}
}
