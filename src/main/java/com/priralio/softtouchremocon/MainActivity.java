/*
 * Runs a phone remote-control screen for a set-top box: a three-page pager holding a direction,
 * volume and channel pad, a tabbed number, keyboard and touch pad, and shortcut buttons. onCreate
 * reads the launching intent's extras and registers mHandler with CoreService and the pairing
 * screen. When the core service becomes available, onServiceAvailable connects to an explicit IP,
 * a saved target or, failing both, opens the pairing screen, and mHandler reacts to the connection
 * events that follow. Held buttons go through a touch listener that drives two repeat timers and
 * sends key down and up through getCommands(), while shortcut buttons and some voice phrases send
 * pipe-separated text commands over a one-shot socket. Typed text becomes keyboard key sequences
 * with input-mode switch chords, and voice results are looked up in three phrase maps. The
 * connectionStatus flag, the timer fields and m_curView are shared between the UI thread and timer
 * threads.
 */
package com.priralio.softtouchremocon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.DhcpInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.os.Vibrator;
import android.speech.SpeechRecognizer;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.anymote.Key;
import com.priralio.softtouchremocon.stat.stat_commend;
import com.priralio.softtouchremocon.util.Action;
import com.priralio.softtouchremocon.widget.CustomViewPager;
import com.priralio.softtouchremocon.widget.HighlightView;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The static fields below are shared with other screens and services: they read vp_main, context,
 * pairing_remote and isRequest, and post into mHandler through the registrations made in onCreate.
 */
public class MainActivity extends BaseActivity {

    private static final String LOG_TAG = "MainActivity";
    /**
     * Message what codes that msg_handler tells apart: a discovery reply carries a
     * BroadcastAdvertisement, and a delayed message carries a delay_msg value.
     */
    public static final int BROADCAST_RESPONSE = 100;
    public static final int DELAYED_MESSAGE = 101;

    public static final int BROADCAST_TIMEOUT = 3000;
    /**
     * Set to 1 by active_broadcast once it has started the pairing screen, which blocks a second
     * start; the CONNECTED case reads it to decide whether that screen must be finished.
     */
    public static int isRequest = 0;
    private ProgressDialog progDailog = null;
    /**
     * Discovery client that msg_handler stops on the first reply or on a broadcast timeout.
     */
    BroadcastDiscoveryClient m_broadcast;
    Thread m_broadcast_thread;
    /**
     * Subnet broadcast address, computed by get_broadcast_addr in onServiceAvailable; it stays
     * null if that lookup throws.
     */
    InetAddress m_inet_addr = null;
    WifiManager m_wifi_mng;
    /**
     * Created in onServiceAvailable, so it is null until the core service has been delivered.
     */
    msg_handler m_msg_handler;

    public static final int VIEW_PAGE_NUM = 3;

    /**
     * First precomposed Hangul syllable; subtracting it gives the offset that the syllable
     * arithmetic in sendUnicodeKey splits into three indices.
     */
    private static final int BASE_CODE = 0xAC00;
    /**
     * Syllables per initial consonant: 21 medials times 28 finals, 588 in all.
     */
    private static final int CHOSUNG = (21 * 28);
    /**
     * Syllables per medial vowel, one for each of the 28 final slots.
     */
    private static final int JUNGSUNG = 28;

    /**
     * Indexed by the initial, medial and final indices of a syllable; each entry is then looked up
     * as a key of alphabetKey. The three tables hold 19, 21 and 28 entries, matching the ranges
     * that the syllable arithmetic can yield.
     */
    private static final char[] CHOSUNG_LIST = { 0x3131, 0x3132, 0x3134, 0x3137, 0x3138, 0x3139, 0x3141, 0x3142, 0x3143, 0x3145, 0x3146, 0x3147, 0x3148, 0x3149, 0x314a, 0x314b, 0x314c, 0x314d, 0x314e };
    private static final char[] JUNGSUNG_LIST = { 0x314f, 0x3150, 0x3151, 0x3152, 0x3153, 0x3154, 0x3155, 0x3156, 0x3157, 0x3158, 0x3159, 0x315a, 0x315b, 0x315c, 0x315d, 0x315e, 0x315f, 0x3160, 0x3161, 0x3162, 0x3163 };
    /**
     * Entry 0 is the slot taken when a syllable's final index is 0, that is, when it has no final
     * consonant.
     */
    private static final char[] JONGSUNG_LIST = { 0x0020, 0x3131, 0x3132, 0x3133, 0x3134, 0x3135, 0x3136, 0x3137, 0x3139, 0x313a, 0x313b, 0x313c, 0x313d, 0x313e, 0x313f, 0x3140, 0x3141, 0x3142,
            0x3144, 0x3145, 0x3146, 0x3147, 0x3148, 0x314a, 0x314b, 0x314c, 0x314d, 0x314e };
    /**
     * Set to true when the activity starts with an STB_IP extra and connects to that address
     * directly.
     */
    public static boolean oneTouched = false;

    /**
     * Target that the PAIRING_START case hands to the core service.
     */
    public static RemoteDevice pairing_remote = null;

    /**
     * Static so that the pager and this activity's context can be reached from outside;
     * CustomPagerAdapter inflates its pages with context, so it must be set before the adapter is
     * attached.
     */
    public static CustomViewPager vp_main = null;
    public static Context context = null;

    private HighlightView surface;

    /**
     * Box IP from the STB_IP extra; null or empty sends onServiceAvailable down the saved-target
     * path instead of the direct one.
     */
    public static String recvIp = "";
    /**
     * Port for the text commands sent by SendCommand, unlike the key commands sent through
     * getCommands().
     */
    private int m_port = query_stb.SERVER_PORT;
    public String SendData = "";
    public String RecvData = "";
    /**
     * These two strings are the first two pipe-separated fields of every text command built by
     * onButtonClicked and initHashMap.
     */
    public String STB_MAC_Addr = "0000.0000.0000";
    public String Client_MAC_Addr = "0000.0000.0000";

    // vibrate
    private Vibrator myVib = null;

    // 시작될 viewPage
    private int initPage = 1;
    /**
     * Read only by CustomPagerAdapter.finishUpdate; it is separate from initPage, which the
     * VIEW_TYPE extra sets.
     */
    private int defaultPage = 1;

    /**
     * Both filled from the HOST and STB_MAC extras in onCreate.
     */
    private String recvHost = "";
    private String recvMAC = "";

    CustomPagerAdapter cpa = null;

    Button bt_prev = null;
    Button bt_next = null;
    /**
     * Counts CustomPagerAdapter.startUpdate calls; finishUpdate uses the running count to decide
     * when the pages exist and the buttons can be wired.
     */
    private int adapterCnt = 0;

    /**
     * Slow repeat timer: its first tick comes 100 ms after a press and then one every 500 ms,
     * until the second tick hands over to m_shortkeytimer.
     */
    private Timer m_keytimer = null;
    /**
     * Fast repeat timer that ticks every 100 ms once the slow timer has fired twice.
     */
    private Timer m_shortkeytimer = null;
    /**
     * View that is being held, read by the timer threads; setting it to null on release stops
     * further clicks from ticks already queued.
     */
    private View m_curView = null;
    /**
     * Last view that onButtonTouchDown accepted, used to tell a move event on the same button from
     * a new press.
     */
    private View m_preView = null;
    /**
     * Number of slow-timer ticks for the current press; 0 at touch-up means the press was a tap,
     * so the click has not been sent yet.
     */
    private int m_timerRepeatCount = 0;

    Map<String, String> choChar = new HashMap<String, String>();
    Map<String, String> jungChar = new HashMap<String, String>();
    Map<String, String> jongChar = new HashMap<String, String>();
    /**
     * Maps each Hangul jamo to the Latin keys that type it; filled by initUnicodeTable and read by
     * both text converters.
     */
    Map<String, String> alphabetKey = new HashMap<String, String>();

    boolean isWiFiEnable = false;

    /**
     * Screen size in pixels, measured in onCreate; CustomPagerAdapter picks the layout of page 1
     * from it.
     */
    int m_iScreenWidth = 0;
    int m_iScreenHeight = 0;

    /**
     * Handles requests posted by the core service and the pairing screen
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what carries an ordinal of CoreService.Request, so a what outside that enum's
            // range throws here.
            CoreService.Request request = CoreService.Request.values()[msg.what];
            Log.v(LOG_TAG, "handleMessage:" + request + " (" + msg.obj + ")");
            switch (request) {
                case CONNECTED:
                    // The pairing screen is finished through the context it published statically,
                    // since only isRequest tells whether it was opened.
                    if (isRequest == 1) {
                        ((Activity) NopairingMenualActivity.m_context).finish();
                    }
                    // initPage 1 shows page 1 and initPage 2 shows page 0; values 3 to 5 show page
                    // 2, where setPad opens the number pad for 3, the keyboard for 4 and the touch
                    // pad for 5.
                    if (initPage == 1) {
                        vp_main.setCurrentItem(1);
                        pageCheck(1);
                    } else if (initPage == 2) {
                        vp_main.setCurrentItem(0);
                        pageCheck(0);
                    } else {
                        vp_main.setCurrentItem(2);
                        pageCheck(2);
                        setPad(initPage);
                    }
                    // Every key-sending path checks this flag, so from here on presses reach the
                    // box.
                    connectionStatus = true;
                    findViewById(R.id.connect_stat).setBackgroundResource(R.drawable.connect_on);
                    NopairingMenualActivity.iPairingFailed = 0;
                    // A link shared to the app goes to the box once, when it is connected.
                    flingIntent(getIntent());
                    // Clearing the action means a later CONNECTED event finds no ACTION_SEND and
                    // does not send the same link again.
                    getIntent().setAction(null);
                    break;

                case CONNECTION_ERROR:
                    // active_broadcast opens the pairing screen only if it has not been opened
                    // already.
                    connectionStatus = false;
                    Log.d(LOG_TAG, "MainActivity::CONNECTION_ERROR --> try active_broadcast()");
                    active_broadcast();
                    break;

                case SET_KEEP_CONNECTED:
                    connectionStatus = false;
                    // Reconnection is tried only when the activity was started or resumed and
                    // msg.obj is true, or right after pairing; in any other state the message only
                    // clears the connection flag.
                    if (((m_StartStatus == BaseActivity.startStatus.ONSTART || m_StartStatus == BaseActivity.startStatus.ONRESUME) && (Boolean) msg.obj)
                            || m_StartStatus == BaseActivity.startStatus.AFTERPAIRING) {
                        Log.d(LOG_TAG, "MainActivity::handleMessage(SET_KEEP_CONNECTED, true)");
                        utilforipscan.is_wifi_available(m_wifi_mng);
                        if (coreService != null) {
                            RemoteDevice restoredTarget = coreService.loadConfig();
                            // A saved target whose text equals this fixed string is treated as no
                            // target at all.
                            if ((restoredTarget != null) && (restoredTarget.toString().equals("Unknown box [/::1:9551]") != true)) {
                                Log.d(LOG_TAG, "MainActivity::handleMessage(SET_KEEP_CONNECTED, true) --> load target = " + restoredTarget.toString());
                                Log.d(LOG_TAG, "calling setTarget()");
                                coreService.setTarget(restoredTarget);
                                getConnectionManager().deviceFinderFinished();
                                connectOrFinish();
                                Log.d(LOG_TAG, "handleMessage(SET_KEEP_CONNECTED, true)::connect()");
                                // This break leaves the whole switch, so active_broadcast below
                                // runs only when no usable saved target was found.
                                break;
                            }
                        }
                        // Reached both when coreService is null and when it holds no usable saved
                        // target.
                        Log.d(LOG_TAG, "MainActivity::handleMessage() --> coreService is null");
                        active_broadcast();
                    }
                    break;

                case AUDIO_CANCELED:
                    Toast.makeText(getApplicationContext(), "음성검색이 취소되었습니다.", Toast.LENGTH_SHORT).show();
                    break;

                case PAIRING_START:
                    Log.d(LOG_TAG, "MainActivity::PAIRING_START");
                    // pairing_remote must be set by the pairing screen before it posts
                    // PAIRING_START.
                    CoreServiceActivity.coreService.setTarget(pairing_remote);
                    getConnectionManager().deviceFinderFinished();
                    connectOrFinish();
                    break;

                case AFTER_PAIRING:
                    // The old connection is dropped before the target is set again, so the
                    // reconnect starts fresh with CoreService.target.
                    disconnect();
                    coreService.setTarget(CoreService.target);
                    getConnectionManager().deviceFinderFinished();
                    connectOrFinish();
                    break;

                case PAIRING_FAILED: {
                    disconnect();
                    // The pairing screen's views are reached through its static context and turned
                    // back to the list state: list shown, pairing panel and list button hidden.
                    Activity pairingActivity = (Activity) NopairingMenualActivity.m_context;
                    View settoplistview_layout = pairingActivity.findViewById(R.id.settoplistview_layout);
                    View settoppairing_layout = pairingActivity.findViewById(R.id.settoppairing_layout);
                    View settoplist_btn = pairingActivity.findViewById(R.id.settoplist_btn);
                    settoplistview_layout.setVisibility(View.VISIBLE);
                    settoppairing_layout.setVisibility(View.INVISIBLE);
                    settoplist_btn.setVisibility(View.INVISIBLE);
                    findViewById(R.id.connect_stat).setBackgroundResource(R.drawable.connect_off);
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * Find broadcast address
     * 
     * @return
     * @throws IOException
     */
    private InetAddress get_broadcast_addr() throws IOException {
        // The subnet broadcast address is the host bits of the network all set to one: (ip & mask)
        // | ~mask.
        WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifi.getDhcpInfo();

        int broadcast = dhcp.ipAddress & dhcp.netmask | ~dhcp.netmask;
        byte[] quads = new byte[4];
        // The loop writes the lowest byte of the int to quads[0], so the octet order follows the
        // byte order in which DhcpInfo stores its addresses.
        for (int k = 0; k < 4; k++)
            quads[k] = (byte) (broadcast >> k * 8 & 0xff);
        return InetAddress.getByAddress(quads);
    }

    /**
     * Moves the view pager one page left or right
     * 
     * @param v
     */
    View.OnClickListener bt_event = new View.OnClickListener() {
        // Page changes stay inside 0 to 2: left does nothing on page 0 and right does nothing on
        // page 2.
        @Override
        public void onClick(View v) {
            myVib.vibrate(40);
            switch (v.getId()) {
                case R.id.flick_left_btn: {
                    int nowPage = vp_main.getCurrentItem();
                    if (nowPage != 0) {
                        vp_main.setCurrentItem(nowPage - 1);
                    }
                    break;
                }

                case R.id.flick_right_btn: {
                    int nowPage = vp_main.getCurrentItem();
                    if (nowPage != 2) {
                        vp_main.setCurrentItem(nowPage + 1);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Last page that pageCheck applied; -1 makes sure the first call always updates the
     * indicators.
     */
    int prepageNum = -1;

    /**
     * SendDataThread
     * 
     * @param strComm
     */

    private void SendCommand(final String strComm) {
        // Each command runs on its own new thread, so the network work stays off the UI thread and
        // the caller returns at once.
        new Thread() {
            @Override
            public void run() {
                // Each send has its own socket and streams, which other sends can't reach.
                Socket serviceSocket = null;
                try {
                    // The target is read when the thread runs, so the command goes to whatever
                    // device is current at that moment.
                    RemoteDevice remote = CoreService.target;
                    if (remote != null) {
                        InetAddress inetaddr = remote.getAddress();
                        if (inetaddr != null) {
                            String strAddress = inetaddr.getHostAddress();
                            if (strAddress != null) {
                                Log.d(LOG_TAG, strAddress + ":" + m_port + "-->" + strComm);
                                serviceSocket = new Socket();
                                // Both the connect and each later read give up after
                                // query_stb.SOCKET_TIMEOUT, and the resulting exception ends up in
                                // the empty catch below.
                                serviceSocket.connect(new InetSocketAddress(strAddress, m_port), query_stb.SOCKET_TIMEOUT);
                                serviceSocket.setSoTimeout(query_stb.SOCKET_TIMEOUT);
                                if (serviceSocket != null && serviceSocket.isConnected()) {
                                    // The ObjectInputStream constructor reads the serialization
                                    // header, so the box must send that header before the command
                                    // is even written; otherwise this step waits until the read
                                    // timeout.
                                    ObjectInputStream networkReader = new ObjectInputStream(serviceSocket.getInputStream()) {
                                        @Override
                                        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                                            // Only String may be deserialized from the reply; any
                                            // other class fails with InvalidClassException before
                                            // an object of it is built.
                                            if (!String.class.getName().equals(desc.getName())) {
                                                throw new InvalidClassException(desc.getName(), "Unexpected class in response");
                                            }
                                            return super.resolveClass(desc);
                                        }

                                        @Override
                                        protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                                            throw new InvalidClassException("Unexpected proxy class in response");
                                        }
                                    };
                                    OutputStreamWriter networkWriter = new OutputStreamWriter(serviceSocket.getOutputStream());
                                    // Auto-flush is on, so println pushes the command out at once,
                                    // before the reply is read.
                                    PrintWriter out = new PrintWriter(networkWriter, true);
                                    out.println(strComm);
                                    // If anything fails or no reply comes within
                                    // SOCKET_TIMEOUT, the exception is swallowed below and
                                    // RecvData keeps its previous value.
                                    RecvData = (String) networkReader.readObject();
                                    Log.d(LOG_TAG, "RecvData = " + RecvData);
                                }
                            }
                        }
                    }
                } catch (Exception ex) {

                } finally {
                    // The socket is closed on every path, including timeouts and refused classes,
                    // which also closes both streams.
                    if (serviceSocket != null) {
                        try {
                            serviceSocket.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Voice search results waiting for the timer task in onVoiceSearchResult; that task sends at
     * most one of them and then sets all three back to null.
     */
    private String serviceMsg = null;
    private Key.Code functionKey = null;
    private String channelKey = null;

    private final Handler handler = new Handler();

    @Override
    public void onNewIntent(Intent newIntent) {
        // setIntent is not called, so getIntent() keeps returning the intent that launched the
        // activity.
        super.onNewIntent(newIntent);

        // A KILL_APP extra set to true closes the activity; any other new intent is ignored here.
        boolean kill_app = newIntent.getBooleanExtra("KILL_APP", false);
        if (kill_app) {
            finish();
        }
    }

    /**
     * Hides the soft keyboard of the key pad edit box
     */
    public void hideKeyPad() {
        // The edit box exists only once the keypad page has been inflated, so before that this
        // does nothing.
        EditText edittext = (EditText) findViewById(R.id.keypad_editbox);
        if (edittext != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
        }
    }

    /**
     * Shows the soft keyboard for the key pad edit box
     */
    public void showKeyPad() {
        // Same null guard as hideKeyPad: before the keypad page exists there is nothing to focus.
        EditText edittext = (EditText) findViewById(R.id.keypad_editbox);
        if (edittext != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edittext, 0);
        }
    }

    /**
     * Numeric Tab Button Selection Event
     */
    public void showNumPadTab() {
        // The touch listener and the key map are rebuilt each time the number tab is shown, so
        // buttons inflated since the last call are wired as well.
        initButtonTouchHandler();
        FrameLayout numpad_view = (FrameLayout) findViewById(R.id.numpad_view);
        FrameLayout keypad_view = (FrameLayout) findViewById(R.id.keypad_view);
        FrameLayout touchpad_view = (FrameLayout) findViewById(R.id.touchpad_view);
        ImageView numpad_tabimage = (ImageView) findViewById(R.id.numpad_tabimage);
        ImageView keypad_tabimage = (ImageView) findViewById(R.id.keypad_tabimage);
        ImageView touchpad_tabimage = (ImageView) findViewById(R.id.touchpad_tabimage);
        //
        numpad_view.setVisibility(View.VISIBLE);
        keypad_view.setVisibility(View.INVISIBLE);
        touchpad_view.setVisibility(View.INVISIBLE);

        //
        View undernumpad_view = findViewById(R.id.undernumpad_view);
        View underkeypad_view = findViewById(R.id.underkeypad_view);
        View undertouchpad_view = findViewById(R.id.undertouchpad_view);

        // The colored underline marks the selected tab; the other two get the plain color.
        undernumpad_view.setBackgroundColor(0xffec008c);
        underkeypad_view.setBackgroundColor(0xffeaeaea);
        undertouchpad_view.setBackgroundColor(0xffeaeaea);

        //
        numpad_tabimage.setBackgroundResource(R.drawable.btn_num_sel);
        keypad_tabimage.setBackgroundResource(R.drawable.btn_key_nor);
        touchpad_tabimage.setBackgroundResource(R.drawable.btn_touch_nor);

        hideKeyPad();

        // Sent only while connected: Alt-Right with Page-Up is the same chord that sendUnicodeKey
        // uses before numbers and punctuation, so the box is ready for digit input.
        if (connectionStatus == true) {
            getCommands().key(Key.Code.KEYCODE_ALT_RIGHT, Key.Action.DOWN);
            getCommands().key(Key.Code.KEYCODE_PAGE_UP, Key.Action.DOWN);
            getCommands().key(Key.Code.KEYCODE_PAGE_UP, Key.Action.UP);
            getCommands().key(Key.Code.KEYCODE_ALT_RIGHT, Key.Action.UP);
        }
    }

    /**
     * Press the key button tab to operate the event
     */
    public void showKeyPadTab() {

        FrameLayout numpad_view = (FrameLayout) findViewById(R.id.numpad_view);
        FrameLayout keypad_view = (FrameLayout) findViewById(R.id.keypad_view);
        FrameLayout touchpad_view = (FrameLayout) findViewById(R.id.touchpad_view);

        ImageView numpad_tabimage = (ImageView) findViewById(R.id.numpad_tabimage);
        ImageView keypad_tabimage = (ImageView) findViewById(R.id.keypad_tabimage);
        ImageView touchpad_tabimage = (ImageView) findViewById(R.id.touchpad_tabimage);
        //
        numpad_view.setVisibility(View.INVISIBLE);
        keypad_view.setVisibility(View.VISIBLE);
        touchpad_view.setVisibility(View.INVISIBLE);

        //
        View undernumpad_view = findViewById(R.id.undernumpad_view);
        View underkeypad_view = findViewById(R.id.underkeypad_view);
        View undertouchpad_view = findViewById(R.id.undertouchpad_view);
        undernumpad_view.setBackgroundColor(0xffeaeaea);
        underkeypad_view.setBackgroundColor(0xffec008c);
        undertouchpad_view.setBackgroundColor(0xffeaeaea);
        //
        numpad_tabimage.setBackgroundResource(R.drawable.btn_num_nor);
        keypad_tabimage.setBackgroundResource(R.drawable.btn_key_sel);
        touchpad_tabimage.setBackgroundResource(R.drawable.btn_touch_nor);
        // 입력창 활성화하기
        showKeyPad();

        ((EditText) findViewById(R.id.keypad_editbox)).setTextColor(Color.BLACK);
    }

    /**
     * Press the touch button tab to operate the event
     */
    public void showTouchPadTab() {

        FrameLayout numpad_view = (FrameLayout) findViewById(R.id.numpad_view);
        FrameLayout keypad_view = (FrameLayout) findViewById(R.id.keypad_view);
        FrameLayout touchpad_view = (FrameLayout) findViewById(R.id.touchpad_view);

        ImageView numpad_tabimage = (ImageView) findViewById(R.id.numpad_tabimage);
        ImageView keypad_tabimage = (ImageView) findViewById(R.id.keypad_tabimage);
        ImageView touchpad_tabimage = (ImageView) findViewById(R.id.touchpad_tabimage);
        //
        numpad_view.setVisibility(View.INVISIBLE);
        keypad_view.setVisibility(View.INVISIBLE);
        touchpad_view.setVisibility(View.VISIBLE);

        //
        View undernumpad_view = findViewById(R.id.undernumpad_view);
        View underkeypad_view = findViewById(R.id.underkeypad_view);
        View undertouchpad_view = findViewById(R.id.undertouchpad_view);
        undernumpad_view.setBackgroundColor(0xffeaeaea);
        underkeypad_view.setBackgroundColor(0xffeaeaea);
        undertouchpad_view.setBackgroundColor(0xffec008c);

        // A new TouchHandler is attached to the touch pad each time this tab is chosen, and it
        // sends pointer input through the same getCommands() sender.
        new TouchHandler(touchpad_view, TouchHandler.Mode.POINTER_MULTITOUCH, getCommands());
        //
        numpad_tabimage.setBackgroundResource(R.drawable.btn_num_nor);
        keypad_tabimage.setBackgroundResource(R.drawable.btn_key_nor);
        touchpad_tabimage.setBackgroundResource(R.drawable.btn_touch_sel);
        hideKeyPad();
    }

    /**
     * Assign a button name and key value
     */
    Map<String, Key.Code> ButtonMap = new HashMap<String, Key.Code>();

    /**
     * Rebuilds ButtonMap and attaches one shared touch listener to every remote button. It must
     * run after the pager pages are inflated, since findViewById returns null for buttons that do
     * not exist yet.
     */
    public void initButtonTouchHandler() {
        Log.d("initButtonTouchHandler()", "--------------------->initButtonTouchHandler()");

        // The map is cleared before it is refilled, so repeated calls do not mix old entries with
        // new ones.
        ButtonMap.clear();
        // 상
        ButtonMap.put(Integer.toString(R.id.upBtn), Key.Code.KEYCODE_DPAD_UP);
        // 좌
        ButtonMap.put(Integer.toString(R.id.leftBtn), Key.Code.KEYCODE_DPAD_LEFT);
        // 우
        ButtonMap.put(Integer.toString(R.id.rightBtn), Key.Code.KEYCODE_DPAD_RIGHT);
        // 하
        ButtonMap.put(Integer.toString(R.id.downBtn), Key.Code.KEYCODE_DPAD_DOWN);
        // OK
        ButtonMap.put(Integer.toString(R.id.okBtn), Key.Code.KEYCODE_ENTER);
        // Volume Up
        ButtonMap.put(Integer.toString(R.id.upVolBtn), Key.Code.KEYCODE_VOLUME_UP);
        // Volume Down
        ButtonMap.put(Integer.toString(R.id.downVolBtn), Key.Code.KEYCODE_VOLUME_DOWN);
        // Channel UP
        ButtonMap.put(Integer.toString(R.id.upChBtn), Key.Code.KEYCODE_CHANNEL_UP);
        // Channel Down
        ButtonMap.put(Integer.toString(R.id.downChBtn), Key.Code.KEYCODE_CHANNEL_DOWN);
        // 뒤로
        ButtonMap.put(Integer.toString(R.id.prev_btn), Key.Code.KEYCODE_MEDIA_REWIND);
        // 스탑
        ButtonMap.put(Integer.toString(R.id.stop_btn), Key.Code.KEYCODE_MEDIA_STOP);
        // 플레이 or 일시정지
        ButtonMap.put(Integer.toString(R.id.play_pause_btn), Key.Code.KEYCODE_MEDIA_PLAY_PAUSE);
        // 빨리가기
        ButtonMap.put(Integer.toString(R.id.next_btn), Key.Code.KEYCODE_MEDIA_FAST_FORWARD);
        // NUM 1
        ButtonMap.put(Integer.toString(R.id.num_pad_1), Key.Code.KEYCODE_1);
        // NUM 2
        ButtonMap.put(Integer.toString(R.id.num_pad_2), Key.Code.KEYCODE_2);
        // NUM 3
        ButtonMap.put(Integer.toString(R.id.num_pad_3), Key.Code.KEYCODE_3);
        // NUM 4
        ButtonMap.put(Integer.toString(R.id.num_pad_4), Key.Code.KEYCODE_4);
        // NUM 5
        ButtonMap.put(Integer.toString(R.id.num_pad_5), Key.Code.KEYCODE_5);
        // NUM 6
        ButtonMap.put(Integer.toString(R.id.num_pad_6), Key.Code.KEYCODE_6);
        // NUM 7
        ButtonMap.put(Integer.toString(R.id.num_pad_7), Key.Code.KEYCODE_7);
        // NUM 8
        ButtonMap.put(Integer.toString(R.id.num_pad_8), Key.Code.KEYCODE_8);
        // NUM 9
        ButtonMap.put(Integer.toString(R.id.num_pad_9), Key.Code.KEYCODE_9);
        // NUM 0
        ButtonMap.put(Integer.toString(R.id.num_pad_10), Key.Code.KEYCODE_0);
        // NUM *
        ButtonMap.put(Integer.toString(R.id.num_pad_11), Key.Code.KEYCODE_STAR);
        // NUM #
        ButtonMap.put(Integer.toString(R.id.num_pad_12), Key.Code.KEYCODE_POUND);
        // NUM OK
        ButtonMap.put(Integer.toString(R.id.btn_numpad_ok), Key.Code.KEYCODE_ENTER);
        // 스마트
        ButtonMap.put(Integer.toString(R.id.smart_btn), Key.Code.KEYCODE_MENU);

        // ACTION_UP ends a press, ACTION_DOWN and ACTION_MOVE start or keep a press, and any other
        // action, such as cancel, releases it without a click.
        View.OnTouchListener listener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Log.d(LOG_TAG, "onTouch = " + Integer.toString(event.getAction()));

                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        onButtonTouchUp(v);
                        break;

                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        onButtonTouchDown(v);
                        break;

                    default:
                        onButtonRelease(v);
                        break;
                }
                // Returning false lets the view's own touch handling, including click handling,
                // run after this listener.
                return false;
            }
        };
        // Kept so that the listener stays reachable after this method returns.
        mTouchListener = listener;

        findViewById(R.id.upBtn).setOnTouchListener(listener);
        findViewById(R.id.leftBtn).setOnTouchListener(listener);
        findViewById(R.id.rightBtn).setOnTouchListener(listener);
        findViewById(R.id.downBtn).setOnTouchListener(listener);
        findViewById(R.id.okBtn).setOnTouchListener(listener);

        findViewById(R.id.upVolBtn).setOnTouchListener(listener);
        findViewById(R.id.downVolBtn).setOnTouchListener(listener);

        findViewById(R.id.upChBtn).setOnTouchListener(listener);
        findViewById(R.id.downChBtn).setOnTouchListener(listener);

        findViewById(R.id.prev_btn).setOnTouchListener(listener);
        findViewById(R.id.stop_btn).setOnTouchListener(listener);
        findViewById(R.id.play_pause_btn).setOnTouchListener(listener);
        findViewById(R.id.next_btn).setOnTouchListener(listener);

        findViewById(R.id.num_pad_1).setOnTouchListener(listener);
        findViewById(R.id.num_pad_2).setOnTouchListener(listener);
        findViewById(R.id.num_pad_3).setOnTouchListener(listener);
        findViewById(R.id.num_pad_4).setOnTouchListener(listener);
        findViewById(R.id.num_pad_5).setOnTouchListener(listener);
        findViewById(R.id.num_pad_6).setOnTouchListener(listener);
        findViewById(R.id.num_pad_7).setOnTouchListener(listener);
        findViewById(R.id.num_pad_8).setOnTouchListener(listener);
        findViewById(R.id.num_pad_9).setOnTouchListener(listener);
        findViewById(R.id.num_pad_10).setOnTouchListener(listener);
        findViewById(R.id.num_pad_11).setOnTouchListener(listener);
        findViewById(R.id.num_pad_12).setOnTouchListener(listener);
        findViewById(R.id.btn_numpad_ok).setOnTouchListener(listener);

        // Tabs, shortcut and system buttons get the same listener but are not in ButtonMap, so
        // onButtonClicked sends them through its named cases, or sends nothing if no case matches.
        findViewById(R.id.numpad_tab).setOnTouchListener(listener);
        findViewById(R.id.keypad_tab).setOnTouchListener(listener);
        findViewById(R.id.keypad_input_btn).setOnTouchListener(listener);
        findViewById(R.id.touchpad_tab).setOnTouchListener(listener);

        findViewById(R.id.replay_tv_btn).setOnTouchListener(listener);
        findViewById(R.id.vod_btn).setOnTouchListener(listener);
        findViewById(R.id.epg_btn).setOnTouchListener(listener);
        findViewById(R.id.appmarket_btn).setOnTouchListener(listener);

        findViewById(R.id.power_btn).setOnTouchListener(listener);

        findViewById(R.id.menu_btn).setOnTouchListener(listener);
        findViewById(R.id.connect_stat).setOnTouchListener(listener);
        findViewById(R.id.previous_btn).setOnTouchListener(listener);

        findViewById(R.id.smart_btn).setOnTouchListener(listener);

        findViewById(R.id.search_btn).setOnTouchListener(listener);
    }

    /**
     * Button Down Event Handler
     * 
     * @param v
     *            , View
     */
    public void onButtonTouchDown(View v) {

        // While disconnected, a press only stops any running timers and gives a short vibration;
        // nothing is sent.
        if (connectionStatus == false) {
            if (m_keytimer != null)
                m_keytimer.cancel();
            m_keytimer = null;
            if (m_shortkeytimer != null)
                m_shortkeytimer.cancel();
            m_shortkeytimer = null;
            if (myVib != null)
                myVib.vibrate(40);
        } else {
            Log.d(LOG_TAG, "onButtonTouchDown()");
            m_curView = v;
            // Move events keep calling this method; once the same view's timer has ticked, they
            // return early so the repeat is not restarted.
            if ((m_preView == m_curView) && (m_timerRepeatCount > 0))
                return;
            if (m_keytimer != null)
                m_keytimer.cancel();

            // Timeline for a held key: the first tick at 100 ms sends key DOWN, the second at 600
            // ms sends it again and starts the fast timer, which then repeats it every 100 ms from
            // 700 ms on.
            m_keytimer = new Timer();
            TimerTask slowTimer = new TimerTask() {
                @Override
                public void run() {
                    // One read of m_curView, which the UI thread nulls on release.
                    View view = m_curView;
                    if (view != null) {
                        onButtonClicked(view);
                        m_timerRepeatCount++;

                        // At the second tick the slow timer cancels itself and the fast timer
                        // takes over for the rest of the hold.
                        if (m_timerRepeatCount == 2) {
                            if (m_keytimer != null)
                                m_keytimer.cancel();

                            m_keytimer = null;
                            m_shortkeytimer = new Timer();
                            TimerTask shortTimer = new TimerTask() {
                                @Override
                                public void run() {
                                    View view = m_curView;
                                    if (view != null) {
                                        onButtonClicked(view);
                                    }
                                }
                            };
                            m_shortkeytimer.schedule(shortTimer, 100, 100);
                        }
                    }
                }
            };
            m_keytimer.schedule(slowTimer, 100, 500);

            // Only the volume and channel rocker images react to the press; the pressed half of
            // each rocker is shown selected.
            if (v.getId() == R.id.upVolBtn) {
                findViewById(R.id.volumeBtn).setBackgroundResource(R.drawable.remote_btn_10_sel);
            } else {
                if (v.getId() == R.id.downVolBtn) {
                    findViewById(R.id.volumeBtn).setBackgroundResource(R.drawable.remote_btn_11_sel);
                } else if (v.getId() == R.id.upChBtn) {
                    findViewById(R.id.channelBtn).setBackgroundResource(R.drawable.remote_btn_12_sel);
                } else if (v.getId() == R.id.downChBtn) {
                    findViewById(R.id.channelBtn).setBackgroundResource(R.drawable.remote_btn_13_sel);
                }
            }
            // Stored so that the next move event on this view is recognized as the same press.
            m_preView = v;
        }
    }

    /**
     * Button Up Event Handler
     * 
     * @param View
     *            v
     */
    public void onButtonTouchUp(View v) {
        // The connection icon always opens the pairing screen, whatever the connection state, and
        // resets the repeat state.
        if (v.getId() == R.id.connect_stat) {
            Log.d(LOG_TAG, "connect_stat");
            active_broadcast();
            // Its press started the repeat timer too: stop it, so the next key starts afresh.
            if (m_keytimer != null)
                m_keytimer.cancel();
            m_keytimer = null;
            m_curView = null;
            m_timerRepeatCount = 0;
        } else if (connectionStatus == false) {
            if (m_keytimer != null)
                m_keytimer.cancel();
            m_keytimer = null;
            if (m_shortkeytimer != null)
                m_shortkeytimer.cancel();
            m_shortkeytimer = null;
            if (myVib != null)
                myVib.vibrate(40);
        } else {
            Log.d(LOG_TAG, "onButtonTouchUp() = " + m_timerRepeatCount);
            // Both rocker images go back to their normal state, whichever button was pressed.
            findViewById(R.id.volumeBtn).setBackgroundResource(R.drawable.remote_btn_10_nor);
            findViewById(R.id.channelBtn).setBackgroundResource(R.drawable.remote_btn_12_nor);

            if (m_keytimer != null)
                m_keytimer.cancel();
            m_keytimer = null;
            if (m_shortkeytimer != null)
                m_shortkeytimer.cancel();
            m_shortkeytimer = null;

            // A count of 0 means the finger lifted within the first 100 ms, so the click is sent
            // now; a mapped key then always gets its UP, so a short tap of the volume button sends
            // DOWN and then UP.
            if (m_curView != null) {
                if (m_timerRepeatCount == 0)
                    onButtonClicked(m_curView);
                Key.Code keycode = ButtonMap.get(Integer.toString(m_curView.getId()));
                if (keycode != null) {
                    getCommands().key(keycode, Key.Action.UP);
                }
            }
            // Clearing the view and the count ends the press, so late timer ticks send nothing and
            // the next press starts from zero.
            m_curView = null;
            m_timerRepeatCount = 0;
        }
    }

    /**
     * Button released event handler
     * 
     * @param View
     *            v
     */
    public void onButtonRelease(View v) {
        // Handles cancelled touches: no click is sent, and key UP is sent only if a tick has
        // already sent DOWN.
        if (connectionStatus == false) {
            if (m_keytimer != null)
                m_keytimer.cancel();
            m_keytimer = null;
            if (m_shortkeytimer != null)
                m_shortkeytimer.cancel();
            m_shortkeytimer = null;
            if (myVib != null)
                myVib.vibrate(40);
        } else {
            Log.d(LOG_TAG, "onButtonRelease()");
            findViewById(R.id.volumeBtn).setBackgroundResource(R.drawable.remote_btn_10_nor);
            findViewById(R.id.channelBtn).setBackgroundResource(R.drawable.remote_btn_12_nor);
            if (m_keytimer != null)
                m_keytimer.cancel();
            m_keytimer = null;
            if (m_shortkeytimer != null)
                m_shortkeytimer.cancel();
            m_shortkeytimer = null;
            if ((m_curView != null) && (m_timerRepeatCount != 0)) {
                Key.Code keycode = ButtonMap.get(Integer.toString(m_curView.getId()));
                if (keycode != null)
                    getCommands().key(keycode, Key.Action.UP);
            }
            m_curView = null;
            m_timerRepeatCount = 0;
        }
    }

    /**
     * Button click event processing
     * 
     * @param v
     *            , View
     */
    public void onButtonClicked(View v) {
        // Called from the timer threads for ticks and from the UI thread for quick taps, so every
        // branch that touches the screen goes through shared fields only.
        if (connectionStatus == false) {
            if (m_keytimer != null)
                m_keytimer.cancel();
            m_keytimer = null;
            if (m_shortkeytimer != null)
                m_shortkeytimer.cancel();
            m_shortkeytimer = null;
            if (myVib != null)
                myVib.vibrate(40);
        } else {

            boolean repeat = false;
            myVib.vibrate(40);
            switch (v.getId()) {
                case R.id.replay_tv_btn:
                    // 다시보기 버튼
                    Log.d(LOG_TAG, "replay_tv_btn");
                    // Text commands are pipe-separated: box MAC, client MAC, the command word and
                    // its arguments, sent through SendCommand on a new thread.
                    SendData = STB_MAC_Addr + "|" + Client_MAC_Addr + "|"
                            + "newintent|com.priralio.iptv3.base.categorymenu|com.priralio.iptv3.base.categorymenu.CategoryMenuActivity|1";
                    SendCommand(SendData);
                    // SendData is cleared after use; the string has already been handed to the
                    // sending thread.
                    SendData = "";
                    break;
                case R.id.vod_btn:
                    // VOD 버튼
                    Log.d(LOG_TAG, "vod_btn");
                    SendData = STB_MAC_Addr + "|" + Client_MAC_Addr + "|"
                            + "newintent|com.priralio.iptv3.base.categorymenu|com.priralio.iptv3.base.categorymenu.CategoryMenuActivity|2";
                    SendCommand(SendData);
                    SendData = "";
                    break;
                case R.id.epg_btn:
                    // epg 버튼
                    Log.d(LOG_TAG, "epg_btn");
                    SendData = STB_MAC_Addr + "|" + Client_MAC_Addr + "|"
                            + "newintent|com.priralio.iptv3.base.epg|com.priralio.iptv3.base.epg.MainActivity";
                    SendCommand(SendData);
                    SendData = "";
                    break;
                case R.id.appmarket_btn:
                    // 앱마켓 버튼
                    Log.d(LOG_TAG, " appmarket_btn");
                    SendData = STB_MAC_Addr + "|" + Client_MAC_Addr + "|" + "newintentbyaction";
                    SendCommand(SendData);
                    SendData = "";
                    break;
                case R.id.previous_btn:
                    // 이전
                    Log.d(LOG_TAG, "BACK");
                    Action.BACK.execute(getCommands());
                    break;
                case R.id.menu_btn:
                    Log.d(LOG_TAG, "HOME");
                    Action.HOME.execute(getCommands());
                    break;
                case R.id.search_btn:
                    Action.NAVBAR.execute(getCommands());
                    break;
                default:
                    // Any button not named above falls back to ButtonMap; a mapped key sends DOWN
                    // and stays repeatable, while an unmapped view sends nothing.
                    Key.Code keycode = ButtonMap.get(Integer.toString(v.getId()));
                    if (keycode != null) {
                        Log.d(LOG_TAG, "repeatable keys");
                        repeat = true;
                        getCommands().key(keycode, Key.Action.DOWN);
                    }
                    break;
            }
            // Buttons that do not repeat stop the slow timer here, so holding a shortcut button
            // sends its command only once.
            if (repeat == false) {
                if (m_keytimer != null)
                    m_keytimer.cancel();
                m_keytimer = null;
            }
        }
    }

    /**
     * Tab class identification button
     * 
     * @param v
     *            , View
     */
    public void onClickButtonClicked(View v) {

        // Tab switching and the microphone work whatever the connection state; only the second
        // switch below depends on it.
        switch (v.getId()) {
            case R.id.mic:
                showVoiceSearchActivity();
                break;

            case R.id.numpad_tab:
                showNumPadTab();
                break;

            case R.id.keypad_tab:
                showKeyPadTab();
                break;

            case R.id.touchpad_tab:
                showTouchPadTab();
                break;
        }

        if (connectionStatus == false) {
            if (m_keytimer != null)
                m_keytimer.cancel();
            m_keytimer = null;
            if (m_shortkeytimer != null)
                m_shortkeytimer.cancel();
            m_shortkeytimer = null;
            if (myVib != null)
                myVib.vibrate(40);
        } else {
            switch (v.getId()) {
                case R.id.power_btn:
                    // power button 선택
                    Log.d(LOG_TAG, "exit");
                    // The power button sends the KEYCODE_LIVE key press rather than a power
                    // command.
                    getCommands().keyPress(Key.Code.KEYCODE_LIVE);
                    break;

                case R.id.keypad_input_btn:

                    // 키패드 입력버튼 선택
                    Log.d(LOG_TAG, "keypad_input_btn");
                    // The whole box content is converted and sent in one call, and the box is then
                    // emptied for the next input.
                    EditText textview = (EditText) findViewById(R.id.keypad_editbox);
                    Editable newTxt = textview.getText();
                    String inputStr = newTxt.toString();

                    Log.d("hangul", "input string = " + inputStr);
                    sendUnicodeKey(inputStr);

                    textview.setText("");
                    break;

                case R.id.keypad_del_btn:
                    // 키패드 삭제버튼 선택
                    Log.d(LOG_TAG, "keypad_del_btn");
                    // keyPress sends a single delete key to the box; the local edit box is left as
                    // it is.
                    getCommands().keyPress(Key.Code.KEYCODE_DEL);
                    break;
            }
        }
    }

    /**
     * Checks whether the code is an ASCII letter
     * 
     * @param unicode
     * @return
     */
    private boolean isAlphabet(int unicode) {
        // True only for ASCII A to Z (65 to 90) and a to z (97 to 122); digits and symbols are
        // left to the number and punctuation mode.
        return ((unicode >= 65 && unicode <= 90) || (unicode >= 97 && unicode <= 122));
    }

    /**
     * Korean unicode table creation function
     */
    private void initUnicodeTable() {
        // Each jamo maps to the key it takes on a Korean QWERTY keyboard; tense consonants use
        // upper case, and compound vowels and finals take two keys.
        alphabetKey.put("ㅂ", "q");
        alphabetKey.put("ㅈ", "w");
        alphabetKey.put("ㄷ", "e");
        alphabetKey.put("ㄱ", "r");
        alphabetKey.put("ㅅ", "t");

        alphabetKey.put("ㅛ", "y");
        alphabetKey.put("ㅕ", "u");
        alphabetKey.put("ㅑ", "i");
        alphabetKey.put("ㅐ", "o");
        alphabetKey.put("ㅔ", "p");

        alphabetKey.put("ㅁ", "a");
        alphabetKey.put("ㄴ", "s");
        alphabetKey.put("ㅇ", "d");
        alphabetKey.put("ㄹ", "f");
        alphabetKey.put("ㅎ", "g");
        alphabetKey.put("ㅗ", "h");
        alphabetKey.put("ㅓ", "j");
        alphabetKey.put("ㅏ", "k");
        alphabetKey.put("ㅣ", "l");

        alphabetKey.put("ㅋ", "z");
        alphabetKey.put("ㅌ", "x");
        alphabetKey.put("ㅊ", "c");
        alphabetKey.put("ㅍ", "v");
        alphabetKey.put("ㅠ", "b");

        alphabetKey.put("ㅜ", "n");
        alphabetKey.put("ㅡ", "m");

        // Upper case here stands for the shifted key on that layout.
        alphabetKey.put("ㅃ", "Q");
        alphabetKey.put("ㅉ", "W");
        alphabetKey.put("ㄸ", "E");
        alphabetKey.put("ㄲ", "R");
        alphabetKey.put("ㅆ", "T");

        alphabetKey.put("ㅒ", "O");
        alphabetKey.put("ㅖ", "P");

        // Compound vowels are typed as their two simple vowels in order, so one jamo yields two
        // keys.
        alphabetKey.put("ㅘ", "hk");
        alphabetKey.put("ㅙ", "ho");
        alphabetKey.put("ㅚ", "hl");
        alphabetKey.put("ㅝ", "nj");
        alphabetKey.put("ㅞ", "np");
        alphabetKey.put("ㅟ", "nl");
        alphabetKey.put("ㅢ", "ml");

        // Compound finals likewise expand to their two consonant keys.
        alphabetKey.put("ㄳ", "rt");
        alphabetKey.put("ㄵ", "sw");
        alphabetKey.put("ㄶ", "sg");
        alphabetKey.put("ㄺ", "fr");
        alphabetKey.put("ㄻ", "fa");
        alphabetKey.put("ㄼ", "fq");
        alphabetKey.put("ㄽ", "ft");
        alphabetKey.put("ㄾ", "fx");
        alphabetKey.put("ㄿ", "fv");
        alphabetKey.put("ㅀ", "fg");
        alphabetKey.put("ㅄ", "qt");

        // The space key maps to an empty string, so a character that finds it adds no keys.
        alphabetKey.put(" ", "");

    }

    /**
     * Converts Hangul text to the matching keyboard keys
     * 
     * @param str
     * @return
     */
    private String getAlphabetKeysOfUnicode(String str) {
        // Builds the key string for a text without sending anything: syllables are split into
        // three jamo, single jamo are mapped directly, and every other character is copied
        // unchanged.
        String outString = "";
        int comVal = 0;
        for (int i = 0; i < str.length(); i++) {
            char munja = str.charAt(i);
            comVal = str.charAt(i);

            // Uses the same syllable arithmetic as sendUnicodeKey: offset 600 from BASE_CODE gives
            // indices 1, 0 and 12, and the 0xd7a3 bound keeps all three within their tables.
            if (comVal >= BASE_CODE && comVal <= 0xd7a3) {
                // 유니코드 한글 문자
                comVal = comVal - BASE_CODE;
                int c1 = comVal / CHOSUNG;
                int c2 = (comVal - c1 * CHOSUNG) / JUNGSUNG;
                int c3 = comVal - c1 * CHOSUNG - c2 * JUNGSUNG;
                String cho = alphabetKey.get(Character.toString(CHOSUNG_LIST[c1]));
                String jung = alphabetKey.get(Character.toString(JUNGSUNG_LIST[c2]));
                String jong = alphabetKey.get(Character.toString(JONGSUNG_LIST[c3]));

                // A jamo missing from alphabetKey adds nothing, so the result stays free of the
                // text null.
                if (cho == null)
                    cho = "";
                if (jung == null)
                    jung = "";
                if (jong == null)
                    jong = "";

                outString += cho + jung + jong;
                Log.d("hangul", "초성=" + CHOSUNG_LIST[c1] + " / 중성=" + JUNGSUNG_LIST[c2] + " / 종성=" + JONGSUNG_LIST[c3]);

            } else if (comVal >= 0x3130 && comVal < 0x318f) {
                // 한글 호환 자모 영역

                String res = Character.toString(munja);
                String keys = alphabetKey.get(res);
                if (keys == null)
                    keys = "";
                outString += keys;

                Log.d("hangul", "자모=" + res);
            } else {

                outString += Character.toString(munja);

                Log.d("hangul", "Alphabet=" + Character.toString(munja));
            }
        }

        Log.d("hangul", "result alpahbetkey = " + outString);
        return outString;
    }

    /**
     * Press the input button to automatically conjoining for text input
     * 
     * @param str
     */
    private void sendUnicodeKey(String str) {
        // Sends a text to the box one character at a time. modeStatus tracks the input mode the
        // box was last switched to (0 for Hangul, 1 for Latin letters, 2 for numbers and
        // punctuation), so a switch chord is sent only when the mode changes.
        String outString = "";
        int comVal = 0;
        int modeStatus = 0;
        // hangul input mode
        getCommands().key(Key.Code.KEYCODE_ALT_RIGHT, Key.Action.DOWN);
        getCommands().key(Key.Code.KEYCODE_SPACE, Key.Action.DOWN);
        getCommands().key(Key.Code.KEYCODE_SPACE, Key.Action.UP);
        getCommands().key(Key.Code.KEYCODE_ALT_RIGHT, Key.Action.UP);

        for (int i = 0; i < str.length(); i++) {
            char munja = str.charAt(i);
            comVal = str.charAt(i);

            // Example: for the input "a1", the start chord sets mode 0; 'a' sends Alt-Left with
            // Space and sets mode 1; '1' is no letter, so it sends Alt-Right with Page-Up and sets
            // mode 2; each character is then sent with string().
            if (comVal >= BASE_CODE && comVal <= 0xd7a3) {
                // 유니코드 한글 문자
                if (modeStatus != 0) {
                    // hangul input mode
                    getCommands().key(Key.Code.KEYCODE_ALT_RIGHT, Key.Action.DOWN);
                    getCommands().key(Key.Code.KEYCODE_SPACE, Key.Action.DOWN);
                    getCommands().key(Key.Code.KEYCODE_SPACE, Key.Action.UP);
                    getCommands().key(Key.Code.KEYCODE_ALT_RIGHT, Key.Action.UP);
                }
                modeStatus = 0;

                // Unicode builds each precomposed syllable as 0xAC00 + (initial × 21 + medial) ×
                // 28 + final, so dividing the offset by 588 and then by 28 recovers the three
                // indices. Example: offset 600 gives c1 = 600 / 588 = 1, c2 = (600 − 588) / 28 = 0
                // and c3 = 600 − 588 − 0 = 12. The last syllable, 0xd7a3, is offset 11171, which gives
                // 18, 20 and 27, so every index stays inside tables of 19, 21 and 28 entries.
                comVal = comVal - BASE_CODE;
                int c1 = comVal / CHOSUNG;
                int c2 = (comVal - c1 * CHOSUNG) / JUNGSUNG;
                int c3 = comVal - c1 * CHOSUNG - c2 * JUNGSUNG;

                String cho = alphabetKey.get(Character.toString(CHOSUNG_LIST[c1]));
                String jung = alphabetKey.get(Character.toString(JUNGSUNG_LIST[c2]));
                String jong = alphabetKey.get(Character.toString(JONGSUNG_LIST[c3]));

                if (cho == null)
                    cho = "";
                if (jung == null)
                    jung = "";
                if (jong == null)
                    jong = "";

                // outString only gathers what was sent, for the log at the end.
                outString += cho + jung + jong;

                // cho,jung,jong 모아서 전송하는 부분
                getCommands().string(cho + jung + jong);

                Log.d("hangul", "초성=" + CHOSUNG_LIST[c1] + " / 중성=" + JUNGSUNG_LIST[c2] + " / 종성=" + JONGSUNG_LIST[c3]);

            } else if (comVal >= 0x3130 && comVal < 0x318f) {
                // 한글 호환 자모 영역
                if (modeStatus != 0) {
                    // hangul input mode
                    getCommands().key(Key.Code.KEYCODE_ALT_RIGHT, Key.Action.DOWN);
                    getCommands().key(Key.Code.KEYCODE_SPACE, Key.Action.DOWN);
                    getCommands().key(Key.Code.KEYCODE_SPACE, Key.Action.UP);
                    getCommands().key(Key.Code.KEYCODE_ALT_RIGHT, Key.Action.UP);
                }
                modeStatus = 0;

                String res = Character.toString(munja);
                // A jamo missing from the table adds no keys, as in the syllable branch.
                String keys = alphabetKey.get(res);
                if (keys == null)
                    keys = "";
                outString += keys;

                getCommands().string(keys);

                Log.d("hangul", "자모=" + res);
            } else {

                // Letters and other characters go through string() as they are; only the mode
                // chord before them differs.
                if (isAlphabet(munja)) {
                    // 영문 버튼 입력
                    if (modeStatus != 1) {
                        getCommands().key(Key.Code.KEYCODE_ALT_LEFT, Key.Action.DOWN);
                        getCommands().key(Key.Code.KEYCODE_SPACE, Key.Action.DOWN);
                        getCommands().key(Key.Code.KEYCODE_SPACE, Key.Action.UP);
                        getCommands().key(Key.Code.KEYCODE_ALT_LEFT, Key.Action.UP);
                    }

                    modeStatus = 1;
                } else {
                    // 숫자 및 문장기호 입력
                    if (modeStatus != 2) {
                        getCommands().key(Key.Code.KEYCODE_ALT_RIGHT, Key.Action.DOWN);
                        getCommands().key(Key.Code.KEYCODE_PAGE_UP, Key.Action.DOWN);
                        getCommands().key(Key.Code.KEYCODE_PAGE_UP, Key.Action.UP);
                        getCommands().key(Key.Code.KEYCODE_ALT_RIGHT, Key.Action.UP);
                    }
                    modeStatus = 2;

                }
                outString += Character.toString(munja);

                // 스트링 넣는 부분
                getCommands().string(Character.toString(munja));

                Log.d("hangul", "Alphabet=" + Character.toString(munja));
            }
        }

        Log.d("hangul", "result alpahbetkey = " + outString);
    }

    /**
     * Initialize command based pair information
     */

    Map<String, String> pIRMap = new HashMap<String, String>();
    /**
     * Maps spoken phrases to single key codes; onVoiceSearchResult sends the matching code with
     * keyPress.
     */
    Map<String, Key.Code> pFunctionMap = new HashMap<String, Key.Code>();
    /**
     * Maps spoken channel names to channel numbers as digit strings, which are sent digit by digit
     * and then confirmed.
     */
    Map<String, String> pChannelMap = new HashMap<String, String>();

    /**
     * Fills the three voice phrase maps. Keys are compared with equals, so the recognized text
     * must match exactly, spacing and case included. The text commands include STB_MAC_Addr and
     * Client_MAC_Addr as they are when this runs in onCreate, so later changes to them do not
     * reach these entries.
     */
    void initHashMap() {

        pIRMap.put("티비 다시보기", STB_MAC_Addr + "|" + Client_MAC_Addr
                + "|"
                + "newintent|com.priralio.iptv3.base.categorymenu|com.priralio.iptv3.base.categorymenu.CategoryMenuActivity|1");
        pIRMap.put("다시보기", STB_MAC_Addr + "|" + Client_MAC_Addr
                + "|"
                + "newintent|com.priralio.iptv3.base.categorymenu|com.priralio.iptv3.base.categorymenu.CategoryMenuActivity|1");
        pIRMap.put("영화", STB_MAC_Addr
                + "|" + Client_MAC_Addr
                + "|"
                + "newintent|com.priralio.iptv3.base.categorymenu|com.priralio.iptv3.base.categorymenu.CategoryMenuActivity|2");
        pIRMap.put("브이오디", STB_MAC_Addr
                + "|" + Client_MAC_Addr
                + "|"
                + "newintent|com.priralio.iptv3.base.categorymenu|com.priralio.iptv3.base.categorymenu.CategoryMenuActivity|2");
        pIRMap.put("편성표", STB_MAC_Addr
                + "|" + Client_MAC_Addr
                + "|"
                + "newintent|com.priralio.iptv3.base.epg|com.priralio.iptv3.base.epg.MainActivity");
        pIRMap.put("앱마켓", STB_MAC_Addr + "|" + Client_MAC_Addr
                + "|"
                + "newintentbyaction|com.priralio.iptv3.base.categorymenu|com.priralio.iptv3.base.categorymenu.CategoryMenuActivity");
        pIRMap.put("n market", STB_MAC_Addr + "|" + Client_MAC_Addr
                + "|"
                + "newintentbyaction|com.priralio.iptv3.base.categorymenu|com.priralio.iptv3.base.categorymenu.CategoryMenuActivity");
        // One power command string serves two phrases.
        String powermsg = STB_MAC_Addr + "|" + Client_MAC_Addr + "|" + "setpowermode";
        pIRMap.put("종료", powermsg);
        pIRMap.put("전원", powermsg);

        // Both mute phrases send the same key, which toggles the state on the box.
        pFunctionMap.put("음소거", Key.Code.KEYCODE_MUTE);
        pFunctionMap.put("음소거 해제", Key.Code.KEYCODE_MUTE);
        pFunctionMap.put("전체메뉴", Key.Code.KEYCODE_HOME);
        pFunctionMap.put("메뉴", Key.Code.KEYCODE_HOME);
        pFunctionMap.put("맨유", Key.Code.KEYCODE_HOME);

        pFunctionMap.put("이전", Key.Code.KEYCODE_BACK);
        pFunctionMap.put("볼륨 올려", Key.Code.KEYCODE_VOLUME_UP);
        pFunctionMap.put("볼륨업", Key.Code.KEYCODE_VOLUME_UP);
        pFunctionMap.put("볼륨 내려", Key.Code.KEYCODE_VOLUME_DOWN);
        pFunctionMap.put("볼륨 다운", Key.Code.KEYCODE_VOLUME_DOWN);
        pFunctionMap.put("확인", Key.Code.KEYCODE_DPAD_CENTER);
        pFunctionMap.put("ok", Key.Code.KEYCODE_DPAD_CENTER);

        pFunctionMap.put("chanel 올려", Key.Code.KEYCODE_CHANNEL_UP);
        pFunctionMap.put("chanel 내려", Key.Code.KEYCODE_CHANNEL_DOWN);

        pFunctionMap.put("간편 메뉴", Key.Code.KEYCODE_MENU);
        pFunctionMap.put("검색", Key.Code.KEYCODE_SEARCH);
        pFunctionMap.put("뒤로", Key.Code.KEYCODE_MEDIA_REWIND);
        pFunctionMap.put("빠르게", Key.Code.KEYCODE_MEDIA_FAST_FORWARD);
        pFunctionMap.put("플레이", Key.Code.KEYCODE_MEDIA_PLAY);
        pFunctionMap.put("포즈", Key.Code.KEYCODE_MEDIA_PLAY);
        pFunctionMap.put("보지", Key.Code.KEYCODE_MEDIA_PLAY);
        pFunctionMap.put("스탑", Key.Code.KEYCODE_MEDIA_STOP);
        pFunctionMap.put("정지", Key.Code.KEYCODE_MEDIA_STOP);

        // 채널정보는 무조건 숫자로 만들어 준후 마지막에 엔터 키를 전송한다.
        pChannelMap.put("kbs joy", "3");
        pChannelMap.put("sbs", "5");
        pChannelMap.put("sds", "5");
        pChannelMap.put("kbs2", "7");
        pChannelMap.put("케이비", "9");
        pChannelMap.put("kbs", "9");
        pChannelMap.put("kbs 원", "9");
        pChannelMap.put("kbs1", "9");
        pChannelMap.put("mbc", "11");
        pChannelMap.put("ebs", "14");
        pChannelMap.put("jdbc", "15");
        pChannelMap.put("jtbc", "15");
        pChannelMap.put("mbn", "16");
        pChannelMap.put("채널a", "18");
        pChannelMap.put("tv조선", "19");
        pChannelMap.put("tv 조선", "19");
        pChannelMap.put("캐치온", "20");
        pChannelMap.put("cdm", "22");
        pChannelMap.put("tbn", "22");
        pChannelMap.put("tvn", "22");
        pChannelMap.put("엠넷", "23");
        pChannelMap.put("ytn", "24");
        pChannelMap.put("news by", "25");
        pChannelMap.put("뉴스와이", "25");
        pChannelMap.put("채널cgv", "31");
        pChannelMap.put("무신", "32");
        pChannelMap.put("ocien", "32");
        pChannelMap.put("ocn", "32");
        pChannelMap.put("스트레칭", "33");
        pChannelMap.put("슈퍼액션", "33");
        pChannelMap.put("수퍼액션", "33");
        pChannelMap.put("중화 tv", "41");
        pChannelMap.put("중화티비", "41");
        pChannelMap.put("sbs espn", "50");
        pChannelMap.put("espn", "50");
        pChannelMap.put("mbc스포츠플러스", "51");
        pChannelMap.put("mbc 스포츠", "51");
        pChannelMap.put("kbs n 스포츠", "52");
        pChannelMap.put("스포티비", "56");
        pChannelMap.put("spo tv", "56");
        pChannelMap.put("아이피스", "58");
        pChannelMap.put("ips", "58");
        pChannelMap.put("ips n", "58");
        pChannelMap.put("스토리온", "71");
        pChannelMap.put("온스타일", "72");
        pChannelMap.put("엠비씨 드라마넷", "73");
        pChannelMap.put("mbc드라마", "73");
        pChannelMap.put("kbs드라마", "74");
        pChannelMap.put("sbs플러스", "75");
        pChannelMap.put("올리브", "78");
        pChannelMap.put("mbc 에브리원", "91");
        pChannelMap.put("xtm", "93");
        pChannelMap.put("ongamenet", "96");
        pChannelMap.put("디즈니채널", "150");
        pChannelMap.put("디즈니주니어", "151");
        pChannelMap.put("투니버스", "152");
        pChannelMap.put("애니원", "153");
        pChannelMap.put("니켈로디언", "154");
        pChannelMap.put("카툰네트워크", "155");

        pChannelMap.put("캐치온 플러스", "21");
        pChannelMap.put("oc m 시리즈", "34");
        pChannelMap.put("오신 series", "34");
        pChannelMap.put("hd 원", "36");
        pChannelMap.put("애니박스", "43");
        pChannelMap.put("애니플러스", "44");
        pChannelMap.put("sbs골프", "53");
        pChannelMap.put("낚시tv", "60");
        pChannelMap.put("낚시채널", "60");
        pChannelMap.put("ftv", "60");
        pChannelMap.put("채널동아", "77");

        pChannelMap.put("바둑티비", "97");
        pChannelMap.put("mbc music", "99");

        pChannelMap.put("sbs mtv", "100");
        pChannelMap.put("mtv", "100");
        pChannelMap.put("mtb", "100");

        pChannelMap.put("cnn", "117");
        pChannelMap.put("내셔널지오그래픽", "131");
        pChannelMap.put("내셔널지오그래픽채널", "131");
        pChannelMap.put("national geographic", "131");
        pChannelMap.put("national geographic channel", "131");

        pChannelMap.put("nhk", "142");
        pChannelMap.put("nhk world tv", "142");

        pChannelMap.put("어린이티비", "156");
        pChannelMap.put("어린이tv", "156");

        pChannelMap.put("김지원", "157");
        pChannelMap.put("키즈원", "157");
        pChannelMap.put("칸스포츠", "65");
        pChannelMap.put("카에스포츠", "65");
        pChannelMap.put("가인 스포츠", "65");
        pChannelMap.put("디원", "95");
        pChannelMap.put("기원", "95");
        pChannelMap.put("팍스tv", "114");
        pChannelMap.put("tbs", "116");
        pChannelMap.put("tbs tv", "116");
        pChannelMap.put("cctv 뉴스", "119");
        pChannelMap.put("cctv 코", "120");
        pChannelMap.put("cctv 보", "120");
        pChannelMap.put("cctv for", "120");

        pChannelMap.put("kbs prime", "134");

        pChannelMap.put("사이언스 tv", "136");
        pChannelMap.put("office w", "137");
        pChannelMap.put("obs w", "137");

        pChannelMap.put("디스코", "138");
        pChannelMap.put("아르떼", "139");
        pChannelMap.put("아르떼tv", "139");
        pChannelMap.put("엠비씨넷", "140");

        pChannelMap.put("아이랑티비", "141");
        pChannelMap.put("아리랑 tv", "141");

        pChannelMap.put("nhk world", "143");
        pChannelMap.put("nhk world premium", "143");

        pChannelMap.put("ebs english", "162");
        pChannelMap.put("ebs 플러스 원", "163");
        pChannelMap.put("ebs플러스2", "164");

        pChannelMap.put("5um", "170");
        pChannelMap.put("5un", "170");
        pChannelMap.put("o u n", "170");
        pChannelMap.put("ktb", "171");
        pChannelMap.put("ktv", "171");

        pChannelMap.put("국회방송", "172");
        pChannelMap.put("일자리방송", "173");

        pChannelMap.put("cts family", "181");
        pChannelMap.put("cgntv", "183");
        pChannelMap.put("평화방송", "184");
        pChannelMap.put("bbs", "186");
        pChannelMap.put("pbs", "186");
        pChannelMap.put("상생방송", "187");

        pChannelMap.put("홈앤쇼핑", "4");
        pChannelMap.put("gs 샵", "6");
        pChannelMap.put("cj오쇼핑", "8");
        pChannelMap.put("현대홈쇼핑", "10");
        pChannelMap.put("롯데홈쇼핑", "12");
        pChannelMap.put("ns홈쇼핑", "13");
        pChannelMap.put("sky hd", "35");
        pChannelMap.put("엠플렉스", "37");
        pChannelMap.put("mcm", "38");
        pChannelMap.put("mgm", "38");
        pChannelMap.put("아시아인", "40");
        pChannelMap.put("아시아앤", "40");
        pChannelMap.put("히어로 티비", "42");
        pChannelMap.put("히어로 tv", "42");
        pChannelMap.put("j골프", "54");
        pChannelMap.put("아이 golf", "55");
        pChannelMap.put("스포티비투", "57");
        pChannelMap.put("sp db2", "57");
        pChannelMap.put("스포츠원", "59");
        pChannelMap.put("fx tv", "61");
        pChannelMap.put("애플티비", "61");
        pChannelMap.put("채널 티", "62");
        pChannelMap.put("폴라리스 tv", "63");
        pChannelMap.put("놀 tv", "64");

        pChannelMap.put("엘르 엣 티비", "76");
        pChannelMap.put("푸드 tv", "79");
        pChannelMap.put("홈스토리", "80");
        pChannelMap.put("텔레노벨라", "81");

        pChannelMap.put("sbs e", "92");
        pChannelMap.put("sbs d", "92");
        pChannelMap.put("큐티비", "94");
        pChannelMap.put("qtv", "94");
        pChannelMap.put("브레인tv", "98");

        pChannelMap.put("km", "101");
        pChannelMap.put("가요 tv", "102");

        pChannelMap.put("sbs cnbc", "110");
        pChannelMap.put("토마토티비", "111");
        pChannelMap.put("토마토 tv", "111");
        pChannelMap.put("부동산tv", "115");
        pChannelMap.put("cnbc", "118");

        pChannelMap.put("히스토리채널", "132");
        pChannelMap.put("history", "132");
        pChannelMap.put("history hd", "132");
        pChannelMap.put("mbc life", "135");

        pChannelMap.put("키즈 톡톡", "158");
        pChannelMap.put("je in english tv", "160");
        pChannelMap.put("jei english tv", "160");
        pChannelMap.put("정철영어tv", "161");

        pChannelMap.put("iptv 교육방송", "165");
        pChannelMap.put("키즈코", "166");
        pChannelMap.put("키키코", "166");

        pChannelMap.put("cts 기독교", "180");
        pChannelMap.put("cts 기독교 tv", "180");

        pChannelMap.put("씨채널", "182");

        pChannelMap.put("spice", "190");
        pChannelMap.put("스파이스티비", "190");
        pChannelMap.put("미드나잇", "191");
        pChannelMap.put("비키", "192");
        pChannelMap.put("키키", "192");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Called when the core service is available
     * 
     * @param coreService
     *            , CoreService
     */
    @Override
    protected void onServiceAvailable(CoreService coreService) {
        // Runs the connection choice once the core service is bound: no WiFi shows an alert and
        // stops, no IP extra tries the saved target and then pairing, and an IP extra connects to
        // that address directly.
        Log.d(LOG_TAG, "MainActivity::onServiceAvailable()");
        m_msg_handler = new msg_handler();

        m_wifi_mng = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        try {
            // A failed lookup only logs; m_inet_addr then stays null and the rest of this method
            // still runs.
            m_inet_addr = get_broadcast_addr();
        } catch (IOException e) {
            Log.e("say", "get_broadcast_addr fail" + e.toString());
        }

        isWiFiEnable = utilforipscan.is_wifi_available(m_wifi_mng);

        // Without WiFi the user is only told to join a home wireless network; no connection is
        // attempted.
        if (false == isWiFiEnable) {
            Log.e("say", "wifi not available : isWiFiEnable=" + isWiFiEnable);
            CustomAlert.alertWin(this.findViewById(R.id.connect_stat), "안내", "댁내 무선 공유기를 통해 접속하시면 리모컨을 이용하실 수 있습니다.", "확인");
        } else {
            InetAddress inetaddr = null;
            if ((recvIp == null) || recvIp.equals("") == true) {
                if (coreService != null) {
                    RemoteDevice restoredTarget = coreService.loadConfig();
                    // Same rule as in the SET_KEEP_CONNECTED case: the saved target counts only if
                    // its text differs from the fixed placeholder.
                    if ((restoredTarget != null) && (restoredTarget.toString().equals("Unknown box [/::1:9551]") != true)) {
                        Log.d(LOG_TAG, "MainActivity::Oncreate() --> load target = " + restoredTarget.toString());
                        Log.d(LOG_TAG, "calling setTarget()");
                        coreService.setTarget(restoredTarget);
                        getConnectionManager().deviceFinderFinished();
                        connectOrFinish();
                        Log.d(LOG_TAG, "onServiceAvailable()::connect()");
                    } else {
                        Log.d(LOG_TAG, "MainActivity::Oncreate() --> coreService is null");
                        active_broadcast();
                    }
                } else {
                    Log.d(LOG_TAG, "MainActivity::Oncreate() --> coreService is null");
                    active_broadcast();
                }
            } else {
                oneTouched = true;

                try {
                    inetaddr = InetAddress.getByName(recvIp);

                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }

                // A direct connection always uses port 9551 and the name "Unknown", whatever the
                // extras hold.
                RemoteDevice remote = new RemoteDevice("Unknown", inetaddr, 9551);
                coreService.setTarget(remote);
                getConnectionManager().deviceFinderFinished();
                connectOrFinish();
                Log.i("say", "OneTouch : " + remote.getName() + "=" + remote.getAddress() + ":" + remote.getPort());
            }

        }

    }

    /**
     * Opens the pairing screen unless it was already requested
     * 
     * @return
     */
    public utilforipscan.e_err active_broadcast() {
        // Opens the pairing screen once while isRequest is 1, and returns err_ok in every case, so
        // callers cannot learn from the result whether the screen was opened.
        if (isRequest != 1) {
            Log.i("say", "active_broadcast start");
            isRequest = 1;
            startActivity(new Intent(this, NopairingMenualActivity.class));
        }
        return utilforipscan.e_err.err_ok;
    }

    /**
     * Request codes for startActivityForResult are the ordinal plus 100, so VOICE_SEARCH uses 100
     * and UNKNOWN 101; fromCode maps any other code to UNKNOWN.
     */
    private enum SubActivity {
        VOICE_SEARCH, UNKNOWN;

        public int code() {
            return this.ordinal() + 100;
        }

        public static SubActivity fromCode(int code) {
            for (SubActivity sa : values())
                if (code == sa.code())
                    return sa;
            return UNKNOWN;
        }
    }

    /**
     * Each value wraps itself as msg.obj of a DELAYED_MESSAGE, so one what code can carry several
     * kinds of timeout.
     */
    public enum delay_msg {
        TIMEOUT_QUERY_STB, TIMEOUT_BROADCAST, TIMEOUT_LAST_SUCCESS;

        public Message obtainMessage(Handler handler) {
            Message message = handler.obtainMessage(DELAYED_MESSAGE);
            message.obj = this;
            return message;
        }
    }

    /**
     * Handles discovery events: the first reply becomes the target and later replies only stop
     * discovery again.
     */
    private final class msg_handler extends Handler {
        boolean isResponse = false;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DELAYED_MESSAGE) {

                // After a reply, any delayed message just stops discovery; before one, only
                // TIMEOUT_BROADCAST does, and the other timeouts are ignored.
                if (isResponse == true) {
                    m_broadcast.stop();
                } else
                    switch ((delay_msg) msg.obj) {
                        case TIMEOUT_BROADCAST:
                            Log.i("say", "BROADCAST_TIMEOUT");
                            m_broadcast.stop();
                            break;
                    }
            }

            else if (msg.what == BROADCAST_RESPONSE) {
                // isResponse never goes back to false, so only the first advertising box is ever
                // connected through this handler.
                if (isResponse) {
                    m_broadcast.stop();
                } else {
                    isResponse = true;
                    BroadcastAdvertisement advert = (BroadcastAdvertisement) msg.obj;
                    Log.i("say", "broadcast recv [" + advert.getServiceAddress() + " ]");
                    // The target is built from the advertised name, address and port, and
                    // discovery is stopped before the connection starts.
                    RemoteDevice remoteDevice = new RemoteDevice(advert.getServiceName(), advert.getServiceAddress(), advert.getServicePort());
                    Log.i("say", "BROADCAST_RESPONSE : " + remoteDevice.getName() + "=" + remoteDevice.getAddress() + ":" + remoteDevice.getPort());
                    m_broadcast.stop();
                    coreService.setTarget(remoteDevice);
                    getConnectionManager().deviceFinderFinished();
                    connectOrFinish();

                }

            }
        }
    }

    /**
     * OnCreate method
     * 
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the launching intent, registers mHandler, builds the lookup tables and sets up the
        // pager; connecting waits for onServiceAvailable.
        super.onCreate(savedInstanceState);
        Log.d(LOG_TAG, "MainActivity::Oncreate()");

        final WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        final String clientMacAddress = wifiInfo.getMacAddress();
        // The client MAC is passed to stat_commend._call_stat only when WifiInfo returns a
        // non-empty value.
        if (clientMacAddress != null && clientMacAddress.length() > 0) {
            Log.e("MainActivity", "info. send stat info. mac( " + clientMacAddress + " ).");
            stat_commend._call_stat(this, clientMacAddress);
        } else {
            Log.e("MainActivity", "error. send stat info failed.");
        }

        // 각 뷰페이저의 시작 페이지 설정
        Intent intent = getIntent();
        String defaultpage = intent.getStringExtra("VIEW_TYPE");

        recvHost = intent.getStringExtra("HOST");
        recvIp = intent.getStringExtra("STB_IP");
        recvMAC = intent.getStringExtra("STB_MAC"); // 하드웨어에 새겨진 주소

        // VIEW_TYPE "1" to "5" selects initPage; a missing or other value falls back to 1.
        if (defaultpage == null) {
            initPage = 1; // 기본값 설정
        } else {
            if (defaultpage.equals("1")) {
                initPage = 1; // 기본값 설정
            } else if (defaultpage.equals("2")) {
                initPage = 2; // 기본값 설정
            } else if (defaultpage.equals("3")) {
                initPage = 3;
            } else if (defaultpage.equals("4")) {
                initPage = 4;
            } else if (defaultpage.equals("5")) {
                initPage = 5;
            } else {
                initPage = 1; // 기본값 설정
            }
        }

        if (defaultpage != null) {
            Log.v("MainActivity", "received page num = " + defaultpage);
        }

        if (recvIp != null) {
            Log.v("MainActivity", "received ip = " + recvIp);
        }

        // Registered before any connection starts, so events from the core service and the pairing
        // screen reach this activity.
        CoreService.SetMainHandler(mHandler);
        NopairingMenualActivity.SetMainHandler(mHandler);

        // The tables are built before any button or voice input can be handled.
        initUnicodeTable();
        initHashMap();

        myVib = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        adapterCnt = 0;

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        m_iScreenWidth = metrics.widthPixels;
        m_iScreenHeight = metrics.heightPixels;
        Log.v("MainActivity", "resolusion = " + m_iScreenWidth + ", " + m_iScreenHeight);

        // The layout must be set before any findViewById below, or those calls return null.
        setContentView(R.layout.secondtv_remocon_main);

        // Set before the adapter is attached, since instantiateItem inflates every page with this
        // context.
        context = this;

        cpa = new CustomPagerAdapter();
        vp_main = (CustomViewPager) findViewById(R.id.pager);
        vp_main.setAdapter(cpa);
        bt_prev = (Button) findViewById(R.id.flick_left_btn);
        bt_next = (Button) findViewById(R.id.flick_right_btn);
        bt_prev.setOnClickListener(bt_event);
        bt_next.setOnClickListener(bt_event);
        // The left button starts hidden; pageCheck shows or hides both buttons as pages change.
        bt_prev.setVisibility(View.INVISIBLE);
        vp_main.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The pager's current item is read again instead of using position, and pageCheck
                // skips the update when it equals the last page.
                int nowPage = vp_main.getCurrentItem();
                pageCheck(nowPage);
            }

        });
    }

    /**
     * View page setting
     * 
     * @param pageNum
     */
    public void pageCheck(int pageNum) {
        // Updates the page dots, arrow buttons and keyboard only when the page changes; any value
        // outside 0 to 2 returns without recording the page.
        if (prepageNum != pageNum) {

            Button page0_stat = (Button) findViewById(R.id.page0_stat);
            Button page1_stat = (Button) findViewById(R.id.page1_stat);
            Button page2_stat = (Button) findViewById(R.id.page2_stat);

            // The keyboard is hidden on every page change, including one to page 2, which may show
            // it again below.
            hideKeyPad();

            Log.d(LOG_TAG, "setPage = " + pageNum);
            if (pageNum == 0) {
                page0_stat.setBackgroundResource(R.drawable.remote_title_s_sel);
                page1_stat.setBackgroundResource(R.drawable.remote_title_s_nor);
                page2_stat.setBackgroundResource(R.drawable.remote_title_s_nor);
                bt_prev.setVisibility(View.INVISIBLE);
                bt_next.setVisibility(View.VISIBLE);
            } else if (pageNum == 1) {
                page0_stat.setBackgroundResource(R.drawable.remote_title_s_nor);
                page1_stat.setBackgroundResource(R.drawable.remote_title_s_sel);
                page2_stat.setBackgroundResource(R.drawable.remote_title_s_nor);
                bt_prev.setVisibility(View.VISIBLE);
                bt_next.setVisibility(View.VISIBLE);
            } else if (pageNum == 2) {
                page0_stat.setBackgroundResource(R.drawable.remote_title_s_nor);
                page1_stat.setBackgroundResource(R.drawable.remote_title_s_nor);
                page2_stat.setBackgroundResource(R.drawable.remote_title_s_sel);
                bt_prev.setVisibility(View.VISIBLE);
                bt_next.setVisibility(View.INVISIBLE);

                FrameLayout keypad_view = (FrameLayout) findViewById(R.id.keypad_view);
                FrameLayout numpad_view = (FrameLayout) findViewById(R.id.numpad_view);
                // On page 2 the visible tab is applied again, which rewires the buttons for the
                // number pad or shows the keyboard for the keypad.
                if (numpad_view.getVisibility() == View.VISIBLE)
                    showNumPadTab();
                else if (keypad_view.getVisibility() == View.VISIBLE)
                    showKeyPadTab();
            } else {
                return;
            }

            prepageNum = pageNum;
        }
    }

    private View.OnTouchListener mTouchListener = null;

    /**
     * *Inner View Pager Class*
     */

    private class CustomPagerAdapter extends PagerAdapter {

        /**
         * Inflates page 0, the remote page 1 in a layout chosen by screen size, or the keypad page
         * 2, and adds it to the pager at its position.
         */
        @Override
        public Object instantiateItem(View collection, int position) {

            View view = null;
            if (position == 0) {
                view = View.inflate(context, R.layout.page_one, null);
            } else if (position == 1) {
                // Exactly 768 by 1024 pixels gets its own layout; otherwise a width of 480 or less
                // selects the small layout, and anything wider the default one.
                if ((m_iScreenWidth == 768) && (m_iScreenHeight == 1024)) // 768x1024 화면용 레이아웃
                {
                    view = View.inflate(context, R.layout.secondtv_remocon_channel_vu, null);
                } else {
                    if (m_iScreenWidth <= 480)
                    {
                        view = View.inflate(context, R.layout.secondtv_remocon_channel_240, null);
                    } else
                    {
                        view = View.inflate(context, R.layout.secondtv_remocon_channel, null);
                    }
                }
            } else if (position == 2) {
                view = View.inflate(context, R.layout.secondtv_remocon_keypad, null);
            }

            ((CustomViewPager) collection).addView(view, position);

            // The view itself is the key object, which is why isViewFromObject compares by
            // identity.
            return view;

        }

        @Override
        public void destroyItem(View collection, int position, Object view) {
            ((CustomViewPager) collection).removeView((View) view);

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void finishUpdate(View v) {
            // Runs after every pager update; adapterCnt counts startUpdate calls, so it tells how
            // far the initial page building has gone.
            if (defaultPage == 2)
            {
                pageCheck(0);
                vp_main.setCurrentItem(0);
            } else if (adapterCnt == 2) {
                // When the count reaches 2, the pages holding the buttons exist, so page 1 is
                // selected and the touch listener is attached.
                pageCheck(1);
                vp_main.setCurrentItem(1);
                initButtonTouchHandler();
            } else if ((defaultPage >= 3) && (adapterCnt == 6)) {
                pageCheck(2);
                vp_main.setCurrentItem(2);

                setPad(defaultPage);
            }

            System.out.println("finishUpdate" + adapterCnt);
        }

        @Override
        public void restoreState(Parcelable pc, ClassLoader cl) {
            // Nothing is restored, which matches saveState returning null.
            System.out.println("restoreState");
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View v) {
            adapterCnt++;
            System.out.println("startUpdate" + adapterCnt);
        }

        @Override
        public int getCount() {
            // Always three pages; bt_event and pageCheck assume page indices 0 to 2.
            return VIEW_PAGE_NUM;
        }
    }

    /**
     * HighlightView
     * 
     * @return
     */
    public HighlightView getHighlightView() {
        return surface;
    }

    /**
     * Sends a shared http(s) URL to the box
     * 
     * @param intent
     */
    private void flingIntent(Intent intent) {
        // Only an ACTION_SEND intent with text is handled; the text is sent with flingUrl only
        // when its scheme is http or https. Example: "example.com" has no scheme, so a toast is
        // shown instead.
        if (intent != null && Intent.ACTION_SEND.equals(intent.getAction())) {
            String text = intent.getStringExtra(Intent.EXTRA_TEXT);
            if (text != null) {
                Log.w("uri", text);
                Uri uri = Uri.parse(text);
                if (uri != null && ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))) {
                    getCommands().flingUrl(text);
                } else {
                    Toast.makeText(this, R.string.error_could_not_send_url, Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                Log.w(LOG_TAG, "No URI to fling");
            }
        }
    }

    /**
     * On activity result
     * 
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Codes from this activity's own requests go to their handlers; any other code is passed
        // to the parent class.
        SubActivity subActivity = SubActivity.fromCode(requestCode);
        switch (subActivity) {
            case VOICE_SEARCH:
                onVoiceSearchResult(resultCode, intent);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, intent);
                break;
        }
    }

    /**
     * Voice Search
     */
    private void showVoiceSearchActivity() {
        // Opens the custom recognition screen with request code 100, which fromCode maps back to
        // VOICE_SEARCH.
        startActivityForResult(new Intent(this, CustomUIActivity.class), SubActivity.VOICE_SEARCH.code());
    }

    /**
     * Recognized speech on the search
     * 
     * @param resultCode
     * @param intent
     */
    private void onVoiceSearchResult(int resultCode, Intent intent) {
        Log.d(LOG_TAG, "onVoiceSearchResult");

        // A cancelled search, a missing intent, no results and an empty first result all end with
        // the same failure toast.
        if (resultCode == RESULT_CANCELED || intent == null) {
            Log.d(LOG_TAG, "VoiceSearch RESULT_CANCELED.");
            Toast.makeText(this, "음성검색에 실패했습니다.", Toast.LENGTH_LONG).show();
            return;
        }

        ArrayList<String> queryResults = intent.getStringArrayListExtra(SpeechRecognizer.RESULTS_RECOGNITION);
        if (queryResults == null || queryResults.isEmpty()) {
            Log.d(LOG_TAG, "No results from VoiceSearch server.");

            Toast.makeText(this, "음성검색에 실패했습니다.", Toast.LENGTH_LONG).show();

            return;
        }
        // Only the best candidate is used; the other candidates are ignored.
        String searchQuery = queryResults.get(0);
        if (TextUtils.isEmpty(searchQuery)) {
            Log.d(LOG_TAG, "Empty result from VoiceSearch server.");

            Toast.makeText(this, "음성검색에 실패했습니다.", Toast.LENGTH_LONG).show();
            return;
        }

        // 설정된 키를 검색한다.
        serviceMsg = pIRMap.get(searchQuery);
        channelKey = pChannelMap.get(searchQuery);
        functionKey = pFunctionMap.get(searchQuery);

        Log.d(LOG_TAG, "--------------------> Searched String = " + searchQuery);

        // With no match the three fields are cleared and only the failure toast is shown.
        if ((serviceMsg == null) && (channelKey == null) && (functionKey == null)) {
            Toast.makeText(this, "음성검색에 실패했습니다.", Toast.LENGTH_LONG).show();
            serviceMsg = null;
            functionKey = null;
            channelKey = null;
        } else {
            // The work runs on a Timer thread 100 ms later, so the 200 ms pauses between digits
            // block that thread and not the UI.
            Timer mTimer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    if (serviceMsg != null) {
                        SendCommand(serviceMsg);
                    } else if (functionKey != null) {
                        getCommands().keyPress(functionKey);
                    } else if (channelKey != null) {
                        // Example: "mbc" maps to "11", so the task sends 1, waits 200 ms, sends 1,
                        // waits 200 ms, then presses the center key to confirm.
                        for (int i = 0; i < channelKey.length(); i++) {
                            sendNumKey(channelKey.charAt(i) - '0');
                            SystemClock.sleep(200);
                        }
                        getCommands().keyPress(Key.Code.KEYCODE_DPAD_CENTER);
                        SystemClock.sleep(200);
                    }
                    serviceMsg = null;
                    functionKey = null;
                    channelKey = null;
                }
            };

            mTimer.schedule(task, 100);
            Toast.makeText(this, "음성검색이 완료되었습니다.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Numeric key value transmission
     * 
     * @param val
     */
    private void sendNumKey(int val) {
        // Sends one key press for a digit 0 to 9; any other value sends nothing.
        switch (val) {
            case 0:
                getCommands().keyPress(Key.Code.KEYCODE_0);
                break;
            case 1:
                getCommands().keyPress(Key.Code.KEYCODE_1);
                break;
            case 2:
                getCommands().keyPress(Key.Code.KEYCODE_2);
                break;
            case 3:
                getCommands().keyPress(Key.Code.KEYCODE_3);
                break;
            case 4:
                getCommands().keyPress(Key.Code.KEYCODE_4);
                break;
            case 5:
                getCommands().keyPress(Key.Code.KEYCODE_5);
                break;
            case 6:
                getCommands().keyPress(Key.Code.KEYCODE_6);
                break;
            case 7:
                getCommands().keyPress(Key.Code.KEYCODE_7);
                break;
            case 8:
                getCommands().keyPress(Key.Code.KEYCODE_8);
                break;
            case 9:
                getCommands().keyPress(Key.Code.KEYCODE_9);
                break;
        }
    }

    /**
     * Sends the digits of the query as number keys
     * 
     * @param query
     */
    private void sendNumKeys(String query) {
        // Waits 200 ms before the first digit and after each one, pacing the digits as the channel
        // path in onVoiceSearchResult does.
        SystemClock.sleep(200);
        for (int i = 0; i < query.length(); i++) {
            sendNumKey(query.charAt(i) - '0');
            SystemClock.sleep(200);
        }
    }

    /**
     * pad setting
     * 
     * @param page
     */
    public void setPad(int page) {
        // Shows the number pad for 3, the keyboard for 4 or the touch pad for 5; other values
        // change nothing. Unlike the show tab methods, it leaves the underline colors alone and
        // sends no input-mode chord.
        FrameLayout numpad_view = (FrameLayout) findViewById(R.id.numpad_view);
        FrameLayout keypad_view = (FrameLayout) findViewById(R.id.keypad_view);
        FrameLayout touchpad_view = (FrameLayout) findViewById(R.id.touchpad_view);
        LinearLayout numpad_tab = (LinearLayout) findViewById(R.id.numpad_tab);
        LinearLayout keypad_tab = (LinearLayout) findViewById(R.id.keypad_tab);
        LinearLayout touchpad_tab = (LinearLayout) findViewById(R.id.touchpad_tab);
        ImageView numpad_tabimage = (ImageView) findViewById(R.id.numpad_tabimage);
        ImageView keypad_tabimage = (ImageView) findViewById(R.id.keypad_tabimage);
        ImageView touchpad_tabimage = (ImageView) findViewById(R.id.touchpad_tabimage);

        if (page == 3) {
            numpad_view.setVisibility(View.VISIBLE);
            keypad_view.setVisibility(View.INVISIBLE);
            touchpad_view.setVisibility(View.INVISIBLE);
            numpad_tabimage.setBackgroundResource(R.drawable.btn_num_sel);
            keypad_tabimage.setBackgroundResource(R.drawable.btn_key_nor);
            touchpad_tabimage.setBackgroundResource(R.drawable.btn_touch_nor);

            hideKeyPad();
        } else if (page == 4) {
            numpad_view.setVisibility(View.INVISIBLE);
            keypad_view.setVisibility(View.VISIBLE);
            touchpad_view.setVisibility(View.INVISIBLE);
            numpad_tabimage.setBackgroundResource(R.drawable.btn_num_nor);
            keypad_tabimage.setBackgroundResource(R.drawable.btn_key_sel);
            touchpad_tabimage.setBackgroundResource(R.drawable.btn_touch_nor);
            // Only the keyboard pad shows the soft keyboard; the other two pads hide it.
            showKeyPad();
        } else if (page == 5) {
            numpad_view.setVisibility(View.INVISIBLE);
            keypad_view.setVisibility(View.INVISIBLE);
            touchpad_view.setVisibility(View.VISIBLE);
            numpad_tabimage.setBackgroundResource(R.drawable.btn_num_nor);
            keypad_tabimage.setBackgroundResource(R.drawable.btn_key_nor);
            touchpad_tabimage.setBackgroundResource(R.drawable.btn_touch_sel);

            hideKeyPad();
        }
    }
}
