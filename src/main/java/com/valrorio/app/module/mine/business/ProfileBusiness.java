/*
 * Supplies the profile screens with user data. It loads the mine summary and the full profile,
 * sends profile updates, and reads the customer-service phone from the cached config. Network
 * methods give Request a UsualDataBackListener built from the UI operator. The two load methods
 * use its four-argument form so that the caller's isToLogin flag travels with the request.
 * Handling differs by method: the mine summary also drops null data, while profile load and update
 * report failures as onFailed(null).
 */
package com.valrorio.app.module.mine.business;

import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.OnDataBackListener;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.mine.data.UserProfile;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserUpdateProfileData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResConfigData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserMineData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserProfileData;
import com.valrorio.app.util.request.Request;

public class ProfileBusiness {

    /**
     * Shared instance, created by the first getInstance call.
     */
    private static ProfileBusiness mInstance;

    public static ProfileBusiness getInstance() {
        if ( mInstance == null ) {
            mInstance = new ProfileBusiness();
        }

        return mInstance;
    }

    /**
     * isToLogin is passed as the third wrapper flag, and the second and fourth are false. The
     * listener is called only when the request succeeded and data is non-null, so a successful
     * empty reply produces no callback.
     */
    public void requestUserLoadMine( final OnDataBackListener<MResUserMineData> listener, FragmentListener.UsualViewOperator uiListener, boolean isToLogin ) {
        Request.getUserloadMine(
                ListenerAdapter.createObjectListener( MResUserMineData.class, new UsualDataBackListener<MResUserMineData>( uiListener, false, isToLogin, false ) {
                    @Override
                    protected void onComplete( boolean isSuccess, MResUserMineData data ) {
                        if ( isSuccess ) {
                            if ( data != null ) {
                                if ( listener != null ) {
                                    listener.onSuccess( data );
                                }
                            }
                        }
                    }
                } ) );
    }

    /**
     * A failure reaches the listener as onFailed(null), as in updateUserProfile. The last
     * constructor flag is true here but false in requestUserLoadMine.
     */
    public void requestUserProfile( final OnDataBackListener<MResUserProfileData> listener, FragmentListener.UsualViewOperator uiListener, boolean isToLogin ) {
        Request.getUserloadProfile(
                ListenerAdapter.createObjectListener( MResUserProfileData.class, new UsualDataBackListener<MResUserProfileData>( uiListener, false, isToLogin, true ) {
                    @Override
                    protected void onComplete( boolean isSuccess, MResUserProfileData data ) {
                        if ( isSuccess ) {
                            if ( listener != null ) {
                                listener.onSuccess( data );
                            }
                        } else {
                            if ( listener != null ) {
                                listener.onFailed( null );
                            }
                        }
                    }
                } ) );
    }

    /**
     * onSuccess runs on success, possibly with null data; otherwise the listener gets
     * onFailed(null). Ids are sent as text.
     */
    public void updateUserProfile( MReqUserUpdateProfileData reqData, final OnDataBackListener<MResUserProfileData> listener, FragmentListener.UsualViewOperator uiOperator ) {
        // Nickname, gender and birthdate pass through unchanged, while a province id of 11, for
        // example, goes out as "11".
        Request.getUserupdateProfile(
                reqData.getHeadImageId() + "",
                reqData.getNickname(),
                reqData.getGender(),
                reqData.getBirthdate(),
                reqData.getProId() + "",
                reqData.getCityId() + "",
                ListenerAdapter.createObjectListener( MResUserProfileData.class, new UsualDataBackListener<MResUserProfileData>( uiOperator ) {
                    @Override
                    protected void onComplete( boolean isSuccess, MResUserProfileData data ) {
                        // The null check covers both branches, so without a listener the outcome
                        // is dropped.
                        if(listener!=null){
                            if ( isSuccess ) {
                                listener.onSuccess( data );
                            } else {
                                listener.onFailed( null );
                            }
                        }
                    }
                } ) );
    }

    public void saveUserHead( String path, OnDataBackListener<UserProfile> listener ) {
        if ( listener != null ) {
            listener.onSuccess( new UserProfile() );
        }
    }

    public String getCsQQ() {
        return "123456";
    }

    /**
     * Reads the platform phone from the config held by ApplicationData. When no config is held it
     * returns an empty string, which callers should treat as no number.
     */
    public String getCsPhone() {
        MResConfigData config = ApplicationData.getInstance().getConfigData();
        return config != null ?
                config.getPlatformPhone() :
                "";
    }
}
