/*
 * A modal dialog that shows a customer, a wearer employment with its employment number, and three
 * lettering-line fields, each next to its label from the "Wearer_Res" bundle. The constructor
 * builds the controls, lays them out in a grid panel, sizes the dialog and centres it on the
 * parent. Code outside the dialog reaches the fields through the getters. initializeControls must
 * run before paintControls, because the layout adds the fields that it creates.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.JABSDialog;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSRemarkExternalField;
import obvatia.swing.button.JABSExitButton;
import obvatia.util.ABSResourceBundle;

import java.awt.Frame;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;

public class EmbroideryLetteringDialog extends JABSDialog{
    
    /**
     * Supplies every label text in this dialog, including the shared header text used by both
     * heading labels.
     */
    private ABSResourceBundle res = ABSResourceBundle.getBundle("Wearer_Res");
    private JABSFaddingLabel lblEmbroideryLettering;
    private JABSExitButton btnExit;
    
    private JABSFaddingLabel lblEmbroideryLetteringSmaller;
    private JLabel lblCustomer;
    private JABSRedisplayField txtCustomer;
    private JLabel lblWearerEmployment;
    private JABSRedisplayField txtWearerEmployment;
    private JABSRedisplayField txtEmploymentNumber;
    
    private JLabel lblLetteringLine1;
    private JABSRemarkExternalField txtLetteringLine1;
    private JLabel lblLetteringLine2;
    private JABSRemarkExternalField txtLetteringLine2;
    private JLabel lblLetteringLine3;
    private JABSRemarkExternalField txtLetteringLine3;
    
    public EmbroideryLetteringDialog(DTODialogInfo dialogInfo, Frame parent)
    {
        super(dialogInfo, parent);
        // Making the dialog modal means that showing it blocks the caller until closeDialog
        // disposes it.
        this.setModal(true);
        // Creating the controls must come after super, because the lettering fields read
        // getDialogInfo() and getOwner(), which are set by the superclass constructor.
        initializeControls();
        paintControls();
        // The dialog is packed before setLocationRelativeTo so that its final size is known when
        // it is centred on the parent.
        pack();
        validate();
        setLocationRelativeTo(parent);
    }
    
    private void initializeControls()
    {
        lblEmbroideryLettering = new JABSFaddingLabel();
        lblEmbroideryLettering.setText(res.getString("embroideryLettering"));
        
        // The exit button's only action is to dispose the dialog.
        btnExit = new JABSExitButton(false);
        btnExit.addActionListener(e -> closeDialog());
        
        lblCustomer = new JLabel();
        lblCustomer.setText(res.getString("Customer"));
        txtCustomer = new JABSRedisplayField();
        txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

        lblWearerEmployment = new JLabel(res.getString("lblWearerEmployment"));
        txtWearerEmployment = new JABSRedisplayField();
        txtWearerEmployment.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        txtEmploymentNumber = new JABSRedisplayField();
        txtEmploymentNumber.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        
        // The second heading uses the same resource key as the top heading, so both show the same
        // text.
        lblEmbroideryLetteringSmaller = new JABSFaddingLabel(res.getString("embroideryLettering"));
        
        lblLetteringLine1 = new JLabel(res.getString("lblLetteringLine1"));
        // The owner is cast to Frame, so the dialog must have been given a Frame parent. The
        // string passed in is the same key that the matching label is read with.
        txtLetteringLine1 = new JABSRemarkExternalField(getDialogInfo(), (Frame) getOwner(), 80, "lblLetteringLine1" );
        txtLetteringLine1.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        
        lblLetteringLine2 = new JLabel(res.getString("lblLetteringLine2"));
        txtLetteringLine2 = new JABSRemarkExternalField(getDialogInfo(), (Frame) getOwner(), 80, "lblLetteringLine2" );
        txtLetteringLine2.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        
        lblLetteringLine3 = new JLabel(res.getString("lblLetteringLine3"));
        txtLetteringLine3 = new JABSRemarkExternalField(getDialogInfo(), (Frame) getOwner(), 80, "lblLetteringLine3" );
        txtLetteringLine3.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    }
    
    private void paintControls()
    {        
        ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
        // Grid row counter, starting at 1 and incremented after each filled row, so every block
        // below lands on its own row.
        int line = 1;
        
        // GridBagConstraints.HORIZONTAL stretches the heading across its cell, unlike the plain
        // addComponent calls.
        panel.addFilledComponent(lblEmbroideryLettering, line, 1, 3, 1, GridBagConstraints.HORIZONTAL);
        line++;
        
        panel.addComponent(btnExit, line, 1);
        line++;
        
        panel.addComponent(lblCustomer, line, 1);
        panel.addComponent(txtCustomer, line, 2);
        line++;
        
        panel.addComponent(lblWearerEmployment, line, 1);
        panel.addComponent(txtWearerEmployment, line, 2);
        // The employment row is the only one with a third column, holding the short
        // employment-number field beside the long employment field.
        panel.addComponent(txtEmploymentNumber, line, 3);
        line++;
        
        panel.addFilledComponent(lblEmbroideryLetteringSmaller, line, 1, 3, 1, GridBagConstraints.HORIZONTAL);
        line++;
        
        panel.addComponent(lblLetteringLine1, line, 1);
        panel.addComponent(txtLetteringLine1, line, 2);
        line++;
        
        panel.addComponent(lblLetteringLine2, line, 1);
        panel.addComponent(txtLetteringLine2, line, 2);
        line++;
        
        panel.addComponent(lblLetteringLine3, line, 1);
        panel.addComponent(txtLetteringLine3, line, 2);
        line++;
        
        this.setContentPane(panel);
    }
    
    /**
     * Disposing ends the modal wait in whoever showed the dialog.
     */
    private void closeDialog()
    {
        dispose();
    }
    
    public JABSRemarkExternalField getTxtLetteringLine1()
    {
        return txtLetteringLine1;
    }
    
    public JABSRemarkExternalField getTxtLetteringLine2()
    {
        return txtLetteringLine2;
    }
    
    public JABSRemarkExternalField getTxtLetteringLine3()
    {
        return txtLetteringLine3;
    }
    
    /**
     * Lets code outside the dialog set or read the customer redisplay field.
     */
    public JABSRedisplayField getTxtCustomer(){
        return txtCustomer;
    }
    
    public JABSRedisplayField getTxtWearerEmployment(){
        return txtWearerEmployment;
    }
    
    public JABSRedisplayField getTxtEmploymentNumber(){
        return txtEmploymentNumber;
    }
    
}
