/*
 * Edits an object that has a code and descriptions in several languages. The code and the
 * description in the current language are typed into text fields, while the descriptions in all
 * other languages go into a grid. jbInit calls initialize to build the fields, which in turn calls
 * the overridable initializeDescriptionsGrid, and then lays them out. mapObjectToScreen and
 * mapScreenToObject copy data between an IPOCodeMLDescription and these components.
 */
package obvatia.forms;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSDescriptionField;
import obvatia.swing.JABSDescriptionsGrid;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JPOCodeMLDescription extends JABSPresentationObject 
{
    protected JPanel panelMain;
    protected JLabel lblCode;
    protected JABSStringTextField txtCode;
    protected JLabel lblDescription;
    protected JABSDescriptionField txtDescription;
    protected JABSDescriptionsGrid descriptionsGrid;

    public JPOCodeMLDescription(DTODialogInfo dialogInfo) 
    {
        super(dialogInfo);
    }
    
    /**
     * Valid only after initialize has created both components; the same length limit is applied to
     * the current-language field and to every description in the grid.
     */
    public void setDescriptionLength(int descriptionLength)
    {
        txtDescription.setNoOfChars(descriptionLength);
        descriptionsGrid.setDescriptionLength(descriptionLength);
    }
    
    @Override
    protected void mapScreenToObject(PersistentObject po) 
    {
        // The order below matters: the grid's foreign-language descriptions are set first, and
        // only then is the current-language description from the text field added to them.
        IPOCodeMLDescription poCodeMLDesc = (IPOCodeMLDescription) po;
        poCodeMLDesc.setCode(txtCode.getText());

        //Add/Update only the current foreign language descriptions 
        poCodeMLDesc.setAllDescriptions(descriptionsGrid.getAllDescriptions());
        //the description in the current language will be saved, as it is in the text field
        poCodeMLDesc.addDescription(txtDescription.getDescriptionObject());
    }

    @Override
    protected void mapObjectToScreen(PersistentObject po) 
    {
        // Splits the object's descriptions by language: the one in the current language goes into
        // the text field, and every other language goes into the grid.
        IPOCodeMLDescription poCodeMLDesc = (IPOCodeMLDescription) po;
        txtCode.setText(poCodeMLDesc.getCode());

        //Get the description in the current language to be shown in the textfield
        txtDescription.setDescriptionObject(poCodeMLDesc.getDescription(
                ABSSettings.getCurrentLanguage())); 

        //Get all the descriptions in languages for later edit, except the descr. in current language 
        ArrayList foreignDesc = (ArrayList)
                poCodeMLDesc.getForeignDescriptions(ABSSettings.getCurrentLanguage());

        descriptionsGrid.setAllDescriptions(foreignDesc);
    }

    @Override
    public JComponent getFocusedComponent(int mode) 
    {
        JABSStringTextField txtDescription;
        // Mode 2 puts focus on the description field; any other mode focuses the code field.
        switch (mode) 
        {
        case 2:
            txtDescription = this.txtDescription;
            break;
        default:
            txtDescription = this.txtCode;
            break;
        }
        return txtDescription;
    }

    protected void initialize() 
    {
        ABSResourceBundle res = ABSResourceBundle.getBundle("CodeMLDescription_Res");
       
        lblCode = new JLabel();
        lblCode.setText(res.getString("lblCode"));
          lblCode.setName("lblCode");
        txtCode = new JABSStringTextField();
        // The code is required, upper-cased and limited to 6 characters unless a caller later
        // changes the limit.
        txtCode.setNotNull(true);
        txtCode.setNoOfChars(6); // Default
        txtCode.setUppercase(true);
        txtCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
          txtCode.setName("txtCode");
        lblCode.setLabelFor(txtCode);
        
        lblDescription = new JLabel();
        lblDescription.setText(res.getString("lblDescription"));
        
        txtDescription = new JABSDescriptionField();
        txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblDescription.setLabelFor(txtDescription);
        
        //to be overridden
        initializeDescriptionsGrid();
    }

    /**
     * Creates a new descriptions grid instance
     * To be overriden 
     */
    protected void initializeDescriptionsGrid()
    {
        // Subclasses that override this must still assign descriptionsGrid, since
        // setDescriptionLength and both mapping methods use it.
        descriptionsGrid = new JABSDescriptionsGrid(getDialogInfo());
    }
    
    @Override
    protected void jbInit() 
    {
        initialize();
        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
        
        gridBagPanel.addComponent(lblCode, 1, 1);
        gridBagPanel.addComponent(txtCode, 1, 2);
        gridBagPanel.addComponent(lblDescription, 2, 1);
        gridBagPanel.addComponent(txtDescription, 2, 2);

        // With a single configured language the grid is still created and used by the mappings,
        // but it is not shown on screen.
        if (ABSSettings.getAllConfiguredLanguages().size() > 1) 
            gridBagPanel.addFilledComponent(descriptionsGrid, 3, 1, 2, 7, GridBagConstraints.BOTH);

        this.setLayout(new BorderLayout());
        this.add(gridBagPanel, BorderLayout.CENTER);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) 
    {
        super.propertyChange(evt);
        // After the inherited handling, clearing the code text resets the changed flag, so an
        // empty code alone does not count as an unsaved change.
        if ((evt.getSource()==txtCode) && ("text".equals(evt.getPropertyName()))) 
        {
            if (txtCode.getText().length() == 0) 
                setSomethingChanged(false);
        }
    }
}
