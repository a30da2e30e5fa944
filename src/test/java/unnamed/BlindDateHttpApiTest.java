/*
 * Exercises BlindDateHttpApi's callback contract against the HTTP server that ServerRule starts,
 * which is signed into as a fresh user before each test. A success response must reach onSuccess
 * as the parsed bean, an error response must reach onFail with its errno and message, and a
 * refused connection must reach onFail with -1. The last test publishes a profile with one file
 * and then reads it back by the returned trend id. Every result goes through ServerRule.callback
 * and await, which idle the main looper until a callback fires.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import com.mm.michat.collect.bean.AddMarriageBean;
import com.mm.michat.collect.bean.MarriageDetailInfoBean;
import com.mm.michat.collect.bean.ScreenConditionBean;
import com.mm.michat.personal.model.PersonalInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The API layer, through BlindDateHttpApi, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BlindDateHttpApiTest {

    /**
     * The rule starts a new server and signs in a new user for each test, so no test sees
     * another's data.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void successEnvelopeReachesOnSuccessWithTheBean() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        BlindDateHttpApi.getInstance().fetchScreenCondition(callback(result));
        // await gives back the bean on success but a "fail ..." string on failure, so this cast
        // throws if onFail fired instead.
        ScreenConditionBean bean = (ScreenConditionBean) await(result);
        assertTrue(bean.getData().getArr().size() > 0);
    }

    @Test
    public void errorEnvelopeReachesOnFailWithErrnoAndMessage() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        // The server knows no profile by this id, so the callback records it as "fail <errno>
        // <message>".
        BlindDateHttpApi.getInstance().fetchMarriageDetail("no-such-profile", callback(result));
        assertEquals("fail 1 该征婚信息不存在", await(result));
    }

    @Test
    public void refusedConnectionReachesOnFailMinusOne() throws Exception {
        // Stopping the server first makes the request's connection fail; the rule's own stop
        // afterwards does nothing because the server field is then null.
        server.stop();
        AtomicReference<Object> result = new AtomicReference<>();
        BlindDateHttpApi.getInstance().fetchScreenCondition(callback(result));
        // Only the prefix is checked, since the message after -1 comes from the connection
        // failure.
        assertTrue(String.valueOf(await(result)).startsWith("fail -1 "));
    }

    @Test
    public void publishedFilesArriveAtTheServer() throws Exception {
        // Five known bytes that must come back unchanged after the upload.
        File photo = File.createTempFile("photo", ".jpg");
        byte[] bytes = {1, 2, 3, 4, 5};
        Files.write(photo.toPath(), bytes);
        Map<String, File> files = new LinkedHashMap<>();
        files.put("photo.jpg", photo);
        PersonalInfo info = new PersonalInfo();
        info.area = "北京市";
        AtomicReference<Object> published = new AtomicReference<>();
        BlindDateHttpApi.getInstance().publishMarriage(info, files, callback(published));
        AddMarriageBean added = (AddMarriageBean) await(published);

        AtomicReference<Object> detail = new AtomicReference<>();
        // The trend id returned by the publish call links the two requests.
        BlindDateHttpApi.getInstance().fetchMarriageDetail(String.valueOf(added.getData().getTrendid()), callback(detail));
        MarriageDetailInfoBean bean = (MarriageDetailInfoBean) await(detail);
        assertEquals("北京市", bean.getData().getArea());
        assertEquals(1, bean.getData().getPictures().size());
        // The picture URL is opened directly, outside the app's API, so the check covers what the
        // server stored and serves.
        try (InputStream in = new URL(bean.getData().getPictures().get(0)).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
