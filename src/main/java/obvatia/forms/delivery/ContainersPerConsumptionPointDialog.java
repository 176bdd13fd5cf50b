/*
 * Maintains the exchange carts of one consumption point in a data-entry dialog. JExchangeCart maps
 * a cart's primary ID, container type and active and inactive dates to the fields. Loading,
 * creating and updating go through the delivery manager's generic calls. A cart that has no
 * consumption point yet is given the one set with setDistributionPoint.
 */
package obvatia.forms.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.ContainerType;
import obvatia.bl.delivery.ExchangeCart;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/** Adds and modifies the exchange carts (containers) of a consumption point. */
public class ContainersPerConsumptionPointDialog extends JDataEntryDialog<ExchangeCart> {

	private static final long serialVersionUID = 1L;
	/**
	 * Stays null until setDistributionPoint is called; new carts saved before that get no
	 * consumption point.
	 */
	private transient DistributionPoint distributionPoint;

	public ContainersPerConsumptionPointDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel model) throws Exception {
		super(dialogInfo, accessLevel, model);
		setTitleForm(ABSResourceBundle.getBundle("StandardDelivery_Res").getString("titleExchangeCarts"));
	}

	/** The consumption point that new carts belong to. */
	public void setDistributionPoint(DistributionPoint distributionPoint) {
		// Call it before adding carts; mapScreenToObject reads it when a cart has no consumption
		// point.
		this.distributionPoint = distributionPoint;
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		return new JExchangeCart(getDialogInfo());
	}

	/** The container (type and ID) of a cart and the period it is in use. */
	private class JExchangeCart extends JABSPresentationObject {
		private static final long serialVersionUID = 1L;
		private JABSStringTextField txtPrimaryID;
		private JABSComboBox cmbContainerType;
		private JABSDateField dfActive;
		private JABSDateField dfInactive;

		/**
		 * A fresh ExchangeCart is the current object, so the form starts empty.
		 */
		JExchangeCart(DTODialogInfo dialogInfo) {
			super(dialogInfo);
			setCurrentObject(new ExchangeCart());
		}

		@Override
		protected void jbInit() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("Container_Res");
			txtPrimaryID = new JABSStringTextField(30);
			txtPrimaryID.setNotNull(true);
			// Column 0 shows the type's code and any other column its description in the current
			// language.
			ABSCodeDescriptionTableModel typeModel = new ABSCodeDescriptionTableModel() {
				@Override
				public Object getValueAt(int row, int col) {
					ContainerType type = (ContainerType) getObjectAt(row);
					return col == 0 ? type.getCode() : type.getStringDescription(ABSSettings.getCurrentLanguage());
				}
			};
			// If the container types cannot be loaded, the error is handled and the combo box
			// stays without entries.
			try {
				typeModel.setDataArray(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericGetAll(null, ContainerType.class));
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
			cmbContainerType = new JABSComboBox(getDialogInfo(), typeModel);
			cmbContainerType.setNotNull(true);
			cmbContainerType.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			dfActive = new JABSDateField();
			dfActive.setNotNull(true);
			dfInactive = new JABSDateField();
			ABSGridBagPanel p = new ABSGridBagPanel(getDialogInfo());
			p.addComponent(new JLabel(res.getString("lblPrimaryID")), 1, 1);
			p.addComponent(txtPrimaryID, 1, 2);
			p.addComponent(new JLabel(res.getString("lblContainerType_Text")), 2, 1);
			p.addComponent(cmbContainerType, 2, 2);
			p.addComponent(new JLabel(res.getString("lblDateActive")), 3, 1);
			p.addComponent(dfActive, 3, 2);
			p.addComponent(new JLabel(res.getString("lblDateInactive")), 4, 1);
			p.addComponent(dfInactive, 4, 2);
			setLayout(new BorderLayout());
			add(p, BorderLayout.WEST);
		}

		@Override
		protected void mapObjectToScreen(PersistentObject po) {
			ExchangeCart cart = (ExchangeCart) po;
			txtPrimaryID.setText(cart.getPrimaryID());
			cmbContainerType.setSelectedItem(cart.getContainerType());
			dfActive.setDate(cart.getDateActive());
			dfInactive.setDate(cart.getDateInactive());
			// The primary ID can only be edited while adding, so an existing cart keeps its ID.
			txtPrimaryID.setEnabled(isAddMode() && canEnable());
		}

		@Override
		protected void mapScreenToObject(PersistentObject po) {
			ExchangeCart cart = (ExchangeCart) po;
			cart.setPrimaryID(txtPrimaryID.getText());
			cart.setContainerType((ContainerType) cmbContainerType.getSelectedItem());
			cart.setDateActive(dfActive.getSQLDate());
			cart.setDateInactive(dfInactive.getSQLDate());
			// Only a cart without a consumption point gets this one, so editing a cart never moves
			// it to another point.
			if (cart.getDistributionPoint() == null) {
				cart.setDistributionPoint(distributionPoint);
			}
		}

		@Override
		public PersistentObject load(long id) throws Exception {
			return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericLoad(id, ExchangeCart.class);
		}

		/**
		 * The id returned by genericCreate is stored on the cart, so later updates refer to the
		 * new record.
		 */
		@Override
		public void create() throws Exception {
			getCurrentObject().setID(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericCreate(getCurrentObject()));
		}

		/**
		 * Writes the whole current cart; mapScreenToObject has already filled it.
		 */
		@Override
		public void store() throws Exception {
			ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericUpdate(getCurrentObject());
		}
	}
}
