/*
 * Describes a screen template tied to one Dialogs record: a code, remark and description, an
 * access mode of FULL_ACCESS or READ_ONLY, and the list of its template lines.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Dialogs;

import java.util.List;

public class ScreenTemplate extends PersistentObject {

    public static final String DIALOG_ID = "DIALOG_ID";

    public static final int FULL_ACCESS = 0;
    public static final int READ_ONLY = 1;

    private String code;
    private Dialogs dialog;
    private String remark;
    private String description;
    private int accessMode;
    private List<ScreenTemplateLine> screenTemplateLines;

    /**
     * Calls super(-1) directly instead of this(-1), so fillDefaultValues is skipped. accessMode
     * still ends as the int default 0, which equals FULL_ACCESS.
     */
    public ScreenTemplate() {
        super( -1 );
    }

    public ScreenTemplate( long id )
    {
        super( id );
        fillDefaultValues();
    }

    public void fillDefaultValues(){
        accessMode = FULL_ACCESS;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Dialogs getDialog() {
        return dialog;
    }

    public void setDialog(Dialogs dialog) {
        this.dialog = dialog;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getAccessMode() {
        return accessMode;
    }

    public void setAccessMode(int accessMode) {
        this.accessMode = accessMode;
    }

    public List<ScreenTemplateLine> getScreenTemplateLines() {
        return screenTemplateLines;
    }

    /**
     * Stores the caller's list reference; getScreenTemplateLines returns that same list.
     */
    public void setScreenTemplateLines(List<ScreenTemplateLine> screenTemplateLines) {
        this.screenTemplateLines = screenTemplateLines;
    }
}
