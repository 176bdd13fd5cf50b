/*
 * Edits a season type on top of JCodeMLDescriptionForm, which handles code and descriptions and
 * calls the hooks addFields, showFields and readFields. These hooks add an active check box and a
 * seasons table, fill them from the type and read them back. Before the table is filled it is told
 * whether a product list already uses the type. Persistence uses the contract manager's generic
 * calls.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.SeasonType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSCheckBox;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;

/**
 * A type of seasons (for example summer/winter deliveries): code, descriptions, active and its
 * seasons, each a set of weeks. While a customer's product list uses the type, no season can be
 * added.
 */
public class JSeasonType extends JCodeMLDescriptionForm<SeasonType> {

	private static final long serialVersionUID = 1L;

	// set in jbInit, which runs before field initializers: no initializers here
	private JABSCheckBox cbActive;
	private SeasonsTable seasonsTable;

	public JSeasonType(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new SeasonType());
	}

	@Override
	protected void addFields() {
		cbActive = new JABSCheckBox(ABSResourceBundle.getBundle("Season_Res").getString("lblActive"));
		// nextRow++ puts the box on the next free row of the inherited fields panel and moves the
		// counter on.
		fieldsPanel.addComponent(cbActive, nextRow++, 2);
		seasonsTable = new SeasonsTable(getDialogInfo(), this);
		add(seasonsTable, BorderLayout.CENTER);
	}

	@Override
	protected String getCode(SeasonType type) {
		return type.getCode();
	}

	@Override
	protected void setCode(SeasonType type, String code) {
		type.setCode(code);
	}

	@Override
	protected void showFields(SeasonType type, boolean editable) {
		// A new type always shows as active, whatever its flag says.
		cbActive.setSelected(type.isActive() || isAddMode());
		cbActive.setEnabled(editable);
		// When the form is not editable the table gets access level 1 instead of the form's level.
		seasonsTable.setAccessLevel(editable ? getAccessLevel() : 1);
		// The usage check runs before populate, so the table is filled already knowing whether the
		// type is in use.
		seasonsTable.setExistsPLPC(isUsedByProductList(type));
		seasonsTable.populate();
	}

	/** Whether a product of a customer's product list uses this season type. */
	private boolean isUsedByProductList(SeasonType type) {
		// An unsaved type (ID zero or less) counts as unused without any server call.
		if (type.getID() <= 0) {
			return false;
		}
		try {
			// Looks up a PRODUCTLISTPERCUSTOMER row whose SEASONTYPE_ID is this type's ID; an ID
			// above zero means such a row exists.
			return ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("PRODUCTLISTPERCUSTOMER", "SEASONTYPE_ID",
					"PRODUCTLISTPERCUSTOMER_ID", type.getID()) > 0;
		} catch (Exception ex) {
			// A failed lookup is only logged, and the type then counts as unused.
			ExceptionHandler.handleWithLogOnly(ex, "");
			return false;
		}
	}

	@Override
	protected void readFields(SeasonType type) {
		type.setActive(cbActive.isSelected());
		// The table rows become the type's seasons.
		type.setAllSeasons(seasonsTable.getTableModel().getDataArray());
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericLoad(id, SeasonType.class);
	}

	@Override
	public void create() throws Exception {
		getCurrentObject().setID(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericCreate(getCurrentObject()));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}

	@Override
	public void remove() throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericDelete(getCurrentObject().getID(), SeasonType.class);
	}

	@Override
	public void actionDestroy() {
		if (seasonsTable != null) {
			seasonsTable.actionDestroy();
		}
		super.actionDestroy();
	}
}
