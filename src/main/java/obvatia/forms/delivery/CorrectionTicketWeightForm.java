/*
 * A weight-correction panel for weighing tickets that combines a JCorrectionTicketWeight
 * presentation with the JDataEntryPanel toolbar. Picking a ticket number fires actionEnterPressed,
 * which acts only in mode 3: it loads the ticket by ID through the delivery manager, shows it and
 * sets the toolbar buttons from the customer, the ticket status and whether any line is invoiced.
 * Delete, modify and button handling depend on the access level, and level 1 is never allowed to
 * delete. createPresentationObject must run before the other overrides, since they all use the
 * presentation field it sets.
 */
package obvatia.forms.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.WeighingTicket;
import obvatia.bl.delivery.WeighingTicketLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

public class CorrectionTicketWeightForm extends JDataEntryPanel {
	/**
	 * Supplies the title, the delete button text and every dialog message used here.
	 */
	ABSResourceBundle res = ABSResourceBundle.getBundle("CorrectionTicket_Res");
	JCorrectionTicketWeight presentation;
	public CorrectionTicketWeightForm(DTODialogInfo dialogInfo, Frame frame) {
		this(dialogInfo, 0, frame);
		
	}
	public CorrectionTicketWeightForm(DTODialogInfo dialogInfo, int accessType, Frame frame) {
		super(dialogInfo, accessType, frame, "", 7);
			setTitle(res.getString("titleWeight_Correction"));
			btnDelete.setText(res.getString("btnDelete_Text1"));
			if (ABSSettings.isShowToolbarText())
			btnDelete.setABSText();
	}

	@Override
	public void firstModifiableFieldGetFocus() {
		
	}

	@Override
	public PersistentObject getParentObject() {
		return null;
	}

	@Override
	public void firstKeyFieldGetFocus() {
                presentation.srfNumber.requestFocus();
	}

	@Override
	public void actionModify() {

		super.actionModify();
		// Outside access level 1 the ticket number is locked while modifying, and the customer is
		// locked once the weights table has any row.
		if (getAccessLevel() != 1)
			presentation.srfNumber.setEnabled(false);
            if (presentation.weightsTable.getTableModel().getRowCount()>0)
                presentation.srfCustomer.setEnabled(false);
	}

	@Override
	protected void actionEnterPressed() {
		 // Lookups run only in mode 3; in any other mode the event is ignored.
		 if (presentation.getMode()!= 3)
		 {
				return;
	      }
		
		try {
			WeighingTicket wt = presentation.srfNumber.getSelectedNote();
			// With no ticket selected, an empty ticket is shown and the modifying buttons are
			// disabled.
			if (wt == null) {
				// not found
				presentation.setCurrentObject(new WeighingTicket());
				disableModifyingButtons();
				return;
			}

			// The selected ticket is replaced by the copy loaded from the delivery manager by its
			// ID.
			wt = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericLoad(wt.getID(), WeighingTicket.class);
			
			// Only non-soil tickets ask the server for the clean-ticket correction flag, keyed by
			// the corrected note number and the customer ID.
			if (!wt.isSoilTicket()){
				presentation.setCorrectionForCleanWeighingTicket(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).isCorrectionForCleanWeighingTicket(wt.getCorrectedNoteNumber(), wt.getCustomer().getID()));
			}
			presentation.setCurrentObject(wt);
			presentation.setSomethingChanged(false);
			Customer cust = (Customer) presentation.srfCustomer.getPersistentObject();
			// The buttons are enabled when there is no customer or the customer is not
			// display-inactive.
			adjustToolbarButtons(cust == null || !cust.isDisplayInactive());
			
			if (wt.getStatus().getCode().equals("30") || wt.getStatus().getCode().equals("40") || hasInvoicedLines(wt.getWeighingTicketLines())){
				disableModifyingButtons();
			}

		} catch (Exception e1) {
			ExceptionHandler.handle(e1,
					res.getString("msgWeighingh_ticket_not"), true);
			// On any failure the error is reported and the form falls back to its default values.
			presentation.fillDefaultValues();
		}

	}

	/**
	 * Scans until the first line that has an invoice header and skips null lines; for example,
	 * [null, uninvoiced, invoiced] returns true at the third line, and a null or empty list
	 * returns false.
	 */
	private boolean hasInvoicedLines(List weighingTicketLines){
		if (weighingTicketLines != null && !weighingTicketLines.isEmpty()){
			boolean foundInvoicedLine = false;

			Iterator it = weighingTicketLines.iterator();
			WeighingTicketLine line = null;
			while(!foundInvoicedLine && it.hasNext()){
				line = (WeighingTicketLine)it.next();
				foundInvoicedLine = line != null && line.getInvoiceHeader() != null;
			}
			
			return foundInvoicedLine;
		}
		
		return false;
	}
	@Override
	public void enableKeyFields() {
		presentation.srfNumber.setEnabled(true);
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		presentation = new JCorrectionTicketWeight(getDialogInfo());
		presentation.setParentPresentationObject(this);
		// Selecting a number in this field starts the ticket lookup.
		presentation.srfNumber.addActionListener(e -> actionEnterPressed());
	
		return presentation;
	}

	@Override
	public boolean saveCurrentRecord() {
		return super.saveCurrentRecord();
		
	}

	@Override
	protected PersistentObject getPersistentObject() {
		return null;
	}

	@Override
	public boolean actionDelete() {
                if (getAccessLevel() == 1)
                    return false;

		// Any answer other than Yes cancels the delete and puts the focus back on the ticket
		// number.
		if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(this, res
				.getString("msgDo_you_want_to_cancel1"), res
				.getString("msgWarning1"), JOptionPane.YES_NO_OPTION)) {
			firstKeyFieldGetFocus();
			return false;
		}
                
		try {
			absPresentationObject.remove();
			absPresentationObject.setCurrentObject(null);
			absPresentationObject.setMode(3);
			clearAllFields();
			absPresentationObject.setSomethingChanged(false);
                        return true;
		} catch (Exception ex) {
			ExceptionHandler.handle(ex, res.getString("msgCancel_failed_1"), true);
			
			// Even when the delete fails, the panel returns to mode 3.
			absPresentationObject.setMode(3);
                        return false;
		}
	}

	@Override
	protected boolean canChangeRecord() {
		boolean ret = super.canChangeRecord();
		if (!ret)
			return false;
		WeighingTicket wt = (WeighingTicket) presentation.getCurrentObject();
                
                // Only access level 0 is asked to confirm, and only for a ticket that has a status
                // other than "30" and at least one line; the answer decides, and every other case
                // allows the change.
                if (getAccessLevel() == 0)
		if (wt != null && wt.getStatus() != null
						&& !wt.getStatus().getCode().equals("30")) {
                    if (wt.getWeighingTicketLines() != null && wt.getWeighingTicketLines().size()>0) {
			int op = JOptionPane.showConfirmDialog(this, res.getString("msgNotPrinted"), res.getString("msgWarning"),
					JOptionPane.YES_NO_OPTION);
                        return op == JOptionPane.YES_OPTION;
                    }      
		}
		return true;
	}

	@Override
	public boolean actionAdd() {
		boolean ret= super.actionAdd();
		// A new record starts with the previous customer reset and is marked as changed.
		presentation.srfCustomer.resetPreviousCustomer();
                presentation.setSomethingChanged(true);
                return ret;
	}
        
    public void adjustToolbarButtons(boolean active){
		// At access level 1 the buttons keep their state, and each button is null-checked before
		// it is toggled.
		if (getAccessLevel() != 1) {
          if (btnDelete != null)
        	  btnDelete.setEnabled(active);
	      if (btnModify != null)
	      btnModify.setEnabled(active);
	      if (btnDuplicate != null)
	      btnDuplicate.setEnabled(active);
		}
    }
}
