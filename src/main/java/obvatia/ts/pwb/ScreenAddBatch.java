/*
 * Builds and saves a new Batch for the current year and week and an optional customer, then hands
 * it back to the calling screen. initialize creates the year, week and customer fields, and jbInit
 * lays them out. setInitialMode resets week and customer each time the screen is entered, locking
 * the customer to the current batch's customer in MODE_ADD_TO_MASTER. createBatch picks the batch
 * origin from the mode and the application value and stores it through the PWB manager.
 * returnToCaller puts the batch into PWBSettings.batch and chooses the next screen.
 */
package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.pwb.Batch;
import obvatia.bl.pwb.IPWBMgr;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.ts.ActionTS;
import obvatia.ts.ButtonTS;
import obvatia.ts.EntityFileldTS;
import obvatia.ts.OptionPaneTS;
import obvatia.ts.ScreenEntityFieldsTS;
import obvatia.ts.TSSettings;
import obvatia.ts.fields.CustomerTS;
import obvatia.ts.fields.WeekTS;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Date;

import javax.swing.Box;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Creates a new batch of the current week (optionally for a customer) and goes on with it. Shown
 * as screen 3 in mode 1 from the soil receiving batch selection, in mode 2 from the outscan batch
 * selection, and in mode 3 when the bulk master batch is full (the new batch is added to it).
 */
public class ScreenAddBatch extends ScreenEntityFieldsTS {

	private static final long serialVersionUID = 1L;
	/** Mode of screen 3 for a batch added to the full bulk master batch. */
	public static final int MODE_ADD_TO_MASTER = 3;

	/**
	 * The field is static and set in initialize, so all instances share the bundle. jbInit,
	 * createToolBar and createBatch read it, so initialize must have run before them.
	 */
	private static ABSResourceBundle res;
	private final int application;
	private final transient Frame parentFrame;
	private EntityFileldTS tsYear;
	private WeekTS tsWeek;
	private CustomerTS tsCustomer;

	/**
	 * @param application 1 soil receiving, 2 outscan sort (decides the origin of the batch)
	 * @param parentFrame owner of the find dialogs; null: the application window
	 */
	public ScreenAddBatch(DTODialogInfo dialogInfo, int application, Frame parentFrame) {
		super(dialogInfo);
		this.application = application;
		this.parentFrame = parentFrame;
	}

	@Override
	protected void initialize() {
		res = ABSResourceBundle.getBundle("TSPWB_Res");
		// The year is set once here from today's date, while setInitialMode refreshes only the
		// week.
		Date today = new Date(System.currentTimeMillis());
		// This subclass writes each data object into the visible text as well. The field is
		// disabled below, so only code changes the year.
		tsYear = new EntityFileldTS(getDialogInfo(), res.getString("Year"), 40) {
			@Override
			public void setDataObject(Object dataObject) {
				super.setDataObject(dataObject);
				txtEntity.setText(String.valueOf(dataObject));
			}
		};
		tsYear.setDataObject(ABSDateUtils.getYearNumber(today));
		tsYear.setEnabled(false);
		// This override and the customer one open their find dialogs over parentFrame when one was
		// given, and over the superclass's frame otherwise.
		tsWeek = new WeekTS(getDialogInfo(), tsYear) {
			@Override
			protected Frame getFrameForTSFindDialogs() {
				return parentFrame != null ? parentFrame : super.getFrameForTSFindDialogs();
			}
		};
		tsWeek.setDataObject(ABSDateUtils.getWeekNumber(today));
		tsCustomer = new CustomerTS(getDialogInfo(), false, false) {
			@Override
			protected Frame getFrameForTSFindDialogs() {
				return parentFrame != null ? parentFrame : super.getFrameForTSFindDialogs();
			}
		};
		// The customer may stay empty; the batch then gets a null customer.
		tsCustomer.setNotNull(false);
		tsCustomer.setNoOfRedisplays(1);
		addEntityField(tsWeek);
		addEntityField(tsCustomer);
	}

	@Override
	protected void jbInit() {
		panelKeypad = new JPanel();
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		JABSFaddingLabel title = new JABSFaddingLabel();
		title.setText(res.getString("Create_Batch"));
		title.setFont(TSSettings.TITLE_LABEL_FONT);
		int row = 1;
		panel.addFilledComponent(title, row++, 1, 5, 1, GridBagConstraints.HORIZONTAL);
		row = tsYear.display(row, panel, 2) + 1;
		row = tsWeek.display(row, panel, 2) + 1;
		tsCustomer.display(row, panel, 2);
		// The keypad panel starts at row 1 in column 6, to the right of the five columns the title
		// spans.
		panel.addComponent(panelKeypad, 1, 6, 2, 12);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
	}

	@Override
	protected Box createToolBar() {
		ButtonTS btnCreate = new ButtonTS();
		btnCreate.setAction(new ActionTS(getDialogInfo(), res.getString("Create_Batch"), KeyEvent.VK_F10, "/obvatia/ts/icons/newbatch.gif") {
			@Override
			public void actionPerformed(ActionEvent e) {
				createBatch();
			}
		});
		ButtonTS btnCancel = new ButtonTS();
		btnCancel.setAction(new ActionTS(getDialogInfo(), 7) {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Cancel returns without a batch, so the current PWBSettings.batch stays
				// unchanged.
				returnToCaller(null);
			}
		});
		JPanel panel = new JPanel(new GridLayout(1, 5, 4, 1));
		panel.add(btnCreate);
		panel.add(Box.createHorizontalGlue());
		panel.add(btnCancel);
		Box toolBar = Box.createHorizontalBox();
		toolBar.add(panel);
		return toolBar;
	}

	@Override
	public void setInitialMode() {
		Date today = new Date(System.currentTimeMillis());
		tsWeek.setDataObject(ABSDateUtils.getWeekNumber(today));
		// In MODE_ADD_TO_MASTER the customer is copied from the current batch and cannot be
		// edited. In the other modes it is cleared and editable.
		tsCustomer.setDataObject(getMode() == MODE_ADD_TO_MASTER && PWBSettings.batch != null ? PWBSettings.batch.getCustomer() : null);
		tsCustomer.setEnabled(getMode() != MODE_ADD_TO_MASTER);
		tsWeek.setFocused(true);
		setFocusedField(tsWeek);
	}

	private void createBatch() {
		Batch batch = new Batch();
		batch.setBusinessUnit(ABSSettings.getCurrentBusinessUnit());
		// The casts rely on the year and week fields holding Integer values, as set from
		// ABSDateUtils.
		batch.setYear((Integer) tsYear.getDataObject());
		batch.setWeek((Integer) tsWeek.getDataObject());
		batch.setBatchDate(new Date(System.currentTimeMillis()));
		batch.setStatus(Batch.NEW);
		batch.setCustomer((Customer) tsCustomer.getDataObject());
		// Example: in mode 3 with current batch B whose bulk master is M, the new batch joins M.
		// If B has no bulk master, B itself becomes the master. Outside mode 3, application 2
		// marks the batch as a manual outscan sort and any other value as manual soil receiving.
		if (getMode() == MODE_ADD_TO_MASTER && PWBSettings.batch != null) {
			batch.setOrigin(Batch.ORIGIN_GENERATED_SOIL_RECEIVING);
			batch.setBulkMasterBatch(PWBSettings.batch.getBulkMasterBatch() != null ? PWBSettings.batch.getBulkMasterBatch() : PWBSettings.batch);
		} else {
			batch.setOrigin(application == 2 ? Batch.ORIGIN_MANUAL_OUTSCAN_SORT : Batch.ORIGIN_MANUAL_SOIL_RECEIVING);
		}
		try {
			IPWBMgr pwbMgr = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo());
			// The value returned by genericCreate is used to load the stored batch, whose
			// production code the message then shows.
			Batch created = pwbMgr.genericLoad(pwbMgr.genericCreate(batch), Batch.class);
			OptionPaneTS.showMessageDialog(this, res.getString("Batch_IsCreated") + " " + created.getBatchProductionCode(PWBSettings.ssBatchCodeUsage), res.getString("Create_Batch"),
					JOptionPane.INFORMATION_MESSAGE);
			returnToCaller(created);
		} catch (Exception ex) {
			// On failure the error is shown and the screen stays as it is, so the operator can try
			// again or cancel.
			ExceptionHandler.handleWithDialog(ex, res.getString("Error"));
		}
	}

	/** Back to the screen that asked for the batch, with the new batch when one was created. */
	private void returnToCaller(Batch created) {
		if (created != null) {
			PWBSettings.batch = created;
		}
		// Application 2 always returns to outscan batch selection, first handing a new batch to
		// that screen when it is a ScreenOutscanSelectBatch. Otherwise mode 3 resumes soil inscan
		// in bulk mode, and any other mode shows batch selection.
		if (application == 2) {
			if (created != null && getTSParent().getScreen(PWBSettings.SCREEN_OUTSCAN_SELECT_BATCH) instanceof ScreenOutscanSelectBatch selectBatch) {
				selectBatch.setCreatedBatch(created);
			}
			getTSParent().showScreen(PWBSettings.SCREEN_OUTSCAN_SELECT_BATCH);
		} else if (getMode() == MODE_ADD_TO_MASTER) {
			getTSParent().showScreen(PWBSettings.SCREEN_SOIL_INSCAN, ScreenSoilReceivingInscan.MODE_BULK);
		} else {
			getTSParent().showScreen(PWBSettings.SCREEN_SELECT_BATCH);
		}
	}
}
