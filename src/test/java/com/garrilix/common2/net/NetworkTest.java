/*
 * Points the app's Retrofit client at a local MockWebServer before each test and shuts the server
 * down after. The tests drive the config loader and the file download helper against queued
 * replies. The server hands out replies in queue order, so each call in a test takes the next
 * enqueued response. Config results are turned into strings inside the callback and compared.
 * Download results go through a blocking queue and are polled with a timeout, because they arrive
 * after the call returns.
 */
package com.garrilix.common2.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garrilix.common2.utils.FileDownloadUtil;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.core.AppConfigHolder;
import app.core.RetrofitClient;
import core.ResultCallback;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // The base URL ends with "/", so the request paths checked below, such as /app/config, are
        // relative to the server root.
        RetrofitClient.INSTANCE.configure(server.url("/").toString(), true);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    // Loads the config as the start does and returns what reached the callback on the main thread.
    private String loadConfig(MockResponse reply) throws InterruptedException {
        server.enqueue(reply);
        // A one-element array lets the anonymous callback store its result, since a captured local
        // must be effectively final.
        String[] got = {null};
        new AppConfigHolder(new ResultCallback() {
            @Override
            public void onSuccess(int pagerCount, String tap) {
                got[0] = "ok " + pagerCount + " " + tap;
            }

            @Override
            public void onFail(int code, String msg) {
                got[0] = "fail " + code + " " + msg;
            }
        }).load();
        // Runs up to 200 rounds, each advancing the main looper by 50 ms and then sleeping 10 ms
        // of real time. This gives the request time to finish and lets its main-thread post run.
        // The method returns null if no callback has fired by then.
        for (int i = 0; i < 200 && got[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return got[0];
    }

    @Test
    public void configRepliesMapToSuccessOrFailure() throws Exception {
        // Empty strings for code and pagerCount are still accepted: pagerCount becomes 0 and tap
        // passes through as "home".
        assertEquals("ok 0 home", loadConfig(new MockResponse().setBody("{\"code\":\"\",\"result\":{\"pagerCount\":\"\",\"tap\":\"home\"}}")));
        assertEquals("/app/config", server.takeRequest().getPath());
        // Code 0 without a tap gives "null" as the tap. A non-zero code without a result, and an
        // empty body, both fail with -1 and the same message. HTTP 500 fails with its status and
        // reason phrase.
        assertEquals("ok 3 null", loadConfig(new MockResponse().setBody("{\"code\":0,\"result\":{\"pagerCount\":3}}")));
        assertEquals("fail -1 接口返回空", loadConfig(new MockResponse().setBody("{\"code\":5,\"msg\":\"no\"}")));
        assertEquals("fail -1 接口返回空", loadConfig(new MockResponse()));
        assertEquals("fail 500 Server Error", loadConfig(new MockResponse().setResponseCode(500)));
    }

    @Test
    public void downloadWritesTheBodyToTheFile() throws Exception {
        server.enqueue(new MockResponse().setBody("video-bytes"));
        server.enqueue(new MockResponse().setResponseCode(404));
        String url = server.url("/v/clip.mp4?t=1").toString();
        // The query string is dropped: /v/clip.mp4?t=1 yields clip.mp4.
        assertEquals("clip.mp4", FileDownloadUtil.Companion.getFileNameByUrl(url));
        File target = File.createTempFile("clip", ".mp4");
        // The capacity of three matches the three downloads started in this test.
        BlockingQueue<String> results = new ArrayBlockingQueue<>(3);
        FileDownloadUtil.DownloadCallback callback = new FileDownloadUtil.DownloadCallback() {
            @Override
            public void downloadSuccess(File dst) {
                results.add("ok " + dst.getName());
            }

            @Override
            public void downloadFail(int code, String msg) {
                results.add("fail " + code);
            }
        };
        FileDownloadUtil.Companion.download(url, target, callback);
        assertEquals("ok " + target.getName(), results.poll(10, TimeUnit.SECONDS));
        assertEquals("video-bytes", new String(Files.readAllBytes(target.toPath()), "UTF-8"));
        // The same URL now takes the queued 404, which is reported with the HTTP status as its
        // code.
        FileDownloadUtil.Companion.download(url, target, callback);
        String failed = results.poll(10, TimeUnit.SECONDS);
        assertNotNull(failed);
        assertEquals("fail 404", failed);
        // A connection lost in the middle of the body is reported as a failure.
        server.enqueue(new MockResponse().setBody(new okio.Buffer().write(new byte[64 * 1024]))
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        // A mid-body disconnect has no HTTP status to report, so the code is -1.
        FileDownloadUtil.Companion.download(url, target, callback);
        assertEquals("fail -1", results.poll(10, TimeUnit.SECONDS));
    }
}
