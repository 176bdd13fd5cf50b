/*
 * Shipment variant of the confirm panel that adds an F8 button whose text and icon follow the
 * workstation delivery-note setting. The start button is still created but never added to the
 * south panel. Enabling or disabling buttons therefore switches assign, reject and F8 together. F8
 * runs the same assign steps as the base class but notifies listeners with operation 1 instead of
 * 2, and it does nothing while the button is disabled.
 */
package obvatia.scan.multiread.view;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.scan.JScanButton;
import obvatia.scan.multiread.view.events.GeneralMultiReadPanelActionEvent;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSIconProvider;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.AbstractAction;

public class AllowConfirmMultiReadShipmentMultiReadPanel extends AllowConfirmMultiReadPanel {

    private JScanButton btnPrintProcessNote;

    public AllowConfirmMultiReadShipmentMultiReadPanel(DTODialogInfo dialogInfo, int screenType) {
        super(dialogInfo, screenType);

    }

    @Override
    protected void createButtons() {
        super.createButtons();
        // The superclass buttons are created first, and all of them exist before addButtons() runs
        // from the base constructor.
        createPrintProcessNoteButton();
    }

    private void createPrintProcessNoteButton() {
        btnPrintProcessNote = new JScanButton(KeyEvent.VK_F8, res.getString("btnPrintNotes"), new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                printProcessNoteAction();
            }
        });
        btnPrintProcessNote.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/deliverynote.gif"));
        btnPrintProcessNote.setEnabled(false);
        initPrintButton();
        enlargeButton(btnPrintProcessNote);
    }

    private void initPrintButton() {
        // Setting values: 1 or 3 give the print-notes label with the delivery-note icon, 2 gives
        // process notes, and 4 gives finish. Any other value keeps the label set at creation,
        // without the "F8 " prefix.
        if (ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 1
                || ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 3) {

            btnPrintProcessNote.setText("F8 " + res.getString("btnPrintNotes"));
            btnPrintProcessNote
                    .setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/deliverynote.gif"));

        }
        if (ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 2) {

            btnPrintProcessNote.setText("F8 " + res.getString("btnProcessNotes"));
            btnPrintProcessNote.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Process.gif"));
        }

        if (ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 4) {
            btnPrintProcessNote.setText("F8 " + res.getString("btnFinish"));
            btnPrintProcessNote.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Complete.gif"));
        }
    }

    @Override
    protected void setButtonsActiveInner(boolean b) {
        // Only JScanButton components are touched. The start button is not in the south panel, so
        // it keeps its own state.
        Arrays.asList(southPanel.getComponents()).forEach(component -> {
            if (component instanceof JScanButton) {
                ((JScanButton) component).setEnabled(b);
            }
        });

    }

    @Override
    protected void addButtons() {
        // btnStart is left out of the panel. Making the buttons non-focusable keeps keyboard focus
        // off them.
        southPanel.add(btnAssign);
        btnAssign.setFocusable(false);
        southPanel.add(btnReject);
        btnReject.setFocusable(false);

        southPanel.add(btnPrintProcessNote);
        btnPrintProcessNote.setFocusable(false);
    }

    public void printProcessNoteAction() {
        // The action is allowed only while the F8 button is enabled.
        if (!canPrintProcessNote()) {
            return;
        }
        // Calls assignAction() rather than actionPerformedAssign(), so listeners get operation 1
        // only, not operation 2 as well.
        super.assignAction();
        GeneralMultiReadPanelActionEvent event = new GeneralMultiReadPanelActionEvent();
        event.setOperation(1);
        notifyPanelActionListeners(event);
    }

    private boolean canPrintProcessNote() {
        return btnPrintProcessNote.isEnabled();
    }

    /**
     * Enables or disables assign and F8 together and leaves reject unchanged.
     */
    public void setF7F8ButtonsActive(boolean b) {
        btnAssign.setEnabled(b);
        btnPrintProcessNote.setEnabled(b);
    }

    @Override
    public void actionPerformedAssign() {
        super.actionPerformedAssign();

    }
}
