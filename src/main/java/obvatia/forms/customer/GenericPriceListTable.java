package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.price.GeneralPriceList;
import obvatia.models.customer.GeneralPriceListTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.event.HierarchyEvent;
import java.util.Collection;

/**
 * The general price lists of one price type (see PriceTypeRBGroup); a list opens with its prices
 * in a JGenericPriceList.
 */
public class GenericPriceListTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	protected final int priceType;

	public GenericPriceListTable(JABSPresentationObject parent, int priceType) {
		super(parent.getDialogInfo(), false, ADD | MODIFY | DELETE | SHOW_COLUMNS | PRINT, true, true, false);
		this.priceType = priceType;
		setAccessLevel(parent.getAccessLevel());
		setParentPresentationObject(parent);
		setOneFaddingLabel();
		// the lists are loaded when the grid is first shown (the screen opened or the tab chosen)
		addHierarchyListener(e -> {
			// Loads only while not yet populated, so going back to the tab does not reload the
			// lists.
			if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && isShowing() && !isTablePopulated()) {
				populate();
			}
		});
	}

	/** A table of the lists of a price type titled with a text of GeneralPriceList_Res. */
	protected GenericPriceListTable(JABSPresentationObject parent, int priceType, String titleKey) {
		// Delegates so the load-on-show listener is installed for titled tables too.
		this(parent, priceType);
		setTitle(ABSResourceBundle.getBundle("GeneralPriceList_Res").getString(titleKey));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new GeneralPriceListTableModel();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// The passed criteria are changed in place; a null gets fresh criteria so the type filter
		// always applies.
		SelectionCriteria criteria = sc == null ? new SelectionCriteria() : sc;
		criteria.addCondition("pricetype", SelectionCriteria.EQUAL, priceType, SelectionCriteria.AND);
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericGetAll(criteria, GeneralPriceList.class);
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericDelete(id, GeneralPriceList.class);
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new PriceListDialog(getDialogInfo(), getAccessLevel(), tableModel);
	}

	/** Adds and modifies a price list of the table's type. */
	private class PriceListDialog extends JDataEntryDialog<GeneralPriceList> {
		private static final long serialVersionUID = 1L;

		PriceListDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel model) throws Exception {
			super(dialogInfo, accessLevel, model);
			// The dialog takes the table's title, e.g. the emblem lists' title.
			setTitleForm(getTitle());
			// A fixed size large enough for a list together with its prices.
			setSize(900, 600);
		}

		@Override
		protected JABSPresentationObject createPresentationObject() {
			return new JGenericPriceList(getDialogInfo(), priceType);
		}
	}
}
