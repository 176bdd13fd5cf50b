/*
 * Table model that shows compliancy template lines, one per row, in six columns. The columns are
 * the line's contract attribute group, the attribute name, the rule, the sequence number, the
 * system user and the timestamp. Labels come from one resource bundle shared by every instance.
 * The base class hands each row object to getValueAtColumn, which reads the attribute through the
 * line. Group numbers and rule codes are turned into labels by static helpers, which are public
 * and so usable without a model instance.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.contract.CompliancyTemplateLine;
import obvatia.bl.contract.ContractAttribute;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ContractAttributeTableModel extends ABSPOChildTableModel {

  /**
   * Static, so the bundle is loaded once for the class and all model instances share it.
   */
  private static ABSResourceBundle res = ABSResourceBundle.getBundle("CompliancyTemplate_Res");

  public ContractAttributeTableModel() {
    super();
  }

  public int getColumnCount() {
    // Must agree with getColumnName, getColumnClass and getValueAtColumn, each of which handles
    // indexes 0 to 5.
    return 6;
  }

  /**
   * Indexes outside 0 to 5 give a null header.
   */
  public String getColumnName(int col) {
    switch (col) {
      case 0: {
        return res.getString("lblGroup");
      }
      case 1: {
        return res.getString("lblAttributeName");
      }
      case 2: {
        return res.getString("lblCompliancyRule");
      }
      case 3: {
        return res.getString("lblSequenceNumber");
      }
      case 4: {
        return res.getString("lblSystemUser");
      }
      case 5: {
        return res.getString("lblTimestamp");
      }
      default: {
        return null;
      }
    }
  }


  public Class getColumnClass(int col) {
    switch (col) {
      case 0: { // group
        return String.class;
      }
      case 1: { // Attribute name
        return String.class;
      }
      case 2: { //compliancy rule
        return String.class;
      }
      case 3: { // sequence number
        // Declared as Double so the table treats the sequence number as numeric rather than as
        // text.
        return Double.class;
      }
      case 4: { // System User Username
        return String.class;
      }
      case 5: { // timestamp
        return Timestamp.class;
      }

      default: {
        return null;
      }
    }
  }

  protected Object getValueAtColumn(IPOChild poChild, int col) {
    // Every row is cast to CompliancyTemplateLine, so another IPOChild type fails here with a
    // ClassCastException. Columns 0, 1 and 3 describe the attribute reached through the line,
    // while columns 2, 4 and 5 describe the line itself.
    CompliancyTemplateLine ctl = (CompliancyTemplateLine) poChild;
    ContractAttribute ca = ctl.getContractAttribute();
    switch (col) {
      case 0: {
        // Goes through the String overload, so a blank or non-numeric group number gives an empty
        // cell instead of an exception.
        return getGroupName(ca.getGroupNumber());
      }
      case 1: { // Attribute Name
        return ca.getFactoryName();
      }
      case 2: { // Compliancy rule
        return getCompliancyRule(ctl);
      }
      case 3: { // sequence number
        return ca.getSequenceNumber();
      }
      case 4: { // system user name
        // Resolved through the application server singleton on every call, so each read of this
        // cell asks it for the name behind the stored user ID.
        return ProxyAppServer.getInstance().getSysUserName(ctl.getSystemUserID());
      }
      case 5: { // timestamp
        return ctl.getTimestamp();
      }
    }
    return null;

  }

  /**
   * Maps the line's rule code to a label: 0 gives the suggested label and 1 and 2 give the two
   * enforced labels. Any other code leaves the initial empty string.
   */
  private static String getCompliancyRule(CompliancyTemplateLine ctl) {
    String ret = "";
    switch (ctl.getCompliancyRule()) {
      case 0: {
        ret = res.getString("lblContractSugested");
        break;
      }
      case 1: {
        ret = res.getString("lblContractEnforced1");
        break;
      }
      case 2: {
        ret = res.getString("lblContractEnforced2");
        break;
      }
    }
    return ret;
  }

  /**
   * The group of a contract attribute as the attribute stores it (its number as text); text that
   * is not a number has no group name.
   */
  public static String getGroupName(String groupNumber) {
    if (groupNumber == null || groupNumber.trim().isEmpty()) {
      return "";
    }
    try {
      // Trimming here as well as in the blank check lets " 7 " parse to 7 and show the invoicing
      // label.
      return getGroupName(Integer.parseInt(groupNumber.trim()));
    } catch (NumberFormatException e) {
      return "";
    }
  }

  /**
   * Known ids are 1 to 9, 16 to 18, 20 and 21. Every other id, including 10 to 15 and 19, falls to
   * the default and yields an empty string, never null.
   */
  public static String getGroupName(int groupId) {
    String ret;
    switch (groupId) {
      case 1: {
        ret = res.getString("lblMiscellaneous");
        break;
      }
      case 2: {
        ret = res.getString("lblGarmentsSettings");
        break;
      }
      case 3: {
        ret = res.getString("lblGarmentsLockerManagement");
        break;
      }
      case 4: {
        ret = res.getString("lblGarmentsCharges");
        break;
      }
      case 5: {
        ret = res.getString("lblGarmentsWearerFunctions");
        break;
      }
      case 6: {
        ret = res.getString("lblGarmentsEmblemTemplates");
        break;
      }
      case 7: {
        ret = res.getString("lblInvoicing");
        break;
      }
      case 8: {
        ret = res.getString("lblPayment");
        break;
      }
      case 9: {
        ret = res.getString("lblResidential");
        break;
      }
      case 16: {
        ret = res.getString("lblEmblemTemplate");
        break;
      }
      case 17: {
        ret = res.getString("lblWearerFunctions");
        break;
      }
      case 18: {
        ret = res.getString("lblDelivery");
        break;
      }
      case 20: {
        ret = res.getString("lblNonGarmCharges");
        break;
      }
      case 21: {
        ret = res.getString("lblBillingMethod6");
        break;
      }
      default: {
        ret = "";
      }
    }
    return ret;
  }
}
