/*
 * Combo box of packing families that can only be built through createComboBox. The factory loads
 * the families, optionally active ones only, from the garment manager and wraps them in a
 * code/description model. An anonymous subclass highlights inactive families. If the load fails,
 * the error is handled and the model is built with null data.
 */
package obvatia.forms.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.PackingFamily;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.ExceptionHandler;

import java.util.List;

public class PackingFamilyComboBox extends JABSComboBox
{
	private PackingFamilyComboBox(DTODialogInfo dialogInfo, PackingFamilyComboModel model)
	{
		super(dialogInfo, model);
	}
	
	public static PackingFamilyComboBox createComboBox(DTODialogInfo dialogInfo, boolean onlyActive)
	{
		List<PackingFamily> data = null;
		try
		{
			data = ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).getPackingFamiliesForComboBox(onlyActive);
		}
		catch(Exception ex)
		{	
			ExceptionHandler.handle(ex);
		}
		
		PackingFamilyComboModel modelTM = new PackingFamilyComboModel(data);
		
		PackingFamilyComboBox packingFamilyComboBox = new PackingFamilyComboBox(dialogInfo, modelTM)
		{
			// Only PackingFamily objects marked inactive are highlighted.
			protected boolean shouldAppearHightlighted(Object obj)
			{
				if(!(obj instanceof PackingFamily))
					return false;
				return !((PackingFamily)obj).isActive();
			}
		};
		packingFamilyComboBox.setHighlightUnavailableObject(true, false);
		
		return packingFamilyComboBox;
	}
	
	private static final class PackingFamilyComboModel extends ABSCodeDescriptionTableModel
	{
		public PackingFamilyComboModel(List<PackingFamily> data)
		{
			super(data);
		}

		/**
		 * Column 0 shows the code and column 1 the description; any other column yields null.
		 */
		public Object getValueAt(int row, int col)
		{
			switch(col)
			{
				case 0 : return ((PackingFamily)getObjectAt(row)).getCode();
				case 1 : return ((PackingFamily)getObjectAt(row)).getDescription();
			}
			return null;
		}
	}
}
