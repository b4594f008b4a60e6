package com.brabelor.entity;

/**
 * Configuration of the push registration form, and the activity that follows it.
 */
public class UserRegistrationEntity {
	public int res_layout_pushnotification_loginform, res_id_xtxtvwFacebookDetails;
	public int res_id_xedtxtpushedtName, res_id_xedtxtpushedtlocation, res_id_xedtxtpushedtEmaiId;
	public int res_id_xbtnpushRegister, res_id_xchkpushCheckBox, res_id_xbtnpushSkip;
	public String str_app_name, APP_PACKAGE_NAME;
	public Class<?> NextActivityClass;
}
