/*
 * Find dialog without search options listing the batches the PWB manager returns for a scanned
 * item. The table is reloaded through populate whenever the batch date or scan info changes, as
 * well as on construction. Results are kept only when their year and week both match the batch
 * date's week-year and week number.
 */
package obvatia.ts.search;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.Batch;
import obvatia.bl.pwb.URIScanInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.IABSTableModel;
import obvatia.ts.DialogFind;
import obvatia.ts.pwb.model.DialogSelectBatchSortDeviceTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Find dialog of the batches that can take a scanned item: the open batches (sorted ones too at
 * outscan) for the item's customer, client and route, of the week of the batch date.
 */
public class DialogFindBatchFromIdCode extends DialogFind {

	private static final long serialVersionUID = 1L;

	/**
	 * When null, no week filter is applied and every returned batch is listed.
	 */
	private Date batchDate;
	private final boolean outscan;
	private final boolean soilReceiving;
	private transient URIScanInfo uisi;

	public DialogFindBatchFromIdCode(DTODialogInfo dialogInfo, Frame parent, Date batchDate, boolean outscan, boolean soilReceiving,
			URIScanInfo uisi) {
		super(dialogInfo, parent, NOSEARCH_OPTIONS);
		this.batchDate = batchDate;
		this.outscan = outscan;
		this.soilReceiving = soilReceiving;
		this.uisi = uisi;
		setTitleDialog(ABSResourceBundle.getBundle("TSGeneral_Res").getString("Find_Batch"));
		populate(null);
	}

	public void setBatchDate(Date batchDate) {
		this.batchDate = batchDate;
		populate(null);
	}

	public void setUisi(URIScanInfo uisi) {
		this.uisi = uisi;
		populate(null);
	}

	/** The latest batch first. */
	public void setSortingDesc() {
		if (actionSort != null) {
			actionSort.setAsc(false);
		}
		sort(false);
	}

	@Override
	protected List getDataArrayForSelection(SelectionCriteria sc) throws Exception {
		// Without scan info no list is fetched.
		if (uisi == null) {
			return null;
		}
		// Mutable copy because List.of can't take the extra SORTED status added for outscan.
		List<Integer> statuses = new ArrayList<>(List.of(Batch.NEW, Batch.SCANNED_COUNTED, Batch.SCANNED_BULK));
		if (outscan) {
			statuses.add(Batch.SORTED);
		}
		List<Batch> batches = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getBatchesForScanID(uisi, -1, -1, -1, statuses,
				soilReceiving);
		if (batches != null && batchDate != null) {
			// Removes through the iterator, which edits the manager's returned list in place.
			for (Iterator<Batch> it = batches.iterator(); it.hasNext();) {
				Batch batch = it.next();
				// Both values must match: a batch with the same week number but another week-year
				// is dropped.
				if (batch.getYear() != ABSDateUtils.getYearNumberOfWeek(batchDate) || batch.getWeek() != ABSDateUtils.getWeekNumber(batchDate)) {
					it.remove();
				}
			}
		}
		return batches;
	}

	@Override
	protected IABSTableModel createTableModel() {
		return new DialogSelectBatchSortDeviceTableModel();
	}

	@Override
	protected TableColumnModel createTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Model columns 0 to 4, column 2 is 200 wide and the rest are 100.
		for (int i = 0; i < 5; i++) {
			tcm.addColumn(new TableColumn(i, i == 2 ? 200 : 100));
		}
		return tcm;
	}
}
