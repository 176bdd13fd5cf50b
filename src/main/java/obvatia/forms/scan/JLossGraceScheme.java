/*
 * Edits a LossGraceScheme: a code, a main-language description, foreign descriptions and a table
 * of detail rows. jbInit calls initialize to build the widgets and then lays them out in a grid
 * with a tabbed area. mapObjectToScreen copies the scheme into the widgets; mapScreenToObject
 * copies them back.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.LossGraceScheme;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSDescriptionField;
import obvatia.swing.JABSDescriptionsGrid;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;

/**
 * Presentation panel for one LossGraceScheme; the constructor starts with a new empty scheme.
 */
public class JLossGraceScheme extends JABSPresentationObjectGeneric<LossGraceScheme> {

    // properties
    private transient ABSResourceBundle res;
    private JLabel lblCode;
    private JABSStringTextField txtCode;
    private JLabel lblDescription;
    private JABSDescriptionField txtDescription;
    private JABSDescriptionsGrid descriptionsGrid;
    /**
     * Table of the scheme's detail rows; it holds the list that mapScreenToObject writes back.
     */
    private LossGraceSchemeDetailTable detailsTable;

    public JLossGraceScheme(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        setCurrentObject(new LossGraceScheme());
    }

    @Override
    protected void mapObjectToScreen(LossGraceScheme lossGraceScheme) {
        txtCode.setText(lossGraceScheme.getCode());
        txtDescription.setDescriptionObject(lossGraceScheme.getDescription(ABSSettings.getCurrentLanguage()));

        // Foreign descriptions are fetched for the current language and handed to the grid.
        ArrayList foreignDesc = (ArrayList) lossGraceScheme.getForeignDescriptions(ABSSettings.getCurrentLanguage());

        descriptionsGrid.setAllDescriptions(foreignDesc);

        // The details list becomes the table's data array, and the first row is selected when
        // there is one.
        detailsTable.getTableModel().setDataArray(lossGraceScheme.getLossGraceSchemeDetails());
        if(detailsTable.getTableModel().getRowCount() > 0) {
            detailsTable.getTable().setRowSelectionInterval(0, 0);
        }
    }

    @Override
    protected void mapScreenToObject(LossGraceScheme lossGraceScheme) {
        lossGraceScheme.setCode(txtCode.getText());
        // The grid's descriptions replace the scheme's descriptions first; then the main field's
        // description is added to them.
        lossGraceScheme.setAllDescriptions(descriptionsGrid.getAllDescriptions());
        lossGraceScheme.addDescription(txtDescription.getDescriptionObject());
        lossGraceScheme.setLossGraceSchemeDetails(detailsTable.getTableModel().getDataArray());
    }

    protected void initialize() {
        // Labels come from the LossGraceScheme_Res bundle, which must be loaded before any
        // getString call below.
        res = ABSResourceBundle.getBundle("LossGraceScheme_Res");

        lblCode = new JLabel();
        lblCode.setText(res.getString("lblCode_Text"));
        txtCode = new JABSStringTextField();
        // Code is required, at most 6 characters and uppercase.
        txtCode.setNoOfChars(6);
        txtCode.setNotNull(true);
        txtCode.setUppercase(true);
        txtCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblCode.setLabelFor(txtCode);

        lblDescription = new JLabel();
        lblDescription.setText(res.getString("lblDescription_Text"));
        txtDescription = new JABSDescriptionField();
        txtDescription.setNoOfChars(30);
        txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblDescription.setLabelFor(txtDescription);

        descriptionsGrid = new JABSDescriptionsGrid(getDialogInfo());
        detailsTable = new LossGraceSchemeDetailTable(this);
    }

    @Override
    protected void jbInit() {
        // Widgets must be created before the layout below adds them.
        initialize();

        // create the data entry form panel
        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());

        int idx = 1;


        gridBagPanel.addComponent(lblCode, idx, 1);
        gridBagPanel.addComponent(txtCode, idx, 2, 1, 1);
        idx++;

        gridBagPanel.addComponent(lblDescription, idx, 1);
        gridBagPanel.addFilledComponent(txtDescription, idx, 2, 3, 1, GridBagConstraints.HORIZONTAL);
        idx++;

        // detailed tabbed panel
        JTabbedPane tabs = new JTabbedPane();
        tabs.add(res.getString("titleTabDetails"), detailsTable);
        // The foreign descriptions tab appears only when more than one language is configured.
        if (ABSSettings.getAllConfiguredLanguages().size() > 1) {
            tabs.add(res.getString("titleTabForeignDescriptions"), descriptionsGrid);
        }

        // The tabbed area spans 4 columns and 7 grid rows and fills in both directions.
        int ROWS = 7;
        gridBagPanel.addFilledComponent(tabs, idx, 1, 4, ROWS, GridBagConstraints.BOTH);

        // add panel to JPanel
        setLayout(new BorderLayout());
        add(gridBagPanel, BorderLayout.CENTER);
    }
}
