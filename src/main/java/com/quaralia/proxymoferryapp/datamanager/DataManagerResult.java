/*
 * Bundles the outcome of one data-manager request: a database save result, a database read result
 * and a web-service result, any of which may be null. SDMAPIListener.onCompletion receives one of
 * these objects, and toString reports each part's getStrResult text for logging.
 */
package com.quaralia.proxymoferryapp.datamanager;

import com.quaralia.proxymoferryapp.datamanager.database.BasicDBResult;

public class DataManagerResult {

    private BasicDBResult dbresult_save;
    private BasicDBResult dbresult_get;
    private PFBasicWSResult wsresult;

    public DataManagerResult(BasicDBResult dbresultSave, BasicDBResult dbresultGet, PFBasicWSResult wsresult) {
        this.dbresult_save = dbresultSave;
        this.dbresult_get = dbresultGet;
        this.wsresult = wsresult;
    }

    public BasicDBResult getDbresultSave() {
        return dbresult_save;
    }

    public BasicDBResult getDbresultGet() {
        return dbresult_get;
    }

    public void setDbresultSave(BasicDBResult dbresultSave) {
        this.dbresult_save = dbresultSave;
    }

    public void setDbresultGet(BasicDBResult dbresultGet) {
        this.dbresult_get = dbresultGet;
    }

    public PFBasicWSResult getWsresult() {
        return wsresult;
    }

    public void setWsresult(PFBasicWSResult wsresult) {
        this.wsresult = wsresult;
    }

    @Override
    public String toString() {
        // Each part defaults to the text null, so a missing result prints as that text instead of
        // throwing; e.g. with only a web-service result the output is DataManagerResult{
        // DBSave=null DBGET=null WS= followed by its strResult and a closing brace.
        String res_save = "null";
        String res_get = "null";
        String res_ws = "null";
        if(dbresult_save != null){ res_save = dbresult_save.getStrResult(); }
        if(dbresult_get != null){ res_get = dbresult_get.getStrResult(); }
        if(wsresult != null){ res_ws = wsresult.getStrResult(); }
        return "DataManagerResult{" +
                " DBSave=" + res_save +
                " DBGET=" + res_get +
                " WS=" + res_ws + "}";
    }
}
