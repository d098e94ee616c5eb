/*
 * Plain holder for a user's profile: id, nickname, gender with its display description, head image
 * and score, all stored as strings, including score. Its accessors put lowercase names after get
 * and set, such as getnickname and setheadImage, so callers must use those exact spellings.
 */
package com.valrorio.app.module.mine.data;

public class UserProfile {
	private String userId;
	private String nickname;
	private String gender;
	private String genderDesc;
	private String headImage;
	private String score;

	public String getuserId() {
		return userId;
	}

	public void setuserId(String userId) {
		this.userId = userId;
	}

	public String getnickname() {
		return nickname;
	}

	public void setnickname(String nickname) {
		this.nickname = nickname;
	}

	public String getgender() {
		return gender;
	}

	public void setgender(String gender) {
		this.gender = gender;
	}
	
	public String getgenderDesc() {
		return genderDesc;
	}

	public void setgenderDesc(String genderDesc) {
		this.genderDesc = genderDesc;
	}

	public String getheadImage() {
		return headImage;
	}

	public void setheadImage(String headImage) {
		this.headImage = headImage;
	}

	public String getscore() {
		return score;
	}

	public void setscore(String score) {
		this.score = score;
	}
}
