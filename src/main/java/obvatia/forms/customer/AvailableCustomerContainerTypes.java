package obvatia.forms.customer;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerContainerType;
import obvatia.bl.delivery.ContainerType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooser of the container types a customer may use: the active container types on the left,
 * the customer's allowed ones (the rows of its grid) on the right.
 */
public class AvailableCustomerContainerTypes extends JABSAvailableOptions {

	private static final long serialVersionUID = 1L;

	public AvailableCustomerContainerTypes(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel parentTablePanel, boolean dbAccessEnabled) {
		super(dialogInfo, accessLevel, parentTablePanel, dbAccessEnabled);
		ABSResourceBundle res = ABSResourceBundle.getBundle("AllowedContainerTypes_Res");
		setTitleForm(res.getString("titleAllowedContainerTypes"));
		setTitleAvailable(res.getString("titleAvailableContainerTypes"));
		setTitleSelected(res.getString("titleAllowedContainerTypes"));
	}

	/** The customer form the grid belongs to. */
	public void setParentPresentationObject(JABSPresentationObject parentPresentationObject) {
		// Sets the superclass field, so the grid can reach the customer form.
		this.parentPresentationObject = parentPresentationObject;
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ContainerTypeModel();
	}

	/** The active container types the customer does not have yet. */
	@Override
	public List getInitialCollectionAvailable() {
		List<ContainerType> available = new ArrayList<>();
		// IDs of the container types already in the customer's grid; rows without a container type
		// are skipped.
		List<Long> allowed = new ArrayList<>();
		for (Object row : getCollectionSelected()) {
			if (row instanceof CustomerContainerType cct && cct.getContainerType() != null) {
				allowed.add(cct.getContainerType().getID());
			}
		}
		try {
			for (ContainerType type : ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericGetAll(null, ContainerType.class)) {
				// Inactive types and types the customer already has are left out.
				if (type.isActive() && !allowed.contains(type.getID())) {
					available.add(type);
				}
			}
		} catch (Exception ex) {
			// After a failure the types gathered so far are still returned, possibly none.
			ExceptionHandler.handle(ex);
		}
		return available;
	}

	/** A chosen container type becomes a new allowed container type of the customer. */
	@Override
	public PersistentObject selectedObject2TableObject(PersistentObject po) {
		if (!(po instanceof ContainerType type)) {
			// Anything other than a container type is passed through unchanged.
			return po;
		}
		CustomerContainerType allowed = new CustomerContainerType();
		allowed.setContainerType(type);
		// The customer is set only when the parent object is a Customer.
		if (getParentObject() instanceof Customer customer) {
			allowed.setCustomer(customer);
		}
		allowed.setDbFlag('I');
		return allowed;
	}

	@Override
	protected boolean saveSelectedItems() {
		boolean saved = super.saveSelectedItems();
		// Only a successful save with a parent form marks that form as changed.
		if (saved && getParentPresentationObjectGeneric() != null) {
			// the allowed types are saved with the customer
			getParentPresentationObjectGeneric().setSomethingChanged(true);
		}
		return saved;
	}

	/** Code and description of a container type, or of the container type of an allowed one. */
	private static class ContainerTypeModel extends ABSPOTableModel {

		private static final long serialVersionUID = 1L;
		private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("AllowedContainerTypes_Res");

		@Override
		public int getColumnCount() {
			return 2;
		}

		@Override
		public String getColumnName(int col) {
			return res.getString(col == 0 ? "Code" : "Description");
		}

		@Override
		public Object getValueAt(int row, int col) {
			Object o = getObjectAt(row);
			// Allowed rows wrap a container type, while available rows are bare container types;
			// both are shown by their container type.
			ContainerType type = o instanceof CustomerContainerType cct ? cct.getContainerType() : o instanceof ContainerType ct ? ct : null;
			if (type == null) {
				return null;
			}
			if (col == 0) {
				return type.getCode();
			}
			DescriptionObject description = type.getDescription(ABSSettings.getCurrentLanguage());
			// Falls back to the type's own description when there is none in the current language.
			return description != null && description.getDescription() != null ? description.getDescription() : type.getDescription();
		}
	}
}
