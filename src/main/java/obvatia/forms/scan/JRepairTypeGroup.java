/*
 * Edit screen for one repair type group: its code, active flag, description in the current
 * language, foreign-language descriptions, and a table of the repair types linked to the group.
 * jbInit calls initialize to create and size the components, including the inherited txtCode,
 * txtDescription and descriptionsGrid. It then lays them out in a north grid over a tab pane.
 * mapObjectToScreen fills the fields and reloads the linked table for the group's usage and ID.
 * mapScreenToObject writes the fields back, taking the usage from the value given to setUsage
 * rather than from the object.
 */
package obvatia.forms.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.RepairTypeGroup;
import obvatia.forms.JPOCodeMLDescription;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSFaddingLabel;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;

public class JRepairTypeGroup
        extends JPOCodeMLDescription {

    /**
     * resource bundle
     */
     private transient ABSResourceBundle res;

    /**
     * components of the screen
     */
    private JABSCheckBox cbActive;
    private JLabel lblType;
    private JABSFaddingLabel lblRepairTypes;
    private LinkedRepairTypeTable linkedRepairTypeTable;
    /**
     * Set only through setUsage and written into the group on every save; it stays 0 until
     * setUsage is called.
     */
    private int usage;

    /**
     * Creates new JRepairTypeGroup
     */
    public JRepairTypeGroup(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        setCurrentObject(new RepairTypeGroup());
    }

    /**
     * Creates components
     */
    protected void initialize() {
        // Called first, before the inherited components are configured below.
        super.initialize();
        res = ABSResourceBundle.getBundle("RepairTypeGroup_Res");
        txtCode.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
        lblType = new JLabel(res.getString("lblType"));
        cbActive = new JABSCheckBox(res.getString("cbActive"));
        cbActive.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblRepairTypes = new JABSFaddingLabel();
        lblRepairTypes.setText(res.getString("tabRepairTypes"));
        descriptionsGrid.setPreferredSize(ABSGridBagPanel.HUGE_FIELD);
        // Limits foreign descriptions in the grid to 30 characters.
        descriptionsGrid.setDescriptionLength(30);
        linkedRepairTypeTable = new LinkedRepairTypeTable(getDialogInfo());
        linkedRepairTypeTable.setPreferredSize(new Dimension(200, 300));
    }

    /**
     * Maps screen to repair type group
     *
     * @param po PersistentObject
     */
    protected void mapScreenToObject(PersistentObject po) {
        RepairTypeGroup repairTypeGroup = (RepairTypeGroup)po;
        // The usage comes from this screen's field, not from the loaded group, so an existing
        // group takes whatever usage was last passed to setUsage.
        repairTypeGroup.setUsage(usage);
        repairTypeGroup.setCode(txtCode.getText());
        repairTypeGroup.setActive(cbActive.isSelected());
        // Stores the grid's foreign descriptions first, then adds the current-language description
        // from the description field.
        repairTypeGroup.setAllDescriptions(descriptionsGrid.getAllDescriptions());
        repairTypeGroup.addDescription(txtDescription.getDescriptionObject());
    }

    /**
     * Maps repair type group into the screen
     *
     * @param po PersistentObject
     */
    protected void mapObjectToScreen(PersistentObject po) {
        RepairTypeGroup repairTypeGroup = (RepairTypeGroup)po;
        txtCode.setText(repairTypeGroup.getCode());
        txtDescription.setDescriptionObject(repairTypeGroup.getDescription(ABSSettings.getCurrentLanguage()));
        cbActive.setSelected(repairTypeGroup.isActive());

        // getForeignDescriptions must return an ArrayList here, or the cast throws
        // ClassCastException.
        ArrayList foreignDesc = (ArrayList)repairTypeGroup.getForeignDescriptions(ABSSettings.getCurrentLanguage());
        descriptionsGrid.setAllDescriptions(foreignDesc);

        // The linked table is reloaded for each mapped group, keyed by that group's stored usage
        // and ID.
        linkedRepairTypeTable.setParameters(repairTypeGroup.getUsage(), repairTypeGroup.getID());
        linkedRepairTypeTable.populate();
    }

    /**
     * Screen input initialization
     */
    protected void jbInit() {
        initialize();
        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
        JTabbedPane tabPanel = new JTabbedPane();
        int line = 1;
        // line advances after each field: code on row 1, description on row 2, and the type label
        // with the active check box on row 3.
        gridBagPanel.addFilledComponent(lblCode, line, 1, 5, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addComponent(txtCode, line++, 2);
        gridBagPanel.addFilledComponent(lblDescription, line, 1);
        gridBagPanel.addComponent(txtDescription, line++, 2);
        gridBagPanel.addFilledComponent(lblType, line, 1);
        gridBagPanel.addFilledComponent(cbActive , line, 2);

        // The foreign descriptions tab is added only when more than one language is configured.
        if (ABSSettings.getAllConfiguredLanguages().size() > 1) {
            ABSGridBagPanel foreignDescPanel = new ABSGridBagPanel(getDialogInfo());
            foreignDescPanel.addFilledComponent(descriptionsGrid, 1, 1, 4, 5, GridBagConstraints.BOTH);
            tabPanel.addTab(res.getString("tabForeignDescriptions"), foreignDescPanel);
        }
        ABSGridBagPanel repairTypePanel = new ABSGridBagPanel(getDialogInfo());
        repairTypePanel.addFilledComponent(lblRepairTypes, 1, 1, 4, 2, GridBagConstraints.HORIZONTAL);
        repairTypePanel.add(linkedRepairTypeTable);
        tabPanel.addTab(res.getString("tabRepairTypes"), linkedRepairTypeTable);
        this.setLayout(new BorderLayout());
    	this.add(gridBagPanel, BorderLayout.NORTH);
        this.add(tabPanel, BorderLayout.CENTER);
    }

    /**
     * Must be called before a save for the usage written by mapScreenToObject to be meaningful.
     */
    public void setUsage(int usage) {
        this.usage = usage;
    }
} /* class JRepairTypeGroup */
