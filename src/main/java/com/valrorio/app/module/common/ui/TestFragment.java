/*
 * Test screen without a title bar, where a button triggers a simulated request and the returned
 * text is shown. request() runs an AsyncTask that waits ten seconds in the background and then
 * builds a fixed successful NetData holding a JSON string. That result goes to the listener on the
 * main thread. The listener is built by ListenerAdapter around a UsualDataBackListener tied to
 * this fragment, and only the success branch updates the text view.
 */
package com.valrorio.app.module.common.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.lib.net.NetData;
import com.valrorio.app.lib.net.Post;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;

public class TestFragment extends BaseFragment {

    String TAG = TestFragment.class.getSimpleName();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_test;
    }

    private int count = 0;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean hasTitleView() { // 禁用标题栏
        return false;
    }

    @Override
    protected void setEvent() {
        Button btn = mQuery.id(R.id.btn_req).getButton();
        // Declared final so the anonymous listener can write the result into it when the result
        // arrives.
        final TextView tvRes = mQuery.id(R.id.tv_res).getTextView();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // String.class is the type of the data that reaches onComplete through the
                // adapter.
                request(ListenerAdapter.createObjectListener(String.class,
                        new UsualDataBackListener<String>(getUsualFragment()) {
                            @Override
                            protected void onComplete(boolean isSuccess, String data) {
                                // On failure nothing is changed here and the previous text stays.
                                if (isSuccess) {
                                    tvRes.setText(data);
                                }
                            }
                        }));

            }
        });
    }

    private void request(final Post.FullListener listener) {

        AsyncTask<String, String, NetData> task = new AsyncTask<String, String, NetData>() {

            @Override
            protected NetData doInBackground(String... params) {

                try {
                    // Ten-second delay on the background thread. If the wait is interrupted, the
                    // stack trace is printed and the response is still built and returned.
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                NetData data = new NetData();

                // The response always reports HTTP 200 and error code 0, so every click produces a
                // successful result.
                int code = 200;
                data.setHttpCode(code);
                data.setErrCode(0);
                data.setErrMsg("成功");
                data.setData("{\"userId\":1,\"mobile\":\"10000000000\",\"isBindSettle\":0,\"loginPwd\":\"YOUR_PASSWORD\",\"session\":\"YOUR_SESSION\"," +
                        "\"signKey\":\"YOUR_SIGN_KEY\",\"weixinAppId\":\"YOUR_WEIXIN_APP_ID\",\"weixinTimestamp\":\"1485283420\"," +
                        "\"weixinNonce\":\"zlwr2re6h4wfknrk2mc2\",\"weixinSignature\":\"YOUR_WEIXIN_SIGNATURE\"}");
                return data;
            }

            @Override
            protected void onPostExecute(NetData s) {
                super.onPostExecute(s);

                // Runs on the main thread, so the listener can touch views directly.
                if (listener != null) {
                    listener.onResult(s);
                }
            }

            @Override
            protected void onPreExecute() {
                // onStart is called on the main thread before doInBackground begins. A null
                // listener is skipped in this callback and in onPostExecute.
                if (listener != null)
                    listener.onStart();
                super.onPreExecute();
            }
        };

        // No parameters are passed, and doInBackground ignores them. AsyncTask.execute runs tasks
        // one at a time, so a second click waits behind the first ten-second delay.
        task.execute();
    }

}
