/*
 * Modal dialog that edits the BIUserAccess of the system user shown in a parent data entry form.
 * The constructor stores the parent form, the access object and the user before jbInit, which
 * reads all three to prepare the object and hand it to a JBIUserAccess panel. The parent form's
 * mode picks the path: mode 3 is inquiry and locks the panel and the OK button, and actionOk
 * either persists the object through the panel in mode 2 or, in any other mode, attaches it to the
 * system user. Closing with changes asks whether to keep them, and a successful OK or close
 * re-enables the save and exit buttons of the parent form's parent.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.BIUserAccess;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.forms.ABSSimpleDialog;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSScrollableToolBar;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSSaveAndExitButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class BIUserAccessDialog extends ABSSimpleDialog {

    private static final long serialVersionUID = 1L;
	private static ABSResourceBundle res = ABSResourceBundle.getBundle("SystemUser_Res");
    private JBIUserAccess mainPanel;
    /**
     * Form that opened the dialog; its mode and access level govern what the dialog allows.
     */
    private JABSPresentationObject parentDataEntryForm;
    private JABSSaveAndExitButton btnOk;
    /**
     * The access being edited; it may start as null and is created in jbInit only in mode 1.
     */
    private BIUserAccess biUserAccess;
    /**
     * Taken from the parent form's object; receives the edited access outside mode 2.
     */
    private SysUserProfile systemUser;

    /**
     * CONSTRUCTOR
     *
     * @param aDialogInfo
     * @param frame
     * @param parentDataEntryForm
     * @param aBiUserAccess
     */
    public BIUserAccessDialog(DTODialogInfo aDialogInfo, Frame frame, JABSPresentationObject parentDataEntryForm, BIUserAccess aBiUserAccess) {
        super(aDialogInfo, frame);
        this.parentDataEntryForm = parentDataEntryForm;
        biUserAccess = aBiUserAccess;
        // Must be set before jbInit, which passes the user to the panel.
        systemUser = (SysUserProfile) parentDataEntryForm.getObject();
        try {
            // A failure while building is reported, but the dialog is still titled, packed,
            // centred and made modal.
            jbInit();
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        setTitleDialog(res.getString("titleBIUser"));
        pack();
        centerDialog();
        setModal(true);
    }

    /**
     * ****************************************************************
     * Method : jbInit Description : Called by Constructor Side effects:
     * ****************************************************************
     *
     * @throws Exception
     */
    @Override
    public void jbInit() throws Exception {
        super.jbInit();

        JPanel contentPane = (JPanel) getContentPane();
        contentPane.setBorder(BorderFactory.createEmptyBorder(0, 2, 2, 2));

        mainPanel = new JBIUserAccess(getDialogInfo(), systemUser);
        // In mode 1 a missing access object is replaced by a blank one so the panel has something
        // to edit; in other modes a null stays null.
        if (biUserAccess == null && parentDataEntryForm.getMode() == 1) {
            biUserAccess = new BIUserAccess();
        }

        // In mode 4 the access keeps its other settings but loses its plant, region, division,
        // district, customer, sales area and account manager references before it is shown.
        if (biUserAccess != null && parentDataEntryForm.getMode() == 4) {
            biUserAccess.setPlant(null);
            biUserAccess.setRegion(null);
            biUserAccess.setDivision(null);
            biUserAccess.setDistrict(null);
            biUserAccess.setCustomer(null);
            biUserAccess.setSalesArea(null);
            biUserAccess.setAccountManager(null);
        }

        mainPanel.setCurrentObject(biUserAccess);
        getContentPane().add(mainPanel, BorderLayout.CENTER);

        // Runs last because it uses btnOk, which must already exist, and the panel created above.
        settingForInquiryMode();
    }

    /**
     * ****************************************************************
     * Method : settingForInquiryMode Description : Disables the UI components
     * for inquiry mode Side effects:
     * ****************************************************************
     */
    private void settingForInquiryMode() {
        if (parentDataEntryForm.getMode() == 3) {
            // Access level 1 on the panel disables its components while in inquiry mode.
            mainPanel.setAccessLevel(1);
        }

        // With read-only access or in inquiry mode the 'OK' button is disabled.
        if ((parentDataEntryForm.getAccessLevel() == 1)
                || (parentDataEntryForm.getMode() == 3)) {
            btnOk.setEnabled(false);
        }

        // Releasing Escape on the dialog itself closes it; every key event reaching this listener
        // is consumed first.
        this.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                e.consume();
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    actionClose();
                }
            }
        });
        
    }

    /**
     * ****************************************************************
     * Method : buildToolBar Description : Creates And Initialises the Toolbar
     * Side effects:
     * ****************************************************************
     *
     * @return the protected JABSScrollableToolBar
     */
    @Override
    protected JABSScrollableToolBar buildToolBar() {
        // OK runs actionOk on click and on F10 released anywhere in the focused window, bound
        // through the input and action maps under the name "save".
        btnOk = new JABSSaveAndExitButton(true);
        btnOk.addActionListener(e -> actionOk());

        AbstractAction saveAction = new AbstractAction("save") {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionOk();
            }
        };
        btnOk.setTABTraverseable(false);
        btnOk.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0, true), "save");
        btnOk.getActionMap().put(saveAction.getValue(AbstractAction.NAME), saveAction);

        // Cancel closes the dialog on click and on Escape released anywhere in the focused window,
        // mapped under the name "cancel".
        JABSCancelButton btnCancel = new JABSCancelButton(true);

        AbstractAction cancelAction = new AbstractAction("cancel") {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionClose();
            }
        };

        btnCancel.setTABTraverseable(false);
        btnCancel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "cancel");
        btnCancel.getActionMap().put(cancelAction.getValue(AbstractAction.NAME), cancelAction);
        btnCancel.addActionListener(e -> actionClose());

        // Buttons appear in list order: OK, then Cancel.
        ArrayList listToolBar = new ArrayList();
        listToolBar.add(btnOk);
        listToolBar.add(btnCancel);

        return new JABSScrollableToolBar(listToolBar);
    }

    /**
     * ****************************************************************
     * Method : actionOk Description : Stores the BIUserAccess or adds to the
     * SystemUser Side effects:
     * ****************************************************************
     *
     * @return true if the data was accepted, false on error
     */
    public boolean actionOk() {
        try {
            // In mode 2 the panel writes the object: an ID of zero or below means it is new and is
            // created, otherwise it is stored.
            if (parentDataEntryForm.getMode() == 2) {
                if(mainPanel.getObject().getID() <= 0L) {
                    mainPanel.create();
                } else {
                    mainPanel.store();
                }
            } else {
                // Outside mode 2 nothing is written here; the access is only set on the system
                // user.
                systemUser.setBiUserAccess(mainPanel.getCurrentObject());
            }
            // Reached only when nothing above threw, so a failed create or store keeps the dialog
            // open and returns false.
            dispose();
            parentDataEntryForm.getParentDataEntryForm().enableSaveExitButtons(true);
        } catch (Exception e) {
            ExceptionHandler.handle(e);
            return false;
        }
        return true;
    }

    /**
     * ****************************************************************
     * Method : actionsBeforeClosing Description : Confirmation if the changes
     * need to be saved Side effects:
     * ****************************************************************
     *
     * @return true if the dialog may be closed
     */
    @Override
    public boolean actionsBeforeClosing() {
        // An unchanged panel closes without a prompt. Yes saves through actionOk and closes only
        // if that succeeds; No discards the changes and closes; Cancel or dismissing the prompt
        // keeps the dialog open.
        if (mainPanel.isSomethingChanged()) {
            int option = JOptionPane.showConfirmDialog(this,
                    res.getString("msgYou_made_some_changes"),
                    res.getString("msgConfirmation"), JOptionPane.YES_NO_CANCEL_OPTION);
            if (JOptionPane.YES_OPTION == option) {
                return actionOk();
            } else if (JOptionPane.CANCEL_OPTION == option || JOptionPane.CLOSED_OPTION == option) {
                return false;
            }
        }
        // Reached with no changes or after No; re-enables the parent's buttons as actionOk does on
        // success.
        parentDataEntryForm.getParentDataEntryForm().enableSaveExitButtons(true);
        return true;
    }

}
