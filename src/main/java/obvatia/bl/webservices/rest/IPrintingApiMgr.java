package obvatia.bl.webservices.rest;

public interface IPrintingApiMgr {
}
