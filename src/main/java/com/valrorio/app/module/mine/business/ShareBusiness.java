/*
 * A singleton created during class initialisation that returns a fixed invitation code and a fixed
 * tip string for the share screen.
 */
package com.valrorio.app.module.mine.business;

public class ShareBusiness {

    private static ShareBusiness mShareBusiness = new ShareBusiness();

    public static ShareBusiness getInstace(){
        return mShareBusiness;
    }

    private ShareBusiness(){

    }

    public String getInvitationCode(){
        return "1234";
    }

    public String getTipString(){
        return "邀请好友送积分哦！";
    }
}
