/*
 * Checks AccountTask on its own, with no UI. On success, a UserInfoRequest sent to StubServer
 * comes back through onModelSuccesses as a UserInfoResponse tagged "AccountResponseData". A
 * request whose URL nobody answers ends in onModelFail instead. Recorder stands in for the MVP
 * view and keeps the last tag, response and error for the assertions.
 */
package com.dorvolin.sdk.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorvolin.sdk.TestSupport;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.app.request.UserInfoRequest;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.response.UserInfoResponse;
import com.dorvolin.sdk.app.task.AccountTask;
import com.dorvolin.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestTaskTest {

    /**
     * Keeps only the tagged success and the failure. isViewAttached always answers true, so the
     * task never drops a result because no view is attached.
     */
    static class Recorder implements MvpView {
        String tag;
        BaseResponse response;
        Error error;

        public void attachView(View view) { }
        public boolean isViewAttached() { return true; }
        public void cancelTask(int requestCode) { }
        public void onModelSuccess(BaseResponse response) { }
        public void onModelSuccesses(BaseResponse response, String tag) { this.response = response; this.tag = tag; }
        public void onModelFail(Error error) { this.error = error; }
    }

    @Test
    public void aRequestReachesTheServerAndItsAnswerComesBackThroughTheTask() throws Exception {
        TestSupport.startServer();
        // Adds a phone to the account so the test can check that more than the username is parsed
        // from the answer.
        StubServer.addUser("alice", "secret1").put("phone", "13812345678");
        String token = StubServer.newToken("alice");
        Recorder view = new Recorder();
        new AccountTask(view, new UserInfoRequest(RuntimeEnvironment.getApplication(), token)).start();
        TestSupport.await(() -> view.response != null);
        assertEquals("AccountResponseData", view.tag);
        assertEquals("alice", ((UserInfoResponse) view.response).getUsername());
        assertEquals("13812345678", ((UserInfoResponse) view.response).getPhone());
        // The token given to the request is sent as the token parameter of user/getUserInfo.
        assertEquals(token, StubServer.callsTo("user/getUserInfo").get(0).params.get("token"));
    }

    @Test
    public void anUnreachableServerEndsInTheTasksFailure() throws Exception {
        Recorder view = new Recorder();
        new AccountTask(view, new UserInfoRequest(RuntimeEnvironment.getApplication(), "t") {
            @Override
            public String getUrl() {
                // Nothing listens on port 1, so the connection itself fails.
                return "https://localhost:1/";
            }
        }).start();
        TestSupport.await(() -> view.error != null);
        assertTrue(view.response == null);
        // A failed connection, with no HTTP answer at all, is still reported with the message "404
        // error".
        assertEquals("404 error", view.error.getMessage());
    }
}
