/*
 * Edits a compliancy template in two parts: a header panel of code and description, and a
 * ContractAttributeTable grid of its lines in the centre. mapObjectToScreen hands the template to
 * the grid and clears the grid's rows for an unsaved one, while mapScreenToObject writes only the
 * header fields back. create and store both run save, which links every grid row to the template
 * and sends the template and its lines in one call whose result becomes the template's ID. load
 * and remove use the customer manager's generic calls.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.CompliancyTemplate;
import obvatia.bl.contract.CompliancyTemplateLine;
import obvatia.forms.contract.ContractAttributeTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

/**
 * A compliancy template: code, description and its lines, each a contract attribute with the
 * rule (suggested or enforced) contracts using the template follow. The template and its lines
 * are saved together.
 */
public class JCompliancyTemplate extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	// set in jbInit, which runs before field initializers: no initializers here
	private JABSStringTextField txtCode;
	private JABSStringTextField txtDescription;
	/** Direct child of this form: the grid marks the form changed through its parent. */
	private ContractAttributeTable attributesTable;

	public JCompliancyTemplate(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new CompliancyTemplate());
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("CompliancyTemplate_Res");
		ABSResourceBundle resCode = ABSResourceBundle.getBundle("CodeMLDescription_Res");
		txtCode = new JABSStringTextField();
		// The code takes at most ten characters, upper-cased, and is required; its field name is
		// the label text of the shared code resource.
		txtCode.setNoOfChars(10);
		txtCode.setUppercase(true);
		txtCode.setNotNull(true);
		txtCode.setFieldName(resCode.getString("lblCode"));
		txtCode.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		txtDescription = new JABSStringTextField();
		txtDescription.setNoOfChars(60);
		txtDescription.setNotNull(true);
		txtDescription.setFieldName(resCode.getString("lblDescription"));
		txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("titleCompliancyTemplate")), 1, 1, 2, 1);
		panel.addComponent(new JLabel(resCode.getString("lblCode")), 2, 1);
		panel.addComponent(txtCode, 2, 2);
		panel.addComponent(new JLabel(resCode.getString("lblDescription")), 3, 1);
		panel.addComponent(txtDescription, 3, 2);
		attributesTable = new ContractAttributeTable(getDialogInfo());
		attributesTable.setParentPresentationObject(this);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		add(attributesTable, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		CompliancyTemplate template = (CompliancyTemplate) object;
		txtCode.setText(template.getCode());
		txtDescription.setText(template.getDescription());
		boolean editable = canEnable() && !isInquiryMode();
		txtCode.setEnabled(editable && (isAddMode() || isDuplicateMode()));
		txtDescription.setEnabled(editable);
		// A shown-only or non-editable form passes access level 1 to the grid; otherwise the grid
		// gets the form's own level.
		attributesTable.setAccessLevel(editable ? getAccessLevel() : 1);
		// the grid's Add reads the template, a new one too
		attributesTable.setCompliancyTemplate(template);
		if (template.getID() <= 0) {
			// a template not saved yet has no lines
			attributesTable.getTableModel().setDataArray(new ArrayList<>());
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		CompliancyTemplate template = (CompliancyTemplate) object;
		template.setCode(txtCode.getText().trim());
		template.setDescription(txtDescription.getText().trim());
	}

	/** Saves the template with its lines; the server gives the template's ID. */
	private void save() throws Exception {
		CompliancyTemplate template = (CompliancyTemplate) getCurrentObject();
		// The rows are copied into a new list, so setting the template on each line does not go
		// through the model's own array reference.
		@SuppressWarnings("unchecked")
		List<CompliancyTemplateLine> lines = new ArrayList<>(attributesTable.getTableModel().getDataArray());
		for (CompliancyTemplateLine line : lines) {
			line.setCompliancyTemplate(template);
		}
		// Lines and template reach the server in a single call, and the ID returned replaces the
		// template's; a new template gets its first ID here, so create needs no separate generic
		// create.
		template.setID(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).processCompliancyTemplateLines(template, lines));
	}

	@Override
	public void create() throws Exception {
		save();
	}

	@Override
	public void store() throws Exception {
		save();
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(id, CompliancyTemplate.class);
	}

	@Override
	public void remove() throws Exception {
		ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericDelete(getCurrentObject().getID(), CompliancyTemplate.class);
	}

	@Override
	public void actionDestroy() {
		// The grid is released before the form itself; the null check covers a form whose jbInit
		// never built it.
		if (attributesTable != null) {
			attributesTable.actionDestroy();
		}
		super.actionDestroy();
	}
}
