/*
 * Fetches pages of the user's coupons. requestCouponList takes the expiry filter and paging values
 * out of the request data and sends them to Request. The parsed coupon list is passed to the
 * caller only when the reply reports success.
 */
package com.valrorio.app.module.mine.business;

import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.OnDataBackListener;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserCouponListData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserCouponListData;
import com.valrorio.app.util.request.Request;

import java.util.List;

public class CouponBusiness {

    /**
     * Shared instance, set by the first getInstance call; it is public, so other code can also
     * read or replace it directly.
     */
    public static CouponBusiness mInstance;

    public static CouponBusiness getInstance() {
        if ( mInstance == null ) {
            mInstance = new CouponBusiness();
        }

        return mInstance;
    }

    /**
     * reqData must be non-null. Start and size become strings, so a size of 20 is sent as "20". On
     * failure the listener gets no call.
     */
    public void requestCouponList( MReqUserCouponListData reqData, final OnDataBackListener<List<MResUserCouponListData>> listener, FragmentListener.UsualViewOperator uiListener ) {
        Request.getUserlistUserCoupon(
                reqData.getIsOutDate(),
                reqData.getStart() + "",
                reqData.getSize() + "",
                ListenerAdapter.createArrayListener( MResUserCouponListData.class, new UsualDataBackListener<List<MResUserCouponListData>>( uiListener ) {
                    @Override
                    protected void onComplete( boolean isSuccess, List<MResUserCouponListData> data ) {
                        if (isSuccess) {
                            if (listener != null) {
                                listener.onSuccess(data);
                            }
                        }
                    }
                } ) );
    }
}
