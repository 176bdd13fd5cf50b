/*
 * A Swing edit form for a national account record. jbInit calls initialize to build the widgets,
 * then lays out code and description at the top with an optional tabbed area beneath. The
 * managed-account widgets exist only when the EXTENDEDNATIONALACCOUNT setting, read once in
 * initialize, equals 1. Otherwise they stay null, and every use of them is either guarded by
 * isExtendedNationalAccount or reached only from such a branch. mapObjectToScreen and
 * mapScreenToObject copy values between the NationalAccount and the widgets. create, load and
 * store pass the object to the customer manager on the application server, and validateObject adds
 * flex-field and date-order checks to the inherited validation.
 */
package obvatia.forms.customer;

import java.awt.GridBagConstraints;
import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.contract.Competitor;
import obvatia.bl.contract.ContractType;
import obvatia.bl.customer.Country;
import obvatia.bl.customer.NationalAccount;
import obvatia.bl.plant.BusinessUnit;
import obvatia.forms.contract.ContractTypeComboBox;
import obvatia.forms.plant.BusinessUnitComboBox;
import obvatia.forms.plant.JABSEmployeeSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSDescriptionField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JFlexComponent;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.sql.Date;
import java.time.LocalDate;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class JNationalAccount extends JABSPresentationObject
{
    /**
     * Loaded in initialize and kept transient so it is not serialized with the panel;
     * TypeRBBtnGroup reads it while being constructed, so it must be assigned before that group is
     * built.
     */
    private transient ABSResourceBundle res;

    protected JPanel panelMain;

    protected JLabel lblCode;
    protected JABSStringTextField txtCode;

    protected JLabel lblDescription;
    protected JABSDescriptionField txtDescription;

    // Managed Account Fields
    protected JLabel lblCountry;
    protected CountryComboBox cmbCountry;

    protected JLabel lblBusinessUnit;
    protected BusinessUnitComboBox cmbBusinessUnit;

    protected JLabel lblContractType;
    protected ContractTypeComboBox cmbContractType;

    protected JABSCheckBox cbSubContract;
    protected CompetitorComboBox cmbCompetitor;

    /**
     * Two-button group addressed as buttons 1 and 2; its value is written to the object as
     * beneficiary type 1 or 2, and its buttons are visible only while cbSubContract is ticked.
     */
    protected ABSRBBtnGroup rbBeneficiaryType;

    protected JLabel lblCorpManStartDate;
    protected JABSDateField dfCorpManStartDate;

    protected JLabel lblCorpManEndDate;
    protected JABSDateField dfCorpManEndDate;

    protected JABSCheckBox cbActive;

    protected JLabel lblManagedBy;
    protected JABSEmployeeSearchField srfManagedBy;

    // Global-wise managed accounts
    protected boolean isExtendedNationalAccount;

    /**
     * Heading placed across the top row of the extended tab.
     */
    private JABSFaddingLabel extendedNationalAccountTab;

    /**
     * Carries the FLEXFIELDS license-module annotation; when true, jFlexComp is created in
     * initialize and takes part in layout, both mapping directions and validation.
     */
    @LicenseModuleAvailable(module = ABSModules.FLEXFIELDS)
    private boolean hasFlexFields;

    private JFlexComponent jFlexComp;

    public JNationalAccount(DTODialogInfo info)
    {
        super(info);
        // Starts from an empty NationalAccount so the form has a current object to map before
        // anything is loaded.
        setCurrentObject(new NationalAccount());
    }

    @Override
    public void create() throws Exception
    {
        PersistentObject po = getCurrentObject();

        // genericCreate returns the new record's ID, which is set on the same object so later
        // store calls update that record rather than creating another.
        po.setID(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericCreate(po));
    }

    @Override
    public PersistentObject load(long id) throws Exception
    {
        // Returns the loaded account without making it the current object here.
        return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(id, NationalAccount.class);
    }

    @Override
    public void remove() throws Exception
    {
        // Not implemented
    }

    @Override
    public void store() throws Exception
    {
        // Sends the current object as it stands to the customer manager's generic update.
        ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericUpdate(getCurrentObject());
    }

    @Override
    protected void mapScreenToObject(PersistentObject po)
    {
        // Throws ClassCastException if anything other than a NationalAccount is passed.
        NationalAccount c = (NationalAccount) po;

        c.setCode(txtCode.getText());
        c.setName(txtDescription.getText());

        // Without the extended mode only country and active are reset; the other managed-account
        // values on the object are left untouched.
        if (isExtendedNationalAccount)
        {
            c.setCountry((Country) cmbCountry.getSelectedItem());
            c.setBusinessUnit((BusinessUnit) cmbBusinessUnit.getSelectedItem());
            c.setContractType((ContractType) cmbContractType.getSelectedItem());
            c.setSubContract(cbSubContract.isSelected());
            c.setCompetitor((Competitor) cmbCompetitor.getSelectedItem());

            // The beneficiary type is written only while the sub-contract box is ticked, otherwise
            // the object keeps its previous value; a selected value of 1 stores 1, and any other
            // value stores 2.
            if (cbSubContract.isSelected())
            {
                if (rbBeneficiaryType.getSelectedValue() == 1)
                {
                    c.setBeneficiaryType(1);
                }
                else
                {
                    c.setBeneficiaryType(2);
                }
            }

            c.setCorpManagedStartDate(dfCorpManStartDate.getSQLDate());
            c.setCorpManagedEndDate(dfCorpManEndDate.getSQLDate());
            c.setActive(cbActive.isSelected());
            c.setManagedBy(srfManagedBy.getSelectedEmployee());
        }
        else
        {
            c.setCountry(null);
            c.setActive(false);
        }

        // Flex fields map their own values onto the same object after the fixed fields.
        if (hasFlexFields)
        {
            jFlexComp.mapScreenToObject(c);
        }
    }

    @Override
    protected void mapObjectToScreen(PersistentObject po)
    {
        NationalAccount c = (NationalAccount) po;

        txtCode.setText(c.getCode());
        txtDescription.setText(c.getName());

        if (isExtendedNationalAccount)
        {
            cmbCountry.setSelectedItem(c.getCountry());
            cmbBusinessUnit.setSelectedItem(c.getBusinessUnit());
            cmbContractType.setSelectedItem(c.getContractType());
            cbSubContract.setSelected(c.isSubContract());
            cmbCompetitor.setSelectedItem(c.getCompetitor());

            // The stored beneficiary value is applied before actionSubContract, which then shows
            // or hides the buttons and clears the competitor to match the checkbox just set; in
            // add mode with the box ticked it would overwrite the value with 2.
            rbBeneficiaryType.setSelectedValue(c.getBeneficiaryType());
            actionSubContract();

            dfCorpManStartDate.setDate(c.getCorpManagedStartDate());
            dfCorpManEndDate.setDate(c.getCorpManagedEndDate());
            cbActive.setSelected(c.isActive());
            srfManagedBy.setPersistentObject(c.getManagedBy());

            // New records are forced to start without a sub-contract, so the unticked state is
            // reapplied after the checkbox is cleared, and the start date defaults to today's
            // date.
            if (isAddMode())
            {
                cbSubContract.setSelected(false);
                cmbCompetitor.setEnabled(false);
                cmbCompetitor.clearField();
                rbBeneficiaryType.getRBButton(1).setVisible(false);
                rbBeneficiaryType.getRBButton(2).setVisible(false);
                dfCorpManStartDate.setDate(Date.valueOf(LocalDate.now()));
            }
        }

        if (hasFlexFields)
        {
            // Flex fields are editable only when the user has full access.
            jFlexComp.setEnabled(hasFullAccess());
            jFlexComp.mapObjectToScreen(c);
        }
    }

    @Override
    public JComponent getFocusedComponent(int mode)
    {
        // A mode value of 2 focuses the description; every other value focuses the code field.
        if (mode == 2)
        {
            return txtDescription;
        }

        return txtCode;
    }

    protected void initialize()
    {
        // Only a setting value of exactly 1 enables the extended mode; any other value, including
        // 0, leaves it off.
        isExtendedNationalAccount = ProxyAppServer.getInstance()
                .getIntegerSettingValue("EXTENDEDNATIONALACCOUNT") == 1;

        res = ABSResourceBundle.getBundle("NationalAccount_Res");

        lblCode = new JLabel(res.getString("lblCode_Text"));
        txtCode = new JABSStringTextField();
        // The code is required, limited to 15 characters and forced to upper case.
        txtCode.setNotNull(true);
        txtCode.setNoOfChars(15);
        txtCode.setUppercase(true);
        txtCode.setPreferredSize(ABSGridBagPanel.SHORT_4_FIELD);
        lblCode.setLabelFor(txtCode);

        lblDescription = new JLabel(res.getString("lblName_Text"));
        txtDescription = new JABSDescriptionField();
        txtDescription.setNoOfChars(40);
        txtDescription.setPreferredSize(ABSGridBagPanel.LONG_4_FIELD);
        lblDescription.setLabelFor(txtDescription);

        // initialize Global Managed Account Fields
        if (isExtendedNationalAccount)
        {
            // Enlarges the form so the tabbed area beneath the header fields fits.
            setPreferredSize(ABSGridBagPanel.HUGE_5_FIELD);

            extendedNationalAccountTab = new JABSFaddingLabel(res
                    .getString("titleExtendedNationalAccount"));

            cbActive = new JABSCheckBox(res.getString("cbActive_Text"));

            lblCountry = new JLabel(res.getString("lblCountry_Text"));
            cmbCountry = CountryComboBox.createComboBox(getDialogInfo());
            // Country, business unit, contract type and managed-by are marked required; competitor
            // and the dates are not.
            cmbCountry.setNotNull(true);
            cmbCountry.setPreferredSize(ABSGridBagPanel.LONG_4_FIELD);
            lblCountry.setLabelFor(cmbCountry);

            lblBusinessUnit = new JLabel(res.getString("lblBusinessUnit_Text"));
            cmbBusinessUnit = new BusinessUnitComboBox(getDialogInfo());
            cmbBusinessUnit.setNotNull(true);
            cmbBusinessUnit.setPreferredSize(ABSGridBagPanel.LONG_4_FIELD);
            cmbBusinessUnit.refresh();
            lblBusinessUnit.setLabelFor(cmbBusinessUnit);

            lblContractType = new JLabel(res.getString("lblContractType_Text"));
            cmbContractType = ContractTypeComboBox.createComboBox(getDialogInfo());
            cmbContractType.setNotNull(true);
            cmbContractType.setPreferredSize(ABSGridBagPanel.LONG_4_FIELD);
            cmbContractType.refresh();
            lblContractType.setLabelFor(cmbContractType);

            cbSubContract = new JABSCheckBox(res.getString("cbSubContract"));

            cmbCompetitor = CompetitorComboBox.createComboBox(getDialogInfo());
            cmbCompetitor.setPreferredSize(ABSGridBagPanel.MEDIUM_3_FIELD);

            // TypeRBBtnGroup reads res in its constructor, so this must run after res is assigned
            // above.
            rbBeneficiaryType = new TypeRBBtnGroup().createABSRBBtnGroup();

            // Keeps the competitor box and the beneficiary buttons in step whenever the user
            // toggles sub-contract.
            cbSubContract.addActionListener(e -> actionSubContract());

            lblCorpManStartDate = new JLabel(res.getString("lblCorpManStartDate"));
            dfCorpManStartDate = new JABSDateField();
            dfCorpManStartDate.setPreferredSize(ABSGridBagPanel.MEDIUM_4_FIELD);
            lblCorpManStartDate.setLabelFor(dfCorpManStartDate);

            lblCorpManEndDate = new JLabel(res.getString("lblCorpManEndDate"));
            dfCorpManEndDate = new JABSDateField();
            dfCorpManEndDate.setPreferredSize(ABSGridBagPanel.MEDIUM_4_FIELD);
            lblCorpManEndDate.setLabelFor(dfCorpManEndDate);

            lblManagedBy = new JLabel(res.getString("lblManagedBy"));

            srfManagedBy = new JABSEmployeeSearchField(getDialogInfo(), "NationalAccount");
            srfManagedBy.setNotNull(true);
            srfManagedBy.setPreferredSize(ABSGridBagPanel.LONG_4_FIELD);
            srfManagedBy.setFilterForActivePlantAndDialog(true);
        }

        if (hasFlexFields)
        {
            jFlexComp = new JFlexComponent(getDialogInfo(), "NationalAccount");
        }
    }

    @Override
    protected void jbInit()
    {
        // initialize must run first because every component added below is created there.
        initialize();
        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());

        gridBagPanel.addComponent(lblCode, 1, 1, new Insets(0, 5, 0, 0));
        gridBagPanel.addComponent(txtCode, 1, 2, 1, 1);

        if (isExtendedNationalAccount)
        {
            gridBagPanel.addComponent(cbActive, 1, 3, 1, 1);
        }

        gridBagPanel.addComponent(lblDescription, 2, 1, new Insets(0, 5, 0, 0));
        gridBagPanel.addComponent(txtDescription, 2, 2, 2, 1);

        // The tabbed area is built only if at least one optional section exists; otherwise the
        // form shows just code, description and, in the extended mode, the active box.
        if (isExtendedNationalAccount || hasFlexFields)
        {
            JTabbedPane tabbedPane = new JTabbedPane();

            if (isExtendedNationalAccount)
            {
                JPanel panelExtendedComp = new JPanel(new BorderLayout());

                ABSGridBagPanel panelExtendedNationalAccount = new ABSGridBagPanel(getDialogInfo());
                // The heading spans three columns; rows 2 to 9 each hold a label and its field,
                // except rows 5 and 6, which place sub-contract beside the competitor and the two
                // unlabelled beneficiary buttons side by side.
                panelExtendedNationalAccount.addFilledComponent(extendedNationalAccountTab, 1, 1, 3, 1, GridBagConstraints.HORIZONTAL);
                panelExtendedNationalAccount.addComponent(lblCountry, 2, 1, 1, 1);
                panelExtendedNationalAccount.addComponent(cmbCountry, 2, 2, 2, 1);
                panelExtendedNationalAccount.addComponent(lblBusinessUnit, 3, 1, 1, 1);
                panelExtendedNationalAccount.addComponent(cmbBusinessUnit, 3, 2, 2, 1);
                panelExtendedNationalAccount.addComponent(lblContractType, 4, 1);
                panelExtendedNationalAccount.addComponent(cmbContractType, 4, 2, 2, 1);
                panelExtendedNationalAccount.addComponent(cbSubContract, 5, 2, 1, 1);
                panelExtendedNationalAccount.addComponent(cmbCompetitor, 5, 3, 1, 1);
                panelExtendedNationalAccount.addComponent(rbBeneficiaryType.getRBButton(1), 6, 2, 1, 1);
                panelExtendedNationalAccount.addComponent(rbBeneficiaryType.getRBButton(2), 6, 3, 1, 1);
                panelExtendedNationalAccount.addComponent(lblCorpManStartDate, 7, 1, 1, 1);
                panelExtendedNationalAccount.addComponent(dfCorpManStartDate, 7, 2, 1, 1);
                panelExtendedNationalAccount.addComponent(lblCorpManEndDate, 8, 1, 1, 1);
                panelExtendedNationalAccount.addComponent(dfCorpManEndDate, 8, 2, 1, 1);
                panelExtendedNationalAccount.addComponent(lblManagedBy, 9, 1, 1, 1);
                panelExtendedNationalAccount.addComponent(srfManagedBy, 9, 2, 2, 1);

                panelExtendedComp.add(panelExtendedNationalAccount, BorderLayout.NORTH);
                tabbedPane.add(panelExtendedComp, res.getString("titleExtendedNationalAccount"));
            }

            if (hasFlexFields)
            {
                JPanel panelFlexComp = jFlexComp.initialize();

                // If the flex component returns no panel, no flex tab is added; with the extended
                // mode also off, the tabbed pane is still placed but has no tabs.
                if (panelFlexComp != null)
                {
                    JScrollPane scrollPane = new JScrollPane(panelFlexComp);
                    tabbedPane.add(scrollPane, res.getString("titleFlexFields"));
                }
            }

            // The tabbed pane starts at row 3, spans three columns and 12 rows, and stretches in
            // both directions.
            gridBagPanel.addFilledComponent(tabbedPane, 3, 1, 3, 12, GridBagConstraints.BOTH);
        }

        setLayout(new BorderLayout());
        add(gridBagPanel, BorderLayout.CENTER);
    }

    /**
     * Builds the beneficiary radio group from two resource labels; being an inner class, it reads
     * the enclosing form's res at construction time.
     */
    private class TypeRBBtnGroup extends ABSRBBtnGroupModel
    {
        TypeRBBtnGroup()
        {
            this.configureABSRBBtnGroup(new String[]
            {
                    res.getString("rbTypeBehalfOf"),
                    res.getString("rbTypeProvidedTo")
            });
        }
    }

    /**
     * Unticking disables and clears the competitor and hides both beneficiary buttons; ticking
     * enables the competitor and shows them, and in add mode also preselects value 2. Called from
     * the checkbox listener and from mapObjectToScreen.
     */
    private void actionSubContract()
    {
        if (!cbSubContract.isSelected())
        {
            cmbCompetitor.setEnabled(false);
            cmbCompetitor.clearField();
            rbBeneficiaryType.getRBButton(1).setVisible(false);
            rbBeneficiaryType.getRBButton(2).setVisible(false);
        }
        else
        {
            cmbCompetitor.setEnabled(true);
            rbBeneficiaryType.getRBButton(1).setVisible(true);
            rbBeneficiaryType.getRBButton(2).setVisible(true);

            if (isAddMode())
            {
                rbBeneficiaryType.setSelectedValue(2);
            }
        }
    }

    @Override
    protected boolean validateObject()
    {
        // Inherited checks run first, then flex fields, then the date order; the first failure
        // stops the chain.
        if (!super.validateObject())
        {
            return false;
        }

        if (hasFlexFields)
        {
            if (!jFlexComp.validateObject())
            {
                return false;
            }
        }

        if (isExtendedNationalAccount)
        {
            // The order check applies only when both dates are filled, so an empty start or end
            // date passes. For example, a start one day after the end compares greater than zero,
            // shows the message and returns false, while equal dates pass.
            if ((dfCorpManStartDate.getDate() != null && dfCorpManEndDate.getDate() != null))
            {
                if (dfCorpManStartDate.getDate().compareTo(dfCorpManEndDate.getDate()) > 0)
                {
                    JOptionPane.showMessageDialog(this, res.getString("msgStartDateCannotBeBiggerThanEndDate"));
                    return false;
                }
            }
        }

        return true;
    }
}
