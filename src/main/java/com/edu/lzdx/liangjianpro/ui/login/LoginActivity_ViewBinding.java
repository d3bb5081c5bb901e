/*
 * Connects LoginActivity's @BindView fields and its onClickView handler to views found under a
 * root view, and undoes that work in unbind. Each view is looked up by id and cast to its field's
 * type, and every clickable view gets a listener that forwards to onClickView. The clickable views
 * are also kept in private fields so unbind can remove their listeners once it has cleared the
 * activity's fields.
 */
package com.edu.lzdx.liangjianpro.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

/**
 * One instance per bound LoginActivity. It stays usable until unbind, which may run once.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; a null value marks the bindings as cleared.
     */
    private LoginActivity target;

    /**
     * Kept only so unbind can remove the listeners set below; viewSkipTv is the single reference
     * to skip_tv, which has no field in the activity.
     */
    private View viewLoginBtn;
    private View viewGetCaptchaTv;
    private View viewLlPhone;
    private View viewLlUsername;
    private View viewTvCountryCode;
    private View viewPrivacyPolicy;
    private View viewSkipTv;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches the whole window by using the decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView raises an error when the id is missing, and its description string
        // names the field and method in that error. castView then requires the view to be a Button
        // before it is stored.
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClickView'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
        viewLoginBtn = view;
        // Butter Knife's debouncing listener filters rapid repeated clicks before doClick forwards
        // the view to onClickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // Views that only need a field are found and typed in one call and get no listener.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_login, "field 'imageView'", ImageView.class);
        target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
        target.captchaEdit = Utils.findRequiredViewAsType(source, R.id.captcha_edit, "field 'captchaEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.get_captcha_tv, "field 'getCaptchaTv' and method 'onClickView'");
        target.getCaptchaTv = Utils.castView(view, R.id.get_captcha_tv, "field 'getCaptchaTv'", TextView.class);
        viewGetCaptchaTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.linePhone = Utils.findRequiredView(source, R.id.line_phone, "field 'linePhone'");
        view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onClickView'");
        target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        viewLlPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.lineUsername = Utils.findRequiredView(source, R.id.line_username, "field 'lineUsername'");
        view = Utils.findRequiredView(source, R.id.ll_username, "field 'llUsername' and method 'onClickView'");
        target.llUsername = Utils.castView(view, R.id.ll_username, "field 'llUsername'", LinearLayout.class);
        viewLlUsername = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
        target.usernameEdit = Utils.findRequiredViewAsType(source, R.id.username_edit, "field 'usernameEdit'", EditText.class);
        target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", EditText.class);
        target.rlUsername = Utils.findRequiredViewAsType(source, R.id.rl_username, "field 'rlUsername'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tv_country_code' and method 'onClickView'");
        target.tv_country_code = Utils.castView(view, R.id.tv_country_code, "field 'tv_country_code'", TextView.class);
        viewTvCountryCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_policy, "field 'privacyPpolicy' and method 'onClickView'");
        target.privacyPpolicy = Utils.castView(view, R.id.privacy_policy, "field 'privacyPpolicy'", TextView.class);
        viewPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        // skip_tv is bound only for its click, so it is looked up but never stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.skip_tv, "method 'onClickView'");
        viewSkipTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.loginBtn = null;
        target.imageView = null;
        target.divider1 = null;
        target.phoneEdit = null;
        target.captchaEdit = null;
        target.getCaptchaTv = null;
        target.tvPhone = null;
        target.linePhone = null;
        target.llPhone = null;
        target.tvUsername = null;
        target.lineUsername = null;
        target.llUsername = null;
        target.rlPhone = null;
        target.usernameEdit = null;
        target.passwordEdit = null;
        target.rlUsername = null;
        target.tv_country_code = null;
        target.privacyPpolicy = null;
        target.checkbox = null;

        // Removing the listeners breaks the link from each view back to the activity through the
        // anonymous listeners.
        viewLoginBtn.setOnClickListener(null);
        viewLoginBtn = null;
        viewGetCaptchaTv.setOnClickListener(null);
        viewGetCaptchaTv = null;
        viewLlPhone.setOnClickListener(null);
        viewLlPhone = null;
        viewLlUsername.setOnClickListener(null);
        viewLlUsername = null;
        viewTvCountryCode.setOnClickListener(null);
        viewTvCountryCode = null;
        viewPrivacyPolicy.setOnClickListener(null);
        viewPrivacyPolicy = null;
        viewSkipTv.setOnClickListener(null);
        viewSkipTv = null;
    }
}
