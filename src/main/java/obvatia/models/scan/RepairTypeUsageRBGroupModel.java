package obvatia.models.scan;

import obvatia.swing.ABSRBBtnGroupModel;

public class RepairTypeUsageRBGroupModel extends ABSRBBtnGroupModel {
}
