package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.Flag;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;

import javax.swing.JLabel;

/**
 * Flag of a service of the user interface (flag type 5): the flag has no screen rules, but the
 * service it stands for (its service type).
 */
public class JFlagUIService extends JFlag {

	private static final long serialVersionUID = 1L;
	private ABSRBBtnGroup rbServiceType;

	public JFlagUIService(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() {
		// The base class builds detailsPanel first. Without a screens table its rows end at 7, so
		// rows at 20 come after them.
		super.jbInit();
		ABSRBBtnGroupModel services = new ABSRBBtnGroupModel();
		services.configureABSRBBtnGroup(res.getString("rbServiceRepair"), res.getString("rbServiceAlteration"), res.getString("rbServiceOther"));
		rbServiceType = services.createABSRBBtnGroup();
		rbServiceType.setSelectedValue(1);
		detailsPanel.addComponent(new JLabel(res.getString("lblServiceType")), 20, 1);
		detailsPanel.addComponent(rbServiceType, 20, 2, 3, 1);
	}

	/** Flags of user interface services are not ruled per screen. */
	@Override
	protected ScreensTable createScreensTable() {
		// With null, the base class leaves the table out of layout, display and saving.
		return null;
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		super.mapObjectToScreen(po);
		Flag flag = (Flag) po;
		// A service type of 0 or less, as on a new flag, is shown as choice 1.
		rbServiceType.setSelectedValue(flag.getServiceType() > 0 ? flag.getServiceType() : 1);
		// The choice follows the form's editable state, like the other fields.
		rbServiceType.setEnabled(canEnable());
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		super.mapScreenToObject(po);
		((Flag) po).setServiceType(rbServiceType.getSelectedValue());
	}
}
