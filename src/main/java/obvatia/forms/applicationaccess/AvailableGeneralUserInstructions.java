/*
 * Links general user instructions to the customer that is the parent object. All instructions are
 * fetched once as the initial available pool, and getCollectionAvailable drops those the customer
 * is already linked to by querying the per-customer link records. Nothing is preselected. On save,
 * each chosen instruction becomes a GeneralUserInstructionPerCust, is given a sequence number when
 * the parent table supports it, and is merged with the parent table's rows before the lines are
 * saved or listeners are notified.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.IPOSequence;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.GeneralUserInstruction;
import obvatia.bl.applicationaccess.GeneralUserInstructionPerCust;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.StockCountScheduleDist;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AvailableGeneralUserInstructions extends JABSAvailableOptions {

	private static Logger logger = LogManager.getLogger();

	// Resource information
	ABSResourceBundle res = ABSResourceBundle.getBundle("GeneralUserInstructions_Res");

	private JABSRedisplayField txtCustomer;

	public AvailableGeneralUserInstructions(DTODialogInfo dialogInfo, int accessLevel,
			JABSTablePanel tablePanel) {

		super(dialogInfo, accessLevel, tablePanel, true);

		// Set the titles
		setTitleForm(res.getString("titleSelect_General_User"));
		setTitleAvailable(res.getString("titleAvailable_General"));
		setTitleSelected(res.getString("titleSelected_General_User"));

		initialSettings();
		refreshArrowToolbar();
	}

	@SuppressWarnings("unchecked")
	public List getInitialCollectionAvailable() {
		// Starts as an empty list, so a failed lookup returns an empty pool rather than null.
		List<GeneralUserInstruction> allData = new ArrayList<GeneralUserInstruction>();

		try {
			allData = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
					.genericGetAll(null, GeneralUserInstruction.class);
		} catch (Exception ex) {
			logger.error("", ex);
		}

		return allData;
	}

	@SuppressWarnings("unchecked")
	public List getCollectionSelected() {
		// Always empty: instructions the customer already has are removed from the available side
		// in getCollectionAvailable instead.
		return new ArrayList();
	}

	public PersistentObject selectedObject2TableObject(PersistentObject po) {
		GeneralUserInstruction gui = (GeneralUserInstruction) po;
		// The link takes the instruction's ID, and this is what lets getCollectionAvailable match
		// an instruction against its existing link.
		GeneralUserInstructionPerCust guipc = new GeneralUserInstructionPerCust(gui.getID());
		guipc.setCustomer((Customer) getParentObject());
		guipc.setCode(gui.getCode());
		guipc.setAllDescriptions(gui.getAllDescriptions());
		guipc.setDateActive(gui.getDateActive());
		guipc.setDateInactive(gui.getDateInactive());
		return guipc;
	}

	public void fillHeaderPanelControls() {

		Customer customer = (Customer) getParentObject();
		// Requires a Customer parent; the number is concatenated to "" to turn it into text.
		txtCustomer.setText("" + customer.getNumber(), customer.getName());
	}

	protected void createHeaderPanel() {
		res = ABSResourceBundle.getBundle("GeneralUserInstructions_Res");
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		headerPanel = new JPanel();

		JLabel lblCustomer = new JLabel();
		lblCustomer.setText(res.getString("lblCustomer_Text"));
		txtCustomer = new JABSRedisplayField();
		txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

		panel.addComponent(lblCustomer, 1, 1);
		panel.addComponent(txtCustomer, 1, 2);

		// The grid panel is placed WEST in a BorderLayout, so the label and field stay at the left
		// edge when the header widens.
		headerPanel.setLayout(new BorderLayout());
		headerPanel.add(panel, BorderLayout.WEST);
	}

	protected boolean saveSelectedItems() {
		setMode(2);

		if (!validateSelectedValues()) {
			return false;
		}

		// The parent's changed flag is captured before synchronising, so that it can be restored
		// after saveAllLines.
		boolean savFlagParent = false;
		if (parentTablePanel != null && parentTablePanel.getParentPresentationObjectGeneric() != null) {
			savFlagParent = parentTablePanel.getParentPresentationObjectGeneric()
					.isSomethingChanged();
		}

		setSomethingChanged(false);

		PersistentObject tablePo;
		ArrayList updatedObjects = new ArrayList();
		// Numbers start at 1 and follow the order of the selected list, e.g. three chosen
		// instructions get 1, 2 and 3. Only objects implementing IPOSequence in a
		// POSequenceTableModel are numbered, and StockCountScheduleDist is excluded.
		short currentSequence = 1;

		try {
			Iterator it = model1.getDataArray().iterator();
			while (it.hasNext()) {
				tablePo = selectedObject2TableObject((PersistentObject) it.next());

				if (parentTablePanel != null
						&& parentTablePanel.getTableModel() instanceof POSequenceTableModel
						&& tablePo instanceof IPOSequence
						&& !(tablePo instanceof StockCountScheduleDist)) {
					((IPOSequence) tablePo).setSequenceNumber(currentSequence++);
				}

				updatedObjects.add(tablePo);
			}

			if (parentTablePanel != null) {
				// The parent's existing rows are appended after the newly converted ones, and the
				// combined list is what synchroniseWithModel receives.
				updatedObjects.addAll(parentTablePanel.getTableModel().getDataArray());
				((ABSPOChildTableModel) parentTablePanel.getTableModel()).synchroniseWithModel(updatedObjects);
			}

		} catch (TableModelConstraintException tmce) {
			// A constraint failure is reported, and false tells the caller that nothing was saved.
			ExceptionHandler.handle(tmce);
			return false;
		}

		boolean parentInModifyMode = (getMode() == 2);

		if (skipCheckModifyModeParent) {
			parentInModifyMode = true;
		}

		if (parentTablePanel != null) {

			// The lines are saved only in modify mode with database access enabled; otherwise the
			// property change tells listeners that the table model changed without saving.
			if (parentInModifyMode && dbAccessEnabled) {
				parentTablePanel.saveAllLines();

				if (!skipCheckModifyModeParent) {
					parentTablePanel.getParentPresentationObjectGeneric().setSomethingChanged(savFlagParent);
				}
			} else {
				parentTablePanel.firePropertyChange("tableModel", true, false);
			}
		}

		return true;
	}

	@SuppressWarnings("unchecked")
	public List getCollectionAvailable() {

		ArrayList actualCollectionAvailable = new ArrayList();

		// The customer's existing link records are fetched fresh here on each call rather than
		// taken from getCollectionSelected.
		long customerID = getParentObject().getID();
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("customer", SelectionCriteria.EQUAL, Long.valueOf(customerID), SelectionCriteria.AND);
		List collectionSelected = null;

		try {
			collectionSelected = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
					.genericGetAll(sc, GeneralUserInstructionPerCust.class);
			
			if (initialCollectionAvailable == null) {
				return null;
			}
			
			Iterator it = initialCollectionAvailable.iterator();
			PersistentObject po;

			while (it.hasNext()) {
				po = ((PersistentObject) it.next());

				// contains relies on equals between an instruction and the fetched link objects.
				if (!collectionSelected.contains(po)) {
					actualCollectionAvailable.add(po);
				}
			}
		} catch (Exception ex) {
			logger.error("", ex);
		}

		// If the query throws, the error is logged and whatever was collected so far is returned.
		return actualCollectionAvailable;
	}
}
