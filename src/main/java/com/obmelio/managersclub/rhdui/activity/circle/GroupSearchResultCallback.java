/*
 * Parses a group search reply and fills the result list. request picks the parser by tag. onResult
 * hides the loading indicator, then on status 0 passes the groups to groupAdapter.setGroups with
 * first argument 2 and a null third argument; any other status gets a toast of the server message.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdbeans.RhdQZSearchGroupResultEntity;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.io.Serializable;

class GroupSearchResultCallback implements RhdRequestCallback{
    
    final GroupSearchCallback owner;
    
    GroupSearchResultCallback(GroupSearchCallback owner){
        
        this.owner = owner;
    }

    @Override
    public RhdResult request(String reqTag, String jsonResult) {
        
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
        // A null result, as when no parser matches the tag, ends here with the loading indicator
        // hidden and no message.
        if(result != null){
            
            if(result.getStatusCode() == 0){
                
                Serializable obj = result.getResultObj();
                // A result object of any other type leaves the adapter as it was.
                if(obj instanceof RhdQZSearchGroupResultEntity){
                    
                    RhdQZSearchGroupResultEntity entity = (RhdQZSearchGroupResultEntity) obj;
                    owner.activity.groupAdapter.setGroups(2, entity.getGroups(), null);
                }
            }else{
                
                owner.activity.showShortToast(result.getMsg());
            }
        }
    }

}
