package obvatia.forms.delivery;
import obvatia.bl.plant.Employee;
import obvatia.dto.DTONumber;
import obvatia.dto.delivery.DTOPackingNote;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSUserInstructionButton;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionListener;

/**
 * Toolbar panel for packing delivery notes; builds its buttons and key bindings in
 * getButtonsToolBarSpecial, and keeps the current table selection in selectedRows.
 */
public class PackingDeliveryNotesTable extends JABSTablePanel implements ListSelectionListener {

	protected transient ABSResourceBundle res;
	JABSButton btnReprintNote;
	JABSButton btnProcessDeliveryNote;
	JABSButton btnCancel;
	JABSButton btnAssignToRouteControl;
	protected ArrayList<DTOPackingNote> selectedRows;
	protected boolean isCustomerBNL;
	protected boolean isCustomerBDE;
	protected boolean isCustomerNAF;
	protected boolean isCustomerJWR;
	protected boolean isCustomerSMG;

	protected JABSButton btnContainerSticker;
	private PrintParkNoteButton btnPrintParkNote;
	protected JABSButton btnViewClientDeliveryNotes;
	private boolean hasRESIDENTDELNOTE;
	protected JABSButton btnReExportDeliveryNotes;
	protected boolean hasExportDelNoteInfo;
	private JABSButton btnProofOfDeliveryEmail;
	private JABSButton btnProofOfDeliveryView;
	private JABSButton btnInternalProofOfDeliveryView;
	private boolean hasOMDINTERFACE;
	private boolean hasPODEmailSettingsPOD;

    JABSButton btnEmailDN;
	protected JABSUserInstructionButton btnUserInstruction;

	private boolean hasPackingAssistantAndroid;
	private boolean hasLinen;

	/**
	 * Opens the manual for the customer selected in the table.
	 */
	protected class UserInstructionAction extends AbstractAction {

        @Override
		public void actionPerformed(ActionEvent e){
    		btnUserInstruction.showManualInfo(getSelectedCustomer());
        }

    }

	@Override
	protected ArrayList<JABSButton> getButtonsToolBarSpecial(){
		// Settings and the resource bundle must be loaded first, because the customer, interface
		// and linen flags read by the conditional blocks below come from loadSettings.
		res = ABSResourceBundle.getBundle("MaintainDeliveryNotes_Res");
		loadSettings();
		btnReprintNote = new JABSButton(true);
		btnReprintNote.setText(res.getString("btnReprintNote_Text"));
		btnReprintNote.setToolTipText(res.getString("btnReprintNote_ToolTipText"));
		btnReprintNote.setTABTraverseable(false);
		btnReprintNote.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/printinvoice.gif"));
		AbstractAction reprintAction = new AbstractAction("reprint") {

            @Override
			public void actionPerformed(ActionEvent e) {
				actionReprintNote();
            }

		};
		// Binding is on key release, with WHEN_IN_FOCUSED_WINDOW, so F8 fires even when focus is
		// in the table rather than on the button.
		btnReprintNote.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0, true),
				reprintAction.getValue("Name"));
		btnReprintNote.getActionMap().put(reprintAction.getValue("Name"), reprintAction);

		// The click listener and the key action both call actionReprintNote; changing one path
		// does not change the other.
		btnReprintNote.addActionListener(ev -> {
            actionReprintNote();
        });

		btnProcessDeliveryNote = new JABSButton(true);
		btnProcessDeliveryNote.setText(res.getString("btnProcessDeliveryNote_Text"));
		btnProcessDeliveryNote.setToolTipText(res.getString("btnProcessDeliveryNote_ToolTipText"));
		btnProcessDeliveryNote.setTABTraverseable(false);
		btnProcessDeliveryNote.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Process.gif"));
		AbstractAction processAction = new AbstractAction("process") {

            @Override
			public void actionPerformed(ActionEvent e) {
				actionProcessNote();
            }

		};
		btnProcessDeliveryNote.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0, true),
				processAction.getValue("Name"));
		btnProcessDeliveryNote.getActionMap().put(processAction.getValue("Name"), processAction);

		btnProcessDeliveryNote.addActionListener(ev -> {
            actionProcessNote();
        });

		btnCancel = new JABSButton(true);
		btnCancel.setText(res.getString("btnCancelNote_Text"));
		btnCancel.setToolTipText(res.getString("btnCancelNote_ToolTipText"));
		btnCancel.setTABTraverseable(false);
		btnCancel.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Cancel.gif"));
		AbstractAction cancelAction = new AbstractAction("cancel") {

            @Override
			public void actionPerformed(ActionEvent e) {
				actionCancelNote();
            }

		};
		btnCancel.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0, true),
				cancelAction.getValue("Name"));
		btnCancel.getActionMap().put(cancelAction.getValue("Name"), cancelAction);

		btnCancel.addActionListener(ev -> {
            actionCancelNote();
        });

		btnAssignToRouteControl = new JABSButton(true);
		btnAssignToRouteControl.setText(res.getString("btnAssignToRouteControl"));
		btnAssignToRouteControl.setToolTipText(res.getString("btnAssignToRoute_ToolTipText"));
		btnAssignToRouteControl.setTABTraverseable(false);
		btnAssignToRouteControl.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/MoveStop.gif"));
		AbstractAction assignToRouteAction = new AbstractAction("assignToRoute") {

            @Override
			public void actionPerformed(ActionEvent e) {
				actionAssignToRoute();
            }

		};
		btnAssignToRouteControl.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_DOWN_MASK, true),
				assignToRouteAction.getValue("Name"));
		btnAssignToRouteControl.getActionMap().put(assignToRouteAction.getValue("Name"), assignToRouteAction);

		btnAssignToRouteControl.addActionListener(ev -> {
            actionAssignToRoute();
        });

		//Customer specific => display button
		if(isCustomerNAF || isCustomerBDE || isCustomerBNL || isCustomerJWR || isCustomerSMG){
			btnContainerSticker = new JABSButton(true);
			btnContainerSticker.setText("F6 " + res.getString("btnContainerSticker"));
			btnContainerSticker.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/printgrid.gif"));
			AbstractAction actionContainerSticker = new AbstractAction("containerSticker") {

                @Override
				public void actionPerformed(ActionEvent e) {
                	actionContainerSticker();
                }

			};
			linkActionToButton(actionContainerSticker, btnContainerSticker, KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0, true));

			// The button is still shown but greyed out when the workstation does not print
			// container stickers.
			if(!ABSSettings.getWorkstationSettings().isPrintContainerSticker())
				btnContainerSticker.setEnabled(false);
		}

		// The park note button is created when any one of these three settings holds.
		if (hasPackingAssistantAndroid || hasLinen || ABSSettings.getWorkstationSettings().isPrintParkNote()) {
			btnPrintParkNote = new PrintParkNoteButton(getDialogInfo(), true);
			btnPrintParkNote.setName("btnPrintParkNote");
			btnPrintParkNote.addActionListener(l->actionPrintParkNote());
		}


		// No key stroke is bound to this button, so it can only be clicked.
		if(hasRESIDENTDELNOTE){
			btnViewClientDeliveryNotes = new JABSButton(true);
			btnViewClientDeliveryNotes.setText(res.getString("btnViewClientDeliveryNotes"));
			//No keyStroke
			AbstractAction actionReExportDeliveryNotes = new AbstractAction("ViewClientDeliveryNotes") {

                @Override
				public void actionPerformed(ActionEvent e) {
					openClientDeliveryNotesDialog();
                }

			};
			btnViewClientDeliveryNotes.addActionListener(actionReExportDeliveryNotes);

		}

		if(hasExportDelNoteInfo){
			btnReExportDeliveryNotes = new JABSButton(true);
			btnReExportDeliveryNotes.setText("F11 " + res.getString("btnReExportDeliveryNotes"));
			AbstractAction actionReExportDeliveryNotes = new AbstractAction("ReExportDeliveryNotes") {

				@Override
				public void actionPerformed(ActionEvent e) {
					actionReExportDeliveryNotes();
				}

			};
			linkActionToButton(actionReExportDeliveryNotes, btnReExportDeliveryNotes, KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0, true));
		}

		// The email button needs both the interface and the email settings; the view buttons below
		// need only the interface.
		if(hasOMDINTERFACE && hasPODEmailSettingsPOD){
			btnProofOfDeliveryEmail = new JABSButton(true);
			btnProofOfDeliveryEmail.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/emailinvoice.gif"));
			btnProofOfDeliveryEmail.setText("F4 " + res.getString("btnProofOfDeliveryEmail_Text"));
			btnProofOfDeliveryEmail.setToolTipText("F4 " + res.getString("btnProofOfDeliveryEmail_Text"));
			AbstractAction actionProofOfDeliveryEmail = new AbstractAction("emailProofOfDelivery") {

                @Override
				public void actionPerformed(ActionEvent e) {
					actionProofOfDeliveryEmail();
                }
			};
			linkActionToButton(actionProofOfDeliveryEmail, btnProofOfDeliveryEmail, KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0, true));
		}

		if(hasOMDINTERFACE){
			btnProofOfDeliveryView = new JABSButton(true);
			btnProofOfDeliveryView.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/find.gif"));
			btnProofOfDeliveryView.setText("F10 " + res.getString("btnProofOfDeliveryView_Text"));
			btnProofOfDeliveryView.setToolTipText("F10 " + res.getString("btnProofOfDeliveryView_Text"));
			AbstractAction actionProofOfDeliveryView = new AbstractAction("viewProofOfDelivery") {

                @Override
				public void actionPerformed(ActionEvent e) {
					actionProofOfDeliveryView();
                }
			};
			linkActionToButton(actionProofOfDeliveryView, btnProofOfDeliveryView, KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0, true));
			btnInternalProofOfDeliveryView = new JABSButton(true);
			btnInternalProofOfDeliveryView.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/find.gif"));
			btnInternalProofOfDeliveryView.setText("SHIFT-F10 " + res.getString("btnInternalProofOfDeliveryView_Text"));
			btnInternalProofOfDeliveryView.setToolTipText("SHIFT-F10 " + res.getString("btnInternalProofOfDeliveryView_Text"));
			AbstractAction actionInternalProofOfDeliveryView = new AbstractAction("viewInternalProofOfDelivery") {

                @Override
				public void actionPerformed(ActionEvent e) {
					actionProofOfDeliveryView(true);
                }
			};
			// Modifier 16 is SHIFT_MASK, which gives the SHIFT-F10 shown in the label and calls
			// the internal variant of the view.
			linkActionToButton(actionInternalProofOfDeliveryView, btnInternalProofOfDeliveryView, KeyStroke.getKeyStroke(KeyEvent.VK_F10, 16, true));
		}

		// Always created and always added to the toolbar, regardless of settings.
		btnUserInstruction = new JABSUserInstructionButton(getDialogInfo(), getParentFrame(), "MaintainDeliveryNotes");

		AbstractAction actionUserInstruction = new UserInstructionAction();
		linkActionToButton(actionUserInstruction, btnUserInstruction, KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_DOWN_MASK, true));

		linkActionToTable(actionUserInstruction, KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_DOWN_MASK, false));



		ArrayList<JABSButton> listToolBar = new ArrayList<>();
		listToolBar.add(btnReprintNote);
		listToolBar.add(btnProcessDeliveryNote);
		listToolBar.add(btnCancel);
		listToolBar.add(btnAssignToRouteControl);
		listToolBar.add(btnUserInstruction);
		if(btnContainerSticker != null){
			listToolBar.add(btnContainerSticker);
		}
		// Added unconditionally, so the list holds null when none of the three conditions at the
		// park note block held; consumers of this list must tolerate a null entry.
		listToolBar.add(btnPrintParkNote);
		if(btnViewClientDeliveryNotes != null){
			listToolBar.add(btnViewClientDeliveryNotes);
		}
		if(btnReExportDeliveryNotes != null){
			listToolBar.add(btnReExportDeliveryNotes);
		}
        btnEmailDN = new JABSButton(true);
        btnEmailDN.setText("F3 " + res.getString("btnEmailDN"));
        btnEmailDN.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/emailinvoice.gif"));
        // The action name ends in a space; it is the key used in the input and action maps, so any
        // lookup by name must match it exactly.
        AbstractAction actionEmailDeliveryNote = new AbstractAction("EmailDeliveryNote ") {

            @Override
            public void actionPerformed(ActionEvent e) {
                actionEmailDN();
            }

        };
        linkActionToButton(actionEmailDeliveryNote, btnEmailDN, KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, true));

        listToolBar.add(btnEmailDN);
		// Same condition as the creation block above; the two must stay in step or a null button
		// is added.
		if(hasOMDINTERFACE && hasPODEmailSettingsPOD){
			listToolBar.add(btnProofOfDeliveryEmail);
		}
		if(hasOMDINTERFACE){
			listToolBar.add(btnProofOfDeliveryView);
			listToolBar.add(btnInternalProofOfDeliveryView);
		}

		// Visibility is applied after the buttons are in the list, so hidden buttons keep their
		// toolbar slot and key bindings.
		btnCancel.setVisible(!ABSSettings.getWorkstationSettings().isHideMPDNCancelButton());
        btnAssignToRouteControl.setVisible(!ABSSettings.getWorkstationSettings().isHideMPDNAssignlButton());
		btnEmailDN.setVisible(!ABSSettings.getWorkstationSettings().isHideMPDNEmailButton());

		return listToolBar;
	}

	private void actionPrintParkNote() {
		Employee currentEmployee = ProxyAppServer.getInstance().getSysUserProfile().getEmployee();

		// Acts only on the first selected row; an empty or null selection throws here before
		// anything is printed or logged.
		DTOPackingNote selectedRow = selectedRows.get(0);
		// The button must know which note to print before doPrint is called in either branch
		// below.
		btnPrintParkNote.setPackingNoteInfo(new DTONumber(selectedRow.getID(), selectedRow.getNoteNumber()));
        try {
			if(null == currentEmployee){
				//no employee for the logged on user, so just print it without logging anything
				btnPrintParkNote.doPrint();
			}else if(validateRowInProcessAtWorkstation(selectedRow)){
		        String messageKey = "msgConfirmParkNote";
		        String msg = res.getString(messageKey);
				// Zero is the YES option of a YES_NO dialog; NO or closing the dialog leaves the
				// note unparked and unprinted.
				if(0 == JOptionPane.showConfirmDialog(PackingDeliveryNotesTable.this, msg, res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)){
					//employee set so log the parked info
					ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).updateColumn("PACKINGNOTE", "PARKEDBYEMPLOYEE_ID",  selectedRow.getID(), Long.valueOf(currentEmployee.getID()), 2);
					// Updates the in-memory row so the table shows the parker without reloading;
					// it runs only after the server update returned without throwing.
					selectedRow.setParkedByEmployee(currentEmployee.getName());
					//then print the document
					btnPrintParkNote.doPrint();
				}
			}
        }catch(ServerArchipelException e) {
        	// Server failures are only logged, so the user gets no message; if updateColumn fails,
        	// neither the local row update nor the print happens.
        	ExceptionHandler.handleWithLogOnly(e, e.getMessage());
        }
	}

	/**
	 * Shows an error and returns false when another workstation holds the note; callers should not
	 * show a second message.
	 */
	private boolean validateRowInProcessAtWorkstation(DTOPackingNote selectedRow) throws ServerArchipelException {
		// A missing or unparsable value becomes -1, which the check below treats as "not in
		// process anywhere", so parking is then allowed.
		long inProcessAtWorkstationID = ABSNumberUtils.toLong(ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getObjectByCode("PACKINGNOTE", "INPROCESSATWORKSTATION_ID", 1, new String[]{"PACKINGNOTE_ID"}, new Long[]{selectedRow.getID()}), -1L);
		// Parking is refused only when the note is held by a different workstation; zero, negative
		// or this workstation's own ID all pass.
		if(inProcessAtWorkstationID > 0 && inProcessAtWorkstationID != ABSSettings.getWorkstationSettings().getID()){
	        JOptionPane.showMessageDialog(this, res.getString("msgParkingNotAllowed"), res.getString("msgWarning"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}



}
