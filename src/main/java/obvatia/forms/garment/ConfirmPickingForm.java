/*
 * Sets up the confirm-picking data entry panel around a JConfirmPicking presentation, whose pick
 * list is refreshed as it is created. Any COM-devices panel it offers is placed at the east of the
 * title area. The toolbar buttons come from the presentation object, which must also be a
 * JIssueGarments. closeComports and openComports pass port control through to the presentation's
 * ID-code panel when both exist. The three listed action commands are routed to
 * actionEnterPressed, which does nothing here.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.scan.JIssueGarments;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryPanel;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JPanel;

public class ConfirmPickingForm extends JDataEntryPanel {

    JConfirmPicking presentation;
    MyActionListener myActionListener;

    protected JABSPrintWOButton btnPrint;

    public ConfirmPickingForm(DTODialogInfo dialogInfo, Frame frame) {
        super(dialogInfo, frame, 0);
        setTitle("***");

        toolBar.addButtonsToolBar(getButtonsToolBar());
    }

    public void firstModifiableFieldGetFocus() {
    }

    public void firstKeyFieldGetFocus() {
    }

    /**
     * Refreshes the pick list before returning, so the presentation already holds data when the
     * panel shows it.
     */
    protected JABSPresentationObject createPresentationObject() {
        myActionListener = new MyActionListener();
        presentation = new JConfirmPicking(getDialogInfo());
        presentation.refreshPickList();
        JPanel addressPanel = presentation.getCOMDevicesPanel();
        // The COM-devices panel is optional; when it is null nothing is added to the title.
        if (addressPanel != null) {
            titleLabel.add(addressPanel, BorderLayout.EAST);
        }
        return presentation;
    }

    public boolean actionDestroy() {
        return super.actionDestroy();
    }

    protected void actionEnterPressed() {
    }

    /**
     * Throws ClassCastException unless the presentation object is a JIssueGarments.
     */
    protected ArrayList getButtonsToolBar() {
        return ((JIssueGarments) absPresentationObject).getToolBarButtons();
    }

    /**
     * Does nothing until a presentation exists and it has an ID-code panel.
     */
    public void closeComports() {
        if (absPresentationObject != null) {
            if (((JConfirmPicking) absPresentationObject).panelAssignIDCode != null) {
                ((JConfirmPicking) absPresentationObject).panelAssignIDCode.closeCOMPorts();
            }
        }
               
    }

    public void openComports() {
        if (absPresentationObject != null) {
            if (((JConfirmPicking) absPresentationObject).panelAssignIDCode != null) {
                // When the scan-or-generate option has value 2, this turns off restarting reads
                // after a scan and returns without opening the ports.
                if (((JConfirmPicking) absPresentationObject).panelAssignIDCode.getRbScanOrGenerate().getSelectedValue() == 2) {
                    ((JConfirmPicking) absPresentationObject).panelAssignIDCode.getTxtIDCode().setRestartReadingAfterScanCompleted(false);
                    return;
                }
                ((JConfirmPicking) absPresentationObject).panelAssignIDCode.openCOMPorts();
            }
        }
    }
    
    public void enableKeyFields() {
    }
    public class MyActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            if ("enterPressed".equals(e.getActionCommand())
                    || "focusLost".equals(e.getActionCommand())
                    || "returnToField".equals(e.getActionCommand())) {

                actionEnterPressed();

    
            }
        }
    }
}
