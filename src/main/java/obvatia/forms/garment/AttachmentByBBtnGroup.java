package obvatia.forms.garment;

import obvatia.swing.ABSRBBtnGroupModel;

public class AttachmentByBBtnGroup extends ABSRBBtnGroupModel {
}
