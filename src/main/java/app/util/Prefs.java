/*
 * Keeps the user's account details, role, tiku and yunke selection ids and names, and a few device
 * flags as single values in BasePrefs, one literal key per value. Setters write the value under
 * its key and getters read the same key back with a fixed default: "" for strings, 0 for ints and
 * false or true for booleans, so an unset value looks the same as one stored as that default. A
 * few methods derive more: getRealName falls back to the user name, getPharseName maps the stage
 * id to a label, and setTikuRole raises a change flag before writing.
 */
package app.util;

import android.text.TextUtils;

public class Prefs extends BasePrefs {

    /**
     * 账号
     */
    public static void setAccount(String account) {
        // Stored as given; getAccount returns "" both before any call and after an empty account
        // is stored.
        BasePrefs.putString("account", account);
    }

    public static String getAccount() {
        return BasePrefs.getString("account", "");
    }

    /**
     * k12_account
     */
    public static void setK12Account(String k12Account) {
        BasePrefs.putString("k12_account", k12Account);
    }

    /**
     * 用户令牌
     */
    public static void setUserToken(String userToken) {
        // Null and empty tokens are both stored as "", so getUserToken cannot tell a cleared token
        // from one never set.
        if (TextUtils.isEmpty(userToken)) {
            userToken = "";
        }
        BasePrefs.putString("user_token", userToken);
    }

    public static String getUserToken() {
        return BasePrefs.getString("user_token", "");
    }

    /**
     * 手机号
     */
    public static void setPhone(String phone) {
        // Replaces any earlier phone number; getPhone returns "" until the first call.
        BasePrefs.putString("phone", phone);
    }

    public static String getPhone() {

        return BasePrefs.getString("phone", "");
    }


    /**
     * psw
     */
    public static void setPsw(String psw) {
        BasePrefs.putString("psw", psw);
    }

    public static String getPsw() {
        return BasePrefs.getString("psw", "");
    }

    /**
     * userid
     */
    public static void setUserid(String userid) {
        // The setter is named setUserid and the getter getUserId, but both use the "userid" key.
        BasePrefs.putString("userid", userid);
    }

    public static String getUserId() {
        return BasePrefs.getString("userid", "");
    }

    /**
     * user_name
     */
    public static void setUserName(String user_name) {
        // This value is also the fallback source for getRealName.
        BasePrefs.putString("user_name", user_name);
    }

    public static String getUserName() {
        return BasePrefs.getString("user_name", "");
    }

    /**
     * real_name
     */
    public static void setRealName(String real_name) {
        BasePrefs.putString("real_name", real_name);
    }

    public static String getRealName() {
        // Falls back to the stored user name when no real name is set, e.g. real_name "" and
        // user_name "li" returns "li"; with both unset the result is "".
        String realName = BasePrefs.getString("real_name", "");
        if (realName == null || TextUtils.isEmpty(realName)) {
            realName = getUserName();
        }
        return realName;
    }

    /**
     * role_type
     */
    public static void setRoleType(String role_type) {
        BasePrefs.putString("role_type", role_type);
    }

    public static String getRoleType() {
        return BasePrefs.getString("role_type", "");
    }

    /**
     * role_code
     */
    public static void setRoleCode(String role_code) {
        BasePrefs.putString("role_code", role_code);
    }

    /**
     * edition_id
     */
    public static void setEditionId(String edition_id) {
        BasePrefs.putString("edition_id", edition_id);
    }

    public static String getEditionId() {
        return BasePrefs.getString("edition_id", "");
    }

    /**
     * grade_id
     */
    public static void setGradeId(String grade_id) {
        BasePrefs.putString("grade_id", grade_id);
    }

    public static String getGradeId() {
        return BasePrefs.getString("grade_id", "");
    }

    /**
     * grade_id_up_down
     */
    public static void setGradeIdUpDown(String grade_id) {
        BasePrefs.putString("grade_id_up_down", grade_id);
    }

    public static String getGradeIdUpDown() {
        return BasePrefs.getString("grade_id", "");
    }

    /**
     * pharse_id
     */
    public static void setPharseId(String pharse_id) {
        BasePrefs.putString("pharse_id", pharse_id);
    }

    public static String getPharseId() {
        return BasePrefs.getString("pharse_id", "");
    }

    /**
     * pharse_id
     */
    public static String getPharseName() {
        String pharse_name = "";
        // getPharseId gives "" when unset, which lands in the default branch; ids "1", "2" and "3"
        // map to the primary, junior and senior school labels, and every other id, empty included,
        // gives the primary school label.
        switch (getPharseId()) {
            case "1":
                pharse_name = "小学";
                break;
            case "2":
                pharse_name = "初中";
                break;
            case "3":
                pharse_name = "高中";
                break;
            default:
                pharse_name = "小学";
                break;
        }
        return pharse_name;

    }

    /**
     * parent_phone
     */
    public static void setParentPhone(String parent_phone) {
        BasePrefs.putString("parent_phone", parent_phone);
    }

    /**
     * parent_userid
     */
    public static void setParentUserid(String parent_userid) {
        BasePrefs.putString("parent_userid", parent_userid);
    }

    /**
     * parent_popularize_code
     */
    public static String getParentPopularizeCode() {
        // Returns "" when nothing has stored this key.
        return BasePrefs.getString("parent_popularize_code", "");
    }

    /**
     * popularize_code
     */
    public static void setPopularizeCode(String popularizeCode) {
        BasePrefs.putString("popularize_code", popularizeCode);
    }

    public static String getPopularizeCode() {
        return BasePrefs.getString("popularize_code", "");
    }

    /**
     * is_employee 是否是员工
     */
    public static void setIsEmployee(String is_employee) {
        // Kept as a string rather than a boolean, so callers compare the stored text.
        BasePrefs.putString("is_employee", is_employee);
    }

    public static String getIsEmployee() {
        return BasePrefs.getString("is_employee", "");
    }



    public static void setIsStaff(String is_staff) {
        BasePrefs.putString("is_staff", is_staff);
    }



    public static void setIsTeamApply(String isTeamApply) {
        BasePrefs.putString("isTeamApply", isTeamApply);
    }


    /**
     * 是否同意用户协议
     */
    public static void setAgreeUser(boolean agreeUser) {
        BasePrefs.putBoolean("agree_user", agreeUser);
    }

    public static boolean isAgreeUser() {
        // Defaults to false, so the agreement counts as not given until setAgreeUser(true) is
        // stored.
        return BasePrefs.getBoolean("agree_user", false);
    }

    /**
     * true:有网络 false:无网络
     */
    public static void setNetCon(boolean netCon) {
        BasePrefs.putBoolean("net_con", netCon);
    }

    public static boolean isNetCon() {
        // Defaults to true: before anything calls setNetCon the network is reported as available.
        return BasePrefs.getBoolean("net_con", true);
    }

    /**
     * 宽度
     */
    public static void setScreenWidth(int width) {
        BasePrefs.putInt("screen_width", width);
    }

    public static int getScreenWidth() {
        // Returns 0 until setScreenWidth runs, so a caller dividing by it must handle the unset
        // case.
        return BasePrefs.getInt("screen_width", 0);
    }

    /**
     * 高度
     */
    public static void setScreenHeight(int height) {
        BasePrefs.putInt("screen_height", height);
    }

    public static int getScreenHeight() {
        // Same 0 default as the width.
        return BasePrefs.getInt("screen_height", 0);
    }

    public static void setIsHomeEditionVip(int isHomeEditionVip) {
        // Stored as an int, unlike the string-valued is_goldvip flag.
        BasePrefs.putInt("isHomeEditionVip", isHomeEditionVip);
    }

    public static void setClassId(String classId) {
        BasePrefs.putString("classId", classId);
    }


    public static void setIsGoldvip(String is_goldvip) {
        BasePrefs.putString("is_goldvip", is_goldvip);
    }


    /**
     * xueke_list
     */
    public static void setXuekeList(String list) {
        // Holds the whole list as one string; no parsing happens here, so the caller encodes and
        // decodes it.
        BasePrefs.putString("xueke_list", list);
    }

    public static String getXuekeList() {
        return BasePrefs.getString("xueke_list", "");
    }

    /**
     * The tiku pairs below each share one literal key between setter and getter, and their string
     * getters return "" until the setter has run.
     */
    public static void setTikuToken(String tiku_token) {
        BasePrefs.putString("tiku_token", tiku_token);
    }

    public static String getTikuToken() {
        return BasePrefs.getString("tiku_token", "");
    }



    public static void setTikuXueduanId(String tiku_xueduanId) {
        BasePrefs.putString("tiku_xueduanId", tiku_xueduanId);
    }

    public static String getTikuXueduanId() {
        return BasePrefs.getString("tiku_xueduanId", "");
    }

    public static void setTikuXueduanName(String tiku_xueduanName) {
        BasePrefs.putString("tiku_xueduanName", tiku_xueduanName);
    }

    public static String getTikuXueduanName() {
        return BasePrefs.getString("tiku_xueduanName", "");
    }

    public static void setTikuXuekeId(String tiku_xuekeId) {
        BasePrefs.putString("tiku_xuekeId", tiku_xuekeId);
    }

    public static String getTikuXuekeId() {
        return BasePrefs.getString("tiku_xuekeId", "");
    }

    public static void setTikuXuekeName(String tiku_xuekeName) {
        BasePrefs.putString("tiku_xuekeName", tiku_xuekeName);
    }

    public static String getTikuXuekeName() {
        return BasePrefs.getString("tiku_xuekeName", "");
    }

    public static void setTikuNianjiId(String tiku_nianjiId) {
        BasePrefs.putString("tiku_nianjiId", tiku_nianjiId);
    }

    public static String getTikuNianjiId() {
        return BasePrefs.getString("tiku_nianjiId", "");
    }

    public static void setTikuNianjiName(String tiku_nianjiName) {
        BasePrefs.putString("tiku_nianjiName", tiku_nianjiName);
    }

    public static void setTikuBanbenId(String tiku_banbenId) {
        BasePrefs.putString("tiku_banbenId", tiku_banbenId);
    }

    public static String getTikuBanbenId() {
        return BasePrefs.getString("tiku_banbenId", "");
    }



    public static void setTikuBanbenName(String tiku_banbenName) {
        BasePrefs.putString("tiku_banbenName", tiku_banbenName);
    }

    public static String getTikuBanbenName() {
        return BasePrefs.getString("tiku_banbenName", "");
    }

    public static void setTikuUserid(String tiku_userid) {
        BasePrefs.putString("tiku_userid", tiku_userid);
    }

    public static String getTikuUserid() {
        return BasePrefs.getString("tiku_userid", "");
    }

    public static void setTikuRole(String tiku_role) {

        // The old value is read before the new one is written; in the reverse order the comparison
        // would always see equal values. With nothing stored the default "1" counts as the old
        // role, so setTikuRole("1") raises no flag while setTikuRole("2") does. This method only
        // ever sets the flag to true.
        if (!TextUtils.equals(getTikuRole(), tiku_role)) {
            setTikuRoleIsChange(true);
        }

        BasePrefs.putString("tiku_role", tiku_role);
    }

    public static String getTikuRole() {
        return BasePrefs.getString("tiku_role", "1");
    }



    public static void setTikuRoleIsChange(boolean isChange) {
        BasePrefs.putBoolean("tiku_role_is_change", isChange);
    }


    public static void setYunkeXueduanId(int xueduanId) {
        // Int-valued, unlike the string ids above; the getter returns 0 when unset.
        BasePrefs.putInt("yunkeXueduanId", xueduanId);
    }

    public static int getYunkeXueduanId() {
        return BasePrefs.getInt("yunkeXueduanId", 0);
    }

    public static void setYunkeXueKeName(String yunkeXueKeName) {
        // The key mixes underscore and camel case; setter and getter must keep the exact same
        // spelling.
        BasePrefs.putString("yunke_xueKeName", yunkeXueKeName);
    }

    public static String getYunkeXueKeName() {
        return BasePrefs.getString("yunke_xueKeName", "");
    }


    public static void setYunkeBanbenId(int yunkeBanbenId) {
        BasePrefs.putInt("yunkeBanbenId", yunkeBanbenId);
    }

    public static int getYunkeBanbenId() {
        return BasePrefs.getInt("yunkeBanbenId", 0);
    }

    public static void setYunkeNianjiName(String yunkeNianjiName) {
        BasePrefs.putString("yunke_nianjiName", yunkeNianjiName);
    }

    public static String getYunkeNianjiName() {
        return BasePrefs.getString("yunke_nianjiName", "");
    }


    public static int getXueduanK12Id() {
        // Reads the same "yunkeXueduanId" key that setYunkeXueduanId writes, so it always equals
        // getYunkeXueduanId.
        return BasePrefs.getInt("yunkeXueduanId", 0);
    }


    public static void setBanbenK12Id(int banbenK12Id) {
        // Stored under "banbenK12Id", a key separate from "yunkeBanbenId".
        BasePrefs.putInt("banbenK12Id", banbenK12Id);
    }

    public static int getBanbenK12Id() {
        return BasePrefs.getInt("banbenK12Id", 0);
    }

    public static int getNianjiK12Id() {
        // Reads the "yunkeNianJiK12Id" key written by setYunkeNianjiK12Id, so it matches
        // getYunkeNianjiK12Id.
        return BasePrefs.getInt("yunkeNianJiK12Id", 0);
    }

    public static void setDirectNum(int directNum) {
        BasePrefs.putInt("directNum", directNum);
    }

    /**
     * 直播状态
     */
    public static void setVideoLiveStatus(String videoLiveStatus) {
        // Stored as a free string; getVideoLiveStatus returns "" until it is set.
        BasePrefs.putString("videoLiveStatus", videoLiveStatus);
    }

    public static String getVideoLiveStatus() {
        return BasePrefs.getString("videoLiveStatus", "");
    }


    public static void setYunkeNianjiK12Id(int yunkeNianjiK12Id) {
        BasePrefs.putInt("yunkeNianJiK12Id", yunkeNianjiK12Id);
    }

    public static int getYunkeNianjiK12Id() {
        return BasePrefs.getInt("yunkeNianJiK12Id", 0);
    }

    public static void setYunkeXueKeK12Id(int yunkeXueKeK12Id) {
        BasePrefs.putInt("yunkeXueKeK12Id", yunkeXueKeK12Id);
    }

    public static int getYunkeXueKeK12Id() {
        return BasePrefs.getInt("yunkeXueKeK12Id", 0);
    }




}
