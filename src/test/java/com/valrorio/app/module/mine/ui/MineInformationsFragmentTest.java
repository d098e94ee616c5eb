/*
 * Checks that the order-message list opens and marks the message whose row was tapped, one row at
 * a time. The test seeds two insurance orders through the app's own submit request. It then walks
 * from the notifications screen to the order-message list, taps each row in turn and reads the
 * order screen that opens. The rows are looked up again after every return, so each check reads
 * the list's current child views rather than views held from before the tap.
 */
package com.valrorio.app.module.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrorio.app.Answer;
import com.valrorio.app.AppDriver;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.order.business.OrderFillModel;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderSubmitData;
import com.valrorio.app.server.BackendServer;
import com.valrorio.app.util.request.Request;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MineInformationsFragmentTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * Submits an insurance order, which needs no car; the backend tells of it in an order message.
     */
    private static long submitOrder() throws InterruptedException {
        // Only the service id, 12, is filled; no vehicle or violation ids are set before the
        // submit.
        OrderFillModel fill = OrderFillModel.newInstance();
        fill.fillServiceId(12);
        Answer<MResOrderSubmitData> submitted = new Answer<>();
        Request.getOrdersubmit(fill.getFillData(), ListenerAdapter.createObjectListener(MResOrderSubmitData.class, submitted));
        // await() yields the submit reply. Its order id is what the message rows are later matched
        // against through the 订单编号 text.
        return submitted.await().getOrderId();
    }

    /**
     * The message rows on screen, in layout order.
     */
    private static List<View> rows(ListView list) {
        List<View> rows = new ArrayList<>();
        // getChildAt covers only laid-out children, so a row scrolled out of view is not returned.
        // Children without the content view are not message rows and are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.infomation_item_content) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static boolean isUnread(View row) {
        // isShown is false when the dot or any of its parents is hidden, so a row counts as read
        // once its dot is gone.
        return row.findViewById(R.id.infomation_item_left_icon_dot).isShown();
    }

    @Test
    public void eachTappedMessageRowOpensAndMarksItsOwnMessage() throws Exception {
        AppDriver.startBackend();
        AppDriver.login("13800000001");
        long first = submitOrder();
        long second = submitOrder();

        Activity notifications = AppDriver.start(AppDriver.screen(MineNotificationsFragment.class));
        AppDriver.settle(300);
        ViewGroup types = (ViewGroup) notifications.findViewById(R.id.mine_notification_content_layout);
        for (int i = 0; i < types.getChildCount(); i++) {
            TextView type = (TextView) types.getChildAt(i).findViewById(R.id.notification_item_type);
            // Every type row labelled 订单消息 is clicked; the next line expects that click to have
            // opened the message list.
            if ("订单消息".equals(type.getText().toString())) {
                types.getChildAt(i).performClick();
            }
        }
        Activity messages = AppDriver.openNext(notifications, 5000);
        AppDriver.settle(300);
        ListView list = ((PullToRefreshListView) messages.findViewById(R.id.mine_infomation_list)).getRefreshableView();
        assertEquals(2, rows(list).size());

        // The newest message comes first; each tap opens that row's order and marks that row read.
        long[] orders = {second, first};
        for (int i = 0; i < orders.length; i++) {
            View row = rows(list).get(i);
            assertTrue(isUnread(row));
            // performItemClick needs the adapter position, which can differ from the child index
            // when the list is scrolled or holds other views.
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
            final Activity order = AppDriver.openNext(messages, 5000);
            final String shown = "订单编号：PC" + orders[i];
            AppDriver.waitFor(new AppDriver.Condition() {
                public boolean met() {
                    return AppDriver.visibleTexts(order).contains(shown);
                }
            });
            AppDriver.close(order);
            // For i = 0 the tapped first row must be read and the second row still unread. For i =
            // 1 both rows are read, so the second check compares against false.
            assertFalse(isUnread(rows(list).get(i)));
            assertEquals(i == 0, isUnread(rows(list).get(1)));
        }
    }
}
