/*
 * Key-value store for login state and app flags, kept in one private SharedPreferences file named
 * "UserInfo" and reached through a lazily created singleton. getInstance must run before any
 * instance method, because it opens the preferences; later calls ignore their context. onLogin
 * writes the session fields after login and exitLogin removes them, while flags such as first load
 * and video sharpness stay untouched.
 */
package com.edu.lzdx.liangjianpro.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.bean.LoginABean;

public class SpUtils {
    /**
     * Session key names, package-private so other utilities here, such as ShareUril, read them
     * directly.
     */
    static final String TOKEN = "token";
    static final String USER_ID = "userId";
    public static String SP_IS_FIRST_LOAD = "SP_IS_FIRST_LOAD";//是否第一次加载
    public static String NEW_PEOPLE_DIALOG_IS_SHOW = "NEW_PEOPLE_DIALOG_IS_SHOW";//新人弹窗是否显示
    public static String SP_SHARPNESS = "SP_SHARPNESS";//视频清晰度
    public static String SP_PLAY = "isPlay";
    static final String HAS_COMPANY = "hasCompany";
    static final String COMPANY_ID = "companyId";
    static final String COMPANY_LOGO = "companyLogo";
    static final String COMPANY_NAME = "companyName";
    static final String STAFF_ID = "staffId";
    static final String USER_NAME = "userName";
    static final String USER_HEAD = "userHead";
    static final String HISTORY = "history";
    static final String PHONE = "phone";

    private static SharedPreferences sp;
    private static SpUtils instance;


    private SpUtils() {
    }

    /**
     * Only the first call's context opens the file; every later call returns the same instance and
     * ignores its argument.
     */
    public static SpUtils getInstance(Context context) {
        if (instance == null) {
            sp = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
            instance = new SpUtils();
        }
        return instance;
    }

    /**
     * Writes String, Integer or Boolean synchronously through commit; any other type, including
     * null, writes nothing.
     */
    public void save(String key, Object obj) {
        if (obj instanceof String) {
            sp.edit().putString(key, (String) obj).commit();
        } else if (obj instanceof Integer) {
            sp.edit().putInt(key, (Integer) obj).commit();
        } else if (obj instanceof Boolean) {
            sp.edit().putBoolean(key, (Boolean) obj).commit();
        }

    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    /**
     * A key stored with a different type makes SharedPreferences throw ClassCastException, so the
     * catch returns def instead; getInt below behaves the same way.
     */
    public boolean getBoolean(String key, boolean def) {
        boolean res = false;
        try {
            res = sp.getBoolean(key, def);
        } catch (Exception e) {
            res = def;
        } finally {
            return res;
        }
    }

    public int getInt(String key, int def) {
        int res = 0;
        try {
            res = sp.getInt(key, def);
        } catch (Exception e) {
            res = def;
        } finally {
            return res;
        }
    }

    public void remove(String key) {
        sp.edit().remove(key).commit();
    }

    public void clear() {
        sp.edit().clear().commit();
    }

    /**
     * Removes each session key with its own commit. Once TOKEN is gone, getString returns the
     * default, and ShareUril then sends the user to login.
     */
    public void exitLogin() {
        instance.remove(SpUtils.TOKEN);
        instance.remove(SpUtils.USER_ID);
        instance.remove(SpUtils.COMPANY_ID);
        instance.remove(SpUtils.COMPANY_NAME);
        instance.remove(SpUtils.COMPANY_LOGO);
        instance.remove(SpUtils.HAS_COMPANY);
        instance.remove(SpUtils.STAFF_ID);
        instance.remove(SpUtils.USER_NAME);
        instance.remove(SpUtils.USER_HEAD);
        instance.remove(SpUtils.HISTORY);
        instance.remove(SpUtils.PHONE);
    }

    /**
     * getCompanyInfo and getStaffInfo must not be null. The staff id is saved in its String form,
     * and PHONE comes from the app config, not from the login data. A value whose type save does
     * not handle is not written.
     */
    public void onLogin(LoginABean data) {
        instance.save(SpUtils.TOKEN, data.getAccess_token());
        instance.save(SpUtils.USER_ID, data.getUserId());
        instance.save(SpUtils.HAS_COMPANY, data.getHasCompany());
        instance.save(SpUtils.COMPANY_ID, data.getCompanyInfo().getId());
        instance.save(SpUtils.COMPANY_NAME, data.getCompanyInfo().getCompanyName());
        instance.save(SpUtils.COMPANY_LOGO, data.getCompanyInfo().getLogo());
        instance.save(SpUtils.STAFF_ID, String.valueOf(data.getStaffInfo().getId()));
        instance.save(SpUtils.PHONE, MyApplication.appConfig.getPhone());
    }

}
