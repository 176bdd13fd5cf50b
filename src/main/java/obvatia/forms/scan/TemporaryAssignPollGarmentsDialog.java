/*
 * Opens a dialog holding a TemporaryAssignPoolGarmentsForm for the delivery load of the given
 * detail. The constructor stores the detail, builds the content in jbInit, then packs and centres
 * the dialog. If the build fails, the error is shown in a dialog and the window is still packed
 * and centred.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.DeliveryLoadDetail;
import obvatia.forms.ABSSimpleDialog;
import obvatia.swing.JABSFaddingLabel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.UIManager;

public class TemporaryAssignPollGarmentsDialog extends ABSSimpleDialog {
    private ABSResourceBundle res;
    private TemporaryAssignPoolGarmentsForm temporaryAssignForm;
    private DeliveryLoadDetail deliveryLoadDetail;

    public TemporaryAssignPollGarmentsDialog(DTODialogInfo dialogInfo, Frame f, DeliveryLoadDetail deliveryLoadDetail) {
        super(dialogInfo, f);

        // This must be set before jbInit, which reads the delivery load from it.
        this.deliveryLoadDetail = deliveryLoadDetail;

        try {
            jbInit();
        }  catch (Exception e) {
            ExceptionHandler.handleWithDialog(e, "Error:" + e.getMessage());
        }
        pack();
        centerDialog();
    }

    public void jbInit() throws Exception {
        titleForm = new JABSFaddingLabel();
        titleForm.setFont(UIManager.getFont("ABSTitleLabel.font"));

        // The bundle is loaded only here, so res stays null until jbInit has run.
        res=ABSResourceBundle.getBundle("TemporaryAssignPoolGarmentsForm_Res");

        // The parent is cast to Frame, and the dialog passes itself to the form.
        temporaryAssignForm = new TemporaryAssignPoolGarmentsForm(getDialogInfo(),(Frame) getParent(), deliveryLoadDetail.getDeliveryLoad().getID(), this);
        // This fixed preferred size is what pack sizes the dialog to.
        temporaryAssignForm.setPreferredSize(new Dimension(770, 600));

        setTitle(res.getString("titleTempAssignPoolGarment"));
        // The window title comes from the bundle, while the header label takes the form's own
        // title.
        setTitleDialog(temporaryAssignForm.getTitle());
        getContentPane().add(temporaryAssignForm,BorderLayout.CENTER);
    }
    }
