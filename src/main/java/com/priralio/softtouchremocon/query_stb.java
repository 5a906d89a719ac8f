/*
 * Asks a set-top box for its MAC by sending one text command to TCP port 8000 and reading back one
 * serialized string. It runs on its own thread via run, and set_handler must be called first for
 * the result to reach the caller. On success the reply is stored in m_str_mac, m_b_success becomes
 * true and a RemoteDevice is posted to the handler. A failed connect, read or timeout leaves
 * m_b_success false and posts nothing. The socket is closed in every case.
 */
package com.priralio.softtouchremocon;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class query_stb implements Runnable {
	public static final int SERVER_PORT = 8000;
	// Connecting and each read give up after this, so a box that never answers ends the query.
	public static final int SOCKET_TIMEOUT = 3*1000;
	public enum e_type
	{
		e_type_nomal,
		e_type_last_success
	}
	
	public e_type m_type;
	public boolean m_b_success = false;
	public String m_str_stb_ip = "";
	
	public String m_str_mac = "";

	private String m_str_cmd = "";
	public Thread m_thread = null;
	private Handler m_main_handler = null;
	public boolean m_b_is_query = false;
	
	public query_stb(String strStbIp, e_type type)
	{
		m_str_stb_ip = strStbIp.replace("/","");
		m_str_cmd = "0000.0000.0000|notused|getUpInfo|MACADDRESS";
		m_type = type;
	}

	public void set_handler(Handler hHandler)
	{
		m_main_handler = hHandler;
	}
	public void stop()
	{
	}

	/**
	 * Every class descriptor is refused, so only data that needs no class lookup, such as a
	 * String, can be read. Any other object raises InvalidClassException, which run catches as an
	 * IOException.
	 */
	private static ObjectInputStream open_string_stream(InputStream in) throws IOException
	{
		return new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
			{
				throw new InvalidClassException(desc.getName(), "only string data is accepted");
			}

			@Override
			protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException
			{
				throw new InvalidClassException("proxy", "only string data is accepted");
			}
		};
	}

	@Override
	public void run() 
	{
		Socket sock = null;
		ObjectInputStream InStream;
		try 
		{
			sock = new Socket();
			sock.connect(new InetSocketAddress(m_str_stb_ip, SERVER_PORT), SOCKET_TIMEOUT);
			// This also bounds readObject below, so a box that connects but never replies cannot
			// hang the thread.
			sock.setSoTimeout(SOCKET_TIMEOUT);

			if (null != sock && sock.isConnected())
			{
				InStream = open_string_stream(sock.getInputStream());
				OutputStreamWriter outStream = new OutputStreamWriter(sock.getOutputStream());

				// Autoflush makes println send the command at once instead of leaving it buffered.
				PrintWriter out = new PrintWriter(outStream, true);

				out.println(m_str_cmd);

				// Blocks until the reply arrives, the socket fails or SOCKET_TIMEOUT passes.
				String strRecvData = (String) InStream.readObject();

				Log.i("say", "recv data [ " + strRecvData + " ] from [ " + m_str_stb_ip + " ]");

				// A caller that interrupts the thread during the read drops the result, and the
				// fields keep their defaults.
				if (Thread.currentThread().isInterrupted() == false)
				{
					m_str_mac = strRecvData;
					m_b_success = true;
					InetAddress stb_address = InetAddress.getByName(m_str_stb_ip);

					// the remote device always uses the static port 9551
					RemoteDevice remoteDevice = new RemoteDevice(m_str_mac,
							stb_address, 9551);

					
					if(null != m_main_handler)
					{
						// The handler gets QUERY_STB_RESPONSE with the RemoteDevice as its object.
						Message message = m_main_handler.obtainMessage(
							NopairingMenualActivity.QUERY_STB_RESPONSE, remoteDevice);
						m_main_handler.sendMessage(message);
					}
					else
					{
						Log.i("say", "warrning. m_main_handler is null !");
					}

				} 
				else
				{
					Log.i("say", "thread is interrupted, don't send_msg");
				}

				Log.i("say", "query end [ " + m_str_stb_ip + " ]");
			}
		} 
		catch (IOException e) 
		{	
			// ignored; the socket is closed below
		} 
		catch (ClassNotFoundException e) 
		{
			// ignored; the socket is closed below
		}
		finally
		{
			try 
			{
				if(null != sock)
				{
					sock.close();
				}
			} 
			catch (IOException e) 
			{
				Log.e("say", "query_stb, sock close fail [ " + m_str_stb_ip + " ]");
			}
		}
	}
}
