/*
 * Stores a group in the local GroupDao when the first RhdResult passed to execute carries an
 * RhdGroup as its result object. doInBackground casts its raw parameters to RhdResult[] and
 * delegates to saveGroupInBackground. That method ignores empty input, a null result and any other
 * result type, and returns null in every case.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import android.os.AsyncTask;

import com.obmelio.managersclub.applib.dao.GroupDao;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdbeans.RhdGroup;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.io.Serializable;

class SaveGroupTask extends AsyncTask {

    final GroupNoticeSaveCallback callback;

    SaveGroupTask(GroupNoticeSaveCallback groupnoticesavecallback) {
        this.callback = groupnoticesavecallback;
    }

    protected String saveGroupInBackground(RhdResult... arhdresult) {
        if (arhdresult != null && arhdresult.length > 0) {
            RhdResult rhdresult = arhdresult[0];
            if (rhdresult != null) {
                Serializable obj = rhdresult.getResultObj();
                if (obj instanceof RhdGroup) {
                    RhdGroup rhdgroup = (RhdGroup)obj;
                    (new GroupDao(MainApplication.getInstance())).saveGroup(rhdgroup);
                }
            }
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object[] aobj) {
        return saveGroupInBackground((RhdResult[])aobj);
    }
}
