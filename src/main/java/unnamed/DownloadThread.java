/*
 * Performs the update download off the main thread: it saves the package named "base" from the
 * listener's upgrade URL into the shared FirstChatTips, pauses half a second, sends handler
 * message 1 to show the install button, then starts installation; any exception is only printed.
 */
package unnamed;

public class DownloadThread extends Thread {
    public final UpdateClickListener listener;

    public DownloadThread(UpdateClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            UpdateClickListener clickListener = listener;
            clickListener.firstChatTips.apkFile = FirstChatTips.downloadApk(clickListener.firstChatTips,
                    clickListener.upgrade.url, "base");
            Thread.sleep(500);
            clickListener.firstChatTips.handler.sendEmptyMessage(1);
            FirstChatTips.startInstall(clickListener.firstChatTips, clickListener.firstChatTips.apkFile, clickListener.activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
