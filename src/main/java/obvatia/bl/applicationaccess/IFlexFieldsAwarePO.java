/*
 * Lets a persistent object expose and replace its list of DialogFlexFields.
 */
package obvatia.bl.applicationaccess;

import java.util.List;

public interface IFlexFieldsAwarePO {

	List<DialogFlexFields> getAllDialogFlexFields();

	void setAllDialogFlexFields(List<DialogFlexFields> dialogFlexFields);
}
