/*
 * Form for one customer's price for one container repair type: a price, a price per minute and a
 * start date. mapObjectToScreen fills the fields from the parent Customer and the price.
 * mapScreenToObject copies them back, including the parent's ID. validateObject rejects negative
 * amounts before store or create write through the contract manager, and load reads a price back
 * by ID. jbInit must run initialize first, since the layout places the components it creates.
 */
package obvatia.forms.customer.containerrepair;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.price.CustomerContainerRepPrice;
import obvatia.bl.scan.ContainerRepairType;
import obvatia.forms.scan.ContainerRepairTypeComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * JCustomerContainerRepairPrice shows all of the information relevant to customer prices of container repair, for example, all of the price for
 * repairing the different types of damages.
 */

public class JCustomerContainerRepairPrice extends JABSPresentationObjectGeneric<CustomerContainerRepPrice> 
{
   /**
    * Created in initialize rather than at declaration, and transient so it is not serialized with
    * the panel.
    */
   private transient ABSResourceBundle res;
   
   private JLabel lblCustomer;
   private JABSRedisplayField txtCustomer;
   private JLabel lblContainerRepairType;
   private ContainerRepairTypeComboBox cmbContainerRepairType;
   private JLabel lblPrice;
   private JABSStringTextField txtCurrency;
   private JABSRealTextField txtPrice;
   private JLabel lblPricePerMinute;
   private JABSRealTextField txtPricePerMinute;
   private JLabel lblStartDate;
   private JABSDateField dfStartDate;

   public JCustomerContainerRepairPrice(DTODialogInfo dialogInfo) 
   {
      super(dialogInfo);
      // Starts with an empty price object so the form has a current object before any load.
      setCurrentObject(new CustomerContainerRepPrice());
   }

   @Override
   protected void mapObjectToScreen(CustomerContainerRepPrice gcrp) 
   {
      Customer c = (Customer)getParentObject();
      // Two fraction digits are used unless the parent customer has a currency, in which case that
      // currency's decimal count applies.
      int decimals = 2;
      
      // The customer and currency fields are only filled when both the customer and its currency
      // are present; otherwise they keep whatever they held before.
      if ( c != null && c.getCurrency() != null )
      {
          decimals = c.getCurrency().getDecimals();
          txtCustomer.setText( String.valueOf(c.getNumber()), c.getName(), cmbContainerRepairType );
          txtCustomer.setDisplayInactiveHighlighted(c.isDisplayInactive());
          txtCurrency.setText( c.getCurrency().getCode() );
      }
      // The currency is shown for reference only; it is never copied back by mapScreenToObject.
      txtCurrency.setEnabled(false);

      // The combo's items are reloaded before the price's repair type is selected, so the
      // selection is made against the current list.
      cmbContainerRepairType.refresh();
      cmbContainerRepairType.setSelectedItem(gcrp.getContainerRepairType());

      txtPrice.setNoOfChars(15);
      txtPrice.setFractionDigits(decimals);
      txtPrice.setValue(gcrp.getPrice());
      
      txtPricePerMinute.setNoOfChars(15);
      txtPricePerMinute.setFractionDigits(decimals);
      txtPricePerMinute.setValue(gcrp.getPricePerMinute());
      
      // A price without a start date shows today's date, which then becomes its start date on the
      // next mapScreenToObject.
      dfStartDate.setDate( gcrp.getStartDate() != null? gcrp.getStartDate() : java.sql.Date.valueOf( java.time.LocalDate.now() ) );
      
      /*
       * Type of price can only be changed with access level other than 1
       * and outside of modes 2 and 3
       */
      cmbContainerRepairType.setEnabled( getAccessLevel() != 1 && getMode() != 3 && getMode() != 2 );
   }

   protected void mapScreenToObject(CustomerContainerRepPrice gcrp) 
   {
      // getParentObject must not be null here, unlike in mapObjectToScreen, which checks for null.
      gcrp.setCustomerID( getParentObject().getID() );
      // The selected item is cast to ContainerRepairType; setNotNull on the combo is what requires
      // a selection.
      gcrp.setContainerRepairType( ( ContainerRepairType ) cmbContainerRepairType.getObjectSelected() );
      gcrp.setPrice( txtPrice.getValue() );
      gcrp.setPricePerMinute( txtPricePerMinute.getValue() );
      gcrp.setStartDate( dfStartDate.getSQLDate() );
   }

   @Override
   public void store() throws Exception 
   {
      // Writes the current object through the contract manager's generic update; no client-side
      // copy of the result is kept.
      ProxyAppServer.getInstance().getContractMgr( getDialogInfo() ).genericUpdate(getCurrentObject());
   }

   @Override
   public void create() throws Exception 
   {
      PersistentObject po = getCurrentObject();
      // The server assigns the ID on create, and it is set back on the same object so later stores
      // refer to the new record.
      long id = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericCreate(po);
      po.setID(id);
   }

   /**
    * Builds every label and input field. It must run before jbInit lays them out and before
    * mapObjectToScreen fills them.
    */
   protected void initialize() 
   {
      res = ABSResourceBundle.getBundle( "PriceListPerCustomer_Res" );
      
      lblCustomer = new JLabel( res.getString( "lblCustomer_Text" ));
      lblCustomer.setName( "lblCustomer" );
		txtCustomer = new JABSRedisplayField();
		// Sizes are the shared widths from ABSGridBagPanel, so this form lines up with other forms
		// that use them.
		txtCustomer.setPreferredSize( ABSGridBagPanel.LONG_FIELD );
      
      lblContainerRepairType = new JLabel( res.getString( "lblContainerRepairPriceType" ));
      lblContainerRepairType.setName( "lblContainerRepairPriceType" );
      cmbContainerRepairType = ContainerRepairTypeComboBox.createComboBox(getDialogInfo());
      cmbContainerRepairType.setName( "cmbContainerRepairPriceType" );
      cmbContainerRepairType.setPreferredSize( ABSGridBagPanel.LONG_FIELD );
      cmbContainerRepairType.setNotNull( true );
      lblContainerRepairType.setLabelFor(cmbContainerRepairType);
      
      lblPrice = new JLabel( res.getString( "lblPrice_Text" ));
      lblPrice.setName( "lblPrice" );
      txtPrice = new JABSRealTextField();
      txtPrice.setPreferredSize( ABSGridBagPanel.SHORT_FIELD );
      txtPrice.setNotNull(true);
      lblPrice.setLabelFor(txtPrice);
      
      txtCurrency = new JABSStringTextField();
      txtCurrency.setName( "txtCurrency" );
		txtCurrency.setPreferredSize( ABSGridBagPanel.TINY_FIELD );
      txtCurrency.setEditable(false);
      
      lblPricePerMinute = new JLabel( res.getString( "lblPricePerMinute_Text" ));
      lblPricePerMinute.setName( "lblPricePerMinute" );
      txtPricePerMinute = new JABSRealTextField();
      txtPricePerMinute.setPreferredSize( ABSGridBagPanel.SHORT_FIELD );
      txtPricePerMinute.setNotNull(true);
      lblPricePerMinute.setLabelFor(txtPricePerMinute);
      
      lblStartDate = new JLabel( res.getString( "lblDateActive_Text" ));
      lblStartDate.setName( "lblStartDate" );
      dfStartDate = new JABSDateField();
      dfStartDate.setName( "dfStartDate" );
      dfStartDate.setNotNull(true);
      lblStartDate.setLabelFor(dfStartDate);
   }

   @Override
   protected void jbInit() 
   {
      initialize();
      ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());

      // Each pair goes on its own row, with the label in column 1 and the input from column 3. The
      // row counter only increases after the input is placed.
      int row = 1;
		gridBagPanel.addComponent( lblCustomer, row, 1 );
		gridBagPanel.addComponent( txtCustomer, row++, 3, 5, 1 );
      
      gridBagPanel.addComponent( lblContainerRepairType, row, 1 );
      gridBagPanel.addComponent( cmbContainerRepairType, row++, 3, 5, 1 );
      
      gridBagPanel.addComponent( lblPrice, row, 1 );
      // The currency code sits in column 2 on the same row as the price, between the label and the
      // amount.
      gridBagPanel.addComponent( txtCurrency, row, 2, 1, 1 );
      gridBagPanel.addComponent( txtPrice, row++, 3 );
      
      gridBagPanel.addComponent( lblPricePerMinute, row, 1 );
      gridBagPanel.addComponent( txtPricePerMinute, row++, 3 );
      
      gridBagPanel.addComponent( lblStartDate, row, 1 );
      gridBagPanel.addComponent( dfStartDate, row, 3 );
      
      
      this.setLayout(new BorderLayout());
      // Placed in the WEST region so the grid keeps its preferred width and is not stretched
      // across the panel.
      add(gridBagPanel,BorderLayout.WEST);
   }

   @Override
   protected boolean validateObject() 
   {
      // The inherited checks run first; only when they pass are the two amounts tested.
      if (!super.validateObject()) 
      {
         return false;
      } 
      
      // Zero is allowed and only negative values are refused. Both amounts use the same error
      // message, and the check stops at the first failure.
      if (txtPrice.getValue() < 0) 
      {
         JOptionPane.showMessageDialog(this, res.getString("msgPriceShouldBe"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
         return false;
      }
      if (txtPricePerMinute.getValue() < 0) 
      {
         JOptionPane.showMessageDialog(this, res.getString("msgPriceShouldBe"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
         return false;
      }
      return true;
   }

   @Override
   public CustomerContainerRepPrice load(long id) throws Exception 
   {
      // Loads by ID through the contract manager's generic loader, asking for the
      // CustomerContainerRepPrice type.
      return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericLoad(id, CustomerContainerRepPrice.class);
   }

}
