/*
 * Edits a batch of residential laundry. mapObjectToScreen fills the fields and locks the editable
 * ones for closed batches. mapScreenToObject writes back the delivery date, remark and flags, and
 * for a new batch also sets business unit, year, week, batch date, status and customer. The year
 * and week come from the BatchTable of the enclosing data entry dialog. A Swing timer running
 * between startTimer and stopTimer reloads the batch every 10 seconds and redraws only its
 * delivery note count and percentages.
 */
package obvatia.forms.pwb;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.Batch;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JDataEntryDialog;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.sql.Date;

import javax.swing.JLabel;
import javax.swing.Timer;

/**
 * A batch of residential laundry: its code, status and origin, customer and progress (shown live
 * while the dialog is open), with its delivery date, remark and handling flags.
 */
public class JBatch extends JABSPresentationObject {

	/**
	 * Progress refresh interval in milliseconds, so 10 seconds.
	 */
	private static final int REFRESH_MILLIS = 10000;

	/** The statuses of a batch (Batch.NEW to Batch.CLOSED). */
	public static class StatusRBBtnGroup extends ABSRBBtnGroupModel {
		public StatusRBBtnGroup() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("Batch_Res");
			configureABSRBBtnGroup(false, Batch.getStatusDescription(Batch.NEW, res), Batch.getStatusDescription(Batch.SCANNED_COUNTED, res),
					Batch.getStatusDescription(Batch.SCANNED_BULK, res), Batch.getStatusDescription(Batch.SORTED, res),
					Batch.getStatusDescription(Batch.CLOSED, res));
		}
	}

	/** The origins of a batch (Batch.ORIGIN_ values 1 to 6). */
	public static class OriginRBBtnGroup extends ABSRBBtnGroupModel {
		public OriginRBBtnGroup() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("Batch_Res");
			configureABSRBBtnGroup(Batch.getOriginDescription(Batch.ORIGIN_MANUAL_BATCH_MAINTENANCE, res),
					Batch.getOriginDescription(Batch.ORIGIN_MANUAL_SOIL_RECEIVING, res), Batch.getOriginDescription(Batch.ORIGIN_GENERATED_SOIL_RECEIVING, res),
					Batch.getOriginDescription(Batch.ORIGIN_MANUAL_OUTSCAN_SORT, res), Batch.getOriginDescription(Batch.ORIGIN_CONVERSION, res),
					Batch.getOriginDescription(Batch.ORIGIN_GENERATE_LABELS, res));
		}
	}

	private transient ABSResourceBundle res;
	private JABSRedisplayField txtBatchCode;
	private JABSRedisplayField txtStatus;
	private JABSRedisplayField txtOrigin;
	private JABSCustomerSearchField srfCustomer;
	private JABSRedisplayField txtDelNotesCount;
	private JABSRedisplayField txtPercentSorted;
	private JABSRedisplayField txtPercentOutscanned;
	private JABSDateField dfDeliveryDate;
	private JABSStringTextField txtRemark;
	private JABSCheckBox cbExtrahandling;
	private JABSCheckBox cbInfection;
	private Timer refreshTimer;
	/**
	 * Delivery date as last shown on screen; mapScreenToObject compares against it to set
	 * delDateChanged.
	 */
	private transient Date loadedDeliveryDate;
	private boolean delDateChanged;

	public JBatch(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// Starts with an unsaved Batch as the current object.
		setCurrentObject(new Batch());
	}

	@Override
	protected void jbInit() throws Exception {
		res = ABSResourceBundle.getBundle("Batch_Res");
		txtBatchCode = redisplay();
		txtStatus = redisplay();
		txtOrigin = redisplay();
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		srfCustomer.setFilterForPWB(true);
		txtDelNotesCount = redisplay();
		txtPercentSorted = redisplay();
		txtPercentOutscanned = redisplay();
		dfDeliveryDate = new JABSDateField();
		txtRemark = new JABSStringTextField(100);
		txtRemark.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		cbExtrahandling = new JABSCheckBox(res.getString("Extrahandling"));
		cbInfection = new JABSCheckBox(res.getString("Infection"));
		// A Swing Timer fires on the event dispatch thread, so refreshProgress can set the text
		// fields directly; it repeats until stopped.
		refreshTimer = new Timer(REFRESH_MILLIS, e -> refreshProgress());

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		int row = 1;
		addRow(panel, row++, "Code", txtBatchCode);
		addRow(panel, row++, "Status", txtStatus);
		addRow(panel, row++, "Origin", txtOrigin);
		addRow(panel, row++, "Customer", srfCustomer);
		addRow(panel, row++, "Del_Notes_Count", txtDelNotesCount);
		addRow(panel, row++, "Percent_Sorted", txtPercentSorted);
		addRow(panel, row++, "Percent_Scanned_Out", txtPercentOutscanned);
		addRow(panel, row++, "Delivery_Date_Lbl", dfDeliveryDate);
		addRow(panel, row++, "Remark", txtRemark);
		// The post-increment leaves row on the next free row, where the infection box goes.
		panel.addComponent(cbExtrahandling, row++, 2);
		panel.addComponent(cbInfection, row, 2);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	private static JABSRedisplayField redisplay() {
		JABSRedisplayField field = new JABSRedisplayField();
		field.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		return field;
	}

	private void addRow(ABSGridBagPanel panel, int row, String labelKey, java.awt.Component field) {
		JLabel label = new JLabel(res.getString(labelKey));
		label.setLabelFor(field);
		panel.addComponent(label, row, 1);
		panel.addComponent(field, row, 2);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		Batch batch = (Batch) object;
		if (isAddMode()) {
			// In add mode the origin is set on the object before it is shown, so the origin field
			// already shows manual batch maintenance.
			batch.setOrigin(Batch.ORIGIN_MANUAL_BATCH_MAINTENANCE);
		}
		txtBatchCode.setText(batch.getBatchCode());
		txtStatus.setText(batch.getStatusDescription(res));
		txtOrigin.setText(batch.getOriginDescription(res));
		srfCustomer.setPersistentObject(batch.getCustomer());
		// The customer can be chosen only for a new batch.
		srfCustomer.setEnabled(isAddMode());
		showProgress(batch);
		dfDeliveryDate.setDate(batch.getDeliveryDate());
		loadedDeliveryDate = batch.getDeliveryDate();
		// Reset on every display, so isDelDateChanged reports only a save made after this load.
		delDateChanged = false;
		txtRemark.setText(batch.getRemark());
		cbExtrahandling.setSelected(batch.isExtrahandling());
		cbInfection.setSelected(batch.isInfection());
		// A closed batch stays read-only even with edit rights; for other statuses canEnable()
		// alone decides.
		boolean open = canEnable() && batch.getStatus() != Batch.CLOSED;
		dfDeliveryDate.setEnabled(open);
		txtRemark.setEnabled(open);
		cbExtrahandling.setEnabled(open);
		cbInfection.setEnabled(open);
	}

	private void showProgress(Batch batch) {
		txtDelNotesCount.setText(String.valueOf(batch.getCountDelNote()));
		txtPercentSorted.setText(String.valueOf(batch.getPercentageSorted()));
		txtPercentOutscanned.setText(String.valueOf(batch.getPercentageOutscanned()));
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		Batch batch = (Batch) object;
		if (isAddMode()) {
			mapNewBatch(batch);
		}
		Date deliveryDate = dfDeliveryDate.getSQLDate();
		// Compared with the date shown at load time, not with the object's current value; any
		// compareSQLDates result other than 0 counts as changed.
		delDateChanged = ABSDateUtils.compareSQLDates(deliveryDate, loadedDeliveryDate) != 0;
		batch.setDeliveryDate(deliveryDate);
		batch.setRemark(txtRemark.getText());
		batch.setExtrahandling(cbExtrahandling.isSelected());
		batch.setInfection(cbInfection.isSelected());
	}

	/** A batch added here: of the week that the batch list shows, made today, for the customer chosen. */
	private void mapNewBatch(Batch batch) {
		// The enclosing form must be a JDataEntryDialog whose table panel is a BatchTable;
		// otherwise these casts throw ClassCastException.
		BatchTable batchTable = (BatchTable) ((JDataEntryDialog) parentDataEntryForm).getTablePanel();
		batch.setBusinessUnit(ABSSettings.getCurrentBusinessUnit());
		batch.setYear(batchTable.getYear());
		batch.setWeek(batchTable.getWeek());
		batch.setBatchDate(new Date(System.currentTimeMillis()));
		batch.setStatus(Batch.NEW);
		batch.setCustomer(srfCustomer.getSelectedCustomer());
	}

	/** Reads the progress of the batch from the server again. */
	private void refreshProgress() {
		// An unsaved batch (id 0 or less) has nothing to reload.
		if (currentObject == null || currentObject.getID() <= 0) {
			return;
		}
		try {
			// Only the progress fields take the reloaded values; currentObject and the user's
			// edits stay as they are.
			showProgress(ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericLoad(currentObject.getID(), Batch.class));
		} catch (Exception ex) {
			// The timer stops on failure so the error is not raised again every 10 seconds.
			refreshTimer.stop();
			ExceptionHandler.handle(ex);
		}
	}

	/** Shows the progress live while the dialog is open. */
	public void startTimer() {
		// Keeps polling until stopTimer is called.
		refreshTimer.start();
	}

	public void stopTimer() {
		refreshTimer.stop();
	}

	/** Whether the last save changed the delivery date. */
	public boolean isDelDateChanged() {
		return delDateChanged;
	}
}
