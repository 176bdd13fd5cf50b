package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.CompliancyTemplate;
import obvatia.bl.contract.CompliancyTemplateLine;
import obvatia.bl.contract.ContractAttribute;
import obvatia.forms.contract.ContractAttributeTable;
import obvatia.models.customer.ContractAttributeTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.JLabel;

/**
 * Dialog for adding contract attributes to a compliancy template. The right side starts with the
 * attributes already in the parent table. New lines get the rule chosen in the header combo box.
 */
@SuppressWarnings("serial")
public class JAddCompliancyTemplateLines extends JABSAvailableOptions {

	private transient ABSResourceBundle res;
	private JABSRedisplayField txtCompliancyTemplate;
	private JABSOptionsComboBox cmbCompliancyRule;

	private CompliancyTemplate currentCompliancyTemplate;

	private JABSTablePanel parentTable; //the parent of the current opened instance of the dialog
	
	/**
	 * Filled by getCollectionSelected() from the parent table. saveSelectedItems() uses it to tell
	 * existing lines from new ones.
	 */
	private List<CompliancyTemplateLine> initialExistingCompliancyTemplateList; 

	/**
	 * Constructor
	 */
	public JAddCompliancyTemplateLines(DTODialogInfo dialogInfo, int accessMode, JABSTablePanel tablePanel) {
		super(dialogInfo, accessMode, tablePanel);
		initialExistingCompliancyTemplateList = new ArrayList<>();
		parentTable = tablePanel;
		setTitleForm(res.getString("titleAddCompliancyTemplateLines"));
		setTitleAvailable(res.getString("titleAvailableAttributes"));
		setTitleSelected(res.getString("titleSelectedAttributes"));

		
		
	}

	@Override
	public List<ContractAttribute> getInitialCollectionAvailable() {
		try {
			// Attributes are loaded for the current template's ID, so setCompliancyTemplate() must
			// have run first. The list is then reduced to the attributes not already selected.
			List<ContractAttribute> allAttributes = ProxyAppServer.getInstance()
					.getCustomerMgr(getDialogInfo())
					.getContractAttributes(currentCompliancyTemplate.getID());

			// Create set of selected attribute IDs for efficient O(1) lookup
			Set<Long> selectedAttributeIds = getCollectionSelected().stream().map(PersistentObject::getID)
					.collect(Collectors.toSet());

			// Filter attributes that are NOT currently selected
			return allAttributes.stream().filter(attr -> !selectedAttributeIds.contains(attr.getID()))
					.collect(Collectors.toList());
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			// On a server error, the error is reported and the available side stays empty.
			return Collections.emptyList();
		}
	}

	// get the already selected elements included in Compliancy templates
	@Override
	public List<ContractAttribute> getCollectionSelected() {
		try {
			List<ContractAttribute> caList = new ArrayList<ContractAttribute>();

			//remember the existing ones, to keep them up to date
			initialExistingCompliancyTemplateList = parentTable.getTableModel().getDataArray();
			for (CompliancyTemplateLine ctl : initialExistingCompliancyTemplateList) {
				caList.add(ctl.getContractAttribute());
				}

			return caList;
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return new ArrayList<ContractAttribute>();
		}
	}

	/**
	 * convert the selected object to table object
	 * 
	 * @param po persistent object
	 * @return persistent object
	 */
	@Override
	public PersistentObject selectedObject2TableObject(PersistentObject po) {
		return new ContractAttribute();
	}

	/**
	 * method for initializing the header panel containing all components
	 * needed for getting values from the user
	 */
	@Override
	protected void createHeaderPanel() {

		res = ABSResourceBundle.getBundle("CompliancyTemplate_Res");
		headerPanel = new ABSGridBagPanel(getDialogInfo());
		JLabel lblCompliancyTemplate = new JLabel();
		lblCompliancyTemplate.setText(res.getString("titleCompliancyTemplate"));
		txtCompliancyTemplate = new JABSRedisplayField();
		txtCompliancyTemplate.setPreferredSize(new java.awt.Dimension(400, 19));
		lblCompliancyTemplate.setLabelFor(txtCompliancyTemplate);
		JLabel lblCompliancyRule = new JLabel();
		lblCompliancyRule.setText(res.getString("lblSetCompliancyRule"));
		cmbCompliancyRule = new CompliancyRuleComboModel().createComboBox(getDialogInfo());
		// A rule must be chosen, because every new line takes the selected option.
		cmbCompliancyRule.setNotNull(true);
		cmbCompliancyRule.setPreferredSize(new java.awt.Dimension(400, 19));
		lblCompliancyRule.setLabelFor(cmbCompliancyRule);
		// Changing the rule marks the dialog as changed.
		cmbCompliancyRule.addActionListener(ev -> setSomethingChanged(true));

		((ABSGridBagPanel) headerPanel).addComponent(lblCompliancyTemplate, 1, 1);
		((ABSGridBagPanel) headerPanel).addComponent(txtCompliancyTemplate, 1, 2);
		((ABSGridBagPanel) headerPanel).addComponent(lblCompliancyRule, 2, 1);
		((ABSGridBagPanel) headerPanel).addComponent(cmbCompliancyRule, 2, 2);

		getContentPane().setPreferredSize(new java.awt.Dimension(650, 400));

	}

	/**
	 * method for saving the selected items after adding has been executed
	 * @return true if saving was ok
	 */

	/*
	 * the selected is a list of CompliyTemplate lines containing
	 * previously attached attributes and new ones
	 * first I have to remove from selected the attributes already included in table and 
	 * then from the available the ones that are in collected so that I return a list of newly selected one
	 * */
	
	@Override
	protected boolean saveSelectedItems() {
		ArrayList<CompliancyTemplateLine> ctlList = new ArrayList<>();
		List<ContractAttribute> remainingAttributes = getCollectionSelectedByUser();
		// Step 1: drop from the user's selection every attribute that already has a line, matching
		// by ID. The removal works directly on the list returned by model1.getDataArray().
		initialExistingCompliancyTemplateList.forEach(
				compliancyTemplate -> remainingAttributes.removeIf(attribute -> attribute.getID() == compliancyTemplate
						.getContractAttribute().getID()));

		// Step 2: each remaining attribute becomes a new line for the current template, using the
		// single rule from the combo box.
		for (ContractAttribute ca : remainingAttributes) {
			CompliancyTemplateLine ctl = new CompliancyTemplateLine();
			ctl.setCompliancyTemplate(currentCompliancyTemplate);
			ctl.setContractAttribute(ca);
			ctl.setCompliancyRule(cmbCompliancyRule.getSelectedOption());
			ctlList.add(ctl);
		}
		
		//add the already selected and present to be persisted again
		ctlList.addAll(initialExistingCompliancyTemplateList);
		
		//remove the ones that have been moved to the other side as they 
		// should not be included in the same tree but move from left to right
				List<ContractAttribute> availableContractAttributes = model.getDataArray();
				// Step 3: drop any line whose attribute is now on the available side. This
				// includes existing lines that were moved back. For example, with existing A and
				// B, new C, and B moved back, the parent receives C and A.
				availableContractAttributes.forEach(availableAtr -> ctlList
						.removeIf(attribute -> attribute.getContractAttribute().getID() == availableAtr.getID()));
				
		return ((ContractAttributeTable)getParentTablePanel()).saveSelectedItems(ctlList);
		
	}
	
	private List<ContractAttribute> getCollectionSelectedByUser(){
		
		return model1.getDataArray();
	}

	/**
	 * method returning a table model initialized for the 
	 * Available Table
	 * @return an AbsTableModel that will be used to paint the 
	 * 		available options
	 */
	@Override
	protected IABSTableModel initTableModel() {
		return new JABSAvailableOptions.DefaultAvailableTableModel() {
			transient ABSResourceBundle res;

			{
				res = ABSResourceBundle.getBundle("CompliancyTemplate_Res");
			}

			@Override
			public Object getValueAt(int row, int col) {
				ContractAttribute ca = (ContractAttribute) getObjectAt(row);
				String groupName;
				switch (col) {
				case 0:
					// Column 0 shows the group name for the attribute's group number, and column 1
					// shows the factory name. Any other column gives null.
					groupName = ContractAttributeTableModel.getGroupName(ca.getGroupNumber());
					break;
				case 1:
					groupName = ca.getFactoryName();
					break;
				default:
					groupName = null;
					break;
				}
				return groupName;
			}

			@Override
			public String getColumnName(int col) {
				String string;
				switch (col) {
				case 0:
					string = res.getString("lblGroup");
					break;
				case 1:
					string = res.getString("lblAttributeName");
					break;
				default:
					string = null;
					break;
				}
				return string;
			}
		};
	}

	@Override
	public void fillHeaderPanelControls() {
	}

	public void setCompliancyTemplate(CompliancyTemplate ct) {
		txtCompliancyTemplate.setText(ct.getCode(), ct.getDescription());
		currentCompliancyTemplate = ct;
	}

	public class CompliancyRuleComboModel extends ABSRBBtnGroupModel {

		public CompliancyRuleComboModel() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("CompliancyTemplate_Res");
			// The three labels define the options of the rule combo box, in this order.
			configureABSRBBtnGroup(false, new String[] { res.getString("lblContractSugested"), res.getString("lblContractEnforced1"), res.getString("lblContractEnforced2") });
		}
	}
}
