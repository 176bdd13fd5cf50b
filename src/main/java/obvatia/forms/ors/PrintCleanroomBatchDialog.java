package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.ors.Cart;
import obvatia.bl.ors.CleanroomBatch;
import obvatia.bl.plant.Employee;
import obvatia.dto.ors.DTOCleanroomBatch;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.JABSDialog;
import obvatia.forms.plant.JABSEmployeeSearchField;
import obvatia.newprintingengine.JReportPreviewFrameNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * This dialog allows the user to select an employee and other parameters depending of his choice.<br>
 * The employee will have different responsibilities depending on the parent dialog.<br>
 * If the parent dialog is the close cleanroom batch dialog, then the selected employee is supposed to play the role of the closing employee.<br>
 * If the dialog is opened for printing, then it is supposed to be the printing employee.
 */
public class PrintCleanroomBatchDialog extends ABSSelectionDialog {
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CleanRoomBatchStatusControl_Res");
	//control on employee
	private JABSEmployeeSearchField srfEmployee;
	private CartComboBox cmbCart;

	private boolean allowSecretEmployeeNumber;
	private DTOCleanroomBatch cleanroomBatchDto;
	private JABSDialog parentDialog;
	private boolean isPrint;
	private JCleanroomBatch parentPresentationObject;

	/**
	 * Constructor.
	 *
	 * @param dialogInfo
	 * @param parentFrame
	 */
	public PrintCleanroomBatchDialog(DTODialogInfo dialogInfo, Frame parentFrame) {
		// Defaults to no batch, no parent and not printing, so only the employee field is shown
		// and the title is the employee title.
		this(dialogInfo, parentFrame, null, false, null, null, false);
	}

	/**<p><b>IMPORTANT</b>: Note that when using that constructor while the parentPresentationObject is null, this means that
	 * the clearFieldsAfterClosingChildDialog method of the parent dialog will not be executed!</p>
	 *
	 * @param dialogInfo
	 * @param parentFrame
	 * @param cleanroomBatchDto
	 * @param modal
	 * @param parentDialog
	 * @param parentPresentationObject
	 * @param isPrint
	 */
	public PrintCleanroomBatchDialog(DTODialogInfo dialogInfo, Frame parentFrame, DTOCleanroomBatch cleanroomBatchDto, boolean modal, JABSDialog parentDialog, JCleanroomBatch parentPresentationObject, boolean isPrint) {
		// The super call builds the main panel; the cart field is then added by intializeCart,
		// which needs isPrint and the batch DTO set first.
		super(dialogInfo, parentFrame, false, modal, "");
		this.parentDialog = parentDialog;
		this.cleanroomBatchDto = cleanroomBatchDto;
		this.parentPresentationObject = parentPresentationObject;
		this.isPrint = isPrint;
		intializeCart();
		// Shown from the constructor, so every field must be assigned before this call.
		setVisible(true);
	}

	/**
	 * {@inheritDoc}<br>
	 * Executes different actions depending on the print flag and on the instance of the parent dialog.
	 *
	 * @return True if the fields were valid and the actions were executed
	 */
	@Override
	public boolean actionOk() {
		if (validateFields()) {
			if (isPrint) {
				// The print job runs on a background thread, so the batch card may still be
				// printing when the printed date and cart are saved below.
				printCleanroomBatch();
				updateDataForPrintedBatch();
			}
			// With a close dialog as parent, the batch is also closed here and the parent is
			// disposed, whatever the print flag.
			if (parentDialog instanceof CloseCleanroomBatchDialog) {
				closeBatchAction();
				parentDialog.dispose();
			}
			// With a null parentPresentationObject the parent's fields are never cleared.
			if (parentPresentationObject != null) {
				parentPresentationObject.clearFieldsAfterClosingChildDialog();
			}
			JReportPreviewFrameNew.getInstance().requestFocus();
			return true;
		}
		return false;
	}

	/**
	 * Initializes the main panel with the employee field, preselecting the employee of the current system user.
	 *
	 * @throws Exception
	 */
	@Override
	public void initializeMainPanel() throws Exception {
		res = ABSResourceBundle.getBundle("CleanRoomBatchStatusControl_Res");
		mainPanel = new ABSGridBagPanel(getDialogInfo());
		// Read once per panel build; it drives both the asterisk entry and the saved secret value
		// set below.
		allowSecretEmployeeNumber = ProxyAppServer.getInstance().getBooleanSettingValue("SECRETEMPLOYEENUMBER");
		Employee systemUserEmployee = getSystemUserEmployee();
		JLabel lblEmployee = new JLabel(res.getString("lblEmployee"));
		srfEmployee = new JABSEmployeeSearchField(getDialogInfo(), "CleanroomBatchStatusControl");
		srfEmployee.setNotNull(true);
		srfEmployee.setShowErrorMessage(false);
		srfEmployee.setFilterForActivePlantAndDialog(true);
		srfEmployee.setFilterForCurrentPlantOnly(true);
		srfEmployee.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblEmployee.setLabelFor(srfEmployee);
		
		srfEmployee.setAllowAsterix(allowSecretEmployeeNumber);
		// Keeps the saved secret value in step with the chosen employee, so a masked entry still
		// carries the real employee number.
		srfEmployee.addPropertyChangeListener(evt -> {
			if ("selectedItem".equalsIgnoreCase(evt.getPropertyName()) &&
					evt.getSource() == srfEmployee && allowSecretEmployeeNumber &&
					srfEmployee.getPersistentObject() != null) {
				((JABSStringTextField) srfEmployee.getEditor().getEditorComponent()).setSavedSecretValue(
						String.valueOf(((Employee) srfEmployee.getPersistentObject()).getEmployeeNumber()));
			}
		});
		// The system user's employee is preselected and locked only if the search field can
		// resolve that employee number; otherwise the field stays free.
		if (systemUserEmployee != null &&
				srfEmployee.getPersistentObjectForCode(String.valueOf(systemUserEmployee.getEmployeeNumber())) != null) {
			srfEmployee.setPersistentObject(systemUserEmployee);
			srfEmployee.setEnabled(false);
			if (allowSecretEmployeeNumber) {
				((JABSStringTextField) srfEmployee.getEditor().getEditorComponent()).setSavedSecretValue(
						String.valueOf(systemUserEmployee.getEmployeeNumber()));
			}
		}

		mainPanel.addComponent(lblEmployee, 1, 1);
		mainPanel.addComponent(srfEmployee, 1, 2);
	}

	/**
	 * The cart field is available only if the print action it being executed.
	 */
	private void intializeCart() {
		if (isPrint) {
			cmbCart = CartComboBox.createComboBox(getDialogInfo());
			cmbCart.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			// Loads the carts for this batch, then clears the selection so the user must pick one
			// unless the batch already holds a cart.
			cmbCart.refreshModify(cleanroomBatchDto.getID());
			cmbCart.setSelectedItem(null);
			// An internal batch card ID above zero means a cart is already set; it is preselected
			// and locked.
			if (cleanroomBatchDto.getInternalBatchCardID() > 0) {
				// The DTO has already the Cart ID
				cmbCart.refreshExtraObjectAndSelect(new Cart(cleanroomBatchDto.getInternalBatchCardID()));
				cmbCart.setEnabled(false);
			}
			JLabel lblCart = new JLabel(res.getString("lblCart"));
			lblCart.setLabelFor(cmbCart);
			mainPanel.addComponent(lblCart, 2, 1);
			mainPanel.addComponent(cmbCart, 2, 2);
			setTitle(res.getString("titlePrintBatchCard"));
			// Packing is needed because the cart row is added after the main panel was laid out.
			pack();
		} else {
			setTitle(res.getString("titleEmployee"));
		}
	}

	/**
	 * @return Returns the <code>Employee</code> bound to the current System User.
	 */
	private static Employee getSystemUserEmployee() {
		Employee systemUserEmployee = null;
		try {
			// Any failure is reported and yields null, which leaves the employee field unlocked.
			systemUserEmployee = ProxyAppServer.getInstance().getSysUserProfile().getEmployee();
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
		return systemUserEmployee;
	}

	private Cart getSelectedCart() {
		// Only valid while printing; cmbCart is null otherwise.
		return (Cart) cmbCart.getSelectedItem();
	}
	
	private void updateDataForPrintedBatch() {
		try {
			CleanroomBatch cleanroomBatch = new CleanroomBatch(cleanroomBatchDto.getID());
			cleanroomBatchDto.setBatchCardPrintedDate(new java.sql.Timestamp(System.currentTimeMillis()));
			// The DTO is updated in memory too, so the parent sees the printed date and cart
			// without reloading.
			cleanroomBatchDto.setInternalBatchCardID(getSelectedCart().getID());
			//Update the printing employee to db
			cleanroomBatch.setBatchCardPrintedEmployee(srfEmployee.getSelectedEmployee());
			//Update the cart to the DB
			cleanroomBatch.setInternalCart(getSelectedCart());
			ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).updatePrintedCleanroomBatch(cleanroomBatch);
		} catch (ServerArchipelException e) {
			ExceptionHandler.handle(e);
		}
	}

	/**
	 * Verifies that an employee has been selected and, when printing, that a cart has been selected
	 *
	 * @return True if validation succeeds
	 */
	private boolean validateFields() {
		if (srfEmployee.getSelectedEmployee() == null) {
			JOptionPane.showMessageDialog(this, res.getString("errorEmployeeShouldBeFilled"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if (isPrint) {
			// The cart is only required when printing; closing without printing reuses the cart ID
			// already on the DTO.
			if (getSelectedCart() == null) {
				JOptionPane.showMessageDialog(this, res.getString("errorCartShouldBeFilled"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		return true;
	}

	// PERFORM PRINTING ACTION //

	/**
	 * Prints the batch card of the current cleanroom batch in a background thread
	 */
	private void printCleanroomBatch() {
		// A new single-thread executor per print; shutdown lets the submitted job finish but takes
		// no new work. Failures inside the job are not seen here.
		ExecutorService service = Executors.newSingleThreadExecutor();
		try {
			service.submit(new PrintCleanroomBatch(getDialogInfo(), cleanroomBatchDto));
		} catch (Exception e) {
			ExceptionHandler.handleWithLogOnly(e, "");
			return;
		} finally {
			service.shutdown();
		}
	}

	/**
	 * Closes the cleanroom batch with the selected employee and cart, then disposes the dialog.
	 */
	public void closeBatchAction() {
		try {
			CleanroomBatch cleanroomBatch = new CleanroomBatch(cleanroomBatchDto.getID());
			cleanroomBatch.setClosingEmployee(srfEmployee.getSelectedEmployee());
			// Without printing, the cart comes from the DTO; if its ID is zero a Cart with ID zero
			// is sent.
			if (isPrint) {
				cleanroomBatch.setInternalCart(getSelectedCart());
			} else {
				cleanroomBatch.setInternalCart(new Cart(cleanroomBatchDto.getInternalBatchCardID()));
			}
			cleanroomBatch.setRepairBatch(cleanroomBatchDto.isRepairBatch());
			ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).closeCleanroomBatch(cleanroomBatch, 1);
		} catch (ServerArchipelException e) {
			ExceptionHandler.handle(e);
		}
		// Runs even when closing failed, so the dialog always closes.
		dispose();
	}
}
