/*
 * Translates numeric codes, given as ints or numeric strings, into Chinese display labels and
 * builds option lists for area, scale and company-type pickers. When the class is initialized, a
 * static block loads every row of provider table 12346 into areaMap, which the single-id area
 * lookups read from memory, while the list builders query the provider again on each call. Several
 * methods take comma-separated ids and skip the first token, so ",3,5" splits to ["", "3", "5"]
 * and yields codes 3 and 5. Scale options come from two parallel arrays, company types from a JSON
 * string resource.
 */
package com.obmelio.managersclub.utils;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.obmelio.managersclub.R;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.main.MainProvider;
import com.obmelio.managersclub.rhdbeans.Entity;
import com.obmelio.managersclub.rhdbeans.FuwuZhiweiFilterEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DictionaryUtils {
    /**
     * Parallel arrays: scaleIds[i] is the code for scaleLabels[i], ordered by ascending range
     * rather than by code, so index 0 pairs code "6" with the lowest range.
     */
    private static final String[] scaleIds;
    private static final String[] scaleLabels;
    /**
     * Keyed by column a of table 12346; if two rows share an id, put keeps the later row. Filled
     * once during class initialization and only read afterwards.
     */
    private static Map<String, AreaRecord> areaMap = new HashMap<String, AreaRecord>();
    static {
        // Runs during class initialization; any exception here, including one from a null cursor,
        // surfaces as ExceptionInInitializerError and later uses of the class fail with
        // NoClassDefFoundError.
        Cursor cursor = MainProvider.getInstance()
                .queryTable(12346, null, null, null, null);
        while (cursor.moveToNext()) {
            // Column c is the display name, b the parent id, a the area id used as the map key,
            // and _id the row id.
            String name = cursor.getString(cursor.getColumnIndex("c"));
            String parentId = cursor.getString(cursor.getColumnIndex("b"));
            String id = cursor.getString(cursor.getColumnIndex("a"));
            String rowId = cursor.getString(cursor.getColumnIndex("_id"));
            AreaRecord areaRecord = new AreaRecord();
            areaRecord.setId(id);
            areaRecord.setName(name);
            areaRecord.setRowId(rowId);
            areaRecord.setParentId(parentId);
            areaMap.put(id, areaRecord);
        }
        cursor.close();
    }

    static {
        // Code "7" sits last, and getScaleFilters drops exactly that entry when isall is false.
        scaleIds = new String[]{"6", "5", "1", "2", "3", "4", "7"};
        scaleLabels = new String[]{
                "10万以内", "10-20万", "20-30万", "30-50万", "50-80万", "80W以上", "面议"
        };
    }

    /**
     * Codes 1 to 6 have labels; any other int, including 0 or a negative, returns the initial
     * default label.
     */
    public static String getEducationName(int type) {
        String result = "未知";
        switch (type) {
            case 1 :
                result = "专科";
                break;
            case 2 :
                result = "本科";
                break;
            case 3 :
                result = "硕士";
                break;
            case 4 :
                result = "博士";
                break;
            case 5 :
                result = "博士后";
                break;
            case 6 :
                result = "其他";
                break;
        }
        return result;
    }

    /**
     * The first token is skipped, so ids must start with a comma: ",2,4" gives company types 2 and
     * 4. An empty or non-numeric token between commas makes Integer.valueOf throw
     * NumberFormatException, which is not caught here.
     */
    public static List<String> getCompanyTypeList(String ids){
        String[] chooseCompTypesId = ids.split(",");
        List<String> items = new ArrayList<String>();
        for (int i = 1; i < chooseCompTypesId.length; i++) {
            String str = null;
            str = getCompanyType(Integer.valueOf(chooseCompTypesId[i]));
            items.add(str);
        }
        return items;
    }

    /**
     * Parses the JSON resource on every call and reads the array under the company-type key; type
     * is 1-based, so type 1 reads element 0. A parse failure, missing key or out-of-range index is
     * caught, printed, and leaves the result as "".
     */
    public static String getCompanyType(int type){
        List<Entity> filters = new ArrayList<Entity>();
        String multi_json = MainApplication.getInstance().getResources()
                .getString(R.string.multiselect_json);
        String comType = "";
        try {
            JSONObject object = JSON.parseObject(multi_json);
            JSONArray companyType = object
                    .getJSONArray("公司类型");
            comType = companyType.getString(type-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return comType;
    }

    /**
     * Turns each element of the array named by equity into an Entity whose first argument is i +
     * 1, the same 1-based numbering getCompanyType expects. Only JSONException is caught, so other
     * runtime failures propagate; after a caught one the entities added so far are returned.
     */
    public static List<Entity> getJsonEntities(Context context, String equity) {
        List<Entity> filters = new ArrayList<Entity>();
        String multi_json = context.getResources().getString(R.string.multiselect_json);
        try {
            JSONObject object = JSON.parseObject(multi_json);
            JSONArray type_array = object
                    .getJSONArray(equity);
            for (int i = 0; i < type_array.size(); i++) {
                Entity entity = new Entity(i+1, type_array.getString(i),false);
                filters.add(entity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return filters;
    }

    /**
     * Values keep the JSON array order; the list is empty when getJsonEntities produced no
     * entities.
     */
    public static List<String> getJsonValues(Context context, String equity) {
        List<String> result = new ArrayList<String>();
        List<Entity> entities = getJsonEntities(context, equity);
        if (entities != null) {
            for (int i = 0; i < entities.size(); i ++) {
                String value = entities.get(i).getValue();
                result.add(value);
            }
        }
        return result;
    }

    /**
     * industryId must be numeric, since Integer.valueOf throws NumberFormatException otherwise;
     * codes 1 to 21 have labels and any other number keeps the default.
     */
    public static String getIndustryName(String industryId){
        String result = "未知";
        switch (Integer.valueOf(industryId)){
            case 1 :
                result = "电子商务";
                break;
            case 2 :
                result = "房地产";
                break;
            case 3 :
                result = "服务";
                break;
            case 4 :
                result = "旅游";
                break;
            case 5 :
                result = "教育与培训";
                break;
            case 6 :
                result = "金融";
                break;
            case 7 :
                result = "汽车";
                break;
            case 8 :
                result = "汽车后市场";
                break;
            case 9 :
                result = "家居";
                break;
            case 10 :
                result = "电子产品";
                break;
            case 11 :
                result = "传媒娱乐";
                break;
            case 12 :
                result = "社交网络";
                break;
            case 13 :
                result = "生物制药";
                break;
            case 14 :
                result = "市场营销";
                break;
            case 15 :
                result = "消费者零售";
                break;
            case 16 :
                result = "新能源";
                break;
            case 17 :
                result = "农业";
                break;
            case 18 :
                result = "医疗";
                break;
            case 19 :
                result = "游戏";
                break;
            case 20 :
                result = "公益";
                break;
            case 21 :
                result = "其他";
                break;
        }
        return result;
    }

    /**
     * Skips token 0 and appends a space after every name, so ",2,6" yields "房地产 金融 " with a
     * trailing space.
     */
    public static String joinIndustryNames(String industryIdStr) {
        StringBuffer sb = new StringBuffer();
        String[] ints = industryIdStr.split(",");
        for (int i = 1; i < ints.length; i++) {
            sb.append(getIndustryName(ints[i]));
            sb.append(" ");
        }
        return sb.toString();
    }

    /**
     * Two map lookups: the area, then the area stored under its parent id, giving "parent child".
     * An unknown id or parent causes a NullPointerException that is caught and printed, and "" is
     * returned.
     */
    public static String getAreaFullName(String id) {
        String result = "";
        try {
            LogUtils.logInfo("PublicUtils", "id: " + id);
            AreaRecord areaRecord = areaMap.get(id);
            String parentId = areaRecord.getParentId();
            AreaRecord parentAreaRecord = areaMap.get(parentId);
            result = parentAreaRecord.getName() + " " + areaRecord.getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Single-level lookup in areaMap; an unknown id returns "" after the caught exception is
     * printed.
     */
    public static String getAreaLabel(String id) {
        String result = "";
        try {
            LogUtils.logInfo("PublicUtils", "id: " + id);
            AreaRecord areaRecord = areaMap.get(id);
            result = areaRecord.getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Single-level lookup in areaMap with the same "" result for an unknown id.
     */
    public static String getAreaName(String id) {
        String result = "";
        try {
            LogUtils.logInfo("PublicUtils", "id: " + id);
            AreaRecord areaRecord = areaMap.get(id);
            result = areaRecord.getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Inputs longer than six characters are treated as a comma list with an empty first token,
     * shorter ones as one area id: ",1101,1201" gives two full names joined by " / ", while "1101"
     * is looked up directly.
     */
    public static String joinAreaNames(String provStr) {
        String result = "";
        if (provStr.length() > 6) {
            String idsStr = provStr;
            String[] ids = idsStr.split(",");
            for (int i = 1; i < ids.length; i ++) {
                String temp = ids[i];
                if (!TextUtils.isEmpty(temp)) {
                    // The separator follows every token except the last array element, so the
                    // result has no trailing " / "; empty tokens are skipped but still count for
                    // this position check.
                    if (i < ids.length - 1) {
                        result += getAreaFullName(temp) + " / ";
                    } else {
                        result += getAreaFullName(temp);
                    }
                }
            }
        } else {
            result = DictionaryUtils.getAreaFullName(provStr);
        }
        return result;
    }

    /**
     * idsStr must be non-null because trim runs before the checks; "" and "," return an empty
     * list.
     */
    public static List<String> getAreaNamesByIds(String idsStr) {
        String tempidsStr = idsStr.trim();
        List<String> result = new ArrayList<String>();
        if(tempidsStr == null || tempidsStr .equals("") || tempidsStr.equals(",")){
            return result;
        }
        String[] ids = tempidsStr.split(",");
        StringBuilder sb = new StringBuilder();
        // Builds an OR filter on column a from every token after the first, doubling single quotes
        // so each id stays inside its SQL string literal: ",11,12" becomes "a = '11' OR a = '12'".
        for (int i = 1; i < ids.length; i ++) {
            sb.append("a = '" + ids[i].replace("'", "''") + "'");
            if (i < ids.length - 1) {
                sb.append(" OR ");
            }
        }
        // Reads table 12347, whose column b supplies the name; names come back in cursor order
        // rather than input order, and ids with no row add nothing.
        Cursor cursor = MainProvider.getInstance()
                .queryTable(12347, null,
                        sb.toString(), null, null);
        if (null != cursor && cursor.moveToFirst()) {
            // moveToFirst only confirms that rows exist; each pass then moves explicitly to
            // position i.
            for (int i = 0; i < cursor.getCount(); i ++) {
                cursor.moveToPosition(i);
                String areaName = cursor.getString(cursor.getColumnIndex("b"));
                result.add(areaName);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }
    
    /**
     * 0 maps to the first label and every other number to the second; non-numeric input throws
     * NumberFormatException.
     */
    public static String getGenderName(String genderStr) {
        int gender = Integer.valueOf(genderStr);
        if (gender == 0) {
            return "男";
        } else {
            return "女";
        }
    }

    /**
     * 0 and 1 have labels; any other number returns the prompt label.
     */
    public static String getEmploymentStatus(String employStatusStr) {
        int employStatus = Integer.valueOf(employStatusStr);
        if (employStatus == 0) {
            return "在职";
        } else if (employStatus == 1) {
            return "已离职";
        } else {
            return "请选择";
        }
    }

    /**
     * Only 2 maps to the first label; every other number falls back to the second.
     */
    public static String getCurrencyName(String currencyStr) {
        int currency = Integer.valueOf(currencyStr);
        if (currency == 2) {
            return "美元";
        } else {
            return "人民币";
        }
    }

    /**
     * Unlike the other lookups, codes outside 1 to 4 return null, so callers must handle null.
     */
    public static String getStageName(int stage) {
        String result = null;
        switch (stage) {
            case 1 :
                result = "想法阶段";
                break;
            case 2 :
                result = "组建阶段";
                break;
            case 3 :
                result = "已开始运营";
                break;
            case 4 :
                result = "有运营数据";
                break;
        }
        return result;
    }

    /**
     * 1 and 2 have labels; other numbers keep the prompt label, and non-numeric input throws
     * NumberFormatException.
     */
    public static String getInvestorType(String investorTypeStr) {
        String result = "请选择";
        int investorType = Integer.valueOf(investorTypeStr);
        if (investorType == 1) {
            result = "个人投资者";
        } else if (investorType == 2) {
            result = "企业投资者";
        }
        return result;
    }

    /**
     * Codes 1 to 4 have labels; other numbers keep the default.
     */
    public static String getPositionType(String positionTypeStr) {
        String result = "未填写";
        int positionType = Integer.valueOf(positionTypeStr);
        switch (positionType) {
            case 1 :
                result = "经销商集团岗位";
                break;
            case 2 :
                result = "4S店岗位";
                break;
            case 3 :
                result = "咨询师";
                break;
            case 4 :
                result = "其他";
                break;
        }
        return result;
    }

    /**
     * Uses the same code-to-label pairing as scaleIds and scaleLabels: 6 gives the lowest range
     * and 7 the last label.
     */
    public static String getScaleRange(String scaleRangeStr) {
        String result = "未填写";
        int scaleRange = Integer.valueOf(scaleRangeStr);
        switch (scaleRange) {
            case 1 :
                result = "20-30万";
                break;
            case 2 :
                result = "30-50万";
                break;
            case 3 :
                result = "50-80万";
                break;
            case 4 :
                result = "80W以上";
                break;
            case 5 :
                result = "10-20万";
                break;
            case 6 :
                result = "10万以内";
                break;
            case 7 :
                result = "面议";
                break;
        }
        return result;
    }

    /**
     * Names keep the order of getParentAreaFilters, including the leading "全部" entry when
     * filterType is 1.
     */
    public static List<String> getParentAreaNames(int filterType) {
        List<String> result = new ArrayList<String>();
        List<FuwuZhiweiFilterEntity> filters = getParentAreaFilters(filterType);
        if (filters != null) {
            for (int i = 0; i < filters.size(); i ++) {
                String areaName = filters.get(i).getArea_name();
                result.add(areaName);
            }
        }
        return result;
    }

    /**
     * Queries table 12346 for rows whose parent column b is '0' and maps columns a, b and c into
     * entities in cursor order.
     */
    public static List<FuwuZhiweiFilterEntity> getParentAreaFilters(int filterType) {
        List<FuwuZhiweiFilterEntity> areaFilters = new ArrayList<FuwuZhiweiFilterEntity>();
        Cursor cursor = MainProvider.getInstance()
                .queryTable(12346, null,
                "b = '0'", null, null);
        if (null != cursor && cursor.moveToFirst()) {
            areaFilters.clear();
            for (int i = 0; i < cursor.getCount(); i ++) {
                cursor.moveToPosition(i);
                String area_name = cursor.getString(cursor.getColumnIndex("c"));
                String id = cursor.getString(cursor.getColumnIndex("a"));
                String parent_id = cursor.getString(cursor.getColumnIndex("b"));
                FuwuZhiweiFilterEntity ent = new FuwuZhiweiFilterEntity();
                ent.setId(id);
                ent.setArea_name(area_name);
                ent.setParent_id(parent_id);
                areaFilters.add(ent);
            }
        }
        // filterType 1 prepends an entry with id "-1", even when the query returned no rows; other
        // values add nothing.
        if (filterType == 1) {
            FuwuZhiweiFilterEntity ent = new FuwuZhiweiFilterEntity();
            ent.setId("-1");
            ent.setArea_name("全部");
            areaFilters.add(0, ent);
        }
        if (cursor != null) {
            cursor.close();
        }
        return areaFilters;
    }

    /**
     * Names keep the order getAreaFilters returns, including any prepended "全部" entry.
     */
    public static List<String> getAreaNames(String areaId, int filterType) {
        List<String> result = new ArrayList<String>();
        List<FuwuZhiweiFilterEntity> filters = getAreaFilters(areaId, filterType);
        if (filters != null) {
            for (int i = 0; i < filters.size(); i ++) {
                String areaName = filters.get(i).getArea_name();
                result.add(areaName);
            }
        }
        return result;
    }

    public static List<FuwuZhiweiFilterEntity> getAreaFilters(String areaId, int filterType) {

        List<FuwuZhiweiFilterEntity> areaFilters = new ArrayList<FuwuZhiweiFilterEntity>();
        // "-1" is the id given to the prepended "全部" entry, so choosing it returns just that entry
        // without a query. areaId must be non-null.
        if (areaId.equals("-1")) {
            FuwuZhiweiFilterEntity ent = new FuwuZhiweiFilterEntity();
            ent.setId("-1");
            ent.setArea_name("全部");
            areaFilters.add(0, ent);
        } else {

            // Selects children whose parent column b equals areaId, with single quotes doubled so
            // the id stays a literal.
            Cursor cursor = MainProvider.getInstance()
                    .queryTable(12346, null,
                            "b = '" + areaId.replace("'", "''") + "'", null, null);
            if (null != cursor && cursor.moveToFirst()) {
                areaFilters.clear();
                // The extra entry is prepended only when the query found rows: filterType 1 adds
                // id "-1", filterType 2 adds id "1", any other value adds none. An area with no
                // children returns an empty list.
                if (filterType == 1) {
                    FuwuZhiweiFilterEntity ent = new FuwuZhiweiFilterEntity();
                    ent.setId("-1");
                    ent.setArea_name("全部");
                    areaFilters.add(0, ent);
                } else if (filterType == 2) {
                    FuwuZhiweiFilterEntity ent = new FuwuZhiweiFilterEntity();
                    ent.setId("1");
                    ent.setArea_name("全部");
                    areaFilters.add(0, ent);
                }
                for (int i = 0; i < cursor.getCount(); i ++) {
                    cursor.moveToPosition(i);
                    String area_name = cursor.getString(cursor.getColumnIndex("c"));
                    String id = cursor.getString(cursor.getColumnIndex("a"));
                    String parent_id = cursor.getString(cursor.getColumnIndex("b"));
                    FuwuZhiweiFilterEntity ent = new FuwuZhiweiFilterEntity();
                    ent.setId(id);
                    ent.setArea_name(area_name);
                    ent.setParent_id(parent_id);
                    areaFilters.add(ent);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return areaFilters;
    }

    public static List<String> getScaleNames(boolean isall) {
        List<String> result = new ArrayList<String>();
        List<FuwuZhiweiFilterEntity> filters = getScaleFilters(isall);
        for (int i = 0; i < filters.size(); i ++) {
            String name = filters.get(i).getArea_name();
            result.add(name);
        }
        return result;
    }

    /**
     * Walks the parallel arrays in order; with isall all seven entries are returned, otherwise six
     * without code "7". The label is stored through setArea_name.
     */
    public static List<FuwuZhiweiFilterEntity> getScaleFilters(boolean isall) {

        List<FuwuZhiweiFilterEntity> result = new ArrayList<FuwuZhiweiFilterEntity>();
        for (int i = 0; i < scaleIds.length; i ++) {
            if (isall || !scaleIds[i].equals("7")) {
                FuwuZhiweiFilterEntity ent = new FuwuZhiweiFilterEntity();
                ent.setId(scaleIds[i]);
                ent.setArea_name(scaleLabels[i]);
                result.add(ent);
            }
        }
        return result;
    }

    public static List<String> extractUrls(String value) {
        String regex = "(http://|ftp://|https://|www)?[^\u4e00-\u9fa5\\s]*?\\.(com|net|cn|me|tw|fr)[^\u4e00-\u9fa5\\s]*";
        Pattern urlMatcher = Pattern.compile(regex);
        Matcher urlMatcherChild = urlMatcher.matcher(value);
        List<String> result = new ArrayList<String>();
        while (urlMatcherChild.find()) {
            result.add(urlMatcherChild.group());
        }
        return result;
    }

    public static boolean isValidEmail(String value) {
        return value.indexOf("@") > 0 && value.indexOf(".") > 0;
    }
}
