/*
 * Android service that fetches an NTRIP caster's source table and saves it to shared preferences.
 * onCreate reads the connection settings and starts a timer that ticks once a second. Each tick is
 * posted to the handler, which starts a ConnectNetworkClient thread; for "ntripv1" that thread
 * sends an HTTP/1.0 request for "/" and posts every chunk it reads back to the handler.
 * networkDataStreamParser runs on the handler's thread and builds up NTRIPResponse, with
 * NetworkDataMode tracking its stage. Once the table is judged complete it is stored under
 * "ntripsourcetable", and the service stops itself if the shared progress dialog is showing.
 */
package com.dalvazo.gissurveyor.ntripdip;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.dalvazo.gissurveyor.utility.GISSurveyorConstants;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Timer;
import java.util.TimerTask;

public class GetMountPointTableData extends Service {

	/**
	 * Read on each tick: "none" skips connecting, "rawtcpip" starts in binary mode, and "ntripv1"
	 * sends the source-table request.
	 */
	public String networkProtocol = "";
	public String macAddress = "";
	public String serverIp = "";
	public String serverPort = "";
	public String ntripName = "";
	public String ntripUserName = "";
	public String ntripPassword = "";
	public String ntripMountPoint = "";
	private Boolean NTRIPStreamRequiresGGA = false;
	/**
	 * Defaults that are kept unless the "ntripLAT" preference is non-empty.
	 */
	public Double ntripLatitude = 41.0;
	public Double ntripLongitude = -91.0;

	/**
	 * Text gathered across received chunks; each tick resets it before starting a new connection.
	 */
	private String NTRIPResponse = "";

	public InputStream nis = null;
	public OutputStream nos = null;
	public Socket nsocket;

	/**
	 * Parser stage: 0 waits for a status line, 1 collects source-table text, 99 is binary.
	 */
	private int NetworkDataMode = 0;

	Thread nThread;

	private Timer timer = new Timer();
	private String MostRecentGGA = "";
	/**
	 * Counts completeness checks that found no end marker; it is not reset, so the limit applies
	 * across all connections.
	 */
	private int count=0;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}
	@Override
	public void onCreate() {
		super.onCreate();

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		networkProtocol = sharedPreferences.getString("networkProtocol", ""); // "none", "rawtcpip" or "ntripv1"
		macAddress = sharedPreferences.getString("bluetooth_mac", "");
		serverIp = sharedPreferences.getString("ntripCasterIp", "");
		serverPort = sharedPreferences.getString("ntripCasterPort", "");
		ntripName = sharedPreferences.getString("ntripName", "");
		ntripUserName = sharedPreferences.getString("ntripUserName", "");
		ntripPassword = sharedPreferences.getString("ntripPassword", "");
		ntripMountPoint = sharedPreferences.getString("ntripMountPoint", "");
		NTRIPStreamRequiresGGA = sharedPreferences.getBoolean("ntripGGA",
				false);

		// Only ntripLAT is tested for emptiness, but both values go through Double.valueOf, which
		// throws NumberFormatException on text that is not a number.
		if (!TextUtils.isEmpty(sharedPreferences.getString("ntripLAT", ""))) {
			ntripLatitude = Double.valueOf(sharedPreferences.getString(
					"ntripLAT", ""));
			ntripLongitude = Double.valueOf(sharedPreferences.getString(
					"ntripLON", ""));
		}

		// Zero delay, so the first tick fires at once and then every 1000 ms on the Timer's own
		// thread.
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				onTimerTick_TimerThread();
			}
		}, 0, 1000L);

	}

	/**
	 * Posting to the handler means that all parser state changes happen on one thread, not the
	 * timer thread.
	 */
	private void onTimerTick_TimerThread() {
		// Hand the timer tick over to the handler's thread.
		handler.sendMessage(handler.obtainMessage(MSG_TIMER_TICK));
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the service.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_TIMER_TICK:
				onClickTimerTick();
				break;
			case MSG_NETWORK_GOT_DATA:
				byte[] obj = (byte[]) msg.obj;
				networkDataStreamParser(obj);

				break;

			case MSG_NETWORK_FINISHED:
				break;

			case MSG_NETWORK_TIMEOUT:
				if (networkProtocol.equals("none")) {
				} else {
				}
				break;

			case MSG_BT_GOT_DATA:
				break;

			default:
				super.handleMessage(msg);
				break;
			}
		}
	};

	final static int MSG_TIMER_TICK = 100;
	final static int MSG_NETWORK_GOT_DATA = 101;
	final static int MSG_NETWORK_FINISHED = 199;
	final static int MSG_NETWORK_TIMEOUT = 198;
	final static int MSG_BT_GOT_DATA = 201;

	private void onClickTimerTick() {
		if (!networkProtocol.equals("none")) {
			if (NTRIPStreamRequiresGGA) {
				// The bounds reject a latitude of exactly ±90 and a longitude of -180, but accept
				// 180; the default of 41.0, -91.0 passes. After a switch to "none" this tick still
				// starts a thread, which sends no request, and later ticks skip connecting.
				if (ntripLatitude >= 90 || ntripLatitude <= -90
						|| ntripLongitude > 180 || ntripLongitude <= -180) {
					networkProtocol = "none";
				}
			} else {
				if (MostRecentGGA.length() > 0) {
				} else {
				}
			}
			NTRIPResponse = "";
			NetworkDataMode = 0;
			if (networkProtocol.equals("rawtcpip")) {
				NetworkDataMode = 99; // start in binary mode immediately instead
										// of waiting to see if there are NTRIP
										// style headers.
			}
			// A new thread starts on every tick; nsocket, nis and nos are fields, so each thread
			// overwrites the ones the previous thread set.
			nThread = new Thread(new ConnectNetworkClient(networkProtocol,
					serverIp, serverPort, ntripUserName, ntripPassword,
					ntripMountPoint));
			nThread.start();
		}
	}

	public class ConnectNetworkClient implements Runnable {
		String nProtocol = "";
		String nServer = "";
		/**
		 * Used when the port preference is empty; Integer.parseInt throws on a non-numeric port,
		 * and that happens on the handler's thread.
		 */
		int nPort = 2101;
		String nMountpoint = "";
		String nUsername = "";
		String nPassword = "";

		public ConnectNetworkClient(String protocol, String broadcasterIP,
				String broadcasterPort, String n_Username, String n_Password,
				String mountpoint) {
			nProtocol = protocol;
			nServer = broadcasterIP;
			if (!TextUtils.isEmpty(broadcasterPort)) {
				nPort = Integer.parseInt(broadcasterPort);
			}
			nMountpoint = mountpoint;
			nUsername = n_Username;
			nPassword = n_Password;

		}

		@Override
		public void run() {
			try {
				InetSocketAddress serverAddr = new InetSocketAddress(nServer,
						nPort);
				nsocket = new Socket();
				// A connect timeout raises SocketTimeoutException, which is caught below.
				nsocket.connect(serverAddr, 10000); // 10 second connection
													// timeout.
				if (nsocket.isConnected()) {
					nsocket.setSoTimeout(20000); // 20 second socket read timeout

					nis = nsocket.getInputStream();
					nos = nsocket.getOutputStream();

					if (nProtocol.equals("ntripv1")) {
						// Request the caster's source table
						String GetString = "GET "; // serverMethod == GET
						GetString += "/ HTTP/1.0\r\n";
						GetString += "Accept: */*\r\n";
						GetString += "Connection: close\r\n";
						// the encoded credentials end with CRLF
						if (nUsername.length() > 0)
							GetString += "Authorization: Basic "
									+ ToBase64(nUsername + ":" + nPassword);
						// A blank line ends the header block; with credentials, the CRLF from the
						// encoder has already ended the Authorization line.
						GetString += "\r\n";

						nos.write(GetString.getBytes());
					}

					byte[] line = new byte[4096];
					int readCount = nis.read(line, 0, line.length); // blocks
																	// until
																	// something
																	// arrives,
																	// the read
																	// times out
																	// or socket
																	// error.
					while (readCount != -1) {
						// Each chunk is copied to an array of exactly readCount bytes because the
						// next read reuses the buffer.
						byte[] send_bytes = new byte[readCount];
						System.arraycopy(line, 0, send_bytes, 0, readCount);
						handler.sendMessage(handler.obtainMessage(
								MSG_NETWORK_GOT_DATA, send_bytes));

						readCount = nis.read(line, 0, line.length); // blocks
																	// until
																	// something
																	// arrives,
																	// the read
																	// times out
																	// or disco
					}

				}
			} catch (SocketTimeoutException ste) {

				// Reached after a 10 s connect timeout or 20 s with no data; the finally block
				// still runs.
				handler.sendMessage(handler.obtainMessage(MSG_NETWORK_TIMEOUT));
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (nis != null)
						nis.close();
					if (nos != null)
						nos.close();
					if (nsocket != null)
						nsocket.close();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Posted after every outcome, including errors and timeouts.
				handler.sendMessage(handler.obtainMessage(MSG_NETWORK_FINISHED));
			}
		}

		private String ToBase64(String inString) {
			// The CRLF flag makes the encoder end its output with "\r\n".
			return Base64.encodeToString(inString.getBytes(), Base64.CRLF);
		}
	}

	private void networkDataStreamParser(byte[] inData) {

		if (NetworkDataMode == 0) { // pre-NTRIP with no server to GGA
			NTRIPResponse += new String(inData);
			if (NTRIPResponse.startsWith("ICY 200 OK")) {
				if (NTRIPStreamRequiresGGA) {
				} else {
				}
				NetworkDataMode = 99;
			} else {
				// Needing an index greater than 1 still matches a line such as "HTTP/1.0 401
				// Unauthorized", where the text starts at index 9.
				if (NTRIPResponse.indexOf("401 Unauthorized") > 1) {
				} else {
					if (NTRIPResponse.startsWith("SOURCETABLE 200 OK")) {
						// "SOURCETABLE 200 OK" is 18 characters, plus a 2-byte CRLF, so an offset
						// of 20 leaves the table body.
						NTRIPResponse = NTRIPResponse.substring(20); // drop the status line
						NetworkDataMode = 1;
						// The first chunk may already hold the whole table, so completeness is
						// checked at once.
						isDownloadedSourceTableIsComplete();
					} else {
						if (NTRIPResponse.length() > 100) {}
					}
				}
			}

		} else if (NetworkDataMode == 1) {
			NTRIPResponse += new String(inData);
			isDownloadedSourceTableIsComplete();
		} else if (networkProtocol.equals("rawtcpip")) {
			// default to binary output
		}

	}

	private void isDownloadedSourceTableIsComplete() {
		// Without the end marker, wait for up to five calls before saving what arrived
		if (!NTRIPResponse.contains("\r\nENDSOURCETABLE")) {
			// Trace from count 0: calls one to five without the marker each raise count and
			// return, and the sixth (count == 5) goes on to save the partial text.
			if (count != 5) {
				count+=1;
				return;
			}
		}

		// This is false only when the body begins with "\r\nENDSOURCETABLE" at index 0, meaning an
		// empty table.
		if (NTRIPResponse.indexOf("\r\nENDSOURCETABLE") > 0
				|| !NTRIPResponse.contains("\r\nENDSOURCETABLE")) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			SharedPreferences.Editor editor = prefs.edit();
			// apply() updates the in-memory preferences at once and writes to disk in the
			// background.
			editor.remove("ntripsourcetable");
			editor.apply();
			editor.putString("ntripsourcetable", NTRIPResponse);
			editor.apply();

			// When no dialog is showing, the service keeps running and later ticks reconnect.
			if (GISSurveyorConstants.progressDialog!=null && GISSurveyorConstants.progressDialog.isShowing())
			{	
				GISSurveyorConstants.progressDialog.dismiss();
				stopService(new Intent(GetMountPointTableData.this, GetMountPointTableData.class));
			}
		}
	}
	
    @Override
    public void onDestroy() {
        // Cancelling the timer stops new ticks, and clearing the handler drops queued chunks so
        // the parser does not run after destroy. Closing the socket makes a blocked read throw,
        // which ends the most recent connection thread through its finally block.
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        try {
            if (nsocket != null)
                nsocket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
