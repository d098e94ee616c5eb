/*
 * Routes the user's schedule screens to Request. It covers a sorted, filtered and paged schedule
 * list, edits that send the whole request object as one JSON string, and detail lookups by id.
 * Each method wraps the listener in a UsualDataBackListener built from the UI operator and calls
 * it only after a successful reply. A failed request produces no callback from this class. The one
 * instance is created by getInstance, and the private constructor stops other code from creating
 * more.
 */
package com.valrorio.app.module.mine.business;

import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.OnDataBackListener;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserScheduleEditData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserScheduleListData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserScheduleInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserScheduleListData;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.util.request.Request;

import java.util.List;

public class ScheduleBusiness {

    /**
     * Holds the instance once getInstance has run.
     */
    private static ScheduleBusiness mInstance;

    private ScheduleBusiness() {}

    public static ScheduleBusiness getInstance() {
        if ( mInstance == null ) {
            mInstance = new ScheduleBusiness();
        }

        return mInstance;
    }

    /**
     * Sort order, filter, start and size are turned into strings, while the filter date passes
     * through as given. With start 0 and size 20, the request carries "0" and "20". reqData must
     * be non-null, and the parsed list goes to the listener unchanged.
     */
    public void getScheduleList( MReqUserScheduleListData reqData, final OnDataBackListener<List<MResUserScheduleListData>> listener, FragmentListener.UsualViewOperator uiListener ) {
        Request.getUserSchedulelistSchedule(
                reqData.getSortOrder() + "",
                reqData.getFilter() + "",
                reqData.getFilterDate(),
                reqData.getStart() + "",
                reqData.getSize() + "",
                ListenerAdapter.createArrayListener( MResUserScheduleListData.class, new UsualDataBackListener<List<MResUserScheduleListData>>( uiListener ) {
                    @Override
                    protected void onComplete( boolean isSuccess, List<MResUserScheduleListData> data ) {
                        if ( isSuccess ) {
                            if ( listener != null ) {
                                listener.onSuccess( data );
                            }
                        }
                    }
                } ) );
    }

    /**
     * ParseUtil.toJsonString turns the whole reqData into the single body argument. The reply is
     * parsed as MResUserScheduleListData, but the listener gets onSuccess(null). A caller that
     * needs the stored entry has to fetch it again, for example through getScheduleDetail.
     */
    public void editSchedule( MReqUserScheduleEditData reqData, final OnDataBackListener<MResUserScheduleListData> listener, FragmentListener.UsualViewOperator uiListener ) {
        Request.getUserScheduleeditSchedule(
                ParseUtil.toJsonString( reqData ),
                ListenerAdapter.createObjectListener( MResUserScheduleListData.class, new UsualDataBackListener<MResUserScheduleListData>( uiListener ) {
                    @Override
                    protected void onComplete( boolean isSuccess, MResUserScheduleListData data ) {
                        if ( isSuccess ) {
                            if ( listener != null ) {
                                listener.onSuccess( null );
                            }
                        }
                    }
                } ) );
    }

    /**
     * Looks up one schedule by sid, passed through unchanged, and forwards the parsed
     * MResUserScheduleInfoData on success.
     */
    public void getScheduleDetail( String sid, final OnDataBackListener<MResUserScheduleInfoData> listener, FragmentListener.UsualViewOperator uiListener ) {
        Request.getUserScheduleinfo(
                sid,
                ListenerAdapter.createObjectListener( MResUserScheduleInfoData.class,
                        new UsualDataBackListener<MResUserScheduleInfoData>( uiListener ) {
                            @Override
                            protected void onComplete( boolean isSuccess, MResUserScheduleInfoData data ) {
                                if ( isSuccess ) {
                                    if ( listener != null ) {
                                        listener.onSuccess( data );
                                    }
                                }
                            }
                        } ) );
    }

    public void getReminderTimeList() {
    }
}
