/*
 * Handles the parsed result of the first login request. request picks the parser registered for
 * the tag and parses the JSON; onResult, on status 0 with an account entity, optionally remembers
 * the credentials, sends the secondary-password request if one is stored, and then starts the chat
 * login with the account's chat username and password. Any other status, or a null result, hides
 * the loading indicator and shows a toast.
 */
package com.obmelio.managersclub.rhdui.activity.login;

import android.text.TextUtils;

import com.obmelio.managersclub.rhdbase.RhdRequestCallback;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.ResponseParser;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.utils.SharedPrefs;

import java.io.Serializable;

class LoginResultHandler  implements RhdRequestCallback {

    final LoginRequestCallback controller;

    LoginResultHandler(LoginRequestCallback controller) {
        this.controller = controller;
    }

    @Override
    public RhdResult request(String tag, String json) {
        ResponseParser responseParser = ParserFactory.getParser(tag);
        RhdResult result =null;
        // A missing parser means a null result, which onResult reports with the login-error toast.
        if (responseParser != null) {
            result = responseParser.parse(json) ;
        }
        return result;
    }

    @Override
    public void onResult(final RhdResult result) {
        if (null != result) {
            //后台验证成功
            if (result.getStatusCode() == 0) {
                Serializable object = result.getResultObj();
                // With status 0 but a result object of another type no branch runs, so neither the
                // chat login nor a toast follows.
                if (object instanceof RhdAccountEntity){
                    RhdAccountEntity entity = (RhdAccountEntity) object;
                    // 如果选择记住密码
                    if (controller.activity.isCacheEnabled()) {
                        // 保存我所登陆的账号
                        SharedPrefs.saveData(controller.activity, controller.activity.username);
                        SharedPrefs.saveStoredString(controller.activity, controller.activity.password);
                        UserSessionManager.getInstance().setLoginAccount(entity);
                    }
                    // 如果存在二次密码，则利用第一次登录的id和二次密码调用二次密码接口
                    String secondpwd = SharedPrefs.getString(controller.activity,
                            SharedPrefs.secondaryKey, null);
                    if (!TextUtils.isEmpty(secondpwd)) {
                        RhdApiClient.getInstance().submitRequest(
                                entity.getId(),
                                secondpwd,
                                controller.activity.secondCallback,
                                RhdLoginActivity.TAG);
                    }
                    // 获取环信账号和密码，准备登录
                    String username = entity.getHusername();
                    String password = entity.getHpwd();
                    // The chat login runs whether or not the credentials were cached, and does not
                    // wait for the secondary-password request to answer.
                    controller.activity.loginChat(username,password);
                }
            } else {
                controller.activity.hideLoading();
                controller.activity.showShortToast(result.getMsg());
            }
        } else {
            controller.activity.hideLoading();
            controller.activity.showShortToast("登录出错");
        }
    }

}
