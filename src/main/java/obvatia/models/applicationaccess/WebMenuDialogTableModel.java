/*
 * Backs an 11-column editing table of web menu dialogs and declares the three radio-button group
 * models that columns 5, 8 and 10 name as their cell classes. getValueAtColumn casts each child
 * object to WebMenuDialog and turns a column index into a display value, while getColumnName and
 * getColumnClass give the heading and type for the same index. The BI columns 4 to 9 show only
 * when the application server reports the WEBPORTALBI module, which is checked once in the
 * constructor. All labels come from the WebMenuDialogDlg_Res bundle.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.WebMenuDialog;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class WebMenuDialogTableModel extends POSequenceTableModel {

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("WebMenuDialogDlg_Res");

        /**
         * Set once in the constructor, so a module change on the server is only seen by a newly
         * built model.
         */
        private boolean hasModuleWEBPORTALBI;

        public WebMenuDialogTableModel(){
            super();
            hasModuleWEBPORTALBI = ProxyAppServer.getInstance().hasModule(ABSModules.WEBPORTALBI);
        }
	/**
	 * This method return the number of columns in the table model.
	 */
	public int getColumnCount() {
		return 11;
	}

        /**
         * Hides columns 4 through 9 when the BI module is missing, while columns 0 to 3 and 10
         * always show; for example index 6 then returns false and index 10 returns true.
         */
        public boolean isColumnSuposeToShow(int columnIndex) {
            if (columnIndex >= 4 && columnIndex <= 9) return hasModuleWEBPORTALBI;
           return true;
        }
	/**
	 * Return the column name.
	 */
	public String getColumnName(int col) {
		switch (col) {
		case 0: return res.getString("columnDescription");
		case 1: return res.getString("columnActive");
		case 2: return res.getString("columnSystemUser");
		case 3: return res.getString("columnTimestamp");
                case 4: return res.getString("columnBiAnalysis");
                case 5: return res.getString("columnBIWebPortalContent");
                case 6: return res.getString("cbIncludeResidentialCustomers");
                case 7: return res.getString("cbIncludeGarmentCustomers");
                case 8: return res.getString("columnBIFilter");
                case 9: return res.getString("columnOptionsPrintExport");
                case 10: return res.getString("biContentType");
		default: return null;
		}
	}

	/**
	 * Indexes here must stay aligned with getColumnName and getValueAtColumn, since all three
	 * switch on the same column numbers; columns 5, 8 and 10 name the button group classes
	 * declared below.
	 */
	public Class getColumnClass(int col) {
		switch (col) {
		case 0: return String.class;
		case 1: return Boolean.class;
		case 2: return String.class;
		case 3: return Timestamp.class;
                case 4: return String.class;
                case 5: return WebPortalContentBtnGroup.class;
                case 6: return Boolean.class;
                case 7: return Boolean.class;
                case 8: return BIFilterBtnGroup.class;
                case 9: return Boolean.class;
                case 10: return BIContentTypeBtnGroup.class;
		default: return null;
		}
	}

	protected Object getValueAtColumn(IPOChild poChild, int col) {
		Object obj = null;
		WebMenuDialog webMenuDialog = (WebMenuDialog) poChild;
		// Any exception while reading a column is swallowed, leaving the cell null rather than
		// breaking the table.
		try {
			switch (col) {
			case 0:
                                // Prefers the description in the current language; when there is
                                // none, or its text is empty, the dialog's own description is
                                // shown instead.
                                if (  webMenuDialog.getDescription(ABSSettings.getCurrentLanguage()) == null ||
                                        "".equals(webMenuDialog.getDescription(ABSSettings.getCurrentLanguage()).getDescription())                    )
                                    obj = webMenuDialog.getDialog().getDescription();
                                 else obj = webMenuDialog.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
				break;
			case 1:
                                obj = Boolean.valueOf(webMenuDialog.isActive());
				break;
			case 2:
				obj = ProxyAppServer.getInstance().getSysUserName(webMenuDialog.getSystemUserID());
				break;
			case 3:
				obj = webMenuDialog.getTimestamp();
                                break;
                    case 4: obj = webMenuDialog.getBiAnalysis();
                                break;
                    case 5: obj = webMenuDialog.getBiWebPortalContent();
                                break;
                    case 6: obj = Boolean.valueOf(webMenuDialog.isShowForResidentialCustOnly());
                                break;
                    case 7: obj = Boolean.valueOf(webMenuDialog.isShowForGarmentCustOnly());
                                break;
                    case 8: obj = webMenuDialog.getBiFilter();
                                  break;
                    // The checkbox is ticked only when the print/export option value is exactly 0;
                    // any other value, such as 1, shows unticked.
                    case 9: obj = Boolean.valueOf(webMenuDialog.getOptionsPrintExport() == 0);
                                  break;
                    // The content type is boxed into an Integer only when a BI analysis is set,
                    // otherwise the cell is null; a value of 1 pairs with the second option of
                    // BIContentTypeBtnGroup.
                    case 10 : obj = webMenuDialog.getBiAnalysis() != null ? Integer.valueOf(webMenuDialog.getBiContentType()) : null;
                                  break;
                                 
			}
		} catch (Exception ex) {
		}
		return obj;
	}

    /**
     * Radio-button group for column 5 with eight localized options, labelled in order from
     * WebPortalContentFilter0 to WebPortalContentFilter7.
     */
    public static class WebPortalContentBtnGroup extends ABSRBBtnGroupModel {

         private ABSResourceBundle res = ABSResourceBundle.getBundle("WebMenuDialogDlg_Res");

         public WebPortalContentBtnGroup() {
             configureABSRBBtnGroup(
                 false,
                 new String[] { res.getString("WebPortalContentFilter0"),
                                res.getString("WebPortalContentFilter1"),
                                res.getString("WebPortalContentFilter2"),
                                res.getString("WebPortalContentFilter3"),
                                res.getString("WebPortalContentFilter4"),
                                res.getString("WebPortalContentFilter5"),
                                res.getString("WebPortalContentFilter6"),
                                res.getString("WebPortalContentFilter7")});
         }

    }

     /**
      * Radio-button group for column 8 with five localized filter options, cmbBiFilter0 to
      * cmbBiFilter4.
      */
     public static class BIFilterBtnGroup extends ABSRBBtnGroupModel {

            private ABSResourceBundle res = ABSResourceBundle.getBundle("WebMenuDialogDlg_Res");

            public BIFilterBtnGroup() {
                configureABSRBBtnGroup(
                false,
                new String[] {  res.getString("cmbBiFilter0"),
                                res.getString("cmbBiFilter1"),
                                res.getString("cmbBiFilter2"),
                                res.getString("cmbBiFilter3"),
                                res.getString("cmbBiFilter4")
                                } );
             }

    }

     public static class BIContentTypeBtnGroup extends ABSRBBtnGroupModel {

            private ABSResourceBundle res = ABSResourceBundle.getBundle("WebMenuDialogDlg_Res");

            /**
             * Fills the inherited value and text arrays directly instead of calling
             * configureABSRBBtnGroup, so each option has an explicit value: 0 for classic analysis
             * and 1 for data visualization, matching the integer that column 10 returns.
             */
            public BIContentTypeBtnGroup() {
                optionValues = new int[2];
                optionText = new String[2];
                optionValues[0] = 0;
                optionText[0]   = res.getString("optClassicAnalysis");

                optionValues[1] = 1;
                optionText[1]   = res.getString("optDataVisualization");
            }

    }

}
