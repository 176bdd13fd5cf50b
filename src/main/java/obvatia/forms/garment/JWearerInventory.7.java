package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.ProductConversionSize;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.price.GenericRentPrice;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.dto.product.DTOPhaseOutWearerInventory;
import obvatia.dto.product.DTOProductConversion;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.customer.InactivateWearerDialog;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.ModificationComboBox;
import obvatia.forms.product.ProductComboBox;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;
import java.sql.Date;
import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.swing.JOptionPane;

/**
 * Presentation object class for WearerInventory.
 * @see JABSPresentationObject
 */
public class JWearerInventory extends JABSPresentationObject
{
	private transient ABSResourceBundle res;

	private ProductComboBox cmbProduct;
	private SizeDefinitionComboBox cmbSizeDefinition;
	private FinishingMethodComboBox cmbFinishingMethod;
	private ModificationComboBox[] cmbModification;

	private JABSSpinField spMaxInventory;
	private JABSRedisplayField txtFreeOfChargeQty;
	private JABSRedisplayField txtCircInventory;
  private JABSSpinField spChangesPerWeek;
	private JABSPriceField txtPrice;
	private JABSDateField dfDateActive;
	private JABSDateField dfDateInactive;
	private JABSDateField dfTempRSStartDate;
	private JABSDateField dfTempRSEndDate;

	private WearerEmployment wearerEmployment;

	@SystemSettingValue( settingCode = "WEARERINVENTPRICE" )
	private boolean wearerInvPrice;

	@SystemSettingValue( settingCode = "RECHARGELOSSAFTERCREDIT" )
	private int rechargeLossAfterCredit;

	@SystemSettingValue( settingCode = "SETTLEMENTACTIVE" )
	private boolean isSettlementActive;

	private Date currentDate = new Date(System.currentTimeMillis());

	/**
	 * Sentinel product with ID -1; the validation compares the current selection against this
	 * starting value, and -1 counts as "no previous product".
	 */
	private Product prevProduct = new Product(-1);

	/**
	 * -1 means no previous size or finishing method was recorded, so the change checks further
	 * down are skipped for that field.
	 */
	private long prevSizeID = -1;
	private long prevFinishingMethodID = -1;
  private Date prevDateInactive = null;
  int prevMaxInv;
  int prevChangesPerWeek;
	WearerInventory wearerInventory;

  private Date wearerDateActive = null;
  private Date wearerDateInactive = null;

  @LicenseModuleAvailable(module = ABSModules.UNFCUSTOM)
  private boolean hasUNFCUSTOM;
  
  @LicenseModuleAvailable(module = ABSModules.RENTBM1CPWMAX)
  private boolean hasRENTBM1CPWMAX;
  Date prevTempStartDate;
  Date prevTempEndDate;

  private boolean spChangesPerWeekChange = false;
  private boolean spMaxInventoryChange = false;
  
  /**
   * When 0, a size change is refused while items are in circulation, free of charge or in open
   * work orders; any other value refuses it only when open work orders exist.
   */
  private int allowchangeinvSize = 0;
  // holds the phase out and the new WI info of a product conversion
  protected DTOPhaseOutWearerInventory dtoPhaseOutWearerInventory;
  private boolean cancelWorkOrders = false; 
  @LicenseModuleAvailable(module = ABSModules.WEARERINVENTORYCONTROL) 
  private boolean hasWEARERINVENTORYCONTROL;
  private int wicOriginalMaxInventory;
  private double wicControlCircInventoryPerc;
  private long wicPlpcExtraInfoControlMaxInventory;
  
    /**
     * Runs the wearer-inventory checks in a fixed order and stops at the first failure, returning
     * false with the form left open. The product-conversion step can add a phase-in entry to the
     * wearer employment before a later check fails. allInventories may be null, and then the
     * duplicate check is skipped.
     */
    protected boolean validateObject(List allInventories)
    {
        if (!super.validateObject())
        {
            return false;
        }

        // Cleared first so that a conversion from an earlier, rejected attempt is not carried into
        // this one.
        dtoPhaseOutWearerInventory = null;
        long prodID = ((Product)cmbProduct.getSelectedItem()).getID();
        long sizeID = ((SizeDefinition)cmbSizeDefinition.getSelectedItem()).getID();
        long finishingMethodID = ((FinishingMethod)cmbFinishingMethod.getSelectedItem()).getID();        
        // Modes 1 and 4 are the add modes, per the comment below; the 1->1 product conversion
        // lookup runs only then.
        if( getMode() == 1 || getMode() == 4 )
        { 
          // if user is adding WearerInventory, check if product 1->1 conversion exists
          long custID = getCustomer().getID();
          DTOProductConversion dtopc = null;
          SizeDefinition destinationSizeDefinition = null;
          long destinationSizeID = -1L;
          ProductConversionSize pcs =  null;
          try
          {
            // A failed lookup is only logged, so the add goes on without a conversion rather than
            // blocking the user.
            dtopc = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getProductConversionDTO(custID, prodID, true, -1, false);
            if ( dtopc != null )
            {
              pcs = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getProductConversionSize(dtopc.getID(), sizeID);
              if ( pcs != null )
              {
                destinationSizeDefinition = pcs.getDestinationSizeDefinition();
                // -1 marks "no destination size"; the dialog's special size may still supply one
                // below.
                destinationSizeID = (destinationSizeDefinition != null) ? destinationSizeDefinition.getID(): -1L;
              }  
            }  
          }
          catch( Exception ex ) 
          {
            ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
                        
          }
          if ( dtopc != null )
          {
            EmblemTemplate emblemTemplate = null;
            if(dtopc.getEmblemTemplateID() > 0L)
            {
              emblemTemplate = new EmblemTemplate(dtopc.getEmblemTemplateID());    
              emblemTemplate.setCode(dtopc.getEmblemTemplateCode());
              emblemTemplate.setDescription(dtopc.getEmblemTemplateDescription());
            }
            // open dialog to map finishings methods          
            ProductConversionPhaseInForm productConversionPhaseInDlg = new ProductConversionPhaseInForm(getDialogInfo(), getParentFrame(), dtopc.getCode(),
              dtopc.getProductID(), (dtopc.getDescription(ABSSettings.getCurrentLanguage()) != null ? dtopc.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : ""), (getCustomer() != null ? getCustomer().getID() : -1L),
              prodID, sizeID, finishingMethodID, destinationSizeDefinition, emblemTemplate, dtopc.getID());  
            // Blocks until the user closes the phase-in dialog; its action, sizes and finishing
            // method are read afterwards.
            productConversionPhaseInDlg.setVisible(true);    
            // create phase in wearer inventory
            WearerInventory wearerInventoryForProductConversion = (WearerInventory)(getCurrentObject().makeCopy());
            // A special size chosen in the dialog (> 0) takes precedence over the conversion's
            // destination size.
            long specSizeID = ((productConversionPhaseInDlg.getSpecialSizeID() > 0L ) ? productConversionPhaseInDlg.getSpecialSizeID() : destinationSizeID);
            if ( specSizeID == -1L)
            {
              // this should not be, unless bad data in system
              ExceptionHandler.addToLog(" WEARERINENTORY.ADD special size not set: ProductConversionSize = " +
                                        pcs + ((pcs != null) ? ", ProductConversionSize.DestinationSizeDefinition  " + pcs.getDestinationSizeDefinition() : " " ) 
                                        + ", productConversionPhaseInDlg.getSpecialSizeID()=" + productConversionPhaseInDlg.getSpecialSizeID() + " additional WearerInventory will not be added!!!"); 
              // With no usable size, no phase-in entry is built, but the add itself may still go
              // ahead.
              wearerInventoryForProductConversion = null;
            }
            long destFMID = productConversionPhaseInDlg.getDestinationFinishimgMethod();
            if ( destFMID == -1L)
            {
              // this should not be, unless bad data in system
              ExceptionHandler.addToLog(" WEARERINENTORY.ADD special fin meth not found for (ProductConversion, sourcePLPC) = (" +
                                        dtopc.getID() + ", " + productConversionPhaseInDlg.getPlpcID() + ") additional WearerInventory will not be added"); 
              wearerInventoryForProductConversion = null;
            }
            EmblemTemplate specialEmblemTemplate = productConversionPhaseInDlg.getSpecialEmblemTemplate();
            if ( wearerInventoryForProductConversion != null )
            {
              wearerInventoryForProductConversion.setProduct( new Product(dtopc.getProductID()) ); 
              wearerInventoryForProductConversion.setSizeDefinition( new SizeDefinition(specSizeID) );
              wearerInventoryForProductConversion.setFinishingMethod( new FinishingMethod(destFMID));
              // The new phase-in entry starts with zero max inventory, free-of-charge and
              // circulating quantities and zero changes per week.
              wearerInventoryForProductConversion.setMaxInventory(0);
              wearerInventoryForProductConversion.setMaxFreeOfCharge(0);
              wearerInventoryForProductConversion.setCircInventory(0);
              wearerInventoryForProductConversion.setFreeOfChargeQty(0);
              wearerInventoryForProductConversion.setChangesPerWeek(0);
              wearerInventoryForProductConversion.setDateActive(dtopc.getStartDate());
              // Emblem precedence: the dialog's special template, then the conversion's template,
              // then the one looked up from the PLPC.
              wearerInventoryForProductConversion.setEmblemTemplate( (specialEmblemTemplate != null) ? specialEmblemTemplate : ((emblemTemplate != null) ? emblemTemplate : getEmblemTemplateFromPLPC (getCustomer().getID(), dtopc.getProductID(), specSizeID)));
            }
            // This check comes after the entry is built, so a cancel discards the built entry and
            // returns before anything is added to the wearer employment.
            if ( productConversionPhaseInDlg.getAction() == 0 ) // user cancelled 
            {
              return false; // leave dialog as it is
            }
            else if ( wearerInventoryForProductConversion != null )
            {
              dtoPhaseOutWearerInventory = new DTOPhaseOutWearerInventory();
              dtoPhaseOutWearerInventory.setPhaseInWearerInventory( wearerInventoryForProductConversion );
              dtoPhaseOutWearerInventory.setPhaseOutWearerInventory( (WearerInventory) getCurrentObject() );
              // A negative special size means the destination size came from the
              // ProductConversionSize, so that mapping is kept with the DTO.
              if ( productConversionPhaseInDlg.getSpecialSizeID() < 0 ) // means we are using destination size from ProductConversionSize
                dtoPhaseOutWearerInventory.setProductConversionSize(pcs);
              // This adds to the wearer employment's list immediately, even though later checks in
              // this method can still reject the save.
              wearerEmployment.getWearerInventoriesForProductConversion().add(dtoPhaseOutWearerInventory);
            }
          }
        }
        // Duplicate check, only when editing under a wearer form; mode 2 is edit, as the later
        // previous-value comparisons show.
        if( (getMode() == 1 || getMode() == 4
           ||  getMode() == 2) && getParentPresObj() != null && getParentPresObj() instanceof JWearer
           && (allInventories != null && existsSimilarWearerInventory(allInventories, prodID, sizeID)) )
        {
            JOptionPane.showMessageDialog(this, res.getString("msgSimilarExists"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // Moving the inactive date from a real date back to the max date or empty reactivates the
        // entry. This is refused while a loss charge for it is still unsettled. It applies only
        // when settlement is active and the setting is 0 or 1.
        if((0 == rechargeLossAfterCredit ||
            1 == rechargeLossAfterCredit) && isSettlementActive
        && getMode() == 2 && prevDateInactive != null && !ABSDateUtils.isABSMaxDate(prevDateInactive) && // prev date inactive exists and it's not max date
        (ABSDateUtils.isABSMaxDate(dfDateInactive.getSQLDate()) || dfDateInactive.getSQLDate() == null)) //date inactive value is set to max date or null
        {
          try
          {
             Map<Long, RouteControl> invoiceNbWithRCInfoForLossCharge = ProxyAppServer.getInstance().
                                                                              getGarmentMgr(getDialogInfo()).getInvoiceNumberWithRCInfoForLossCharge(List.of(wearerInventory.getID()));
             if (ABSCollectionsUtils.isNotEmpty(invoiceNbWithRCInfoForLossCharge))
             {
               // Only the first invoice found is shown in the message.
               Map.Entry<Long, RouteControl> entry = invoiceNbWithRCInfoForLossCharge.entrySet().stream().findFirst().orElse(null);
 
               String errorMsg = MessageFormat.format(res.getString("msgErrorExistsLossChargeUnsettledWI"),
                                                      String.valueOf(entry.getKey()),
                                                      String.valueOf(entry.getValue().getRoute().getRouteNumber()),
                                                      ABSStringUtils.getABSDateFormatted(Locale.getDefault(), "MM-dd-yyyy", entry.getValue().getDrivingDate()));
               JOptionPane.showMessageDialog(this, errorMsg, res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
               return false;
             }
          }
          catch (Exception e)
          {
            // If the server call fails, this is only logged and the check is skipped.
            ExceptionHandler.handleWithLogOnly(e, e.getMessage());
          }
        }
        // Marks a reactivation when the inactive date is pushed from a past date to a future one.
        // For example, with a previous date two days ago and a new one next month, setReactivate
        // is set to true.
        if( ABSDateUtils.compareSQLDates(prevDateInactive, dfDateInactive.getSQLDate()) < 0 &&
        		 ABSDateUtils.compareSQLDates(dfDateInactive.getSQLDate(), currentDate) > 0
            && ABSDateUtils.compareSQLDates(prevDateInactive, currentDate) < 0)
        {
            wearerInventory.setReactivate(true);
        }

        // -1 when the stored object has no product, so the product change checks are skipped.
        long initialProductID = ( (WearerInventory) getObject()).getProduct()!=null?((WearerInventory) getObject()).getProduct().getID():-1;

        boolean existWO=false;
        try
        {
          // The open work order query is made only when product, size or finishing method has
          // actually changed.
          if (
        	(initialProductID!=-1 && prodID != initialProductID) || (prevSizeID!=-1 && sizeID != prevSizeID)
        		|| (prevFinishingMethodID != -1 && finishingMethodID != prevFinishingMethodID))
          {
             existWO = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
                                     .existNotCompletedWorkOrderForWearerInventory(wearerEmployment.getID(), initialProductID, prevSizeID, prevFinishingMethodID) > 0;
          }
        }
        catch( Exception e )
        {
           ExceptionHandler.handleWithLogOnly(e, e.getMessage());
        }
        // The text fields are parsed as integers, so a non-numeric value throws
        // NumberFormatException here.
        if( Integer.parseInt(txtCircInventory.getText()) !=0 || Integer.parseInt(txtFreeOfChargeQty.getText()) !=0
            || existWO)   //Validation only if the WearerInventory has items in circulation or free of charge, or open work orders
        {
           // A product can never change while items are in circulation, free of charge or in open
           // work orders. The message chosen depends on which of these applies, and the combo box
           // is reset to the original product.
           if( initialProductID != -1 && prodID != initialProductID ) //not allowed to change
           {
              if( (Integer.parseInt(txtCircInventory.getText()) !=0 || Integer.parseInt(txtFreeOfChargeQty.getText()) !=0) && existWO)
              {
                JOptionPane.showMessageDialog(this, res.getString("msgErrProdNotChange3"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
              }
              else if( Integer.parseInt(txtCircInventory.getText()) ==0 && Integer.parseInt(txtFreeOfChargeQty.getText()) ==0 )
              {
                JOptionPane.showMessageDialog(this, res.getString("msgErrProdNotChange2"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
              }
              else
              {
                JOptionPane.showMessageDialog(this, res.getString("msgErrProdNotChange1"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
              }
              cmbProduct.setSelectedItem( new Product(initialProductID) );
              return false;
           }
           else if( prevSizeID != -1 && sizeID != prevSizeID ) //size new -> show message
           {
             if(allowchangeinvSize ==0)
             {
    	        // Message by case: items only (2), work orders only (3), or both (4).
    	        if( Integer.parseInt(txtCircInventory.getText()) +Integer.parseInt(txtFreeOfChargeQty.getText()) >0 && !existWO)
               {
                     JOptionPane.showMessageDialog(this, res.getString("msgIt_is_not_possible_to2"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
               }
               else if( Integer.parseInt(txtCircInventory.getText()) +Integer.parseInt(txtFreeOfChargeQty.getText()) ==0 && existWO)
               {
                     JOptionPane.showMessageDialog(this, res.getString("msgIt_is_not_possible_to3"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
               }
               else if( Integer.parseInt(txtCircInventory.getText()) +Integer.parseInt(txtFreeOfChargeQty.getText()) >0 && existWO)
               {
                     JOptionPane.showMessageDialog(this, res.getString("msgIt_is_not_possible_to4"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
               }
               // Reverts the size selection whenever items or open work orders exist, after the
               // message above.
               if( Integer.parseInt(txtCircInventory.getText()) + Integer.parseInt(txtFreeOfChargeQty.getText()) >0 || existWO)
               {
                   cmbSizeDefinition.setSelectedItem( new SizeDefinition(prevSizeID) );
                   return false;
               }
             }
             else if (existWO)
             {
           	   JOptionPane.showMessageDialog(this, res.getString("msgIt_is_not_possible_to3"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
          	   cmbSizeDefinition.setSelectedItem( new SizeDefinition(prevSizeID) );
               return false;
             }
           }
        }
        // A size or finishing method change with items or open orders goes through
        // changeFinishingMethod. A false result there aborts the save.
        if(((prevFinishingMethodID != -1 && finishingMethodID != prevFinishingMethodID) || (prevSizeID != -1 && sizeID != prevSizeID)) && (Integer.parseInt(txtCircInventory.getText()) +Integer.parseInt(txtFreeOfChargeQty.getText()) >0 || existWO))
        {

            // Only a finishing method change asks the user to confirm when open work orders exist.
            // A size change goes straight on.
            if(prevFinishingMethodID != -1 && finishingMethodID != prevFinishingMethodID && existWO) // Change Finishing Method to a different value and OPEN Work Order exists
            {
               int i = JOptionPane.showConfirmDialog(this, res.getString("msgPendingWorkOrders"), res.getString("Warning"), JOptionPane.YES_NO_OPTION);
               if (i != JOptionPane.YES_OPTION)
               {
                   return false;
               }
              
            }
         
            
            if (!changeFinishingMethod(this,wearerEmployment.getID(),wearerInventory.getID(),prevProduct.getID(),
            prevSizeID,sizeID,prevFinishingMethodID,finishingMethodID,Integer.parseInt(txtCircInventory.getText()),
            Integer.parseInt(txtFreeOfChargeQty.getText()),existWO))
            {
              return false;
            }
        }

        // The three modification slots must be pairwise different; empty slots are ignored.
        if ((cmbModification[0].getSelectedItem() != null && cmbModification[1].getSelectedItem() != null) &&
            (((PersistentObject)cmbModification[0].getSelectedItem()).getID() ==
                ((PersistentObject)cmbModification[1].getSelectedItem()).getID())
           )
        {
            JOptionPane.showMessageDialog(this, res.getString("Modifications_must"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if ((cmbModification[0].getSelectedItem() != null && cmbModification[2].getSelectedItem() != null) &&
            (((PersistentObject)cmbModification[0].getSelectedItem()).getID() ==
                ((PersistentObject)cmbModification[2].getSelectedItem()).getID())
           )
        {
            JOptionPane.showMessageDialog(this, res.getString("Modifications_must"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if ((cmbModification[2].getSelectedItem() != null && cmbModification[1].getSelectedItem() != null) &&
            (((PersistentObject)cmbModification[2].getSelectedItem()).getID() ==
                ((PersistentObject)cmbModification[1].getSelectedItem()).getID())
           )
        {
            JOptionPane.showMessageDialog(this, res.getString("Modifications_must"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // Throws NullPointerException if either date field is empty.
        if(dfDateActive.getSQLDate().after(dfDateInactive.getSQLDate()))
        {
            JOptionPane.showMessageDialog(this, res.getString("msgDate_Active"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // The entry's period must lie within the wearer's own active period.
        if( wearerDateActive != null && ABSDateUtils.compareSQLDates( wearerDateActive, dfDateActive.getSQLDate() ) > 0 )
        {
            JOptionPane.showMessageDialog(this, res.getString("msgWearerDateActive"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if( wearerDateInactive != null && ABSDateUtils.compareSQLDates( wearerDateInactive, dfDateInactive.getSQLDate() ) < 0 )
        {
            JOptionPane.showMessageDialog(this, res.getString("msgWearerDateInactive"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // This is only a warning; the save still goes ahead.
        if( hasOutstandingWO() )
        {
        	JOptionPane.showMessageDialog(this, res.getString("msgCannot_decrease"), res.getString("Warning"), JOptionPane.WARNING_MESSAGE);
        }
        if( hasUNFCUSTOM )
        {
          // With the UNFCUSTOM module, a temporary rent stop needs a real end date; an empty or
          // max end date is refused.
          if(dfTempRSStartDate.getSQLDate() != null && ( dfTempRSEndDate.getSQLDate() == null || ABSDateUtils.isABSMaxDate( dfTempRSEndDate.getSQLDate() ) ) )
          {
            JOptionPane.showMessageDialog(this, res.getString("msgNoEndTempRentStop"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
            return false;
          }
        }
        if( dfTempRSStartDate.getSQLDate() == null &&  dfTempRSEndDate.getSQLDate() != null && ABSDateUtils.compareSQLDates( dfTempRSEndDate.getSQLDate(), ABSDateUtils.getABSMaxDate() ) != 0)
        {
          JOptionPane.showMessageDialog(this, res.getString("msgTempStartDate1"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
          return false;
        }
        // held on the tempRSDate prior to save to be able to check if next saving of the screen, for the same WI and the same tmpRSDates allowed
      boolean sameTempStartDates = true;
      boolean sameTempEndDates =true;
      // When not editing, both dates count as changed, so the not-in-the-past checks always run.
      // When editing, unchanged stored dates are accepted even if they are now in the past.
      if (getMode()!= 2)
      {
        prevTempStartDate = null;
        prevTempEndDate = null;
        sameTempStartDates = false;
        sameTempEndDates = false;
      }
      else 
      {
        if(ABSDateUtils.compareSQLDates(prevTempStartDate,dfTempRSStartDate.getSQLDate()) != 0 )
          sameTempStartDates =false;
        if(ABSDateUtils.compareSQLDates(prevTempEndDate, dfTempRSEndDate.getSQLDate()) != 0)
          sameTempEndDates = false;
      }
          
      if (!sameTempStartDates && dfTempRSStartDate.getSQLDate() != null  && (ABSDateUtils.compareSQLDates(dfTempRSStartDate.getSQLDate(), new Date(System.currentTimeMillis())) < 0))
      {
        JOptionPane.showMessageDialog(this, res.getString("msgTempStartDate2"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
        return false;
      }
      if (!sameTempEndDates && dfTempRSEndDate.getSQLDate() != null && (ABSDateUtils.compareSQLDates(dfTempRSEndDate.getSQLDate(), new Date(System.currentTimeMillis())) < 0))
      {
        JOptionPane.showMessageDialog(this, res.getString("msgTempStartDate3"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
        return false;
      }
      if (dfTempRSEndDate.getSQLDate() != null && dfTempRSStartDate.getSQLDate() != null  && (ABSDateUtils.compareSQLDates(dfTempRSStartDate.getSQLDate(), dfTempRSEndDate.getSQLDate()) > 0))
      {
        JOptionPane.showMessageDialog(this, res.getString("msgTempStartDate"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
        return false;
      }
      ProductListPerCustomer productListPerCustomer = null;
      try
      {
        productListPerCustomer =ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getProductListPerCustomerBasicInfo(
          ABSDateUtils.fromDateToLong(currentDate), getCustomer().getID(), prodID, sizeID, finishingMethodID);
      }
      catch (Exception e)
      {
        ExceptionHandler.handleWithLogOnly(e, e.getMessage());
      }

      // no active PLPC: changes are restricted
      if (productListPerCustomer == null)
      {
          WearerInventory newWearerinventory = new WearerInventory();
          mapScreenToObject(newWearerinventory);
          if( isSomethingChanged() && hasChangedOnFieldsForInactivePlpc(wearerInventory, newWearerinventory) )
          {
              JOptionPane.showMessageDialog(this, res.getString("plpcNoActive"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
              return false;
          }
          if( spMaxInventory.getIntValue() > prevMaxInv )
          {
              JOptionPane.showMessageDialog(this, res.getString("msgWearerMaxInventory"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
              return false;
          }
      }

      // AUS: the start date must lie within the active period of the PLPC
      boolean isAUS = false;
      try
      {
          isAUS = CustomerCode.AUS.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName());
      }
      catch (Exception e)
      {
          ExceptionHandler.handleWithLogOnly(e, e.getMessage());
          // If looking up the company fails, the AUS checks are skipped.
          isAUS = false;
      }
      if(isAUS && productListPerCustomer != null)
      {
          if(ABSDateUtils.compareSQLDates(productListPerCustomer.getDateActive(), dfDateActive.getSQLDate()) > 0)
          {
              JOptionPane.showMessageDialog(this, res.getString("wearerInvStartDatePlpcNoActive"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
              return false;
          }
          
          if(ABSDateUtils.compareSQLDates(productListPerCustomer.getDateInactive(), dfDateActive.getSQLDate()) < 0)
          {
              JOptionPane.showMessageDialog(this, res.getString("wearerInvStartDateplpcNoActive2"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
              return false;
          }
      }
      
      if (!getCustomer().isAllowWearerTotalPrice())
      {
		if (!wearerInvPrice || txtPrice.getPersistentObject() == null)
		{
		   try
            {
              // Price checks apply only to billing method 1 with changes per week. A missing price
              // only gives a warning, and the user can choose to save anyway.
              if(productListPerCustomer!=null && productListPerCustomer.getBillingMethod() == 1 && productListPerCustomer.isChangesPerWeek())
              {
                  int response = 0;
                  // When the PLPC's CPW max is not zero, the price is looked up by changes per
                  // week together with max inventory. Otherwise the default price for the changes
                  // per week is used.
                  if (productListPerCustomer.getBM1RentCPWMax() != 0)
                  {
                      boolean existsRentPriceForCPWMax = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).existsRentPriceForCPWMax(spChangesPerWeek.getIntValue(), spMaxInventory.getIntValue(), getCustomer().getID(), prodID, sizeID, finishingMethodID);
                      if (!existsRentPriceForCPWMax)
                      {
                        response = JOptionPane.showConfirmDialog(this, MessageFormat.format(res.getString("msgExistsRentPriceForCPWMax"), spChangesPerWeek.getIntValue(), spMaxInventory.getIntValue()), res.getString("Warning"), JOptionPane.YES_NO_OPTION);
                      }
                  }
                  else
                  {
                      GenericRentPrice rentPrice = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getDefaultWearerInventoryPrice(spChangesPerWeek.getIntValue(), getCustomer().getID(), prodID, sizeID, finishingMethodID,ABSDateUtils.fromDateToLong(currentDate), true, true);
                      if(rentPrice == null)
                      {
                          response = JOptionPane.showConfirmDialog(this, res.getString("msgRentPrice") + " " + spChangesPerWeek.getIntValue() + " " + res.getString("msgChanges"), res.getString("Warning"), JOptionPane.YES_NO_OPTION);
                      }
                  }
                  // A response of 0 is YES_OPTION, so only an explicit "No" blocks the save.
                  if( response == JOptionPane.NO_OPTION )
                  {
                      return false;
                  }
              }
            }
            catch( Exception ex )
            {
               ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
            }
        }
      }//end if (!getCustomer().isAllowWearerTotalPrice())

      spMaxInventoryChange = prevMaxInv != spMaxInventory.getIntValue();
      spChangesPerWeekChange = prevChangesPerWeek != spChangesPerWeek.getIntValue();
      // These warnings appear only when the entry is not active today, either because its start is
      // in the future or because its inactive date is today or earlier. The save still goes ahead.
      if(ABSDateUtils.compareSQLDates(dfDateActive.getSQLDate(), currentDate) > 0
            || ABSDateUtils.compareSQLDates(dfDateInactive.getSQLDate(), currentDate) <= 0)
        {
            if (spChangesPerWeekChange && spMaxInventoryChange)
            {
                  JOptionPane.showMessageDialog(this, res.getString("msgWearerInventory"), res.getString("Warning"), JOptionPane.WARNING_MESSAGE);
            }
            else if (spChangesPerWeekChange)
            {
                  JOptionPane.showMessageDialog(this, res.getString("msgWearerInventory1"), res.getString("Warning"), JOptionPane.WARNING_MESSAGE);
            }
            else if (spMaxInventoryChange)
            {
                  JOptionPane.showMessageDialog(this, res.getString("msgWearerInventory2"), res.getString("Warning"), JOptionPane.WARNING_MESSAGE);
            }
        }

      /* additional checks for the temporary rent stop */
      Date newRentStopDate = dfTempRSStartDate.getSQLDate();

      // An empty start field counts as no rent stop, whatever getSQLDate returns.
      if ("".equals(dfTempRSStartDate.getText()))
      {
        newRentStopDate = null;
      }

      Date tillNewRentStopDate = dfTempRSEndDate.getSQLDate();

      // An open-ended rent stop gets the max date as its end, for the range check below.
      if (newRentStopDate != null && "".equals(dfTempRSEndDate.getText()))
      {
        tillNewRentStopDate = ABSDateUtils.getABSMaxDate();
      }

      // A start date on or after the max date is refused.
      if (ABSDateUtils.compareSQLDates(dfTempRSStartDate.getSQLDate(), ABSDateUtils.getABSMaxDate()) > -1)
      {
        JOptionPane.showMessageDialog(this, res.getString("msgMaxDate"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
        return false;
      }

      if (newRentStopDate == null && tillNewRentStopDate != null && ABSDateUtils.compareSQLDates(tillNewRentStopDate,
              ABSDateUtils.getABSMaxDate()) != 0)
      {
        JOptionPane.showMessageDialog(this, res.getString("msgFillDates"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
        return false;
      }

      if (ABSDateUtils.compareSQLDates(dfTempRSStartDate.getSQLDate(), tillNewRentStopDate) > 0)
      {
        JOptionPane.showMessageDialog(this, res.getString("msgTillDate"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
        return false;
      }

      // On inactivation, the user decides about the open work orders. A server error is handled,
      // but validation carries on.
      if(hasQuitInventory())
      {
        try
        {
          cancelWorkOrders = false;
          List<WorkOrder> openWorkOrderList = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getOpenWorkOrdersForWearerInventory(wearerInventory.getID());
          InactivateWearerValidation inactivateWearerValidation =  new InactivateWearerValidation(
                                                                    openWorkOrderList, this.getParentFrame(), this.getDialogInfo(), 
                                                                    InactivateWearerDialog.CallingSource.WEARER_INVENTORY, 
                                                                    ABSDateUtils.getNoWeeksInBetween(this.currentDate, this.dfDateInactive.getSQLDate()));
          if (!inactivateWearerValidation.validate())
          {
            return false;
          }
          // Kept so that saving can cancel the open work orders if the user chose to.
          cancelWorkOrders = inactivateWearerValidation.isCancelWorkOrders();
        }
        catch (ServerArchipelException e)
        {
          ExceptionHandler.handle(e);
        }
      }
      
      if(!validateDecreaseOfMaxInventory())
      {
    	  return false;
      }

      try 
      {
        // With RENTBM1CPWMAX, the save is blocked while rent stop movements are missing for this
        // entry. A server error here does not block it.
        if (this.hasRENTBM1CPWMAX && ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).existMissingRentStopMovementsForWearerInventoryList(List.of(wearerInventory.getID())))
        {
          JOptionPane.showMessageDialog(this, res.getString("msgCannotChangeStartRent"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
          return false;
        }
      }
      catch (ServerArchipelException e)
      {
        ExceptionHandler.handle(e);
      }
      
      // Inventory control: a changed max inventory may not exceed the PLPC control maximum. The
      // check runs only if that maximum is above 0, and leaving the original value in place always
      // passes.
      if (this.hasWEARERINVENTORYCONTROL &&
    		  getCustomer() != null && 
    	      getCustomer().getCustomerExtraInfo() != null &&
    	      isEligibleForCheckInventoryControl(getCustomer().getCustomerExtraInfo().getWearerInventoryControl(), this.wicPlpcExtraInfoControlMaxInventory, this.wicControlCircInventoryPerc) &&
    	      spMaxInventory.getIntValue() != this.wicOriginalMaxInventory &&
    	      this.wicPlpcExtraInfoControlMaxInventory > 0 &&
    	      spMaxInventory.getIntValue() > this.wicPlpcExtraInfoControlMaxInventory) 
      {
    	  JOptionPane.showMessageDialog(this, MessageFormat.format(res.getString("msgControlMaxExceeded"), this.wicPlpcExtraInfoControlMaxInventory), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
    	  return false;
      }
      
      return true;
  }
}
