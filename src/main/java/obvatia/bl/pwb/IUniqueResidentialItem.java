package obvatia.bl.pwb;

public interface IUniqueResidentialItem {
}
