package obvatia.bl.webservices.rest;

/** Server side of the printing REST interface's calls. */
public interface IPrintingApiMgr {
}
