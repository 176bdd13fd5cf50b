/*
 * Edits a user-defined report record together with its optional invoice appendix definition in one
 * form. load fetches the appendix definition for the report ID, or starts an empty one, and
 * attaches the loaded report to it. mapObjectToScreen then fills the fields from the report and
 * from that shared iad, and mapScreenToObject writes them back into both. create and store send
 * iad, which carries the report, to the application access manager, while remove deletes the
 * report alone. Whether the PWB basis module is present is read once in initialize and decides
 * which residential-services button group exists, so every later step branches on hasPWBBasis.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.ReportServerCluster;
import obvatia.bl.applicationaccess.UserDefinedReport;
import obvatia.bl.billing.InvoiceAppendixDefinition;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.beans.PropertyChangeEvent;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class JUserDefinedReport extends JABSPresentationObject {
	private transient ABSResourceBundle res;
	private JLabel lblDescription;
	private JABSStringTextField txtDescription;
	private JLabel lblFileName;
	private JABSStringTextField txtFileName;
	private UserGroupPerUserDefinedReportTable userGroupTable;

    private ReportServerClusterComboBox clusterCombo;
    private JLabel lblCluster;

	private JABSCheckBox cbUseAsInvoiceAppendix;
    private JABSCheckBox cbManualInvoice;
    private JABSCheckBox cbDirectInvoice;

    /**
     * Three radio options in this order: optResOnly, optOtherOnly, optBoth. The indices 0, 1 and 2
     * are what the mapping methods and jbInit use, so reordering the array changes their meaning.
     */
    public static class ResidentialServicesRBBtnGroup extends ABSRBBtnGroupModel {
        private transient ABSResourceBundle res = ABSResourceBundle.getBundle("UserDefinedReport_Res");

        ResidentialServicesRBBtnGroup() {
            configureABSRBBtnGroup(false, new String[] { res.getString("optResOnly"), res.getString("optOtherOnly"),
                                                         res.getString("optBoth") });
        }
    }

    /**
     * A single optOtherOnly option at index 0, used when the PWB basis module is absent.
     */
    public static class ResidentialServicesRBBtnGroupNOPWB extends ABSRBBtnGroupModel {
        private transient ABSResourceBundle res = ABSResourceBundle.getBundle("UserDefinedReport_Res");

        ResidentialServicesRBBtnGroupNOPWB() {
            configureABSRBBtnGroup(false, new String[] { res.getString("optOtherOnly") });
        }
    }

    private ABSRBBtnGroup btnResidentialServices;
    private ABSRBBtnGroup btnResidentialServicesNOPWB;
    private JABSFaddingLabel ttlPrintAlsoFor;
    private JABSFaddingLabel ttlServices;

    /**
     * The appendix definition shared by load, both mapping methods, create and store. It holds the
     * report as well, so it is what gets sent to the server.
     */
    private InvoiceAppendixDefinition iad;
    /**
     * Only one of the two button groups is created, depending on this flag. The other stays null,
     * so any new code touching them must branch the same way.
     */
    private boolean hasPWBBasis;

    /**
     * Set while mapObjectToScreen is filling the fields, so the document listeners and
     * propertyChange do not mark the form as changed during a load.
     */
    private boolean fromMapObjectToScreen = false;

    public JUserDefinedReport(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new UserDefinedReport());
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
        // Cleared again at the end of this method. Every listener that tracks changes checks it
        // through isFromMapObjectToScreen.
        fromMapObjectToScreen = true;

        UserDefinedReport report = (UserDefinedReport) po;
		txtDescription.setText(report.getDescription());
		txtFileName.setText(report.getRptFileName());

        userGroupTable.populate(report.getUserGroups());

        clusterCombo.setSelectedItem(report.getServerCluster());

		cbUseAsInvoiceAppendix.setSelected(report.isUseAsInvoiceAppendix());
        // This call clears both invoice checkboxes, so it must run before they are restored from
        // iad below. Swapping the order would always show them unchecked.
        actionUseAsInvoiceAppendixSelected();
        if (report.isUseAsInvoiceAppendix()) {
            cbManualInvoice.setSelected(iad != null && iad.isManual());
            cbDirectInvoice.setSelected(iad != null && iad.isDirectInvoice());
        }

        // Without PWB the single "other only" option is forced on and locked. With PWB, both flags
        // set selects button 2; otherwise button 0 follows the residential flag and button 1
        // follows the other-services flag.
        if (!hasPWBBasis) {
            btnResidentialServicesNOPWB.getRBButton(0).setEnabled(false);
            btnResidentialServicesNOPWB.getRBButton(0).setSelected(true);
        } else if (iad != null && iad.isResidentialServices() && iad.isOtherServices()) {
            btnResidentialServices.getRBButton(2).setSelected(true);
        } else {
            btnResidentialServices.getRBButton(0).setSelected(iad != null && iad.isResidentialServices());
            btnResidentialServices.getRBButton(1).setSelected(iad != null && iad.isOtherServices());
        }

        fromMapObjectToScreen = false;
    }

    @Override
	protected void mapScreenToObject(PersistentObject po) {
		UserDefinedReport report = (UserDefinedReport)po;
		report.setDescription(txtDescription.getText());
		report.setRptFileName(txtFileName.getText());

		report.setUserGroups(userGroupTable.getTableModel().getDataArray());

        report.setServerCluster((ReportServerCluster) clusterCombo.getSelectedItem());

        report.setUseAsInvoiceAppendix(cbUseAsInvoiceAppendix.isSelected());
        // iad is only filled when the appendix box is checked. Unchecking leaves any existing iad
        // untouched, which validateObject blocks for a stored definition.
        if (cbUseAsInvoiceAppendix.isSelected()) {
            if (iad == null) {
                iad = new InvoiceAppendixDefinition();
            }
            iad.setDescription(report.getDescription());
            iad.setReportName(report.getRptFileName());
            iad.setReportType(1);
            iad.setManual(cbManualInvoice.isSelected());
            iad.setDirectInvoice(cbDirectInvoice.isSelected());
            // Without PWB only the other-services flag is written; the residential flag keeps
            // whatever iad already held.
            if (!hasPWBBasis) {
                iad.setOtherServices(btnResidentialServicesNOPWB.getRBButton(0).isSelected());
            } else if (btnResidentialServices.getRBButton(2).isSelected()) {
                iad.setResidentialServices(true);
                iad.setOtherServices(true);
            } else {
                iad.setResidentialServices(btnResidentialServices.getRBButton(0).isSelected());
                iad.setOtherServices(btnResidentialServices.getRBButton(1).isSelected());
            }

        }
    }

    private void actionUseAsInvoiceAppendixSelected() {
        // Both invoice checkboxes are enabled only when the appendix box is checked, the form is
        // not in inquiry mode and the user has full access. Every toggle also clears them.
        boolean fullEnabled = !isInquiryMode() && hasFullAccess();
        cbManualInvoice.setEnabled(cbUseAsInvoiceAppendix.isSelected() && fullEnabled);
        cbDirectInvoice.setEnabled(cbUseAsInvoiceAppendix.isSelected() && fullEnabled);
        cbManualInvoice.setSelected(false);
        cbDirectInvoice.setSelected(false);
    }

    protected void initialize() {
		res = ABSResourceBundle.getBundle("UserDefinedReport_Res");
        // Read once per form build. The layout and both mapping methods rely on this value staying
        // fixed afterwards.
        hasPWBBasis = ProxyAppServer.getInstance().hasModule(ABSModules.PWBBASIS);

        lblDescription = new JLabel();
		lblDescription.setText(res.getString("lblDescription_Text"));
		txtDescription = createStringTextField();
		txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtDescription.setNoOfChars(60);
		txtDescription.setNotNull(true);
		lblDescription.setLabelFor(txtDescription);
        // Inserts, removals and attribute changes all go through enableSaveButton. The field's own
        // removeUpdate is emptied by createStringTextField, so this listener is what notices
        // deletions.
        txtDescription.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                enableSaveButton();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                enableSaveButton();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                enableSaveButton();
            }
        });

        lblFileName = new JLabel();
        lblFileName.setText(res.getString("lblFileName_Text") + " (.rpt)");
        txtFileName = createStringTextField();
		txtFileName.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtFileName.setNotNull(true);
		txtFileName.setNoOfChars(60);
		lblFileName.setLabelFor(txtFileName);
        // The field ignores removals itself, so deletions in the file name are reported here.
        txtFileName.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                if (!isFromMapObjectToScreen()) {
                    setSomethingChanged(true);
                }
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
            }
        });

		userGroupTable = new UserGroupPerUserDefinedReportTable(getDialogInfo(), this);
		userGroupTable.setPreferredSize(new Dimension(500, 200));

        clusterCombo = ReportServerClusterComboBox.createComboBox(getDialogInfo());
        clusterCombo.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        clusterCombo.setNotNull(true);
        lblCluster = new JLabel();
        lblCluster.setText(res.getString("reportServerCluster"));
        lblCluster.setLabelFor(clusterCombo);

        cbUseAsInvoiceAppendix = new JABSCheckBox(res.getString("cbUseAsInvoiceAppendix"));
        cbUseAsInvoiceAppendix.addActionListener(e -> actionUseAsInvoiceAppendixSelected());

        ttlPrintAlsoFor = new JABSFaddingLabel();
        ttlPrintAlsoFor.setText(res.getString("ttlPrintAlsoFor"));
        cbManualInvoice = new JABSCheckBox(res.getString("cbManualInvoice"));
        cbDirectInvoice = new JABSCheckBox(res.getString("cbDirectInvoice"));
        ttlServices = new JABSFaddingLabel();
        ttlServices.setText(res.getString("ttlServices"));

        // The default selections, both services with PWB and the lone option without it, apply
        // until mapObjectToScreen sets the stored values.
        if (hasPWBBasis) {
            btnResidentialServices = new ResidentialServicesRBBtnGroup().createABSRBBtnGroup();
            btnResidentialServices.setSelectedValue(2);
        } else {
            btnResidentialServicesNOPWB = new ResidentialServicesRBBtnGroupNOPWB().createABSRBBtnGroup();
            btnResidentialServicesNOPWB.setSelectedValue(0);
        }
    }

    @Override
	protected void jbInit() {
		initialize();

		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());

		gridBagPanel.addComponent(lblDescription, 1, 1);
		gridBagPanel.addFilledComponent(txtDescription, 1, 2, 3, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanel.addComponent(lblFileName, 2, 1);
		gridBagPanel.addFilledComponent(txtFileName, 2, 2, 3, 1, GridBagConstraints.HORIZONTAL);

        gridBagPanel.addFilledComponent(lblCluster, 3, 1);
        gridBagPanel.addFilledComponent(clusterCombo, 3, 2, 3, 1, GridBagConstraints.HORIZONTAL);

        // The row counter keeps the layout aligned. With PWB: checkbox on row 4, titles on 5,
        // manual plus res-only on 6, direct plus other-only on 7, both on 8 and the table on 9.
        // Without it: manual plus the lone option on 6, direct on 7 and the table on 8.
        int line = 4;
        gridBagPanel.addFilledComponent(cbUseAsInvoiceAppendix, line++, 1, 4, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addFilledComponent(ttlPrintAlsoFor, line, 1, 3, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addFilledComponent(ttlServices, line++, 4, 1, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addComponent(cbManualInvoice, line, 1);
        if (hasPWBBasis) {
            gridBagPanel.addComponent(btnResidentialServices.getRBButton(0), line++, 4);
            gridBagPanel.addComponent(cbDirectInvoice, line, 1);
            gridBagPanel.addComponent(btnResidentialServices.getRBButton(1), line++, 4);
            gridBagPanel.addComponent(btnResidentialServices.getRBButton(2), line++, 4);
        } else {
            gridBagPanel.addComponent(btnResidentialServicesNOPWB.getRBButton(0), line++, 4);
            gridBagPanel.addComponent(cbDirectInvoice, line++, 1);
        }

        gridBagPanel.addFilledComponent(userGroupTable, line++, 1, 4, 2, GridBagConstraints.BOTH);

        setLayout(new BorderLayout());
		add(gridBagPanel, BorderLayout.CENTER);
	}

	@Override
    public PersistentObject load(long oID) throws Exception {
        // If the report has no appendix definition yet, an empty one is used so the mapping
        // methods can read and write it.
        iad = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getInvoiceAppendixDefinitionByReport(oID);
		if (iad == null) {
		    iad = new InvoiceAppendixDefinition();
        }
		// The report is loaded separately and hung on iad. The returned report is the form's
		// object, while iad keeps the link for store.
		iad.setUserDefinedReport(ProxyAppServer.getInstance().
            getApplicationAccessMgr(getDialogInfo()).genericLoad(oID, UserDefinedReport.class));
		return iad.getUserDefinedReport();
	}

	@Override
	public void store() throws Exception {
		getCurrentObject();
		ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).updateUserDefinedReport(iad);
	}

	@Override
	public void create() throws Exception {
		UserDefinedReport po = (UserDefinedReport)getCurrentObject();
        if (iad == null) {
            iad = new InvoiceAppendixDefinition();
        }
        // An ID of -1 marks the definition as new. The server call returns the report's new ID,
        // which is set on the current object.
        iad.setID(-1L);
        iad.setUserDefinedReport(po);
        po.setID(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).addUserDefinedReport(iad));
	}

	@Override
	public void remove() throws Exception {
		// Only the report is deleted, by its ID; iad is not passed.
		ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).
                genericDelete(getCurrentObject().getID(), UserDefinedReport.class);
	}

	@Override
	protected boolean validateObject() {
		if (!super.validateObject()) {
			return false;
		}

        // In modify mode a definition already stored (ID above zero) cannot be detached. For
        // example, an iad with ID 17 and the appendix box unchecked shows the warning and fails
        // validation.
        if (isModifyMode() && iad != null && iad.getID() > 0 && !cbUseAsInvoiceAppendix.isSelected()) {
            JOptionPane.showMessageDialog(this, res.getString("msgNoChange1") + "\n" +
                    res.getString("msgNoChange2"), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
            return false;
        }

        return true;
	}

    protected boolean isFromMapObjectToScreen() {
        return fromMapObjectToScreen;
    }

	private void enableSaveButton() {
	    // Ignores text set while a loaded record is being displayed.
	    if (isFromMapObjectToScreen()) {
	        return;
	    }

        // Marks a change only when the description holds real text. An empty field, or one showing
        // the look-and-feel's notNullText placeholder, does not count.
        if (!txtDescription.getText().isEmpty() &&
                !txtDescription.getText().equals(UIManager.getString("ABSDataEntryField.notNullText"))) {
            setSomethingChanged(true);
        }
    }

    private JABSStringTextField createStringTextField() {
        // removeUpdate is emptied, so the field does not react to deletions itself. Both fields
        // that use this factory add their own document listeners for that.
        return new JABSStringTextField() {
            @Override
            public void removeUpdate(DocumentEvent e) {
            }
        };
    }


    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Property events fired while a record is displayed are dropped.
        if (isFromMapObjectToScreen()) { // setting UI value from persistent object
            return;
        }

        // Only text, selectedItem and tableModel changes reach the base class handling; all other
        // property names are ignored.
        if ("text".equals(evt.getPropertyName()) || "selectedItem".equals(evt.getPropertyName()) ||
                "tableModel".equals(evt.getPropertyName())) {
            super.propertyChange(evt);
            return;
        }
    }

}
