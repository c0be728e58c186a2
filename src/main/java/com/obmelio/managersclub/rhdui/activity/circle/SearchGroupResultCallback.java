/*
 * Parses the group listing reply and fills the search result screen. request picks the parser by
 * tag. onResult hides the loading indicator and calls toggleViews(false) whatever the outcome. On
 * status 0 it passes getGrouphotlist and getGroupfrilist to groupAdapter.setGroups with first
 * argument 0; otherwise it toasts the server message.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdbeans.RhdQZSearchGroupEntity;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.io.Serializable;

class SearchGroupResultCallback implements RhdRequestCallback{
    
    final SearchGroupCallback owner;
    
    SearchGroupResultCallback(SearchGroupCallback owner){
        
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
        owner.activity.toggleViews(false);
        if(result != null){
            
            if(result.getStatusCode() == 0){
                
                Serializable obj = result.getResultObj();
                // Another result object type leaves the adapter unchanged, and a null result shows
                // no message.
                if(obj instanceof RhdQZSearchGroupEntity){
                    
                    RhdQZSearchGroupEntity entity = (RhdQZSearchGroupEntity) obj;
                    owner.activity.groupAdapter.setGroups(0, entity.getGrouphotlist(), entity.getGroupfrilist());
                }
            }else{
                
                owner.activity.showShortToast(result.getMsg());
            }
        }
    }

}
