/*
 * Edits a mobile application access template header (code, default flag, description and type)
 * together with a table of its attribute lines. jbInit first calls initialize to load the bundle
 * and create the widgets, then lays them out. mapObjectToScreen and mapScreenToObject copy fields
 * between the header and the widgets, translating the integer type 1 to 3 to and from the bundle
 * texts RASA, LASA and MUA. create and store send the header plus all attribute rows to the mobile
 * application access manager in one call, while load and remove use the application access
 * manager's generic calls.
 */
package obvatia.forms.mobile;

import java.awt.GridBagConstraints;
import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.mobile.MAATemplateHeader;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class JMobileApplicationAccessTemplate extends JABSPresentationObject {
	private transient ABSResourceBundle res;
	
	//NORTH PANEL
	private JLabel lblCode;
	private JABSStringTextField txtCode;
		private JCheckBox cbDefault;
	private JLabel lblDescription;
		private JABSStringTextField txtDescription;
	private JLabel lblType;
		private MobileApplicationTypeComboBox cmbType;
	
	//CENTER PANEL
	private MobileApplicationAccessDetailsAttributesTable mobileAppAccessAttributeTable;
	
	@LicenseModuleAvailable(module = ABSModules.MYUNIFORMASSISTANT)
	private boolean hasMUA;
	@LicenseModuleAvailable(module = ABSModules.LVMINTERNET)
	private boolean hasLVMINTERNET;
	
	public JMobileApplicationAccessTemplate(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// A blank header is current from the start, so the form has an object to map into before
		// any record is loaded.
		MAATemplateHeader templateHeader = new MAATemplateHeader();
	    setCurrentObject(templateHeader);
	}
	
	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		if(po == null) {
			return;
		}
		
		MAATemplateHeader templateHeader = (MAATemplateHeader) po;
		
		txtDescription.setText(templateHeader.getDescription());
		txtCode.setText(templateHeader.getCode());
		cbDefault.setSelected(templateHeader.isDefaultValue());
		// Type 0 or any other unknown value maps to an empty string, which matches no entry.
		cmbType.setSelectedItem(retrieveTemplateNameByType(templateHeader.getType()));
		
		// With a single type available, that type is selected whatever the stored value.
		if(cmbType.isOnlyOneEntry()) {
			cmbType.setSelectedIndex(0);
		}
		
		// Hands the header to the attributes table so it shows this template's lines.
		mobileAppAccessAttributeTable.setMobileTemplate(templateHeader);
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		if(po == null) {
			return;
		}
		
		MAATemplateHeader th = (MAATemplateHeader) po;
		th.setDescription(txtDescription.getText());
		th.setCode(txtCode.getText());
		th.setDefaultValue(cbDefault.isSelected());
		th.setType(retrieveTemplateType());
		
		// Skipped at access level 1; otherwise the templates already listed in the parent dialog's
		// table are checked.
		if(getAccessLevel() != 1) {
			List<MAATemplateHeader> existingTemplates = new ArrayList<>(((MobileApplicationAccessTemplateDialog) getParentDataEntryForm()).getTablePanel().getTableModel().getDataArray());
			// A non-default header is made the default when no listed template of the same type is
			// default. Example: saving a non-default type 2 template while no type 2 row is
			// default sets it to default. If another type 2 row is already default, it stays
			// non-default.
			if (!th.isDefaultValue()) {
				boolean existsDefaultForType = existingTemplates.stream().filter(header -> header.getType() == retrieveTemplateType()).anyMatch(header -> header.isDefaultValue());
				if(existingTemplates.isEmpty() || !existsDefaultForType) {
					th.setDefaultValue(Boolean.TRUE);
				}
			}
		}
	}
	
	private int retrieveTemplateType() {
		// Compares the selected text with the bundle texts; for example, the LASA text gives 2,
		// and no selection or an unmatched text gives 0. Needs res, which initialize sets.
		String type = cmbType.getSelectedItem()!=null ? (String) cmbType.getSelectedItem() : "";
        if(type.equals(res.getString("RASA"))) {
            return 1;
        }
        if(type.equals(res.getString("LASA"))) {
            return 2;
        }
        if(type.equals(res.getString("MUA"))) {
            return 3;
        }
        return 0;
	}
	
	/**
	 * Inverse of retrieveTemplateType; using the same bundle keys keeps the two mappings in step.
	 */
	private String retrieveTemplateNameByType(int type) {
		String string;
        switch (type) {
        case 1:
            string = res.getString("RASA");
            break;
        case 2:
            string = res.getString("LASA");
            break;
        case 3:
            string = res.getString("MUA");
            break;
        default:
            string = "";
            break;
        }
        return string;
	}

	protected void initialize() {
		// The type helpers read this bundle, so they work only after initialize has run.
		res = ABSResourceBundle.getBundle("MobileApplicationAccess_Res");
		
		lblCode = new JLabel();
		lblCode.setText(res.getString("Code"));
		txtCode = new JABSStringTextField();
		txtCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		txtCode.setNotNull(true);
		// The code is required, at most 6 characters and upper-cased; the description below is
		// required with at most 40 characters.
		txtCode.setNoOfChars(6);
		txtCode.setUppercase(true);
		lblCode.setLabelFor(txtCode);
		
		cbDefault = new JABSCheckBox();
		cbDefault.setText(res.getString("lblDefault"));
		
		lblDescription = new JLabel();
		lblDescription.setText(res.getString("Description"));
		txtDescription = new JABSStringTextField();
		txtDescription.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		txtDescription.setNoOfChars(40);
		txtDescription.setNotNull(true);
		lblDescription.setLabelFor(txtDescription);
		
		lblType = new JLabel();
		lblType.setText(res.getString("Type"));
		cmbType = MobileApplicationTypeComboBox.createComboBox(this.getDialogInfo());
		// Fills the combo with the type texts before it is shown.
		cmbType.populateMAATypeCombo();
		cmbType.setNotNull(true);
		cmbType.setPreferredSize(ABSGridBagPanel.LONG_4_FIELD);
		lblType.setLabelFor(cmbType);
		
		mobileAppAccessAttributeTable = new MobileApplicationAccessDetailsAttributesTable(this.getDialogInfo());
		mobileAppAccessAttributeTable.setParentPresentationObject(this);
		
	}

	@Override
	public void setAccessLevel(int accessLevel) {
		// The attributes table follows the form's access level; the table is created in
		// initialize, so this needs jbInit to have run.
		super.setAccessLevel(accessLevel);
		mobileAppAccessAttributeTable.setAccessLevel(getAccessLevel());
	}

	@Override
	protected void jbInit() {
		initialize();
		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(this.getDialogInfo());
		
		// Three rows: code with the default checkbox, then description, then type. The last two
		// are stretched horizontally over two cells.
		gridBagPanel.addComponent(lblCode, 1, 1);
		gridBagPanel.addComponent(txtCode, 1, 2, 1, 1);
		gridBagPanel.addComponent(cbDefault, 1, 3, 1, 1);
		
		gridBagPanel.addComponent(lblDescription, 2, 1);
		gridBagPanel.addFilledComponent(txtDescription, 2, 2, 2, 1, GridBagConstraints.HORIZONTAL);
		
		gridBagPanel.addComponent(lblType, 3, 1);
		gridBagPanel.addFilledComponent(cmbType, 3, 2, 2, 1, GridBagConstraints.HORIZONTAL);
		
		this.setLayout(new BorderLayout());
		this.add(gridBagPanel, BorderLayout.NORTH);
		this.add(mobileAppAccessAttributeTable, BorderLayout.CENTER);
		this.setPreferredSize(new Dimension(602, 600));

	}
	
	@Override
	public PersistentObject load(long oID) throws Exception {
		 return ProxyAppServer.getInstance().getApplicationAccessMgr(this.getDialogInfo()).genericLoad(oID, MAATemplateHeader.class);
	}
	
	@Override
    public void store() throws Exception {
		MAATemplateHeader maaTemplateHeader = (MAATemplateHeader) this.getCurrentObject();
		// The header and every row of the attributes table go to the server together; the returned
		// value is not used here.
		ProxyAppServer.getInstance().getMobileApplicationAccessMgr(this.getDialogInfo()).processMobileAccessTemplateLines(maaTemplateHeader, mobileAppAccessAttributeTable.getTableModel().getDataArray());
    }

	@Override
    public void create() throws Exception {
		MAATemplateHeader maaTemplateHeader = (MAATemplateHeader) this.getCurrentObject();
		// The ID returned by the server is written onto the header, so the form now refers to the
		// stored record.
		long newId = ProxyAppServer.getInstance().getMobileApplicationAccessMgr(this.getDialogInfo()).processMobileAccessTemplateLines(maaTemplateHeader, mobileAppAccessAttributeTable.getTableModel().getDataArray());
		maaTemplateHeader.setID(newId);
    }
	
	@Override
    public void remove() throws Exception {
		// Deletes by the ID of the header currently shown.
		ProxyAppServer.getInstance().getApplicationAccessMgr(this.getDialogInfo()).genericDelete(this.getCurrentObject().getID(), MAATemplateHeader.class) ;
    }
}
