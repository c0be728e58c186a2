/*
 * Turns a project-info reply into one call to ProjectInfoActivity.bindProject. request picks a
 * parser from ParserFactory by the action string and returns null when none is registered.
 * onResult treats null as a failed request and shows the server message for a non-zero status. On
 * status 0 it unpacks the user, relation and project values from the result's extra map.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.project;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdbeans.FuwuProjectEntity;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import java.util.Map;

class ProjectInfoResultCallback implements RhdRequestCallback {
    final ProjectInfoCallback owner;

    ProjectInfoResultCallback( ProjectInfoCallback owner ) {
        this.owner = owner;
    }
    @Override
    public RhdResult request( String action, String result ) {
        RhdResult rhdResult = null;
        ResponseParser parser = ParserFactory.getParser( action );
        if ( null != parser ) {
            rhdResult = parser.parse( result );
        }
        return rhdResult;
    }
    @Override
    public void onResult( RhdResult result ) {
        if ( result != null ) {
            if ( result.getStatusCode() == 0 ) {
                Map<String, Object> map = result.getOtherFields();
                // On status 0, an absent or empty map binds nothing and shows no message.
                if ( map != null && map.size() > 0 ) {
                    final String husername = (String) map.get( "husername" );
                    // relation must be present as an Integer, since it is unboxed into an int; the
                    // other values may be null and pass to bindProject unchanged.
                    final int state = ( Integer ) map.get( "relation" );
                    final String realName = (String) map.get( "real_name" );
                    final String allowSend = (String) map.get( "allow_send_msg" );
                    final String imgName = (String) map.get( "img_name" );
                    String uid = (String) map.get("uid");
                    final String position = (String) map.get( "position" );
                    final FuwuProjectEntity project = (FuwuProjectEntity) map.get( "entity" );
                    owner.activity.bindProject(uid,husername,state,realName,allowSend,imgName,position,project);
                }
            } else {
                owner.activity.showShortToast( result.getMsg() );
            }
        } else {
            owner.activity.showShortToast( "请求失败" );
        }
    }
}
