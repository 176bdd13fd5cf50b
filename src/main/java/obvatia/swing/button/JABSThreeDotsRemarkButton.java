/*
 * Button labelled "..." that opens a modal editor for a work order remark. The constructor builds
 * the text area, a toolbar with save and cancel buttons, and their F10 and Escape bindings once.
 * openDialog wraps that panel in a dialog on first use and reuses it afterwards. Saving sends the
 * remark to the application server only when the owning form is a JIssueGarments. It then updates
 * the in-memory WorkOrder and sets a flag that the caller reads through isNeedsUpdate once
 * openDialog returns.
 */
package obvatia.swing.button;

import obvatia.bl.garment.WorkOrder;
import obvatia.forms.JABSDialog;
import obvatia.forms.MainFrame;
import obvatia.forms.scan.JIssueGarments;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSScrollableToolBar;
import obvatia.swing.JABSTextArea;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

public class JABSThreeDotsRemarkButton extends JABSButton{

    /*data members*/
    protected Window dialog;
    private Frame parentFrame;
    private javax.swing.JPanel panel;
    private transient ABSResourceBundle res;
    private JABSTextArea theRemark;
    private JScrollPane scrollPane;
    private JABSSaveAndExitButton btnOk;
    private JABSCancelButton btnCancel;
    private JABSPresentationObject parentDataEntryForm;
    /**
     * True only when the latest opening ended in a successful server update.
     */
    private boolean needsUpdate;


     /*Constructor with arguments*/
    public JABSThreeDotsRemarkButton(Frame parentFrame, JABSPresentationObject parentDataEntryForm){
        super("...");

         this.parentFrame = parentFrame;
         this.parentDataEntryForm=parentDataEntryForm;

         res = ABSResourceBundle.getBundle("Buttons_Res");

         theRemark = new JABSTextArea (50,20);
         theRemark.setNoOfChars(80);
         theRemark.setPreferredSize(new Dimension(400,200));

         scrollPane  = new JScrollPane(theRemark);
         scrollPane.setPreferredSize(new Dimension(400,200));

         btnOk = new JABSSaveAndExitButton(true);
         // Save can be triggered by a click or by the F10 binding below; both paths call actionOk.
         btnOk.addActionListener(e -> actionOk());
         AbstractAction saveAction =new AbstractAction("save") {
             public void actionPerformed(ActionEvent e) {
                 actionOk();
             }
         };
         btnOk.setTABTraverseable(false);
         // The true argument fires the stroke on key release. WHEN_IN_FOCUSED_WINDOW makes it work
         // while focus is anywhere in the dialog, including the text area.
         btnOk.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW)
                 .put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0, true), "save");
         // Stored under the action's NAME, "save", which must match the input-map entry above.
         btnOk.getActionMap().put(saveAction.getValue(AbstractAction.NAME), saveAction);

         btnCancel = new JABSCancelButton(true);
         AbstractAction cancelAction = new AbstractAction("cancel") {
             public void actionPerformed(ActionEvent e) {
                 actionClose();
             }
         };
         btnCancel.setTABTraverseable(false);
         // Escape is bound the same way, on key release, to the "cancel" entry put into the action
         // map on the next line.
         btnCancel.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW)
                 .put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "cancel");
         btnCancel.getActionMap().put(cancelAction.getValue(AbstractAction.NAME), cancelAction);
         btnCancel.addActionListener(e -> actionClose());

         ArrayList listToolBar  = new ArrayList();
         listToolBar.add(btnOk);
         listToolBar.add(btnCancel);

         JABSScrollableToolBar toolBar =new JABSScrollableToolBar(listToolBar);
         panel = new javax.swing.JPanel(new BorderLayout());

         panel.add(toolBar, BorderLayout.NORTH);
         panel.add(scrollPane, BorderLayout.CENTER);

     }

    /*Useful methods*/

    public void openDialog() {
        // Cleared on every open so that isNeedsUpdate reflects only this session.
        needsUpdate = false;
        // The dialog and its layout are built once; later calls only reposition and show it.
        if (dialog == null) {
            dialog = new JABSDialog(parentDataEntryForm.getDialogInfo(), parentFrame);
            ((JABSDialog)dialog).setModal(true);
            ((JABSDialog)dialog).getContentPane().setLayout(new BorderLayout());
            ((JABSDialog)dialog).getContentPane().add(panel, BorderLayout.CENTER);
            dialog.pack();
            dialog.setLocation(MainFrame.getCenterPoint(dialog,  MainFrame.getInstance()));
            ((JABSDialog)dialog). setTitle(res.getString("WORemark"));

            //title image,if present
            ImageIcon imgc = ABSIconProvider.getInstance().getImageIcon("/obvatia/icons" + "/abstitle.gif");
            if (imgc != null)
                dialog.setIconImage(imgc.getImage());
        }

        // Runs on every opening, so it overrides the centring done at creation.
        dialog.setLocationRelativeTo(this);
        // The dialog is modal, so this returns only after actionOk or actionClose hides it.
        dialog.setVisible(true);

    }


    /**
     * For JIssueGarments parents, the current object must be a WorkOrder. If the server call
     * fails, the exception goes to ExceptionHandler, the WorkOrder keeps its old remark and
     * needsUpdate stays false. For other parent types nothing is saved. The dialog closes in every
     * case.
     */
    public void actionOk() {
        if(parentDataEntryForm instanceof JIssueGarments){
            JIssueGarments jWO=(JIssueGarments)parentDataEntryForm;
            WorkOrder wo=(WorkOrder)jWO.getCurrentObject();
            String remark=theRemark.getText();
            try{
                ProxyAppServer.getInstance().getGarmentMgr(parentDataEntryForm.getDialogInfo()).updateWorkOrderRemark(wo.getID(), remark);
                // The local copy is updated only after the server call returns without error.
                wo.setRemark(remark);
                needsUpdate = true;
            }
            catch (Exception ex){
                ExceptionHandler.handle(ex);
            }
        }
        actionClose();
    }

    /**
     * Hides rather than disposes, so the same dialog and its text are reused at the next open.
     * Before the first open this does nothing.
     */
    public void actionClose() {
        if (dialog != null) {
            dialog.setVisible(false);
        }
    }

    public String getRemarkText() {
        return theRemark.getText();
    }

    public void setRemarkText(String text) {
        theRemark.setText(text);
    }

    public boolean isNeedsUpdate() {
        return needsUpdate;
    }
}
