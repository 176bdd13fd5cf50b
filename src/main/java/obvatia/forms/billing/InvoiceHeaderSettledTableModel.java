/*
 * Table model for settled invoice headers that relabels a few columns from the
 * MaintainInvoices_Res bundle and turns column 9 into an editable email status. Column 9 shows the
 * description for the header's status code. An edit is mapped back to a code, saved through the
 * billing manager, and only then copied into the header. Row colours and the email status combo
 * come from the owning InvoiceHeaderTableForStatus. The nested cell editor refills its combo for
 * each row from that header's current status before showing it.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.forms.customer.EmailStatus;
import obvatia.forms.customer.EmailStatusComboBox;
import obvatia.models.billing.InvoiceHeaderNoContainerTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSTable;
import obvatia.swing.table.ABSTableSorter;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.MyComboBoxCellEditor;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JTable;

public class InvoiceHeaderSettledTableModel extends InvoiceHeaderNoContainerTableModel
{

  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");
  
  /**
   * Owning table; it supplies row colours, the email status combo read during edits and the parent
   * for error dialogs, so it must be set before any of these are used.
   */
  private InvoiceHeaderTableForStatus table;
  
  public InvoiceHeaderSettledTableModel(DTODialogInfo dialogInfo, boolean isSettlementActive, boolean isEDITPAIDAMOUNT, boolean isUnderuseWeekly, String type, boolean isShowInvoicesOnWebSystemSetting, InvoiceHeaderTableForStatus table)
  {
    // Delegates with forPWBClientInvoice set to false.
    this(dialogInfo, isSettlementActive, isEDITPAIDAMOUNT, isUnderuseWeekly, type, isShowInvoicesOnWebSystemSetting, false, table);
  }

  public InvoiceHeaderSettledTableModel(DTODialogInfo dialogInfo, boolean isSettlementActive, boolean isEDITPAIDAMOUNT, boolean isUNDERUSEPerWeek, String type, boolean isShowInvoicesOnWeb, boolean forPWBClientInvoice, InvoiceHeaderTableForStatus table)
  {
    super(dialogInfo, isSettlementActive, isEDITPAIDAMOUNT, isUNDERUSEPerWeek, type, isShowInvoicesOnWeb, forPWBClientInvoice);
    this.table = table;
  }

  @Override
	public Color getBackgroundColorForRow(int modelRow)
  {
    return table.getBackgroundColorForRow2(modelRow);
  }

  @Override
  public String getColumnName(int col)
  {
    String string;
    // Listed columns take their labels from the bundle; every other column keeps the superclass
    // name.
    switch (col)
    {
      case 1:   string = res.getString("Manual_Generated"); break;
      case 5:   string = res.getString("End_Month"); break;
      case 10:  string = res.getString("Payment_Type"); break;
      case 11:  string = res.getString("RealPayment_Type"); break;
      case 12:  string = res.getString("Prebill_Amt_"); break;
      case 35:  string = res.getString("Stopnumber"); break;
      case 65:  string = res.getString("lblPaidAmount"); break;
      case 112: string = res.getString("lblNoSignatureFromRA"); break;
      default: string = super.getColumnName(col);
    }

    return string;
  }

  @Override
  public Object getValueAt(int row, int col)
	{
    InvoiceHeader invoiceheader = (InvoiceHeader) getObjectAt(row);
    // Computed for every column but discarded for column 9, which returns the description of the
    // header's status code instead.
    Object value = super.getValueAt(row, col);

    // column 9 holds the email status
    if (col == 9)
    {
      return  EmailStatus.getEmailStatusDescriptionFromCode(invoiceheader.getEmailStatus());
    }
		return value;
	}

  @Override
  public void setValueAt(Object value, int row, int col)
	{
    // The superclass receives every edit first, including column 9 and null values.
    super.setValueAt(value,row, col);
		InvoiceHeader invoiceheader = (InvoiceHeader)getObjectAt(row);

    if(value == null)
		{
			return;
		}

    if (col == 9)
    {
      String es;
      boolean errorNoEmail;
      es =(String)value;
      errorNoEmail = false;
      // Nothing is saved when the chosen description maps to the code the header already has.
      if(EmailStatus.getEmailStatusCodeFromDescription(es) != invoiceheader.getEmailStatus())
		  {
			  try
			  {
          String emailAddress;
          emailAddress = null;
          // The code tested here is read from the table's email status combo, not from value. When
          // it is 1, the header needs an email address on the server; otherwise an error dialog
          // appears and nothing is saved.
          if(EmailStatus.getEmailStatusCodeFromDescription((String)table.getEmailStatusTableComboBox().getSelectedItem()) == 1)
          {
            emailAddress = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getEmailAddressForInvoiceHeader(invoiceheader.getID());

            if(emailAddress == null)
            {
              errorNoEmail = true;
              JOptionPane.showMessageDialog(table.getParent(), res.getString("msgEmailStatusError"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            }
          }
          if(!errorNoEmail)
          {
            // The local header is updated only after the server update returns, so a thrown
            // exception leaves both unchanged.
            ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).updateColumn("INVOICEHEADER", "EMAILSTATUS", invoiceheader.getID(), EmailStatus.getEmailStatusCodeFromDescription(es), 4);
            invoiceheader.setEmailStatus(EmailStatus.getEmailStatusCodeFromDescription(es));
          }
        }
        catch  (Exception e)
        {
          ExceptionHandler.handle(e);
        }
      }
    }
	}

    @Override
  public boolean isCellEditable(int row, int col)
  {
    InvoiceHeader invoiceHeader;
    int settingEditableEmailStatusInv;

    invoiceHeader = (InvoiceHeader) getObjectAt(row);
    // Setting is fetched on every call.
    settingEditableEmailStatusInv = ProxyAppServer.getInstance().getIntegerSettingValue("EDITABLEEMAILSTATUSINV");

    // Column 9 is editable only when all three conditions hold: the status code is not 2,
    // EDITABLEEMAILSTATUSINV is 1, and the debtor's sendInvoiceBy is 2.
    return (col == 9) ? ((invoiceHeader.getEmailStatus() != 2) && (settingEditableEmailStatusInv == 1) && (invoiceHeader.getDTODebtor().getDTOCustomerBillingInfo().getSendInvoiceBy() == 2)) : super.isCellEditable(row, col);
  }  
  
  
  @Override
  public Class<?> getColumnClass(int col)
  {
    if (col == 9)
    {
      // String, matching the descriptions that getValueAt returns and setValueAt casts.
      return (new String()).getClass();
    }
    else
    {
      return super.getColumnClass(col);
    }
  }


  @SuppressWarnings("serial")
  public static class EmailStatusComboBoxCellEditor extends MyComboBoxCellEditor
  {
    public EmailStatusComboBoxCellEditor(JABSComboBox cmbField)
    {
      super(cmbField);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
      // Tables that are not JABSTable get no editor component.
      if(!(table instanceof JABSTable))
      {
        return null;
      }

      // The casts expect an ABSTableSorter wrapping an InvoiceHeaderNoContainerTableModel and
      // throw ClassCastException for any other model.
      ABSTableSorter model = (ABSTableSorter) table.getModel();
      InvoiceHeaderNoContainerTableModel tableModel = (InvoiceHeaderNoContainerTableModel) model.getModel();
      InvoiceHeader invoice = (InvoiceHeader) tableModel.getObjectAt(row);
      int emailStatus = invoice.getEmailStatus();


      JABSComboBox editor = (JABSComboBox) editorComponent;
      IABSTableModel tm = (IABSTableModel) editor.getModel();

      // the offered email statuses depend on the invoice's current status
      tm.setDataArray(EmailStatusComboBox.getEmailStatusListForMaintainInvoiceHeader(emailStatus));

      // Selected after the list is replaced, so the current description is looked up in the new
      // list.
      editor.setSelectedItem(value);
      return editorComponent;
    }
  }
}
