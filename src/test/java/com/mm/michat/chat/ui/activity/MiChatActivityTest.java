/*
 * Opens MiChatActivity as a newly signed-in user chatting with a peer whose account ServerRule
 * created, and checks each kind of message going out and coming in: text, greeting tags, gifts
 * with payment, pictures, voice, video, truth questions and update notices. openChat turns the
 * rule's user into the peer with a profile and a red head picture, signs in a second user, and
 * builds the activity; close tears it down and clears ChatDataManager. The peer acts only through
 * call(), posting forms to the server's /im/send and /im/poll with its own credentials, while the
 * user's side is driven through the activity's views. The await helpers repeatedly idle the main
 * looper, lay the window out and search the view tree, and fail after 10 s.
 */
package com.mm.michat.chat.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.fragment.FastPayDialogFragment;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.UpLoadBean;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.ui.activity.FastCashierDeskActivity;
import com.mm.michat.utils.FileUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import javax.imageio.ImageIO;

import unnamed.HomeApi;
import unnamed.MessageListAdapter;
import unnamed.ScreenDriver;
import server.ApiServer;
import unnamed.AudioPlayer;
import unnamed.BaseMessage;
import unnamed.ChatDataManager;
import unnamed.ServerRule;
import unnamed.VideoUploader;

/**
 * The chat with a peer, opened as the app opens it (ChatLauncher's intent): what the user sends
 * reaches the peer through the IM replacement and the server, and what the peer sends shows in the
 * list.
 */
@RunWith(RobolectricTestRunner.class)
public class MiChatActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * The rule's user, kept with its password so it can act as the peer through call() after the
     * session switches to the test user.
     */
    private String peer;
    private String peerPassword;
    /**
     * Kept so tests that restart the chat can reopen it on the same peer.
     */
    private Intent intent;
    private ActivityController<MiChatActivity> controller;
    private MiChatActivity chat;

    @Before
    public void openChat() throws Exception {
        // The rule signed in the peer; the user signs in as the start does. (UserSession keeps the
        // store of the test before.)
        UserSession.getInstance().ResetUserSession();
        // Read before the sign-in below replaces the session's user.
        peer = UserSession.getInstance().getUserid();
        peerPassword = UserSession.getInstance().getPassword();
        PersonalInfo profile = new PersonalInfo();
        profile.nickname = "小红";
        profile.area = "杭州";
        profile.introduce = "喜欢旅行";
        // Her head picture: a red square, on the server.
        File head = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        // An 8 x 8 image filled with pure red, so the avatar test can compare the centre pixel
        // with Color.RED.
        BufferedImage red = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics paint = red.getGraphics();
        paint.setColor(java.awt.Color.RED);
        paint.fillRect(0, 0, 8, 8);
        ImageIO.write(red, "png", head);
        AtomicReference<Object> uploaded = new AtomicReference<>();
        // Uploaded the same way chat media is; the URL the server returns becomes the profile's
        // head picture.
        new VideoUploader().upload("chat", head, "N", ServerRule.callback(uploaded));
        profile.headpho = ((UpLoadBean) ServerRule.await(uploaded)).url;
        // Three tags separated by "|"; the greeting card shows them, and tapping one sends it, as
        // the first test does with "在吗".
        profile.label = "你好呀|在吗|交个朋友";
        AtomicReference<Object> saved = new AtomicReference<>();
        // Saved while the session still belongs to the peer, so the profile is stored for the
        // peer.
        HomeApi.getInstance().savePersonalInfo(profile, ServerRule.callback(saved));
        ServerRule.await(saved);
        AtomicReference<Object> signedIn = new AtomicReference<>();
        // A new third-party id on each run, made unique with nanoTime, so each run signs in as a
        // fresh identity rather than as the peer.
        HomeApi.getInstance().verifyThirdLogin("QQ", "me-" + System.nanoTime(), "", ServerRule.callback(signedIn));
        ServerRule.await(signedIn);
        AtomicReference<Object> info = new AtomicReference<>();
        HomeApi.getInstance().getPersonalInfo(new PersonalInfo(), ServerRule.callback(info));
        // The new user's profile and anchor type go into the session, as start-up does, before the
        // chat reads them.
        UserSession.getInstance().saveUserPersonInfo((PersonalInfo) ServerRule.await(info));
        UserSession.getInstance().saveAnchorType(((PersonalInfo) info.get()).anchor_type);
        OtherUserInfoReqParam user = new OtherUserInfoReqParam();
        // The intent carries only the peer's id; the chat fetches the nickname and other details
        // from the server, as the title check shows.
        user.userid = peer;
        intent = new Intent(RuntimeEnvironment.getApplication(), MiChatActivity.class)
                .putExtra(MiChatActivity.PERSONAL_INFO, user);
        // The phone has a proximity sensor.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The voice test needs a default proximity sensor; without one, getDefaultSensor would
        // return null there.
        Shadows.shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
        // As in a new process, the picker's guard against double taps holds no earlier test's tap.
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // lastClickTime is static, so the receiver passed is null.
        lastClick.setLong(null, 0);
        // setup() takes the activity through create, start and resume, so the chat is on screen
        // before each test begins.
        controller = Robolectric.buildActivity(MiChatActivity.class, intent).setup();
        chat = controller.get();
    }

    @After
    public void close() {
        // Tests that reopen the chat replace controller, so this closes whichever chat is open
        // last.
        controller.pause().stop().destroy();
        // Kept chat data is static, so it is cleared here to stop messages reaching the next test.
        ChatDataManager.clear();
    }

    @Test
    public void textGoesToThePeerAndTheReplyShows() throws Exception {
        // The peer's profile from the server: in the title and, in a new chat, the greeting card
        // with the peer's words, whose tags send themselves.
        await(chat.rltitlebar, R.id.tv_nickname, "小红");
        await(chat.msg_listview, R.id.tv_top, "喜欢旅行");
        await(chat.msg_listview, R.id.tv_2, "在吗").performClick();
        // ll_send_demandpho exists only in rows the user sent, so this shows the tag went out as
        // the user's own message.
        assertTrue(awaitRow("在吗").findViewById(R.id.ll_send_demandpho) != null);
        // Once a message is sent, the card with the introduction is gone.
        assertEquals(null, find(chat.msg_listview, R.id.tv_top, "喜欢旅行"));

        chat.ekBar.getEtChat().setText("你好");
        chat.ekBar.getBtnSend().performClick();
        View sent = awaitRow("你好");
        assertTrue(sent.findViewById(R.id.ll_send_demandpho) != null);
        // A hidden resend button means the send did not fail.
        assertEquals(View.GONE, sent.findViewById(R.id.michat_ib_msgitem_resend).getVisibility());
        // The peer's poll returns both messages in the order they were sent: the tag first, then
        // the typed text.
        JsonArray received = call("/im/poll", peer, peerPassword, "").getAsJsonArray("messages");
        assertEquals(UserSession.getInstance().getUserid(), received.get(0).getAsJsonObject().get("from").getAsString());
        assertEquals("在吗", received.get(0).getAsJsonObject().get("text").getAsString());
        assertEquals("你好", received.get(1).getAsJsonObject().get("text").getAsString());

        // type=1 carries plain text in the text field; the row below shows the chat received it.
        call("/im/send", peer, peerPassword, "type=1&to=" + UserSession.getInstance().getUserid()
                + "&text=" + URLEncoder.encode("见到你很高兴", StandardCharsets.UTF_8));
        View reply = awaitRow("见到你很高兴");
        assertTrue(reply.findViewById(R.id.ll_receive_demandpho) != null);

        // Opened again, the chat shows the messages it kept, below the peer's card.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MiChatActivity.class, intent).setup();
        chat = controller.get();
        View card = awaitRow(R.id.tv_name, "小红");
        assertEquals("杭州", ((TextView) card.findViewById(R.id.tv_info)).getText().toString());
        assertTrue(awaitRow("你好").findViewById(R.id.ll_send_demandpho) != null);
        assertTrue(awaitRow("见到你很高兴").findViewById(R.id.ll_receive_demandpho) != null);
    }

    @Test
    public void scrolledToTheTopTheChatLoadsTheOlderPageBelowThePeersCard() throws Exception {
        // 21 kept messages: opened again, the chat shows the newest 20 and the peer's card.
        for (int i = 1; i <= 21; i++) {
            // Texts m1 to m21 let the final check find each message by name; 21 is one more than
            // the first page of 20.
            call("/im/send", peer, peerPassword, "type=1&to=" + UserSession.getInstance().getUserid() + "&text=m" + i);
        }
        // Waiting for the last message makes sure all 21 arrived and were kept before the chat is
        // reopened.
        awaitRow("m21");
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MiChatActivity.class, intent).setup();
        chat = controller.get();
        awaitRow(R.id.tv_name, "小红");
        // The adapter's live list; it grows in place when the older page loads, so the loop below
        // can watch its size.
        List<BaseMessage> shown = ((MessageListAdapter<BaseMessage>) chat.msg_listview.getAdapter()).getData();

        // Scrolls to the last adapter position. The loop then lays out and advances the looper
        // until the data reaches 22 entries or 10 s pass.
        chat.msg_listview.smoothScrollToPosition(shown.size() - 1);
        for (long end = System.currentTimeMillis() + 10000; shown.size() < 22 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            layout(chat.getWindow().getDecorView());
            // idleFor moves the looper clock on by 100 ms each pass, so scroll animation and
            // posted loads get to run.
            Shadows.shadowOf(chat.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        List<String> texts = new ArrayList<>();
        for (BaseMessage message : shown) {
            texts.add(message.getContent());
        }
        // Checks that each message is present, not their order, so the check holds however the two
        // pages were merged.
        for (int i = 1; i <= 21; i++) {
            assertTrue("m" + i + " in " + texts, texts.contains("m" + i));
        }
    }

    /**
     * Native graphics give decoded bitmaps real pixels that getPixel can read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePeersRowsShowHerHeadPicture() throws Exception {
        call("/im/send", peer, peerPassword, "type=1&to=" + UserSession.getInstance().getUserid()
                + "&text=" + URLEncoder.encode("晚上好", StandardCharsets.UTF_8));
        ImageView head = awaitRow("晚上好").findViewById(R.id.michat_iv_msgitem_avatar);
        // The head picture loads asynchronously; the loop idles until the drawable is a red bitmap
        // or 10 s pass.
        for (long end = System.currentTimeMillis() + 10000; !isRed(head.getDrawable()) && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
        assertTrue(isRed(head.getDrawable()));
    }

    /**
     * Only a BitmapDrawable counts, so a placeholder of another type reads as not red. Only the
     * centre pixel is sampled, which is enough for the solid square.
     */
    private static boolean isRed(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == Color.RED;
    }

    /**
     * Native graphics make text measurement real, which the on-screen checks of the gift panel
     * depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void giftFromThePanelIsPaidAndShowsInTheChat() throws Exception {
        // Gives the user a balance of 100 on the server, so after the 10-coin gift the panel shows
        // 90.
        ApiServer.user(UserSession.getInstance().getUserid()).addProperty("balance", "100");
        chat.ekBar.getSendGiftBtn().performClick();
        // The panel shows on the default screen (its text measured as drawn) a gift's cell with its
        // picture, name and price, the balance and the labelled send button.
        View gift = awaitOnScreen(R.id.tv_giftname, "棒棒糖");
        // Climbs from the name text to the cell that is the RecyclerView's direct child, which
        // holds the picture, the price and the click handler.
        while (!(gift.getParent() instanceof RecyclerView)) {
            gift = (View) gift.getParent();
        }
        assertTrue(onScreen(gift.findViewById(R.id.iv_gift)) && onScreen(gift.findViewById(R.id.tv_giftprice)));
        assertEquals("10聊币", ((TextView) gift.findViewById(R.id.tv_giftprice)).getText().toString());
        gift.performClick();
        TextView send = chat.sendGiftView.findViewById(R.id.btn_gift_send);
        assertTrue(onScreen(send));
        assertEquals("赠送", send.getText().toString());
        send.performClick();
        // The sent gift shows as a row with the gift name and count, on the sent side.
        View row = awaitRow(R.id.michat_tv_gift_message, "赠送棒棒糖×1");
        assertTrue(row.findViewById(R.id.ll_send_demandpho) != null);
        // The balance shown is refreshed after the payment: 100 − 10 = 90.
        awaitOnScreen(R.id.tv_money, MiChatApplication.coinName + ": 90");
    }

    @Test
    public void tooLittleBalanceOpensQuickPayWhichMakesAnUnpaidOrder() throws Exception {
        // No balance is given here, so the gift cannot be paid and sending routes to the recharge
        // desk instead.
        chat.ekBar.getSendGiftBtn().performClick();
        View gift = await(chat.sendGiftView, R.id.tv_giftname, "爱心");
        while (!(gift.getParent() instanceof RecyclerView)) {
            gift = (View) gift.getParent();
        }
        gift.performClick();
        chat.sendGiftView.findViewById(R.id.btn_gift_send).performClick();
        // The route opens the recharge desk (and, as every in:// link, a view intent for it).
        Intent desk = null;
        for (long end = System.currentTimeMillis() + 10000; desk == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            // Drains every queued start on each pass, keeping only an intent with a component,
            // which is the explicit desk intent.
            for (Intent started; (started = Shadows.shadowOf(chat).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null) {
                    desk = started;
                }
            }
        }
        assertEquals(FastCashierDeskActivity.class.getName(), desk.getComponent().getClassName());

        // Built from the captured intent, so the desk gets what the chat asked for.
        ActivityController<FastCashierDeskActivity> deskController = Robolectric.buildActivity(FastCashierDeskActivity.class, desk).setup();
        ShadowLooper.idleMainLooper();
        // The quick-pay sheet is a dialog fragment tagged "fast_pay". Its window is separate from
        // the desk's, so it is laid out by hand below.
        FastPayDialogFragment pay = (FastPayDialogFragment) deskController.get().getSupportFragmentManager().findFragmentByTag("fast_pay");
        View sheet = pay.getDialog().getWindow().getDecorView();
        layout(sheet);
        // find skips views that are not visible, so "更多" must be expanded and laid out before the
        // 300-coin option can be found.
        find(sheet, 0, "更多").performClick();
        layout(sheet);
        find(sheet, 0, "300聊币 ¥30").performClick();
        // Alipay ends in its unavailable toast; the loop waits for that toast, by which time the
        // order already exists on the server.
        sheet.findViewById(R.id.rl_alipay).performClick();
        for (long end = System.currentTimeMillis() + 10000; ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals("支付宝支付不可用", ShadowToast.getTextOfLatestToast());
        JsonObject order = ApiServer.lastOrder();
        assertEquals("coin_300", order.get("priceid").getAsString());
        assertEquals("30", order.get("money").getAsString());
        // The order stays unpaid because no payment completed.
        assertEquals("unpaid", order.get("status").getAsString());
        deskController.pause().stop().destroy();
    }

    @Test
    public void pictureFromTheMorePanelIsUploadedAndSent() throws Exception {
        // Opens the more panel, whose entries are then found by their text.
        chat.ekBar.btnImage.performClick();
        // PictureSelector takes no tap within 600 ms of the clock's start.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        await(chat.ekBar, 0, "图片").performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(chat).getNextStartedActivityForResult();
        // The chat starts the picture picker for a result with request code 113; the video test
        // expects 112.
        assertEquals(113, pick.requestCode);
        File picture = new File(chat.getCacheDir(), "picture.jpg");
        // The bytes need not be a real image, since the test only checks that the same bytes come
        // back from the uploaded URL.
        byte[] bytes = "a picture".getBytes(StandardCharsets.UTF_8);
        Files.write(picture.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getPath());
        media.setSandboxPath(picture.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Returns the picker's result to the chat, with the picked list under
        // "extra_result_media".
        Shadows.shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", picked));

        // Picture rows have no message text, so the row is found by its visible result view.
        View row = awaitShown(R.id.ll_send_demandpho_result);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_send_demandpho_result).getVisibility());
        // data is base64-encoded JSON, and its inner data.url points at the uploaded file.
        JsonObject sent = call("/im/poll", peer, peerPassword, "").getAsJsonArray("messages").get(0).getAsJsonObject();
        assertEquals("[照片]", sent.get("desc").getAsString());
        JsonObject json = JsonParser.parseString(new String(Base64.getDecoder().decode(sent.get("data").getAsString()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        try (InputStream in = new URL(json.getAsJsonObject("data").get("url").getAsString()).openStream()) {
            assertEquals("a picture", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void voiceIsSentAndTheReceivedOnePlaysThroughTheEarpieceWhenHeldToTheEar() throws Exception {
        File recording = new File(chat.getCacheDir(), "voice.aac");
        // 2048 zero bytes; only the length is compared after the upload and download.
        byte[] bytes = new byte[2048];
        Files.write(recording.toPath(), bytes);
        // The recorder hands on a three-second recording.
        chat.voiceCallback.onRecordFinish(3, recording.getPath());
        // A voice row shows its length in seconds, here 3".
        assertTrue(awaitRow("3\"").findViewById(R.id.ll_send_demandpho) != null);
        JsonObject sent = call("/im/poll", peer, peerPassword, "").getAsJsonArray("messages").get(0).getAsJsonObject();
        assertEquals("[语音]", sent.get("desc").getAsString());
        JsonObject voice = JsonParser.parseString(new String(Base64.getDecoder().decode(sent.get("data").getAsString()),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        try (InputStream in = new URL(voice.get("url").getAsString()).openStream()) {
            assertEquals(2048, in.readAllBytes().length);
        }

        // The peer's voice message plays when tapped; held to the ear it goes to the earpiece.
        String json = "{\"type\":0,\"ext\":\"voice\",\"code\":0,\"data\":{\"duration\":5,\"url\":\"" + voice.get("url").getAsString() + "\"}}";
        // The peer's voice message reuses the uploaded file and gives a duration of 5.
        call("/im/send", peer, peerPassword, "type=2&desc=" + URLEncoder.encode("[语音]", StandardCharsets.UTF_8) + "&to="
                + UserSession.getInstance().getUserid() + "&data="
                + URLEncoder.encode(Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
        // Every source reports 5000 ms, matching the 5-second duration, so the player can prepare
        // any URL.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Before it is played, the received row shows this form; after the tap it changes to the
        // speaker form awaited below.
        View row = awaitRow("5\" ●");
        assertTrue(row.findViewById(R.id.ll_receive_demandpho) != null);
        row.findViewById(R.id.michat_tv_msgitem_message).performClick();
        awaitRow("🔊 5\"");
        for (long end = System.currentTimeMillis() + 10000; !AudioPlayer.getInstance().isPlaying() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
        assertTrue(AudioPlayer.getInstance().isPlaying());
        SensorManager sensors = (SensorManager) chat.getSystemService(Context.SENSOR_SERVICE);
        Sensor proximity = sensors.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        AudioManager audio = (AudioManager) chat.getSystemService(Context.AUDIO_SERVICE);
        // A reading of 0 puts the phone at the ear: audio switches to communication mode with the
        // speakerphone off.
        Shadows.shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{0f}).build());
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertFalse(audio.isSpeakerphoneOn());
        // A reading of 5 switches back to normal mode with the speakerphone on.
        Shadows.shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{5f}).build());
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertTrue(audio.isSpeakerphoneOn());
        // AudioPlayer is a shared singleton, so it is stopped here to end playback before the next
        // test.
        AudioPlayer.getInstance().stop();
    }

    @Test
    public void videoFromTheMorePanelIsUploadedAndSentAndTakesItsSidesRow() throws Exception {
        chat.ekBar.btnImage.performClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        await(chat.ekBar, 0, "视频").performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(112, pick.requestCode);
        File video = new File(chat.getCacheDir(), "video.mp4");
        Files.write(video.toPath(), "a video".getBytes(StandardCharsets.UTF_8));
        LocalMedia media = new LocalMedia();
        media.setRealPath(video.getPath());
        media.setSandboxPath(video.getPath());
        // 15500 ms; the JSON that is sent carries 15 whole seconds, as asserted below.
        media.setDuration(15500);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        Shadows.shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", picked));

        // Video rows have no message text, so rows are matched on the type summary and direction,
        // where 1 is the sent side and 0 the received side.
        assertTrue(awaitRowOf("[视频]", 1).findViewById(R.id.ll_send_demandpho) != null);
        JsonObject sent = call("/im/poll", peer, peerPassword, "").getAsJsonArray("messages").get(0).getAsJsonObject();
        assertEquals("[视频]", sent.get("desc").getAsString());
        String json = new String(Base64.getDecoder().decode(sent.get("data").getAsString()), StandardCharsets.UTF_8);
        assertEquals(15, JsonParser.parseString(json).getAsJsonObject().get("duration").getAsInt());
        // Unlike the picture message, the video JSON keeps url and duration at its top level.
        try (InputStream in = new URL(JsonParser.parseString(json).getAsJsonObject().get("url").getAsString()).openStream()) {
            assertEquals("a video", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }

        // The same video from the peer takes a received row.
        peerSends("[视频]", json);
        assertTrue(awaitRowOf("[视频]", 0).findViewById(R.id.ll_receive_demandpho) != null);
    }

    @Test
    public void truthQuestionFromTheMorePanelAndThePeersAnswer() throws Exception {
        chat.ekBar.btnImage.performClick();
        await(chat.ekBar, 0, "真心话").performClick();
        // The truth entry sends a fixed question; its three choices go in data.ct as one bracketed
        // string.
        View question = awaitRow("真心话：你理想中的另一半是什么样的？");
        assertTrue(question.findViewById(R.id.ll_send_demandpho) != null);
        JsonObject asked = call("/im/poll", peer, peerPassword, "").getAsJsonArray("messages").get(0).getAsJsonObject();
        JsonObject json = JsonParser.parseString(new String(Base64.getDecoder().decode(asked.get("data").getAsString()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("truth_message", json.get("ext").getAsString());
        assertEquals("[温柔体贴, 成熟稳重, 幽默风趣]", json.getAsJsonObject("data").get("ct").getAsString());

        // A truth_reply carries the chosen answer in cr, and the chat shows that answer as a
        // received row.
        String answer = "{\"type\":0,\"ext\":\"truth_reply\",\"code\":0,\"data\":{\"ct\":\"成熟稳重\",\"cr\":\"成熟稳重\",\"st\":0}}";
        call("/im/send", peer, peerPassword, "type=2&to=" + UserSession.getInstance().getUserid() + "&data="
                + URLEncoder.encode(Base64.getEncoder().encodeToString(answer.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
        assertTrue(awaitRow("成熟稳重").findViewById(R.id.ll_receive_demandpho) != null);
    }

    @Test
    public void answeringThePeersTruthQuestion() throws Exception {
        String question = "{\"type\":0,\"ext\":\"truth_message\",\"code\":0,\"data\":{\"tt\":\"你能接受异地恋吗？\",\"ct\":\"[能, 不能, 看情况]\",\"st\":0}}";
        call("/im/send", peer, peerPassword, "type=2&to=" + UserSession.getInstance().getUserid() + "&data="
                + URLEncoder.encode(Base64.getEncoder().encodeToString(question.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
        awaitRow("真心话：你能接受异地恋吗？");
        // The choices show numbered; tapping the third one answers with its text.
        await(chat.msg_listview, 0, "3. 看情况").performClick();
        // The chosen answer is then marked with a check.
        await(chat.msg_listview, 0, "✓ 看情况");
        assertTrue(awaitRow("看情况").findViewById(R.id.ll_send_demandpho) != null);
        JsonObject reply = call("/im/poll", peer, peerPassword, "").getAsJsonArray("messages").get(0).getAsJsonObject();
        JsonObject json = JsonParser.parseString(new String(Base64.getDecoder().decode(reply.get("data").getAsString()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("truth_reply", json.get("ext").getAsString());
        assertEquals("看情况", json.getAsJsonObject("data").get("cr").getAsString());
    }

    @Test
    public void updateOfferedByANoticeIsDownloaded() throws Exception {
        // The new version is a file on the server; a notice in the chat links to its update.
        File apk = new File(chat.getCacheDir(), "new.apk");
        byte[] bytes = new byte[5000];
        // A fixed seed gives the same 5000 bytes on every run, which the download must reproduce
        // exactly.
        new Random(1).nextBytes(bytes);
        Files.write(apk.toPath(), bytes);
        AtomicReference<Object> uploaded = new AtomicReference<>();
        new VideoUploader().upload("apk", apk, "N", ServerRule.callback(uploaded));
        // The update's JSON, with its url and title, sits unencoded inside the href's down_url.
        String upgrade = "{\"url\":\"" + ((UpLoadBean) ServerRule.await(uploaded)).url + "\",\"title\":\"发现新版本\",\"forces\":\"0\"}";
        JsonObject data = new JsonObject();
        data.addProperty("content", "有新版本，点此更新");
        data.addProperty("href", "in://download_blind?down_url=" + upgrade);
        JsonObject notice = new JsonObject();
        notice.addProperty("ext", "system");
        notice.add("data", data);
        peerSends("[系统消息]", notice.toString());
        // The phone has no app store; its download manager is on and the app may write files.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        Shadows.shadowOf(chat.getPackageManager()).installPackage(downloads);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        await(chat.msg_listview, R.id.michat_tv_system_msg, "有新版本，点此更新").performClick();
        View dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        // The upgrade dialog takes its title from the update JSON.
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.tv_upgradetitle)).getText().toString());
        dialog.findViewById(R.id.rb_up).performClick();
        // Waits until the upgrade button is visible again, which is when the download has
        // finished.
        for (long end = System.currentTimeMillis() + 10000; dialog.findViewById(R.id.rb_up).getVisibility() != View.VISIBLE
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals("点击安装", ((TextView) dialog.findViewById(R.id.rb_up)).getText().toString());
        assertEquals("正在下载100%", ((TextView) dialog.findViewById(R.id.tv_updata_loading)).getText().toString());
        // The download is saved as base.apk under FileUtil.apkPath and must match the uploaded
        // bytes exactly.
        assertArrayEquals(bytes, Files.readAllBytes(new File(FileUtil.apkPath + "base.apk").toPath()));
    }

    /** Runs the looper until a row shows the view with the id; the row. */
    private View awaitShown(int id) throws Exception {
        // Unlike await, searches each row's subtree for a visible view with the id and needs no
        // text.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            layout(chat.getWindow().getDecorView());
            for (int i = 0; i < chat.msg_listview.getChildCount(); i++) {
                View view = chat.msg_listview.getChildAt(i).findViewById(id);
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    return chat.msg_listview.getChildAt(i);
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no row shows the view");
    }

    /** Runs the looper until the list shows a message with the summary and direction; its row. */
    private View awaitRowOf(String desc, int direction) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            layout(chat.getWindow().getDecorView());
            List<?> messages = ((MessageListAdapter<?>) chat.msg_listview.getAdapter()).getData();
            for (int i = 0; i < chat.msg_listview.getChildCount(); i++) {
                View row = chat.msg_listview.getChildAt(i);
                // Maps each laid-out child to its adapter position, so only rows that are
                // currently laid out are checked.
                BaseMessage message = (BaseMessage) messages.get(chat.msg_listview.getChildAdapterPosition(row));
                if (desc.equals(message.getTypeDesc()) && message.direction == direction) {
                    return row;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no row shows " + desc);
    }

    private View awaitRow(String text) throws Exception {
        return awaitRow(R.id.michat_tv_msgitem_message, text);
    }

    /** Runs the looper until a row of the list shows the text in the view (10 s at most); the row. */
    private View awaitRow(int id, String text) throws Exception {
        View view = await(chat.msg_listview, id, text);
        // Climbs to the list's direct child, so the caller gets the whole row and not the text
        // view inside it.
        while (view.getParent() != chat.msg_listview) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Runs the looper until a shown view with the id (0: any) under root shows the text (10 s at most). */
    private View await(View root, int id, String text) throws Exception {
        View decor = chat.getWindow().getDecorView();
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Each pass idles the looper, lays the window out, then searches; the 20 ms sleep
            // gives background threads time to deliver.
            ShadowLooper.idleMainLooper();
            layout(decor);
            View found = find(root, id, text);
            if (found != null) {
                return found;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("nothing shows " + text);
    }

    /** Lays the window's views out on a 1080 x 1920 screen. */
    private static void layout(View root) {
        ShadowLooper.idleMainLooper();
        // The width is exactly 1080 and the height at most 1920, so the list gets a real size and
        // creates rows to search.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    /** Runs the looper until the gift panel shows the text whole on the default screen (10 s at most). */
    private View awaitOnScreen(int id, String text) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Called only for its layout side effect, so the search below runs on the
            // default-screen layout.
            onScreen(chat.sendGiftView);
            View found = find(chat.sendGiftView, id, text);
            if (found != null && onScreen(found)) {
                return found;
            }
        }
        throw new AssertionError("the screen does not show " + text);
    }

    /** Whether the view shows whole when the window is laid out on the default screen. */
    private boolean onScreen(View view) {
        ShadowLooper.idleMainLooper();
        View decor = chat.getWindow().getDecorView();
        DisplayMetrics screen = decor.getResources().getDisplayMetrics();
        // Measures to the exact size of the default display, unlike layout(), so ScreenDriver
        // judges against the real screen bounds.
        decor.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, screen.widthPixels, screen.heightPixels);
        return ScreenDriver.onScreen(view);
    }

    private static View find(View view, int id, String text) {
        // A view that is not visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // An id of 0 matches any TextView, and the text must equal the view's whole text.
        if ((id == 0 || view.getId() == id) && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The peer sends the user a custom message (JSON) with its summary. */
    private void peerSends(String desc, String json) throws Exception {
        // type=2 marks a custom message: the JSON is base64-encoded, then URL-encoded into the
        // form, with desc as its summary.
        call("/im/send", peer, peerPassword, "type=2&desc=" + URLEncoder.encode(desc, StandardCharsets.UTF_8) + "&to="
                + UserSession.getInstance().getUserid() + "&data="
                + URLEncoder.encode(Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
    }

    /** Posts the form to the server as the user (as the peer's app does); the answer's data. */
    static JsonObject call(String path, String user, String password, String form) throws Exception {
        // The server base comes from the api.host system property. The user's id and password go
        // in headers, and the form is written raw as the request body.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("api.host") + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("X-API-USERID", user);
        connection.setRequestProperty("X-API-PASSWORD", password);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            // Returns the response's "data" object, or null when the response has none.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
