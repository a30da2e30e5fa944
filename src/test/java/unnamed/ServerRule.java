package unnamed;

import static org.junit.Assert.fail;

import com.mm.michat.login.event.VerifyPhonenumberEvent;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import server.ApiServer;

/**
 * Runs the stand-in server on the port that api.host names for one test, signed in as a fresh
 * user, and waits for the app's HTTP callbacks on the main looper.
 */
public class ServerRule extends ExternalResource {

    private HttpServer server;

    @Override
    protected void before() throws Throwable {
        server = ApiServer.start(Integer.parseInt(System.getProperty("api.host").replaceAll(".*:", "")));
        AtomicReference<Object> signedIn = new AtomicReference<>();
        HomeApi.getInstance().verifyThirdLogin("QQ", "test-" + System.nanoTime(), "", callback(signedIn));
        await(signedIn);
    }

    @Override
    protected void after() {
        stop();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** A callback that keeps the bean, or the failure as "fail errno message". */
    public static <T> HttpCallback<T> callback(AtomicReference<Object> result) {
        return new HttpCallback<T>() {
            @Override
            public void onSuccess(T data) {
                result.set(data == null ? "null" : data);
            }

            @Override
            public void onFail(int error, String message) {
                result.set("fail " + error + " " + message);
            }
        };
    }

    /** Runs the main looper until the result arrives (10 s at most). */
    public static Object await(AtomicReference<Object> result) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        if (result.get() == null) {
            fail("no answer from the server");
        }
        return result.get();
    }
}
