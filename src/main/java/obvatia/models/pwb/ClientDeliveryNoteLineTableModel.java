/*
 * Shows the lines of a client delivery note as child rows of a parent object in a 17-column table.
 * getValueAtColumn reads each column from the line's product, size definition, finishing method
 * and invoice line. Only the counted-in and counted-out quantities can be edited. setValueAt
 * writes them back to the line, moves an 'X' database flag to 'U', and can carry a counted-in
 * change over to counted-out, depending on a server setting that is read once and then cached. Two
 * nested radio-button group models provide the labels for the line origin and self-payment
 * columns. Column 16 shows only when one of two modules is installed.
 */
package obvatia.models.pwb;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.pwb.ClientDeliveryNoteLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ClientDeliveryNoteLineTableModel extends ABSPOChildTableModel{
    
			 /**
			  * This field is transient and so can be null after deserialization; getColumnName
			  * reloads it when needed.
			  */
			 transient   ABSResourceBundle res= ABSResourceBundle.getBundle("MaintainClientDeliveryNotes_Res");
							boolean isVisibleProcessListItems=true;
								/**
								 * autoCopyCountedOutRead records that autoCopyCountedOut has
								 * already been fetched from the server, so the setting is read at
								 * most once per model.
								 */
								boolean autoCopyCountedOut, autoCopyCountedOutRead;
/**
 * These two module flags are evaluated when the model is created, and they decide whether column
 * 16 is visible.
 */
private boolean hasSELFPAYINGCLIENTS = ProxyAppServer.getInstance().hasModule(ABSModules.SELFPAYINGCLIENTS);
private boolean hasMarkClientPaid = ProxyAppServer.getInstance().hasModule(ABSModules.MARKCLIENTPAID);
                                          
                               @Override
                               protected Object getValueAtColumn(IPOChild poChild, int col) 
                                           {
                                             // The cast requires every child to be a
                                             // ClientDeliveryNoteLine. Columns 0 to 5 also assume
                                             // the line has a product, a size definition and a
                                             // finishing method.
                                             ClientDeliveryNoteLine cdl=(ClientDeliveryNoteLine)poChild;
												Object code;
												switch (col) {
																	case 0:  code=cdl.getProduct().getCode();                                                                                                                
																		     break;
																	case 1: code=cdl.getProduct().getDescription(ABSSettings.getCurrentLanguage());                                                                                            
																		break;
																	case 2: code=cdl.getSizeDefinition().getCode();                                                                                  
																		break;                                                                                                                                                                                                                                                 
																	case 3: code=cdl.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()); 
																		break;
																	  case 4: code=cdl.getFinishingMethod().getCode();                                                                                                     
																		break;
																	case 5: code=cdl.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage());                                                   
																		break;
																	case 6:   code=cdl.getQtyScannedIn();       
																		break;
																	case 7:   code=cdl.getQtyCountedIn();                                                                       
																		break;
																	case 8:   code=cdl.getQtyScannedOut();
																		break;
																	case 9:   code=cdl.getQtyCountedOut();                                                                      
																		break;
																	  case 10: code=cdl.getOrigin();                                                                                     
																		break;                                                                                                                                                                                             
																	// The result is null when there is no invoice line
																	// or no invoice header. A header with an ID above 0
																	// gives its invoice number as text; otherwise the
																	// value is the localized NotOnInvoice text. For
																	// example, a header with ID 0 shows NotOnInvoice.
																	case 11: code=cdl.getInvoiceLine()!=null&&cdl.getInvoiceLine().getInvoiceHeader()!=null?
                                                            cdl.getInvoiceLine().getInvoiceHeader().getID()>0?String.valueOf(cdl.getInvoiceLine().getInvoiceHeader().getInvoiceNumber()):res.getString("NotOnInvoice"):null;                
																		break;                                                                                    
																	// The invoice date is shown only when both the
																	// invoice line and its header exist; otherwise the
																	// value is null.
																	case 12: code=cdl.getInvoiceLine()!=null&&cdl.getInvoiceLine().getInvoiceHeader()!=null?cdl.getInvoiceLine().getInvoiceHeader().getInvoiceDate():null;
																		break;                                                                                                          
																	case 13: code=ProxyAppServer.getInstance().getSysUserName(cdl.getSystemUserID());   
																		break;                                                                                     
																	case 14: code=cdl.getTimestamp();     
																		break;                                                                                       
																	// With an invoice line, its price is used unless it
																	// equals -999, which gives null. Without an invoice
																	// line, the line's own price is used. For example,
																	// an invoice price of 12.5 shows 12.5.
																	case 15: code=cdl.getInvoiceLine()!=null?cdl.getInvoiceLine().getPrice() != -999?Double.valueOf(cdl.getInvoiceLine().getPrice()):null:cdl.getPrice();                                                                        
																		break;
																	case 16: code=cdl.getSelfPayment(); 
																		break;
																	default: code=null;
																}
                                                                return code;
                                             }

        /**
         * The FILLDEFAULTCOUNTEDOUT setting is fetched from the server the first time this is
         * called; later calls return the cached value.
         */
        private boolean isAutoCopyCountedOut() {
            if (autoCopyCountedOutRead){
                return autoCopyCountedOut;
            }
            autoCopyCountedOut = (ProxyAppServer.getInstance()
					.getBooleanSettingValue("FILLDEFAULTCOUNTEDOUT"));
            autoCopyCountedOutRead = true;
            return autoCopyCountedOut;
        }

       @Override
            public void setValueAt(Object aValue, int row, int column) {
                    // Only the editable quantity columns 7 and 9 are handled; writes to any other
                    // column are silently ignored.
                    if (column == 7 || column == 9) { //quantities
                       ClientDeliveryNoteLine cdnl  = (ClientDeliveryNoteLine)getObjectAt(row);
                      int prevQty = column == 7 ? cdnl.getQtyCountedIn(): cdnl.getQtyCountedOut();
                      // A null value is stored as 0. Any non-null value is cast to Integer, so
                      // other types would fail here.
                      int qty = 0;
                        if (aValue != null) {
                            qty = (Integer)aValue;
                        }
                      // An unchanged quantity returns early, which leaves the database flag and
                      // the other quantity untouched.
                      if (qty == prevQty) {
                         return;
                      }
                      // A line flagged 'X' is moved to 'U' when its quantity changes; any other
                      // flag is left as it is.
                      if (cdnl.getDbFlag()== 'X') {
                         cdnl.setDbFlag('U');
                      }
                      if (column == 7) {
                         // This check runs before counted-in is overwritten, so it compares the
                         // old quantities. For example, with in 5 and out 5, setting in to 7 also
                         // sets out to 7; with in 5 and out 4, only counted-in changes.
                         if (isAutoCopyCountedOut() && cdnl.getQtyCountedIn() == cdnl.getQtyCountedOut()) {
                            cdnl.setQtyCountedOut(qty);
                         }
                         cdnl.setQtyCountedIn(qty);
                      }
                      else {
                         cdnl.setQtyCountedOut(qty);
                      }
                    }
            }

            @Override
            public boolean isCellEditable(int row, int col)
                    {
                    // These are the same two columns that setValueAt handles.
                    return (col==7 || col==9);
                                }
                                
                        @Override
                        public int getColumnCount() {return 17;}

                        @Override
                        public String getColumnName(int col) {
                   // We need this fail-safe in case of serialization
                   if (res==null) {
                      res = ABSResourceBundle.getBundle("MaintainClientDeliveryNotes_Res");                       
                   }
                        String name;

                        switch (col) {
                         case 0:     name=res.getString("colProductCode");
                         break;
                         case 1: 
                                     name=res.getString("colProductDesc");
                                     break;                    
                          case 2:     name=res.getString("colSizeCode");
                                     break;
                               case 3:     name=res.getString("colSizeDesc");
                                     break;
                         case 4:     name=res.getString("colFinMethCode");
                                     break;                    
                            case 5:     name=res.getString("colFinMethDesc");
                          break;
                            case 6:     name=res.getString("colQtyScannedIn");
                                     break;    
                                case 7:     name=res.getString("colQtyCountedIn");
                                     break;                 
                          case 8:     name=res.getString("colQtyScannedOut");
                                     break;
                              case 9:     name=res.getString("colQtyCountedOut");
                                     break;                    
                          case 10:     name=res.getString("colLineOrigin");
                                     break;                    
                           case 11:     name=res.getString("colInvoiceNumber");
                                     break; 
                         case 12:     name=res.getString("colInvoiceDate");
                                     break;
                                     case 13:     name=res.getString("colSystem_User");
                                     break;                    
                            
                         case 14:     name=res.getString("colTimestamp");
                                     break;
                                 case 15:     name=res.getString("colPrice");
                                     break;
                   case 16:     name=res.getString("colSelfPayment");
                                     break;
                                default: name="";
                                }
                        return name;
                        }
                   @Override
                   public Class getColumnClass(int col) {
                        // The type reported for each column must line up with the values from
                        // getValueAtColumn. Columns 10 and 16 report the nested radio-group
                        // models.
                        Class columnClass;

                        switch (col) {
                      case 0:     columnClass = String.class;
                                     break;    
                         case 1: 
                         case 2:   
                         case 3:
                         case 4:
                         case 5:     columnClass = String.class;
                                     break;                    
                            case 6:     columnClass = Integer.class;
                                     break;
                              case 7:     columnClass = Integer.class;
                                     break;                    
                          case 8:     columnClass = Integer.class;
                                     break;                    
                      case 9:   
                                     columnClass = Integer.class;
                                     break;
                                 case 10:     columnClass = CDLOriginRBBtnGroupModel.class;
                                     break;                    
                           case 11:     columnClass = String.class;
                                     break; 
                          case 12:     columnClass = Long.class;
                                     break;
                                     case 13:     columnClass = String.class;
                                     break;                    
                            case 14:     columnClass = Timestamp.class;
                                     break;
                                 case 15:     columnClass = Double.class;
                                     break;
                   case 16:     columnClass = SelfPaymentRBGroup.class;
                                     break;                               
                                default: columnClass = String.class;
                            }
                        return columnClass;
                        }
                    @Override
   public boolean isColumnSuposeToShow(int columnIndex) {
      // Column 16 shows when either the self-paying clients module or the mark-client-paid module
      // is installed. All other columns follow the parent class.
      if(columnIndex == 16){
		return (hasSELFPAYINGCLIENTS || hasMarkClientPaid);
      } else {
         return super.isColumnSuposeToShow(columnIndex);
      }
   }

                      /**
                       * Builds a radio-button group whose six line-origin labels are taken from
                       * the resource bundle, in the order of the array.
                       */
                      public static class CDLOriginRBBtnGroupModel extends ABSRBBtnGroupModel{
                              
                       ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainClientDeliveryNotes_Res");
                            public CDLOriginRBBtnGroupModel(){
                             super();
                             String[] buttons = new String[]{res.getString("lineOriginManual"),
                             res.getString("lineOriginSoilScan"),
                             res.getString("lineOriginSoilCount"),
                             res.getString("lineOriginOutscanScan"),
                             res.getString("lineOriginOutscanCount"),
                             res.getString("lineOriginConversion")}; 
                                configureABSRBBtnGroup(buttons);                                            
                     }
                    }
         
        /**
         * Builds a radio-button group with three self-payment labels, taken from the client
         * resource bundle in array order.
         */
        public static class SelfPaymentRBGroup extends ABSRBBtnGroupModel
        {
			private ABSResourceBundle res = ABSResourceBundle.getBundle("Client_Res");
				public SelfPaymentRBGroup()
					{ 
						super();
						String[] buttons = new  String[]{res.getString("rbCdlSelfPayment0"),
								res.getString("rbCdlSelfPayment1"),
								res.getString("rbCdlSelfPayment2")
                   };
						configureABSRBBtnGroup(false, buttons);   
					}
		   }
    }//ClientDeliveryNoteLineTableModel
