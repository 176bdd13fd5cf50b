/*
 * Find dialog without search options that loads every container type through the delivery manager
 * on construction, passing the selection criteria through unchanged, and shows them in three
 * columns.
 */
package obvatia.ts.search;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.ContainerType;
import obvatia.models.delivery.ContainerTypeTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.IABSTableModel;
import obvatia.ts.DialogFind;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Find dialog of the container types (code, description, default tare weight).
 */
public class DialogFindContainerType extends DialogFind {

	private static final long serialVersionUID = 1L;

	public DialogFindContainerType(DTODialogInfo dialogInfo, Frame parent) {
		super(dialogInfo, parent, NOSEARCH_OPTIONS);
		setTitleDialog(ABSResourceBundle.getBundle("TSGeneral_Res").getString("Find_Container_Type"));
		populate(null);
	}

	@Override
	protected List getDataArrayForSelection(SelectionCriteria sc) throws Exception {
		return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericGetAll(sc, ContainerType.class);
	}

	@Override
	protected IABSTableModel createTableModel() {
		return new ContainerTypeTableModel();
	}

	@Override
	protected TableColumnModel createTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Model columns 0, 1 and 2, in that order; the middle one is the widest.
		tcm.addColumn(new TableColumn(0, 150));
		tcm.addColumn(new TableColumn(1, 350));
		tcm.addColumn(new TableColumn(2, 150));
		return tcm;
	}
}
