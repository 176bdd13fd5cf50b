/*
 * A child grid of JTaxGroup. populateForTaxGroup records the group, gives it to the TaxGroupDialog
 * as the parent of new foreign variants, and reloads. getCollection fetches every tax group with
 * the same code and keeps those with another ID and a non-null country that differs from the
 * group's. Adding waits until the group has an ID, and deleting removes the record on the server.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.TaxGroup;
import obvatia.models.billing.TaxGroupChildTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/** The variants of a tax group in other countries: tax groups of the same code elsewhere. */
public class TaxGroupForeignCountryTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	private transient TaxGroup taxGroup;

	public TaxGroupForeignCountryTable(DTODialogInfo dialogInfo, JTaxGroup parent) {
		super(dialogInfo, false, ADD | MODIFY | DELETE);
		setParentPresentationObject(parent);
		setTitle(ABSResourceBundle.getBundle("TaxGroup_Res").getString("Tax_Groups"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new TaxGroupChildTableModel();
	}

	/** Lists the foreign variants of a (saved) tax group. */
	public void populateForTaxGroup(TaxGroup taxGroup) {
		this.taxGroup = taxGroup;
		// The dialog may not exist yet. In that case createDataEntryDialog passes the group when
		// it creates the dialog.
		if (dataEntryDialog instanceof TaxGroupDialog dialog) {
			dialog.setParentTaxGroup(taxGroup);
		}
		populate();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		Collection<TaxGroup> foreign = new ArrayList<>();
		// An unsaved group, or one without a code, gives an empty list without a server call.
		if (taxGroup == null || taxGroup.getID() <= 0 || taxGroup.getCode() == null) {
			return foreign;
		}
		sc.addCondition("code", SelectionCriteria.EQUAL, taxGroup.getCode(), SelectionCriteria.AND);
		for (TaxGroup tg : ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(sc, TaxGroup.class)) {
			// Example: the group has code X in country A, and the server returns X/A (itself),
			// X/B, X with no country, and another X/A. Only X/B is kept, because self is skipped
			// by ID, the second X/A by equal country, and the no-country group by the null check.
			if (tg.getID() != taxGroup.getID() && tg.getCountry() != null && !tg.getCountry().equals(taxGroup.getCountry())) {
				foreign.add(tg);
			}
		}
		return foreign;
	}

	@Override
	protected boolean actionsBeforeAdd() {
		// Returns false while the group is unsaved or unset, which blocks adding.
		return taxGroup != null && taxGroup.getID() > 0;
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		TaxGroupDialog dialog = new TaxGroupDialog(getDialogInfo(), getAccessLevel(), tableModel);
		// taxGroup may still be null here; populateForTaxGroup sets it on the dialog later.
		dialog.setParentTaxGroup(taxGroup);
		return dialog;
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		// Deletes the record directly on the server.
		ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericDelete(id, TaxGroup.class);
	}
}
