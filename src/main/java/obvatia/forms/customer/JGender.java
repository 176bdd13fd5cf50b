/*
 * Edits one gender record: a single-character code, a description in the current language, an
 * active flag and, when more than one language is configured, a grid of foreign descriptions.
 * mapObjectToScreen and mapScreenToObject copy these fields between the Gender and the controls.
 * validateObject checks with the server before the record is accepted, and may reassign wearers of
 * a deactivated gender to "N".
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Gender;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JPOCodeMLDescription;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDescriptionsGrid;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.text.MessageFormat;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

public class JGender extends JPOCodeMLDescription
{

  private transient ABSResourceBundle res;

  private JABSCheckBox cbActive;

  public JGender(DTODialogInfo dialogInfo)
  {
    super(dialogInfo);
    // Starts with an empty Gender and a description length of 40 characters.
    setCurrentObject(new Gender());
    setDescriptionLength(40);
  }

  protected void initialize()
  {
    super.initialize();

    res = ABSResourceBundle.getBundle("Gender_Res");

    // Codes are limited to one character, matching the built-in codes M, F and N.
    txtCode.setNoOfChars(1);
    cbActive = new JABSCheckBox();
    cbActive.setText(res.getString("lblActive"));
    cbActive.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

    // The foreign-description grid is created only when more than one language is configured.
    // jbInit and mapObjectToScreen check the same condition before using it.
    if (ABSSettings.getAllConfiguredLanguages().size()>1)
    {
      descriptionsGrid =  new JABSDescriptionsGrid(getDialogInfo());
    }

  }

  protected void jbInit()
  {
    initialize();

    ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
    int line = 1;
    gridBagPanel.addComponent(lblCode,line,1, 1, 1);
    gridBagPanel.addComponent(txtCode, line++, 2, 2, 1);

    gridBagPanel.addComponent(lblDescription,line,1, 1, 1);
    gridBagPanel.addComponent(txtDescription, line++, 2, 2, 1);

    gridBagPanel.addComponent(cbActive, line,2, 1, 1);

    setLayout(new BorderLayout());
    add(gridBagPanel, BorderLayout.NORTH);

    if (ABSSettings.getAllConfiguredLanguages().size()>1)
    {
      JTabbedPane tabPanel = new JTabbedPane();
      tabPanel.addTab( res.getString("tabForeignDescriptions") , descriptionsGrid);
      add(tabPanel, BorderLayout.CENTER);
    }
  }

  protected void mapScreenToObject(PersistentObject po)
  {
    Gender gender = (Gender) po;
    gender.setCode(txtCode.getText());
    gender.setActive(cbActive.isSelected());
    // Foreign descriptions from the grid are set first, then the current-language description is
    // added, so the edited main description is included.
    gender.setAllDescriptions(descriptionsGrid.getAllDescriptions());
    gender.addDescription(txtDescription.getDescriptionObject());
  }

  protected void mapObjectToScreen(PersistentObject po)
  {
    Gender gender = (Gender) po;

    txtCode.setText(gender.getCode());
    // The code is editable only in mode 1, the mode in which validateObject checks it for
    // duplicates.
    txtCode.setEnabled(getMode() == 1);
    txtDescription.setDescriptionObject(gender.getDescription(ABSSettings.getCurrentLanguage()));
    cbActive.setSelected(gender.isActive());
    // The active flag can be changed for a new record without a code and for any code other than
    // M, F or N.
    cbActive.setEnabled(gender.getCode() == null || ! Set.of("M","F","N").contains(gender.getCode()));

    if (ABSSettings.getAllConfiguredLanguages().size()>1)
    {
      //! load the all system languages, but EXCLUDE the one set as current
      descriptionsGrid.setAllDescriptions(gender.getForeignDescriptions(ABSSettings.getCurrentLanguage()));
    }
  }

  protected boolean validateObject()
  {
    if (!super.validateObject())
    {
      return false;
    }
    try
    {
      //! Validate whether the code already exists
      if (getMode() == 1 && ProxyAppServer.getInstance().getCustomerMgr(null).getGenderByCode(txtCode.getText()) != null)
      {
        JOptionPane.showMessageDialog(this, MessageFormat.format(res.getString("msgCodeAlreadyExists"), txtCode.getText()), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
        return false;
      }

      //! Validate if gender is inactive and that is in use warn the user and set wearers with that gender to 'N'
      if (!this.cbActive.isSelected() && ProxyAppServer.getInstance().getGarmentMgr(null).existsWearerWithSex(txtCode.getText()))
      {
        int option = JOptionPane.showConfirmDialog(this, res.getString("msgGenderInUse"), res.getString("msgWarning"), JOptionPane.YES_NO_OPTION);
        if (option == JOptionPane.YES_OPTION)
        {
          ProxyAppServer.getInstance().getGarmentMgr(null).updateWearerSex(txtCode.getText(), "N");
        }
        else
        {
          return false;
        }
      }
    } catch (ServerArchipelException e)
    {
      // A server error fails validation without a message.
      return false;
    }
    return true;
  }

}
