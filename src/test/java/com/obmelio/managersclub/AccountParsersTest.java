/*
 * Feeds JSON answers straight to the parser that ParserFactory returns for each request code, then
 * checks what RhdResult holds: the typed result object, statusCode, msg and the extra fields from
 * getOtherFields. The first test covers well-formed answers for each code. The second covers
 * refusals, missing or malformed parts, and pages that are not JSON at all.
 */
package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obmelio.managersclub.rhdbeans.MyResumeEntity;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdnetwork.RequestCodes;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.utils.AesCrypto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The answers the account screens read (log in, register, SMS code, my resume, work experience,
 * charge): each request code reaches the parser that reads its answer; a refusal keeps statusCode
 * and msg with no account; a missing statusCode reads as -1; a broken part loses only that part;
 * a page that is not JSON gives nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountParsersTest {

    /**
     * The parser is chosen by request code alone, and the answer text is passed in unchanged.
     */
    private static RhdResult parse(String code, String answer) {
        return ParserFactory.getParser(code).parse(answer);
    }

    @Test
    public void accountAnswersReachTheirParsers() {
        String login = "{\"statusCode\":0,\"msg\":\"成功\",\"user_status\":\"5\",\"info\":{\"id\":\"7\",\"session\":\"s7\","
                + "\"husername\":\"mc7\",\"hpwd\":\"x\",\"real_name\":\"李四\",\"user_status\":\"0\"}}";
        // Log-in and register share one answer shape, so the same text must give the same account
        // for both codes.
        for (String code : new String[] {RequestCodes.LOGIN, RequestCodes.REGISTER}) {
            RhdAccountEntity account = (RhdAccountEntity) parse(code, login).getResultObj();
            assertEquals("s7", account.getSession());
            assertEquals("mc7", account.getHusername());
            assertEquals("5", account.getUser_status()); // the answer's own user_status wins over the account's
        }
        // The SMS code comes back as an extra field, not as a result object.
        assertEquals("246810", parse(RequestCodes.SETCODE, "{\"statusCode\":0,\"code\":\"246810\"}").getOtherFields().get("code"));

        // Each resume part is read on its own, and the second work entry checks that list order is
        // kept.
        MyResumeEntity resume = (MyResumeEntity) parse(RequestCodes.GETMYRESUME, "{\"statusCode\":0,\"userinfo\":{\"real_name\":\"李四\"},"
                + "\"work_experience\":[{\"id\":\"3\",\"company_name\":\"华北汽车\"},{\"id\":\"4\",\"company_name\":\"东方汽贸\"}],"
                + "\"education_experience\":[{\"school_name\":\"南开大学\"}],\"honour\":[{\"honour\":\"最佳经销商\"}]}").getResultObj();
        assertEquals("李四", resume.getUserinfo().getReal_name());
        assertEquals("东方汽贸", resume.getWork_experience().get(1).getCompany_name());
        assertEquals("南开大学", resume.getEducation_experience().get(0).getSchool_name());
        assertEquals("最佳经销商", resume.getHonour().get(0).getHonour());

        // Adding work experience gives only extra fields: the new id and the modify flag.
        RhdResult work = parse(RequestCodes.ADDEXPERIENCE, "{\"statusCode\":0,\"id\":\"9\",\"workid\":\"9\",\"modiyFlag\":\"1\"}");
        assertEquals("9", work.getOtherFields().get("id"));
        assertEquals("1", work.getOtherFields().get("modiyFlag"));

        // a resume sent as JSON text escaped once more keeps the escapes inside its values
        String text = "{\"userinfo\":{\"description\":\"做过\\\"4S\\\"店 C:\\\\\"}}";
        // Backslashes are doubled before quotes are escaped; the other order would double the
        // backslashes just added in front of the quotes. toJSONString then escapes the whole text
        // once more for the outer answer.
        MyResumeEntity detail = (MyResumeEntity) parse(RequestCodes.RESUMEDETAIL, new com.alibaba.fastjson.JSONObject().fluentPut("statusCode", 0)
                .fluentPut("resume", text.replace("\\", "\\\\").replace("\"", "\\\"")).toJSONString()).getResultObj();
        // The parser must undo exactly one level of escaping, so the inner quotes and the trailing
        // backslash survive.
        assertEquals("做过\"4S\"店 C:\\", detail.getUserinfo().getDescription());

        String charge = "{\"object\":\"charge\",\"amount\":30,\"paid\":false}";
        // The charge arrives encrypted with AesCrypto, and the parser returns the decrypted JSON
        // text as the result object.
        assertEquals(charge, parse(RequestCodes.PAY, "{\"statusCode\":0,\"charge\":\"" + AesCrypto.encrypt(charge) + "\"}").getResultObj());
    }

    @Test
    public void refusalsMissingFieldsBrokenPartsAndNonJson() {
        // A non-zero statusCode keeps its code and message but yields no account.
        RhdResult refused = parse(RequestCodes.LOGIN, "{\"statusCode\":2,\"msg\":\"密码错误\"}");
        assertEquals(2, refused.getStatusCode());
        assertEquals("密码错误", refused.getMsg());
        assertNull(refused.getResultObj());
        // An info that is not an object also yields no account.
        assertNull(parse(RequestCodes.LOGIN, "{\"statusCode\":0,\"info\":\"none\"}").getResultObj());

        // Every listed code, APPLYVIP and MODIFYPWD included, reads a missing statusCode as -1 and
        // keeps msg; an HTML error page gives null instead of a result.
        for (String code : new String[] {RequestCodes.LOGIN, RequestCodes.REGISTER, RequestCodes.SETCODE, RequestCodes.GETMYRESUME,
                RequestCodes.ADDEXPERIENCE, RequestCodes.PAY, RequestCodes.APPLYVIP, RequestCodes.MODIFYPWD}) {
            RhdResult noStatus = parse(code, "{\"msg\":\"?\"}");
            assertEquals(code, -1, noStatus.getStatusCode());
            assertEquals(code, "?", noStatus.getMsg());
            assertNull(code, parse(code, "<html>502 Bad Gateway</html>"));
        }
        // The SMS parser lists a missing code as a key mapped to null, whereas the work-experience
        // parser leaves a missing modify flag out entirely.
        RhdResult noCode = parse(RequestCodes.SETCODE, "{\"statusCode\":0}");
        assertTrue(noCode.getOtherFields().containsKey("code"));
        assertNull(noCode.getOtherFields().get("code"));
        assertFalse(parse(RequestCodes.ADDEXPERIENCE, "{\"statusCode\":0}").getOtherFields().containsKey("modiyFlag"));

        // a broken work list loses only the work list
        MyResumeEntity resume = (MyResumeEntity) parse(RequestCodes.GETMYRESUME,
                "{\"statusCode\":0,\"userinfo\":{\"real_name\":\"李四\"},\"work_experience\":\"?\",\"honour\":[{\"honour\":\"最佳经销商\"}]}").getResultObj();
        assertNull(resume.getWork_experience());
        assertEquals("李四", resume.getUserinfo().getReal_name());
        assertEquals(1, resume.getHonour().size());
        // A failed payment carries no charge.
        assertNull(parse(RequestCodes.PAY, "{\"statusCode\":1,\"msg\":\"未支付\"}").getResultObj());
    }
}
