/*
 * Edits a rent price of a general price list. It adds a four-option choice of how rent is charged
 * to the inherited price form, and reads, creates and updates the price through the contract
 * manager. initialize builds the rent-type buttons, jbInitAdditionlInfo places them, and the map
 * methods move the rent type between the buttons and the GeneralRentPrice.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.price.GeneralRentPrice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

import javax.swing.JLabel;

/**
 * A rent price of a general price list: product, size, how the rent is charged, price and start
 * date; saved through the contract manager.
 */
public class JGeneralRentPrice extends JGeneralPSPrice {

	private static final long serialVersionUID = 1L;
	private ABSRBBtnGroup rbRentType;

	/** How rent is charged: 1 per week, 2 per change, 3 per piece, 4 by changes per week. */
	public static class RentTypeRBBtnGroup extends ABSRBBtnGroupModel {
		public RentTypeRBBtnGroup() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
			configureABSRBBtnGroup(res.getString("optRentPerWeek"), res.getString("optRentPerChange"), res.getString("optRentPerPiece"),
					res.getString("optRentChangesPerWeek"));
		}
	}

	public JGeneralRentPrice(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new GeneralRentPrice());
	}

	@Override
	protected void initialize() {
		super.initialize();
		if (isAdditionalProductFilter()) {
			srfProduct.setFilterForActive(true);
		}
		rbRentType = new RentTypeRBBtnGroup().createABSRBBtnGroup();
	}

	@Override
	protected void jbInitAdditionlInfo(ABSGridBagPanel panel, int row) {
		panel.addComponent(new JLabel(res.getString("lblRentType_Text")), row, 1);
		// One button goes on each row, starting at row, with values 1 to 4 matching the rent-type
		// codes; row leaves the loop 4 higher, so the inherited rows follow below (row 3 puts the
		// buttons on rows 3 to 6 and passes 7 on).
		for (int type = 1; type <= 4; type++) {
			panel.addComponent(rbRentType.getRBButton(type), row++, 3, 5, 1);
		}
		super.jbInitAdditionlInfo(panel, row);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		super.mapObjectToScreen(po);
		// A stored type of 0 or less is shown as 1, per week, so one button is selected even for a
		// price without a type.
		rbRentType.setSelectedValue(Math.max(1, (int) ((GeneralRentPrice) po).getTypeOfRent()));
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		// The inherited fields are copied first, then the selected button value is narrowed to a
		// byte; the values 1 to 4 fit.
		super.mapScreenToObject(po);
		((GeneralRentPrice) po).setTypeOfRent((byte) rbRentType.getSelectedValue());
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericLoad(id, GeneralRentPrice.class);
	}

	@Override
	public void create() throws Exception {
		// The server returns the new ID, which is set on the current object so that it carries its
		// stored identity.
		getCurrentObject().setID(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericCreate(getCurrentObject()));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}
}
