package obvatia.proxy;

public interface IGarmentDispenserMgr {
}
