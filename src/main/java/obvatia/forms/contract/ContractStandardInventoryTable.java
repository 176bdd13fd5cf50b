/*
 * Lists, deletes and edits contract standard inventory records through the contract manager on the
 * application server, reusing the standard inventory table's panel behaviour.
 * createDataEntryDialog builds the inner dialog, whose actionOpen hands the wearer function and
 * contract from the parent presentation object to the form before the base open runs. The print
 * header describes the parent object as a wearer function.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractStdInventory;
import obvatia.bl.contract.ContractWearerFunction;
import obvatia.bl.garment.WearerFunction;
import obvatia.forms.garment.StandardInventoryTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

public class ContractStandardInventoryTable extends StandardInventoryTable {

	/**
	 * Field initializers run after the superclass constructor returns, so the bundle is ready for
	 * the setTitle call in this constructor and for the inner dialog and print header.
	 */
	private transient ABSResourceBundle res=ABSResourceBundle.getBundle("ContractComponents_Res");
	
	public ContractStandardInventoryTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm) {
		super(dialogInfo, parentDataEntryForm);
		setTitle(res.getString("titleContractDefaultInventory"));
	}
	
	public void deleteRecord(long id) throws Exception{
		// The class argument tells the generic delete which record type the id refers to; server
		// exceptions reach the caller.
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericDelete(id, ContractStdInventory.class);
	}
	public Collection<ContractStdInventory> getCollection(SelectionCriteria conditions){
		// A null argument is replaced by an empty criteria object, so the server call never
		// receives null.
		if(conditions==null){conditions=new SelectionCriteria();}
		try{return(Collection<ContractStdInventory>)ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericGetAll(conditions, ContractStdInventory.class);}
		catch(Exception ex){
			// On failure the exception is passed to ExceptionHandler and null is returned, so
			// callers must handle null rather than an empty collection.
			ExceptionHandler.handle(ex);
			return null;
		}
	}

	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new ContractStandardInventoryDialog(getDialogInfo(), getAccessLevel(), tableModel);
	}

	private class ContractStandardInventoryDialog extends JDataEntryDialog {
		public ContractStandardInventoryDialog(DTODialogInfo dialogInfo, int accessLevel,IABSTableModel myModel) throws Exception{
			super(dialogInfo, accessLevel,myModel);
			setTitleForm(res.getString("titleContractDefaultInventory"));//$NON-NLS-1$
		}

		protected JABSPresentationObjectGeneric createPresentationObject() {
			return new JContractStdInventory(getDialogInfo());
		}
		
		public synchronized boolean actionOpen(int mode,JABSTablePanel tablePanel,JABSPresentationObjectGeneric parentPresentationObject){
			// The parent must hold a ContractWearerFunction and be a JContractWearerFunction, or
			// the casts below throw ClassCastException. The context is set before super.actionOpen
			// so the form already has it when it opens.
			if(absPresentationObject instanceof JContractStdInventory){
				((JContractStdInventory)absPresentationObject).setContractWearerFunction((ContractWearerFunction)parentPresentationObject.getObject());
				((JContractStdInventory)absPresentationObject).setContract(((JContractWearerFunction)parentPresentationObject).getContract());
			}
			return super.actionOpen(mode,tablePanel,parentPresentationObject);
		}
	}
	
	public ArrayList getHeaderForPrint(){
		ArrayList header=new ArrayList();
		// The parent object must be a WearerFunction; the header has a single row with its label,
		// code and description.
		WearerFunction wf=(WearerFunction)getParentObject();
		header.add(new ABSPrintGridHeaderRow(res.getString("lblWearerFunction"), wf.getCode(), wf.getDescription()));
		return header;
	}
}
