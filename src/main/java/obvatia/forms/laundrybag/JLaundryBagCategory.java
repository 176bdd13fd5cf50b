/*
 * Edits one laundry bag category in a form built on the shared code-plus-multilingual-description
 * form. The constructor installs a blank LaundryBagCategory as the current object. jbInit calls
 * initialize to create this class's extra fields and then places them on a grid. mapObjectToScreen
 * fills the fields from a loaded category and shows its ID as a read-only code. mapScreenToObject
 * writes the legacy code and the descriptions back.
 */
package obvatia.forms.laundrybag;

import java.awt.GridBagConstraints;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.bag.LaundryBagCategory;
import obvatia.forms.JPOCodeMLDescription;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSLegacyCodeTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JLabel;

/**
 * This is the form to modify / insert a laundry bag category
 */
public class JLaundryBagCategory extends JPOCodeMLDescription {

    /**
     * These are created in initialize, so they stay null until jbInit has run.
     */
    protected JLabel lblLegacyCode;
    protected JABSLegacyCodeTextField txtLegacyCode;
    protected JLabel lblFactoryDescription;
    protected JABSRedisplayField txtFactoryDescription;

    public JLaundryBagCategory(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        // A blank category serves as the current object until one is loaded, so the form always
        // has an object to map against.
        setCurrentObject(new LaundryBagCategory());
        setDescriptionLength(30);
    }

    @Override
    protected void mapScreenToObject(PersistentObject po) {
        // The grid's descriptions are applied first and the current-language description from
        // txtDescription is added afterwards, so the object gets both the foreign texts and the
        // edited main text.
        LaundryBagCategory laundryBagCategory = (LaundryBagCategory) po;
        laundryBagCategory.setLegacyCode(txtLegacyCode.getText());
        laundryBagCategory.setAllDescriptions(descriptionsGrid.getAllDescriptions());
        laundryBagCategory.addDescription(txtDescription.getDescriptionObject());
    }

    @Override
    protected void mapObjectToScreen(PersistentObject po) {
        LaundryBagCategory laundryBagCategory = (LaundryBagCategory) po;
        // The code field shows the numeric ID through String.valueOf and is disabled, so the ID is
        // never edited here; for example, an ID of 7 shows as "7".
        txtCode.setText(String.valueOf(laundryBagCategory.getID()));
        txtCode.setEnabled(false);
        txtLegacyCode.setText(laundryBagCategory.getLegacyCode());
        txtFactoryDescription.setText(laundryBagCategory.getFactoryDescription());
        txtDescription.setDescriptionObject(laundryBagCategory.getDescription(ABSSettings.getCurrentLanguage()));
        // The grid receives the category's foreign descriptions relative to the current language,
        // while the current-language text goes to txtDescription above.
        descriptionsGrid.setAllDescriptions(laundryBagCategory.getForeignDescriptions(ABSSettings.getCurrentLanguage()));
    }

    @Override
    protected void initialize() {
        super.initialize();
        ABSResourceBundle res = ABSResourceBundle.getBundle("LaundryBag_Res");
        txtDescription.setPreferredSize(ABSGridBagPanel.LONG_4_FIELD);
        lblLegacyCode = new JLabel(res.getString("lblLegacyCode"));
        // This label is passed to the field's constructor, while the factory description label is
        // linked with setLabelFor.
        txtLegacyCode = new JABSLegacyCodeTextField(lblLegacyCode);
        txtLegacyCode.setNoOfChars(12);
        lblFactoryDescription = new JLabel(res.getString("lblFactoryDescription"));
        // The factory description is display only: mapObjectToScreen sets it, but
        // mapScreenToObject never reads it back.
        txtFactoryDescription = new JABSRedisplayField();
        txtFactoryDescription.setPreferredSize(ABSGridBagPanel.LONG_4_FIELD);
        lblFactoryDescription.setLabelFor(txtFactoryDescription);
    }

    @Override
    // NOSONAR
    protected void jbInit() { // NOSONAR
        // initialize must run before any component is added, because the fields placed below are
        // created there.
        initialize();

        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
        int line = 1;
        // Label insets are 5 pixels on the left and 15 on the right, with no vertical padding. The
        // legacy code label uses 43 on the left to set it apart from the code field on the same
        // row.
        Insets insets = new Insets(0, 5, 0, 15);

        gridBagPanel.addComponent(lblCode, line, 1, insets);
        gridBagPanel.addComponent(txtCode, line, 2, 1, 1);
        gridBagPanel.addComponent(lblLegacyCode, line, 3, new Insets(0, 43, 0, 10));
        // The line++ on the last component of a row moves to the next row. Row 1 holds the code
        // and legacy code, row 2 the factory description and row 3 the description. The two text
        // fields span columns 2 to 4.
        gridBagPanel.addComponent(txtLegacyCode, line++, 4, 1, 1);
        gridBagPanel.addComponent(lblFactoryDescription, line, 1, insets);
        gridBagPanel.addComponent(txtFactoryDescription, line++, 2, 3, 1);
        gridBagPanel.addComponent(lblDescription, line, 1, insets);
        gridBagPanel.addComponent(txtDescription, line++, 2, 3, 1);

        // The description grid is placed only when more than one language is configured; it starts
        // at column 1, spans 4 columns and 7 rows, and fills both directions.
        if (ABSSettings.getAllConfiguredLanguages().size() > 1)
            gridBagPanel.addFilledComponent(descriptionsGrid, line, 1, 4, 7, GridBagConstraints.BOTH);

        this.setLayout(new BorderLayout());
        this.add(gridBagPanel, BorderLayout.CENTER);
    }
}
