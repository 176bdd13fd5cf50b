/*
 * Find dialog listing the clients of one customer that match a short code, so the user can pick
 * one. The caller sets the customer and short code before showing it. Each query sends the PWB
 * manager the customer's ID, the short code and the checkbox state, and no query runs without a
 * customer. Pressing Enter in the short-code field or toggling the checkbox repopulates the table.
 * Unselected rows whose client is not a resident-services participant are drawn red, and the
 * picked row is kept by the item listener for getSelectedClient.
 */
package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.pwb.DTOSelectClient;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTextField;
import obvatia.swing.table.IABSTableModel;
import obvatia.ts.DialogFind;
import obvatia.ts.SelectedItemEvent;
import obvatia.ts.SelectedItemListener;
import obvatia.ts.TableCellRendererTS;
import obvatia.ts.pwb.model.DialogSelectClientDeviceScanTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DialogSelectClientSortDevice
    extends DialogFind implements SelectedItemListener {

  /**
   * Has no initializer because createAddHeaderPanel may set it while the superclass constructor
   * runs; an initializer would run afterwards and overwrite that value.
   */
  private ABSResourceBundle res;

  // Selection criteria
  private Customer customer;
  /**
   * Short-code filter; it may be null, and it is copied from the text field only when Enter is
   * pressed there.
   */
  private String shortCode;

  // UI Components
  private JLabel lblCustomer;
  private JABSRedisplayField txtCustomer;
  /**
   * Reset to checked each time the dialog opens; its state is passed to every client query.
   */
  private JABSCheckBox cbShowParticipantsOnly;
  private JLabel lblShortCode;
  private JABSTextField txtShortCode;

  // The selected Client
  private DTOSelectClient selectedClient;

  public DialogSelectClientSortDevice(DTODialogInfo dialogInfo, Frame f) {
    super(dialogInfo, f, 239);
    // res already holds the bundle here, set by createAddHeaderPanel during the superclass
    // constructor; the next line then loads the same bundle again.
    setTitleDialog(res.getString("titleSelectClient"));
    res = ABSResourceBundle.getBundle("TSSortDeviceScan_Res");
    addSelectedItemListener(this);
    // The highlighting renderer is installed on a single column, so only that cell of a
    // non-participant row turns red.
    int viewCol = table.convertColumnIndexToModel(1);
    table.getColumnModel().getColumn(viewCol).setCellRenderer(new MyTableCellRenderer());
  }

  protected JPanel createAddHeaderPanel() {
    if (res == null) {
      // Be aware that this method is called from the constructor of the superclass ...
      res = ABSResourceBundle.getBundle("TSSortDeviceScan_Res");
    }
    lblCustomer = new JLabel(res.getString("lblCustomer"));
    txtCustomer = new JABSRedisplayField();
    txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
    panel.addComponent(lblCustomer, 1, 1);
    panel.addComponent(txtCustomer, 1, 2);
    return panel;
  }

  protected JPanel createAddFooterPanel() {
    cbShowParticipantsOnly = new JABSCheckBox(res.getString("cbShowParticipantsOnly"));
    // An item listener fires on both checking and unchecking, so every toggle refreshes the list.
    cbShowParticipantsOnly.addItemListener((event) -> {
      populate(null);
    });
    lblShortCode = new JLabel(res.getString("lblShortCode"));
    txtShortCode = new JABSTextField();
    txtShortCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
    // The filter changes only on Enter; typing alone leaves shortCode as it was.
    txtShortCode.addActionListener((event) -> {
      shortCode = txtShortCode.getText();
      populate(null);
    });
    ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
    panel.addComponent(cbShowParticipantsOnly, 1, 2);
    panel.addComponent(lblShortCode, 2, 1);
    panel.addComponent(txtShortCode, 2, 2);
    return panel;
  }

  /**
   * Returns null rather than an empty list when no customer is set, so no server call is made.
   */
  protected List<DTOSelectClient> getDataArrayForSelection(SelectionCriteria sc) throws Exception {
    if (customer != null) {
      return ProxyAppServer.getInstance().getPWBMgr(
          getDialogInfo()).getAllClientsForShortCode(
          customer.getID(), shortCode, cbShowParticipantsOnly.isSelected());
    }
    return null;
  }

  protected IABSTableModel createTableModel() {
    return new DialogSelectClientDeviceScanTableModel();
  }

  /**
   * Five columns mapped to model indexes 0 to 4, with preferred widths of 75, 75, 150, 100 and 100
   * pixels.
   */
  protected TableColumnModel createTableColumnModel() {
    TableColumnModel tcm = new DefaultTableColumnModel();
    tcm.addColumn(new TableColumn(0, 75));
    tcm.addColumn(new TableColumn(1, 75));
    tcm.addColumn(new TableColumn(2, 150));
    tcm.addColumn(new TableColumn(3, 100));
    tcm.addColumn(new TableColumn(4, 100));
    return tcm;
  }

  public void setVisible(boolean visible) {
    if (visible) {
      if (customer != null) {
        // Shows the customer as its number together with its name.
        txtCustomer.setText(String.valueOf(customer.getNumber()), customer.getName());
      }
      // If the box was unchecked, this state change fires the item listener and refreshes the list
      // before the dialog appears.
      cbShowParticipantsOnly.setSelected(true);
      // Puts the current short code back in the field so the shown text matches the filter in use.
      txtShortCode.setText(shortCode);
    }
    super.setVisible(visible);
  }

  /**
   * Asks the manager for the one client whose short code matches exactly. Returns null when no
   * customer is set, or when the call fails after the exception has gone to the handler.
   */
  public DTOSelectClient getClientForExactMatchingShortCode() {
    try {
      if (customer == null) {
        return null;
      }
      return ProxyAppServer.getInstance().getPWBMgr(
          getDialogInfo()).getClientForExactMatchingShortCode(customer.getID(), shortCode);
    } catch (Exception e) {
      ExceptionHandler.handle(e);
      return null;
    }
  }

  public void refreshAllClientsStartingWithShortCode() {
    // Clearing the selection first means getSelectedClient returns null until the user picks again
    // from the refreshed list.
    selectedClient = null;
    populate(null);
  }

  public void itemSelected(SelectedItemEvent siv) {
    selectedClient = (DTOSelectClient) siv.getSelectedItem();
  }

  // Setters and getters
  public void setCustomer(Customer customer) {
    this.customer = customer;
  }

  public Customer getCustomer() {
    return customer;
  }

  public void setShortCode(String shortCode) {
    this.shortCode = shortCode;
  }

  public String getShortCode() {
    return shortCode;
  }

  public DTOSelectClient getSelectedClient() {
    return selectedClient;
  }

  /**
   * Draws a null cell plainly and a selected row with the default selection colours. For any other
   * row it looks up the client in the table model and sets the renderer's background to red when
   * that client is not a resident-services participant.
   */
  public class MyTableCellRenderer extends TableCellRendererTS {

    public Component getTableCellRendererComponent(
        JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col
    ) {
      if (value == null) {
        Component comp = super.
            getTableCellRendererComponent(table, null, isSelected, hasFocus, row, col);
        return comp;
      } else {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
        if (isSelected) {
          return c;
        } else {
          // The view row index is used directly as the index into the table model.
          DTOSelectClient client = (DTOSelectClient) DialogSelectClientSortDevice.this.tableModel.getObjectAt(row);
          if (!client.isClientResidentServicesParticipant()) {
            setBackground(Color.RED);
          }
          return c;
        }
      }
    }
  }
}
