package obvatia.forms.product;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.Machine;
import obvatia.bl.product.MachineCompartment;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.Collection;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Tabla con los compartimientos de una máquina.
 *
 */
public class MachineCompartmentsTable extends JABSTablePanel {

	/** Recurso con todos los textos de la máquina */
	ABSResourceBundle res = ABSResourceBundle.getBundle("Machine_Res");
	
	/** Número de columnas de la tabla */
	private static final int COLUMNS = 2;

	/**
	 * Constructor.
	 * 
	 * @param parentDataEntryForm El presentador del padre
	 */
	public MachineCompartmentsTable(JABSPresentationObject parentDataEntryForm) {
		// Gets the dialog info from the parent form so the table works in the same session.
		super(parentDataEntryForm.getDialogInfo(), false, 103);

		setAccessLevel(parentDataEntryForm.getAccessLevel());
		// Deleting a row also deletes it from the database; see deleteRecord and tableChanged.
		setDelFromDatabase(true);
		setParentPresentationObject(parentDataEntryForm);
		setTitle(res.getString("titleCompartments"));
	}

	/**
	 * {@inheritDoc}
	 */
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new MachineCompartmentsDialog(getDialogInfo(), getAccessLevel(), tableModel);
	}

	/**
	 * {@inheritDoc}
	 */
	protected boolean actionsBeforeDelete(Object objToDelete) throws Exception {
		// The compartment is removed from the parent machine before the generic delete, so the
		// parent's list and max load no longer count it.
		MachineCompartment compartmentToDelete = (MachineCompartment) objToDelete;
		((JMachine) getParentPresentationObjectGeneric()).removeCompartment(compartmentToDelete);

		return super.actionsBeforeDelete(objToDelete);
	}

	/**
	 * {@inheritDoc}
	 */
	public void deleteRecord(long recId) throws Exception {
		// A record id of -1 marks a row that was never stored, so there is nothing on the server
		// to delete.
		if (recId != -1) {
			ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericDelete(recId, MachineCompartment.class);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	protected IABSTableModel initTableModel() {
		return new MachineCompartmentsTableModel();
	}

	/**
	 * {@inheritDoc}
	 */
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Column 0 is the compartment code (80 px wide) and column 1 is the max load (250 px
		// wide). Indexes must match getValueAtColumn.
		tcm.addColumn(new TableColumn(0, 80));
		tcm.addColumn(new TableColumn(1, 250));
		return tcm;
	}

	/**
	 * {@inheritDoc}
	 */
	public void populate() {
		populate(getAllCompartments());
	}

	/**
	 * Puebla la tabla con los compartimientos.
	 * 
	 * @param data Datos de los compartimientos
	 */
	public void populate(List<?> data) {
		ABSPOChildTableModel poChildTM = (ABSPOChildTableModel) tableModel;
		poChildTM.populate(data);
	}

	/**
	 * {@inheritDoc}
	 */
	public void tableChanged(TableModelEvent e) {
		super.tableChanged(e);

		// Inserts and updates always tell listeners the table changed, so the parent form can see
		// the edit.
		if (e.getType() == TableModelEvent.INSERT || e.getType() == TableModelEvent.UPDATE) {
			firePropertyChange("tableModel", true, false);
		}

		// Deletes raise the change event only when rows are not deleted from the database.
		// Database deletes are already stored and need no save from the parent.
		if (e.getType() == TableModelEvent.DELETE && !isDelFromDatabase()) {
			firePropertyChange("tableModel", true, false);
		}
		
		((JMachine) getParentPresentationObjectGeneric()).updateMaxLoad();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public Collection<?> getCollection(SelectionCriteria conditions) throws Exception {
		// This table is filled through populate, not through selection criteria.
		return null;
	}

	/**
	 * Obtiene todos los compartimientos de esta tabla.
	 * 
	 * @return La lista de compartimientos
	 */
	@SuppressWarnings("unchecked")
	private List<MachineCompartment> getAllCompartments() {
		List<MachineCompartment> compartments = null;
		
		long parentID = getParentObject().getID();
		Machine parent = (Machine) getParentObject();
		// Compartments are read from the server only when this form and its parent form are both
		// in mode 2. Otherwise they come from the in-memory Machine, so unsaved compartments still
		// show.
		if (getParentPresentationObjectGeneric().getMode() == 2
				&& getParentPresentationObjectGeneric().getParentPresObjGeneric() != null
				&& getParentPresentationObjectGeneric().getParentPresObjGeneric().getMode() == 2)
		{
			try {
				// If the load fails, the handler is notified and null is returned, so populate
				// receives a null list.
				compartments = ProxyAppServer.getInstance().getProductMgr(getDialogInfo())
						.genericLoadAll(parentID, MachineCompartment.class);
			} catch (ServerArchipelException e) {
				ExceptionHandler.handle(e);
			}
		} else {
			compartments = parent.getAllMachineCompartment();
		}
		
		return compartments;
	}

	/**
	 * {@inheritDoc}
	 */
	public void actionRefreshGrid() {
		if (!actionsBeforeRefresh()) {
			return;
		}
		populate(getAllCompartments());
		actionsAfterRefresh();
	}
	
	public List<?> getDataArray() {
		return tableModel.getDataArray();
	}

	/**
	 * Modelo de la tabla con los compartimientos de una máquina.
	 * 
	 */
	public class MachineCompartmentsTableModel extends ABSPOChildTableModel {

		/**
		 * {@inheritDoc}
		 */
		public int getColumnCount() {
			return COLUMNS;
		}

		/**
		 * Obtiene el título de una columna.
		 * 
		 * @param col Columna
		 * @return El título
		 */
		public String getColumnName(int col) {
			// The outer field may not be set yet when Swing asks for headers during construction,
			// so the bundle is loaded here if needed.
			if (res == null) {
				res = ABSResourceBundle.getBundle("Machine_Res");
			}

			switch (col) {
			case 0:
				return res.getString("lblCompartment");
			case 1:
				return res.getString("lblMaxLoad");
			default:
				return null;
			}
		}

		/**
		 * Obtiene la clase a la que es tratado el contenido de la columna para poder leerlo y pintarlo correctamente.
		 * 
		 * @param col Columna
		 * @return La clase
		 */
		public Class<?> getColumnClass(int col) {
			switch (col) {
			case 0:
				return String.class;
			case 1:
				// Integer lets the table render and align the max load as a number.
				return Integer.class;
			default:
				return null;
			}
		}

		/**
		 * {@inheritDoc}
		 */
		protected Object getValueAtColumn(IPOChild poChild, int col) {
			MachineCompartment compartment = (MachineCompartment) poChild;

			switch (col) {
			case 0: 
				return compartment.getCode();
			case 1: 
				return compartment.getMaxLoad();
			default:
				return null;
			}
		}
		
		/**
		 * Las celdas no son editables.
		 */
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}
	}
	
	/**
	 * Formulario emergente para dar de alta compartimientos.
	 * 
	 */
	private class MachineCompartmentsDialog extends JDataEntryDialog {
		ABSResourceBundle res = ABSResourceBundle.getBundle("Machine_Res");
		
		/**
		 * Crea el formulario de compartimientos.
		 */
		public MachineCompartmentsDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
			super(dialogInfo, accessLevel, myModel, true);

			setTitleForm(res.getString("titleMachineCompartment"));
		}

		/**
		 * {@inheritDoc}
		 */
		protected JABSPresentationObjectGeneric<?> createPresentationObject() {
			return new JMachineCompartment(getDialogInfo());
		}
	}	
}
