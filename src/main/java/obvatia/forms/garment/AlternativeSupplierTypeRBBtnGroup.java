package obvatia.forms.garment;

import obvatia.swing.ABSRBBtnGroupModel;

public class AlternativeSupplierTypeRBBtnGroup extends ABSRBBtnGroupModel {
}
