/*
 * Serves the score screens. It loads the score page data and makes the sign-in request, which
 * sends the device MAC and model read from PhoneInfo. Both request methods wrap the listener in a
 * UsualDataBackListener from the UI operator and forward the parsed reply only on success. The
 * instance is built when the class is initialised, and the private constructor stops other code
 * from creating more.
 */
package com.valrorio.app.module.mine.business;

import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.lib.util.PhoneInfo;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.OnDataBackListener;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserMyScoreData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserSignInData;
import com.valrorio.app.util.request.Request;

public class ScoreBusiness {

    private static ScoreBusiness mScoreBusiness = new ScoreBusiness();

    public static ScoreBusiness getInstace() {
        return mScoreBusiness;

    }

    private ScoreBusiness() {
    }

    /**
     * Sends no parameters; the reply is parsed into MResUserMyScoreData.
     */
    public void getScorePageInfo( final OnDataBackListener<MResUserMyScoreData> listener, FragmentListener.UsualViewOperator uiOperator ) {
        Request.getUserloadMyScore(
                ListenerAdapter.createObjectListener( MResUserMyScoreData.class, new UsualDataBackListener<MResUserMyScoreData>( uiOperator ) {
                    @Override
                    protected void onComplete( boolean isSuccess, MResUserMyScoreData data ) {
                        if ( isSuccess ) {
                            if ( listener != null ) {
                                listener.onSuccess( data );
                            }
                        }
                    }
                } ) );
    }

    public void getCouponList( final OnDataBackListener<String> listener ) {

    }

    public void getPrizeList( final OnDataBackListener<String> listener ) {

    }

    /**
     * The device details are read on each call, so every sign-in sends whatever PhoneInfo returns
     * at that moment. A failed sign-in produces no callback from here.
     */
    public void requestSignIn( final OnDataBackListener<MResUserSignInData> listener, FragmentListener.UsualViewOperator uiOperator ) {
        Request.getUsersignIn(
                PhoneInfo.getAndroidMac(),
                PhoneInfo.getAndroidModel(),
                ListenerAdapter.createObjectListener( MResUserSignInData.class, new UsualDataBackListener<MResUserSignInData>( uiOperator ) {
                    @Override
                    protected void onComplete( boolean isSuccess, MResUserSignInData data ) {
                        if(isSuccess){
                            if(listener!=null){
                                listener.onSuccess( data );
                            }
                        }
                    }
                } ) );
    }
}
