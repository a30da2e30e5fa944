package unnamed;

/**
 * A message of a one-to-one chat as it is kept on the device and shown in the chat list. userId is
 * the chat partner; direction (and source) is 1 for a message the user sent and 0 for one
 * received. Times are in seconds. An own message's send status is 1 sending, 2 sent, 3 failed.
 * A custom message (and an image) carries the description the chat tells it by ("[礼物消息]").
 */
public class BaseMessage {
    public String msgId;
    public String userId;
    public String msgType;
    public int direction;
    public long timestamp;
    public String content;
    public String extraJson;
    /** The description that stands for a custom message ("[礼物消息]"), or null. */
    public String desc;
    public String liveStatus;
    public String sourceFlag = "";
    public boolean isPlaying;
    public String clickArea;
    public String selectedText;
    private String filePath;
    private String imagePath;
    private String imageUrl;
    private String thumbPath;
    private String largePath;
    private String customString;
    private String errorMessage;
    private int errorCode;
    private int readState;
    private int sendStatus;
    private int originType;
    private int payFlag;
    private double charge;
    private long seq;
    private int replyIndex;
    private boolean showTime;

    public String getMsgId() {
        return msgId;
    }

    public String getUserId() {
        return userId;
    }

    /** The sender of a received message, who is the chat partner. */
    public String getSenderId() {
        return userId;
    }

    public String getMsgType() {
        return msgType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getContent() {
        return content;
    }

    /** The message's extra JSON (gift, card, location, system notice). */
    public String getJson() {
        return extraJson;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public String getLargePath() {
        return largePath;
    }

    public String getCustomString() {
        return customString;
    }

    /** The live status of the user a card shows ("0" not live). */
    public String getStatus() {
        return liveStatus;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    /** Who sent it: 1 the user, 0 the chat partner (the direction). */
    public int getSource() {
        return direction;
    }

    /** How the sending went: status 2 sent, or 3 failed with the IM's error code and text. */
    void setSendResult(int sendStatus, int errorCode, String errorMessage) {
        this.sendStatus = sendStatus;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getOriginType() {
        return originType;
    }

    public int getPayFlag() {
        return payFlag;
    }

    public double getCharge() {
        return charge;
    }

    public long getSeq() {
        return seq;
    }

    /**
     * The text shown for the message in lists and copied from it: a custom message's description,
     * a user card's live status.
     */
    public String getText() {
        if (MessageTypes.USER_CARD.equals(msgType)) {
            return liveStatus;
        }
        return desc != null ? desc : content;
    }

    /** The text copied from the message: a truth-game answer's answer, else the content. */
    public String getCopyContent() {
        if (MessageTypes.TRUTH_REPLY.equals(msgType)) {
            return MessageParser.getJsonValue(content, "cr");
        }
        return content;
    }

    /** The description a message's row is chosen by ("[礼物消息]"), else its type. */
    public String getTypeDesc() {
        return desc != null ? desc : msgType;
    }

    /** The time is shown above a message sent more than five minutes after the one before it. */
    public void setTimes(long time, long previousTime) {
        showTime = time - previousTime > 300;
    }

    /** Which answer of a truth-game question this message is (answer number + 100). */
    public void setReplyIndex(int replyIndex) {
        this.replyIndex = replyIndex;
    }

    /** The answer given to a truth-game question (answer number + 100), or 0. */
    public int getReplyIndex() {
        return replyIndex;
    }

    public boolean isShowTime() {
        return showTime;
    }
}
