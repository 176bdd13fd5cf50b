/*
 * Swing data-entry form for TaxGroup records. initialize builds the widgets and jbInit lays them
 * out on a grid. mapObjectToScreen copies a TaxGroup into the fields, and mapScreenToObject copies
 * the fields back. The billing manager's generic load, create, update and delete calls move the
 * object to and from the server. Two server settings, TAXDEFINITION equal to "EU" and
 * USETURNOVERGROUP, are read once and decide whether the rate, export-code and turnover-group
 * widgets exist, so the methods that touch those widgets check the same flags. previousTaxRate,
 * dfPrevStartDateTaxRate and the FocusListenerNew flag carry the loaded state into the rate-change
 * logic.
 */
package obvatia.forms.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.TaxGroup;
import obvatia.bl.billing.TurnoverGroup;
import obvatia.bl.customer.Country;
import obvatia.forms.JPOCodeMLDescription;
import obvatia.forms.customer.CountryComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * This class provides the GUI for the maintenance of the TaxGroup business object.
 */

public class JTaxGroup extends JPOCodeMLDescription {
    /**
     * Preferred size shared by the old-rate, new-rate and export-code fields.
     */
    private static Dimension PERCENT_FIELD = new Dimension(40, 19);

    /**
     * Loaded in initialize; transient, so default serialization of the form leaves it out.
     */
    transient ABSResourceBundle res;

    // components

    private JLabel lblCountry;
    private CountryComboBox cmbCountry;
    private JABSDateField dfStartDateTaxRate;
    /**
     * Start date shown when the object was mapped to the screen; the old-rate logic compares it
     * with currentDate, not with the date field's current value.
     */
    private Date dfPrevStartDateTaxRate;
    private JLabel lblOld;
    private JLabel lblNew;
    private JLabel lblStartingFrom;
    private JLabel lblTaxRates;
    private JLabel lblPercent;
    private JLabel lblPercent2;
    private JABSRedisplayField txtOld;
    private JABSRealTextField txtNew;
    private JABSCheckBox cbActive;

    private JLabel lblExportCode;
    private JABSStringTextField txtExportCode;

    /**
     * Rate read in mapObjectToScreen; both mapScreenToObject and FocusListenerNew compare it with
     * txtNew to detect a rate change.
     */
    private double previousTaxRate;

    /**
     * True only when the TAXDEFINITION setting equals "EU"; when false the rate, date and
     * export-code widgets are never created and stay null.
     */
    private boolean isEUTaxDefinition;

    /**
     * Only matters together with isEUTaxDefinition; the turnover-group widgets are built only when
     * both are true.
     */
    private boolean useTurnoverGroup;

    private JABSFaddingLabel titleTurnoverGroup;
    private JLabel lblTurnoverGroup;
    private TurnoverGroupComboBox cmbTurnoverGroup;

    private JLabel lblTurnoverGroupNotAllocatab;
    private TurnoverGroupComboBox cmbTurnoverGroupNotAllocatab;

    private FocusListenerNew focusListenerNew;
    /**
     * Set once in initialize, so rate-date comparisons use the time the form was built, not the
     * time of saving.
     */
    private Date currentDate;

    /**
     * When true, the foreign-country table is hidden and turnover-group lists are loaded for
     * parentTaxGroup instead of the edited object.
     */
    private boolean isForeignTaxGroup = false;
    private TaxGroupForeignCountryTable foreignTaxGroups;

    /**
     * When set, its code is shown in place of the edited object's code and the code field is
     * locked.
     */
    private TaxGroup parentTaxGroup = null;
    private Country parentCountry = null;

    /*************************************************************/
    // 		public methods
    /*************************************************************/

    /** Constructor. */
    public JTaxGroup(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        // Gives the form an object before anything is loaded, so mapping methods never start
        // without one.
        setCurrentObject(new TaxGroup());
        setDescriptionLength(30);
    }

    /*************************************************************/
    // 		protected methods
    /*************************************************************/

	/**
     *  Map the object to the screen.
     */
	protected void mapObjectToScreen(PersistentObject po) {

		// A null object leaves every field as it was.
		if(po==null) return;
        TaxGroup taxgroup = (TaxGroup) po;

        // Captured before any edit so later comparisons see the stored rate, not the typed one.
        previousTaxRate = taxgroup.getTaxRate();

        // A parent country overrides the object's own country, locks the combo and is written into
        // the object. mapScreenToObject then reads it back from the disabled combo.
        if (parentCountry != null) {
            cmbCountry.refresh(parentCountry);
            cmbCountry.setSelectedItem(parentCountry);
            cmbCountry.setEnabled(false);
            taxgroup.setCountry(parentCountry);
        }
        else {
            cmbCountry.setSelectedItem(taxgroup.getCountry());
            // The country stays editable only at access level 0.
            cmbCountry.setEnabled(getAccessLevel() == 0);
        }

        txtCode.setText(parentTaxGroup != null ? parentTaxGroup.getCode() : taxgroup.getCode());
        // The code is editable only with no parent tax group, a mode other than 2 and access level
        // 0.
        txtCode.setEnabled(parentTaxGroup == null && getMode() != 2 && getAccessLevel() == 0);
        txtDescription.setText(taxgroup.getDescription());
        txtDescription.setEnabled(getAccessLevel() == 0);

        cbActive.setSelected(taxgroup.isActive());

        // These widgets exist only in EU mode, so the whole block must stay inside this check.
        if (isEUTaxDefinition) {
            txtOld.setText("" + taxgroup.getOldTaxRate());
            txtNew.setValue(previousTaxRate);

            // A missing start date defaults to today, built as a java.sql.Date from ABSCalendar.
            Date startDate = taxgroup.getStartDateTaxRate() != null ? taxgroup.getStartDateTaxRate() : new java.sql.Date(ABSCalendar.getInstance().getTime().getTime());
            dfStartDateTaxRate.setDate(startDate);
            dfPrevStartDateTaxRate = startDate;

            // Re-arms the focus listener so that the first rate change after each mapping is
            // handled again.
            focusListenerNew.init();

            txtExportCode.setText(taxgroup.getExportCode());

            // The combos are refreshed before selecting, so the stored groups are among their
            // items. A foreign group lists the parent's turnover groups; any other group lists its
            // own.
            if (useTurnoverGroup) {
                if (isForeignTaxGroup) {
                    refreshTurnoverGroupCombos(parentTaxGroup);
                }

                if (!isForeignTaxGroup) {
                    refreshTurnoverGroupCombos(taxgroup);
                }

                cmbTurnoverGroup.setSelectedItem(taxgroup.getTurnoverGroup());
                cmbTurnoverGroupNotAllocatab.setSelectedItem(taxgroup.getNotAllocatableTurnoverGroup());
            }
        }

        // Only a top-level tax group fills the foreign-country table.
        if (!isForeignTaxGroup) {
            foreignTaxGroups.populateForTaxGroup(taxgroup);
        }
    }

	/**
     *  Map the the screen to the object.
     */
	protected void mapScreenToObject(PersistentObject po) {
		if(po==null) return;
		TaxGroup taxgroup = (TaxGroup)po;

        // The country always comes from the combo, including a parent country placed there by
        // mapObjectToScreen.
        taxgroup.setCountry((Country) cmbCountry.getSelectedItem());

        taxgroup.setCode(txtCode.getText());
        taxgroup.setDescription(txtDescription.getText());
        taxgroup.setActive(cbActive.isSelected());

        if (isEUTaxDefinition) {
            double newTaxRate = txtNew.getValue();

            // The old rate is replaced only when the rate changed and the previously shown start
            // date is not after currentDate. Example: stored 19.0, typed 21.0, start date
            // yesterday. In mode 2 the old rate becomes 19.0, in modes 1 or 4 it becomes 0.0, and
            // in other modes it is left alone.
            if (previousTaxRate != newTaxRate && ABSDateUtils.compareSQLDates(dfPrevStartDateTaxRate, currentDate) <= 0) {
                if (getMode() == 2) {
                    taxgroup.setOldTaxRate(previousTaxRate);
                }
                else if (getMode() == 1 || getMode() == 4) {
                    taxgroup.setOldTaxRate(0.0);
                }
            } else {
                // An unchanged rate or a start date after currentDate keeps the stored old rate.
                taxgroup.setOldTaxRate(taxgroup.getOldTaxRate());
            }

            taxgroup.setTaxRate(newTaxRate);
            taxgroup.setStartDateTaxRate(dfStartDateTaxRate.getSQLDate());
            taxgroup.setExportCode(txtExportCode.getText());
        } else {
            taxgroup.setOldTaxRate(0.0);
            taxgroup.setTaxRate(0.0);
            taxgroup.setStartDateTaxRate(new java.sql.Date(ABSCalendar.getInstance().getTime().getTime()));
        }

        // Turnover groups are written only when their combos were built.
        if (isEUTaxDefinition && useTurnoverGroup) {
            taxgroup.setTurnoverGroup((TurnoverGroup) cmbTurnoverGroup.getSelectedItem());
            taxgroup.setNotAllocatableTurnoverGroup((TurnoverGroup) cmbTurnoverGroupNotAllocatab.getSelectedItem());
        }
    }

	/**
     * Load the instance of the managed class from server.
     */
	public PersistentObject load(long oID) throws Exception{
		// Loads the TaxGroup with the given ID through the billing manager's generic loader.
		return ProxyAppServer.getInstance().getBillingMgr(
				getDialogInfo()).genericLoad(oID,
                TaxGroup.class);
	}

	/**
     * Store the changes in the instance of the managed class to server.
     */
	public void store() throws Exception{
		// Sends the current object as it stands, so its fields must already hold the screen
		// values.
		ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}

    /**
     * Create a new instance of the managed class to server.
     */
    public void create() throws Exception {
        PersistentObject po = getCurrentObject();
        // Stores the ID returned by the server on the object, so later store and remove calls
        // address the new record.
        po.setID(ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericCreate(po));
    }

    /**
     * Delete this object.
     */
    public void remove() throws Exception {
        // Deletes by the current object's ID and class.
        ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericDelete(getCurrentObject().getID(),
                TaxGroup.class);
    }

    /**
     * Initialize the class.
     */
	protected void initialize() {
        // The parent creates txtCode and txtDescription, so it must run before they are configured
        // below.
        super.initialize();
                
        res = ABSResourceBundle.getBundle("TaxGroup_Res");

        // Fixed here; see the currentDate field.
        currentDate = new Date(System.currentTimeMillis());
        txtCode.setNoOfChars(6);
        txtCode.setNotNull(true);
        txtCode.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        txtDescription.setNoOfChars(30);
        txtDescription.setNotNull(true);

        lblCountry = new JLabel();
        lblCountry.setText(res.getString("Country"));

        SelectionCriteria sc = new SelectionCriteria();
        // The country combo lists only countries whose definetax column equals "N".
        sc.addCondition("definetax", SelectionCriteria.EQUAL, "N", SelectionCriteria.AND);

        cmbCountry	= CountryComboBox.createComboBox(getDialogInfo(),sc);
        cmbCountry.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
        lblCountry.setLabelFor(cmbCountry);

        cbActive = new JABSCheckBox();
        cbActive.setText(res.getString("Active"));

        previousTaxRate = 0.0;

        // Both settings are read once here. jbInit, the mapping methods and validateObject all
        // depend on these values.
        isEUTaxDefinition = "EU".equals(ProxyAppServer.getInstance().getStringSettingValue("TAXDEFINITION"));
        useTurnoverGroup = ProxyAppServer.getInstance().getBooleanSettingValue("USETURNOVERGROUP");

        if (isEUTaxDefinition)
        {
            lblOld = new JLabel(res.getString("Old"));

            lblNew = new JLabel(res.getString("New"));
            lblStartingFrom = new JLabel(res.getString("Starting_From"));
            lblTaxRates = new JLabel(res.getString("Tax_Rates"));
            lblPercent = new JLabel("%");
            lblPercent2 = new JLabel("%");
            txtOld = new JABSRedisplayField();
            txtOld.setPreferredSize(PERCENT_FIELD);
            lblTaxRates.setLabelFor(txtOld);

            txtNew = new JABSRealTextField(7, 3);
            txtNew.setPreferredSize(PERCENT_FIELD);

            focusListenerNew = new FocusListenerNew();
            // Moves the old rate and start date once the user leaves the new-rate field after
            // changing it.
            txtNew.addFocusListener(focusListenerNew);

            dfStartDateTaxRate = new JABSDateField();
            dfStartDateTaxRate.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

            lblExportCode = new JLabel();
            lblExportCode.setText(res.getString("lblExport_Code"));
            txtExportCode = new JABSStringTextField();
            txtExportCode.setNoOfChars(2);
            txtExportCode.setPreferredSize(PERCENT_FIELD);
            // In EU mode the export code is mandatory and at most 2 characters long.
            txtExportCode.setNotNull(true);
            lblExportCode.setLabelFor(txtExportCode);

            if (useTurnoverGroup)
            {
                titleTurnoverGroup = new JABSFaddingLabel();
                titleTurnoverGroup.setText(res.getString("titleTurnover_Groups"));

                lblTurnoverGroup = new JLabel();
                lblTurnoverGroup.setText(res.getString("Turnover_Group"));
                cmbTurnoverGroup	= TurnoverGroupComboBox.createComboBox(getDialogInfo());
                cmbTurnoverGroup.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
                lblTurnoverGroup.setLabelFor(cmbTurnoverGroup);

                lblTurnoverGroupNotAllocatab = new JLabel();
                lblTurnoverGroupNotAllocatab.setText(res.getString("lblNot_Allocatable_TG"));
                cmbTurnoverGroupNotAllocatab	= TurnoverGroupComboBox.createComboBox(getDialogInfo());
                cmbTurnoverGroupNotAllocatab.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
                lblTurnoverGroupNotAllocatab.setLabelFor(cmbTurnoverGroupNotAllocatab);
            }
        }

        // Built in every mode, but jbInit places it on the panel only in EU mode.
        foreignTaxGroups = new TaxGroupForeignCountryTable(getDialogInfo(), this);
        foreignTaxGroups.setPreferredSize(new Dimension(220, 200));
	}
    
	protected void jbInit() {
        
		// Creates all components first; the layout below adds them and would fail on null widgets.
		initialize();
                        
        // Running row index for the grid. Each block increments it after its row, so rows stack in
        // order whichever optional blocks are present.
        int i = 1;

        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
        gridBagPanel.addComponent(lblCountry, i, 1);
        gridBagPanel.addFilledComponent(cmbCountry, i, 2, 5, 1, GridBagConstraints.HORIZONTAL);
        i++;

        gridBagPanel.addComponent(lblCode, i, 1);
        gridBagPanel.addComponent(txtCode, i, 2, 2, 1);
                        
        i++;

        gridBagPanel.addComponent(lblDescription, i, 1);
        gridBagPanel.addFilledComponent(txtDescription, i, 2, 5, 1, GridBagConstraints.HORIZONTAL);
        i++;

        gridBagPanel.addComponent(cbActive, i, 2, 4, 1);
                
        i++;

        if (isEUTaxDefinition)
        {
            // Header row above the rate row: columns 2, 4 and 6 line up with the old rate, the new
            // rate and the start date.
            gridBagPanel.addComponent(lblOld, i, 2, 1, 1);
            gridBagPanel.addComponent(lblNew, i, 4, 1, 1);
            gridBagPanel.addComponent(lblStartingFrom, i, 6, 1, 1);
            i++;

            gridBagPanel.addComponent(lblTaxRates, i, 1, 1, 1);
            gridBagPanel.addComponent(txtOld, i, 2, 1, 1);
            gridBagPanel.addComponent(lblPercent, i, 3, 1, 1);
            gridBagPanel.addComponent(txtNew, i, 4, 1, 1);
            gridBagPanel.addComponent(lblPercent2, i, 5, 1, 1);
            gridBagPanel.addComponent(dfStartDateTaxRate, i, 6, 1, 1);
            i++;

            gridBagPanel.addComponent(lblExportCode, i, 1);
            gridBagPanel.addComponent(txtExportCode, i, 2, 1, 1);
            i++;

            if (useTurnoverGroup)
            {
                gridBagPanel.addFilledComponent(titleTurnoverGroup, i, 1, 6, 1, GridBagConstraints.HORIZONTAL);
                i++;
                gridBagPanel.addComponent(lblTurnoverGroup, i, 1, 1, 1);
                gridBagPanel.addFilledComponent(cmbTurnoverGroup, i, 2, 5, 1, GridBagConstraints.HORIZONTAL);
                i++;
                gridBagPanel.addComponent(lblTurnoverGroupNotAllocatab, i, 1, 1, 1);
                gridBagPanel.addFilledComponent(cmbTurnoverGroupNotAllocatab, i, 2, 5, 1, GridBagConstraints.HORIZONTAL);
                i++;
            }

            // Spans all six columns and two rows, filling both directions.
            gridBagPanel.addFilledComponent(foreignTaxGroups, i, 1, 6, 2, GridBagConstraints.BOTH);
        }

        setLayout(new BorderLayout());
        add(gridBagPanel, BorderLayout.CENTER);
	}

    /**
     * Turnover-group lists are loaded for a saved group's ID. A null group or one with ID ≤ 0 (not
     * yet created) gets 0L; for example, a new group with ID 0 calls refresh(0L).
     */
    private void refreshTurnoverGroupCombos(TaxGroup taxGroup) {
        if (isEUTaxDefinition && useTurnoverGroup) {
            if (taxGroup != null && taxGroup.getID() > 0) {
                cmbTurnoverGroup.refresh(taxGroup.getID());
                cmbTurnoverGroupNotAllocatab.refresh(taxGroup.getID());
            }
            else {
                cmbTurnoverGroup.refresh(0L);
                cmbTurnoverGroupNotAllocatab.refresh(0L);
            }
        }
    }

    public void setForeignTaxGroup(boolean isForeignTaxGroup) {
        this.isForeignTaxGroup = isForeignTaxGroup;
        // Foreign tax groups hide the nested foreign-country table, and the dialog is repacked to
        // the new size. The parent form must be a TaxGroupDialog, or the cast throws
        // ClassCastException.
        foreignTaxGroups.setVisible(!isForeignTaxGroup);
        ((TaxGroupDialog) getParentDataEntryForm()).pack();
    }

    public void setParentTaxGroup(TaxGroup parentTaxGroup) {
        this.parentTaxGroup = parentTaxGroup;
    }

    public void setParentCountry(Country parentCountry) {
        this.parentCountry = parentCountry;
    }

    /**
     * Acts only on the first focus loss after init that follows a real rate change. Example:
     * loaded 19.0, user types 21 and tabs out: txtOld shows 19.0 if the old start date is not
     * after currentDate, and the start date becomes today.
     */
    private class FocusListenerNew extends FocusAdapter {
        private boolean firstTime = true;

        public FocusListenerNew() {
        }

        public void init() {
            firstTime = true;
        }

        public void focusLost(FocusEvent e) {
            if (firstTime) {
                // An unchanged value returns before firstTime is cleared, so a later real change
                // is still handled.
                if (previousTaxRate == txtNew.getValue()) return;

                if (ABSDateUtils.compareSQLDates(dfPrevStartDateTaxRate, currentDate) <= 0) {
                    txtOld.setText("" + previousTaxRate);
                }

                dfStartDateTaxRate.setDate(new java.sql.Date(System.currentTimeMillis()));

                // Later focus losses do nothing until mapObjectToScreen calls init again.
                firstTime = false;
            }
        }
    }

    protected boolean validateObject() {
        // Rejects a tax group whose turnover group and not-allocatable turnover group are the
        // same, compared by ID. It shows a warning and returns false before the parent's checks
        // run.
        if (isEUTaxDefinition && useTurnoverGroup && cmbTurnoverGroup.getSelectedItem() != null &&
                cmbTurnoverGroupNotAllocatab.getSelectedItem() != null &&
                ((TurnoverGroup) cmbTurnoverGroup.getSelectedItem()).getID() ==
                ((TurnoverGroup) cmbTurnoverGroupNotAllocatab.getSelectedItem()).getID()) {

            JOptionPane.showMessageDialog(this, res.getString("msgCheckturnovergroup"),
                res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);

            return false;
        }

        return super.validateObject();
    }
}
