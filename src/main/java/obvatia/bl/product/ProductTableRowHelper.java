/*
 * Turns one product into a flat list of table cells, one per column, in a fixed order. Feature
 * flags given to the constructor decide whether each optional column group is filled from the
 * product or padded with nulls. Every disabled group still adds as many null cells as its enabled
 * form, so each column index stays the same whatever the flags are. A row that is already a list
 * passes through unchanged. Packing type numbers are turned into labels from the "Product_Res"
 * resource bundle.
 */
package obvatia.bl.product;

import obvatia.bl.DescriptionObject;
import obvatia.bl.customer.Language;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ITableRowHelper;
import obvatia.util.StringAsNumber;
import obvatia.util.TableRowHelper;

import java.util.ArrayList;

/**
 * Row mapper for product tables; the flags set at construction shape the content of every row it
 * builds, but not the row's length.
 */
public class ProductTableRowHelper extends TableRowHelper implements ITableRowHelper{
	/**
	 * Language used for every localized description lookup in mapObjectToRow.
	 */
	private Language crtLanguage;	
	/**
	 * Each of these flags enables one optional column group; when a flag is false, that group's
	 * cells hold null.
	 */
	private boolean hasEdiFact;
	private boolean useApparelInterface;
	private boolean hasMatStorage;
	private boolean hasMisInterface;
	private boolean hasMicrossInterface;
	private boolean hasLOADOPTIMIZER;
	private boolean hasBATCHJOB;
	private boolean hasBDE;
	private boolean isLST;
	private boolean hasCentralStock;
	private boolean hasBKLINTERNET;
	private boolean hasBudgetProtection;
	private boolean hasCustomGarmentCharge;
	private boolean hasCleanroomBatches;
	/**
	 * Bundle read only by getPackingTypeDescription for the base and supplementary labels.
	 */
	private ABSResourceBundle res = ABSResourceBundle.getBundle("Product_Res");
	private boolean hasUHFReader;
	private boolean hasLinen;
	
	/**
	 * The flags are stored once and never changed here, so all rows from one helper share the same
	 * layout.
	 */
	public ProductTableRowHelper(Language crtLanguage, boolean hasEdiFact, boolean useApparelInterface, boolean hasMatStorage, boolean hasMisInterface, boolean hasMicrossInterface, boolean hasLOADOPTIMIZER, boolean hasBATCHJOB, boolean hasBDE, boolean isLST, boolean hasCentralStock, boolean hasBKLINTERNET, boolean hasBudgetProtection, boolean hasCustomGarmentCharge, boolean hasCleanroomBatches, boolean hasUHFReader, boolean hasLinen) {
		super();
		this.crtLanguage = crtLanguage;
		this.hasEdiFact = hasEdiFact;
		this.useApparelInterface=useApparelInterface;
		this.hasMatStorage = hasMatStorage;
		this.hasMisInterface = hasMisInterface;
		this.hasMicrossInterface = hasMicrossInterface;
		this.hasLOADOPTIMIZER = hasLOADOPTIMIZER;
		this.hasBATCHJOB = hasBATCHJOB;
		this.hasBDE = hasBDE;
		this.isLST = isLST;
		this.hasCentralStock=hasCentralStock;
		this.hasBKLINTERNET=hasBKLINTERNET;
		this.hasBudgetProtection = hasBudgetProtection;
		this.hasCustomGarmentCharge = hasCustomGarmentCharge;
		this.hasCleanroomBatches = hasCleanroomBatches;
		this.hasUHFReader = hasUHFReader;
		this.hasLinen = hasLinen;
	}

	/**
	 * Mapa obiectul in randul tabelului
	 */
	@Override
	public ArrayList mapObjectToRow(Object obj){
		// Rows that are already lists are returned as they are; any other object must be a
		// Product, otherwise the cast below throws ClassCastException.
		if (obj instanceof ArrayList){
			return (ArrayList)obj; //not necessary to mapp just return
		}
		
		Product product = (Product)obj;
		ProductGroup pg = product.getProductGroup();
		Fabric fabric=product.getFabric();
		Color color=product.getColor();
		SizeType st=product.getSizeType();
		Product pp=product.getParentProduct();
		RegistrationUnit ru=product.getRegistrationUnit();
		WashingProcess wp = product.getWashingProcess();
		WeighingCategory wcat = product.getWeighingCategory();
		// dObj is reused for each localized description: a missing description object or text
		// becomes "", while a missing related object gives a null code.
		DescriptionObject dObj = null;
		ArrayList row = new ArrayList();	
		row.add(product.getID()); //0
		row.add(new StringAsNumber(product.getCode())); //1
		dObj = product.getDescription(crtLanguage);
		row.add(dObj!=null && dObj.getDescription()!=null?dObj.getDescription():""); //2
		row.add(pg==null? null: pg.getCode()); //3
		dObj = pg!=null?pg.getDescription(crtLanguage):null; 
		row.add(dObj!=null && dObj.getDescription()!=null?dObj.getDescription():""); //4
		row.add(product.getPackingSequence()); //5
		row.add(product.isPack()); //6
		row.add(product.isActive()); //7
		row.add(product.getPackingAmount()); //8
		row.add(product.isGarmentSet()); //9
		row.add(product.isModel()); //10
		row.add(product.isOccupancyRelated()); //11
		row.add(product.isSpecialSize()); //12
		row.add(Long.valueOf((long) product.getVolumeUnits())); //13
        row.add(Double.valueOf(product.getTheoreticalWeight())); //14
        row.add(product.getLegacyProductCode()); //15
        // The user name is fetched through the application server singleton once per mapped row.
        row.add(ProxyAppServer.getInstance().getSysUserName(product.getSystemUserID())); //16
        row.add(product.getTimestamp()); //17
        row.add(fabric==null? null:fabric.getCode()); //18
		dObj = fabric!=null? fabric.getDescription(crtLanguage):null; 
		row.add(dObj!=null && dObj.getDescription()!=null?dObj.getDescription():""); //19
		row.add(color==null? null:color.getCode()); //20
		dObj = color!=null? color.getDescription(crtLanguage):null; 
		row.add(dObj!=null && dObj.getDescription()!=null?dObj.getDescription():""); //21
		row.add(product.getSupplier()==null? null: product.getSupplier().getSupplierNumber()); //22
		row.add(product.getSupplier()==null? null: product.getSupplier().getName()); //23 
		row.add(st==null? null: st.getCode()); //24       	            	 
        dObj = st!=null? st.getDescription(crtLanguage):null; 
        row.add(dObj!=null && dObj.getDescription()!=null?dObj.getDescription():""); //25
        row.add(wp==null? null:wp.getCode()); //26
        dObj = wp!=null? wp.getDescription(crtLanguage):null; 
        row.add(dObj!=null && dObj.getDescription()!=null?dObj.getDescription():""); //27      
        row.add(wcat==null? null:wcat.getCode()); //28
		dObj = wcat!=null? wcat.getDescription(crtLanguage):null; 
		row.add(dObj!=null && dObj.getDescription()!=null?dObj.getDescription():""); //29
		row.add(pp==null? null: pp.getCode()); //30
        dObj = pp!=null? pp.getDescription(crtLanguage):null; 
        row.add(dObj!=null && dObj.getDescription()!=null?dObj.getDescription():""); //31
		row.add(ru==null? null: ru.getCode()); //32
		dObj = ru!=null? ru.getDescription(crtLanguage):null; 
        row.add(dObj!=null && dObj.getDescription()!=null?dObj.getDescription():""); //33
        dObj = product.getLongDescription(crtLanguage);
        row.add(dObj!=null && dObj.getDescription()!=null?dObj.getDescription():""); //34
        row.add(product.getShortDescription()); //35
        row.add(product.getTypeOfMerchandise()); //36
        row.add(product.getMaxWashes()); //37
        row.add(product.getPutUpType()); //38
        row.add(product.getSoilCountMethod()); //39
        row.add(product.isRecordPassiveStock()); //40
        row.add(product.getExchangeMethod()); //41
        row.add(product.isUniquePoolItem()); //42
        // Finishing and tax group codes fall back to "" rather than null, unlike the
        // related-object codes above.
        row.add(product.getFinishingCode() != null ? product.getFinishingCode().getCode() : ""); //43
        row.add(product.getTaxGroup() !=null? product.getTaxGroup().getCode() : ""); //44
        row.add(product.getTaxGroup() != null && product.getTaxGroup().getDescription() != null ? product.getTaxGroup().getDescription() : ""); //45
		// The ranking is stored as text, for example a ranking of 3 becomes "3"; with no ranking
		// the cell is null.
		row.add(product.getProductRanking() != null ? String.valueOf(product.getProductRanking().getRanking()) : null); //46
	
		// From here on, each optional group adds the same number of cells whether enabled or not,
		// so consumers can read columns by fixed index.
		if(isLST) row.add(Double.valueOf(product.getSquareMeters())); //47
		else row.add(null);
		if(useApparelInterface){
			row.add(product.getFulFillmentGroup()); //48
		}else row.add(null);
		
		if(hasEdiFact){
        	// An EAN of -999 is treated as unset and shown as null; any other value is stored as
        	// its decimal string.
        	row.add(product.getEANNumber() == -999 ? null : String.valueOf(product.getEANNumber())); //49
        }else row.add(null);
        
        if(hasMatStorage){
			row.add(product.isStoreActiveStockLocation()); //50
		}else row.add(null);
        
        if(hasMisInterface){
        	row.add(product.getMISProduct() != null ? product.getMISProduct().getCode() : ""); //51
        }else row.add(null);
		
        if(hasMicrossInterface){
       		// The Micross group always takes eight cells (52 to 59): real values when the detail
       		// exists, else eight nulls, the same as when the interface is off.
       		if(product.getProductDetailMicross()!=null){
	    		row.add(Integer.valueOf(product.getProductDetailMicross().getStorageLine())); //52
	    		row.add(Integer.valueOf(product.getProductDetailMicross().getOverFlowLine())); //53
				row.add(Integer.valueOf(product.getProductDetailMicross().getOverFlowLine2())); //54
				row.add(Integer.valueOf(product.getProductDetailMicross().getCleanLine())); //55
				row.add(Double.valueOf(product.getProductDetailMicross().getAmberWeight())); //56
				row.add(Double.valueOf(product.getProductDetailMicross().getRedWeight())); //57
				row.add(Double.valueOf(product.getProductDetailMicross().getOverWeight())); //58
				row.add(Integer.valueOf(product.getProductDetailMicross().getDryProgram())); //59
			}else{
				for (int i = 0; i < 8; i++) {
					row.add(null);
				}
			}
        }else{
			for (int i = 0; i < 8; i++) {
				row.add(null);
			}
		}
       
        // Load optimizer fills column 60 here and columns 66 and 67 further down, so that one flag
        // controls both places.
        if(hasLOADOPTIMIZER){
			row.add(product.getMaxCartQty()); //60
        }else row.add(null);
        
        if(hasBATCHJOB){
			row.add(product.getOptimaFactor()); //61
        }else row.add(null);
        
        if(hasBDE){
			// Only the provision group's ID is stored, or null when the product has none.
			row.add(product.getDefaultProvisionGroup()==null?null:product.getDefaultProvisionGroup().getID()); //62
        }else row.add(null);
		
        
        // Central stock takes three cells: default stockroom code and name (63, 64, null when
        // there is no stockroom) and the fixed-stockroom flag (65).
        if(hasCentralStock) {
        	if (product.getDefaultStockroom() != null) {
           		row.add(product.getDefaultStockroom().getCode());
           		row.add(product.getDefaultStockroom().getName());
			}
			else {
				row.add(null);
				row.add(null);
			}
			row.add(product.isFixedStockRoom()); //65
		} else{
			for (int i = 0; i < 3; i++) {
				row.add(null);
			}
		}
        if(hasLOADOPTIMIZER){
        	row.add(product.getPackingGroup()); //66
        	// The raw packing product type number is shown as a localized label through
        	// getPackingTypeDescription.
        	row.add(getPackingTypeDescription(product.getPackingProductType())); //67
        }else{
			row.add(null);
			row.add(null);
		}
       	
        if(hasBKLINTERNET) {
			row.add(Integer.valueOf(product.getMinApprovalQty())); //68
		}else row.add(null);
        		
		// Pack weight and pack volume (69, 70) are always filled, whatever the flags.
		row.add(Double.valueOf(product.getTotalPackWeight())); //69
		row.add(Double.valueOf(product.getPackVolumeUnits())); //70
		
		// A protection value of 1 maps to TRUE; any other value, such as 0 or 2, maps to FALSE.
		if(hasBudgetProtection) row.add(Boolean.valueOf(product.getMaterialMaintenanceProtection()==1)); //71
		else row.add(null);
		
		if(hasCustomGarmentCharge) row.add(product.isCustomGarmentCharge()); //72
		else row.add(null);
		
		if(hasCleanroomBatches) row.add(product.isCleanRoomBatchPairScan()); //73
		else row.add(null);
		
		// Columns 74 to 80 are always present and are true when the matching product info field is
		// non-null.
		row.add(product.getProductInfo()!=null); //74
		row.add(product.getProdInfoCertificates()!=null); //75
		row.add(product.getProdInfoProductDataSheetIntern()!=null); //76
		row.add(product.getProdInfoProductDataSheetExtern()!=null); //77
		row.add(product.getProdInfoInternalMeasurementTable()!=null); //78
		row.add(product.getProdInfoMiscellaneous()!=null); //79
		row.add(product.getProdInfoTechnicalSketches()!=null); //80
		
		// Only a tagged value of exactly 1 gives true; any other value gives false.
		if(hasUHFReader) row.add(product.getUhfTagged()==1); //81
		else row.add(null);
		
		// Packing family columns need both the linen flag and a family; otherwise all three cells
		// are null.
		if(hasLinen && product.getPackingFamily()!=null) {
			row.add(product.getPackingFamily().getCode());//82
			row.add(product.getPackingFamily().getDescription(crtLanguage));//83
			row.add(product.getPackingFamily().isActive());//84
		}else{
			row.add(null);
			row.add(null);
			row.add(null);
		}
		
		// The laundry bag type columns follow the same rule: linen flag and a non-null bag type,
		// else three nulls.
		if(hasLinen && product.getLaundryBagType()!=null) {
			row.add(product.getLaundryBagType().getCode());//85
			row.add(product.getLaundryBagType().getDescription());//86
			row.add(product.getLaundryBagType().isActive());//87
		}else{
			row.add(null);
			row.add(null);
			row.add(null);
		}
		
		
		// The finished row always has 88 cells, indices 0 to 87, for example 47 fixed cells plus
		// the fixed-size optional groups that follow.
		return row;
	}

	/*
	 * packingType - 2 is supplementary, any other value is base
	 * based on type return description
	 */
	public String getPackingTypeDescription(int packingType) {
		if (packingType == 2) { //supplementary
			return res.getString("lblSupplimentary");
		}
		if (packingType == 1) { //base
			return res.getString("lblBase");
		}
		
		return res.getString("lblBase");
	}

}
