/*
 * Parses the publish response and, on status code 0, stores the published post in
 * UserSessionManager when one is returned. It then clears the shared image selection and the
 * upload directory and closes the publishing screen with RESULT_OK. Other status codes show the
 * server message, and a null result shows a parse-failure toast.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import android.app.Activity;

import com.obmelio.managersclub.config.UploadPaths;
import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaEntity;
import com.obmelio.managersclub.rhdimgmodule.ImageSelection;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.parser.SquareInfoParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.utils.CacheFileUtils;

import java.io.Serializable;

class PublishResultHandler implements RhdRequestCallback {

    final PublishCallback parent;

    PublishResultHandler(PublishCallback parent) {
        this.parent = parent;
    }

    @Override
    public RhdResult request(String tag, String raw) {
        // Always uses SquareInfoParser (the published post comes back as squareInfo), whatever tag is passed.
        RhdResult result = new SquareInfoParser().parse(raw);
        return result;
    }

    @Override
    public void onResult(RhdResult result) {
        parent.activity.hideLoading();
        if (result != null) {
            if (result.getStatusCode() == 0) {
                Serializable serial = result.getResultObj();
                // A success without a RhdPiazzaEntity still counts as published; only the session
                // update is skipped.
                if (serial instanceof RhdPiazzaEntity) {
                    RhdPiazzaEntity publisedMessage = (RhdPiazzaEntity) serial;
                    UserSessionManager.getInstance().setPiazza(publisedMessage);
                }
                parent.activity.showShortToast("发布成功");
                // Both static lists are cleared so the next publishing screen starts with an empty
                // grid, and the cached upload files are deleted before finishing.
                ImageSelection.selectedItems.clear();
                ImageSelection.savedPaths.clear();
                CacheFileUtils.deleteDirectory(UploadPaths.uploadDir);
                // RESULT_OK is set before finish so that the calling activity receives it.
                parent.activity.setResult(Activity.RESULT_OK);
                parent.activity.finish();
            } else {
                parent.activity.showShortToast(result.getMsg());
            }
        } else {
            parent.activity.showShortToast("发布动态解析失败");
        }
    }

}
