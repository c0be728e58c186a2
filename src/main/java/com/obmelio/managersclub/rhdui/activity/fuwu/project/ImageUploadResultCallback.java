/*
 * Parses a logo upload reply with PicUrlParser and applies it to SendProjectActivity. Loading is
 * hidden first. A null result or a non-zero status then only shows a toast. Status 0 stores picUrl
 * in projectLogoUrl for the next submit, clears both shared ImageSelection lists and passes the
 * upload directory to CacheFileUtils.deleteDirectory.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.project;

import com.obmelio.managersclub.config.UploadPaths;
import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdimgmodule.ImageSelection;
import com.obmelio.managersclub.rhdnetwork.parser.PicUrlParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.utils.CacheFileUtils;

import java.util.Map;

class ImageUploadResultCallback implements RhdRequestCallback {
    final ImageUploadCallback owner;

    ImageUploadResultCallback( ImageUploadCallback owner ) {
        this.owner = owner;
    }
    @Override
    public RhdResult request( String action, String result ) {
        RhdResult rhdResult = new PicUrlParser().parse( result );
        return rhdResult;
    }
    @Override
    public void onResult( RhdResult result ) {
        owner.activity.hideLoading();
        if ( result == null ) {
            owner.activity.showShortToast( "上传图片解析失败" );
            return;
        }
        if ( result.getStatusCode() == 0 ) {
            Map<String, Object> map = result.getOtherFields();
            // Without extra fields projectLogoUrl keeps its old value; a map that lacks picUrl
            // sets it to null.
            if ( map != null ) {
                owner.activity.projectLogoUrl = (String) map.get( "picUrl" );
            }
            ImageSelection.selectedItems.clear();
            ImageSelection.savedPaths.clear();
            CacheFileUtils.deleteDirectory( UploadPaths.uploadDir );
        } else {
            owner.activity.showShortToast( result.getMsg() );
        }
    }
}
