/*
 * Wires an OrderPayFragment to its layout. The constructor looks up four list and grid views and
 * stores them in the target's fields. It then finds fourteen clickable views, keeps each one in a
 * private field, and attaches a listener that forwards the click to a method on the target. unbind
 * reverses this: it nulls the target's fields, then detaches and drops every listener view. The
 * base binding is built first and released first, so both steps run on top of whatever
 * BaseFragment_ViewBinding binds.
 */
package com.valrorio.app.module.order.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.base.BaseFragment_ViewBinding;

public class OrderPayFragment_ViewBinding<T extends OrderPayFragment> extends BaseFragment_ViewBinding<T> {

    /**
     * Must be called on the UI thread. source is the root whose descendants are searched by id,
     * and target is final because the anonymous listeners below capture it.
     */
    @UiThread
    public OrderPayFragment_ViewBinding(final T target, View source) {
        super(target, source);

        // Each findRequiredViewAsType throws if the id is absent from source or if the view is not
        // of the given class. A layout missing any of these four views therefore fails here rather
        // than on first use; the quoted string only labels that error.
        target.mLvPeccancy
                = Utils.findRequiredViewAsType(source, R.id.order_pruchase_step_service_info_peccancy_detail_list, "field 'mLvPeccancy'", ListView.class);
        target.mLvProfileList1
                = Utils.findRequiredViewAsType(source, R.id.order_pay_submit_profiles_list_1, "field 'mLvProfileList1'", ListView.class);
        target.mLvProfileList2
                = Utils.findRequiredViewAsType(source, R.id.order_pay_submit_profiles_list_2, "field 'mLvProfileList2'", ListView.class);
        target.mGvResult
                = Utils.findRequiredViewAsType(source, R.id.order_complete_grid_result, "field 'mGvResult'", GridView.class);

        // The same local view is reused for each click target. It is also copied into a private
        // field because the listener can't be removed later without a reference to the view.
        // DebouncingOnClickListener ignores repeat taps until the main thread has finished
        // handling the first one.
        View view = Utils.findRequiredView(source, R.id.order_pay_btn_topay, "method 'toPay'");
        btnToPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toPay();
            }
        });

        view = Utils.findRequiredView(source, R.id.order_pay_btn_cancel, "method 'cancelOrder'");
        btnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelOrder();
            }
        });

        view = Utils.findRequiredView(source, R.id.order_pay_lnv_upload_files, "method 'toUploadFiles'");
        lnvUploadFiles = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toUploadFiles();
            }
        });

        view = Utils.findRequiredView(source, R.id.order_in_progress_options_btn_logistics, "method 'inputLogistics'");
        btnLogistics = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inputLogistics();
            }
        });

        // This view and the next six all call toJump with the clicked view itself, so toJump can
        // only tell them apart by the view passed in, such as its id. Adding another destination
        // here means also handling it there.
        view = Utils.findRequiredView(source, R.id.order_in_progress_options_btn_to_logistics_info, "method 'toJump'");
        btnToLogisticsInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toJump(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.order_in_progress_options_btn_refund, "method 'toJump'");
        btnRefund = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toJump(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.order_in_progress_lnv_journal, "method 'toJump'");
        lnvJournal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toJump(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.order_layout_log, "method 'toJump'");
        layoutLog = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toJump(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.order_in_progress_layout_result, "method 'toJump'");
        layoutResult = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toJump(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.order_in_progress_lnv_upload, "method 'toJump'");
        lnvUpload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toJump(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.order_in_progress_options_btn_refund_detail, "method 'toJump'");
        btnRefundDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toJump(p0);
            }
        });

        // The delete, share and second logistics buttons share onBtnClick, which likewise receives
        // the clicked view and must decide from it what to do.
        view = Utils.findRequiredView(source, R.id.order_complete_btn_delete_order, "method 'onBtnClick'");
        btnDeleteOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.order_complete_btn_share_order, "method 'onBtnClick'");
        btnShareOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.order_complete_btn_logistics_1, "method 'onBtnClick'");
        btnLogistics1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so the fields below are cleared
        // on it regardless of what the base class does with its own reference.
        T target = this.target;

        // The base binding is released first, mirroring the constructor, where super ran first.
        super.unbind();

        target.mLvPeccancy = null;
        target.mLvProfileList1 = null;
        target.mLvProfileList2 = null;
        target.mGvResult = null;

        // Each listener is detached before its field is dropped, so a view that lives on no longer
        // holds an anonymous listener referencing the fragment.
        btnToPay.setOnClickListener(null);
        btnToPay = null;
        btnCancel.setOnClickListener(null);
        btnCancel = null;
        lnvUploadFiles.setOnClickListener(null);
        lnvUploadFiles = null;
        btnLogistics.setOnClickListener(null);
        btnLogistics = null;
        btnToLogisticsInfo.setOnClickListener(null);
        btnToLogisticsInfo = null;
        btnRefund.setOnClickListener(null);
        btnRefund = null;
        lnvJournal.setOnClickListener(null);
        lnvJournal = null;
        layoutLog.setOnClickListener(null);
        layoutLog = null;
        layoutResult.setOnClickListener(null);
        layoutResult = null;
        lnvUpload.setOnClickListener(null);
        lnvUpload = null;
        btnRefundDetail.setOnClickListener(null);
        btnRefundDetail = null;
        btnDeleteOrder.setOnClickListener(null);
        btnDeleteOrder = null;
        btnShareOrder.setOnClickListener(null);
        btnShareOrder = null;
        btnLogistics1.setOnClickListener(null);
        btnLogistics1 = null;
    }

    /**
     * These hold every clicked view and are kept only so unbind can remove their listeners; they
     * are null again after unbind.
     */
    private View btnToPay;
    private View btnCancel;
    private View lnvUploadFiles;
    private View btnLogistics;
    private View btnToLogisticsInfo;
    private View btnRefund;
    private View lnvJournal;
    private View layoutLog;
    private View layoutResult;
    private View lnvUpload;
    private View btnRefundDetail;
    private View btnDeleteOrder;
    private View btnShareOrder;
    private View btnLogistics1;
}
