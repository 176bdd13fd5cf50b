/*
 * Edits an EmblemTemplate of a customer: its code, description, active flag, four kind flags,
 * read-only amount totals and the grid of its lines. mapObjectToScreen and mapScreenToObject move
 * values between the template and the fields. load, create and store use the garment manager's
 * generic calls, and removal uses deleteEmblemTemplate. The lines grid is an anonymous
 * EmblemsTable whose getCollection filters by the functionSubtype field, and
 * setFunctionAndFunctionSubtype changes that field and repopulates the grid for a stored template.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.bl.garment.EmblemTemplateLine;
import obvatia.bl.garment.WearerFunctionSubtype;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTextField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Emblem template of a customer: its code and description, its kind (function related,
 * embroidery, rent emblem, name label printed) and its emblem lines with the totals of the code
 * labels, emblems and name labels. Shown for a wearer function subtype, only the lines of that
 * subtype (and those for every subtype) are listed.
 */
public class JEmblemTemplate extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private transient ABSResourceBundle res;
	private JABSRedisplayField txtCustomer;
	private JABSTextField txtCode;
	private JABSTextField txtDescription;
	private JABSCheckBox cbActive;
	private JABSCheckBox cbFunctionRelated;
	private JABSCheckBox cbEmbroidery;
	private JABSCheckBox cbRentEmblem;
	private JABSCheckBox cbPrintNameLabel;
	private JABSRealTextField txtTotalCodeLabels;
	private JABSRealTextField txtTotalEmblems;
	private JABSRealTextField txtTotalNameLabels;
	private EmblemsTable emblemsTable;
	private transient WearerFunctionSubtype functionSubtype;

	public JEmblemTemplate(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new EmblemTemplate());
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("EmblemTemplate_Res");
		txtCustomer = new JABSRedisplayField();
		txtCode = new JABSTextField(10);
		txtDescription = new JABSTextField(50);
		cbActive = new JABSCheckBox(res.getString("cbActive_Text"));
		cbFunctionRelated = new JABSCheckBox(res.getString("colFunctionRelatedTemplate"));
		cbEmbroidery = new JABSCheckBox(res.getString("lblEmbroideryInfo"));
		cbRentEmblem = new JABSCheckBox(res.getString("cbRentEmblem_Text"));
		cbPrintNameLabel = new JABSCheckBox(res.getString("cbPrintNameLabel"));
		// The three totals are read-only with two fraction digits until mapObjectToScreen applies
		// the customer's currency decimals.
		txtTotalCodeLabels = new JABSRealTextField(12, 2);
		txtTotalCodeLabels.setEditable(false);
		txtTotalEmblems = new JABSRealTextField(12, 2);
		txtTotalEmblems.setEditable(false);
		txtTotalNameLabels = new JABSRealTextField(12, 2);
		txtTotalNameLabels.setEditable(false);
		emblemsTable = new EmblemsTable(this) {
			private static final long serialVersionUID = 1L;

			@Override
			public Collection getCollection(SelectionCriteria sc) throws Exception {
				// The unfiltered lines from EmblemsTable are the starting point, and the filter
				// only removes lines.
				Collection all = super.getCollection(sc);
				// With no subtype set, every line is shown.
				if (functionSubtype == null) {
					return all;
				}
				List<EmblemTemplateLine> lines = new ArrayList<>();
				for (Object o : all) {
					EmblemTemplateLine line = (EmblemTemplateLine) o;
					// A line without a subtype is always kept; with subtype A set, lines of A and
					// lines without a subtype stay and lines of subtype B are dropped.
					if (line.getWearerFunctionSubtype() == null || Objects.equals(line.getWearerFunctionSubtype(), functionSubtype)) {
						lines.add(line);
					}
				}
				return lines;
			}
		};

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("lblCustomer_Text")), 1, 1);
		panel.addComponent(txtCustomer, 1, 2, 3, 1);
		panel.addComponent(new JLabel(res.getString("lblCode")), 2, 1);
		panel.addComponent(txtCode, 2, 2);
		panel.addComponent(new JLabel(res.getString("lblDescription")), 2, 3);
		panel.addComponent(txtDescription, 2, 4);
		panel.addComponent(cbActive, 3, 2);
		panel.addComponent(cbFunctionRelated, 3, 3);
		panel.addComponent(cbEmbroidery, 3, 4);
		panel.addComponent(cbRentEmblem, 4, 2);
		panel.addComponent(cbPrintNameLabel, 4, 3);
		panel.addComponent(new JLabel(res.getString("lblTotalCodeLabels")), 5, 1);
		panel.addComponent(txtTotalCodeLabels, 5, 2);
		panel.addComponent(new JLabel(res.getString("lblTotalEmblems")), 5, 3);
		panel.addComponent(txtTotalEmblems, 5, 4);
		panel.addComponent(new JLabel(res.getString("lblTotalNameLabels")), 6, 1);
		panel.addComponent(txtTotalNameLabels, 6, 2);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		add(emblemsTable, BorderLayout.CENTER);
	}

	/** Shows only the emblem lines of a wearer function subtype (null: all lines). */
	public void setFunctionAndFunctionSubtype(WearerFunctionSubtype functionSubtype) {
		this.functionSubtype = functionSubtype;
		// Only a stored template (ID above 0) is reloaded at once; otherwise the new subtype takes
		// effect on the next populate.
		if (getCurrentObject() != null && getCurrentObject().getID() > 0) {
			emblemsTable.populate();
		}
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		EmblemTemplate et = (EmblemTemplate) po;
		Customer customer = et.getCustomer();
		// Shows the customer's number and name, or two blanks when the template has no customer.
		txtCustomer.setText(customer == null ? "" : String.valueOf(customer.getNumber()), customer == null ? "" : customer.getName());
		txtCode.setText(et.getCode());
		// The code can be edited only when getMode returns 1 or 4.
		txtCode.setEnabled(getMode() == 1 || getMode() == 4);
		txtDescription.setText(et.getDescription());
		// A template not yet stored (ID 0 or less) is shown as active, whatever its flag.
		cbActive.setSelected(et.getID() <= 0 || et.isActive());
		cbFunctionRelated.setSelected(et.isFunctionRelatedTemplate());
		cbEmbroidery.setSelected(et.isEmbroidery());
		cbRentEmblem.setSelected(et.isRentEmblem());
		cbPrintNameLabel.setSelected(et.isPrintNameLabel());
		// Without a customer or currency, the fraction digits are left as they were, either two or
		// those of the template shown before.
		if (customer != null && customer.getCurrency() != null) {
			int decimals = customer.getCurrency().getDecimals();
			txtTotalCodeLabels.setFractionDigits(decimals);
			txtTotalEmblems.setFractionDigits(decimals);
			txtTotalNameLabels.setFractionDigits(decimals);
		}
		txtTotalCodeLabels.setValue(et.getTotalAmountCodeLabels());
		txtTotalEmblems.setValue(et.getTotalAmountEmblems());
		txtTotalNameLabels.setValue(et.getTotalAmountNameLabels());
		// The grid gets this template as its parent before it is populated.
		emblemsTable.setParentObject(et);
		emblemsTable.populate();
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		EmblemTemplate et = (EmblemTemplate) po;
		// The customer is taken from the parent object only when the template has none, so an
		// existing customer is never replaced.
		if (et.getCustomer() == null && getParentObject() instanceof Customer customer) {
			et.setCustomer(customer);
		}
		et.setCode(txtCode.getText());
		et.setDescription(txtDescription.getText());
		et.setActive(cbActive.isSelected());
		et.setFunctionRelatedTemplate(cbFunctionRelated.isSelected());
		et.setEmbroidery(cbEmbroidery.isSelected());
		et.setRentEmblem(cbRentEmblem.isSelected());
		et.setPrintNameLabel(cbPrintNameLabel.isSelected());
	}

	@Override
	protected boolean validateObject() {
		// The code is the only required field, and an empty or whitespace-only code stops the save
		// with a message.
		if (txtCode.getText() == null || txtCode.getText().trim().isEmpty()) {
			JOptionPane.showMessageDialog(this, res.getString("lblCode") + " " + res.getString("msgShouldFill"), res.getString("msgError"),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericLoad(id, EmblemTemplate.class);
	}

	@Override
	public void create() throws Exception {
		// The ID returned by the create call is set on the current object.
		getCurrentObject().setID(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericCreate(getCurrentObject()));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}

	@Override
	public void remove() throws Exception {
		// Deletion goes through a dedicated manager call, by ID, rather than the generic calls
		// used by load, create and store.
		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).deleteEmblemTemplate(getCurrentObject().getID());
	}
}
