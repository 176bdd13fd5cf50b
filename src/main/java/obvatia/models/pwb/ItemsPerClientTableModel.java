/*
 * Feeds a read-only, 23-column table of unique residential items, one item per row. Product, size,
 * finishing, washing-process and colour columns are filled only when the row is a
 * UniqueResidentialItemProduct; other rows leave them null. Status and stay descriptions need full
 * objects, which getStatus and getStay load through the server proxy. They keep those objects in
 * two static tables shared by every instance, and text is picked in the current language from
 * ABSSettings. The column count, getValueAt, getColumnName and getColumnClass all index the same
 * 23 columns and must change together.
 */
package obvatia.models.pwb;

import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.Status;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.Stay;
import obvatia.bl.product.Product;
import obvatia.bl.pwb.UniqueResidentialItem;
import obvatia.bl.pwb.UniqueResidentialItemProduct;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.List;

public class ItemsPerClientTableModel
	extends ABSPOTableModel {
	/**
	 * Marked transient, so the bundle is not written out if the model is serialized.
	 */
	private transient ABSResourceBundle itemsPerClientRes= ABSResourceBundle.getBundle("ItemsPerClient_Res");
	/**
	 * Passed to the garment and delivery managers whenever a stay or status has to be loaded.
	 */
	private DTODialogInfo dialogInfo;
	
	/**
	 * Both tables are static and never cleared, so a status or stay loaded once is reused by every
	 * model instance for the life of the class. Keys are the ID as a string.
	 */
	private static Hashtable statusTable = new Hashtable();
	private static Hashtable stayTable = new Hashtable();
	
	public ItemsPerClientTableModel(DTODialogInfo dialogInfo) {
		this.dialogInfo = dialogInfo;
	}

	public Object getValueAt(int row, int col) {
		UniqueResidentialItem uri = (UniqueResidentialItem) getObjectAt(row);
		UniqueResidentialItemProduct urip =null;
		
		// urip stays null for plain items, and that is what blanks the product-specific columns.
		if (uri instanceof UniqueResidentialItemProduct)
			urip=(UniqueResidentialItemProduct)uri;
		
		switch (col) {
			case 0 :
				if (null==urip)
					return null;
					
				return (urip.getProduct() == null ? null : urip.getProduct().getCode());
			case 1 :
				{
					if (null==urip)
						return null;
						
					Product prod = urip.getProduct();
					if (null == prod)
						return null;
					
					// Text falls back from the current language, to the description stored with a
					// null language, and then to an empty string. For example, with only a
					// null-language entry "Shirt", the cell shows "Shirt".
					DescriptionObject d = prod.getDescription(ABSSettings.getCurrentLanguage());
					DescriptionObject descNoLanguage = prod.getDescription(null);
					
					if (null == d) {
						if (descNoLanguage != null)
							return descNoLanguage.getDescription();
						else
							return "";
					} else {
						return d.getDescription();
					}
										
				}

			case 2 :

				if (null==urip)
					return null;

				return (urip.getSizeDefinition() == null ? null : urip.getSizeDefinition().getCode());

			case 3 :
				if (null==urip)
					return null;

				return (urip.getFinishingMethod() == null ? null : urip.getFinishingMethod().getCode());

			case 4 :
				return uri.getPrimaryid();

			case 5 :
			{
				// Only the ID is taken from the item's status; the full Status, with its
				// descriptions, comes from the cache or the server.
				Status status = getStatus(uri.getStatus().getID());
				if (null == status)
					return null;

				DescriptionObject d = status.getDescription(ABSSettings.getCurrentLanguage());

				// Null means the status could not be loaded, and an empty string means it has no
				// text in the current language. Unlike column 1, there is no fallback to a
				// language-less description.
				if (null == d)
					return "";
				else
					return d.getDescription();
			}
			case 6 :
			{
				Stay stay = getStay(uri.getStay().getID());
				if (null == stay)
					return null;

				DescriptionObject d = stay.getDescription(ABSSettings.getCurrentLanguage());

				if (null == d)
					return "";
				else
					return d.getDescription();
			}
			case 7 :
			{
				List flags = uri.getAllUniqueResidentialItemFlags();
				// A null or empty list gives an empty cell, and exactly one flag shows its code.
				// Two or more flags show the localized "multiple" text; with three flags, for
				// example, that text appears instead of any code.
				if (flags == null || flags.isEmpty()) {
					return "";
				} else {
					if (1 < flags.size()) {
						return this.itemsPerClientRes.getString("multiple");
					} else {
						return ((Flag) flags.get(0)).getCode();
					}
				}
			}
			case 8 :
				return uri.getPrintDate();

			case 9 :
				return uri.getNumberOfWashes();

			case 10 :
				// The user name is fetched through the proxy each time the cell is read.
				return ProxyAppServer.getInstance().getSysUserName(uri.getSystemUserID());

			case 11 :
				return uri.getTimestamp();

			case 12 :
				return uri.getRemark();

			case 13 :
				return uri.getLastInScanDate();

			case 14 :
				return uri.getLastOutScanDate();
			
			case 15 :
				return uri.getLastRewashDate();

			case 16 :
				return uri.getNumberOfRewashes();

			case 17 :
				return uri.getNumberOfRepairs();
			case 18 :
				return uri.getLastChangeDate();
			case 19 :
				// Columns 19 to 22 need both a product item and the specific washing process or
				// colour; otherwise they are null.
				return urip != null && urip.getSpecificWashingProcess() !=null?urip.getSpecificWashingProcess().getCode():null;
			case 20 :
				return urip != null && urip.getSpecificWashingProcess() !=null?urip.getSpecificWashingProcess().getDescription(ABSSettings.getCurrentLanguage()):null;
			case 21 :
				return urip != null && urip.getSpecificColor() !=null?urip.getSpecificColor().getCode():null;
			case 22 :
				return urip != null && urip.getSpecificColor() !=null?urip.getSpecificColor().getDescription(ABSSettings.getCurrentLanguage()):null;
			default :
				return null;
		}
	}

	/**
	 * Writes are ignored; together with isCellEditable returning false, this makes the table
	 * display-only.
	 */
	public void setValueAt(Object value, int row, int col) {		
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public int getColumnCount() {
		// Must equal the highest case index plus one in getValueAt, getColumnName and
		// getColumnClass, here 22 + 1.
		return 23;
	}

	public String getColumnName(int col) {
		String name;
		switch (col) {
			case 0 :
				name = itemsPerClientRes.getString("lblProduct_txt");
				break;
			case 1 :
				name = itemsPerClientRes.getString("lblDescription");
				break;
			case 2 :
				name = itemsPerClientRes.getString("lblSize");
				break;
			case 3 :
				name = itemsPerClientRes.getString("lblFinishing");
				break;
				//  Product, Description Size Finishing
			case 4 :
				name = itemsPerClientRes.getString("lblIDCode");
				break;
			case 5 :
				name = itemsPerClientRes.getString("lblStatus");
				break;
			case 6 :
				name = itemsPerClientRes.getString("lblStay");
				break;
			case 7 :
				name = itemsPerClientRes.getString("lblFlag");
				break;
				//  Flags
			case 8 :
				name = itemsPerClientRes.getString("lblPrintDate");
				break;
			case 9 :
				name = itemsPerClientRes.getString("lblNumberWashed");
				break;
			case 10 :
				name = itemsPerClientRes.getString("lblSystemUser");
				break;
			case 11 :
				name = itemsPerClientRes.getString("lblTimestamp");
				break;
			case 12 :
				name = itemsPerClientRes.getString("lblRemark");
				break;
			case 13 :
				name = itemsPerClientRes.getString("lblLastInscanDate");
				break;
			case 14 :
				name = itemsPerClientRes.getString("lblLastOutscanDate");
				break;

			case 15 :
				name = itemsPerClientRes.getString("lblLastRewashDate");
				break;
			case 16 :
				name = itemsPerClientRes.getString("lblNumberOfRewashes");
				break;
			case 17 :
				name = itemsPerClientRes.getString("lblNumberOfRepairs");
				break;
			case 18 :
				name = itemsPerClientRes.getString("lblLastChangeDate");
				break;
			case 19 :
				name = itemsPerClientRes.getString("lblSpecWashProcessCode");
				break;
			case 20 :
				name = itemsPerClientRes.getString("lblSpecWashProcessDesc");
				break;
			case 21 :
				name = itemsPerClientRes.getString("lblSpecColorCode");
				break;
			case 22 :
				name = itemsPerClientRes.getString("lblSpecColorDesc");
				break;
			
			default :
				name = "";
		}
		return name;
	}

	public Class getColumnClass(int col) {
		// Columns 8, 13, 14, 15 and 18 are java.sql.Date, 9, 16 and 17 are Integer, and 11 is
		// Timestamp. The rest are String, so dates and counts sort and render as such rather than
		// as text.
		Class columnClass;
		switch (col) {
			case 0 :
				columnClass = String.class;
				break;
			case 1 :
				columnClass = String.class;
				break;
			case 2 :
				columnClass = String.class;
				break;
			case 3 :
				columnClass = String.class;
				break;
			case 4 :
				columnClass = String.class;
				break;
			case 5 :
				columnClass = String.class;
				break;
			case 6 :
				columnClass = String.class;
				break;
			case 7 :
				columnClass = String.class;
				break;
			case 8 :
				columnClass = Date.class;
				break;
			case 9 :
				columnClass = Integer.class;
				break;
			case 10 :
				columnClass = String.class;
				break;
			case 11 :
				columnClass = Timestamp.class;
				break;
			case 12 :
				columnClass = String.class;
				break;
			case 13 :
				columnClass = Date.class;
				break;
			case 14 :
				columnClass = Date.class;
				break;
			case 15 :
				columnClass = Date.class;
				break;
			case 16 :
				columnClass = Integer.class;
				break;
			case 17 :
				columnClass = Integer.class;
				break;
			case 18 :
				columnClass = Date.class;
				break;
			case 19 :
				columnClass = String.class;
				break;
			case 20 :
				columnClass = String.class;
				break;
			case 21 :
				columnClass = String.class;
				break;
			case 22 :
				columnClass = String.class;
				break;
			
			default :
				columnClass = String.class;
		}
		return columnClass;
	}

	private Stay getStay(long stay_ID) {
		// The ID is turned into a string key, so stay 42 is stored and looked up under "42".
		Stay stay = (Stay) stayTable.get("" + stay_ID);
		if (null != stay)
			return stay;

		try {
			// On a cache miss, the Stay is loaded through the garment manager and stored for all
			// later reads.
			stay = ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).genericLoad(stay_ID, Stay.class);
			stayTable.put("" + stay_ID, stay);
			return stay;
		} catch (Exception e) {
			// On failure, the error is reported and null is returned. Nothing is cached, so the
			// next read of the cell asks the server again.
			ExceptionHandler.handle(e);
			return null;
		}
	}

	private Status getStatus(long status_ID) {
		Status status = (Status) statusTable.get("" + status_ID);
		if (null != status)
			return status;

		try {
			// Statuses come from the delivery manager and are cached the same way as stays, under
			// the ID string.
			status = ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).genericLoad(status_ID, Status.class);
			statusTable.put("" + status_ID, status);
			return status;
		} catch (Exception e) {
			ExceptionHandler.handle(e);
			return null;
		}
	}
}
