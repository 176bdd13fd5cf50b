/*
 * A Swing form that adds OR packs to one transport unit of a shipment list by scanning their ID
 * codes. jbInit builds the controls through initialize and lays out three parts: a header with the
 * list number, the two read-only business unit combos and the transport unit number, then a table
 * of that unit's contents, then a scanning strip. mapObjectToScreen fills the header and table
 * from the ShipmentListOR passed to setShipmentListOR, so that setter must be called first. Each
 * scan goes to scanPerformed, which sends it to the server, refreshes the header and table, and
 * colours the strip. A Swing timer and the processing flag then decide when the ID field is
 * cleared and reopened.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.garment.ShipmentListLineOR;
import obvatia.bl.garment.ShipmentListOR;
import obvatia.bl.scan.ScanException;
import obvatia.exceptions.NoDataFoundException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.plant.BusinessUnitComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.IScanListener;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JDataEntryDialog;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.ExceptionHandler;
import obvatia.util.SoundPlayer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.Timer;
import javax.swing.table.TableColumnModel;

public class JShipmentListLineOR extends JABSPresentationObject implements IScanListener, ActionListener {
	private transient ABSResourceBundle res;

	private JLabel lblShipmentListNumber;
	private JABSRedisplayField txtShipmentListNumber;
	private JLabel lblShipByBusinessUnit;
	private BusinessUnitComboBox cmbShipByBusinessUnit;
	private JLabel lblShipToBusinessUnit;
	private BusinessUnitComboBox cmbShipToBusinessUnit;
	private JLabel lblTransportUnitNumber;
	private JABSRedisplayField txtTransportUnitNumber;

	private ShipmentListLineORTable shipmentListLineORTable;

	private ABSGridBagPanel scanningPanel;
	private JABSFaddingLabel lblORPackEntry;
	private JLabel lblIDCode;
	private JIDCodeFieldNew iDCodeField;

	/**
	 * Set only while scanPerformed runs, so a timer tick that lands during a scan does not clear
	 * the field.
	 */
	private boolean processing;
	/**
	 * Started after every scan with the SCANMESSAGETIME delay. actionPerformed stops it on its
	 * first tick, so it acts once per scan.
	 */
	private Timer timer;
	/**
	 * Strip background taken in jbInit before any scan recolours it; clearIDCode puts it back.
	 */
	private Color savColor;

	/**
	 * Header that the form edits lines for. scanPerformed dereferences it without a null check and
	 * replaces its ID after a successful scan.
	 */
	private ShipmentListOR shipmentListOR;

	public JShipmentListLineOR(final DTODialogInfo dialogInfo) {
		this(dialogInfo, null);
	}

	public JShipmentListLineOR(final DTODialogInfo dialogInfo, final JDataEntryDialog parentFrame) {
		super(dialogInfo, parentFrame);
		setCurrentObject(new ShipmentListLineOR());
	}

	@Override
	protected void mapObjectToScreen(final PersistentObject po) {
		// With no header there is nothing to show, so the fields keep whatever they held before.
		if (shipmentListOR == null)
			return;

		final ShipmentListLineOR shipmentListLineOR = (ShipmentListLineOR) po;
		txtShipmentListNumber.setText(String.valueOf(shipmentListOR.getShipmentListNumber()));

		cmbShipByBusinessUnit.refreshExtraObjectAndSelect(shipmentListOR.getShipByBusinessUnit());
		cmbShipToBusinessUnit.refreshExtraObjectAndSelect(shipmentListOR.getShipToBusinessUnit());

		// In mode 1 the server supplies the next transport unit number, which is written to both
		// the field and the line. If the call fails, the error is only logged and the field keeps
		// its previous text.
		if (getMode() == 1) {
			try {
				final int transportUnitNo = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
						.getNewTransportUnitNumberOR(shipmentListOR.getID());
				txtTransportUnitNumber.setText(String.valueOf(transportUnitNo));
				shipmentListLineOR.setTransportUnitNumber(transportUnitNo);
			} catch (final ServerArchipelException e) {
				ExceptionHandler.handleWithLogOnly(e, "Error getting the new transport unit number");
			}
		} else
			txtTransportUnitNumber.setText(String.valueOf(shipmentListLineOR.getTransportUnitNumber()));

		// The unit number is read back from the field, and empty or non-numeric text gives 0, so
		// both branches above end up filtering the header's lines in the same way.
		shipmentListLineORTable.populate(
				shipmentListOR.getShipmentListLinesForTransportUnit(ABSNumberUtils.toInt(txtTransportUnitNumber.getText(), 0)));
	}

	@Override
	protected void mapScreenToObject(final PersistentObject po) {
		final ShipmentListLineOR shipmentListLineOR = (ShipmentListLineOR) po;

		// Only the header link is copied here, because the transport unit number was already set
		// on the line in mapObjectToScreen.
		if (shipmentListOR != null)
			shipmentListLineOR.setShipmentListOR(shipmentListOR);
	}

	protected void initialize() {
		res = ABSResourceBundle.getBundle("ShipmentListStatusControl_Res");

		lblShipmentListNumber = new JLabel();
		lblShipmentListNumber.setText(res.getString("lblShipmentListNo"));
		txtShipmentListNumber = new JABSRedisplayField();
		txtShipmentListNumber.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		txtShipmentListNumber.setName("txtShipmentListNumber");
		lblShipmentListNumber.setLabelFor(txtShipmentListNumber);

		lblShipByBusinessUnit = new JLabel();
		lblShipByBusinessUnit.setText(res.getString("lblShipByBU"));
		cmbShipByBusinessUnit = BusinessUnitComboBox.createComboBox(getDialogInfo());
		cmbShipByBusinessUnit.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		cmbShipByBusinessUnit.setEnabled(false);
		cmbShipByBusinessUnit.setName("cmbShipByBusinessUnit");
		lblShipByBusinessUnit.setLabelFor(cmbShipByBusinessUnit);

		lblShipToBusinessUnit = new JLabel();
		lblShipToBusinessUnit.setText(res.getString("lblShipToBU"));
		cmbShipToBusinessUnit = BusinessUnitComboBox.createComboBox(getDialogInfo());
		cmbShipToBusinessUnit.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		cmbShipToBusinessUnit.setEnabled(false);
		cmbShipToBusinessUnit.setName("cmbShipToBusinessUnit");
		lblShipToBusinessUnit.setLabelFor(cmbShipToBusinessUnit);

		lblTransportUnitNumber = new JLabel();
		lblTransportUnitNumber.setText(res.getString("lblTransportUnitNo"));
		txtTransportUnitNumber = new JABSRedisplayField();
		txtTransportUnitNumber.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		txtTransportUnitNumber.setName("txtTransportUnitNumber");
		lblTransportUnitNumber.setLabelFor(txtTransportUnitNumber);

		// Removing column 0 from the column model hides it from view only; the table model still
		// holds that data.
		shipmentListLineORTable = new ShipmentListLineORTable(this) {
			@Override
			protected TableColumnModel initTableColumnModel() {
				final TableColumnModel tcm = super.initTableColumnModel();

				tcm.removeColumn(tcm.getColumn(0));

				return tcm;
			}
		};
		shipmentListLineORTable.setTitle(res.getString("titleTransportUnitContents"));

		lblORPackEntry = new JABSFaddingLabel();
		lblORPackEntry.setText(res.getString("lblORPackEntry"));

		lblIDCode = new JLabel();
		lblIDCode.setText(res.getString("lblIDCodeORPack"));
		lblIDCode.setFont(new Font(null, Font.PLAIN, 25));

		// If the server call fails, the list stays null, the error is shown, and the field is
		// neither made editable nor started reading.
		List<UniqueIdConfiguration> allUniqueIdConfigurations = null;
		try {
			allUniqueIdConfigurations = ProxyAppServer.getInstance().getConfigurationMgrHelper(getDialogInfo())
					.getAllUniqueIdConfigurations(ABSSettings.getCurrentBusinessUnit().getID(), 6);
		} catch (final ServerArchipelException e1) {
			ExceptionHandler.handle(e1);
		}

		iDCodeField = new JIDCodeFieldNew(getDialogInfo());
		iDCodeField.setUniqueIdConfigurations(allUniqueIdConfigurations);
		iDCodeField.setScanConsumer(this::scanPerformed);
		iDCodeField.setName("IDCodeField");

		if (allUniqueIdConfigurations != null) {
			iDCodeField.setEditable(true);
			openComPorts();

			iDCodeField.requestFocus();
		}

		// The Swing Timer treats the server setting as a delay in milliseconds.
		final int scanMessageTime = ProxyAppServer.getInstance().getIntegerSettingValue("SCANMESSAGETIME");
		timer = new Timer(scanMessageTime, this);
	}

	@Override
	protected void jbInit() {
		initialize();

		int row = 1;
		final ABSGridBagPanel headerPanel = new ABSGridBagPanel(getDialogInfo());

		headerPanel.addComponent(lblShipmentListNumber, row, 1);
		headerPanel.addComponent(txtShipmentListNumber, row, 2);

		headerPanel.addComponent(lblShipByBusinessUnit, ++row, 1);
		headerPanel.addFilledComponent(cmbShipByBusinessUnit, row, 2, 3, 1, GridBagConstraints.HORIZONTAL);

		headerPanel.addComponent(lblShipToBusinessUnit, ++row, 1);
		headerPanel.addFilledComponent(cmbShipToBusinessUnit, row, 2, 3, 1, GridBagConstraints.HORIZONTAL);

		headerPanel.addComponent(lblTransportUnitNumber, ++row, 1);
		headerPanel.addComponent(txtTransportUnitNumber, row, 2);

		// Row numbering starts again because the scanning strip is a separate grid.
		row = 1;
		scanningPanel = new ABSGridBagPanel(getDialogInfo());

		scanningPanel.addFilledComponent(lblORPackEntry, row, 1, 3, 1, GridBagConstraints.HORIZONTAL);

		scanningPanel.addComponent(lblIDCode, ++row, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(10, 70, 30, 10));
		scanningPanel.addComponent(iDCodeField, row, 2, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(10, 0, 30, 10));

		// Read here, after the panel exists and before any scan changes its colour.
		savColor = scanningPanel.getBackground();

		setLayout(new BorderLayout());
		add(headerPanel, BorderLayout.NORTH);
		add(shipmentListLineORTable, BorderLayout.CENTER);
		add(scanningPanel, BorderLayout.SOUTH);
	}

	@Override
	public void setEnabled(final boolean enabled) {
		// intentionally does nothing
	}

	@Override
	public void actionDestroy() {
		// Stopping a pending tick first keeps clearIDCode from running after the reader has been
		// shut down.
		if (timer.isRunning())
			timer.stop();

		closeComPorts();

		super.actionDestroy();
	}

	public void closeComPorts() {
		iDCodeField.stopReading();
		iDCodeField.shutdown();
	}

	public void openComPorts() {
		iDCodeField.startReading();
	}

	// IScanListener implementation
	@Override
	public void scanPerformed(final ScanEvent se) {
		try {
			// The field stays locked until clearIDCode runs, either through the timer or through
			// the finally block.
			iDCodeField.setEditable(false);

			processing = true;

			// Stays -1 when the reader reports a failed scan, which skips the table refresh
			// further down.
			long shipmentListORId = -1;

			boolean scanOk = se.isScanOk();
			if (scanOk)
				try {
					shipmentListORId = ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
							.processORPackScanForAddToShipmentList(se.getIDCode(), shipmentListOR.getID(),
									shipmentListOR.getShipToBusinessUnit().getID(),
									shipmentListOR.getShipByBusinessUnit().getID(),
									ABSNumberUtils.toInt(txtTransportUnitNumber.getText(), 0));

					// A non-positive ID means the server added nothing. A warning is shown but
					// scanOk stays true, so a return of 0 still gives the good sound and OK colour
					// with no table refresh.
					if (shipmentListORId <= 0) {
						final String msg = res.getString("msgNothingToProcess1") + "\n"
								+ res.getString("msgNothingToProcess2");

						JOptionPane.showConfirmDialog(this, msg, res.getString("msgWarning"), JOptionPane.DEFAULT_OPTION,
								JOptionPane.WARNING_MESSAGE);
					} else {
						// The header takes the returned ID, and its list number is read again from
						// the server for that ID and shown.
						shipmentListOR.setID(shipmentListORId);

						shipmentListOR.setShipmentListNumber(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
								.getShipmentListNumberOR(shipmentListORId));

						txtShipmentListNumber.setText(String.valueOf(shipmentListOR.getShipmentListNumber()));
					}
				} catch (final ServerArchipelException e) {
					// processException as written always returns true, so the scan is simply
					// marked failed; a return from here would still run the finally block.
					if (!processException(e))
						return;

					scanOk = false;
				}

			if (scanOk) {
				SoundPlayer.playSound(ABSSoundsProvider.getInstance().getGoodScanningSound(false), true);
				scanningPanel.setBackground(ABSScanSettings.COLOR_OK);

				if (shipmentListORId > 0) {
					shipmentListLineORTable.populate(shipmentListOR.getID(),
							ABSNumberUtils.toInt(txtTransportUnitNumber.getText(), 0));

					setSomethingChanged(true);
				}
			} else {
				// Clearing comes first so that the error colour set next stays in place until the
				// timer restores savColor.
				clearIDCode();

				SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound(), true);
				scanningPanel.setBackground(ABSScanSettings.COLOR_ERROR);
				// The dialog appears only for failures reported by the reader; server exceptions
				// were already shown by processException.
				if (!se.isScanOk())
					JOptionPane.showConfirmDialog(this, se.getErrorMessage(), res.getString("msgError"),
							JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
			}

			timer.start();
		} finally {
			processing = false;

			// This branch only applies if the timer was not started, for example after an early
			// return, so the field is reopened at once instead of staying locked.
			if (!timer.isRunning())
				clearIDCode();
		}
	}

	/**
	 * Every path shows an error dialog, then logs the throwable and returns true. For a
	 * ScanException with a null message, the dialog falls back to toString.
	 */
	protected boolean processException(final Throwable thr) {
		if (thr instanceof NoDataFoundException)
			JOptionPane.showConfirmDialog(this, thr.getMessage(), res.getString("msgError"),
					JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		else if (thr instanceof ScanException)
			JOptionPane.showConfirmDialog(this,
					thr.getMessage() != null ? thr.getMessage() : thr.toString(),
					res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		else
			JOptionPane.showConfirmDialog(this, thr.getMessage(), res.getString("msgError"),
					JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);

		ExceptionHandler.handleWithLogOnly(thr, null);

		return true;
	}

	/**
	 * Reopens the field for the next scan and puts the strip back to the colour saved in jbInit.
	 */
	protected void clearIDCode() {
		iDCodeField.setEditable(true);
		iDCodeField.setText("");
		scanningPanel.setBackground(savColor);
		iDCodeField.requestFocus();
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// Stopping on the first tick makes the repeating Swing Timer act as a one-shot. If a scan
		// is still processing, it skips the reset and leaves it to that scan's own timer or
		// finally block.
		if (e.getSource() == timer) {
			if (timer.isRunning())
				timer.stop();
			if (!processing)
				clearIDCode();
		}
	}

	public void setShipmentListOR(final ShipmentListOR shipmentListOR) {
		this.shipmentListOR = shipmentListOR;
	}

	public ShipmentListOR getShipmentListOR() {
		return shipmentListOR;
	}

	/**
	 * At access level 1 the toolbar buttons are adjusted with true and the scanning strip is
	 * hidden; at any other level the strip is shown.
	 */
	public void refreshTablePermissions() {
		shipmentListLineORTable.adjustToolbarButtons(getAccessLevel() == 1);

		scanningPanel.setVisible(getAccessLevel() != 1);
	}
}
