/*
 * Shows label printers as a read-only table of eleven columns: plant code and name, printer code
 * and description, print engine description, how the print file is generated, print directory,
 * default flag, system user name, timestamp and active flag. getColumnProperty pairs most columns
 * with a property name. The nested GenerateFileRBBtnGroup is the column class of the
 * generate-print-file column, and its option count depends on whether the app server reports the
 * PWBINTERNET module.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.LabelPrinter;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class LabelPrinterTableModel extends ABSPOTableModel {

	ABSResourceBundle res = ABSResourceBundle.getBundle("LabelPrinters_Res");

	@Override
	public Object getValueAt(int row, int col) {
		LabelPrinter labelprinter = (LabelPrinter) getObjectAt(row);

		switch (col) {
		case 0:
			// Columns 0 and 1 read their values through the printer's plant.
			return labelprinter.getPlant().getCode();
		case 1:
			return labelprinter.getPlant().getName();
		case 2:
			return labelprinter.getCode();
		case 3:
			return labelprinter.getDescription();
		case 4:
			// Null when no print engine is set.
			return labelprinter.getLabelPrintEngine() == null ? null : labelprinter.getLabelPrintEngine().getDescription();
		case 5:
			return labelprinter.getGeneratePrintFile();
		case 6:
			return labelprinter.getPrintDirectory();
		case 7:
			return labelprinter.isDefaultLabelPrinter();
		case 8:
			return ProxyAppServer.getInstance().getSysUserName(labelprinter.getSystemUserID());
		case 9:
			return labelprinter.getTimestamp();
		case 10:
			return labelprinter.isActiveLabelPrinter();
		default:
			return null;
		}
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	@Override
	public int getColumnCount() {
		return 11;
	}

	@Override
	public String getColumnName(int col) {
		switch (col) {
		case 0:
			return res.getString("colPlantCode");
		case 1:
			return res.getString("colPlantName");
		case 2:
			return res.getString("colCode");
		case 3:
			return res.getString("colDescription");
		case 4:
			return res.getString("colEngine");
		case 5:
			return res.getString("lblGeneratePrintFileBy");
		case 6:
			return res.getString("colDirectory");
		case 7:
			return res.getString("colDefault");
		case 8:
			return res.getString("colSystem_User");
		case 9:
			return res.getString("colTimestamp");
		case 10:
			return res.getString("colActiveLabelPrinter");
		default:
			return "";
		}
	}

	@Override
	public Class getColumnClass(int col) {
		switch (col) {
		case 0:
			return String.class;
		case 1:
			return String.class;
		case 2:
			return String.class;
		case 3:
			return String.class;
		case 4:
			return String.class;
		case 5:
			return GenerateFileRBBtnGroup.class;
		case 6:
			return String.class;
		case 7:
			return Boolean.class;
		case 8:
			return String.class;
		case 9:
			return Timestamp.class;
		case 10:
			return Boolean.class;
		default:
			return String.class;
		}
	}

	@Override
	public String getColumnProperty(int col) {
		switch (col) {
		// The plant columns, system user and timestamp have no property name and return null.
		case 0:
			return null;
		case 1:
			return null;
		case 2:
			return "code";
		case 3:
			return "description";
		case 4:
			// A dotted path that reaches the description inside the print engine.
			return "labelPrintEngine.description";
		case 5:
			return "GENERATEPRINTFILE";
		case 6:
			return "printDirectory";
		case 7:
			return "defaultLabelPrinter";
		case 8:
			return null;
		case 9:
			return null;
		case 10:
			return "active";
		default:
			return null;
		}
	}

	/**
	 * Radio-button model for where the print file is generated; it fills the inherited
	 * optionValues and optionText arrays, which always have the same length. Without the
	 * PWBINTERNET module the arrays hold values 0 and 1 with the server and client labels. With
	 * the module, a third entry follows: value 2 with the web portal label.
	 */
	public static class GenerateFileRBBtnGroup extends ABSRBBtnGroupModel {

		public GenerateFileRBBtnGroup() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("LabelPrinters_Res");

			// Module availability is asked of the app server each time a group is built.
			boolean hasPwbWeb = ProxyAppServer.getInstance().hasModule(ABSModules.PWBINTERNET);
			if (hasPwbWeb) {
				optionValues = new int[3];
				optionText = new String[3];
			}
			else {
				optionValues = new int[2];
				optionText = new String[2];
			}

			// option values: 0 = server, 1 = client, 2 = web portal
			optionValues[0] = 0;
			optionText[0] = res.getString("rbGeneratePrintFileByServer");

			optionValues[1] = 1;
			optionText[1] = res.getString("rbGeneratePrintFileByClient");

			int idx = 2;
			if (hasPwbWeb) {
				optionValues[idx] = 2;
				optionText[idx] = res.getString("rbGeneratePrintFileByWebPortal");
				idx++;
			}
		}
	}
}
