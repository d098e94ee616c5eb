/*
 * Wraps the user-address requests in Request for the address screens. Each request method forwards
 * its arguments to Request, turning numbers into strings where needed. It also wraps the caller's
 * listener in a UsualDataBackListener built from the UI operator. Adding an address goes through
 * the same update request as editing. In every method that makes a request, the caller's listener
 * hears only about success; a failed reply produces no callback from this class.
 */
package com.valrorio.app.module.mine.business;

import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.OnDataBackListener;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.mine.data.Address;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserAddressUpdateData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserAddressData;
import com.valrorio.app.util.request.Request;

import java.util.List;

public class AddressBusiness {

    /**
     * Shared instance, created by the first getInstance call.
     */
    private static AddressBusiness mInstance;

    /**
     * Returns the shared instance, creating it on the first call; later calls get the same object
     * back.
     */
    public static AddressBusiness getInstance() {
        if ( mInstance == null ) {
            mInstance = new AddressBusiness();
        }

        return mInstance;
    }

    /**
     * Requests one page of addresses, with start and size passed through as given. The reply is
     * parsed as a list of MResUserAddressData, and the list reaches the listener only on success.
     */
    public void requestAddrList( final String start, final String size, final OnDataBackListener<List<MResUserAddressData>> listener, FragmentListener.UsualViewOperator uiListener ) {
        Request.getUserlistUserAddress( start, size,
                ListenerAdapter.createArrayListener( MResUserAddressData.class, new UsualDataBackListener<List<MResUserAddressData>>( uiListener ) {
                    @Override
                    protected void onComplete( boolean isSuccess, List<MResUserAddressData> data ) {
                        if (isSuccess) {
                            if (listener != null) {
                                listener.onSuccess(data);
                            }
                        }
                    }
                }) );
    }

    public void requestSetDefault( Address addr, OnDataBackListener<Address> listener ) {

    }

    /**
     * Delegates straight to requestEditAddress, so add and edit share one request. Only the
     * contents of address, such as its operation type, differ between them.
     */
    public void requestAddAddress( MReqUserAddressUpdateData address, OnDataBackListener<MResUserAddressData> listener, FragmentListener.UsualViewOperator uiListener ) {
        requestEditAddress( address, listener, uiListener );
    }

    /**
     * address must be non-null because its getters are called directly. Ids and the operation type
     * are turned into text by appending an empty string, so a city id of 310100 goes out as
     * "310100".
     */
    public void requestEditAddress( final MReqUserAddressUpdateData address, final OnDataBackListener<MResUserAddressData> listener, FragmentListener.UsualViewOperator uiListener ) {
        Request.getUserupdateUserAddress(
                address.getOptType() + "",
                address.getAddrId() + "",
                address.getContacter(),
                address.getPhone(),
                address.getProId() + "",
                address.getCityId() + "",
                address.getCountyId() + "",
                address.getAddr(),
                address.getIsDefault(),
                ListenerAdapter.createObjectListener( MResUserAddressData.class, new UsualDataBackListener<MResUserAddressData>( uiListener ) {
                    @Override
                    protected void onComplete( boolean isSuccess, MResUserAddressData data ) {
                        if (isSuccess) {
                            if (listener != null) {
                                // The parsed reply is dropped, so callers learn only that the
                                // update succeeded.
                                listener.onSuccess(null);
                            }
                        }
                    }
                }) );
    }
}
