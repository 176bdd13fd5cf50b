package obvatia.models.product;

import obvatia.swing.ABSRBBtnGroupModel;

public class ElectronicDataTransferRBGroupModel extends ABSRBBtnGroupModel {
}
