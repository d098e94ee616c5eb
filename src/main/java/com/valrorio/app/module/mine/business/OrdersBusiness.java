/*
 * Loads order data for the user's screens: a paged order list for one type, and the order
 * statistics. Both methods wrap a raw-typed listener in a UsualDataBackListener built from the UI
 * operator. Both forward the parsed reply only when the request succeeds, so a failure produces no
 * callback from this class.
 */
package com.valrorio.app.module.mine.business;

import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.OnDataBackListener;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqOrderListData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderListData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderStatisticsData;
import com.valrorio.app.util.request.Request;

import java.util.List;

public class OrdersBusiness {

    /**
     * Created during class initialisation and returned by getInsance.
     */
    private static OrdersBusiness mOrdersBusiness = new OrdersBusiness();

    public static OrdersBusiness getInsance() {
        return mOrdersBusiness;
    }

    /**
     * reqData must be non-null. Type is sent as given, while start and size are sent as strings.
     * The listener is raw-typed, so it receives a List of MResOrderListData without a compile-time
     * type check.
     */
    public void requestOrderList( MReqOrderListData reqData, final OnDataBackListener listener, FragmentListener.UsualViewOperator uiOperator ) {
        Request.getOrderlistOrder(
                reqData.getType(),
                reqData.getStart() + "",
                reqData.getSize() + "",
                ListenerAdapter.createArrayListener( MResOrderListData.class, new UsualDataBackListener<List<MResOrderListData>>( uiOperator ) {
                    @Override
                    protected void onComplete( boolean isSuccess, List<MResOrderListData> data ) {
                        if(isSuccess){
                            if(listener!=null){
                                listener.onSuccess( data );
                            }
                        }
                    }
                } ) );
    }

    /**
     * Needs no request fields; the reply is parsed into MResOrderStatisticsData and passed on
     * untouched.
     */
    public void requestOrderStatistics( final OnDataBackListener listener, FragmentListener.UsualViewOperator uiOperator ) {
        Request.getOrdergetOrderStatisticsData(
                ListenerAdapter.createObjectListener( MResOrderStatisticsData.class, new UsualDataBackListener<MResOrderStatisticsData>( uiOperator ) {
                    @Override
                    protected void onComplete( boolean isSuccess, MResOrderStatisticsData data ) {
                        if(isSuccess){
                            if(listener!=null){
                                listener.onSuccess( data );
                            }
                        }
                    }
                } ) );
    }
}
