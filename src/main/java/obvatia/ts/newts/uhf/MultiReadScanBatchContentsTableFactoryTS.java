/*
 * Maps a screen type to the batch contents table for the multi-read exchange cart screens.
 */
package obvatia.ts.newts.uhf;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.scan.multiread.view.table.IMultiReadBatchContentsTable;
import obvatia.ts.exchangecart.cleancount.ExchangeCartCleanReturnProductsTable;
import obvatia.ts.exchangecart.cleancount.ExchangeCartSoilInscansTable;

public class MultiReadScanBatchContentsTableFactoryTS {
	public static IMultiReadBatchContentsTable getTable(final DTODialogInfo dialogInfo, int screenType) {
		IMultiReadBatchContentsTable table;
		switch(screenType){
		  case 17: // exchange cart cleaning screen
			    table = new ExchangeCartCleanReturnProductsTable(dialogInfo, null);
			    break;
		  case 18: // exchange cart soil weighing screen
			    table = new ExchangeCartSoilInscansTable(dialogInfo, null);
			    break;
		  default:
			  // Unknown screen types throw here, whereas the details panel factory returns null
			  // for them.
			  throw new IllegalArgumentException("Screen type not known");
		}
		return table;
	}


}
