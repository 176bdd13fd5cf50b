/*
 * Shows PaymentTerms rows as a read-only table of eleven columns. When a default term is added or
 * updated, addObject and updateObject clear the default flag on every other row through the base
 * updateObject and then fire a full data change. The headings of the four discount columns depend
 * on the CREDITSQUEEZETYPE setting: a value of 2 gives payment-discount wording, and any other
 * value gives credit-squeeze wording. getColumnProperty maps only the first four columns to
 * property names.
 */
package obvatia.models.customer;

import obvatia.bl.customer.PaymentTerms;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class PaymentTermsTableModel extends ABSPOTableModel
{  
  ABSResourceBundle res = ABSResourceBundle.getBundle("PaymentTerms_Res");
  /**
   * Read once when the model is created; later changes to the setting do not reach the headers.
   */
  int settingCreditSqueezeType = ProxyAppServer.getInstance().getIntegerSettingValue("CREDITSQUEEZETYPE");
  
  public void addObject(Object obj)
  {
    // Check if the Default field has been checked

    PaymentTerms paymentterms = (PaymentTerms)obj;
    // A term that is not the default is added without touching the other rows.
    if (!paymentterms.isDefaultPaymentTerm())
    {
      super.addObject(obj);
      return;
    }
    // turn off the Default field in all the other objects

    for(int i = 0; i < getRowCount(); i++)
    {
      PaymentTerms pt = (PaymentTerms)getObjectAt(i);
      pt.setDefaultPaymentTerm(false);
      // The base updateObject is used, so this class's default-clearing logic does not run again
      // for each row.
      super.updateObject(i,pt);
    }

    // add obj to the table

    super.addObject(obj);
    // After the whole table is refreshed, the new term is selected.
    fireTableDataChanged();
    setSelectedItem(obj);
  }

  public void updateObject(int row, Object obj)
  {
    // Check if the Default field has been checked

    PaymentTerms paymentterms = (PaymentTerms)obj;
    if (!paymentterms.isDefaultPaymentTerm())
    {
      super.updateObject(row, obj);
      return;
    }

    // update obj to the row

    super.updateObject(row, obj);

    // The selection is captured before the refresh and restored after it.
    Object selectedItem = getSelectedItem();
    // turn off the Default field in all the other objects (if existing) other than the one we just updated

    for(int i = 0; i < getRowCount(); i++)
    {
      // The updated row is skipped so that its own default flag stays set.
      if(row != i)
      {
        PaymentTerms pt = (PaymentTerms)getObjectAt(i);
        pt.setDefaultPaymentTerm(false);
        super.updateObject(i, pt);
      }
    }
    fireTableDataChanged();
    setSelectedItem(selectedItem);
  }

  public Object getValueAt(int row, int col)
  {
    Object value = null;
    PaymentTerms paymentterms = (PaymentTerms)getObjectAt(row);

    switch(col)
    {
      case 0 : value = paymentterms.getCode(); break;
      case 1 : value = paymentterms.getDescription(ABSSettings.getCurrentLanguage()); break;
      case 2 : value = paymentterms.isActive(); break;
      case 3 : value = paymentterms.isDefaultPaymentTerm(); break;
      case 4 : value = ProxyAppServer.getInstance().getSysUserName(paymentterms.getSystemUserID()); break;
      case 5 : value = paymentterms.getTimestamp(); break;
      case 6 : value = paymentterms.getDiscountDays(); break;
      case 7 : value = paymentterms.getNetPaymentDays(); break;
      case 8 : value = paymentterms.getDiscountDays2(); break;
      case 9 : value = paymentterms.getPaymentDiscount(); break;
      case 10 : value = paymentterms.getPaymentDiscount2(); break;
    }    
    return value; 

  }
   
  /**
   * Edits are ignored, in line with isCellEditable.
   */
  public void setValueAt(Object value, int row, int col)
  {}

  public boolean isCellEditable(int row, int col)
  {
    return false;
  }

  public int getColumnCount()
  {
    return 11;
  }

  public String getColumnName(int col)
  {
    switch(col)
    {
      case 0 : return res.getString("Code");
      case 1 : return res.getString("Description");
      case 2 : return res.getString("Active");
      case 3 : return res.getString("Default");
      case 4 : return res.getString("System_User");
      case 5 : return res.getString("Timestamp");
      // With the setting at 2 this becomes "Payment_Discount_Days 1", otherwise
      // "Credit_Squeeze_Days 1". The suffixes pair columns 6 and 9 as set 1, and columns 8 and 10
      // as set 2.
      case 6 : return (settingCreditSqueezeType == 2 ? res.getString("Payment_Discount_Days") : res.getString("Credit_Squeeze_Days")) + " 1";
      case 7 : return res.getString("Net_Payment_Days");
      case 8 : return (settingCreditSqueezeType == 2 ? res.getString("Payment_Discount_Days") : res.getString("Credit_Squeeze_Days")) + " 2";
      case 9 : return (settingCreditSqueezeType == 2 ? res.getString("Payment_Discount") : res.getString("Credit_Squeeze")) + " 1";
      case 10 : return (settingCreditSqueezeType == 2 ? res.getString("Payment_Discount") : res.getString("Credit_Squeeze")) + " 2";
    }
    return "";
  }

  public Class getColumnClass(int col)
  {
    switch(col)
    {
      case 0 : return String.class;
      case 1 : return String.class;
      case 2 : return Boolean.class;
      case 3 : return Boolean.class;
      case 4 : return String.class;
      case 5 : return java.sql.Timestamp.class;
      case 6 : return Integer.class;
      case 7 : return Integer.class;
      case 8 : return Integer.class;
      case 9 : return Double.class;
      case 10 : return Double.class;
    }
    return String.class;
  }

  public String getColumnProperty(int col)
  {
    switch(col)
    {
      case 0 : return "code";
      case 1 : return "description";
      case 2 : return "active";
      case 3 : return "defaultPaymentTerm";
      // Columns from 4 onward have no property name.
      case 4 : return null;
      case 5 : return null;
      default : return null;
    }
  }
}
