/*
 * Edit form for one container repair type, covering its code, descriptions, repair type group,
 * active flag, default time, time increment and the auto-add-on-repair-scan flag. jbInit calls
 * initialize to build the widgets, then lays them out as a main grid with a tabbed pane below it.
 * mapObjectToScreen fills the widgets from a ContainerRepairType, and mapScreenToObject copies
 * them back. validateObject runs the inherited checks first, then asks the scan manager about
 * duplicate codes or linked scans, depending on the form mode.
 */
package obvatia.forms.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.ContainerRepairType;
import obvatia.bl.scan.RepairTypeGroup;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JPOCodeMLDescription;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSNumberTextField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Form to represent a ContainerRepairType
 *
 */
public class JContainerRepairType extends JPOCodeMLDescription
{

    /**
     * The bundle is only assigned in initialize, so every res.getString call in this form needs
     * jbInit to have run first.
     */
    private transient ABSResourceBundle res;

    protected JLabel lblRepairTypeGroup;
    private RepairTypeGroupComboBox cmbRepairTypeGroup;
    private JABSCheckBox cbActive;
    private JABSFaddingLabel miscellaneousTab;
    private JLabel lblDefaultTime;
    private JABSNumberTextField txtDefaultTime;
    private JLabel lblMinutes;
    private JLabel lblIncrements;
    private JABSNumberTextField txtIncrements;
    private JLabel lblMinutes1;
    private JABSCheckBox cbAutoAddOnRepairScan;

    /**
     * Constructor for JContainerRepairType
     *
     * @param dialogInfo current session's information
     */
    public JContainerRepairType(DTODialogInfo dialogInfo)
    {
        super(dialogInfo);
        // The form starts with an empty ContainerRepairType, so mapping has an object even before
        // a record is loaded.
        setCurrentObject(new ContainerRepairType());
    }

    @Override
    protected void mapScreenToObject(PersistentObject po)
    {
        ContainerRepairType crt = (ContainerRepairType) po;
        crt.setCode(txtCode.getText());
        // The foreign descriptions from the grid are set first and the main description is then
        // added to them, so the main description is not lost when the list is replaced.
        crt.setAllDescriptions(descriptionsGrid.getAllDescriptions());
        crt.addDescription(txtDescription.getDescriptionObject());

        crt.setRepairTypeGroup((RepairTypeGroup) cmbRepairTypeGroup.getSelectedItem());
        crt.setActive(cbActive.isSelected());
        crt.setDefaultTime((int) txtDefaultTime.getValue());
        crt.setTimeIncrement((int) txtIncrements.getValue());
        // The auto-add flag is written here and read back in mapObjectToScreen.
        crt.setAutoAddOnRepairScan(cbAutoAddOnRepairScan.isSelected());
    }

    @Override
    protected void mapObjectToScreen(PersistentObject po)
    {

        ContainerRepairType crt = (ContainerRepairType) po;
        txtCode.setText(crt.getCode());

        // Main description
        txtDescription.setDescriptionObject(crt.getDescription(ABSSettings.getCurrentLanguage()));

        // All descriptions
        descriptionsGrid.setAllDescriptions(crt.getForeignDescriptions(ABSSettings.getCurrentLanguage()));

        // In edit mode an inactive group is added to the list so it can be shown
        if (getMode() == 2 && crt.getRepairTypeGroup() != null && !crt.getRepairTypeGroup().isActive())
        {
            cmbRepairTypeGroup.refreshExtraObjectAndSelect(crt.getRepairTypeGroup());
        }
        else
        {
            // The combo is refreshed before the selection is set, so the group is looked up in a
            // current list.
            cmbRepairTypeGroup.refreshForContainer();
            cmbRepairTypeGroup.setSelectedItem(crt.getRepairTypeGroup());
        }

        cbActive.setSelected(crt.isActive());
        txtDefaultTime.setValue(crt.getDefaultTime());
        txtIncrements.setValue(crt.getTimeIncrement());
        cbAutoAddOnRepairScan.setSelected(crt.isAutoAddOnRepairScan());
    }

    /**
     * Initialize the components
     */
    @Override
    protected void initialize()
    {
        // The inherited initialize runs first because txtCode and the description widgets used
        // below come from the superclass.
        super.initialize();
        res = ABSResourceBundle.getBundle("ContainerRepairType_Res");
        txtCode.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

        lblRepairTypeGroup = new JLabel(res.getString("lblRepairTypeGroup"));
        cmbRepairTypeGroup = RepairTypeGroupComboBox.createComboBoxWithHightlightInactive(getDialogInfo());
        cmbRepairTypeGroup.refreshForContainer();
        // The group is marked as required, so the combo does not accept an empty selection.
        cmbRepairTypeGroup.setNotNull(true);
        cmbRepairTypeGroup.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblRepairTypeGroup.setLabelFor(cmbRepairTypeGroup);

        cbActive = new JABSCheckBox(res.getString("lblActive"));
        cbActive.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        // A new repair type starts out active unless the user clears the box or mapObjectToScreen
        // sets another value.
        cbActive.setSelected(true);

    	// Items for Miscellaneous tab
        miscellaneousTab = new JABSFaddingLabel();
        miscellaneousTab.setText(res.getString("tabMiscellaneous"));

        lblDefaultTime = new JLabel(res.getString("lblDefaultTime"));

        txtDefaultTime = new JABSNumberTextField();
        txtDefaultTime.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        txtDefaultTime.setNotNull(true);
        // Default time and increment are limited to whole numbers from 1 to 999, and both are
        // required.
        txtDefaultTime.setMaxValue(999L);
        txtDefaultTime.setMinValue(1L);
        lblDefaultTime.setLabelFor(txtDefaultTime);

        lblMinutes = new JLabel(res.getString("lblMinutes"));

        lblIncrements = new JLabel(res.getString("lblIncrements"));

        txtIncrements = new JABSNumberTextField();
        txtIncrements.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        txtIncrements.setNotNull(true);
        txtIncrements.setMaxValue(999L);
        txtIncrements.setMinValue(1L);
        lblIncrements.setLabelFor(txtIncrements);

        lblMinutes1 = new JLabel(res.getString("lblMinutes"));

        cbAutoAddOnRepairScan = new JABSCheckBox(res.getString("cbAutoAddOnRepairScan"));
    }

    /**
     * Layout the components
     */
    @Override
    protected void jbInit()
    {
        // Components are built here rather than in the constructor, so layout always works on
        // freshly created widgets.
        initialize();

        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());

        int index = 1;
        gridBagPanel.addComponent(lblCode, index, 1);
        // The post-increment moves index only after the second widget of a row is placed. Code
        // goes on row 1, description on row 2, group on row 3 and the active box on row 4, which
        // leaves index at 5 for the tabbed pane.
        gridBagPanel.addComponent(txtCode, index++, 2, 3, 1);

        gridBagPanel.addComponent(lblDescription, index, 1);
        gridBagPanel.addFilledComponent(txtDescription, index++, 2, 3, 1, GridBagConstraints.HORIZONTAL);

        gridBagPanel.addComponent(lblRepairTypeGroup, index, 1);
        gridBagPanel.addFilledComponent(cmbRepairTypeGroup, index++, 2, 3, 1, GridBagConstraints.HORIZONTAL);

        gridBagPanel.addFilledComponent(cbActive, index++, 2, 3, 1, GridBagConstraints.HORIZONTAL);

    	// Add Miscellaneous tab
        ABSGridBagPanel panelMiscellaneous = new ABSGridBagPanel(getDialogInfo());

        panelMiscellaneous.addFilledComponent(miscellaneousTab, 1, 1, 3, 1, GridBagConstraints.HORIZONTAL);

        panelMiscellaneous.addComponent(lblDefaultTime, 2, 1);
        panelMiscellaneous.addComponent(txtDefaultTime, 2, 2, 3, 1);
        // The 57-pixel left inset pushes the minutes label past the text field, which spans three
        // columns from column 2.
        panelMiscellaneous.addComponent(lblMinutes, 2, 3, new Insets(0, 57, 0, 0));

        panelMiscellaneous.addComponent(lblIncrements, 3, 1);
        panelMiscellaneous.addComponent(txtIncrements, 3, 2, 3, 1);
        panelMiscellaneous.addComponent(lblMinutes1, 3, 3, new Insets(0, 57, 0, 0));

        panelMiscellaneous.addComponent(cbAutoAddOnRepairScan, 4, 2, 3, 1);

        JPanel nPanel = new JPanel(new BorderLayout());
        // Putting the grid in the NORTH slot of a BorderLayout keeps it at the top of the tab
        // instead of stretching it over the tab's full height.
        nPanel.add(panelMiscellaneous, BorderLayout.NORTH);

        JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.addTab(res.getString("tabMiscellaneous"), nPanel);

        //Add foreign description tab (only when needed)
        if (ABSSettings.getAllConfiguredLanguages().size() > 1)
        {
            ABSGridBagPanel grdPanel = new ABSGridBagPanel(getDialogInfo());
            grdPanel.addFilledComponent(descriptionsGrid, 1, 1, 5, 7, GridBagConstraints.BOTH);
            tabbedPane.addTab(res.getString("tabForeignDescriptions"), grdPanel);
        }

        gridBagPanel.addFilledComponent(tabbedPane, index, 1, 5, 7, GridBagConstraints.BOTH);

        setLayout(new BorderLayout());
        add(gridBagPanel, BorderLayout.CENTER);
    }

    /**
     * Validates the current object
     *
     * @return true if validation succeeded, false otherwise
     */
    @Override
    protected boolean validateObject()
    {

        // The inherited checks must pass before any server call is made.
        if (!super.validateObject())
        {
            return false;
        }

        ContainerRepairType crt = (ContainerRepairType) getCurrentObject();

        // In these modes the code is checked against the server for a duplicate. A server
        // exception is passed to the handler and validation continues without the duplicate
        // result.
        if (getMode() == 1 || getMode() == 6 || getMode() == 4)
        {
            try
            {
                if (ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).containerRepairTypeAlreadyExists(crt.getCode()))
                {
                    JOptionPane.showMessageDialog(this, res.getString("msgDuplicatedContainerRepair"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
            catch (ServerArchipelException e)
            {
                ExceptionHandler.handle(e);
            }
        }

        if (getMode() == 2)
        {

            // In edit mode, saving is refused while the chosen group is inactive, even though
            // mapObjectToScreen adds such a group so it can be displayed.
            if (!crt.getRepairTypeGroup().isActive())
            {
                JOptionPane.showMessageDialog(this, res.getString("msgInactiveRepairTypeGroup"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                return false;
            }

            if (!crt.isActive())
            {
                try
                {
                    // Deactivating a type that has linked scans needs the user to confirm. Any
                    // answer other than Yes cancels the save.
                    if (ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).areScansLinkedToContainerRepairType(crt.getID()))
                    {
                        int result = JOptionPane.showConfirmDialog(this, res.getString("msgDoYouWantToMakeItInactive"), res.getString("msgWarning"),
                                                                   JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                        if (result != JOptionPane.YES_OPTION)
                        {
                            return false;
                        }
                    }
                    // Once the deactivation question is settled, the method returns at once. If
                    // the lookup throws, the handler runs and control falls through to the final
                    // return true.
                    return true;
                }
                catch (ServerArchipelException e)
                {
                    ExceptionHandler.handle(e);
                }
            }
        }

        return true;
    }

}
