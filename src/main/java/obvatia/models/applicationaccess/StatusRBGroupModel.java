package obvatia.models.applicationaccess;


// SKELETON
public class StatusRBGroupModel {
}
