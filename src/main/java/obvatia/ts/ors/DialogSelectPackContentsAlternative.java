/*
 * Popup dialog that shows one pack content in a read-only field and lets the user choose one of
 * its alternatives from a table. The table is given the pack content's ID, and if an alternative
 * was passed in, the matching row is selected. Select stores the highlighted alternative and
 * Cancel stores null; both then dispose the dialog, and the caller reads the outcome through
 * getSelectRecord. The Select button stays enabled only while a row is selected, driven by the
 * table's selection events.
 */
package obvatia.ts.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.ors.PackContentsAlternative;
import obvatia.dto.ors.DTOAssemblePackContents;
import obvatia.swing.ABSGridBagPanel;
import obvatia.ts.UI.ButtonTSUI;
import obvatia.ts.UI.JABSRoundTextField;
import obvatia.ts.newts.JBasePopUpDialogNewTS;
import obvatia.ts.newts.TSSettingsNewTS;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;

public class DialogSelectPackContentsAlternative extends JBasePopUpDialogNewTS 
{
    /**
     * Holds the alternative passed in until the user acts, then the result: the chosen row, or
     * null after Cancel.
     */
    private PackContentsAlternative currentSelectedRow;
    private JLabel lblPackContent;
    private JABSRoundTextField txtPackContent;
    private PackContentsAlternativeTSTable packContentsAlternativeTable;
    private ButtonTSUI btnSelect;
    private ButtonTSUI btnCancel;
    
    public DialogSelectPackContentsAlternative(DTODialogInfo dialogInfo,Window w,DTOAssemblePackContents currentPackContentToBeProcessed,PackContentsAlternative currentPackContentsAlternative)
    {
        super(dialogInfo,w);
        // Must be set before jbInit, which picks the Cancel button's label from it.
        currentSelectedRow=currentPackContentsAlternative;
        // The bundle must be loaded before jbInit reads the labels from it.
        res=ABSResourceBundle.getBundle("TSAppAssembleORPacks_Res"); 
        jbInit();
        pack();
        setLocationRelativeTo(w);
        if(currentPackContentToBeProcessed!=null)
        {
            // A null description becomes empty; product "P1" described "Shirt", size "M" and no
            // finishing description give "P1 Shirt | M | ".
            String packStr=currentPackContentToBeProcessed.getProduct().getCode()+" "+getDesc(currentPackContentToBeProcessed.getProduct().getLongDescription())+" | "
                           +currentPackContentToBeProcessed.getSizeDefinition().getCode()+" | "+getDesc(currentPackContentToBeProcessed.getFinishingMethod().getDescription());
            txtPackContent.setText(packStr);
            // The pack content ID is handed to the table before its rows are scanned below.
            packContentsAlternativeTable.setPackContentId(currentPackContentToBeProcessed.getID());
            if(currentSelectedRow!=null)
            {
                // Walks view rows and maps each to its model row, comparing IDs, because selection
                // is set by view index while records are fetched by model index.
                for (int row=0;row<packContentsAlternativeTable.getTableModel().getRowCount();row++)
                {
                    int modelRow=packContentsAlternativeTable.getTable().convertViewRowToModelRow(row);
                    // A negative model index is treated as no record.
                    PackContentsAlternative pca=modelRow>=0?(PackContentsAlternative)packContentsAlternativeTable.getTableModel().getObjectAt(modelRow):null;
                    if(pca!=null && pca.getID()==currentSelectedRow.getID())
                    {
                        // Selecting fires the table's valueChanged, which calls refreshButtons and
                        // enables Select.
                        packContentsAlternativeTable.getTable().setRowSelectionInterval(row, row);
                        break;
                    }
                }
            }
        }
    }
    
    private String getDesc(String desc)
    {
        return desc==null?"":desc;
    }
    
    @Override
    public String getDialogTitle()
    {
        return "";
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        if(e.getSource()==btnCancel)
        {
            // Cancel clears the result even when an alternative was preselected, which is why the
            // button is labelled as unselect in that case.
            currentSelectedRow=null;
            dispose();
        }
        else if(e.getSource()==btnSelect)
        {
            // Stores the highlighted row, or null if nothing is selected.
            currentSelectedRow=getSelectedRow();
            dispose();
        }
    }

    private PackContentsAlternative getSelectedRow()
    {
        int selRow=packContentsAlternativeTable.getTable().getSelectedRow();
        // With no selection getSelectedRow returns -1, which is carried through as -1, so null is
        // returned.
        int modelRow=selRow>=0?packContentsAlternativeTable.getTable().convertViewRowToModelRow(selRow):-1;
        return modelRow>=0?(PackContentsAlternative)packContentsAlternativeTable.getTableModel().getObjectAt(modelRow):null;
    }
    
    private void refreshButtons()
    {
        PackContentsAlternative pca=getSelectedRow();
        // Select can only be pressed while a row is selected.
        btnSelect.setEnabled(pca!=null);
    }
    
    private void jbInit()
    {
        lblPackContent=new JLabel(res.getString("lblPackContent"));
        lblPackContent.setFont(TSSettingsNewTS.FONT_TEXT);
        
        txtPackContent=new JABSRoundTextField(280);
        txtPackContent.setPreferredSize(new Dimension(100,35));
        txtPackContent.setEnabled(true);
        txtPackContent.setEditable(false);
        txtPackContent.setFocusable(false);
        txtPackContent.setFont(TSSettingsNewTS.FONT_TEXT);
        
        // Overrides valueChanged so that every change in the table's selection also refreshes the
        // buttons.
        packContentsAlternativeTable=new PackContentsAlternativeTSTable(getDialogInfo())
        {
            @Override
            public void valueChanged(ListSelectionEvent e)
            {
                super.valueChanged(e);
                DialogSelectPackContentsAlternative.this.refreshButtons();
            }
        };
        // Sorting is turned off for this table.
        packContentsAlternativeTable.setSortable(false);
        packContentsAlternativeTable.setPreferredSize(new Dimension(800, 300));
        
        btnSelect=new ButtonTSUI("",true);
        btnSelect.setText(res.getString("btnSelect"));
        btnSelect.setPreferredSize(TSSettingsNewTS.DIM_MENU_BUTTON);
        btnSelect.setFont(TSSettingsNewTS.MENU_FONT);
        btnSelect.addActionListener(this);
        // Starts disabled; it is enabled only when a selection event arrives.
        btnSelect.setEnabled(false);
        
        btnCancel=new ButtonTSUI("",true);
        // With an alternative already chosen, Cancel is labelled as unselect, since pressing it
        // clears that choice.
        btnCancel.setText(currentSelectedRow==null?res.getString("btnCancel"):res.getString("btnCancelUnselect"));
        btnCancel.setPreferredSize(TSSettingsNewTS.DIM_MENU_BUTTON);
        btnCancel.setFont(TSSettingsNewTS.MENU_FONT);
        btnCancel.addActionListener(this);
        
        ABSGridBagPanel p=new ABSGridBagPanel(getDialogInfo());
        int row=1;
        p.addComponent(lblPackContent, row, 1);
        p.addFilledComponent(txtPackContent, row, 2, 3, 1,GridBagConstraints.HORIZONTAL);
        row++;
        // The table spans ten grid rows, so the row counter jumps by ten before the button panel
        // is placed.
        final int ROWS=10;
        p.addFilledComponent(packContentsAlternativeTable, row, 1, 5, ROWS,GridBagConstraints.BOTH);
        row+=ROWS;
        //buttons
        JPanel panlButtons=new JPanel(new BorderLayout());
        JPanel content2=new JPanel(new FlowLayout());
        content2.add(btnSelect);
        content2.add(btnCancel);
        panlButtons.add(content2,BorderLayout.CENTER);
        p.addFilledComponent(panlButtons,row,1,4,1,GridBagConstraints.HORIZONTAL);
        row++;
        p.setBackground(TSSettingsNewTS.COLOR_BACKGROUND);
        JPanel pane=new JPanel();
        pane.setLayout(new BorderLayout());
        pane.setBackground(TSSettingsNewTS.COLOR_BACKGROUND);
        pane.add(p, BorderLayout.CENTER);
        pane.setBorder(new EmptyBorder(10,10,10,10));
        setContent(pane);
    }
    
    /**
     * Read after the dialog has closed: the chosen alternative, or null if Cancel was pressed.
     */
    public PackContentsAlternative getSelectRecord()
    {
        return currentSelectedRow;
    }
    
}
