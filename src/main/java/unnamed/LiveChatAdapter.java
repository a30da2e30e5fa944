/*
 * Renders a live-room chat list as a multi-type RecyclerView adapter. The constructor maps each
 * ChatEntity's numeric type to one of seven registered view types and layouts, and convert sends
 * each row to a bind routine that builds a SpannableStringBuilder for the row's TextView. Chat,
 * gift and lucky-cat rows start with a one-character placeholder carrying a ViewSpan of a freshly
 * inflated UserTagView, followed by colored ranges whose offsets are computed from string lengths.
 * Image slots first get a default drawable span, which a Glide listener replaces when the load
 * finishes. The bind methods share scratch fields (nameColor, textColor, separator, giftVerb,
 * mountsAction) that each call overwrites, and setTextSize supplies a size read by the binds and
 * by measureCharWidth's paint.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.widgets.SystemTipsTagView;
import com.mm.michat.zego.widgets.UserTagView;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

/**
 * Bind work happens inside convert, one row at a time; colors and strings for a row are picked and
 * written into shared fields within that call, so nothing in those fields carries meaning from one
 * row to the next.
 */
public class LiveChatAdapter extends BaseQuickAdapter<ChatEntity, BaseViewHolder> {

    public ItemClickListener<ChatEntity> itemClickListener;
    /**
     * Size in sp applied to row TextViews; the default 0 means keep the layout's own size, which
     * is why every bind compares it with 0 before calling setTextSize.
     */
    private float textSize;

    /**
     * View-type ids produced by getItemType. Some equal the raw ChatEntity type they come from
     * (100, 200, 300, 700), but the mapping in the constructor decides the layout, not the number
     * itself.
     */
    public static final int TYPE_CHAT = 100;
    public static final int TYPE_GIFT = 200;
    public static final int TYPE_NOTICE = 300;
    public static final int TYPE_OTHER = 400;
    public static final int TYPE_MANAGER = 501;
    public static final int TYPE_TIP = 500;
    public static final int TYPE_RESERVED = 600;
    public static final int TYPE_LUCKY_CAT = 700;  // 招财猫消息类型
    public static final int TYPE_BLIND_DATE = 888;
    private Context context;
    private TextPaint paint;
    public List<ChatEntity> items;
    /**
     * Scratch colors for the row being bound; each bind method assigns both before building its
     * spans, so their values mean nothing outside that call.
     */
    private int textColor, nameColor;
    /**
     * Edge length in px (22dp) for every gift and inline image drawable; the placeholder and the
     * loaded drawable both use it, so swapping them keeps the line height the same.
     */
    private int iconSize;
    /**
     * Text placed between nickname and message in bindChatMessage; its length is part of the name
     * span's end, so it has to be set before nameEnd is computed.
     */
    private String separator;

    // 默认的文字颜色
    private int defaultTextColor = Color.parseColor("#74FEF8");

    // 普通用户颜色
    private int normalNameColor = Color.parseColor("#d9d4d7");
    private int normalTextColor = Color.parseColor("#ffffff");

    // VIP用户颜色
    private int vipNameColor = Color.parseColor("#d9d4d7");
    private int vipTextColor = Color.parseColor("#ffffff");

    // 提示消息颜色
    private int tipNameColor = Color.parseColor("#74FEF8");
    private int tipTextColor = Color.parseColor("#F44257");

    // 骑乘消息颜色
    private int mountsNameColor = Color.parseColor("#FF7A21");
    private int mountsTextColor = Color.parseColor("#ffffff");

    // 礼物消息颜色
    private int giftNameColor = Color.parseColor("#74FEF8");
    private int giftTextColor = Color.parseColor("#FFDF1A");

    // 招财猫消息颜色
    private int luckyNameColor = Color.parseColor("#74FEF8");
    private int luckyTextColor = Color.parseColor("#74FEF8");
    
    // 普通消息颜色
    private int plainNameColor = Color.parseColor("#74FEF8");
    private int plainTextColor = Color.parseColor("#74FEF8");
    
    // 高亮颜色（用于特殊文字）
    private int highlightColor = Color.parseColor("#FF571C");
    private int whiteColor = Color.parseColor("#FFFFFF");

    /**
     * Set once in the constructor. It picks the row type for raw type 0x1012, whether chat rows
     * show an avatar and sender info, and which verb gift rows use.
     */
    private boolean showAvatar;
    private ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));

    // 消息常量
    private String giftVerb = " 送出 ";
    /**
     * Overwritten by getRidingVerb for each chat message that has a mount, so this initial value
     * only holds until the first such bind.
     */
    private String mountsAction = "开着\"";
    /**
     * Five chars: a leading space and four characters. bindLuckyCatMessage highlights offsets 3
     * and 4 of it, the last two characters.
     */
    private String luckyPrefix = " 通过招财";
    private String winVerb = " 获得 ";
    /**
     * All three cat labels are six chars long, a space plus five characters, so
     * bindLuckyCatMessage can end the highlight at thousandCatLabel.length() whichever label was
     * chosen.
     */
    private String thousandCatLabel = " 千金猫聚宝";
    private String tenThousandCatLabel = " 万贯猫聚宝";
    private String fortuneCatLabel = " 财神猫聚宝";

    // 临时字符串构建器
    private StringBuilder tempBuilder = new StringBuilder();
    private StringBuilder tempBuilder2 = new StringBuilder();

    /**
     * context must be stored before dp2px and initPaint run, because both convert units with it;
     * items is kept so clearData can empty the same list later.
     */
    public LiveChatAdapter(Context context, List<ChatEntity> items, boolean showAvatar) {
        super(items);
        this.items = items;
        this.context = context;
        this.showAvatar = showAvatar;
        this.iconSize = DensityUtils.dp2px(context, 22);
        
        // 初始化paint
        initPaint();

        setMultiTypeDelegate(new MultiTypeDelegate<ChatEntity>() {
            @Override
            public int getItemType(ChatEntity entity) {
                int type = entity.getType();
                
                // 0x1012类型根据showAvatar决定显示样式
                if (type == 0x1012) {
                    return showAvatar ? TYPE_OTHER : TYPE_LUCKY_CAT;
                }
                
                // 公告消息
                if (type == 300 || type == 22) {
                    return TYPE_NOTICE;
                }
                
                // 礼物消息
                if (type == 200 || type == 0x1013) {
                    return TYPE_GIFT;
                }
                
                // 聊天消息
                if (type == 100 || type == 0x1002) {
                    return TYPE_CHAT;
                }
                
                // 管理消息
                if (type == 0x1004 || type == 0x1005 || type == 0x1008 || type == 0x100B || type == 0x100C) {
                    return TYPE_MANAGER;
                }
                
                // 招财猫消息
                if (type == 700) {
                    return TYPE_LUCKY_CAT;
                }
                
                // 盲约消息
                if (type == 7 || type == 11) {
                    return TYPE_BLIND_DATE;
                }
                
                // 其他消息类型(默认)
                return TYPE_OTHER;
            }
        });

        // Chat and other rows share one layout, and so do gift and lucky-cat rows. A bind routine
        // may only look up view ids that exist in the layout registered for its type.
        getMultiTypeDelegate()
                .registerItemType(TYPE_NOTICE, R.layout.live_chat_notice_item)
                .registerItemType(TYPE_GIFT, R.layout.live_chat_gift_item)
                .registerItemType(TYPE_CHAT, R.layout.live_chat_item)
                .registerItemType(TYPE_MANAGER, R.layout.live_chat_manager_item)
                .registerItemType(TYPE_OTHER, R.layout.live_chat_item)
                .registerItemType(TYPE_LUCKY_CAT, R.layout.live_chat_gift_item)
                .registerItemType(TYPE_BLIND_DATE, R.layout.live_blind_notice_item);
    }

    /**
     * Picks the corner radius from the text's real line count, so it has to wait until the
     * TextView has been laid out.
     */
    private void applyBubbleBackgroundAfterLayout(final ViewGroup container, final TextView textView) {
        if (container == null || textView == null) {
            return;
        }

        // Posting defers the read until the view has had a chance to lay out. Before layout,
        // getLineCount() returns 0, which would always pick the single-line radius.
        textView.post(new Runnable() {
            @Override
            public void run() {
                int radius ;
                // More than one line gets an 8dp radius, and a single line gets a 20dp pill shape.
                if (textView.getLineCount() > 1) {
                    radius = DensityUtils.dp2px(context, 8);
                }else {
                    radius = DensityUtils.dp2px(context, 20);
                }
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.parseColor("#30000000"));
                drawable.setCornerRadius(radius);
                // Every call creates a new GradientDrawable, so rows never share one background
                // instance.
                container.setBackground(drawable);
            }
        });
    }

    /**
     * Builds the same background as the post-layout variant, but the caller chooses multiLine up
     * front. Gift, lucky-cat and web-content rows always pass true, so they always get the 8dp
     * radius.
     */
    private void applyBubbleBackground(ViewGroup container, boolean multiLine) {
        if (container == null) {
            return;
        }
        int radius = multiLine ? DensityUtils.dp2px(context, 8) : DensityUtils.dp2px(context, 20);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#30000000"));
        drawable.setCornerRadius(radius);
        container.setBackground(drawable);
    }

    /**
     * Builds the parenthesised sex, age and location suffix for a chat nickname. Example: another
     * user with sex "2", age "25" and an area filtered to "X" gives "（女 | 25岁 | X）".
     */
    private String buildSenderInfo(String userId, String sex, String age, String area) {
        String info = "";
        try {
            UserSession session = UserSession.getInstance();
            String currentUserid = session.getUserid();
            String sexStr = "";
            String[] array;
            // Location filtering and the sex label apply only to other users. For the current
            // user's own rows, the area is cut to its first two words and no sex label is added.
            if(!currentUserid.equals(userId)){
                String deny_country = MiChatApplication.denyCountry;
                String deny_city = MiChatApplication.denyCity;
                String deny_province = MiChatApplication.denyProvince;

                // All three deny values and the area must be non-empty, and the area must contain
                // a space; otherwise the area is shown unchanged. Word 1 is compared with
                // deny_city, and deny_province only has to be non-empty.
                if(!TextUtils.isEmpty(deny_country) && !TextUtils.isEmpty(deny_city)
                        && !TextUtils.isEmpty(deny_province) && !TextUtils.isEmpty(area)){
                    //有数据才进行对比，如果没位置，全部显示
                    if(area.contains(" ")){
                        array = area.split(" ");
                        // Keeps the first word at index 0 or 1 that differs from its deny value.
                        // If both match, word 2 is kept. With deny values "A" and "B": "A B C"
                        // gives "C", "A X C" gives "X", and "A B" stays "A B".
                        for (int i = 0; i < array.length; i++) {
                            String targetLocation = array[i];
                            Logger.log("???","对方的位置:" + targetLocation);
                            if(i == 0){
                                if(deny_country.equals(targetLocation)){
                                    continue;
                                }
                            }else if(i == 1){
                                if(deny_city.equals(targetLocation)){
                                    continue;
                                }
                            }else{
                                if(i == 2){
                                    area = targetLocation;
                                }
                                continue;
                            }
                            area = targetLocation;
                            break;
                        }
                    }
                }
                // Only "1" and "2" get a sex label; any other value, including null, leaves sexStr
                // empty.
                if("1".equals(sex)){
                    sexStr="男 | ";
                }else if("2".equals(sex)){
                    sexStr="女 | ";
                }
            }else{//自己
                // Cuts the area to at most its first two words: "A B C" becomes "A B", and "A"
                // stays "A".
                if(!TextUtils.isEmpty(area)){
                    array = area.split(" ");
                    if(array!=null && array.length>0){
                        if(array.length == 1){
                            area = array[0];
                        }else if(array.length == 2){
                            area = array[0] + " " + array[1];
                        }else{
                            area = array[0] + " " + array[1];
                        }
                    }
                }
            }
            // With no age, the sex label is dropped and only the area remains. With an age but no
            // area, the result is e.g. "男 | 30岁" with no trailing separator.
            if(!TextUtils.isEmpty(age) ){
                if(!TextUtils.isEmpty(area)){
                    area = sexStr + age + "岁 | "  + area;
                }else{
                    area = sexStr + age + "岁";
                }
            }
            if(!TextUtils.isEmpty(area)){
                // The result is wrapped in full-width parentheses; an empty area produces "", so
                // no brackets are added to the nickname.
                info = "（" + area + "）";
            }

        } catch (Exception e) {
            // Any exception, such as a null current user id at equals, is logged here, and info
            // stays "", so the nickname is shown without a suffix.
            Logger.log("相亲接口","处理相亲加入房间的位置报错：" + e.getMessage() );
        }
        return info;
    }

    private void bindEmpty(ChatEntity entity, BaseViewHolder helper) {

    }

    private void setTextWithEmoji(SpannableStringBuilder stringBuilder, String content,
                                  TextView textView, int size) {
        // Passes the builder, the raw content, the view's font height and the size to
        // EmoticonHelper.parseEmoji, then shows whatever sequence it returns.
        CharSequence spannableString = EmoticonHelper.parseEmoji(context, stringBuilder, content,
                KeyboardHelper.getFontHeight(textView), null, size);
        textView.setText(spannableString);
    }

    /**
     * 获取骑乘的动作
     */
    private String getRidingVerb(String mountsName) {
        if("凤凰".equals(mountsName)
                || "青龙".equals(mountsName)
                || "玄武".equals(mountsName)
                || "白虎".equals(mountsName)
                || "大白鲨".equals(mountsName)){
            return "骑着\"";
        } else if("滑板".equals(mountsName) || "筋斗云".equals(mountsName)){
            return "脚踩\"";
        }
        return "开着\"";
    }

    /**
     * Starts at 14sp, white, left-aligned. setTextSize later resizes it, and measureCharWidth
     * measures with it.
     */
    private void initPaint() {
        paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setTextSize(DensityUtils.sp2px(context, 14));
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * The input array is copied, so querys is left unchanged. Regex metacharacters are escaped,
     * so each query matches as plain text. "(?i)" makes matching
     * case-insensitive. Match offsets come from pageText but are applied to text, so the two have
     * to line up char for char.
     */
    public static void highlightKeywords(SpannableStringBuilder text, String pageText, String[] querys) {
        String keyWordsColor = "#999999";
        // Escaping writes into this copy, which is why querys is left unchanged.
        String query[] = new String[querys.length];
        System.arraycopy(querys, 0, query, 0, querys.length);
        for (int i = 0; i < query.length; i++) {
            // Only queries containing a metacharacter are rebuilt; "a.b" becomes a\.b, so the dot
            // matches only a literal dot.
            if (query[i].matches(".*[\\\\^$.|?*+()\\[\\]{}].*")) {
                char[] chars = query[i].toCharArray();
                String queueString = "";
                for (int j = 0; j < chars.length; j++) {
                    if ("\\^$.|?*+()[]{}".indexOf(chars[j]) >= 0) {
                        queueString += "\\" + String.valueOf(chars[j]);
                    } else {
                        queueString += String.valueOf(chars[j]);
                    }
                }
                query[i] = queueString;
            }
            // An empty query compiles to just "(?i)", which matches the empty string at every
            // index, so zero-length spans are added throughout. A null element throws at matches.
            Pattern p = Pattern.compile("(?i)" + query[i]);
            Matcher m = p.matcher(pageText);
            // Each match gets its own new span, because setting one span object a second time on a
            // Spannable moves it instead of adding it.
            while (m.find()) {
                text.setSpan(new ForegroundColorSpan(Color.parseColor(keyWordsColor)), m.start(),
                        m.end(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

    }

    /**
     * 绑定礼物消息
     */
    private void bindGiftMessage(ChatEntity item, final BaseViewHolder helper) {
        try {
            // With avatars, the avatar is shown and the verb switches to " 送给 ". The switch stays
            // on the field for every later gift bind of this adapter.
            if (showAvatar) {
                CircleImageView img_avatar = (CircleImageView) helper.getView(R.id.cir_head);
                img_avatar.setVisibility(View.VISIBLE);
                LiveDialogHelper.loadImageWithDefault(item.getHeadurl(), img_avatar, item.getSex());
                giftVerb = " 送给 ";
            }
            String nickname;
            if (!StringUtils.isEmpty(item.getNickname())) {
                nickname = item.getNickname();
            } else {
                nickname = item.getUsernum();
            }

            // A missing giftdata throws here; the outer catch only prints it, so the row keeps
            // whatever it showed before.
            String name = item.getGiftdata().getName();
            int count = item.getGiftdata().getCount();
            // A count of 0 is shown as x1.
            if (count == 0) {
                count = 1;
            }
            nameColor = giftNameColor;
            textColor = giftTextColor;
            final TextView textView = (TextView) helper.getView(R.id.tv_content);
            if (textSize != 0) {
                textView.setTextSize(textSize);
            }
            String user_level = item.getUser_level();
            final String guard_id = item.getGuard_id();
            String fans_medal_name = item.getFans_medal_name();
            String fans_medal_level = item.getFans_medal_level();
            final String first_punch = item.getFirst_punch();
            final String text;
            // The text ends with a space on purpose: the gift icon span is placed on that last
            // character.
            if (showAvatar) {
                text = nickname + giftVerb + item.getPointnickname() + " " + name + " x" + count + " ";
            } else {
                if (!StringUtils.isEmpty(item.getLuckycat_type()) && item.getLuckycat_type().equals("1")) {
                    text = nickname + luckyPrefix + giftVerb + name + " x" + count + " ";
                } else {
                    text = nickname + giftVerb + name + " x" + count + " ";
                }
            }
            // Each bind inflates a new tag view and builds it. It is never attached to a parent;
            // the ViewSpan draws it inline at index 0.
            View userTagView = LayoutInflater.from(context).inflate(R.layout.live_item_user_tag_view, null);
            UserTagView lt_user_tag = userTagView.findViewById(R.id.user_tag);

            UserTagView tagView = lt_user_tag.reset()
                    .setUserLevel(user_level)
                    .setGuardId(guard_id)
                    .setFansMedalName(fans_medal_name)
                    .setFansMedalLevel(fans_medal_level)
                    .setFirstPunch(first_punch)
                    .setSex(item.getSex());

            if (item.getBlind_date() != null) {
                ChatEntity.BlindDate blindDate = item.getBlind_date();
                tagView.setFate(blindDate.getFate());
                tagView.setIsNew(blindDate.getIs_new());
            }

            tagView.build();

            View giftView = LayoutInflater.from(context).inflate(R.layout.live_item_gift_layout, null);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Builder index 0 is the tag placeholder, so every text offset below is shifted by
            // len, which is 1.
            final int len = 1;
            builder.append(" ");
            builder.append(text);

            int nameStart = len;
            int nameEnd = nickname.length();

            // The name span covers [1, 1 + nickname length); for "Ann" that is [1, 4).
            int nameColoEnd = nameStart + nameEnd;
            builder.setSpan(new ViewSpan(lt_user_tag), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(nameColor), nameStart, nameColoEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Example with nickname "Ann", receiver "Bo", gift "Rose" x2: giftStart = 3+1+4+2 =
            // 10. The verb [4,8) gets textColor, "Bo" [8,10) orange, the space at 10 keeps the
            // view's default color, and [11,18) gets textColor.
            if (showAvatar) {
                int term = giftVerb.length();
                int giftStart = nickname.length() + len + term + item.getPointnickname().length();
                builder.setSpan(new ForegroundColorSpan(textColor), nameStart + nameEnd, nameStart + nameEnd + term, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7A21")), nameStart + nameEnd + term, giftStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(textColor), giftStart + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                if (!StringUtils.isEmpty(item.getLuckycat_type()) && item.getLuckycat_type().equals("1")) {
                    builder.setSpan(new ForegroundColorSpan(whiteColor), nameStart + nameEnd, nameStart + nameEnd + luckyPrefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(textColor), nameStart + nameEnd + luckyPrefix.length(), text.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    builder.setSpan(new ForegroundColorSpan(textColor), nameStart + nameEnd, text.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // Text is set before and after the icon span so the row shows at once, and then again
            // with the placeholder icon.
            textView.setText(builder);
            Drawable drawable = context.getResources().getDrawable(R.drawable.default_img);
            drawable.setBounds(0, 0, iconSize, iconSize);
            // The icon replaces the trailing space at builder index text.length(), e.g. [15,16) in
            // the example above.
            builder.setSpan(new DrawableSpan(drawable), text.length(), text.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(builder);
            // The tag marks which builder the row currently shows. A recycled row gets a new
            // builder and tag, so a late Glide result for an older message no longer matches.
            textView.setTag(builder);
            try {
                // The ImageView in giftView is only the load target. The visible icon comes from
                // the listener, and returning false still lets Glide deliver the image to that
                // target.
                RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(item.getGiftdata().getGifturl()).placeholder(R.drawable.default_img);
                drawableRequestBuilder.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        resource.setBounds(0, 0, iconSize, iconSize);
                        // Puts the loaded drawable at the same index as the placeholder, then sets
                        // the text again so the change shows, if the row still shows this message.
                        builder.setSpan(new DrawableSpan(resource), text.length(), text.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (textView.getTag() == builder) {
                            textView.setText(builder);
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).priority(Priority.HIGH).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView)giftView.findViewById(R.id.img_gift));
                // Gift rows always get the multi-line radius without measuring lines.
                applyBubbleBackground((ViewGroup)helper.getView(R.id.root_layout), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定招财消息（Lucky Cat消息）
     */
    private void bindLuckyCatMessage(ChatEntity item, final BaseViewHolder helper) {
        try {

            String nickname;
            if (!StringUtils.isEmpty(item.getNickname())) {
                nickname = item.getNickname();
            } else {
                nickname = item.getUsernum();
            }

            // Same layout and icon flow as gift rows, but the wording depends on luckycat_type and
            // luckycat_cat_type.
            String name = item.getGiftdata().getName();
            int count = item.getGiftdata().getCount();
            if (count == 0) {
                count = 1;
            }
            
            // 招财消息使用普通颜色
            nameColor = normalNameColor;
            textColor = normalTextColor;
            final TextView textView = (TextView) helper.getView(R.id.tv_content);
            if (textSize != 0) {
                textView.setTextSize(textSize);
            }
            String user_level = item.getUser_level();
            final String guard_id = item.getGuard_id();
            String fans_medal_name = item.getFans_medal_name();
            String fans_medal_level = item.getFans_medal_level();
            final String first_punch = item.getFirst_punch();
            final String text;
            // Type "2" reads nickname + " 通过招财" + " 获得 " + gift. Type "3" picks the cat label from
            // cat_type "1", "2" or anything else.
            if (!StringUtils.isEmpty(item.getLuckycat_type()) && item.getLuckycat_type().equals("2")) {
                text = nickname + luckyPrefix +  winVerb + name + " x" + count + " ";
            }else if (!StringUtils.isEmpty(item.getLuckycat_type()) && item.getLuckycat_type().equals("3")){
                if (!StringUtils.isEmpty(item.getLuckycat_cat_type()) && item.getLuckycat_cat_type().equals("1")) {
                    text = nickname + thousandCatLabel +  winVerb + name + " x" + count + " ";
                }else if (!StringUtils.isEmpty(item.getLuckycat_cat_type()) && item.getLuckycat_cat_type().equals("2")){
                    text = nickname + tenThousandCatLabel + winVerb + name + " x" + count + " ";
                }else {
                    text = nickname + fortuneCatLabel  + winVerb + name + " x" + count + " ";
                }
            }else {
                // Any other type leaves text empty. The spans below then reach past the one-char
                // builder, setSpan throws, and the outer catch prints it, so the TextView keeps
                // its earlier content.
                text = "";
            }
            View userTagView = LayoutInflater.from(context).inflate(R.layout.live_item_user_tag_view, null);
            UserTagView lt_user_tag = userTagView.findViewById(R.id.user_tag);

            UserTagView tagView = lt_user_tag.reset()
                    .setUserLevel(user_level)
                    .setGuardId(guard_id)
                    .setFansMedalName(fans_medal_name)
                    .setFansMedalLevel(fans_medal_level)
                    .setFirstPunch(first_punch)
                    .setSex(item.getSex());

            if (item.getBlind_date() != null) {
                ChatEntity.BlindDate blindDate = item.getBlind_date();
                tagView.setFate(blindDate.getFate());
                tagView.setIsNew(blindDate.getIs_new());
            }

            tagView.build();

            View giftView = LayoutInflater.from(context).inflate(R.layout.live_item_gift_layout, null);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            final int len = 1;
            builder.append(" ");
            builder.append(text);

            int nameStart = len;
            int nameEnd = nickname.length();

            int nameColoEnd = nameStart + nameEnd;
            builder.setSpan(new ViewSpan(lt_user_tag), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(nameColor), nameStart, nameColoEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // For type "2", textColor covers everything after the name, then highlightColor is
            // laid over offsets 3 to 5 of the prefix, the characters 招财.
            if (!StringUtils.isEmpty(item.getLuckycat_type()) && item.getLuckycat_type().equals("2")) {
                builder.setSpan(new ForegroundColorSpan(textColor), nameStart + nameEnd, text.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(highlightColor), nameStart + nameEnd + 3, nameStart + nameEnd + luckyPrefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Types "3" color the six-char label with highlightColor and the rest with
                // textColor; for nickname "Ann" that is [4,10) and then [10, text.length()+1).
                builder.setSpan(new ForegroundColorSpan(highlightColor), nameStart + nameEnd, nameStart + nameEnd + thousandCatLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(textColor), nameStart + nameEnd + thousandCatLabel.length(), text.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(builder);
            // The icon swap matches the gift row: a placeholder on the trailing space, then the
            // loaded drawable at the same index.
            Drawable drawable = context.getResources().getDrawable(R.drawable.default_img);
            drawable.setBounds(0, 0, iconSize, iconSize);
            builder.setSpan(new DrawableSpan(drawable), text.length(), text.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(builder);
            textView.setTag(builder);
            try {
                RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(item.getGiftdata().getGifturl()).placeholder(R.drawable.default_img);
                drawableRequestBuilder.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        resource.setBounds(0, 0, iconSize, iconSize);
                        builder.setSpan(new DrawableSpan(resource), text.length(), text.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // As for a gift row, only while the row still shows this message.
                        if (textView.getTag() == builder) {
                            textView.setText(builder);
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).priority(Priority.HIGH).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView)giftView.findViewById(R.id.img_gift));
                applyBubbleBackground((ViewGroup)helper.getView(R.id.root_layout), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for manager rows: the whole TextView gets tipTextColor, and only the leading name range
     * is recolored.
     */
    private void bindTipMessage(ChatEntity item, final BaseViewHolder helper) {
        try {
            final TextView textView = (TextView) helper.getView(R.id.tv_content);
            if (textSize != 0) {
                textView.setTextSize(textSize);
            }
            String text = item.getMsgContent();
            nameColor = tipNameColor;
            textColor = tipTextColor;
            textView.setTextColor(textColor);
            String nicknames;
            // With no target nickname, ":" stands in as the prefix, so the message reads ":"
            // followed by the content, with the colon in tipNameColor.
            nicknames = TextUtils.isEmpty(item.getPointnickname()) ? ":" : item.getPointnickname();
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(nicknames + text);
            stringBuilder.setSpan(new ForegroundColorSpan(nameColor), 0, nicknames.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(stringBuilder);
            // Tip text can wrap, so the radius is picked after layout from the real line count.
            applyBubbleBackgroundAfterLayout((ViewGroup)helper.getView(R.id.root_layout), textView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定聊天消息
     */
    private void bindChatMessage(ChatEntity item, final BaseViewHolder helper) {
        try {
            // The avatar is shown only with showAvatar; otherwise it is hidden, and the null check
            // allows layouts without cir_head.
            CircleImageView img_avatar = (CircleImageView) helper.getView(R.id.cir_head);
            String senderInfo = "";
            if (showAvatar) {
                img_avatar.setVisibility(View.VISIBLE);
                LiveDialogHelper.loadImageWithDefault(item.getHeadurl(), img_avatar, item.getSex());
                // Sender info is built only with avatars and is appended to the nickname below, so
                // it takes the name color too.
                senderInfo = buildSenderInfo(item.getUserid(), item.getSex(), item.getAge(), item.getArea());
            } else {
                if (img_avatar != null) {
                    img_avatar.setVisibility(View.GONE);
                }
            }
            final TextView textView = (TextView) helper.getView(R.id.tv_content);
            if (textSize != 0) {
                textView.setTextSize(textSize);
            }
            String user_level = item.getUser_level();
            final String guard_id = item.getGuard_id();
            String nickname;
            if (!StringUtils.isEmpty(item.getNickname())) {
                nickname = item.getNickname();
            } else {
                nickname = item.getUsernum();
            }
            // An empty nickname and usernum become one space, so the name span below is never
            // empty.
            if (TextUtils.isEmpty(nickname)) {
                nickname = " ";
            }
            if(showAvatar){
                nickname += senderInfo;
            }
            // Rows without a user level skip tags and spans and are drawn as plain single-color
            // text.
            boolean hasUserLevel = !TextUtils.isEmpty(user_level);
            if (hasUserLevel) {
                String content;
                String fans_medal_name = item.getFans_medal_name();
                String fans_medal_level = item.getFans_medal_level();
                final String first_punch = item.getFirst_punch();
                final int type = item.getType();
                // The raw type picks separator and colors. Only the fallback uses ": "; every
                // listed type joins with a single space.
                if (type == 0x100E) {
                    separator = " ";
                    content = nickname + separator + item.getMsgContent();
                    nameColor = vipNameColor;
                    textColor = vipTextColor;
                }else if (type == 0x1009 || type == 0x100A) {
                    separator = " ";
                    content = nickname + separator + item.getMsgContent();
                    nameColor = luckyNameColor;
                    textColor = luckyTextColor;
                } else if (type == 100 || type == 0x1002) {
                    // 普通聊天消息
                    if (!TextUtils.isEmpty(item.getMounts_name())) {
                        separator = " ";
                        String mounts_name = item.getMounts_name();
                        // Content becomes e.g. Ann 脚踩"滑板"hello. The mount text sits inside the
                        // message range, and mountsAction is overwritten for each such row.
                        mountsAction = getRidingVerb(mounts_name);
                        content = nickname + separator + mountsAction + mounts_name + "\"" + item.getMsgContent();
                        nameColor = mountsNameColor;
                        textColor = mountsTextColor;
                    } else {
                        separator = " ";
                        content = nickname + separator + item.getMsgContent();
                        nameColor = plainNameColor;
                        textColor = plainTextColor;
                    }
                } else if (type == 3 || type == 9 || type == 12) {
                    separator = " ";
                    content = nickname + separator + item.getMsgContent();
                    nameColor = normalNameColor;
                    textColor = normalTextColor;
                } else {
                    // 其他消息类型
                    separator = ": ";
                    content = nickname + separator + item.getMsgContent();
                    nameColor = normalNameColor;
                    textColor = normalTextColor;
                }

                // As in gift rows, a new tag view is inflated per bind and only drawn through the
                // ViewSpan at index 0.
                View userTagView = LayoutInflater.from(context).inflate(R.layout.live_item_user_tag_view, null);
                UserTagView lt_user_tag = userTagView.findViewById(R.id.user_tag);

                UserTagView tagView = lt_user_tag.reset()
                        .setUserLevel(user_level)
                        .setGuardId(guard_id)
                        .setFansMedalName(fans_medal_name)
                        .setFansMedalLevel(fans_medal_level)
                        .setFirstPunch(first_punch)
                        .setSex(item.getSex());

                if (item.getBlind_date() != null) {
                    ChatEntity.BlindDate blindDate = item.getBlind_date();
                    tagView.setFate(blindDate.getFate());
                    tagView.setIsNew(blindDate.getIs_new());
                }

                tagView.build();

                int nameStart = 1;
                // nameEnd is nickname + separator length, one less than the separator's end in the
                // builder. With " " the span covers just the nickname. With ": " and "Ann", [1,5)
                // covers "Ann:" and the space starts the text color.
                int nameEnd = nickname.length() + separator.length();

                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(" ");
                builder.append(content);
                builder.setSpan(new ViewSpan(lt_user_tag), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(nameColor), nameStart, nameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // When web_content is present, it colors the message piece by piece instead of
                // with one textColor span.
                List<ChatEntity.WebContent> web_content = item.getWeb_content();
                if (web_content != null && web_content.size() != 0) {
                    Iterator<ChatEntity.WebContent> iterator = web_content.iterator();
                    // cStart is the builder index of the message's first char for either
                    // separator: nickname length + 2 with " ", + 3 with ": ".
                    int cStart = nameEnd + 1;
                    while (iterator.hasNext()) {
                        ChatEntity.WebContent webContent = iterator.next();
                        String text = webContent.getContent();
                        String color = webContent.getColor();
                        // Text pieces are colored one after another, so their lengths must add up
                        // to the message in order. A piece with text but no color or image does
                        // not advance cStart, and later colors land earlier. parseColor throws on
                        // a malformed color, which skips the final setText.
                        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(color)) {
                            int cEnd = cStart + text.length();
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), cStart, cEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            cStart = cEnd;
                        } else if (!TextUtils.isEmpty(webContent.getImg_url())) {
                            try {
                                // An image piece appends one space at the builder's end and puts
                                // its icon at cStart. The two coincide only when the earlier text
                                // pieces add up to the whole message content.
                                builder.append(" ");
                                View giftView = LayoutInflater.from(context).inflate(R.layout.live_item_gift_layout, null);
                                final int cEnd = cStart + 1;

                                try {
                                    Drawable drawable = context.getResources().getDrawable(R.drawable.default_img);
                                    drawable.setBounds(0, 0, iconSize, iconSize);
                                    builder.setSpan(new DrawableSpan(drawable), cStart, cEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    // Text is set right away with the placeholder so the row shows
                                    // before the image loads.
                                    textView.setText(builder);
                                    RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(webContent.getImg_url()).placeholder(R.drawable.default_img);
                                    final int imgStart = cStart;
                                    drawableRequestBuilder.listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            resource.setBounds(0, 0, iconSize, iconSize);
                                            // This callback re-sets the text whenever the load
                                            // finishes, without checking the row's tag as the gift
                                            // rows do.
                                            builder.setSpan(new DrawableSpan(resource), imgStart, cEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            textView.setText(builder);
                                            return false;
                                        }

                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            return false;
                                        }
                                    }).priority(Priority.HIGH).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView) giftView.findViewById(R.id.img_gift));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Each image takes one char, so the next piece starts right after
                                // it.
                                cStart = cEnd;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Rows with web content always get the multi-line radius; plain rows below
                    // measure lines after layout.
                    applyBubbleBackground((ViewGroup)helper.getView(R.id.root_layout), true);
                } else {
                    // One color runs from the separator's last char to the end: for "Ann" with "
                    // ", from index 4 to content.length()+1.
                    builder.setSpan(new ForegroundColorSpan(textColor), nameEnd, content.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    applyBubbleBackgroundAfterLayout((ViewGroup)helper.getView(R.id.root_layout), textView);
                }
                textView.setText(builder);
            } else {
                String content = item.getMsgContent();
                // Type 4109 shows a fixed red-packet label instead of its message content.
                if (item.getType() == 4109) {
                    content = "发送了一个红包";
                }
                String text = nickname + " " + content;
                nameColor = defaultTextColor;
                textColor = defaultTextColor;
                textView.setTextColor(textColor);
                textView.setText(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定点击事件
     */
    private void bindItemClick(BaseViewHolder helper, ChatEntity item) {
        // The try only guards finding ll_base and attaching the listener. itemClickListener is
        // read when the click happens, so setItemClickListener must have run by then.
        try {
            helper.getView(R.id.ll_base).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(item);
                }
            });
        } catch (Exception e) {
            Log.i(BaseQuickAdapter.TAG, "setOnclick exception = " + e.toString());
        }
    }


    @Override
    public void convert(BaseViewHolder helper, ChatEntity item) {
        // Each case matches one view type from getItemType. Every case except default also
        // attaches the click listener.
        switch (helper.getItemViewType()) {
            case TYPE_CHAT:
                // 聊天消息
                bindChatMessage(item, helper);
                bindItemClick(helper, item);
                break;
            case TYPE_GIFT:
                // 礼物消息
                bindGiftMessage(item, helper);
                bindItemClick(helper, item);
                break;
            case TYPE_OTHER:
                // 其他聊天
                bindChatMessage(item, helper);
                bindItemClick(helper, item);
                break;
            case TYPE_NOTICE:
                // 系统公告
                TextView notice = (TextView) helper.getView(R.id.txt_notice);
                if (textSize != 0) {
                    notice.setTextSize(textSize);
                }
                // A notice with button text gets the tag view after the content; otherwise only
                // the plain content is shown.
                if (!TextUtils.isEmpty(item.getMsg_btn())) {
                    bindSystemTips(notice, item.getMsgContent(), item.getMsg_btn());
                } else {
                    notice.setText(item.getMsgContent());
                }
                bindItemClick(helper, item);
                break;
            case TYPE_MANAGER:
                // 管理消息
                bindTipMessage(item, helper);
                bindItemClick(helper, item);
                break;
            case TYPE_LUCKY_CAT:
                // 招财消息（Lucky Cat消息）
                bindLuckyCatMessage(item, helper);
                bindItemClick(helper, item);
                break;
            case TYPE_BLIND_DATE:
                // 盲约消息
                int type = item.getType();
                String text = item.getMsgContent();
                TextView view = (TextView) helper.getView(R.id.txt_notice);
                // Type 7 shows the "我要上麦" button to non-anchors only, and anchors see the bare
                // text. Only type 11 is bold and takes the custom text size.
                if (type == 7) {
                    if (LiveConstants.isAnchor) {
                        view.setText(text);
                    } else {
                        bindSystemTips(view, text, "我要上麦");
                    }
                } else if (type == 11) {
                    view.setText(text);
                    view.setTypeface(Typeface.DEFAULT_BOLD);
                    if (textSize != 0) {
                        view.setTextSize(textSize);
                    }
                }
                bindItemClick(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * Width in px of one char at the paint's current size, 14sp until setTextSize changes it.
     */
    public float measureCharWidth(char c) {
        float[] widths = new float[1];
        paint.getTextWidths(new char[]{c}, 0, 1, widths);
        return widths[0];
    }

    /**
     * Empties the list given to the constructor, then asks the adapter to redraw every row.
     */
    public void clearData() {
        if(items!=null)items.clear();
        notifyDataSetChanged();
    }

    /**
     * The button tag goes on a trailing space appended after the content: for "Hi", the ViewSpan
     * covers [2,3).
     */
    private void bindSystemTips(TextView txtNotice, String content, String buttonText) {
        View view = LayoutInflater.from(context).inflate(R.layout.live_item_system_tips_tag_view, null);
        SystemTipsTagView tipsTagView = view.findViewById(R.id.system_tag);
        tipsTagView.reset().setButtonText(buttonText).build();

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(content);
        builder.append(" ");
        builder.setSpan(new ViewSpan(tipsTagView), content.length(), content.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtNotice.setText(builder);
    }

    private void bindStyledNotice(TextView txtNotice, String detail, String title, int bgColor, int textSize, int radius) {
        // Title and detail are joined; for title "T" and detail "abc", the rounded background
        // covers [1,4) and bold covers [0,1).
        String fullText = title + detail;
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(fullText);
        // The background span also takes the size in px, converted from the textSize parameter,
        // which shadows the field.
        stringBuilder.setSpan(
                new RoundBackgroundSpan(
                        context,
                        context.getResources().getColor(R.color.trendfollow),
                        context.getResources().getColor(R.color.white),
                        radius,
                        DensityUtils.sp2px(context, textSize)),
                title.length(),
                title.length() + detail.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // INCLUSIVE_INCLUSIVE makes the size span also cover text inserted at either end.
        stringBuilder.setSpan(
                new AbsoluteSizeSpan(DensityUtils.sp2px(context, textSize)),
                0,
                stringBuilder.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
        );
        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(stringBuilder);
        txtNotice.setText(builder);
    }


    /**
     * The sp value is stored for TextView.setTextSize in the binds, and the paint gets the px
     * equivalent. notifyDataSetChanged rebinds rows so the new size shows.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        paint.setTextSize(DensityUtils.sp2px(context, textSize));
        notifyDataSetChanged();
    }


    /**
     * Must be set before the first click on any row; bindItemClick reads it only inside onClick.
     */
    public void setItemClickListener(ItemClickListener<ChatEntity> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
