/*
 * Table panel that lists, edits and deletes OldItemToNewItem records through the product manager.
 * It adds a toolbar button that runs the server-side conversion of old products to new ones on a
 * background thread. MyThread opens a progress dialog and connects it to a callback object and a
 * CallbackThread before the server call starts. When the dialog reports that the process has
 * finished, the panel repopulates itself.
 */
package obvatia.forms.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.OldItemToNewItem;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.models.product.OldItemToNewItemTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class OldItemToNewItemTable extends JABSTablePanel
{
	/**
	 * Assigned only in getButtonsToolBarSpecial, so the constructor's setTitle depends on the
	 * superclass constructor having already called that method.
	 */
	ABSResourceBundle res;
	private JABSButton btnConvertProduct;

	
	private JGenerationProgress progressDlg; 
	
	/**
	 * Lets MyThread reach the outer panel to repopulate it.
	 */
	private OldItemToNewItemTable thisObj = this;

	public OldItemToNewItemTable(DTODialogInfo dialogInfo, Frame f)
	{
		super(dialogInfo, true, 127);
		setTitle(res.getString("titleConvert_Products"));
	}

	public Collection getCollection(SelectionCriteria conditions) throws Exception
	{
		return ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericGetAll(conditions, OldItemToNewItem.class);
	}
	
	public void deleteRecord(long id) throws Exception
	{

		ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericDelete(id, OldItemToNewItem.class);
	}
	
	
	protected DataEntryFormIC createDataEntryDialog() throws Exception 
	{
		 return new OldItemToNewItemDialog(getDialogInfo(), getAccessLevel(), tableModel);
	}


	protected IABSTableModel initTableModel() 
	{
		return new OldItemToNewItemTableModel();
	}
	
	/**
	 * Only model columns 0, 2, 4 and so on through 16, plus 17, are shown, each 75 pixels wide;
	 * the other model columns stay hidden.
	 */
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0,75));
		tcm.addColumn(new TableColumn(2,75));
		tcm.addColumn(new TableColumn(4,75));
		tcm.addColumn(new TableColumn(6,75));
		tcm.addColumn(new TableColumn(8,75));
		tcm.addColumn(new TableColumn(10,75));
		tcm.addColumn(new TableColumn(12,75));
		tcm.addColumn(new TableColumn(14,75));
		tcm.addColumn(new TableColumn(16,75));
		tcm.addColumn(new TableColumn(17,75));
		return tcm;
	}
	
	protected ArrayList getButtonsToolBarSpecial()
	{
		res = ABSResourceBundle.getBundle("ConvertProduct_Res");
		ArrayList<Object> listToolBar = new  ArrayList<Object>();
		btnConvertProduct = new JABSButton(true);
		btnConvertProduct.setText(res.getString("titleConvert_Products"));
		btnConvertProduct.setToolTipText(res.getString("titleConvert_Products"));
		btnConvertProduct.setTABTraverseable(false);
		btnConvertProduct.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Convert.gif"));
		btnConvertProduct.addActionListener(e -> actionCopyProducts());
		listToolBar.add(btnConvertProduct);

		return listToolBar;
	}
	
	protected void refreshToolbar()
	{
		super.refreshToolbar();
		// The convert button is enabled only for access level 0.
		btnConvertProduct.setEnabled(getAccessLevel()==0 ? true : false);
	}
	
	/**
	 * The MyThread constructor opens the progress dialog on the calling thread, and a
	 * RemoteException from it is reported in a dialog.
	 */
	public void actionCopyProducts()
	{
		try
		{
			MyThread myThread = new MyThread();
			myThread.start();
		}
		catch(Exception ex)
		{
			ExceptionHandler.handleWithDialog(ex, res.getString("msgError_converting"));
		}
	}
		
private class OldItemToNewItemDialog extends JDataEntryDialog
 {
 	ABSResourceBundle res = ABSResourceBundle.getBundle("ConvertProduct_Res");
 	public OldItemToNewItemDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception
 	{
 		super(dialogInfo, accessLevel, myModel, true);
 		setTitleForm(res.getString("titleConvert_Product"));
 	}

 	protected JABSPresentationObject createPresentationObject()
 	{
		return new JOldItemToNewItem(getDialogInfo());
 	}
 }
 
 /**
  * The daemon flag keeps this thread from holding the JVM open. Each start replaces the shared
  * progressDlg field.
  */
 private class MyThread extends Thread implements ABSProcessListener
 {
 	ABSResourceBundle res = ABSResourceBundle.getBundle("ConvertProduct_Res");
 	MyThread() throws RemoteException
 	{
 		super();
 		setDaemon(true);
 		progressDlg = new JGenerationProgress(res.getString("titleConvert_Products"), true, true);
 		progressDlg.setSize(600, 300);
 		progressDlg.setVisible(true);
 		progressDlg.addABSProcessListener(this);
 		// The callback object's identifier is this thread's hash code written as a string.
 		CallbackObject callbackObj = new CallbackObject(this.hashCode()+"");
 		progressDlg.setCallbackObject(callbackObj);
 		CallbackThread callbackThread = new CallbackThread(progressDlg, callbackObj);
 		callbackThread.start();
 	}
 	
 	public void run()
 	{
 		try
 		{
 			ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).convertOldProductsToNewProducts(progressDlg.getCallbackObject());
 		}
 		catch(Exception ex)
 		{
 			// The progress dialog is closed only on failure; on success it stays open.
 			progressDlg.dispose();
 			ExceptionHandler.handle(ex, res.getString("msgCannot_convert"));
 		}
 	}
 	
 	public void processStarted()
 	{
 	}
 	
 	/**
 	 * Called through the ABSProcessListener registration on progressDlg; it reloads the table so
 	 * converted records appear.
 	 */
 	public void processFinished()
 	{
 		thisObj.populate();
 	}
 }
 
	
}
