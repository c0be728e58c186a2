/*
 * Runs one chat screen on top of a chat SDK conversation, either one-to-one (chatType 1, the
 * default) or group (chatType 2). onInit copies intent extras into UserSessionManager's extra
 * params. setupChat then resolves the peer or group id into userId, opens the conversation, pages
 * in history and binds ChatMessageAdapter. Every send path builds an EMMessage, stamps it through
 * setMessageExtras, adds it to the conversation and reloads the adapter. Results from the camera,
 * gallery, file picker, map, dialogs and message menus all return through onActivityResult, keyed
 * by request code. SDK events reach onNotifierEvent, which redraws the title or list on the UI
 * thread.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.EMLog;
import com.obmelio.managersclub.R;
import com.obmelio.managersclub.application.ChatHelper;
import com.obmelio.managersclub.application.NotifierEventListener;
import com.obmelio.managersclub.rhdbase.RhdBaseActivity;
import com.obmelio.managersclub.rhdbeans.RhdFriendEntity;
import com.obmelio.managersclub.rhdbeans.RhdGroup;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdui.activity.mine.RhdUserInfoActivity;
import com.obmelio.managersclub.rhdui.chat.ChatMessageAdapter;
import com.obmelio.managersclub.rhdui.chat.ExpressionAdapter;
import com.obmelio.managersclub.rhdui.chat.ViewPagerAdapter;
import com.obmelio.managersclub.rhdui.chat.VoicePlayer;
import com.obmelio.managersclub.share.activity.RhdSelectShareActivity;
import com.obmelio.managersclub.utils.ActivityUtils;
import com.obmelio.managersclub.utils.PhoneContactUtils;
import com.obmelio.managersclub.utils.DictionaryUtils;
import com.obmelio.managersclub.utils.FriendUtils;
import com.obmelio.managersclub.utils.ImagePathUtils;
import com.obmelio.managersclub.utils.LogUtils;
import com.obmelio.managersclub.widget.AlertDialog;
import com.obmelio.managersclub.widget.ExpandGridView;
import com.obmelio.managersclub.widget.PasteEditText;
import com.obmelio.managersclub.widget.sui.SuiHead;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Serves as the click listener for the header and the input-bar buttons. It is also the
 * NotifierEventListener that ChatHelper registers in onLoadData and removes in onDestroy, so SDK
 * events reach onNotifierEvent only while the screen is alive.
 */
public class RhdChatActivity extends RhdBaseActivity implements View.OnClickListener, NotifierEventListener {

    /**
     * Static, so one value is shared by every instance. resendMessage reads it as the conversation
     * index of the message to mark for resending.
     */
    public static int selectedPosition;
    private static final String TAG = RhdChatActivity.class.getSimpleName();

    /**
     * 显示消息的ListView
     */
    private ListView listView;
    PasteEditText editText;

    /**
     * Recording overlay. onPause hides it when it discards a recording that is still in progress.
     */
    View recordingContainer;
    ImageView micImage;
    TextView recordingHint;

    View buttonSetModeKeyboard;
    RelativeLayout editTextLayout;
    private View buttonSetModeVoice;
    View buttonSend;
    private View buttonPressToSpeak;

    // 表情
    ImageView emoticonsNormalView;
    ImageView emoticonsCheckedView;
    LinearLayout emoticonsContainer;
    LinearLayout btnContainer;
    private ViewPager expressionViewpager;
    // 底部更多
    View moreContainer;
    ProgressBar loadMoreProgress;
    boolean isLoading;
    boolean isSending;
    
    SuiHead head;
    Button moreButton;
    /**
     * 1 selects one-to-one chat. Any other value is handled as group chat by setupChat, onClick
     * and setMessageExtras.
     */
    int chatType;
    /**
     * Created in setupChat only when userId is non-empty. Every send method adds its message here
     * before reloading the adapter.
     */
    EMConversation conversation;
    ChatMessageAdapter messageAdapter;
    private InputMethodManager inputMethodManager;
    private List<String> expressionNames;
    Drawable[] recordAnimDrawables;
    com.easemob.util.VoiceRecorder voiceRecorder;
    /**
     * Target file for the camera intent. It is kept in a field because onActivityResult (request
     * 18) needs the same path after the camera returns.
     */
    private File cameraImageFile;

    /**
     * Screen-dim wake lock created in setupChat. onPause releases it if it is held.
     */
    PowerManager.WakeLock wakeLock;
    /**
     * Handler bound to this activity. It is handed to the VoiceRecorder, so recorder callbacks
     * arrive through it.
     */
    private Handler messageHandler = new ChatHandler(this);
    private ClipboardManager clipboardManager;
    /**
     * Conversation key and message receipt. For one-to-one chat it is the peer's husername from
     * the intent; for group chat it is the current group id.
     */
    String userId;
    private boolean isGroupChat = false;
    String groupName;
    /**
     * Group id as the app stores it, kept apart from hGroupId. Both are passed on to the group
     * settings screen.
     */
    private String groupId;
    private String hGroupId;
    /**
     * True when the peer is an official account or the VIP client manager. The header's right
     * button then dials a phone number instead of opening a profile.
     */
    private boolean isCustomerService = false;
    /**
     * Title text for a one-to-one chat. It comes from the "myusername" extra or the friend's real
     * name, and is later overwritten from the sender_real_name of incoming messages.
     */
    String myUsername;
    /**
     * Passed as "resumeid" to the user info screen. It comes from the "myid" extra, or from the
     * friend's fid when that extra is missing.
     */
    private String myId;
    
    Timer timer;
    int firstVisibleIndex;
    int lastVisibleIndex;
    /**
     * Page size for the initial history load in setupChat.
     */
    private final int pageSize = 20;
    
    boolean autoScroll = true;
    boolean isRefreshing = false;
    /**
     * Set in beforeCreate and cleared in onDestroy, so other code can reach the live chat screen,
     * or see null once it is gone.
     */
    public static RhdChatActivity instance = null;
    public String groupImageName;
    
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // A missing "chatType" extra gives 1, so the screen defaults to one-to-one chat.
        chatType = getIntent().getIntExtra("chatType", 1);
        if (chatType == 2) {
            // 群聊
            String groupId = getIntent().getStringExtra("mygroupid");
            String groupName = getIntent().getStringExtra("groupname");
            String groupHgroupId = getIntent().getStringExtra("groupId");
            String groupImgName = getIntent().getStringExtra("img_name");
            String groupDesc = getIntent().getStringExtra("description");
            // Each value is stored only when non-empty, so an absent extra leaves any earlier
            // value in the extra params in place.
            if (!TextUtils.isEmpty(groupId)) {
                UserSessionManager.getInstance().putExtra("id", groupId);
            }
            if (!TextUtils.isEmpty(groupName)) {
                UserSessionManager.getInstance().putExtra("name", groupName);
            }
            if (!TextUtils.isEmpty(groupHgroupId)) {
                // The current group id set here is read back by setupChat as userId, so the
                // "groupId" extra is what picks the group conversation.
                UserSessionManager.getInstance().setCurrentGroupId(groupHgroupId);
                UserSessionManager.getInstance().putExtra("hgroupid", groupHgroupId);
            }
            if (!TextUtils.isEmpty(groupImgName)) {
                UserSessionManager.getInstance().putExtra("img_name", groupImgName);
            }
            if (!TextUtils.isEmpty(groupDesc)) {
                UserSessionManager.getInstance().putExtra("description", groupDesc);
            }
        } else if (chatType == 1) {
            // 单聊
            String myId = getIntent().getStringExtra("myid");
            String userId = getIntent().getStringExtra("userId");
            String myUsername = getIntent().getStringExtra("myusername");
            String userImgName = getIntent().getStringExtra("img_name");
            String userCompany = getIntent().getStringExtra("company");
            String userPosition = getIntent().getStringExtra("position");
            String userRole = getIntent().getStringExtra("role");
            if (!TextUtils.isEmpty(myId)) {
                UserSessionManager.getInstance().putExtra("uid", myId);
            }
            if (!TextUtils.isEmpty(userId)) {
                UserSessionManager.getInstance().putExtra("husername", userId);
            }
            if (!TextUtils.isEmpty(myUsername)) {
                UserSessionManager.getInstance().putExtra("real_name", myUsername);
            }
            if (!TextUtils.isEmpty(userImgName)) {
                UserSessionManager.getInstance().putExtra("img_name", userImgName);
            }
            if (!TextUtils.isEmpty(userCompany)) {
                UserSessionManager.getInstance().putExtra("company", userCompany);
            }
            if (!TextUtils.isEmpty(userPosition)) {
                UserSessionManager.getInstance().putExtra("position", userPosition);
            }
            if (!TextUtils.isEmpty(userRole)) {
                UserSessionManager.getInstance().putExtra("role", userRole);
            }
        }
    }
    
    @Override
    public void onSetupViews() {
        // Only binds views to fields. Listeners and initial visibility are set in onLoadData and
        // setupChat.
        head = (SuiHead) findViewById(R.id.chat_activity_head);
        
        recordingContainer = findViewById(R.id.recording_container);
        micImage = (ImageView) findViewById(R.id.mic_image);
        recordingHint = (TextView) findViewById(R.id.recording_hint);
        listView = (ListView) findViewById(R.id.list);
        editText = (PasteEditText) findViewById(R.id.et_sendmessage);
        buttonSetModeKeyboard = findViewById(R.id.btn_set_mode_keyboard);
        editTextLayout = (RelativeLayout) findViewById(R.id.edittext_layout);
        buttonSetModeVoice = findViewById(R.id.btn_set_mode_voice);
        buttonSend = findViewById(R.id.btn_send);
        buttonPressToSpeak = findViewById(R.id.btn_press_to_speak);
        expressionViewpager = (ViewPager) findViewById(R.id.vPager);
        emoticonsContainer = (LinearLayout) findViewById(R.id.ll_face_container);
        btnContainer = (LinearLayout) findViewById(R.id.ll_btn_container);
        emoticonsNormalView = (ImageView) findViewById(R.id.iv_emoticons_normal);
        emoticonsCheckedView = (ImageView) findViewById(R.id.iv_emoticons_checked);
        loadMoreProgress = (ProgressBar) findViewById(R.id.pb_load_more);
        moreButton = (Button) findViewById(R.id.btn_more);
        moreContainer = findViewById(R.id.more);
        
    }
    
    @Override
    public void onLoadData() {
        // Starting emoji-toggle state: normal icon visible, checked icon hidden. onClick swaps the
        // two when the emoji panel opens or closes.
        emoticonsNormalView.setVisibility(View.VISIBLE);
        emoticonsCheckedView.setVisibility(View.INVISIBLE);
        
        editTextLayout.setBackgroundResource(R.drawable.input_bar_bg_normal);
        // This relies on the views found in onSetupViews, so onSetupViews must have run before it. The
        // fourteen frames are the recording animation.
        recordAnimDrawables = new Drawable[] {
                getResources().getDrawable(R.drawable.record_animate_01),
                getResources().getDrawable(R.drawable.record_animate_02),
                getResources().getDrawable(R.drawable.record_animate_03),
                getResources().getDrawable(R.drawable.record_animate_04),
                getResources().getDrawable(R.drawable.record_animate_05),
                getResources().getDrawable(R.drawable.record_animate_06),
                getResources().getDrawable(R.drawable.record_animate_07),
                getResources().getDrawable(R.drawable.record_animate_08),
                getResources().getDrawable(R.drawable.record_animate_09),
                getResources().getDrawable(R.drawable.record_animate_10),
                getResources().getDrawable(R.drawable.record_animate_11),
                getResources().getDrawable(R.drawable.record_animate_12),
                getResources().getDrawable(R.drawable.record_animate_13),
                getResources().getDrawable(R.drawable.record_animate_14) };

        // 表情list
        expressionNames = buildExpressionNames(35);
        // 初始化表情viewpager
        List<View> views = new ArrayList<View>();
        // The 35 names built above fill two grid pages: page 1 gets ee_1 to ee_20 and page 2 gets
        // ee_21 to ee_35.
        View gv1 = createExpressionView(1);
        View gv2 = createExpressionView(2);
        views.add(gv1);
        views.add(gv2);
        expressionViewpager.setAdapter(new ViewPagerAdapter(views));

        // 初始化点击事件
        editTextLayout.requestFocus();
        // The recorder reports through messageHandler. The press-to-speak touch listener drives
        // recording on this recorder.
        voiceRecorder = new com.easemob.util.VoiceRecorder(messageHandler);
        buttonPressToSpeak.setOnTouchListener(new VoiceRecordTouchListener(this));
        // Focus, click and text-change listeners on the input all take the activity, so they can
        // switch panels and the send/more buttons.
        editText.setOnFocusChangeListener(new InputBarFocusListener(this));
        editText.setOnClickListener(new ShowEmojiPanelClickListener(this));
        editText.addTextChangedListener(new InputTextWatcher(this));
        
        // setupChat runs before this activity registers with ChatHelper, so userId and the adapter
        // are set before onNotifierEvent can be called.
        setupChat();
        
        ChatHelper sdkHelper = ChatHelper.getInstance();
        sdkHelper.addActivity(this);
        sdkHelper.addChatListener(this);
        
    }
    
    /**
     * Resolves who or which group this chat is with, builds the header and conversation, loads
     * history, then handles any forwarded message or prefilled "content" extra. Both of those are
     * sent at once.
     */
    private void setupChat() {
        head.setAllListener(this);
        emoticonsNormalView.setOnClickListener(this);
        emoticonsCheckedView.setOnClickListener(this);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The lock is only created here. onPause releases it when it is held.
        wakeLock = pm.newWakeLock(android.os.PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");

        if (chatType == 1) { // 单聊
            isGroupChat = false;
            userId = getIntent().getStringExtra("userId");
            myUsername = getIntent().getStringExtra("myusername");
            myId = getIntent().getStringExtra("myid");
            // 未传入myid时，从好友列表中获取对方信息
            if (myId == null) {
                // Falls back to the friend list when "myid" is absent. If the friend is not found
                // either, myId and myUsername keep the intent values, which may be null.
                RhdFriendEntity friendToChat
                        = UserSessionManager.getInstance().findFriendByHusername(userId);
                if (friendToChat != null) {
                    myId = friendToChat.getFid();
                    myUsername = friendToChat.getReal_name();
                }
            }
            head.setTitle(myUsername);
            String customerServiceId
                    = UserSessionManager.getInstance().getVipClientManagerId();
            // && binds tighter than ||, so this reads as: official account, or (userId non-null
            // and equal to the VIP client manager id).
            if (FriendUtils.isOfficialAccount(userId) || userId != null
                    && userId.equals(customerServiceId)) { // 特殊账户，VIP客服
                isCustomerService = true;
                head.setRightImgDrawable(R.drawable.tell_btn_selector);
            } else {
                head.setRightImgDrawable(R.drawable.single_setting_bt_selector);
            }
            
        } else { // 群聊
            isGroupChat = true;
            head.setRightImgVisibility(View.VISIBLE);
            // Voice and video call entries are hidden for groups. The one-to-one branch leaves
            // them as the layout has them.
            findViewById(R.id.container_voice_call).setVisibility(View.GONE);
            findViewById(R.id.container_video_call).setVisibility(View.GONE);
            
            // Set in onInit from the "groupId" extra when that extra is present, otherwise
            // whatever group id the session already held.
            userId = UserSessionManager.getInstance().getCurrentGroupId();
            
            RhdGroup group = UserSessionManager.getInstance().getCurrentGroup();
            if (group != null) {
                // Values from the current group win. The extra params below are consulted only if
                // the id or name is still null.
                groupId = group.getId();
                hGroupId = group.getHgroupid();
                groupName = group.getName();
            }
            if (groupId == null || groupName == null) {
                Map<String, String> extraParams = UserSessionManager.getInstance().getExtraParams();
                if (extraParams != null) {
                    groupId = extraParams.get("id");
                    hGroupId = extraParams.get("hgroupid");
                    groupName = extraParams.get("name");
                }
            }
            // With no name from either source, the title falls back to a fixed group-chat label.
            if (groupName == null) {
                head.setTitle("群聊");
            } else {
                head.setTitle(groupName);
            }
        }
        // With an empty userId no conversation or adapter is created, and the later steps of this
        // block are skipped.
        if (!TextUtils.isEmpty(userId)) {
            conversation = EMChatManager.getInstance().getConversation(userId);
            // Opening the chat clears its unread count and its session flag, keyed by the
            // conversation's user name.
            conversation.resetUnreadMsgCount();

            String userName = conversation.getUserName();
            UserSessionManager.getInstance().setFlag(userName, false);

            // 本地消息数量
            List<EMMessage> localMessages = conversation.getAllMessages();
            int localMsgCount = 0;
            if (localMessages != null) {
                localMsgCount = localMessages.size();
            }
            // 内存中的消息不足一页时，从数据库加载
            if (localMsgCount < conversation.getAllMsgCount() && localMsgCount < pageSize) {
                // Loads more only when memory holds fewer than the total and fewer than a page.
                // Example: 3 messages in memory, 50 in total, so 3 < 50 and 3 < 20. Up to 20 more
                // are requested, anchored at the id of the oldest loaded message (index 0). When
                // nothing is loaded, the anchor is null.
                String msgId = null;
                if (localMessages != null && localMessages.size() > 0) {
                    msgId = localMessages.get(0).getMsgId();
                }
                // One-to-one and group conversations use different SDK loaders, chosen by the same
                // chatType test.
                if (chatType == 1) {
                    conversation.loadMoreMsgFromDB(msgId, pageSize);
                } else {
                    conversation.loadMoreGroupMsgFromDB(msgId, pageSize);
                }
            }
            messageAdapter = new ChatMessageAdapter(this, userId, chatType);
            // 显示消息
            listView.setAdapter(messageAdapter);
            // Scrolling hands off to LoadMoreScrollListener, which has the activity and so can
            // reach the conversation and adapter.
            listView.setOnScrollListener(new LoadMoreScrollListener(this));
            messageAdapter.reload();
            // The listener is set after reload. AtMessageListener gets the activity so it can act
            // on @-mention events from the list.
            messageAdapter.setListener(new AtMessageListener(this));
            // 点击listview使EditText失去焦点
            listView.setOnTouchListener(new HidePanelsTouchListener(this));
        }
        
        // A "forward_msg_id" extra is sent as a new message in this chat as soon as the screen is
        // set up.
        String forward_msg_id = getIntent().getStringExtra("forward_msg_id");
        if (forward_msg_id != null) {
            // 显示发送要转发的的消息
            showForwardedMessage(forward_msg_id);
        }
        
        // A "content" extra is sent straight away as a text message. An empty string is ignored by
        // sendTextMessage.
        String content = getIntent().getStringExtra("content");
        if (content != null) {
            sendTextMessage(content);
        }
    }
    
    
    /**
     * 刷新TITLE
     */
    private void refreshTitle() {
        // Posting to the UI thread lets onNotifierEvent call this from whatever thread delivers
        // SDK events.
        runOnUiThread(new RefreshTitleRunnable(this));
    }

    /**
     * 刷新页面
     */
    private void refreshAckMessages() {
        // Used for delivery acks, read acks and offline messages. The runnable redraws the list on
        // the UI thread.
        runOnUiThread(new RefreshMessagesRunnable(this));
    }

    /**
     * Resetting the status to CREATE marks the message as unsent again. refreshAt redraws only
     * that position, taken from the static selectedPosition.
     */
    private void resendMessage() {
        EMMessage msg = conversation.getMessage(selectedPosition);
        msg.status = EMMessage.Status.CREATE;
        messageAdapter.refreshAt(selectedPosition);
    }
    
    @Override
    protected int getViewId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat;
    }

    @Override
    public SuiHead getHeadView() {
        return head;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * onNotifierEvent compares incoming message ids against this value to decide whether the
     * message belongs to the open chat.
     */
    public String getChatUserId() {
        return userId;
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        // Without an SD card a toast is shown and no camera intent is started.
        if (ActivityUtils.hasSdcard()) {
            String username = UserSessionManager.getInstance().getLoginAccount().getHusername();
            // The name is the login husername plus the current millis plus ".jpg". Example:
            // husername "u1" at 1000 gives u11000.jpg in the SDK image directory.
            cameraImageFile = new File(com.easemob.util.PathUtil.getInstance().getImagePath(), username +
                    System.currentTimeMillis() + ".jpg");
            cameraImageFile.getParentFile().mkdirs();
            // Request code 18. onActivityResult sends cameraImageFile only when the result is OK
            // and the file exists.
            startActivityForResult(
                    new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(cameraImageFile)),
                    18);
        } else {
            String st = getResources().getString(R.string.sd_card_does_not_exist);
            Toast.makeText(getApplicationContext(), st, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 关闭软键盘
     */
    final void hideKeyboard2() {
        
        // Skips hiding when the window's soft input mode is already the hidden state, and when no
        // view has focus, because there is then no window token to pass.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 位置消息的发送
     * @param latitude
     * @param longitude
     * @param locationAddress
     * @param imagePath
     */
    private void sendLocationMessage(double latitude, double longitude, String imagePath,
                                     String locationAddress) {
        // Callers pass imagePath third, before the address. Only the address and the coordinates
        // go into the message body.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.LOCATION);
        setMessageExtras(message, userId, chatType, conversation);
        LocationMessageBody locBody = new LocationMessageBody(locationAddress, latitude, longitude);
        message.addBody(locBody);
        // The receipt is the same userId used as the conversation key: the peer husername or the
        // group id.
        message.setReceipt(userId);
        conversation.addMessage(message);
        // Each send here re-attaches the adapter before reload, which resets the list to the
        // adapter's current data.
        listView.setAdapter(messageAdapter);
        messageAdapter.reload();
        // RESULT_OK tells the caller that something was sent from this screen.
        setResult(Activity.RESULT_OK);
    }

    /**
     * 发送消息内容为图片的图文消息
     *
     * @param uri
     */
    private void sendImageFromUri(Uri uri) {
        // Media URIs are resolved through the DATA column. A null cursor falls back to treating
        // the URI path as a file.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        String notFound = getResources().getString(R.string.cant_find_pictures);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            String picturePath = null;
            // The path is read only if there is a first row and the column exists. Otherwise it
            // stays null and the not-found toast is shown.
            if (cursor.moveToFirst() && columnIndex >= 0) {
                picturePath = cursor.getString(columnIndex);
            }
            cursor.close();
            // The provider can hand back the text "null" instead of a real null, so both are
            // treated as not found.
            if (picturePath == null || picturePath.equals("null")) {
                Toast toast = Toast.makeText(this, notFound, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            sendImageMessage(picturePath);
            
        } else {
            // A null cursor, typically for a plain file URI, means the URI path itself is checked
            // on disk before sending.
            File file = new File(uri.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(this, notFound, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            sendImageMessage(file.getAbsolutePath());
        }
        
    }

    /**
     * 发送扩展属性字段，融合了：群聊、本人状态、朋友状态等多种场景
     * 
     * @param message 需要添加扩展属性的消息
     * @param targetId 单聊时是对方的husername、群聊时是hgroupid
     * @param chatType 单聊or群聊
     * @param conversation 环信会话，用于从历史消息中获取扩展属性
     */
    public static void setMessageExtras(EMMessage message, String targetId, int chatType,
                                 EMConversation conversation) {
        // The sender_* attributes describe the logged-in user. Each is added only when its value
        // is non-null, so absent fields are simply left off the message.
        String userStatus = UserSessionManager.getInstance().getLoginAccount().getUser_status();
        String senderId = UserSessionManager.getInstance().getLoginAccount().getId();
        String senderName = UserSessionManager.getInstance().getLoginAccount().getReal_name();
        String senderImgName = UserSessionManager.getInstance().getLoginAccount().getImg_name();
        String senderPosition = UserSessionManager.getInstance().getLoginAccount().getPosition();
        String senderCompany = UserSessionManager.getInstance().getLoginAccount().getCompany();
        String husername = UserSessionManager.getInstance().getLoginAccount().getHusername();
        String senderRole = UserSessionManager.getInstance().getLoginAccount().getRole();
        if (senderRole != null) {
            message.setAttribute("sender_role", senderRole);
        }
        if (userStatus != null) {
            message.setAttribute("sender_user_status", userStatus);
        }
        if (senderId != null) {
            message.setAttribute("sender_id", senderId);
        }
        if (husername != null) {
            message.setAttribute("sender_husername", husername);
        }
        if (senderName != null) {
            message.setAttribute("sender_real_name", senderName);
        }
        if (senderImgName != null) {
            message.setAttribute("sender_img_name", senderImgName);
        }
        if (senderPosition != null) {
            message.setAttribute("sender_position", senderPosition);
        }
        // The company is sent as-is only when working_status is "0". Any other status, including
        // null, replaces it with a fixed free-agent label.
        if (senderCompany != null) {
            String workingStatus= UserSessionManager.getInstance().getLoginAccount().getWorking_status();
            if("0".equals(workingStatus)) {
                message.setAttribute("sender_company", senderCompany);
            } else {
                message.setAttribute("sender_company", "自由人");
            }
            
        }
        /**
         * 融合群聊、即时聊天场景
         */
        if (chatType == 2) {
            // Group messages must carry the GroupChat type for the SDK. The attributes below
            // describe the group rather than a peer.
            message.setChatType(EMMessage.ChatType.GroupChat);
            // targetId is the group id used as userId. A known group supplies all five attributes,
            // and hgroupid is always written as targetId.
            RhdGroup group = UserSessionManager.getInstance().findGroupById(targetId);
            if (group != null) {
                if (group.getId() != null) {
                    message.setAttribute("id", group.getId());
                }
                if (group.getName() != null) {
                    message.setAttribute("name", group.getName());
                }
                if (targetId != null) {
                    message.setAttribute("hgroupid", targetId);
                }
                if (group.getImg_name() != null) {
                    message.setAttribute("img_name", group.getImg_name());
                }
                if (group.getDescription() != null) {
                    message.setAttribute("description", group.getDescription());
                }
            } else {
                // Used when the group is not in the session's list. It reads the values onInit
                // stored from the intent.
                Map<String, String> extraParams = UserSessionManager.getInstance().getExtraParams();
                String groupHgroupId = extraParams.get("hgroupid");
                String groupId = extraParams.get("id");
                String groupName = extraParams.get("name");
                String groupImgName = extraParams.get("img_name");
                String groupDesc = extraParams.get("description");
                LogUtils.logInfo(TAG, "groupId value: " + groupId + ", groupHgroupId value: "
                        + groupHgroupId);
                // If either the id or the hgroupid is missing, the other cached values are also
                // replaced from the newest history message.
                if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(groupHgroupId)) {
                    // With no conversation, or a null history list, no group attributes are
                    // written at all.
                    if (conversation != null) {
                        String hgroupIdFromAL = groupHgroupId;
                        String groupIdFromAL = groupId;
                        String groupNameFromAL = groupName;
                        String groupImgNameFromAL = groupImgName;
                        String groupDescFromAL = groupDesc;
                        List<EMMessage> allMessages = conversation.getAllMessages();
                        if (allMessages != null) {
                            // The five reads stop at the first failure. An empty history makes
                            // get(-1) throw, so every field keeps its extra-params value. A
                            // missing attribute leaves that field and the ones after it unchanged.
                            try {
                                EMMessage currMsg = allMessages.get(allMessages.size() - 1);
                                hgroupIdFromAL
                                        = currMsg.getStringAttribute("hgroupid");
                                groupIdFromAL = currMsg.getStringAttribute("id");
                                groupNameFromAL = currMsg.getStringAttribute("name");
                                groupImgNameFromAL
                                        = currMsg.getStringAttribute("img_name");
                                groupDescFromAL = currMsg.getStringAttribute("description");
                            } catch (Exception e) {
                            }
                            // A null becomes an empty string, so these five attributes are always
                            // present on the message once this branch runs.
                            message.setAttribute("hgroupid", hgroupIdFromAL == null ? ""
                                    : hgroupIdFromAL);
                            message.setAttribute("id", groupIdFromAL == null ? ""
                                    : groupIdFromAL);
                            message.setAttribute("name", groupNameFromAL == null ? ""
                                    : groupNameFromAL);
                            message.setAttribute("img_name", groupImgNameFromAL == null ? ""
                                    : groupImgNameFromAL);
                            message.setAttribute("description", groupDescFromAL == null ? ""
                                    : groupDescFromAL);
                        }
                    }
                } else {
                    // All cached values are present here. They are copied directly, with the same
                    // null-to-empty rule as above.
                    message.setAttribute("hgroupid", groupHgroupId == null ? ""
                            : groupHgroupId);
                    message.setAttribute("id", groupId == null ? "" : groupId);
                    message.setAttribute("name", groupName == null ? "" : groupName);
                    message.setAttribute("img_name", groupImgName == null ? ""
                            : groupImgName);
                    message.setAttribute("description", groupDesc == null ? "" : groupDesc);
                }
            }
        } else {
            /*
             * 单聊：若找不到好友信息且缓存的扩展属性不全，则从会话的历史消息中取备用值
             */
            RhdFriendEntity friendToChat = null;
            // For one-to-one chat, targetId is the peer husername. The friend list is the first
            // source for peer attributes.
            friendToChat = UserSessionManager.getInstance().findFriendByHusername(targetId);
            if (friendToChat != null) {
                // user_status is always set, as a string via String.valueOf, even when other
                // friend fields are null.
                message.setAttribute("user_status", String.valueOf(friendToChat.getUser_status()));
                if (friendToChat.getFid() != null) {
                    message.setAttribute("uid", friendToChat.getFid());
                }
                message.setAttribute("husername", targetId);
                if (friendToChat.getReal_name() != null) {
                    message.setAttribute("real_name", friendToChat.getReal_name());
                }
                if (friendToChat.getImg_name() != null) {
                    message.setAttribute("img_name", friendToChat.getImg_name());
                }
                String workingStatus = friendToChat.getWorking_status();
                // With working_status "0", the real company and position are sent. Otherwise
                // company is empty and position carries the free-agent label.
                if ("0".equals(workingStatus)) {
                    if (friendToChat.getCompany() != null) {
                        message.setAttribute("company", friendToChat.getCompany());
                    }
                    if (friendToChat.getPosition() != null) {
                        message.setAttribute("position", friendToChat.getPosition());
                    }
                } else {
                    message.setAttribute("company", "");
                    message.setAttribute("position", "自由人");
                }
                // A friend from the list is always tagged with role "1".
                message.setAttribute("role", "1");
            } else {
                // Falls back to what onInit stored from the intent extras when the peer is not a
                // known friend.
                Map<String, String> extraParams = UserSessionManager.getInstance().getExtraParams();
                String st = extraParams.get("user_status");
                String userId = extraParams.get("uid");
                String username = extraParams.get("husername");
                String realName = extraParams.get("real_name");
                String imgName = extraParams.get("img_name");
                String company = extraParams.get("company");
                String position = extraParams.get("position");
                String role = extraParams.get("role");
                // Any one of uid, husername, real_name, img_name or company being empty sends the
                // whole set through the history fallback.
                if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(username)
                        || TextUtils.isEmpty(realName) || TextUtils.isEmpty(imgName)
                        || TextUtils.isEmpty(company)) {
                    if (conversation != null) {
                        // A null conversation or a null history list skips the fallback, and then
                        // no peer attributes are written.
                        List<EMMessage> AL = conversation.getAllMessages();//historyMsg
                        if (AL != null) {
                            String extUserStatus = st;
                            String extUserId = userId;
                            String extUsername = username;
                            String extRealName = realName;
                            String extImgName = imgName;
                            String extCompany = company;
                            String extPosition = position;
                            String extRole = role;
                            // Same partial-read rule as the group branch: an empty history or a
                            // missing attribute stops the copy, and the remaining fields keep
                            // their extra-params values. A received message names the peer in its
                            // sender_* attributes, a sent one in the plain ones.
                            try {
                                EMMessage msg = AL.get(AL.size() - 1);
                                boolean received = msg.direct == EMMessage.Direct.RECEIVE;
                                extUserStatus = msg.getStringAttribute(received ? "sender_user_status" : "user_status");
                                extUserId = msg.getStringAttribute(received ? "sender_id" : "uid");
                                extUsername = msg.getStringAttribute(received ? "sender_husername" : "husername");
                                extRealName = msg.getStringAttribute(received ? "sender_real_name" : "real_name");
                                extImgName = msg.getStringAttribute(received ? "sender_img_name" : "img_name");
                                extCompany = msg.getStringAttribute(received ? "sender_company" : "company");
                                extPosition = msg.getStringAttribute(received ? "sender_position" : "position");
                                extRole = msg.getStringAttribute(received ? "sender_role" : "role");
                            } catch (Exception e) {
                            }
                            // Null values become empty strings. Unlike the complete-cache branch,
                            // an absent role is written as "" rather than "1".
                            message.setAttribute("user_status", extUserStatus == null ? ""
                                    : extUserStatus);
                            message.setAttribute("uid", extUserId == null ? "" : extUserId);
                            message.setAttribute("husername", extUsername == null ? ""
                                    : extUsername);
                            message.setAttribute("real_name", extRealName == null ? ""
                                    : extRealName);
                            message.setAttribute("img_name", extImgName == null ? ""
                                    : extImgName);
                            message.setAttribute("company", extCompany == null ? ""
                                    : extCompany);
                            message.setAttribute("position", extPosition == null ? ""
                                    : extPosition);
                            message.setAttribute("role", extRole == null ? "" : extRole);
                        }
                    }
                } else {
                    // The cache is complete here. An empty or null role defaults to "1", matching
                    // the role given to friends.
                    message.setAttribute("user_status", st == null ? "" : st);
                    message.setAttribute("uid", userId == null ? "" : userId);
                    message.setAttribute("husername", username == null ? "" : username);
                    message.setAttribute("real_name", realName == null ? "" : realName);
                    message.setAttribute("img_name", imgName == null ? "" : imgName);
                    message.setAttribute("company", company == null ? "" : company);
                    message.setAttribute("position", position == null ? "" : position);
                    message.setAttribute("role", TextUtils.isEmpty(role) ? "1" : role);
                }
            }
        }
    }

    /**
     * 发送消息内容为视频的图文消息
     *
     * @param filePath
     */
    private void sendVideoMessage(String filePath, String thumbPath, int length) {
        // A missing file sends nothing. Any exception while building the message is printed and
        // the message is dropped.
        File file = new File(filePath);
        if (file.exists()) {
            try {
                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VIDEO);
                setMessageExtras(message, userId, chatType, conversation);
                message.setReceipt(userId);
                // The body takes the video file, the thumbnail path, the length in seconds as
                // computed by the caller, and the file size in bytes.
                VideoMessageBody body = new VideoMessageBody(file, thumbPath, length, file.length());
                message.addBody(body);
                conversation.addMessage(message);
                listView.setAdapter(messageAdapter);
                messageAdapter.reload();
                setResult(Activity.RESULT_OK);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送消息内容为语音的图文消息
     *
     * @param filePath
     * @param fileName
     * @param length
     */
    void sendVoiceMessage(String filePath, String fileName, String length,
                                  boolean isResend) {
        // A missing recording file returns silently, with no message and no toast.
        if (!(new File(filePath).exists())) {
            return;
        }
        try {
            final EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
            message.setReceipt(userId);
            setMessageExtras(message, userId, chatType, conversation);
            // A non-numeric length throws here. The exception is caught below, so the message is
            // never added to the conversation.
            int len = Integer.parseInt(length);
            VoiceMessageBody body = new VoiceMessageBody(new File(filePath), len);
            message.addBody(body);
            conversation.addMessage(message);
            // Unlike the other send methods, this one reloads without re-attaching the adapter
            // first.
            messageAdapter.reload();
            setResult(Activity.RESULT_OK);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }

    /**
     * 发送文件
     */
    private void sendFileFromUri(Uri uri) {
        String filePath = null;
        // Content URIs are resolved through the "_data" column. Any failure here, such as a null
        // cursor or a missing column, is caught and leaves filePath null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = { "_data" };
            Cursor cursor = null;
            
            try {
                cursor = getContentResolver().query(uri, projection, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow("_data");
                if (cursor.moveToFirst()) {
                    filePath = cursor.getString(column_index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // File URIs give the path directly. Any other scheme leaves filePath null, so the
            // not-found toast is shown.
            filePath = uri.getPath();
        }
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.exists()) {
            String st7 = getResources().getString(R.string.File_does_not_exist);
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(getApplicationContext(), st7, 0).show();
            return;
        }
        // The limit is 10 × 1024 × 1024 = 10,485,760 bytes. A 10,485,761-byte file is refused with
        // a toast.
        if (file.length() > 10 * 1024 * 1024) {
            String st6 = getResources().getString(
                    R.string.The_file_is_not_greater_than_10_m);
            Toast.makeText(getApplicationContext(), st6, 0).show();
            return;
        }
        // 创建一个文件消息
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.FILE);
        setMessageExtras(message, userId, chatType, conversation);
        message.setReceipt(userId);
        // add message body
        NormalFileMessageBody body = new NormalFileMessageBody(new File(filePath));
        message.addBody(body);
        conversation.addMessage(message);
        listView.setAdapter(messageAdapter);
        messageAdapter.reload();
        setResult(Activity.RESULT_OK);
        
    }

    /**
     * 发送文本消息
     *
     * @param content
     */
    private void sendTextMessage(String content) {
        // An empty string sends nothing and leaves the input untouched.
        if (content.length() > 0) {
            DictionaryUtils.extractUrls(content);
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            setMessageExtras(message, userId, chatType, conversation);
            TextMessageBody txtBody = new TextMessageBody(content);
            // 设置消息body
            message.addBody(txtBody);
            // 设置要发给谁,用户username或者群聊groupid
            message.setReceipt(userId);
            // 把messgage加到conversation中
            conversation.addMessage(message);
            // 通知adapter有消息变动，adapter会根据加入的这条message显示消息和调用sdk的发送方法
            messageAdapter.reload();
            // The input is cleared only after a successful add, so a failed send keeps the typed
            // text.
            editText.setText("");

            setResult(Activity.RESULT_OK);
        }
    }

    /**
     * 发送图片消息
     *
     * @param filePath
     */
    private void sendImageMessage(String filePath) {
        // The path is not checked here. Callers such as the camera and forward paths check
        // existence before calling.
        String to = userId;
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        setMessageExtras(message, userId, chatType, conversation);
        message.setReceipt(to);
        message.addBody(new ImageMessageBody(new File(filePath)));
        conversation.addMessage(message);
        listView.setAdapter(messageAdapter);
        messageAdapter.reload();
        setResult(Activity.RESULT_OK);
    }

    /**
     * 生成表情名称列表
     *
     * @return
     */
    public List<String> buildExpressionNames(int count) {
        // Names run from 1 to count inclusive. count 35 gives ee_1 … ee_35, and count 0 gives an
        // empty list.
        List<String> list = new ArrayList<String>();
        for (int i = 1; i <= count; i++) {
            list.add("ee_" + i);
        }
        return list;
    }

    /**
     * 生成表情页
     *
     * @param page
     * @return
     */
    private View createExpressionView(int page) {
        // Each page is a grid with its own ExpressionAdapter. The click listener gets that
        // adapter, so it can look up the tapped name.
        View view = View.inflate(this, R.layout.expression_gridview, null);
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);

        List<String> list = new ArrayList<String>();
        // Page 1 takes indices 0–19 (20 faces) and page 2 takes 20 to the end (15 faces for 35
        // names). Any other page number gets no faces.
        if (page == 1) {
            list.addAll(expressionNames.subList(0, 20));
        } else if (page == 2) {
            list.addAll(expressionNames.subList(20, expressionNames.size()));
        }
        // Every page ends with a delete cell, so page 1 has 21 cells and page 2 has 16.
        list.add("delete_expression");
        final ExpressionAdapter expressionAdapter
                = new ExpressionAdapter(this, 1, list);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new SmileItemClickListener(this, expressionAdapter));
        return view;
    }

    /**
     * 点击清空聊天记录
     *
     * @param view
     */
    public void emptyHistory(View view) {
        // Opens the shared alert screen with request code 2. Only an OK result clears the
        // conversation, in onActivityResult.
        String st = getResources().getString(R.string.Whether_to_empty_all_chats);
        Intent intent = new Intent(this, AlertDialog.class);
        intent.putExtra("titleIsCancel", true).putExtra("msg", st).putExtra("cancel", true);
        startActivityForResult(intent, 2);
    }

    /**
     * 移入黑名单
     */
    private void addToBlacklist(String username) {
        // The dialog cannot be dismissed by touching outside it. BlacklistAddTask receives it, so
        // the task can close it when the background work ends.
        final ProgressDialog pd = new ProgressDialog(this);
        String st1 = getResources().getString(R.string.Is_moved_into_blacklist);
        pd.setMessage(st1);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        new Thread(new BlacklistAddTask(this, username, pd)).start();
    }

    /**
     * 转发消息
     *
     * @param forward_msg_id
     */
    protected void showForwardedMessage(String forward_msg_id) {
        
        // Only text and image messages are re-sent. Other types are ignored.
        EMMessage forward_msg = EMChatManager.getInstance().getMessage(forward_msg_id);
        
        // 获取消息内容，发送消息
        EMMessage.Type type = forward_msg.getType();
        switch (type) {
            case TXT:
                String content = ((TextMessageBody) forward_msg.getBody()).getMessage();
                sendTextMessage(content);
                break;
            case IMAGE:
                String filePath = ((ImageMessageBody) forward_msg.getBody()).getLocalUrl();
                // A null local path sends nothing. A missing full-size file falls back to the
                // thumbnail path built from it.
                if (filePath != null) {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        // 不存在大图发送缩略图
                        filePath = ImagePathUtils.getThumbnailPath(filePath);
                    }
                    sendImageMessage(filePath);
                }
                
                break;
            
            default:
                break;
        }
        
    }

    @Override
    protected void beforeCreate() {
        // Runs before creation, so instance is set and the keyboard stays hidden on entry. The
        // window also resizes when the keyboard does appear.
        instance = this;
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Result code 7 is checked before any request code, so any child screen returning 7 closes
        // this chat and passes its data up to the caller.
        if (resultCode == 7) {
            setResult(7, data);
            finish();
            
        } else if (requestCode == 26) {
            // @mention picker result. Example: text "hi @" with nickname "Ann" becomes "hi @Ann ",
            // and the cursor moves to the end.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String nickname = data.getStringExtra("result_data");
                String receiptName = editText.getText().toString() + nickname + " ";
                editText.setText(receiptName);
                editText.setSelection(receiptName.length());
            }
        } else {
            // Request 3 is the message menu. Its result code picks copy (1), delete (2) or forward
            // (3), with the list position in the "position" extra.
            if (requestCode == 3) {
                switch (resultCode) {
                    // The cast assumes the chosen message has a text body.
                    case 1: // 复制消息
                        EMMessage copyMsg = messageAdapter.getMessage(data.getIntExtra(
                                "position", -1));
                        clipboardManager.setText(((TextMessageBody) copyMsg.getBody()).getMessage());
                        break;
                    case 2: // 删除消息
                        // A missing "position" extra gives -1. The null check covers getMessage
                        // returning nothing, so no delete happens.
                        EMMessage deleteMsg = messageAdapter.getMessage(data.getIntExtra("position", -1));
                        
                        if (deleteMsg != null) {
                            conversation.removeMessage(deleteMsg.getMsgId());
                            // Redraws around the removed entry. Position 5 gives refreshAt(4); a
                            // missing extra uses getCount(), so 12 items gives refreshAt(11).
                            messageAdapter.refreshAt(data.getIntExtra("position",
                                    messageAdapter.getCount()) - 1);
                        }
                        
                        break;
                    case 3: // 转发消息: the chosen friend's chat sends it when it opens
                        // The share screen gets only the message id. The chosen chat's setupChat
                        // passes it to showForwardedMessage.
                        EMMessage forwardMsg = messageAdapter.getMessage(data.getIntExtra("position", -1));
                        startActivity(new Intent(this, RhdSelectShareActivity.class).putExtra("forward_msg_id", forwardMsg.getMsgId()));
                        break;
                    
                    default:
                        break;
                }
            }
            // Every request below runs only when the child screen returned RESULT_OK.
            if (resultCode == Activity.RESULT_OK) {
                // Clearing goes through the SDK by userId, then the adapter refreshes to show the
                // now-empty list.
                if (requestCode == 2) {
                    // 清空会话
                    EMChatManager.getInstance().clearConversation(userId);
                    messageAdapter.refresh();
                } else if (requestCode == 18) { // 发送照片
                    if (cameraImageFile != null && cameraImageFile.exists()) {
                        sendImageMessage(cameraImageFile.getAbsolutePath());
                    }
                } else if (requestCode == 23) { // 发送视频
                    // "dur" defaults to 0 and "path" may be null. Both are passed through to the
                    // thumbnail and send steps.
                    int duration = data.getIntExtra("dur", 0);
                    String videoPath = data.getStringExtra("path");
                    // The thumbnail goes to "thvideo" plus the current millis in the SDK image
                    // directory, so each video gets its own file.
                    File file = new File(com.easemob.util.PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                    Bitmap bitmap = null;
                    FileOutputStream fos = null;
                    try {
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                        // When no frame can be extracted, a bundled video icon is used instead, so
                        // a thumbnail file is still written.
                        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
                        if (bitmap == null) {
                            EMLog.d("chatactivity", "problem load video thumbnail bitmap,use default icon");
                            bitmap = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.app_panel_video_icon);
                        }
                        // JPEG at quality 100. The finally block closes the stream and recycles
                        // the bitmap whether or not writing succeeded.
                        fos = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                    }
                    // Integer division drops the remainder: a "dur" of 12500 is sent as 12.
                    sendVideoMessage(videoPath, file.getAbsolutePath(), duration / 1000);
                } else if (requestCode == 19) { // 发送本地图片
                    // A missing intent or URI from the gallery does nothing.
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        if (selectedImage != null) {
                            sendImageFromUri(selectedImage);
                        }
                    }
                    
                } else if (requestCode == 24) { // 发送选择的文件
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            sendFileFromUri(uri);
                        }
                    }
                    
                } else if (requestCode == 4) { // 地图
                    // Coordinates default to 0. An empty or null address blocks the send and shows
                    // a toast instead.
                    double latitude = data.getDoubleExtra("latitude", 0);
                    double longitude = data.getDoubleExtra("longitude", 0);
                    String locationAddress = data.getStringExtra("address");
                    if (locationAddress != null && !locationAddress.equals("")) {
                        // Toggles the more panel through more() before sending the location
                        // message.
                        more(moreContainer);
                        sendLocationMessage(latitude, longitude, "", locationAddress);
                    } else {
                        String st = getResources().getString(R.string.unable_to_get_loaction);
                        Toast.makeText(this, st, 0).show();
                    }
                } else if (requestCode == 5
                        || requestCode == 6
                        || requestCode == 7
                        || requestCode == 8
                        || requestCode == 14
                        || requestCode == 10) { // 重发消息
                    // All these request codes share one resend path, which uses the static
                    // selectedPosition.
                    resendMessage();
                } else if (requestCode == 11) {
                    // Only clipboard text that starts with the image prefix is sent. The prefix is
                    // removed to leave the file path.
                    if (!TextUtils.isEmpty(clipboardManager.getText())) {
                        String filename = clipboardManager.getText().toString();
                        if (filename.startsWith("EASEMOBIMG")) {
                            filename = filename.replace("EASEMOBIMG", "");
                            sendImageMessage(filename);
                        }
                    }
                } else if (requestCode == 25) {
                    // Request 25 blacklists the sender of the message at the given position, taken
                    // from getFrom.
                    EMMessage deleteMsg2 = messageAdapter.getMessage(data.getIntExtra(
                            "position", -1));
                    addToBlacklist(deleteMsg2.getFrom());
                } else if (conversation.getMsgCount() > 0) {
                    messageAdapter.refresh();
                    setResult(RESULT_OK);
                } else if (requestCode == 21) {
                    messageAdapter.refresh();
                }
            }
        }
    }

    /**
     * 切换文字键盘显示
     *
     * @param v
     */
    public void setModeKeyboard(View v) {
        // Switches from voice to text input. Exactly one of the more and send buttons is shown,
        // depending on whether the input is empty.
        editTextLayout.setVisibility(View.VISIBLE);
        moreContainer.setVisibility(View.GONE);
        v.setVisibility(View.GONE);
        buttonSetModeVoice.setVisibility(View.VISIBLE);
        editText.requestFocus();
        buttonPressToSpeak.setVisibility(View.GONE);

        if (TextUtils.isEmpty(editText.getText())) {
            moreButton.setVisibility(View.VISIBLE);
            buttonSend.setVisibility(View.GONE);
        } else {
            moreButton.setVisibility(View.GONE);
            buttonSend.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 切换到语音输入
     *
     * @param v
     */
    public void setModeVoice(View v) {

        // Switches to voice input. It hides the keyboard and text field, shows press-to-speak, and
        // resets the emoji toggle and panels to their closed state.
        hideKeyboard2();
        editTextLayout.setVisibility(View.GONE);
        moreContainer.setVisibility(View.GONE);
        v.setVisibility(View.GONE);
        buttonSetModeKeyboard.setVisibility(View.VISIBLE);
        buttonSend.setVisibility(View.GONE);
        moreButton.setVisibility(View.VISIBLE);
        buttonPressToSpeak.setVisibility(View.VISIBLE);

        emoticonsNormalView.setVisibility(View.VISIBLE);
        emoticonsCheckedView.setVisibility(View.INVISIBLE);
        btnContainer.setVisibility(View.VISIBLE);
        emoticonsContainer.setVisibility(View.GONE);
    }

    /**
     * 点击输入框时滚动到底部并收起更多面板
     *
     * @param view
     */
    public void editClick(View view) {
        // Jumps to the last row. If the more panel is open, it is closed and the emoji toggle
        // returns to its normal icon.
        listView.setSelection(listView.getCount() - 1);
        if (moreContainer.getVisibility() == View.VISIBLE) {
            moreContainer.setVisibility(View.GONE);
            emoticonsNormalView.setVisibility(View.VISIBLE);
            emoticonsCheckedView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示或隐藏更多面板
     *
     * @param v
     */
    public void more(View v) {
        // A closed panel opens on the button grid with the keyboard hidden. An open emoji view
        // switches to the buttons, and an open button view closes the panel.
        if (moreContainer.getVisibility() == View.GONE) {
            hideKeyboard2();
            moreContainer.setVisibility(View.VISIBLE);

            btnContainer.setVisibility(View.VISIBLE);
            emoticonsContainer.setVisibility(View.GONE);

        } else {
            if (emoticonsContainer.getVisibility() == View.VISIBLE) {
                emoticonsContainer.setVisibility(View.GONE);
                btnContainer.setVisibility(View.VISIBLE);
                emoticonsNormalView.setVisibility(View.VISIBLE);
                emoticonsCheckedView.setVisibility(View.INVISIBLE);
            } else {
                moreContainer.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onBackPressed() {
        // When the more panel is open, back only closes it. The next back press leaves the screen.
        if (moreContainer.getVisibility() == View.VISIBLE) {
            moreContainer.setVisibility(View.GONE);
            emoticonsNormalView.setVisibility(View.VISIBLE);
            emoticonsCheckedView.setVisibility(View.INVISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        getResources().getString(R.string.not_connect_to_server);
        int id = v.getId();
        // This chain handles the input bar buttons. The separate chain below handles header ids,
        // so one tap runs at most one branch from each.
        if (id == R.id.btn_send) {
            String s = editText.getText().toString();
            sendTextMessage(s);
            
            // 拍照
        } else if (id == R.id.btn_take_picture) {
            takePhoto();
            
            // 图库选择图片
        } else if (id == R.id.btn_picture) {
            pickImage();
            // 点击更多栏目的，表情图片展示按钮
        } else if (id == R.id.iv_emoticons_normal) {
            // Opening the emoji view also shows the more container, because the emoji grid lives
            // inside it.
            emoticonsNormalView.setVisibility(View.INVISIBLE);
            emoticonsCheckedView.setVisibility(View.VISIBLE);
            btnContainer.setVisibility(View.GONE);
            emoticonsContainer.setVisibility(View.VISIBLE);
            moreContainer.setVisibility(View.VISIBLE);
            hideKeyboard2();
            // 点击表情展示图片的按钮
        } else if (id == R.id.iv_emoticons_checked) {
            emoticonsNormalView.setVisibility(View.VISIBLE);
            emoticonsCheckedView.setVisibility(View.INVISIBLE);
            btnContainer.setVisibility(View.VISIBLE);
            emoticonsContainer.setVisibility(View.GONE);
            moreContainer.setVisibility(View.GONE);
        }
        // Header left finishes the screen. Header right depends on the chat kind set in setupChat.
        if (id == R.id.sui_head_left_parent) {
            finish();
        } else if (id == R.id.sui_head_right_img) { // 设置按钮
            // Group settings are opened with request code 1 and receive the group id, name,
            // hgroupid and userId.
            if (isGroupChat) {
                Intent intent = new Intent(this, RhdGroupSettingActivity.class);
                intent.putExtra("husername", userId);
                intent.putExtra("groupid", groupId);
                intent.putExtra("groupname", groupName);
                intent.putExtra("hgroupId", hGroupId);
                startActivityForResult(intent, 1);
            } else if (isCustomerService) {
                // The customer service branch dials a fixed number through PhoneContactUtils.
                PhoneContactUtils.dial(this, "01000000000");
            } else {
                // 跳转到个人信息界面
                Intent intent = new Intent(this, RhdUserInfoActivity.class);
                // tag 3 and the resume id myId tell the profile screen whose profile to show. The
                // unread count is set to 1 before it opens.
                intent.putExtra("tag", 3);
                intent.putExtra("resumeid", myId); // 绑定目标简历
                // 环信的Husername传输
                intent.putExtra("husername", userId);
                UserSessionManager.getInstance().setUnreadCount(1);
                startActivity(intent);
            }
        }
    }

    /**
     * 从图库获取图片
     */
    public void pickImage() {
        Intent intent;
        // Below API 19 a generic image chooser is used; from 19 on, the external images picker.
        // Both return with request code 19 for sendImageFromUri.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(
                    Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            
        }
        startActivityForResult(intent, 19);

    }
    
    @Override
    protected void onDestroy() {
        // Clears instance and unregisters from ChatHelper, so no further notifier events reach
        // this screen.
        super.onDestroy();
        instance = null;
        

        ChatHelper sdkHelper = ChatHelper.getInstance();
        sdkHelper.removeChatListener(this);
        sdkHelper.removeActivity(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // 点击notification bar进入聊天页面，保证只有一个聊天页面
        String username = intent.getStringExtra("userId");
        // A notification for the open chat keeps this screen. A different userId finishes it and
        // starts a new chat screen with the incoming intent.
        if (userId.equals(username)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
        
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 释放屏幕锁
        if (wakeLock.isHeld()) {
            // Releasing only a held lock avoids the exception that release throws on an unheld
            // wake lock.
            wakeLock.release();
        }
        
        // Stops the voice playback animation when leaving the screen while a voice message plays.
        if (VoicePlayer.isPlaying && VoicePlayer.currentPlayer != null) {
            VoicePlayer.currentPlayer.stopAnimation();
        }
        
        // 正在录音时取消录音
        try {
            // A recording in progress is discarded, not sent. Any exception from the recorder is
            // swallowed, so pausing always completes.
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
                recordingContainer.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
        
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is null when setupChat found no userId, so the refresh is skipped then.
        if (messageAdapter != null) {
            messageAdapter.refresh();
        }
    }
    
    
    
    @Override
    public void onNotifierEvent(EMNotifierEvent event) {
        String fromId;

        // Handles new messages, delivery and read acks, and offline messages. Every other event
        // type is ignored.
        switch (event.getEvent()) {
            case EventNewMessage: {
                EMMessage message = (EMMessage) event.getData();
                // Group messages are matched by their recipient (the group id), and one-to-one
                // messages by their sender, to compare with userId.
                if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                    fromId = message.getTo();
                } else {
                    fromId = message.getFrom();
                }
                // Title fields are taken from every new message, even one for another chat. A
                // missing attribute yields an empty string.
                if (chatType == 1) {
                    myUsername
                            = message.getStringAttribute("sender_real_name", "");
                } else {
                    groupName = message.getStringAttribute("name", "");
                }
                // A message for this chat refreshes the title. Others are handed to the notifier
                // so a notification is shown instead.
                if (fromId.equals(getChatUserId())) {
                    refreshTitle();
                } else {
                    // 如果消息不是和当前聊天ID的消息
                    ChatHelper sdkHelper = ChatHelper.getInstance();
                    sdkHelper.getNotifier().onNewMsg(message,
                            sdkHelper.getNotifier().notificationInfoProvider);
                }
                
                break;
            }
            case EventDeliveryAck: {
                EMMessage message = (EMMessage) event.getData();
                // Delivery and read acks only need the list redrawn to update message status.
                refreshAckMessages();
                break;
            }
            case EventReadAck: {
                EMMessage message = (EMMessage) event.getData();
                refreshAckMessages();
                break;
            }
            case EventOfflineMessage: {
                // Offline messages arrive in a batch, and the list is simply redrawn.
                refreshAckMessages();
                break;
            }
            default:
                break;
        }
    }
    
    @Override
    protected void onStop() {
        // Nothing is stopped here beyond the base class. Wake lock, playback and recording are
        // handled in onPause.
        super.onStop();
    }
}
