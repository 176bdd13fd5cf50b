package obvatia.models.garment;

import obvatia.swing.ABSRBBtnGroupModel;

public class WorkOrderAvailabilityRBBtnGroup extends ABSRBBtnGroupModel {
}
