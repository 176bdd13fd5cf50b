package obvatia.forms.garment;

import obvatia.swing.ABSRBBtnGroupModel;

public class LockerStatusRBBtnGroupModel extends ABSRBBtnGroupModel {
}
