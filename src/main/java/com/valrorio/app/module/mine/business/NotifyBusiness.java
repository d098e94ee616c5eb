/*
 * Connects the message screens to the message requests in Request: totals per type, paged lists,
 * marking as read, deleting, and loading or editing the message settings. Each method wraps the
 * caller's listener in a UsualDataBackListener built from the UI operator. It hands that wrapper
 * to ListenerAdapter together with the class the reply is parsed into. Read and delete send the
 * whole request object as one JSON string, while list and setting edits send single fields as
 * strings. The one instance is created when the class is initialised and returned by getInstace.
 */
package com.valrorio.app.module.mine.business;

import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.OnDataBackListener;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqMessageDeleteData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqMessageListData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqMessageReadData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqMessageSettingEditData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResMessageListData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResMessageSettingData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResMessageTotalData;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.util.request.Request;

import java.util.List;

/**
 * Message requests. Unlike the other business classes, the total, list and read callbacks here fire
 * whether or not the request succeeded.
 */
public class NotifyBusiness {

    /**
     * Created during class initialisation, so getInstace needs no null check.
     */
    private static NotifyBusiness mNotifyBusiness = new NotifyBusiness();

    public static NotifyBusiness getInstace() {
        return mNotifyBusiness;
    }

    public int getUnReadMessageCount() {
        return 0;
    }

    /**
     * Fetches the per-type message summaries. onComplete ignores isSuccess, so the listener's
     * onSuccess also runs after a failed request. Callers should therefore be ready for data from
     * a failed reply, which may be null.
     */
    public void getAllTypesMessagePre( final OnDataBackListener<List<MResMessageTotalData>> listener, FragmentListener.UsualViewOperator uiListener ) {
        Request.getMessagelistMessageTotal(
                ListenerAdapter.createArrayListener( MResMessageTotalData.class, new UsualDataBackListener<List<MResMessageTotalData>>( uiListener ){

                    @Override
                    protected void onComplete( boolean isSuccess, List<MResMessageTotalData> data ) {
                        if ( listener != null ) {
                            listener.onSuccess( data );
                        }
                    }
                } ) );
    }

    /**
     * Pages through the messages of one type. Start and size are sent as strings, so start 0 and
     * size 10 become "0" and "10". As with the summary request, onSuccess runs whatever the
     * outcome.
     */
    public void getMessageList( MReqMessageListData reqData, final OnDataBackListener<List<MResMessageListData>> listener, FragmentListener.UsualViewOperator uiListener ) {
        Request.getMessagelistMessage(
                reqData.getType(),
                reqData.getStart() + "",
                reqData.getSize() + "",
                ListenerAdapter.createArrayListener( MResMessageListData.class, new UsualDataBackListener<List<MResMessageListData>>( uiListener ) {
                    @Override
                    protected void onComplete( boolean isSuccess, List<MResMessageListData> data ) {
                        if ( listener != null ) {
                            listener.onSuccess( data );
                        }
                    }
                }) );
    }

    public void getMessageDetail( String msgId, OnDataBackListener<String> listener ) {
    }

    /**
     * Serialises all of reqData with ParseUtil.toJsonString and sends it as one string. The reply
     * is parsed as a plain Object and thrown away. The raw-typed listener receives onSuccess(null)
     * after a success or a failure alike.
     */
    public void getReadMessage( MReqMessageReadData reqData, final OnDataBackListener listener, FragmentListener.UsualViewOperator uiListener ) {
        Request.getMessagereadMessage(
                ParseUtil.toJsonString( reqData ),
                ListenerAdapter.createObjectListener( Object.class, new UsualDataBackListener<Object>( uiListener ) {
                    @Override
                    protected void onComplete( boolean isSuccess, Object data ) {
                        if ( listener != null ) {
                            listener.onSuccess( null );
                        }
                    }
                }) );
    }

    /**
     * Uses the same JSON body form as getReadMessage, but unlike it the callback depends on
     * success.
     */
    public void getDeleteMessage( MReqMessageDeleteData reqData, final OnDataBackListener listener, FragmentListener.UsualViewOperator uiListener ) {
        Request.getMessagedeleteMessage(
                ParseUtil.toJsonString( reqData ),
                ListenerAdapter.createObjectListener( Object.class, new UsualDataBackListener<Object>( uiListener ) {
                    @Override
                    protected void onComplete( boolean isSuccess, Object data ) {
                        // Only a successful reply reaches the listener, always with null.
                        if ( isSuccess ) {
                            if ( listener != null ) {
                                listener.onSuccess( null );
                            }
                        }
                    }
                }) );
    }

    /**
     * Loads the message settings, and the parsed MResMessageSettingData reaches the listener only
     * on success.
     */
    public void getMessageSetting( final OnDataBackListener<MResMessageSettingData> listener, FragmentListener.UsualViewOperator uiListener ) {
        Request.getMessageloadMessageSetting(
                ListenerAdapter.createObjectListener( MResMessageSettingData.class, new UsualDataBackListener<MResMessageSettingData>( uiListener ) {
                    @Override
                    protected void onComplete( boolean isSuccess, MResMessageSettingData data ) {
                        if ( isSuccess ) {
                            if ( listener != null ) {
                                listener.onSuccess( data );
                            }
                        }
                    }
                }) );
    }

    /**
     * Sends the flag unchanged and the begin and end times as strings. On success the listener
     * receives the settings parsed from the reply, not the values it sent in reqData.
     */
    public void editMessageSetting( MReqMessageSettingEditData reqData, final OnDataBackListener<MResMessageSettingData> listener, FragmentListener.UsualViewOperator uiListener ) {
        Request.getMessageeditMessageSetting(
                reqData.getInterferenceFreeFlag(),
                reqData.getBeginTime() + "",
                reqData.getEndTime() + "",
                ListenerAdapter.createObjectListener( MResMessageSettingData.class, new UsualDataBackListener<MResMessageSettingData>( uiListener ) {
                    @Override
                    protected void onComplete( boolean isSuccess, MResMessageSettingData data ) {
                        if ( isSuccess ) {
                            if ( listener != null ) {
                                listener.onSuccess( data );
                            }
                        }
                    }
                }) );
    }

}
