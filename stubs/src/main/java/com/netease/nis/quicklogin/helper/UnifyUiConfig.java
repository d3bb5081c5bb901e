// Stand-in for the one-tap login SDK: the authorization page style; no such page is shown here, so the settings are not kept.
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.view.View;

import com.netease.nis.quicklogin.listener.ActivityLifecycleCallbacks;

public class UnifyUiConfig {
    public static class Builder {
        public Builder setStatusBarColor(int v) { return this; }
        public Builder setStatusBarDarkColor(boolean v) { return this; }
        public Builder setNavigationTitle(String v) { return this; }
        public Builder setNavigationBackgroundColor(int v) { return this; }
        public Builder setHideNavigation(boolean v) { return this; }
        public Builder setNavigationHeight(int v) { return this; }
        public Builder setLogoIconName(String v) { return this; }
        public Builder setLogoWidth(int v) { return this; }
        public Builder setLogoHeight(int v) { return this; }
        public Builder setLogoXOffset(int v) { return this; }
        public Builder setLogoTopYOffset(int v) { return this; }
        public Builder setHideLogo(boolean v) { return this; }
        public Builder setMaskNumberColor(int v) { return this; }
        public Builder setMaskNumberSize(int v) { return this; }
        public Builder setMaskNumberXOffset(int v) { return this; }
        public Builder setMaskNumberTopYOffset(int v) { return this; }
        public Builder setMaskNumberBottomYOffset(int v) { return this; }
        public Builder setSloganSize(int v) { return this; }
        public Builder setSloganColor(int v) { return this; }
        public Builder setSloganXOffset(int v) { return this; }
        public Builder setSloganTopYOffset(int v) { return this; }
        public Builder setSloganBottomYOffset(int v) { return this; }
        public Builder setLoginBtnText(String v) { return this; }
        public Builder setLoginBtnTextColor(int v) { return this; }
        public Builder setLoginBtnBackgroundRes(String v) { return this; }
        public Builder setLoginBtnWidth(int v) { return this; }
        public Builder setLoginBtnHeight(int v) { return this; }
        public Builder setLoginBtnTextSize(int v) { return this; }
        public Builder setLoginBtnXOffset(int v) { return this; }
        public Builder setLoginBtnTopYOffset(int v) { return this; }
        public Builder setLoginBtnBottomYOffset(int v) { return this; }
        public Builder setPrivacyTextStart(String v) { return this; }
        public Builder setProtocolText(String v) { return this; }
        public Builder setProtocolLink(String v) { return this; }
        public Builder setPrivacyTextEnd(String v) { return this; }
        public Builder setCheckBoxGravity(int v) { return this; }
        public Builder setPrivacyMarginRight(int v) { return this; }
        public Builder setPrivacyTextColor(int v) { return this; }
        public Builder setPrivacyProtocolColor(int v) { return this; }
        public Builder setPrivacyXOffset(int v) { return this; }
        public Builder setPrivacyState(boolean v) { return this; }
        public Builder setPrivacySize(int v) { return this; }
        public Builder setPrivacyTopYOffset(int v) { return this; }
        public Builder setPrivacyTextGravityCenter(boolean v) { return this; }
        public Builder setCheckedImageName(String v) { return this; }
        public Builder setUnCheckedImageName(String v) { return this; }
        public Builder setProtocolPageNavColor(int v) { return this; }
        /**
         * The callbacks are never invoked, as no authorization page opens here.
         */
        public Builder setActivityLifecycleCallbacks(ActivityLifecycleCallbacks v) { return this; }
        public Builder setBackgroundImage(String v) { return this; }
        /**
         * The view is not added anywhere, so its click listener never runs.
         */
        public Builder addCustomView(View view, String viewId, int type, View.OnClickListener listener) { return this; }

        /**
         * The context is ignored; every build returns a new config holding none of the settings.
         */
        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig();
        }
    }
}
