/*
 * Carries the email, ses, email_ses, imei and rw values between the local user table and the SDK
 * calls. The accessors named Email_ses read and write the emailSes field.
 */
package com.game.miniram.donpush.bean;

/**
 *<br/> DB에서 얻어오기위한 유저 정보
 */
public class UserInfo {
	/**
	 * Fields start empty, so getters return an empty string until a setter stores another value,
	 * including null.
	 */
	private String	email		= "";
	private String	ses			= "";
	private String	emailSes	= "";
	private String	imei		= "";
	private String	rw			= "";
	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSes() {
		return ses;
	}

	public void setSes(String ses) {
		this.ses = ses;
	}

	public String getEmail_ses() {
		return emailSes;
	}

	public void setEmail_ses(String emailSes) {
		this.emailSes = emailSes;
	}

	public String getRw() {
		return rw;
	}

	public void setRw(String rw) {
		this.rw = rw;
	}


}
