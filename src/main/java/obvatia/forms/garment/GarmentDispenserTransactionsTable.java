/*
 * Lists the transactions exchanged with garment dispensers, loaded through the garment manager for
 * the criteria the panel is given. The panel offers load, column choice and print. It also holds
 * the radio button group model used to pick a transaction kind.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.GDTransaction;
import obvatia.models.garment.GDTransactionTypeTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.util.Collection;

/**
 * The transactions exchanged with the garment dispensers (wearers and garments sent to them).
 */
public class GarmentDispenserTransactionsTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	/** Kinds of garment dispenser transaction: 1 wearer, 2 garment, 3 wearer credit. */
	public static class GDTransactionTypeRBGroup extends ABSRBBtnGroupModel {
		public GDTransactionTypeRBGroup() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("GarmentDispenserTransactions_Res");
			configureABSRBBtnGroup(res.getString("rbWearer"), res.getString("rbGarment"), res.getString("rbWearerCredit"));
		}
	}

	public GarmentDispenserTransactionsTable(DTODialogInfo dialogInfo, Frame frame) {
		// LOAD, SHOW_COLUMNS and PRINT are the standard actions offered. The title comes from the
		// same bundle as the radio button labels.
		super(dialogInfo, true, LOAD | SHOW_COLUMNS | PRINT, false, true, true, true);
		setTitle(ABSResourceBundle.getBundle("GarmentDispenserTransactions_Res").getString("titleGarmentDispenserTransactions"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new GDTransactionTypeTableModel();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// Fetches the GDTransaction records that match the criteria; the server does the
		// filtering.
		return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(sc, GDTransaction.class);
	}
}
