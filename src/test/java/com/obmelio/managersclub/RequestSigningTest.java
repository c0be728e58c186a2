package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;

import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.rhdnetwork.RequestParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * RequestParams.signRequest: the time stamp, unique id and version are added, and the sign is the
 * MD5 of every other field in key order (key then value) followed by the app's secret; an old sign
 * is not signed again.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestSigningTest {

    @Test
    public void signsEveryFieldInKeyOrder() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", "13900000001");
        params.put("command", "rapi.public.login");
        params.put("password", "pw1111");
        params.put("sign", "stale");
        RequestParams.signRequest(params);

        assertEquals(14, params.get("timestamp").length());
        assertEquals(params.get("timestamp") + "000000000000000000", params.get("uiniqueid"));
        assertEquals(MainApplication.getInstance().getVersionName(), params.get("version"));
        assertEquals(expectedSign(params), params.get("sign"));
        assertEquals(32, params.get("sign").length());


        // signing the signed fields again (a retry) leaves the old sign out of the new one
        params.put("password", "pw1112");
        RequestParams.signRequest(params);
        assertEquals(expectedSign(params), params.get("sign"));
    }

    private static String expectedSign(Map<String, String> params) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!e.getKey().equals("sign")) {
                text.append(e.getKey()).append(e.getValue());
            }
        }
        text.append("YOUR_APP_SECRET");
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
