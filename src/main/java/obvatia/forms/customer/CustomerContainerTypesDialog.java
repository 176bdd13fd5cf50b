/*
 * Data entry dialog for one row of a grid of allowed container types, with database access
 * switched off, so saving writes only into the row's object. actionAfterSave then marks the
 * customer form changed, so the new weight is stored with the customer. The inner form shows the
 * type's code, its description in the current language and its default weight read-only; the
 * customer's maximum theoretical weight is the one editable field.
 */
package obvatia.forms.customer;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerContainerType;
import obvatia.bl.delivery.ContainerType;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * Changes the customer's own maximum theoretical weight of an allowed container type (next to the
 * container type's default). The change stays in the grid and is saved with the customer.
 */
public class CustomerContainerTypesDialog extends JDataEntryDialog {

	private static final long serialVersionUID = 1L;

	private final transient JABSTablePanel parentTable;

	public CustomerContainerTypesDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel tableModel, JABSTablePanel parentTable)
			throws Exception {
		super(dialogInfo, accessLevel, tableModel);
		this.parentTable = parentTable;
		// Edits stay in the grid's model; nothing is written to the database from this dialog.
		setDbAccessEnabled(false);
		setTitleForm(ABSResourceBundle.getBundle("AllowedContainerTypes_Res").getString("titleAllowedContainerTypes"));
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		return new JCustomerContainerType(getDialogInfo());
	}

	@Override
	public void actionAfterSave() {
		// With no parent table or no customer form above it, no change is flagged.
		if (parentTable != null && parentTable.getParentPresentationObject() != null) {
			parentTable.getParentPresentationObject().setSomethingChanged(true);
		}
	}

	/** The container type (shown) with its default and the customer's maximum theoretical weight. */
	private static class JCustomerContainerType extends JABSPresentationObject {

		private static final long serialVersionUID = 1L;
		// set in jbInit, which runs before field initializers: no initializers here
		private JABSRedisplayField txtContainerType;
		private JABSRedisplayField txtDefaultMaxWeight;
		private JABSRealTextField txtMaxWeight;

		JCustomerContainerType(DTODialogInfo dialogInfo) {
			super(dialogInfo);
			// An empty CustomerContainerType gives the form an object before any row is loaded.
			setCurrentObject(new CustomerContainerType());
		}

		@Override
		protected void jbInit() throws Exception {
			ABSResourceBundle res = ABSResourceBundle.getBundle("AllowedContainerTypes_Res");
			txtContainerType = new JABSRedisplayField();
			txtContainerType.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			txtDefaultMaxWeight = new JABSRedisplayField();
			txtDefaultMaxWeight.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
			txtMaxWeight = new JABSRealTextField(8, 0);
			txtMaxWeight.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
			ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
			panel.addComponent(new JLabel(res.getString("lblCode")), 1, 1);
			panel.addComponent(txtContainerType, 1, 2);
			panel.addComponent(new JLabel(res.getString("lblDefaultMaxTheoreticalWeight")), 2, 1);
			panel.addComponent(txtDefaultMaxWeight, 2, 2);
			panel.addComponent(new JLabel(res.getString("lblCustSpecMaxTheoWeight")), 3, 1);
			panel.addComponent(txtMaxWeight, 3, 2);
			setLayout(new BorderLayout());
			add(panel, BorderLayout.NORTH);
		}

		@Override
		protected void mapObjectToScreen(PersistentObject object) {
			CustomerContainerType allowed = (CustomerContainerType) object;
			ContainerType type = allowed.getContainerType();
			// A row without a container type clears both read-only fields; its own weight is still
			// shown.
			if (type == null) {
				txtContainerType.clearField();
				txtDefaultMaxWeight.clearField();
			} else {
				// The description in the current language is used, falling back to the type's own
				// description when there is none.
				DescriptionObject description = type.getDescription(ABSSettings.getCurrentLanguage());
				txtContainerType.setText(type.getCode(), description != null ? description.getDescription() : type.getDescription());
				txtDefaultMaxWeight.setText(String.valueOf(type.getMaxTheoreticalWeight()));
			}
			txtMaxWeight.setValue(allowed.getMaxTheoreticalWeight());
			// Checked on every display: the weight is editable only when the form may be enabled
			// and is not in inquiry mode.
			txtMaxWeight.setEnabled(canEnable() && !isInquiryMode());
		}

		@Override
		protected void mapScreenToObject(PersistentObject object) {
			CustomerContainerType allowed = (CustomerContainerType) object;
			// The cast drops any fraction, for example 12.7 becomes 12.
			allowed.setMaxTheoreticalWeight((int) txtMaxWeight.getValue());
			// A row flagged 'I' keeps that flag; any other row is flagged 'U' each time the screen
			// is mapped back, even if the weight did not change.
			if (allowed.getDbFlag() != 'I') {
				allowed.setDbFlag('U');
			}
		}
	}
}
