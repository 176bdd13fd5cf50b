package obvatia.bl.garment;

public interface IAttachedFlag {
}
