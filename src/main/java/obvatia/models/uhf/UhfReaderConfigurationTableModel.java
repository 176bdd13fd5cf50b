/*
 * Presents UhfReaderConfiguration records as a read-only, 28-column table. getValueAt reads each
 * field from the row object, getColumnName takes headers from the UhfReaderConfiguration_Res
 * bundle, getColumnClass gives each column's type, and getColumnProperty maps some columns to
 * upper-case property names. All of these switches share the same column indices, so adding or
 * moving a column means changing each of them and getColumnCount together. Nested button-group
 * models hold the option texts for the coded columns. Two static helpers add or remove one
 * sensor-configuration option in a combo box's data list.
 */
package obvatia.models.uhf;

import obvatia.bl.uhf.UhfReaderConfiguration;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class UhfReaderConfigurationTableModel extends ABSPOTableModel {
  /**
   * Transient, so it is null after the model is deserialized; getColumnName reloads it before use.
   */
  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("UhfReaderConfiguration_Res");

  /**
   * Related objects are reached step by step. A missing plant, reader model, region, brand or
   * workstation yields a null cell rather than an exception.
   */
  public Object getValueAt(int row, int col) {
    Object obj;
    UhfReaderConfiguration cc = (UhfReaderConfiguration) getObjectAt(row);
    switch (col) {
      case 0:
        obj = cc.getPlant() == null ? null : cc.getPlant().getCode();
        break;
      case 1:
        // Turns the stored code into an option index: exactly "S" gives 0, and any other value,
        // null included, gives 1.
        obj = "S".equals(cc.getSingleMulti()) ? 0 : 1;
        break;
      case 2:
        obj = cc.getIpAddress();
        break;
      case 3:
        obj = cc.getPortNumber();
        break;
      case 4:
        obj = cc.getDescription();
        break;
      case 5:
        obj = cc.getFreqAutoset();
        break;
      case 6:
        obj = cc.getMaxNumberAntennas();
        break;
      case 7:
        obj = cc.getReaderMode();
        break;
      case 8:
        obj = cc.getSearchMode();
        break;
      case 9:
        obj = cc.getSessionNumber();
        break;
      case 10:
        obj = cc.getMinPower();
        break;
      case 11:
        obj = cc.getMaxPower();
        break;
      case 12:
        obj = cc.getIncrementPower();
        break;
      case 13:
        // The user name is looked up through ProxyAppServer on every call, so each read of this
        // cell repeats the lookup for the row's system user ID.
        obj = ProxyAppServer.getInstance().getSysUserName(cc.getSystemUserID());
        break;
      case 14:
        obj = cc.getTimestamp();
        break;
      case 15:
        obj = cc.getPlant() == null ? null : cc.getPlant().getName();
        break;
      case 16:
        obj = cc.getUhfreadermodel() == null ? null : cc.getUhfreadermodel().getName();
        break;
      case 17:
        obj = cc.getUhfRegion() == null ? null : cc.getUhfRegion().getName();
        break;
      case 18:
        // Both the reader model and its brand must be present; if either is missing, the cell is
        // null.
        obj = cc.getUhfreadermodel() != null && cc.getUhfreadermodel().getUhfBrand() != null ? cc.getUhfreadermodel().getUhfBrand().getName() : null;
        break;
      case 19:
        obj = cc.getAttachedWorkstation() == null ? null : cc.getAttachedWorkstation().getCode();
        break;
      case 20:
        // Boxed here, and as Double for column 21, so a missing reader model or region can give
        // null; the boxed types match Long and Double in getColumnClass.
        obj = cc.getUhfreadermodel() == null ? null : Long.valueOf(cc.getUhfreadermodel().getMaxSensitivity());
        break;
      case 21:
        obj = cc.getUhfRegion() == null ? null : Double.valueOf(cc.getUhfRegion().getMaxPower());
        break;
      case 22:
        obj = cc.getTimeOutPeriod();
        break;
      case 23:
        obj = cc.getReaderStartStopControl();
        break;
      case 24:
        obj = cc.getSensorConfiguration();
        break;
      case 25:
        obj = cc.getLDCEmptyFieldTimeout();
        break;
      case 26:
        obj = cc.getLDCFieldPingInterval();
        break;
      case 27:
        obj = cc.hasAntennaHub();
        break;
      // Indices outside 0 to 27 give null instead of throwing.
      default:
        obj = null;
        break;
    }
    return obj;
  }

  public void setValueAt(Object obj, int row, int col) {
    UhfReaderConfiguration cc = (UhfReaderConfiguration) getObjectAt(row);
  }

  /**
   * Every cell is read-only, whatever the row or column.
   */
  public boolean isCellEditable(int row, int col) {
    return false;
  }

  /**
   * Must equal the number of cases handled in getValueAt, getColumnName and getColumnClass.
   */
  public int getColumnCount() {
    return 28;
  }

  public String getColumnName(int col) {
    // Because the bundle field is transient, it can be null here after deserialization, so it is
    // fetched again before any header lookup.
    if (res == null) {
      res = ABSResourceBundle.getBundle("UhfReaderConfiguration_Res");
    }
    String text;
    switch (col) {
      case 0:
        text = res.getString("colPlantCode");
        break;
      case 1:
        text = res.getString("colSingleMulti");
        break;
      case 2:
        text = res.getString("colAddress");
        break;
      case 3:
        text = res.getString("colPortNumber");
        break;
      case 4:
        text = res.getString("colDescription");
        break;
      case 5:
        text = res.getString("colFreqAutoset");
        break;
      case 6:
        text = res.getString("colMaxNumberAntennas");
        break;
      case 7:
        text = res.getString("colReaderMode");
        break;
      case 8:
        text = res.getString("colSearchMode");
        break;
      case 9:
        text = res.getString("colSession");
        break;
      case 10:
        text = res.getString("colMinPower");
        break;
      case 11:
        text = res.getString("colMaxPower");
        break;
      case 12:
        text = res.getString("colIncrementPower");
        break;
      case 13:
        text = res.getString("colSystemUser");
        break;
      case 14:
        text = res.getString("colTimestamp");
        break;
      case 15:
        text = res.getString("colPlantName");
        break;
      case 16:
        text = res.getString("colReaderModel");
        break;
      case 17:
        text = res.getString("colReaderRegion");
        break;
      case 18:
        text = res.getString("colReaderBrand");
        break;
      case 19:
        text = res.getString("colWorkstation");
        break;
      case 20:
        text = res.getString("colMaxSensitivity");
        break;
      case 21:
        text = res.getString("colRegionMaxPower");
        break;
      case 22:
        // This header uses the lblTimeout key, unlike the col-prefixed keys around it.
        text = res.getString("lblTimeout");
        break;
      case 23:
        text = res.getString("colReaderStartStopControl");
        break;
      case 24:
        text = res.getString("colSensorConfiguration");
        break;
      case 25:
        text = res.getString("colLDCEmptyFieldTimeout");
        break;
      case 26:
        text = res.getString("colLDCFieldPingInterval");
        break;
      case 27:
        text = res.getString("colHasAntennaHub");
        break;
      default:
        // Unknown indices get an empty header.
        text = "";
        break;
    }
    return text;
  }

  /**
   * The coded columns 1, 5, 7, 8, 9, 23 and 24 report a nested button-group class rather than the
   * type of the raw value; those classes hold the texts for the codes.
   */
  public Class getColumnClass(int col) {
    Class cls;
    switch (col) {
      case 0:
        cls = java.lang.String.class;
        break;
      case 1:
        cls = SingleMultiRBBtnGroup.class;
        break;
      case 2:
        cls = String.class;
        break;
      case 3:
        cls = Integer.class;
        break;
      case 4:
        cls = String.class;
        break;
      case 5:
        cls = FrequencyAutoSetRBBtnGroup.class;
        break;
      case 6:
        cls = Integer.class;
        break;
      case 7:
        cls = ReaderModeRBBtnGroup.class;
        break;
      case 8:
        cls = SearchModeRBBtnGroup.class;
        break;
      case 9:
        cls = SessionRBBtnGroup.class;
        break;
      case 10:
        cls = Integer.class;
        break;
      case 11:
        cls = Integer.class;
        break;
      case 12:
        cls = Integer.class;
        break;
      case 13:
        cls = String.class;
        break;
      case 14:
        cls = Timestamp.class;
        break;
      case 15:
        cls = String.class;
        break;
      case 16:
        cls = String.class;
        break;
      case 17:
        cls = String.class;
        break;
      case 18:
        cls = String.class;
        break;
      case 19:
        cls = String.class;
        break;
      case 20:
        cls = Long.class;
        break;
      case 21:
        cls = Double.class;
        break;
      case 22:
        cls = Integer.class;
        break;
      case 23:
        cls = ReaderStartStopControlRBBtnGroup.class;
        break;
      case 24:
        cls = SensorConfigRBBtnGroup.class;
        break;
      case 25:
        cls = Long.class;
        break;
      case 26:
        cls = Long.class;
        break;
      case 27:
        cls = Boolean.class;
        break;
      default:
        // Out-of-range columns default to String.
        cls = String.class;
        break;
    }
    return cls;
  }

  /**
   * Only columns 0 to 12 and 15 to 17 have a property name. The user and timestamp columns (13 and
   * 14) and every column from 18 upward return null.
   */
  public String getColumnProperty(int col) {
    String prop;
    switch (col) {
      case 0:
        prop = "PLANT_CODE";
        break;
      case 1:
        prop = "SINGLEMULTI";
        break;
      case 2:
        prop = "IPADDRESS";
        break;
      case 3:
        prop = "PORTNUMBER";
        break;
      case 4:
        prop = "DESCRIPTION";
        break;
      case 5:
        prop = "FREQAUTOSET";
        break;
      case 6:
        prop = "MAXNUMBERANTENNAS";
        break;
      case 7:
        prop = "READERMODE";
        break;
      case 8:
        prop = "SEARCHMODE";
        break;
      case 9:
        prop = "SESSIONNUMBER";
        break;
      case 10:
        prop = "MINPOWER";
        break;
      case 11:
        prop = "MAXPOWER";
        break;
      case 12:
        prop = "INCREMENTPOWER";
        break;
      case 13:
        prop = null;
        break;
      case 14:
        prop = null;
        break;
      case 15:
        prop = "PLANT_NAME";
        break;
      case 16:
        prop = "UHFREADERMODEL_NAME";
        break;
      case 17:
        prop = "UHFREGION_NAME";
        break;
      default:
        prop = null;
        break;
    }
    return prop;
  }

  /**
   * Removes the sensor-configuration option with the given value from a combo box's data list. If
   * the combo's model is not an IABSTableModel, the call does nothing. A new option is built with
   * the value and with its text from SensorConfigRBBtnGroup, so finding the match depends on how
   * MyOption defines equality for contains and remove.
   */
  public static void removeOptionFromCombo(JABSOptionsComboBox combo, int type) {
    if (combo.getModel() instanceof IABSTableModel) {
      IABSTableModel model = (IABSTableModel) combo.getModel();
      SensorConfigRBBtnGroup modelGroup = new SensorConfigRBBtnGroup();
      ABSRBBtnGroupModel.MyOption listOption = modelGroup.new MyOption(0);
      listOption.setValue(type);
      listOption.setText(modelGroup.getOptionText(type));
      // A value that is not in the list leaves the list unchanged.
      if (model.getDataArray().contains(listOption)) {
        model.getDataArray().remove(listOption);
      }
    }
  }

  /**
   * Counterpart of removeOptionFromCombo. It builds the same option for the value and adds it only
   * when no equal option is already present, so repeated calls do not add duplicates.
   */
  public static void addOptionToCombo(JABSOptionsComboBox combo, int type) {
    if (combo.getModel() instanceof IABSTableModel) {
      IABSTableModel model = (IABSTableModel) combo.getModel();
      SensorConfigRBBtnGroup modelGroup = new SensorConfigRBBtnGroup();
      ABSRBBtnGroupModel.MyOption listOption = modelGroup.new MyOption(0);
      listOption.setValue(type);
      listOption.setText(modelGroup.getOptionText(type));
      if (!model.getDataArray().contains(listOption)) {
        model.getDataArray().add(listOption);
      }
    }
  }

  /**
   * Option texts for column 1, passed in the order single, then multi.
   */
  public static class SingleMultiRBBtnGroup extends ABSRBBtnGroupModel {
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("UhfReaderConfiguration_Res");

    public SingleMultiRBBtnGroup() {
      super();
      configureABSRBBtnGroup(false,
              new String[]{res.getString("rbSingle"), res.getString("rbMulti")});
    }
  }

  public static class FrequencyAutoSetRBBtnGroup extends ABSRBBtnGroupModel {
    private ABSResourceBundle res = ABSResourceBundle.getBundle("UhfReaderConfiguration_Res");

    public FrequencyAutoSetRBBtnGroup() {
      super();
      configureABSRBBtnGroup(new String[]{res.getString("rbAutomatic"), res.getString("rbManual")});
    }
  }

  public static class ReaderModeRBBtnGroup extends ABSRBBtnGroupModel {
    private ABSResourceBundle res = ABSResourceBundle.getBundle("UhfReaderConfiguration_Res");

    /**
     * Fills the option arrays directly, and the values differ from the positions. Indices 0 to 4
     * hold values 0 to 4, while indices 5 to 9 hold 1000 to 1004; for example, the text at index 6
     * (rbReaderMode6) stands for value 1001.
     */
    public ReaderModeRBBtnGroup() {
      super();
      optionValues = new int[10];
      optionText = new String[10];

      optionValues[0] = 0;
      optionText[0] = res.getString("rbReaderMode0");

      optionValues[1] = 1;
      optionText[1] = res.getString("rbReaderMode1");

      optionValues[2] = 2;
      optionText[2] = res.getString("rbReaderMode2");

      optionValues[3] = 3;
      optionText[3] = res.getString("rbReaderMode3");

      optionValues[4] = 4;
      optionText[4] = res.getString("rbReaderMode4");

      optionValues[5] = 1000;
      optionText[5] = res.getString("rbReaderMode5");

      optionValues[6] = 1001;
      optionText[6] = res.getString("rbReaderMode6");

      optionValues[7] = 1002;
      optionText[7] = res.getString("rbReaderMode7");

      optionValues[8] = 1003;
      optionText[8] = res.getString("rbReaderMode8");

      optionValues[9] = 1004;
      optionText[9] = res.getString("rbReaderMode9");
    }
  }

  public static class SearchModeRBBtnGroup extends ABSRBBtnGroupModel {
    private ABSResourceBundle res = ABSResourceBundle.getBundle("UhfReaderConfiguration_Res");

    public SearchModeRBBtnGroup() {
      super();
      configureABSRBBtnGroup(false,
              new String[]{res.getString("rbSearchMode0"), res.getString("rbSearchMode1"), res.getString("rbSearchMode2"), res.getString("rbSearchMode3")});
    }
  }

  public static class SessionRBBtnGroup extends ABSRBBtnGroupModel {
    private ABSResourceBundle res = ABSResourceBundle.getBundle("UhfReaderConfiguration_Res");

    public SessionRBBtnGroup() {
      super();
      configureABSRBBtnGroup(false,
              new String[]{res.getString("rbSession0"), res.getString("rbSession1"), res.getString("rbSession2"), res.getString("rbSession3")});
    }
  }

  public static class ReaderStartStopControlRBBtnGroup extends ABSRBBtnGroupModel {
    private ABSResourceBundle res = ABSResourceBundle.getBundle("UhfReaderConfiguration_Res");

    /**
     * Values 0, 1 and 2 sit at the matching indices, with the keyboard-only, low-duty-cycle and
     * sensor texts in that order.
     */
    public ReaderStartStopControlRBBtnGroup() {
      super();
      optionValues = new int[4];
      optionText = new String[4];

      optionValues[0] = 0;
      optionText[0] = res.getString("READER_START_STOP_KEYBOARD_ONLY");

      optionValues[1] = 1;
      optionText[1] = res.getString("READER_START_STOP_LOW_DUTY_CYCLE");

      optionValues[2] = 2;
      optionText[2] = res.getString("READER_START_STOP_SENSOR");
    }
  }

  public static class SensorConfigRBBtnGroup extends ABSRBBtnGroupModel {
    private ABSResourceBundle res = ABSResourceBundle.getBundle("UhfReaderConfiguration_Res");

    /**
     * Three texts in order: portal in, portal out, optical sensor. The two static combo helpers
     * create an instance of this group only to look up an option's text from its value.
     */
    public SensorConfigRBBtnGroup() {
      super();
      configureABSRBBtnGroup(new String[]{res.getString("SENSOR_CONFIG_PORTAL_IN"),
              res.getString("SENSOR_CONFIG_PORTAL_OUT"),
              res.getString("SENSOR_CONFIG_OPTICAL_SENSOR")});
    }
  }
}
