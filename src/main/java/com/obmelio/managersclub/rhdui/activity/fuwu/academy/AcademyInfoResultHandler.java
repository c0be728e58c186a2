/*
 * Parses the article-info response and stores the resulting ZixunEntity on the detail activity,
 * whose share and URL getters read it later. A null result or a nonzero status only shows a toast
 * and leaves any stored entity unchanged.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.academy;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdbeans.ZixunEntity;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class AcademyInfoResultHandler implements RhdRequestCallback {
    final AcademyInfoLoadCallback callback;

    AcademyInfoResultHandler(AcademyInfoLoadCallback callback) {
        this.callback=callback;
    }

    @Override
    public RhdResult request(String returnTag, String response) {
        ResponseParser parser= ParserFactory.getParser(returnTag);
        if (parser==null){
            return null;
        }else {
            return parser.parse(response);
        }
    }

    @Override
    public void onResult(RhdResult result) {
        if (result!=null){
            if (result.getStatusCode()==0){
                // A successful response without a result object is ignored, so zixunEntity stays
                // null and the share button in RhdAcademyInfoActivity.onClick does nothing.
                if (result.getResultObj()!=null){
                    callback.activity.zixunEntity=(ZixunEntity)result.getResultObj();
                }
            }else {
                callback.activity.showShortToast(result.getMsg());
            }
        }else {
            callback.activity.showShortToast("请求失败");
        }
    }
}
