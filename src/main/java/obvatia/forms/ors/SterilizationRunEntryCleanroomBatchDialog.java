/*
 * Records which sterilization run an item outscanned from a cleanroom batch went through. The user
 * picks a sterilizer from the current plant's list, a program, a charge number and a date.
 * actionSaveAndExit reuses or creates the run for that sterilizer and charge number, points this
 * batch's content lines for the item at it, and sends the codes to the outscan panel if one is
 * set. Callers read the outcome through isCancelled, getSterilizationRun and isDestroyed. Both the
 * window's close button and Cancel go through actionsBeforeClosing, which a subclass can override
 * to keep the dialog open.
 */
package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.ors.CleanroomBatchContent;
import obvatia.bl.ors.SterilizationRun;
import obvatia.bl.ors.Sterilizer;
import obvatia.bl.product.TreatmentType;
import obvatia.dto.ors.DTOCleanroomBatchDetails;
import obvatia.forms.JABSDialog;
import obvatia.forms.MainFrame;
import obvatia.forms.product.TreatmentTypeComboBox;
import obvatia.forms.scan.OutScanForm;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSSaveAndExitButton;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * The sterilization run (sterilizer, program, charge number and date) of an item outscanned from a
 * cleanroom batch that needs sterilization. Saving registers the run (an existing one with the
 * same sterilizer and charge number is reused), links the item's batch content to it and shows
 * the charge in the outscan panel. Closing runs actionsBeforeClosing first.
 */
public class SterilizationRunEntryCleanroomBatchDialog extends JABSDialog {

	private static final long serialVersionUID = 1L;
	/** Charge type of a cleanroom sterilization run. */
	private static final byte CHARGE_TYPE_CLEANROOM = 1;
	/** Status of a sterilized run. */
	private static final int STATUS_STERILIZED = 1;

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("SterilizationRunStatusControl_Res");
	/**
	 * The batch this dialog saves for; getSterilizationRun answers only for this ID.
	 */
	private final long cleanroomBatchID;
	/**
	 * May be null or carry no unique item ID; in that case saving registers the run but links no
	 * batch content.
	 */
	private final transient DTOCleanroomBatchDetails batchContent;
	private SterilizerComboBox cmbSterilizer;
	private TreatmentTypeComboBox cmbProgram;
	private JABSStringTextField txtChargeNumber;
	private JABSDateField dfSterilizationDate;
	private transient SterilizationRun sterilizationRun;
	private transient OutScanForm outscanPanel;
	/**
	 * Starts true; this class only stores it, and the value is read and written through its
	 * accessors.
	 */
	private boolean shouldBeVisible = true;
	/**
	 * Set by each save and exit; it is false until the first attempt.
	 */
	private boolean cancelled;
	/**
	 * Set by dispose, which tells a disposed dialog apart from one that a successful save merely
	 * hid.
	 */
	private boolean destroyed;

	public SterilizationRunEntryCleanroomBatchDialog(DTODialogInfo dialogInfo, long cleanroomBatchID, DTOCleanroomBatchDetails batchContent,
			boolean modal) {
		super(dialogInfo, MainFrame.getInstance(), "", modal);
		this.cleanroomBatchID = cleanroomBatchID;
		this.batchContent = batchContent;
		setTitle(res.getString("titleSterilizationRunStatusControl"));
		buildForm();
		// The window's close button does nothing by itself; the listener below routes it through
		// actionClose, so actionsBeforeClosing can keep the dialog open.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				actionClose();
			}
		});
		pack();
		setLocationRelativeTo(MainFrame.getInstance());
	}

	private void buildForm() {
		cmbSterilizer = SterilizerComboBox.createComboBox(getDialogInfo());
		cmbSterilizer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		if (ABSSettings.getCurrentBusinessUnit() != null && ABSSettings.getCurrentBusinessUnit().getPlant() != null) {
			// Without a current business unit or plant, the sterilizer list is not refreshed per
			// plant here.
			cmbSterilizer.refreshPerPlant(ABSSettings.getCurrentBusinessUnit().getPlant().getID(), true);
		}
		cmbSterilizer.setNotNull(true);
		cmbProgram = TreatmentTypeComboBox.createComboBox(getDialogInfo());
		cmbProgram.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbProgram.refreshAllSterilizationProcesses();
		txtChargeNumber = new JABSStringTextField(20);
		txtChargeNumber.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		txtChargeNumber.setNotNull(true);
		dfSterilizationDate = new JABSDateField();
		// The date defaults to today truncated to the day, and it is used only when a new run is
		// created.
		dfSterilizationDate.setDate(ABSDateUtils.getTruncSysdate());
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		addRow(panel, 1, res.getString("lblSterilizer"), cmbSterilizer);
		addRow(panel, 2, res.getString("lblProcess"), cmbProgram);
		addRow(panel, 3, res.getString("lblChargeNr"), txtChargeNumber);
		addRow(panel, 4, res.getString("SterilizationDate"), dfSterilizationDate);
		JABSSaveAndExitButton btnSave = new JABSSaveAndExitButton(true);
		btnSave.addActionListener(e -> actionSaveAndExit());
		JABSCancelButton btnCancel = new JABSCancelButton(true);
		btnCancel.addActionListener(e -> actionClose());
		JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		south.add(btnSave);
		south.add(btnCancel);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(panel, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
		// Save and exit is the default button, so pressing Enter in a field triggers a save.
		getRootPane().setDefaultButton(btnSave);
	}

	private static void addRow(ABSGridBagPanel panel, int row, String label, Component field) {
		JLabel lbl = new JLabel(label);
		lbl.setLabelFor(field);
		panel.addComponent(lbl, row, 1);
		panel.addComponent(field, row, 2);
	}

	/** Runs before the dialog closes; false keeps it open. */
	public boolean actionsBeforeClosing() {
		return true;
	}

	/** Closes the dialog when actionsBeforeClosing allows it. */
	public void actionClose() {
		if (actionsBeforeClosing()) {
			// dispose is used rather than hiding, so closing also sets the destroyed flag.
			dispose();
		}
	}

	/** Saves the run and hides the dialog; isCancelled() tells whether that failed. */
	public void actionSaveAndExit() {
		// cancelled is the negation of save's result, so a failed check or a server error sets it
		// to true and leaves the dialog visible.
		cancelled = !save();
		if (!cancelled) {
			// A successful save only hides the dialog without disposing it, so its run and flags
			// stay readable afterwards.
			setVisible(false);
		}
	}

	/** Whether the last save and exit did not save (missing values or a server error). */
	public boolean isCancelled() {
		return cancelled;
	}

	private boolean save() {
		Sterilizer sterilizer = cmbSterilizer.getObjectSelected() instanceof Sterilizer s ? s : null;
		// A null text counts as empty and surrounding spaces are removed; for example, " 42 "
		// becomes "42".
		String chargeNumber = txtChargeNumber.getText() == null ? "" : txtChargeNumber.getText().trim();
		if (sterilizer == null || chargeNumber.isEmpty()) {
			// Both values are required; focus goes to the sterilizer when it is missing and
			// otherwise to the charge number.
			JOptionPane.showMessageDialog(this, res.getString("msgSterilizerAndChargeRequired"), getTitle(), JOptionPane.WARNING_MESSAGE);
			(sterilizer == null ? cmbSterilizer : txtChargeNumber).requestFocusInWindow();
			return false;
		}
		try {
			// The run is found or created before linking, so the content lines receive a run that
			// has an ID. A failure in either step returns false, and sterilizationRun is already
			// assigned if only the linking failed.
			sterilizationRun = findOrCreateRun(sterilizer, chargeNumber);
			linkBatchContent();
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, getTitle());
			return false;
		}
		if (outscanPanel != null) {
			// The program comes from the run, so for a reused run it may differ from the program
			// selected in this dialog.
			TreatmentType program = sterilizationRun.getTreatmentType();
			outscanPanel.setChargeInfo(sterilizer.getCode(), program == null ? "" : program.getCode(), chargeNumber);
		}
		return true;
	}

	private SterilizationRun findOrCreateRun(Sterilizer sterilizer, String chargeNumber) throws Exception {
		SelectionCriteria sc = new SelectionCriteria();
		// The lookup matches only the sterilizer and the charge number; the program and the date
		// are not part of it.
		sc.addCondition("sterilizer", SelectionCriteria.EQUAL, Long.valueOf(sterilizer.getID()), SelectionCriteria.AND);
		sc.addCondition("chargeNumber", SelectionCriteria.EQUAL, chargeNumber, SelectionCriteria.AND);
		List<SterilizationRun> runs = ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).genericGetAll(sc, SterilizationRun.class);
		if (!runs.isEmpty()) {
			// With several matches the first one returned is used, and its stored program, date
			// and status stay unchanged.
			return runs.get(0);
		}
		SterilizationRun run = new SterilizationRun();
		run.setSterilizer(sterilizer);
		run.setTreatmentType(cmbProgram.getObjectSelected() instanceof TreatmentType t ? t : null);
		run.setChargeNumber(chargeNumber);
		run.setSterilizationDate(dfSterilizationDate.getSQLDate());
		run.setChargeType(CHARGE_TYPE_CLEANROOM);
		run.setStatus(STATUS_STERILIZED);
		run.setBusinessUnit(ABSSettings.getCurrentBusinessUnit());
		run.setEmployee(ProxyAppServer.getInstance().getSysUserProfile().getEmployee());
		// genericCreate returns the new ID, which is set on the run so the content lines can refer
		// to it.
		run.setID(ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).genericCreate(run));
		return run;
	}

	/** The item's content line of the cleanroom batch gets the run. */
	private void linkBatchContent() throws Exception {
		// Nothing is linked without batch details or when the item ID is 0 or less.
		if (batchContent == null || batchContent.getUniqueItemId() <= 0) {
			return;
		}
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("CLEANROOMBATCH_ID", SelectionCriteria.EQUAL, Long.valueOf(cleanroomBatchID), SelectionCriteria.AND);
		sc.addCondition("UNIQUEITEM_ID", SelectionCriteria.EQUAL, Long.valueOf(batchContent.getUniqueItemId()), SelectionCriteria.AND);
		// Each content line that matches both the batch and the item gets its own update; when
		// nothing matches, nothing changes.
		for (CleanroomBatchContent content : ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).genericGetAll(sc, CleanroomBatchContent.class)) {
			content.setSterilizationRun(sterilizationRun);
			ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).genericUpdate(content);
		}
	}

	/** The run saved here for the cleanroom batch; null before a save or for another batch. */
	public SterilizationRun getSterilizationRun(long cleanroomBatchID) {
		// Checking against the stored batch ID means a caller asking for batch 7 while this dialog
		// serves batch 5 gets null.
		return cleanroomBatchID == this.cleanroomBatchID ? sterilizationRun : null;
	}

	public boolean isShouldBeVisible() {
		return shouldBeVisible;
	}

	/** Whether the outscan panel is to show the dialog on the next item needing sterilization. */
	public void setShouldBeVisible(boolean shouldBeVisible) {
		this.shouldBeVisible = shouldBeVisible;
	}

	/** The outscan panel that shows the charge once the run is saved. */
	public void setOutscanPanel(OutScanForm outscanPanel) {
		this.outscanPanel = outscanPanel;
	}

	public boolean isDestroyed() {
		return destroyed;
	}

	@Override
	public void dispose() {
		// The flag is set and the outscan panel reference dropped before the base dispose, so
		// isDestroyed already reads true during disposal and a later save updates no panel.
		destroyed = true;
		outscanPanel = null;
		super.dispose();
	}
}
