/*
 * Fills a combo box of invoice frequencies from the billing manager. The list holds either every
 * frequency, a set filtered by SelectionCriteria, or the frequencies linked to the plant that owns
 * a given business unit. The static factories build the model once. The refresh methods later
 * replace its rows in place, and several of them call setModel again. When the inherited
 * optimiseCombo flag is set, previousBU_id and previousPlant_id act as a shared cache, so repeated
 * refreshes return before contacting the server. refresh(...) also records its filtered result in
 * allFrequencies, which getAllFrequencies hands out.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceFrequency;
import obvatia.bl.billing.PlantInvoiceFrequency;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Plant;
import obvatia.models.billing.InvoiceFrequencyComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSCompliancyComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InvoiceFrequencyComboBox extends JABSCompliancyComboBox
{
  /**
   * Same model object passed to the superclass constructor; every refresh method writes its rows
   * here.
   */
  private InvoiceFrequencyComboModel invoiceFrequencyTableModel;

  /**
   * -1 means no business unit has been loaded yet. refreshAll sets it to Long.MIN_VALUE to mark
   * the full list as loaded, which makes later optimised refreshAll calls return at once.
   */
  private long previousBU_id;
  /**
   * Plant ID resolved on the last optimised load, or -1 until then; a business unit that maps to
   * this same plant skips the reload.
   */
  private long previousPlant_id;

  /**
   * Result of the last refresh(...) that found data. It is null before that and is left unchanged
   * when a refresh finds nothing or fails.
   */
  private List<InvoiceFrequency> allFrequencies;

  /**
   * Private, so instances come only from the static factories, which build the model first.
   */
  private InvoiceFrequencyComboBox(DTODialogInfo dialogInfo, InvoiceFrequencyComboModel invoiceFrequencyTableModel)
  {
    super(dialogInfo, invoiceFrequencyTableModel);
    this.invoiceFrequencyTableModel = invoiceFrequencyTableModel;
    previousBU_id = -1L;
    previousPlant_id = -1;
  }

  public static InvoiceFrequencyComboBox createComboBoxForCluster(DTODialogInfo dialogInfo)
  {
    SelectionCriteria sc = new SelectionCriteria();
    // Both conditions are ANDed, so frequency numbers 0 (direct) and 200 (invoice on request) are
    // left out and every other number passes.
    sc.addCondition("invoiceFrequencyNumber", SelectionCriteria.NOEQUAL, Integer.valueOf(0), SelectionCriteria.AND);
    sc.addCondition("invoiceFrequencyNumber", SelectionCriteria.NOEQUAL, Integer.valueOf(200), SelectionCriteria.AND);

    return createComboBox(dialogInfo, sc);
  }

  public static InvoiceFrequencyComboBox createComboBox(DTODialogInfo dialogInfo)
  {
    // Null criteria make genericGetAll return every frequency.
    return createComboBox(dialogInfo, null);
  }

  public static InvoiceFrequencyComboBox createEmptyComboBox(DTODialogInfo dialogInfo)
  {
    InvoiceFrequencyComboModel invoiceFrequencyTM;
    // Model with no data and no server call, for screens that fill it later through one of the
    // refresh methods.
    invoiceFrequencyTM = new InvoiceFrequencyComboModel(null);

    return new InvoiceFrequencyComboBox(dialogInfo, invoiceFrequencyTM);
  }

  public static InvoiceFrequencyComboBox createComboBox(DTODialogInfo dialogInfo, SelectionCriteria sc)
  {
    List<InvoiceFrequency> data=null;
    InvoiceFrequencyComboModel invoiceFrequencyTM;
    try
    {
      // If this call throws, the handler reports it and data stays null, so the combo gets the
      // same empty model as createEmptyComboBox.
      data = ProxyAppServer.getInstance().getBillingMgr(dialogInfo).genericGetAll(sc, InvoiceFrequency.class);
    }
    catch(Exception ex)
    {
      ExceptionHandler.handle(ex);
    }
    invoiceFrequencyTM = new InvoiceFrequencyComboModel(data);

    return new InvoiceFrequencyComboBox(dialogInfo, invoiceFrequencyTM);
  }

  public void refreshAll()
  {
    List<InvoiceFrequency> data = null;
    // With optimiseCombo set, the first call marks previousBU_id with Long.MIN_VALUE and loads;
    // every later call sees that mark and returns without reloading.
    if(optimiseCombo)
    {
      if(previousBU_id == Long.MIN_VALUE)
      {
        return;
      }
      else
      {
        previousBU_id = Long.MIN_VALUE;
      }
    }
    
    // Rows are cleared before the server call, so a failure leaves the combo empty rather than
    // showing the old list.
    invoiceFrequencyTableModel.removeAllRows();

    try
    {
      data = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(null, InvoiceFrequency.class);
      invoiceFrequencyTableModel.setDataArray(data);
    }
    catch(Exception ex)
    {
      ExceptionHandler.handle(ex);
    }
  }

  /**
   * Shortcut with no filtering: every frequency linked to the plant is kept for this document
   * type.
   */
  private void refresh(BusinessUnit bu, int type)
  {
    refresh(bu, type, false);
  }

  public void refresh(BusinessUnit bu, int type, boolean generateOnly)
  {
    refresh(bu, type, generateOnly, false);
  }

  public void refresh(BusinessUnit bu, int type, boolean generateOnly, boolean exceptDirect)
  {
    refresh(bu, type, generateOnly, exceptDirect, false);
  }

  // allowDirectAllServices keeps frequency 5 in the list when generateOnly is set
  public void refresh(BusinessUnit bu, int type, boolean generateOnly, boolean exceptDirect, boolean allowDirectAllServices)
  {
    List<PlantInvoiceFrequency> data = null;
    List<InvoiceFrequency> frequencies;
    Iterator<PlantInvoiceFrequency> it;
    SelectionCriteria sc;
    Plant plant;
    PlantInvoiceFrequency pif;
    long plantID;
    if(bu == null)
    {
      return;
    }

    // With optimiseCombo set, the same business unit returns at once, and so does any other unit
    // once one has been recorded. Only the first unit ever reaches the server. Example: a first
    // call with unit 7 stores 7; a later call with unit 9 returns at the second test.
    if(optimiseCombo)
    {
      if (bu.getID() == previousBU_id)
      {
        return;
      }
      else if (previousBU_id != -1 && bu.getID() != previousBU_id)
      {
        return;
      }
      else
      {
        previousBU_id = bu.getID();
      }
    }
    // here we go with loading
    try
    {
      // Resolves the plant that owns the business unit by reading PLANT_ID from the BUSINESSUNIT
      // row with this BUSINESSUNIT_ID.
      plantID = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("BUSINESSUNIT", "BUSINESSUNIT_ID", "PLANT_ID", Long.valueOf(bu.getID()));
      if(optimiseCombo)
      {
        if (previousPlant_id == plantID)
        {
          return;
        }
        else
        {
          previousPlant_id = plantID;
        }
      }
      // Cleared only after the plant check passes, so an early return keeps the current rows,
      // while an empty result below leaves the combo empty.
      invoiceFrequencyTableModel.removeAllRows();

      plant = new Plant(plantID);
      sc = new SelectionCriteria();
      sc.addCondition("plant", SelectionCriteria.EQUAL, Long.valueOf(plant.getID()), SelectionCriteria.AND);
      sc.addCondition("documentType", SelectionCriteria.EQUAL, Integer.valueOf(type), SelectionCriteria.AND);
      // Each returned row links the plant to one frequency for the requested document type.
      data = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getInfoForComboBox(sc);

      if(data == null || data.isEmpty())
      {
        return;
      }
      frequencies = new ArrayList<InvoiceFrequency>();
      for(it = data.iterator(); it.hasNext(); )
      {
        pif = it.next();
        // generateOnly takes precedence over exceptDirect and also drops 0. Example: rows 0, 5, 30
        // and 200 give [30], or [5, 30] when allowDirectAllServices is set.
        if(generateOnly)
        {
          //invoice on request(200) and "direct"(0) are left out; 5 only when allowDirectAllServices is set
          if(pif.getInvoiceFrequency().getID() != 200 && pif.getInvoiceFrequency().getID() != 0
              && (allowDirectAllServices || pif.getInvoiceFrequency().getID() != 5))
          {
            frequencies.add(pif.getInvoiceFrequency());
          }
        }
        //if exceptDirect == true "direct" invoice frequency is not included in the combobox
        else if(exceptDirect)
        {
          if(pif.getInvoiceFrequency().getID() != 0)
          {
            frequencies.add(pif.getInvoiceFrequency());
          }
        }
        else
        {
          frequencies.add(pif.getInvoiceFrequency());
        }
      }
      invoiceFrequencyTableModel.setDataArray(frequencies);
      // Only this method stores its list here; the other refresh methods leave the field alone.
      allFrequencies = frequencies;
    }
    catch(Exception ex)
    {
      ExceptionHandler.handle(ex);
    }
  }

  public void refreshInvoice(BusinessUnit bu)
  {
    // Document type 1 with no filtering; refreshStatement passes 2 the same way.
    refresh(bu, 1);
  }

  public void refreshStatement(BusinessUnit bu)
  {
    refresh(bu, 2);
  }

  public void setDefaultFrequency()
  {
    InvoiceFrequency inv;
    List data = invoiceFrequencyTableModel.getDataArray();
    if (data == null || data.isEmpty())
    {
      return;
    }
    // Selects the first row whose isDefault is true; if none is marked, the current selection
    // stays.
    for (Iterator it = data.iterator(); it.hasNext(); )
    {
      inv = (InvoiceFrequency)it.next();
      if(inv.isDefault() == true)
      {
        setSelectedItem(inv);
        break;
      }
    }
  }

  public void excludeMonthlyPriceFrequency()
  {
    List data = invoiceFrequencyTableModel.getDataArray();
    if (data == null || data.isEmpty())
    {
      return;
    }
    // List.remove uses equals, so this depends on how InvoiceFrequency compares a new object with
    // ID 115 (monthly price); if nothing matches, the list is unchanged.
    data.remove(new InvoiceFrequency(115L));
    // The trimmed list is passed back to the model.
    invoiceFrequencyTableModel.setDataArray(data);
  }

  public void refreshForBDE(BusinessUnit bu)
  {
    List<PlantInvoiceFrequency> data = null;
    List<InvoiceFrequency> frequencies;
    Iterator<PlantInvoiceFrequency> it;
    Plant plant;
    PlantInvoiceFrequency pif;
    long plantID;
    if(bu == null)
    {
      return;
    }

    // Unlike refresh(...), only a repeat of the same business unit is skipped here, so a different
    // unit loads again unless it maps to the cached plant.
    if(optimiseCombo)
    {
      if (bu.getID() == previousBU_id)
      {
        return;
      }
      else
      {
        previousBU_id = bu.getID();
      }
    }
    // here we go with loading
    try
    {
      plantID = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("BUSINESSUNIT", "BUSINESSUNIT_ID", "PLANT_ID", Long.valueOf(bu.getID()));
      if(optimiseCombo)
      {
        if (previousPlant_id == plantID)
        {
          return;
        }
        else
        {
          previousPlant_id = plantID;
        }
      }

      // Sorting on the inherited table is switched off before the rows are replaced and is not
      // switched back on in this method.
      table.setSortingAllowed(false);

      plant = new Plant(plantID);
      data = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getInvoiceFrequenciesForBDE(plant.getID());

      if(data == null || data.isEmpty())
      {
        // This return, like a failure, skips the setModel call at the end; the old rows stay
        // because nothing was cleared.
        return;
      }
      frequencies = new ArrayList<InvoiceFrequency>();
      for(it = data.iterator(); it.hasNext(); )
      {
        pif = it.next();
        frequencies.add(pif.getInvoiceFrequency());
      }
      invoiceFrequencyTableModel.setDataArray(frequencies);
    }
    catch(Exception ex)
    {
      ExceptionHandler.handle(ex);
    }
    setModel(invoiceFrequencyTableModel);
  }

  /**
   * Example: base 130 keeps 110 to 130 except 115; base 60 keeps numbers up to 60 except 0; base
   * -1 keeps everything but 0, 105, 115 and 200.
   */
  public void refreshRunFrequency(long baseFrequencyNumber)
  {
    List<InvoiceFrequency> data = null;
    List<InvoiceFrequency> frequencies;
    try
    {
      SelectionCriteria sc = new SelectionCriteria();
      sc.addCondition("invoiceFrequency", SelectionCriteria.NOEQUAL, Long.valueOf(115), SelectionCriteria.AND);//monthly price is not applicable
      sc.addCondition("invoiceFrequency", SelectionCriteria.NOEQUAL, Long.valueOf(0), SelectionCriteria.AND);//direct is not applicable
      sc.addCondition("invoiceFrequency", SelectionCriteria.NOEQUAL, Long.valueOf(200), SelectionCriteria.AND);//invoice on request is not applicable
      sc.addCondition("invoiceFrequency", SelectionCriteria.NOEQUAL, Long.valueOf(105), SelectionCriteria.AND);
      // A negative base means no upper bound. At 110 or above, the list is also limited from 110
      // upward.
      if(baseFrequencyNumber >= 0)
      {
        if(baseFrequencyNumber >= 110)
        {
          sc.addCondition("invoiceFrequency", SelectionCriteria.GREATER_OR_EQUAL, Long.valueOf(110), SelectionCriteria.AND);
        }
        sc.addCondition("invoiceFrequency", SelectionCriteria.LOWER_OR_EQUAL, Long.valueOf(baseFrequencyNumber), SelectionCriteria.AND);
      }
      data = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(sc, InvoiceFrequency.class);

      // An empty result returns before setModel and leaves the previous rows in place.
      if(data == null || data.isEmpty())
      {
        return;
      }
      frequencies = new ArrayList<InvoiceFrequency>();
      for(Iterator it = data.iterator(); it.hasNext(); )
      {
        InvoiceFrequency invoiceFrequency = (InvoiceFrequency)it.next();
        frequencies.add(invoiceFrequency);
      }
      invoiceFrequencyTableModel.setDataArray(frequencies);
    }
    catch(Exception ex)
    {
      ExceptionHandler.handle(ex);
    }
    
    setModel(invoiceFrequencyTableModel);
  }

  public void refreshAllFrequencies(List acceptedFrequencies)
  {
    // The caller's list goes straight to the model; allFrequencies and the cache fields are not
    // touched.
    invoiceFrequencyTableModel.setDataArray(acceptedFrequencies);
  }

  public void refreshFrequenciesForDownPayments()
  {
    List<InvoiceFrequency> data = null;
    List<InvoiceFrequency> frequencies;
    try
    {
      SelectionCriteria sc = new SelectionCriteria();
      // Each of these conditions uses OR with the others, unlike the AND used
      // elsewhere, to build the list of frequencies allowed for down payments.
      sc.addCondition("invoiceFrequency", SelectionCriteria.EQUAL, Long.valueOf(10), SelectionCriteria.OR);
      sc.addCondition("invoiceFrequency", SelectionCriteria.EQUAL, Long.valueOf(20), SelectionCriteria.OR);
      sc.addCondition("invoiceFrequency", SelectionCriteria.EQUAL, Long.valueOf(30), SelectionCriteria.OR);
      sc.addCondition("invoiceFrequency", SelectionCriteria.EQUAL, Long.valueOf(40), SelectionCriteria.OR);
      sc.addCondition("invoiceFrequency", SelectionCriteria.EQUAL, Long.valueOf(45), SelectionCriteria.OR);
      sc.addCondition("invoiceFrequency", SelectionCriteria.EQUAL, Long.valueOf(50), SelectionCriteria.OR);
      sc.addCondition("invoiceFrequency", SelectionCriteria.EQUAL, Long.valueOf(60), SelectionCriteria.OR);
      sc.addCondition("invoiceFrequency", SelectionCriteria.EQUAL, Long.valueOf(65), SelectionCriteria.OR);
      sc.addCondition("invoiceFrequency", SelectionCriteria.EQUAL, Long.valueOf(70), SelectionCriteria.OR);
      sc.addCondition("invoiceFrequency", SelectionCriteria.EQUAL, Long.valueOf(80), SelectionCriteria.OR);
      sc.addCondition("invoiceFrequency", SelectionCriteria.EQUAL, Long.valueOf(110), SelectionCriteria.OR);
      sc.addCondition("invoiceFrequency", SelectionCriteria.EQUAL, Long.valueOf(120), SelectionCriteria.OR);
      sc.addCondition("invoiceFrequency", SelectionCriteria.EQUAL, Long.valueOf(130), SelectionCriteria.OR);
      sc.addCondition("invoiceFrequency", SelectionCriteria.EQUAL, Long.valueOf(140), SelectionCriteria.OR);
      sc.addCondition("invoiceFrequency", SelectionCriteria.EQUAL, Long.valueOf(160), SelectionCriteria.OR);
      sc.addCondition("invoiceFrequency", SelectionCriteria.EQUAL, Long.valueOf(170), SelectionCriteria.OR);
      
      // Any of the sixteen listed numbers, 10 through 170, qualifies; numbers that the server does
      // not hold are simply absent from the result.
      data = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(sc, InvoiceFrequency.class);

      if(data == null || data.isEmpty())
      {
        return;
      }
      frequencies = new ArrayList<InvoiceFrequency>();
      Iterator<InvoiceFrequency> it = data.iterator();
      while(it.hasNext())
      {
        InvoiceFrequency invoiceFrequency = it.next();
        frequencies.add(invoiceFrequency);
      }
      invoiceFrequencyTableModel.setDataArray(frequencies);
    }
    catch(Exception ex)
    {
      ExceptionHandler.handle(ex);
    }
    
    // Reached after a load or a handled failure, but not after the empty-result return above.
    setModel(invoiceFrequencyTableModel);
  }

  // Return the frequencies loaded by the last refresh(...) call.
  public List<InvoiceFrequency> getAllFrequencies()
  {
    // Null until refresh(...) has found data at least once.
    return allFrequencies;
  }
}
