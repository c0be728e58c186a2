/*
 * Turns a join request reply into a toast. request picks a parser by the request tag and parses
 * the JSON. onResult hides the loading indicator and shows success, the server's failure message
 * or a generic failure.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

class AddRequestResultCallback implements RhdRequestCallback{
    
    final AddRequestCallback owner;
    
    AddRequestResultCallback(AddRequestCallback owner){
        
        this.owner = owner;
    }

    @Override
    public RhdResult request(String reqTag, String jsonResult) {
        
        // With no parser for the tag, null is returned, and onResult then shows the generic
        // request failure toast.
        RhdResult result = null;
        ResponseParser parser = ParserFactory.getParser(reqTag);
        if(parser != null){
            
            result = parser.parse(jsonResult);
        }
        
        return result;
    }

    @Override
    public void onResult(RhdResult result) {

        owner.activity.hideLoading();
        
        if(result != null){
            
            int statusCode = result.getStatusCode();
            // Status 0 counts as sent; any other status shows the server message after the failure
            // prefix.
            if(statusCode == 0){
                
                owner.activity.showShortToast("申请发送成功");
            }else{
                
                owner.activity.showShortToast("申请失败："+result.getMsg());
            }
        }else{
            
            owner.activity.showShortToast("请求失败");
        }
    }

}
