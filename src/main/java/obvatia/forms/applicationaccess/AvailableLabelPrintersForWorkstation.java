/*
 * Lets the user assign label printers to a workstation, which is the parent object. The available
 * printers are those of the workstation's plant that are active and whose GENERATEPRINTFILE value
 * is not 2. They are shown by a two-column code/description model and become WorkstationPrinter
 * rows flagged 'I' when chosen. The selected side mirrors the parent table's rows that are not
 * flagged 'D'. After the superclass saves, the parent presentation object is always marked as
 * changed.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LabelPrinter;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.applicationaccess.WorkstationPrinter;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AvailableLabelPrintersForWorkstation extends JABSAvailableOptions {

	private static Logger logger = LogManager.getLogger();

	/**
	 * Also assigned lazily in createHeaderPanel.
	 */
	ABSResourceBundle res = ABSResourceBundle.getBundle("Workstation_Res");

	private JABSRedisplayField txtWorkstation;

	public AvailableLabelPrintersForWorkstation(DTODialogInfo dialogInfo, int accessLevel,
			JABSTablePanel tablePanel, boolean dbAccessEnabled) {
		super(dialogInfo, accessLevel, tablePanel, dbAccessEnabled);

		setTitleForm(res.getString("titleWorkstationPrinters"));
		setTitleAvailable(res.getString("titleAvailable_LabelPrinters"));
		setTitleSelected(res.getString("titleSelected_LabelPrinters"));
	}

	protected IABSTableModel initTableModel() {
		return new myTableModel();
	}

	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Column 0 holds the code at width 100, and column 1 holds the description at width 250,
		// matching myTableModel.
		tcm.addColumn(new TableColumn(0, 100));
		tcm.addColumn(new TableColumn(1, 250));
		return tcm;
	}

	public ArrayList getCollectionSelected() {

		ArrayList selectedArray = new ArrayList();
		Iterator it = parentTablePanel.getTableModel().getDataArray().iterator();
		WorkstationPrinter wp;

		while (it.hasNext()) {
			wp = (WorkstationPrinter) it.next();
			if (wp.getDbFlag() != 'D') {
				selectedArray.add(wp);
			}
		}
		return selectedArray;
	}

	public List<LabelPrinter> getInitialCollectionAvailable() {

		List<LabelPrinter> allData = new ArrayList<LabelPrinter>();

		try {
			Workstation workstation = (Workstation) getParentObject();

			SelectionCriteria sc = new SelectionCriteria();
			// The plant ID is passed as a string and the active flag as "Y", while
			// GENERATEPRINTFILE is compared as an Integer.
			sc.addCondition("plant", SelectionCriteria.EQUAL, "" + workstation.getPlant().getID(), SelectionCriteria.AND);
			sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
			sc.addCondition("GENERATEPRINTFILE", SelectionCriteria.NOEQUAL, Integer.valueOf(2), SelectionCriteria.AND);

			allData = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
					.genericGetAll(sc, LabelPrinter.class);
		} catch (Exception ex) {
			logger.error("", ex);
		} finally {
			// Returning from finally hands back allData as it stands, which is the empty list when
			// the lookup threw.
			return allData;
		}
	}

	public void fillHeaderPanelControls() {

		Workstation workstation = (Workstation) getParentObject();

		if (workstation != null) {
			txtWorkstation.setText(workstation.getDescription());
		} else {
			txtWorkstation.setText("");
		}
	}

	// fill in the header panel
	protected void createHeaderPanel() {
		headerPanel = new JPanel();

		JLabel lblWorkstation = new JLabel();
		// An instance field initializer runs only after the superclass constructor returns, so res
		// can still be null if this runs during that constructor.
		if (res == null) {
			res = ABSResourceBundle.getBundle("Workstation_Res");
		}

		lblWorkstation.setText(res.getString("lblWorkstation_Text"));
		txtWorkstation = new JABSRedisplayField();
		txtWorkstation.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		lblWorkstation.setLabelFor(txtWorkstation);

		// Must come after txtWorkstation is created, since it writes into that field.
		fillHeaderPanelControls();

		headerPanel.add(lblWorkstation);
		headerPanel.add(txtWorkstation);
	}

	public PersistentObject selectedObject2TableObject(PersistentObject po) {
		LabelPrinter lp = (LabelPrinter) po;
		Workstation workstation = (Workstation) getParentObject();
		WorkstationPrinter wp = new WorkstationPrinter();

		// The row takes the printer's ID, and the 'I' flag marks it as a new row for the parent
		// table.
		wp.setID(lp.getID());
		wp.setCode(lp.getCode());
		wp.setDbFlag('I');
		wp.setDescription(lp.getDescription());
		wp.setWorkstation(workstation);

		return wp;
	}

	// internal table model showing the code and description of label printers
	private class myTableModel extends ABSPOTableModel {
		/**
		 * The inner model keeps its own bundle and has the same lazy null check as the outer form.
		 */
		ABSResourceBundle res = ABSResourceBundle.getBundle("Workstation_Res");

		public myTableModel() {
			super();
		}

		private myTableModel(ArrayList objectList) {
			super(objectList);
		}

		@Override
		public int getColumnCount() {
			return 2;
		}

		@Override
		public String getColumnName(int col) {
			if (res == null) {
				res = ABSResourceBundle.getBundle("Workstation_Res");
			}

			String string;

			switch (col) {
			case 0:
				string = res.getString("colCode");
				break;
			case 1:
				string = res.getString("colDescription1");
				break;
			default:
				string = null;
				break;
			}

			return string;
		}

		@Override
		public Class getColumnClass(int col) {

			Class c;

			switch (col) {
			case 0:
				c = String.class;
				break;
			case 1:
				c = String.class;
				break;
			default:
				c = null;
			}

			return c;
		}

		@Override
		public Object getValueAt(int row, int col) {
			try {
				PersistentObject objectAt = (PersistentObject) getObjectAt(row);
				// A row equal to nullValue yields null in every column.
				if (objectAt.equals(this.nullValue)) {
					return null;
				}

				// The rows are expected to be LabelPrinter objects, and any exception while
				// reading a cell is logged and gives a null cell.
				LabelPrinter wp = (LabelPrinter) getObjectAt(row);
				Object object;

				switch (col) {
				case 0:
					object = wp.getCode();
					break;
				case 1:
					object = wp.getDescription();
					break;
				default:
					object = null;
					break;
				}

				return object;
			} catch (Exception e) {
				logger.error("", e);
				return null;
			}
		}
	}

	// overwrite save the selected items
	protected boolean saveSelectedItems() {
		boolean bRet = super.saveSelectedItems();

		// The parent is marked as changed even when the superclass save returns false.
		parentTablePanel.getParentPresentationObject().setSomethingChanged(true);

		return bRet;
	}
}
