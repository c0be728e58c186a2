/*
 * Parses a combined friend and group search reply and switches the screen between the result list
 * and the empty view. request picks the parser by tag. onResult hides the loading indicator, then
 * on status 0 shows the list and hands the found friends and groups to the adapter. A non-zero
 * status or a null result shows the empty view with a no-results message quoting searchKey.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.view.View;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdbeans.RhdSearchGFEntity;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.io.Serializable;

class SearchFriendResultCallback implements RhdRequestCallback{
    
    final SearchFriendCallback owner;
    
    SearchFriendResultCallback(SearchFriendCallback owner){
        
        this.owner = owner;
    }

    @Override
    public RhdResult request(String tag, String jsonResult) {
        
        RhdResult result = null;
        ResponseParser parser = ParserFactory.getParser(tag);
        if(parser != null){
            
            result = parser.parse(jsonResult);
        }
        
        return result;
    }

    @Override
    public void onResult(RhdResult result) {

        owner.activity.hideLoading();
        if(result != null){
            
            if(result.getStatusCode() == 0){
                
                owner.activity.emptyView.setVisibility(View.GONE);
                owner.activity.resultList.setVisibility(View.VISIBLE);
                
                Serializable obj = result.getResultObj();
                // On status 0 the list is shown even when the result object is not an
                // RhdSearchGFEntity; the adapter then keeps its earlier data.
                if(obj instanceof RhdSearchGFEntity){
                    
                    RhdSearchGFEntity entity = (RhdSearchGFEntity) obj;
                    owner.activity.adapter.setData(entity.getSearchedFriend(), entity.getSearchedGroup()
                            );
                }
            }else{
                
                // The message wraps searchKey in quotes between fixed text, so a search for "bank"
                // names “bank” in it.
                owner.activity.emptyView.setVisibility(View.VISIBLE);
                owner.activity.resultList.setVisibility(View.GONE);
                owner.activity.emptyView.setText("没有找到“"+owner.activity.searchKey+"”相关结果");
            }
        }else{
            
            owner.activity.emptyView.setVisibility(View.VISIBLE);
            owner.activity.resultList.setVisibility(View.GONE);
            owner.activity.emptyView.setText("没有找到“"+owner.activity.searchKey+"”相关结果");
        }
    }

}
