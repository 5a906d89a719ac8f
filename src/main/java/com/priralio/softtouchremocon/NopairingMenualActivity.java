/*
 * Finds set-top boxes on the local network and pairs the phone with the one the user picks, using
 * the code shown on the TV. onCreate computes the subnet broadcast address, and active_broadcast
 * starts a broadcast discovery thread plus direct queries to a few fixed hosts. Replies reach
 * msg_handler, which adds each distinct address to the list through addSTBListView. Touching a
 * row's pairing button records the box in MainActivity.pairing_remote and sends PAIRING_START;
 * startPairing then runs a PairingClientThread that blocks in getSecret until the confirm button
 * calls setSecret or a cancel wakes it. Static fields such as m_context, pairing, mMainHandler and
 * iPairingFailed are shared by the activity, the static helpers and the pairing thread, and the
 * outcome goes to mMainHandler as AFTER_PAIRING or PAIRING_FAILED.
 */
package com.priralio.softtouchremocon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.polo.exception.PoloException;
import com.google.polo.pairing.ClientPairingSession;
import com.google.polo.pairing.PairingContext;
import com.google.polo.pairing.PairingListener;
import com.google.polo.pairing.PairingSession;
import com.google.polo.pairing.message.EncodingOption;
import com.google.polo.ssl.DummySSLSocketFactory;
import com.google.polo.wire.PoloWireInterface;
import com.google.polo.wire.WireFormat;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class NopairingMenualActivity extends CoreServiceActivity {

	// 설정 > STB 연결 설정 > 페어링 > 셋탑 검색
	public static final int	BROADCAST_RESPONSE = 100;
	public static final int PAIRING_MESSAGE = 101;
	public static final int QUERY_STB_RESPONSE = 103;
	public static final int	BROADCAST_TIMEOUT = 3*1000;
	public static final int	SUCCESS_PAIRING = 4000;
	private static final String LOG_TAG = "NopairingMenualActivity";
	/**
	 * Client name given to the pairing session: the device manufacturer and model joined by a
	 * space.
	 */
	private static final String REMOTE_NAME = Build.MANUFACTURER + " " + Build.MODEL;

	private TextView configure_top_text = null;
	private TextView settop_guide_text = null;
	private TextView pairingsettop_name = null;
	private TextView pairing_guide_text = null;
	private EditText pairing_code_edit = null;
	private View.OnTouchListener mTouchListener = null;
	private ListView m_settopList = null;
	private static AlertDialog.Builder aDialog = null;
	/**
	 * Holds the dialog opened by showDialog so that the pairing listener can dismiss it once the
	 * session is created.
	 */
	static AlertDialog ad = null;
	/**
	 * Set in onCreate to the current activity. The static helpers and the pairing thread cast it
	 * to Activity to find views or to finish, so they need onCreate to have run first.
	 */
	public static Context m_context;
	/**
	 * Receives PAIRING_START, PAIRING_FAILED and AFTER_PAIRING requests, each with the
	 * RemoteDevice as obj; every send is skipped while it is null.
	 */
	public static Handler mMainHandler = null;
	
	/**
	 * The pairing in progress, or null. startPairing refuses to begin another while it is set, and
	 * cancelPairing clears it.
	 */
	public static PairingClientThread pairing;
	public static msg_handler m_msg_handler;
	/**
	 * Set back to 1 on each pairing-button touch and set to 0 only after a successful pair, so
	 * onDestroy reports failure for any other ending.
	 */
	public static int iPairingFailed = 1; // 1:失败，0:成功
	
	WifiManager m_wifi_mng;
	BroadcastDiscoveryClient m_broadcast;
	Thread m_broadcast_thread;
	
	/**
	 * One discovered box plus the pairing-button views that getView bound for it; the touch
	 * listener compares the touched view against these to find the chosen box.
	 */
	private class ListViewItem 
	{
		public ArrayList<View> viewArray = null;
		public RemoteDevice remoteDevice = null;
		
		public ListViewItem()
		{
			viewArray = new ArrayList<View>();
		}
	}
	
	/**
	 * Created in onCreate after discovery starts. msg_handler runs on the main looper, so replies
	 * are handled only after onCreate returns and the list already exists.
	 */
	public static ArrayList<ListViewItem> m_itemArrayList = null;

	private class ListViewAdapter extends BaseAdapter {
		public Context m_context;
		public ListViewAdapter(Context context) {
			m_context = context;
		}
		
		@Override
		public int getCount() {
			// Zero rows before the list has been created.
			return (m_itemArrayList != null) ? m_itemArrayList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater vi = (LayoutInflater) m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = convertView;
			if (m_itemArrayList != null && m_itemArrayList.size() != 0) {

				ListViewItem listviewitem = m_itemArrayList.get(position);
				RemoteDevice remoteDevice = listviewitem.remoteDevice;

			
				view = vi.inflate(R.layout.settoplist_item, null);
				TextView stbname = (TextView) view.findViewById(R.id.settop_name);
				if (remoteDevice != null) {
					stbname.setText(remoteDevice.getName());
				}
				
				TextView pairing_btn = (TextView) view.findViewById(R.id.settoppairing_btn);
				pairing_btn.setOnTouchListener(mTouchListener);
				
				// Remember the pairing button views so the touch listener can find their item
				if (position == 0) {
					if (listviewitem.viewArray.size() >= 3) {
						listviewitem.viewArray.remove(2);
					}
					listviewitem.viewArray.add(pairing_btn);
				} else {
					listviewitem.viewArray.clear();
					listviewitem.viewArray.add(pairing_btn);
				}
				
				Log.d("getView", "getView = " + position + "    size=" + m_itemArrayList.size());
			}
			return view;
		}
	}

	public static void SetMainHandler(Handler handler){
		mMainHandler = handler;
	}
	
	InetAddress m_inet_addr = null;
	/**
	 * DhcpInfo packs the IPv4 address with the first octet in the lowest byte, so the loop takes
	 * bytes from low to high to rebuild the dotted order.
	 */
	private InetAddress get_broadcast_addr() throws IOException
	{
		WifiManager wifi = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
		DhcpInfo dhcp = wifi.getDhcpInfo();
		
		int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
		byte[] quads = new byte[4];
		for (int k = 0; k < 4; k++){
			quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
		}
		return InetAddress.getByAddress(quads);
	}
	
	/**
	 * Adds a box only if no listed box has an equal address, so a box that answers both the
	 * broadcast and a direct query appears once.
	 */
	public void addSTBListView(RemoteDevice remote_device)
	{
		Log.i(LOG_TAG, "BROADCAST_RESPONSE : " + remote_device.getName() + "=" + remote_device.getAddress() + ":" + remote_device.getPort());
		int iFind = 0;
		for (int k = 0; k < m_itemArrayList.size(); k ++)
		{
			ListViewItem listviewitem = m_itemArrayList.get(k);
			Log.i(LOG_TAG,"NopairingMenualActivity : " + listviewitem.remoteDevice.getName() + " === " + remote_device.getName());
			if (listviewitem.remoteDevice.getAddress().equals(remote_device.getAddress()))
			{
				iFind = 1;
				break;
			}
		}
		
		if (iFind == 0)
		{
			ListViewItem listviewitem = new ListViewItem();
			listviewitem.remoteDevice = remote_device;
			m_itemArrayList.add(listviewitem);
			
			// A new adapter is installed for every new box, which rebuilds all rows and runs
			// getView again for each of them.
			ListViewAdapter listViewAdaptor = new ListViewAdapter(m_context);
			m_settopList.setAdapter(listViewAdaptor);
			m_settopList.setDrawSelectorOnTop(false);
			// Transparent divider
			m_settopList.setDivider(new ColorDrawable(0x00000000));
		}
	}
	
	
	/**
	 * The Handler is created on the calling thread, so the caller needs a Looper; the shown dialog
	 * is kept in ad.
	 */
	public static void showDialog() {
		new Handler().post(new Runnable() {
			public void run() {
				LayoutInflater factory = LayoutInflater.from(m_context);
				View view = factory.inflate(R.layout.pairing_dialog, null);
				aDialog = new AlertDialog.Builder(m_context);
				aDialog.setView(view);
				ad = aDialog.show();
			}
		});
	}
	
	/**
	 * Shows the code-mismatch alert, anchored on manual_pairing_view. It is reached through
	 * msg_handler, so it runs on the main thread.
	 */
	public static void showFailedDialog() {
		new Handler().post(new Runnable() {
			public void run() {
				View view = ((Activity)m_context).findViewById(R.id.manual_pairing_view);
				String titleText = "오류";
				String gravityText = "TV에 보여지는 페어링 코드와 일치하지 않습니다. 확인후 다시 입력해주세요.";
				
				CustomAlert.alertWin(view, titleText, gravityText, "확인");
			}
		});
	}
	
	
	/**
	 * Swaps the box list for the code-entry layout and starts pairing with
	 * MainActivity.pairing_remote, which the touch listener set.
	 */
	public static void startPairing() {
		if (pairing != null) {
			Log.v(LOG_TAG, "Already pairing - cancel first.");
			return;
		}

		View settoplistview_layout = ((Activity)m_context).findViewById(R.id.settoplistview_layout);
		View settoppairing_layout = ((Activity)m_context).findViewById(R.id.settoppairing_layout);
		View settoplist_btn = ((Activity)m_context).findViewById(R.id.settoplist_btn);
		settoplistview_layout.setVisibility(View.INVISIBLE);
		settoppairing_layout.setVisibility(View.VISIBLE);
		settoplist_btn.setVisibility(View.VISIBLE);
		
		Log.v(LOG_TAG, "Starting pairing with " + MainActivity.pairing_remote);
		pairing = new PairingClientThread(  );
		new Thread(pairing).start();
	}
	
	/**
	 * Sets the cancel flag, which wakes a getSecret that is waiting, and clears pairing so that a
	 * new attempt can start.
	 */
	private static void cancelPairing() {
		if (pairing != null) {
			pairing.cancel();
			pairing = null;
		}
	}

	/**
	 * Ends the pairing in progress: its socket, when given, is closed, pairing can start again and
	 * the list shows once more.
	 */
	private static void endPairing(SSLSocket s) {
		if (s != null) {
			try {
				s.close();
			} catch (IOException e) {
			}
		}
		cancelPairing();
		// Reports PAIRING_FAILED for the selected remote to the main handler.
		if (mMainHandler != null) {
			Message msg = mMainHandler.obtainMessage(CoreService.Request.PAIRING_FAILED.ordinal(), MainActivity.pairing_remote);
			mMainHandler.sendMessage(msg);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.configure_menual);
		m_context = this;
		
		// 페타링 코드 확인
		Button confirmbtn = (Button) this.findViewById(R.id.confirmbtn);
		confirmbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// An empty code is ignored. Otherwise the list comes back and the code goes to the
				// waiting thread; setSecret throws if that thread already has a code.
				if (pairing_code_edit.getText().toString().equals("") == false)
				{
					// 셋탑 연결 중
					View settoplistview_layout = findViewById(R.id.settoplistview_layout);
					View settoppairing_layout = findViewById(R.id.settoppairing_layout);
					View settoplist_btn = findViewById(R.id.settoplist_btn);
					settoplistview_layout.setVisibility(View.VISIBLE);
					settoppairing_layout.setVisibility(View.INVISIBLE);
					settoplist_btn.setVisibility(View.INVISIBLE);

					if (pairing != null) {
						pairing.setSecret(pairing_code_edit.getText().toString());
					}
				}
			}
		});

		// 셋탑 검색 다시 하기
		Button settoplist_btn = (Button) this.findViewById(R.id.settoplist_btn);
		settoplist_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				View settoplistview_layout = findViewById(R.id.settoplistview_layout);
				View settoppairing_layout = findViewById(R.id.settoppairing_layout);
				View settoplist_btn = findViewById(R.id.settoplist_btn);
				settoplistview_layout.setVisibility(View.VISIBLE);
				settoppairing_layout.setVisibility(View.INVISIBLE);
				settoplist_btn.setVisibility(View.INVISIBLE);
				// Cancels any running pairing and reports it as failed.
				endPairing(null);
			}
		});

		m_settopList = (ListView) this.findViewById(R.id.settoplistview);

		configure_top_text = (TextView) findViewById(R.id.configure_top_text);
		settop_guide_text = (TextView) findViewById(R.id.settop_guide_text);
		pairingsettop_name = (TextView) findViewById(R.id.pairingsettop_name);
		pairing_guide_text = (TextView) findViewById(R.id.pairing_guide_text);
		pairing_code_edit = (EditText) findViewById(R.id.pairing_code_edit);

		configure_top_text.setText("설정 > 셋톱 연결 설정");
		settop_guide_text.setText("세컨드TV APP을 이용해 영상을 시청하기 위해서는  Smart Phone과 셋톱과의 최초 1회 인증이 필요합니다.");
		pairing_guide_text.setText("TV에 보여지는 페어링 코드를 입력해주세요.");
		
		// Finds the item that owns the touched button, makes its box the pairing target and asks
		// the main handler to start pairing. It returns false so the touch is not consumed.
		mTouchListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				for (int i = 0; i < m_itemArrayList.size(); i ++)
				{
					ListViewItem listviewitem = m_itemArrayList.get(i);
				 
					for (int k = 0; k < listviewitem.viewArray.size(); k ++)
					{
						View view = listviewitem.viewArray.get(k);
						if (view == v) {
							iPairingFailed = 1;
							pairingsettop_name.setText(listviewitem.remoteDevice.getName());
							if(mMainHandler!=null){
								MainActivity.pairing_remote = listviewitem.remoteDevice;
								Message msg = mMainHandler.obtainMessage(CoreService.Request.PAIRING_START.ordinal(), listviewitem.remoteDevice);
								mMainHandler.sendMessage(msg);
							}	
							showDialog();
							return false;
						}
					}
				}
				return false;
			}
		};

		m_msg_handler = new msg_handler();
	
		try{
			// On failure m_inet_addr stays null, and active_broadcast then starts no discovery.
			m_inet_addr = get_broadcast_addr();
		}catch(IOException e){
			Log.e(LOG_TAG, "get_broadcast_addr fail" + e.toString());
		}
		
		// 브로드캐스트 요청
		active_broadcast();
		m_itemArrayList = new ArrayList<ListViewItem>();
		
	};

	public int start_query_stb(byte[] addr , query_stb.e_type type)
	{
		String ip_str = "0.0.0.0";
		try{
			ip_str = InetAddress.getByAddress(addr).toString().replace("/", "");
			start_query_stb(ip_str, type);
		}catch(UnknownHostException e){
			Log.e("say", "active_scan_ip exception [ " + ip_str + " ] ");
		}
		return 0;
	}
	
	/**
	 * Returns -1 for a null or empty address. Otherwise it starts a query_stb thread that is given
	 * m_msg_handler.
	 */
	public int start_query_stb(String ip, query_stb.e_type type)
	{
		if(ip == null) return -1;
		if(ip.equals("")) return -1;
		
		Log.d("strIp", ip);
		query_stb st = new query_stb(ip, query_stb.e_type.e_type_nomal);
		
		if(st.m_b_is_query == false){
			st.m_b_is_query = true;
			st.set_handler(m_msg_handler);
			
			st.m_thread = new Thread(st);
			st.m_thread.start();			
			
			return 0;
		}
		return -1;
	}
	
	public int query_2ndtvService(){
		byte[] addr = null;
		
		InetAddress inet_addr = null;
		try
		{
			inet_addr = get_broadcast_addr();
		}catch(IOException e){
			e.printStackTrace();
		}
		if(inet_addr!= null){
			addr = inet_addr.getAddress();
		}else return -1;
		
		for(int i=21; i<26; i++)
		{
			addr[3] = (byte)i;
			start_query_stb(addr , query_stb.e_type.e_type_nomal);
		}
		
		// The box's usual subnets, beside the phone's own; the "scan_subnets" setting replaces them.
		String subnets = getSharedPreferences("settings", MODE_PRIVATE).getString("scan_subnets", "192.168.123,192.168.219");
		for (String subnet : subnets.split(","))
		{
			try {
				addr = InetAddress.getByName(subnet.trim() + ".0").getAddress();
			} catch (UnknownHostException e) {
				continue;
			}
			for(int i=21; i<26; i++)
			{
				addr[3] = (byte)i;
				start_query_stb(addr , query_stb.e_type.e_type_nomal);
			}
		}
		return 0;
	}

	// 발사 广播
	public utilforipscan.e_err active_broadcast()
	{
		Log.i(LOG_TAG, "active_broadcast start");
		if(m_inet_addr!=null){
			Log.i(LOG_TAG, "active_broadcast()" + m_inet_addr);
			m_broadcast 		= new BroadcastDiscoveryClient(m_inet_addr, m_msg_handler);
			m_broadcast_thread 	= new Thread(m_broadcast);
			m_broadcast_thread.start();
			// 쿼리 추가
			query_2ndtvService();
			
			// 셋 타임 아웃
			Message message = pairing_msg.TIMEOUT_BROADCAST.obtainMessage(m_msg_handler);
			m_msg_handler.sendMessageDelayed(message, BROADCAST_TIMEOUT);
		}
		
		return utilforipscan.e_err.err_ok;
	}
	
	@Override
	protected void onServiceAvailable(CoreService service) {
		
	}

	@Override
	protected void onServiceDisconnecting(CoreService service) {
		
	}
	
	@Override
	protected void onDestroy() {
		Log.d(LOG_TAG, "onDestroy()");
		MainActivity.isRequest = 0;
		cancelPairing();
		// The failure report is sent unless the pairing run set iPairingFailed to 0 before
		// finishing the activity.
		if(iPairingFailed == 1){
			if(mMainHandler!=null){
				Message msg = mMainHandler.obtainMessage(CoreService.Request.PAIRING_FAILED.ordinal(), MainActivity.pairing_remote);
				mMainHandler.sendMessage(msg);				
			}
		}
		super.onDestroy();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	private enum Result {
		SUCCEEDED(-1),
		FAILED_CONNECTION(1),
		FAILED_CANCELED(0),
		FAILED_SECRET(2);
		
		@SuppressWarnings("unused")
		private final int resultCode;
		private Result(int resultCode) {
			this.resultCode = resultCode;
		}
	}
	
	
	/**
	 * The UI thread and the pairing library's thread meet on this object's monitor: getSecret
	 * waits there until setSecret or cancel calls notify.
	 */
	public static class PairingClientThread extends Thread {

		private String secret;
		boolean isCancelling;
		
		/**
		 * Only one code is accepted per instance; a second call throws IllegalStateException.
		 */
		public synchronized void setSecret(String secretEntered) {
			if (secret != null) {
				throw new IllegalStateException("Secret already set: " + secret);
			}
			
			secret = secretEntered;
			notify();
		}
		
		/**
		 * The flag is set under the lock, so a getSecret already waiting wakes and sees it.
		 */
		public void cancel() {
			synchronized (this) {
				Log.d(LOG_TAG, "Cancelling: " + this);
				isCancelling = true;
				notify();
			}
			
			try {
				join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		/* This is called in the Polo library thread. */
		final synchronized String getSecret() {
			String result = null;
			if (isCancelling) {
				return null;
			}
			
			if (secret != null) {
				result = secret;
			} else {
				try {
					wait();
										
				} catch (InterruptedException e) {
					Log.d(LOG_TAG, "Exception occurred", e);
					return result;
				}
				result = secret;
			}
			
			return result;
		}

		@Override
		public void run() {
			// Stays FAILED_CONNECTION unless doPair is reached.
			Result ret = Result.FAILED_CONNECTION;

			SSLSocketFactory sf;


			try {
				sf = DummySSLSocketFactory.fromKeyManagers(getKeyStoreManager().getKeyManagers());
			} catch (GeneralSecurityException e) {
				throw new IllegalStateException("Cannot build socket factory", e);
			}

			SSLSocket s;
			try {
				// Connects to the port one above the box's advertised port. Any failure ends
				// pairing before a session exists.
				s = (SSLSocket) sf.createSocket(MainActivity.pairing_remote.getAddress(),
						MainActivity.pairing_remote.getPort() + 1);
			} catch (UnknownHostException e) {
				endPairing(null);
				return;
			} catch (IOException e) {
				endPairing(null);
				return;
			}
			
			PairingContext context;
			try {
				context = PairingContext.fromSslSocket(s, false);
			} catch (PoloException e) {
				endPairing(s);
				return;
			} catch (IOException e) {
				endPairing(s);
				return;
			}
			
			PoloWireInterface iface = WireFormat.PROTOCOL_BUFFERS.getWireInterface(context);
			
			// Identifies this phone to the box by REMOTE_NAME.
			final ClientPairingSession session = new ClientPairingSession(
					iface, context,
					"AnyMote", REMOTE_NAME);
			
			// The same hexadecimal option with length 4 is offered for input and output, so the
			// typed code is read as hex digits.
			EncodingOption hexadecimal = new EncodingOption(EncodingOption.EncodingType.ENCODING_HEXADECIMAL, 4);
			session.addInputEncoding(hexadecimal);
			session.addOutputEncoding(hexadecimal);
			
			PairingListener listener = new PairingListener() {
				
				public void onSessionEnded(PairingSession session) {
					Log.d(LOG_TAG, "onSessionEnded: " + session);
				}
				
				public void onSessionCreated(PairingSession session) {
					Log.d(LOG_TAG, "onSessionCreated: " + session);
					// Closes the connecting dialog that showDialog opened.
					if (ad != null) {
						ad.dismiss();
					}
					ad = null;
				}
				
				public void onPerformOutputDeviceRole(PairingSession session,
						byte[] gamma) {
					Log.d(LOG_TAG, "onPerformOutputDeviceRole: " + session
							+ ", " + session.getEncoder().encodeToString(gamma));
				}
				
				public void onPerformInputDeviceRole(PairingSession session) {
					Log.d(LOG_TAG, "onPerformInputDeviceRole: " + session );
					
					// Blocks this library callback until the user confirms a code or pairing is
					// cancelled.
					final String secretEntered = getSecret();
					// A null secret means the pairing was cancelled.
					Log.d(LOG_TAG, "Got: " + (secretEntered != null) + " " + isCancelling );
					
					if (isCancelling || secretEntered == null) {
						session.teardown();
						return;
					}
					
					try {
						// Characters that are not hex throw IllegalArgumentException, and the
						// session is torn down.
						byte[] decodedSecret = session.getEncoder().decodeToBytes(secretEntered);
						session.setSecret(decodedSecret);
					} catch (IllegalArgumentException e) {
						Log.d(LOG_TAG, "Exception while decoding secret: ", e);
						session.teardown();
					} catch (IllegalStateException e) {
						Log.d(LOG_TAG, "Exception while setting secret: ", e);
						session.teardown();
					}
				}
				
				public void onLogMessage(LogLevel level, String message) {
					Log.d(LOG_TAG, "Log: " + message + " (" + level + ")");
				}
			};

			// Blocks until the session ends; it returns true only when the exchanged secrets
			// matched.
			boolean paired = session.doPair(listener);

			if (paired) {
				Log.d(LOG_TAG, "Success");
				// Keeps the box's certificate in the key store manager, then marks the pairing
				// state, sets the service target and sets iPairingFailed to 0 before sending
				// AFTER_PAIRING.
				getKeyStoreManager().storeCertificate(context.getServerCertificate());
				ret = Result.SUCCEEDED;
				MainActivity.m_StartStatus = BaseActivity.startStatus.AFTERPAIRING;
				CoreService.target = MainActivity.pairing_remote;
				
				cancelPairing();
				iPairingFailed = 0; // 页面跳转后,设置0取消报错
				if(mMainHandler!=null){
					Message msg = mMainHandler.obtainMessage(CoreService.Request.AFTER_PAIRING.ordinal(), MainActivity.pairing_remote);
					mMainHandler.sendMessage(msg);	
				}
				// 페이지 닫기
				((Activity)m_context).finish();
			} else if (isCancelling) {
				ret = Result.FAILED_CANCELED;
				cancelPairing();
				Log.d(LOG_TAG, "Result.FAILED_CANCELED");
			} else {
				// A wrong or undecodable code reaches here. The failure is reported, and
				// PAIRING_FAILED_MSG makes msg_handler show the alert on the main thread.
				ret = Result.FAILED_SECRET;
				endPairing(null);
				Log.d(LOG_TAG, "Result.FAILED_SECRET");
				Message message = pairing_msg.PAIRING_FAILED_MSG.obtainMessage(m_msg_handler);
				m_msg_handler.sendMessage(message);
			}
			
			 	
		}
	}
	
	/**
	 * Subtypes of PAIRING_MESSAGE, carried in obj, for msg_handler to switch on.
	 */
	public enum pairing_msg{
		TIMEOUT_QUERY_STB,
		TIMEOUT_BROADCAST,
		TIMEOUT_LAST_SUCCESS,
		PAIRING_FAILED_MSG,
		;
		public Message obtainMessage(Handler handler)
		{
			Message message = handler.obtainMessage(PAIRING_MESSAGE);
			message.obj = this;
			return message;
		}
	}
	
	/**
	 * Runs on the main looper, so list changes and alerts made here happen on the UI thread.
	 */
	private final class msg_handler extends Handler
	{
		boolean isResponse = false;

		@Override
		public void handleMessage(Message msg)
		{
			if(msg.what == PAIRING_MESSAGE)
			{
				switch((pairing_msg)msg.obj)
				{
				case TIMEOUT_BROADCAST:
					// Discovery stops at the timeout whether or not any box answered.
					if(isResponse == true){
						m_broadcast.stop();
					}else {
						Log.i("say", "BROADCAST_TIMEOUT");
						m_broadcast.stop();
					}
					break;
				case PAIRING_FAILED_MSG:     
					Log.i("say", "PAIRING_FAILED_MSG");
					showFailedDialog();
					break;
				default:
					break;
				}
			}
			else if(msg.what == BROADCAST_RESPONSE)
			{
				isResponse = true;
				// Turns the advertisement into a RemoteDevice that keeps its name, address and
				// port.
				BroadcastAdvertisement ad = (BroadcastAdvertisement) msg.obj;
				Log.i(LOG_TAG, "broadcast recv [" + ad.getServiceAddress() + " ]");
				RemoteDevice remote_device = new RemoteDevice(ad.getServiceName(), ad.getServiceAddress(), ad.getServicePort());
				addSTBListView(remote_device);
			}
			else if(msg.what == QUERY_STB_RESPONSE)
			{
				isResponse = true;
				RemoteDevice remote_device = (RemoteDevice)msg.obj;
				Log.i(LOG_TAG, "query recv [" + remote_device.getAddress() + " ]");
				addSTBListView(remote_device);
			}
		}
	}
}
